package com.renvefen.braberio.app.data;

import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.vip.VipManager;

/**
 * Forgets what the app keeps of the signed-in member when he logs out: his details and his VIP
 * rights.
 */
public class UserDataCleaner {

    /**
     * Run first by LoginUserInfo.logout, before the stored login and user name are blanked.
     */
    public static void clean() {
        LoginUserInfo.setUserInfo(null);
        VipManager.getInstance().clearStore();
    }
}
