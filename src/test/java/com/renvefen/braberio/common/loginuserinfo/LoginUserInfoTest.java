/*
 * Saves a login through LoginUserInfo, reads each stored value back, then logs out and checks what
 * is cleared. The LoginInfo is passed to both saveUser and saveLoginInfo. A PersonInfo with vip 1
 * is set as the user info before the reads.
 */
package com.renvefen.braberio.common.loginuserinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login is kept (name, password, session, last user of the device) and logging out forgets it. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserInfoTest {

    @Test
    public void savedLoginIsReadBackAndLogoutClearsIt() {
        LoginInfo login = new LoginInfo();
        login.userId = "u1";
        login.sessionId = "s1";
        login.setUserName("13800000000");
        login.setPassword("secret");
        LoginUserInfo.saveUser(login);
        LoginUserInfo.saveLoginInfo(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.vip = 1;
        LoginUserInfo.setUserInfo(person);

        assertTrue(LoginUserInfo.isLogin());
        assertEquals("u1", LoginUserInfo.getUserId());
        assertEquals("s1", LoginUserInfo.getSID());
        assertEquals("13800000000", LoginUserInfo.getUserName());
        assertEquals("secret", LoginUserInfo.getPassword());
        // The old user id reads back as u1, the id of the login just saved.
        assertEquals("u1", LoginUserInfo.getOldUserid());
        // vip = 1 on the saved UserDetails reads back as true.
        assertTrue(LoginUserInfo.getUserVIP());

        // A one-element array lets the anonymous listener record the call, since it can only use
        // effectively final locals.
        final boolean[] told = new boolean[1];
        LoginUserInfo.logout(new LoginUserInfo.OnLogOutListener() {
            @Override
            public void onLogout() {
                told[0] = true;
            }
        });
        // The listener must already have run by the time logout returns.
        assertTrue(told[0]);
        assertFalse(LoginUserInfo.isLogin());
        // After logout the id and name read as empty strings, not null, while the user info reads
        // as null.
        assertEquals("", LoginUserInfo.getUserId());
        assertEquals("", LoginUserInfo.getUserName());
        assertNull(LoginUserInfo.getUserInfo());
    }
}
