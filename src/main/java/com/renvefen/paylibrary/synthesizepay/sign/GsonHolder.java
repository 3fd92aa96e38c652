/*
 * Builds one Gson and one JsonParser when the class loads. getGson gives the same Gson to every
 * caller, such as PayTask and PayController.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class GsonHolder {
    private static Gson gson = null;
    private static JsonParser parser = null;

    static {

        if (null == gson) {
            gson = new Gson();
        }
        if (null == parser) {
            parser = new JsonParser();
        }
    }

    public static Gson getGson() {
        return gson;
    }
}
