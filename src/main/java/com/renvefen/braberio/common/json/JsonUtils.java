/*
 * Rebuilds a Gson element tree, renaming object keys found in a lookup map at every depth, with
 * DataFieldMap.FIELDS as the default map.
 */
package com.renvefen.braberio.common.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

public class JsonUtils {

    public static JsonElement replaceKey(JsonElement src) {
        return replaceKey(src, DataFieldMap.FIELDS);
    }

    public static JsonElement replaceKey(JsonElement src, Map<String, String> map) {
        // Null and JsonNull both give JsonNull.INSTANCE. Primitives are returned as the same
        // instance, while arrays and objects are rebuilt, so the source tree is not changed.
        if (src != null && !src.isJsonNull()) {
            if (src.isJsonPrimitive()){
                return src;
            } else if (src.isJsonArray()) {
                JsonArray srcArray = src.getAsJsonArray();
                JsonArray array = new JsonArray();
                for (JsonElement anArray : srcArray) {
                    array.add(replaceKey(anArray, map));
                }
                return array;
            } else if (src.isJsonObject()){
                Set<Map.Entry<String, JsonElement>> entries = src.getAsJsonObject().entrySet();
                JsonObject tObject = new JsonObject();
                for (Map.Entry<String, JsonElement> entry: entries){
                   String key = entry.getKey();
                   JsonElement value = entry.getValue();
                   // Keys not in the map are kept as they are, and values are renamed recursively,
                   // so {"b1":5,"x":{"b51":"a"}} becomes {"age":5,"x":{"name":"a"}}.
                   if (map.containsKey(key)) {
                        key = map.get(key);
                   }
                   tObject.add(key, replaceKey(value, map));
                }
                return tObject;
            }
        }
        return JsonNull.INSTANCE;
    }
}
