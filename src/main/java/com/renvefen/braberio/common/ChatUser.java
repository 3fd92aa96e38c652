/*
 * Builds chat user ids by reading a prefix from the config table and putting it in front of ids
 * that lack one. Both methods reach the database through the current activity, so they need a
 * foreground activity to exist when called. The prefix is the enum value of the config item with
 * codes "system_pm" and "system_enum_eas".
 */
package com.renvefen.braberio.common;

import android.app.Activity;

import com.tool.ui.AppManager;
import com.renvefen.common.text.StringUtil;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;

public class ChatUser {

    /** 获取最新的前缀 **/
    public static String ObtainUserprefix(){
        String jid=null;
        Activity activity = AppManager.getAppManager().currentActivity();
        DBManage dbManage = DBManage.getInstance(activity);

        ConfigItem achat_pre = dbManage.getmConfigItenDB().getValueByCode("system_pm", "system_enum_eas");
        // Returns null when no such config item exists, so callers must handle a missing prefix.
        if (achat_pre!=null){
            jid=achat_pre.getEnumValue();
        }
        return jid;
    }

    public static String ObtainUserId(String userId){
        // An id that already contains "_" is returned as is, taken to carry a prefix; for prefix
        // P, "123" becomes P + "123". A null or blank id is returned unchanged.
        if(!StringUtil.isBlank(userId) && userId.contains("_")){
            return  userId;
        }else if(!StringUtil.isBlank(userId)){
            Activity activity = AppManager.getAppManager().currentActivity();
            DBManage dbManage = DBManage.getInstance(activity);

            ConfigItem achat_pre = dbManage.getmConfigItenDB().getValueByCode("system_pm", "system_enum_eas");
            if (achat_pre!=null){
                userId = achat_pre.getEnumValue()+userId;
            }
        }
        return userId;
    }



}
