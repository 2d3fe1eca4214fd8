/*
 * Holds built articles by id so an opened article can be shown from memory instead of reloaded.
 * Every access is synchronized on the manager, so loader threads and screens can share it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

import java.util.HashMap;
import java.util.Map;

/**
 * The articles the columns loaded, by id, so an opened article shows at once.
 */
public class ArticleManager {

    final ZhiyueModel model;
    /**
     * A second put with the same id replaces the earlier article, and get gives null for an id
     * never put or since cleared.
     */
    private final Map<String, Article> articles = new HashMap<String, Article>();

    public ArticleManager(ZhiyueModel model) {
        this.model = model;
    }

    public synchronized void put(String id, Article article) {
        articles.put(id, article);
    }

    public synchronized Article get(String id) {
        return articles.get(id);
    }

    public synchronized void clear() {
        articles.clear();
    }
}
