package braberio.renvefen.com.zhiyue.imcore.manager;

import braberio.renvefen.com.framework.cache.UserCacheManager;

/**
 * The IM side's caches in memory: clear() forgets the members whose messages came in (after a
 * log-out, for the next member).
 */
public class ImCacheManager {
    /**
     * Built at class load. clear() only forgets UserCacheManager's entries; nothing else is held
     * here.
     */
    private static final ImCacheManager instance = new ImCacheManager();

    public static ImCacheManager getInstance() {
        return instance;
    }

    public void clear() {
        UserCacheManager.getInstance().clear();
    }
}
