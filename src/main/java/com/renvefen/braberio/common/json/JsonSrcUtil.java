/*
 * Turns an incoming JSON string, decrypted first when asked, into JSON text whose short keys are
 * renamed to field names by JsonUtils.replaceKey.
 */
package com.renvefen.braberio.common.json;

import com.google.gson.JsonElement;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.crypto.StringCipher;

public class JsonSrcUtil {

    private static JsonSrcUtil mJsonSrcUtil;

    public JsonSrcUtil() {
    }

    public JsonSrcUtil getInstance() {
        if (mJsonSrcUtil == null) {
            mJsonSrcUtil = new JsonSrcUtil();
        }
        return mJsonSrcUtil;
    }

    /**
     * When Ciphering is true, decryption must happen before parsing, because the parser needs
     * plain JSON text.
     */
    public String parse(String json, boolean Ciphering) {
        if (Ciphering){
            json = StringCipher.getInstance().decrypt(json);
        }
        JsonElement jsonElement = JsonUtils.replaceKey(GsonHolder.getJsonParser().parse(json));
        return GsonHolder.getGson().toJson(jsonElement);
    }
}
