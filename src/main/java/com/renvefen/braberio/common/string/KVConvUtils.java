/*
 * Translates between a code and its label by scanning a fixed map in either direction.
 */
package com.renvefen.braberio.common.string;

import java.util.Iterator;
import java.util.Map;

/**
 * 键值对转化
 */
public class KVConvUtils {
    /**
     * Scans every entry: OUTPUTKEY returns the first key whose value equals obj, and OUTPUTVALUE
     * returns the value stored under key obj. Null input or no match gives null, and if two keys
     * share a value, which one is returned depends on HashMap order.
     */
    private static Object get(Object obj, OUTPUTTYPE outputType, Map<?, ?> map) {
        if (obj == null) {
            return null;
        }
        Iterator<?> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (OUTPUTTYPE.OUTPUTKEY == outputType && obj.equals(value)) {
                return key;
            } else if (OUTPUTTYPE.OUTPUTVALUE == outputType && obj.equals(key)) {
                return value;
            }
        }
        return null;
    }

    public static String getSex(String input, OUTPUTTYPE outputType) {
        return (String) get(input, outputType, KVMaps.getSexMap());
    }

    public void test() {
        String sex;
        sex = KVConvUtils.getSex("1", OUTPUTTYPE.OUTPUTVALUE);// 男
        sex = KVConvUtils.getSex("男", OUTPUTTYPE.OUTPUTKEY);// 1
    }

    // 设置输出为value还是key
    public enum OUTPUTTYPE {
        OUTPUTKEY, OUTPUTVALUE
    }
}
