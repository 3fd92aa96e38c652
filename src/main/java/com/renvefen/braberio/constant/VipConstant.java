/*
 * String keys for VIP flag and permission data, plus ten int role codes running from 1001 to 1010
 * in steps of one.
 */
package com.renvefen.braberio.constant;

public class VipConstant {
    public static final String IS_VIP = "is_vip";
    //聊天权限
    public static final String VIP_PERMISSIONINFO = "vip_PermissionInfo";
    public static final String CHAT_PERMISSIONINFO = "chat_PermissionInfo";

    /**
     * These values overlap the ReqParams and UserType codes, so a value alone doesn't tell which
     * set it came from.
     */
    public static final int VIP_ROLE1 = 1001;
    public static final int VIP_ROLE2 = 1002;
    public static final int VIP_ROLE3 = 1003;
    public static final int VIP_ROLE4 = 1004;
    public static final int VIP_ROLE5 = 1005;
    public static final int VIP_ROLE6 = 1006;
    public static final int VIP_ROLE7 = 1007;
    public static final int VIP_ROLE8 = 1008;
    public static final int VIP_ROLE9 = 1009;
    public static final int VIP_ROLE10 = 1010;
}
