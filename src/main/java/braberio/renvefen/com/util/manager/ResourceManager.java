package braberio.renvefen.com.util.manager;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Frees what the app holds in memory when it exits: the image loader's cached pictures.
 */
public class ResourceManager {
    /**
     * Built when the class loads, so getInstance never returns null and every caller shares one
     * instance.
     */
    private static final ResourceManager instance = new ResourceManager();

    public static ResourceManager getInstance() {
        return instance;
    }

    public void release() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
