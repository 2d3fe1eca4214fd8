/*
 * Keeps an in-memory list of Article2 records keyed by article id, guarded by a read-write lock,
 * and lets one ArticleListener hear about status changes. Callers add records with addIfAbsent,
 * look them up by id (and optionally type), set their status string with updateStatus or
 * notifyStatusChanged, and remove them with clear. notifyStatusChanged sets the status on every
 * record with the id. It then calls the listener with the last matching record when the status is
 * -3, -2 or 0; any other code only updates the status. It also holds the WXEntryParam of the
 * pending WeChat share.
 */
package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ArticleCache {

    /**
     * Lookups take the read lock and clear takes the write lock.
     */
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    /**
     * Records in insertion order; 10 is only the initial capacity, not a limit.
     */
    List<Article2> data = new ArrayList<Article2>(10);
    /**
     * Single listener, may be null; notifyStatusChanged then skips the callback but still updates
     * the status.
     */
    ArticleListener listener;

    public void setListener(ArticleListener listener) {
        this.listener = listener;
    }

    /** What the last WeChat share was about, until WeChat reports back. */
    WXEntryParam wxEntryParam;

    public void setWXEntryParam(WXEntryParam wxEntryParam) {
        this.wxEntryParam = wxEntryParam;
    }

    public void clear(String articleId) {
        try {
            rwLocker.writeLock().lock();
            // Removal goes through the iterator so deleting during the walk does not throw
            // ConcurrentModificationException; every record with the id is removed, not just the
            // first.
            Iterator<Article2> itr = data.iterator();
            while (itr.hasNext()) {
                if (StringUtils.equals(articleId, itr.next().getArticleId())) {
                    itr.remove();
                }
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public boolean containsArticle(String articleId) {
        try {
            rwLocker.readLock().lock();
            for (Article2 a : data) {
                if (StringUtils.equals(articleId, a.getArticleId())) {
                    return true;
                }
            }
            return false;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * The status is stored as a string, e.g. 5 becomes "5"; a null status becomes "null".
     */
    public void updateStatus(String articleId, Integer status) {
        try {
            rwLocker.readLock().lock();
            for (Article2 a : data) {
                if (StringUtils.equals(articleId, a.getArticleId())) {
                    a.setStatus("" + status);
                }
            }
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public void notifyStatusChanged(String articleId, Integer status) {
        try {
            rwLocker.readLock().lock();
            // Ends as the last record with the id, so with several matches only that one reaches
            // the listener, and with none no callback runs.
            Article2 change = null;
            for (Article2 a : data) {
                if (StringUtils.equals(articleId, a.getArticleId())) {
                    a.setStatus("" + status);
                    change = a;
                }
            }
            // -3 通知删除，-2 通知失败，0 通知发布
            switch (status) {
                case -3:
                    if (change != null && listener != null)
                        listener.onDeleted(change);
                    break;
                case -2:
                    if (change != null && listener != null)
                        listener.onFailed(change);
                    break;
                case 0:
                    if (change != null && listener != null)
                        listener.onPublished(change);
                    break;
            }
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Both id and type must match; returns the first such record in insertion order, or null.
     */
    public Article2 findByArticleIdAndType(String articleId, String type) {
        try {
            rwLocker.readLock().lock();
            for (Article2 a : data) {
                if (StringUtils.equals(articleId, a.getArticleId()) && StringUtils.equals(type, a.getType())) {
                    return a;
                }
            }
            return null;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Gathers every match and returns the last one, the most recently added, or null when nothing
     * matches.
     */
    public Article2 findLastByArticleId(String articleId) {
        List<Article2> res = new ArrayList<>();
        try {
            rwLocker.readLock().lock();
            for (Article2 a : data) {
                if (StringUtils.equals(articleId, a.getArticleId())) {
                    res.add(a);
                }
            }
            return res.size() > 0 ? res.get(res.size() - 1) : null;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * The write lock covers both the check and the add, so two callers cannot both insert the same
     * id. containsArticle then takes the read lock, which ReentrantReadWriteLock lets a thread
     * holding the write lock do.
     */
    public void addIfAbsent(Article2 article) {
        rwLocker.writeLock().lock();
        if (!containsArticle(article.getArticleId())) {
            data.add(article);
        }
        rwLocker.writeLock().unlock();
    }

    /**
     * Callbacks run on the thread that called notifyStatusChanged, while it still holds the read
     * lock.
     */
    public interface ArticleListener {
        void onPublished(Article2 a);

        void onFailed(Article2 a);

        void onDeleted(Article2 a);
    }
}
