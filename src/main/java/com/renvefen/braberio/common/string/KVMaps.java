/*
 * Builds a fresh code-to-label map on each call, so callers may change their copy without
 * affecting others.
 */
package com.renvefen.braberio.common.string;

import java.util.HashMap;
import java.util.Map;

public class KVMaps {
    public static Map<String, String> getSexMap() {
        Map<String, String> sexMap = new HashMap<String, String>();
        sexMap.put("1", "男");
        sexMap.put("2", "女");
        return sexMap;
    }
}
