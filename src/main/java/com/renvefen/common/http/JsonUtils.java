/*
 * Builds a copy of a Gson tree in which object keys found in a rename map are replaced, at every
 * depth. Primitives are reused as they are, while arrays and objects are rebuilt element by
 * element through the recursive call.
 */
package com.renvefen.common.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

public class JsonUtils{

    public static JsonElement replaceKey(JsonElement element){
        // Uses DataFieldMap.FIELDS as the rename map.
        return replaceKey(element, DataFieldMap.FIELDS);
    }

    /**
     * Example with fields {"a":"b"}: {"a":1,"c":[{"a":2}]} becomes {"b":1,"c":[{"b":2}]}. Both
     * null and JsonNull yield JsonNull.INSTANCE.
     */
    public static JsonElement replaceKey(JsonElement element, Map<String, String> fields){
        JsonElement value;
        if(element == null || element.isJsonNull()){
            value = JsonNull.INSTANCE;
        }else if(element.isJsonPrimitive()){
            value = element;
        }else if(element.isJsonArray()){
            JsonArray array = element.getAsJsonArray();
            value = new JsonArray();

            for(JsonElement o: array){
                ((JsonArray) value).add(replaceKey(o, fields));
            }
        }else if(element.isJsonObject()){
            Set<Map.Entry<String, JsonElement>> entrySet = element.getAsJsonObject().entrySet();
            value = new JsonObject();

            for(Map.Entry<String, JsonElement> entry: entrySet){
                String key = entry.getKey();
                JsonElement v = entry.getValue();
                // Keys missing from the map are kept. If two keys map to the same name,
                // JsonObject.add keeps the later value.
                if(fields.containsKey(key)){
                    key = fields.get(key);
                }
                ((JsonObject) value).add(key, replaceKey(v, fields));
            }
        }else{
            value = JsonNull.INSTANCE;
        }
        return value;
    }
}
