/*
 * Builds the code-to-label maps that KVConvUtils searches, as a new HashMap on every call.
 */
package com.renvefen.braberio.common;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;

import java.util.HashMap;
import java.util.Map;

public class KVMaps {
    public static Map<String, String> getSexMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("1", "男");
        map.put("2", "女");
        return map;
    }
    
    /**
     * Codes 1000 to 1005 map to string resources read through ApplicationEx.appContext at call
     * time. The labels therefore follow the current locale, and appContext must be set before the
     * first call.
     */
    public static Map<String, String> getEducationBackgroundMap(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("1000", ApplicationEx.appContext.getString(R.string.educationlev_1_txt));
        map.put("1001", ApplicationEx.appContext.getString(R.string.educationlev_2_txt));
        map.put("1002", ApplicationEx.appContext.getString(R.string.educationlev_3_txt));
        map.put("1003", ApplicationEx.appContext.getString(R.string.educationlev_4_txt));
        map.put("1004", ApplicationEx.appContext.getString(R.string.educationlev_5_txt));
        map.put("1005", ApplicationEx.appContext.getString(R.string.educationlev_6_txt));
        return map;
    }
}
