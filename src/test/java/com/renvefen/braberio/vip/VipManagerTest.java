/*
 * Stores permission lists in shared preferences under one key and checks the VIP manager against
 * them. Role and VIP answers must come only from a list belonging to the signed-in user.
 * clearStore must wipe both the list and the VIP flag.
 */
package com.renvefen.braberio.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.RoleInfo;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VIP rights come from the stored permission list of the signed-in member only. */
@RunWith(RobolectricTestRunner.class)
public class VipManagerTest {

    /**
     * Builds a permission list for one user, holding a single role with the given code.
     */
    private static VipPermissionInfo permissions(String userId, int roleCode) {
        VipPermissionInfo info = new VipPermissionInfo();
        info.userId = userId;
        RoleInfo role = new RoleInfo();
        role.roleCode = roleCode;
        info.roleList = Collections.singletonList(role);
        return info;
    }

    @Test
    public void rolesAndVipFlagAreAnsweredFromTheStoreOfTheSignedInMember() {
        LoginInfo login = new LoginInfo();
        login.userId = "u1";
        LoginUserInfo.saveUser(login);
        VipManager vip = VipManager.getInstance();

        SharedPreferenceUtils.setObject("vip_PermissionInfo", permissions("u1", 1010));
        SharedPreferenceUtils.setBoolean("is_vip", true);
        assertTrue(vip.hasRole(1010));
        assertFalse(vip.hasRole(1001));
        assertTrue(vip.isVip());

        // Same role but a different owner: the manager must then report no role and return null
        // for the list.
        SharedPreferenceUtils.setObject("vip_PermissionInfo", permissions("someone else", 1010));
        assertFalse(vip.hasRole(1010));
        assertNull(vip.getVipPermissionInfo());

        SharedPreferenceUtils.setObject("vip_PermissionInfo", permissions("u1", 1010));
        // The list again belongs to u1, so only the clear can explain the false answers below.
        vip.clearStore();
        assertFalse(vip.hasRole(1010));
        assertFalse(vip.isVip());
    }
}
