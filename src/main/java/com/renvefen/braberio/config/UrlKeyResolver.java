/*
 * Looks up a url by key through one shared instance, which creates its UrlKeyMap on first use;
 * resolve returns the mapped url, or null when the key is absent.
 */
package com.renvefen.braberio.config;

import java.util.Map;

public class UrlKeyResolver {

    private static UrlKeyResolver instance;
    private UrlKeyMap keyMapHolder;

    public static UrlKeyResolver getInstance() {
        if (instance == null)
            instance = new UrlKeyResolver();
        return instance;
    }

    private Map<String, String> getKeyMap() {

        if (keyMapHolder == null) {
            keyMapHolder = new UrlKeyMap();
        }

        return keyMapHolder.getKeyMap();
    }

    public String resolve(String key) {
        return getKeyMap().get(key);
    }
}
