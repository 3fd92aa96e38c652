package braberio.renvefen.com.framework.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The members whose messages came in during this run (the IM receiver adds each once).
 */
public class UserCacheManager {
    private static final UserCacheManager instance = new UserCacheManager();
    /**
     * A plain list: add does not check for duplicates, so callers check indexOf first.
     */
    private final List<Long> userIds = new ArrayList<Long>();

    public static UserCacheManager getInstance() {
        return instance;
    }

    /**
     * Returns -1 for a member not added yet.
     */
    public synchronized int indexOf(long userId) {
        return userIds.indexOf(userId);
    }

    public synchronized void add(long userId) {
        userIds.add(userId);
    }

    public synchronized void clear() {
        userIds.clear();
    }
}
