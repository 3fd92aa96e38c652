/*
 * Shares one Gson and one JsonParser across the app, both created in the static initializer when
 * the class first loads.
 */
package com.renvefen.common;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * GSON引用
 *
 */
public class GsonHolder {
    private static Gson gson = null;
    private static JsonParser jsonParser = null;
    
    static {
        if (gson == null) {
            gson = new Gson();
        }
        if (jsonParser == null) {
            jsonParser = new JsonParser();
        }
    }
    
    public static Gson getGson() {
        return gson;
    }
    
    public static JsonParser getJsonParser() {
        return jsonParser;
    }

}
