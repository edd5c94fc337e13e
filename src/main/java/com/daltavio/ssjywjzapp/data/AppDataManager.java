/*
 * Eager singleton with no state of its own; reset passes straight through to the app-wide cache's
 * reset.
 */
package com.daltavio.ssjywjzapp.data;

import com.daltavio.ssjywjzapp.AppCache;

/**
 * Clears what the previous account left in memory before a new sign-in.
 */
public class AppDataManager {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final AppDataManager INSTANCE = new AppDataManager();

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the cached robots of the previous session. */
    public void reset() {
        AppCache.getInstance().reset();
    }
}
