/*
 * Translates between a code and its label in either direction, using the small String maps from
 * KVMaps and one linear search.
 */
package com.renvefen.braberio.common;

import java.util.Iterator;
import java.util.Map;

public class  KVConvUtils {
    /**
     * OUTPUTVALUE looks up a label by its code; OUTPUTKEY does the reverse.
     */
    public enum OUTPUTTYPE {
        OUTPUTKEY,
        OUTPUTVALUE
    }

    public static String getSex(String strInValue, OUTPUTTYPE outPutType) {
        return (String) get(strInValue, outPutType, KVMaps.getSexMap());
    }

    public static String getEducationBackground(String strInValue, OUTPUTTYPE outPutType) {
        return (String) get(strInValue, outPutType, KVMaps.getEducationBackgroundMap());
    }

    /**
     * Shows both directions: getSex("1", OUTPUTVALUE) gives "男", and getSex("男", OUTPUTKEY) gives
     * "1".
     */
    public void test() {
        String outValue = getSex("1", OUTPUTTYPE.OUTPUTVALUE);
        outValue = getSex("男", OUTPUTTYPE.OUTPUTKEY);
    }

    /**
     * Matches the input against each key or value, as outPutType selects, and returns the other
     * side of the first match. A null input or no match gives null. HashMap order is unspecified,
     * so a value shared by two keys yields either key.
     */
    private static Object get(Object inValue, OUTPUTTYPE outPutType, Map<?, ?> kvMap) {
        if (inValue != null) {
            Iterator<?> iterator = kvMap.entrySet().iterator();// 获得map的Iterator
            while (iterator.hasNext()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                Object key = entry.getKey();// 得到key值
                Object value = entry.getValue();// 得到value值
                if (outPutType == OUTPUTTYPE.OUTPUTKEY) {
                    if (inValue.equals(value))// 判断输入是否等于value
                        return key;// 如果相等就返回key
                } else if (outPutType == OUTPUTTYPE.OUTPUTVALUE) {
                    if (inValue.equals(key))// 判断输入是否等于key
                        return value;// 如果相等就返回value
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
