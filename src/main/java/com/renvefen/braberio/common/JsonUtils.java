/*
 * Renames the keys of a Gson JSON tree through a name map and returns a new tree, without changing
 * the input's arrays or objects.
 */
package com.renvefen.braberio.common;

import com.renvefen.braberio.common.json.DataFieldMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsonUtils {
    /**
     * Renames with the shared DataFieldMap.FIELDS table.
     */
    public static JsonElement replaceKey(JsonElement jsonElement) {
        return replaceKey(jsonElement, DataFieldMap.FIELDS);
    }

    /**
     * Walks the tree depth first and rebuilds arrays and objects element by element. Primitives
     * come back as the same instances, so the result shares its leaves with the input. Keys not in
     * the map keep their names: with a→b, {"a":[{"a":1,"c":2}]} becomes {"b":[{"b":1,"c":2}]}.
     */
    public static JsonElement replaceKey(JsonElement jsonElement, Map<String, String> map) {
        // A Java null turns into JsonNull, so the result is never null.
        if (null == jsonElement || jsonElement instanceof JsonNull) {
            return JsonNull.INSTANCE;
        }

        if (jsonElement instanceof JsonPrimitive) {
            return jsonElement;
        } else if (jsonElement instanceof JsonArray) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            JsonArray newJsonArray = new JsonArray();

            for (JsonElement elem : jsonArray) {
                newJsonArray.add(replaceKey(elem, map));
            }

            return newJsonArray;
        } else if (jsonElement instanceof JsonObject) {
            JsonObject jsonObj = jsonElement.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> set = jsonObj.entrySet();
            Iterator<Map.Entry<String, JsonElement>> iter = set.iterator();
            JsonObject newJsonObj = new JsonObject();

            while (iter.hasNext()) {
                Map.Entry<String, JsonElement> entry = iter.next();
                String key = entry.getKey();
                JsonElement tmpVal = entry.getValue();

                // If two keys map to one name, add keeps the entry that comes later in iteration
                // order.
                if (map.containsKey(key)) {
                    key = map.get(key);
                }

                newJsonObj.add(key, replaceKey(tmpVal, map));
            }

            return newJsonObj;
        } else {
            return JsonNull.INSTANCE;
        }
    }
}
