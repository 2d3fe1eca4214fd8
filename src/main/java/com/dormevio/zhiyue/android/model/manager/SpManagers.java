/*
 * Gives out one shared instance of each service-provider manager, created on first request and
 * reused after that, so all callers see the same loaded lists. Each getter is synchronized, so two
 * threads asking at once still get a single instance.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The managers of the service-provider listings: categories, liked items, items.
 */
public class SpManagers {

    final ZhiyueModel model;
    private SpCatsManager spCatsManager;
    private SpLikedManager spLikedManager;
    private SpItemsManager spItemsManager;

    public SpManagers(ZhiyueModel model) {
        this.model = model;
    }

    public synchronized SpCatsManager getSpCatsManager() {
        if (spCatsManager == null) {
            spCatsManager = new SpCatsManager(model);
        }
        return spCatsManager;
    }

    public synchronized SpLikedManager getSpLikedManager() {
        if (spLikedManager == null) {
            spLikedManager = new SpLikedManager(model);
        }
        return spLikedManager;
    }

    /**
     * Returns the registry manager, whose grab gives the per-category managers.
     */
    public synchronized SpItemsManager getSpItemsManagers() {
        if (spItemsManager == null) {
            spItemsManager = new SpItemsManager(model);
        }
        return spItemsManager;
    }
}
