/*
 * Checks that TableUserInfo keeps one row per pair of member id and signed-in account, and that a
 * repeated save replaces the attention flag instead of adding a row. Rows are written with
 * insertOrUpdate and read back with query and queryAll.
 */
package com.renvefen.braberio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.im.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Members seen by the signed-in member are kept per member with their attention flag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoadInitApplication.class)
public class TableUserInfoTest {

    /**
     * Builds a normal-type member aged 30 with the given follow flag, seen by the account
     * myUserId.
     */
    private static UserInfo user(String userId, String myUserId, boolean followed) {
        UserInfo user = new UserInfo();
        user.userId = userId;
        user.myUserId = myUserId;
        user.userType = TableUserInfo.USER_NORMAL;
        user.age = 30;
        user.attenFlag = followed;
        return user;
    }

    @Test
    public void aSavedUsersAttentionFlagReadsBackForItsOwnAccount() {
        // Member "42" is saved twice for "me", first with false and then with true, and once for
        // another account; the second save must overwrite the first, and the third must stay
        // separate.
        TableUserInfo.insertOrUpdate(user("42", "me", false));
        TableUserInfo.insertOrUpdate(user("42", "me", true));
        TableUserInfo.insertOrUpdate(user("42", "other account", false));

        UserInfo back = TableUserInfo.query("42", "me");
        assertTrue(back.attenFlag);
        assertEquals(Integer.valueOf(30), back.age);
        assertFalse(TableUserInfo.query("42", "other account").attenFlag);
        // Only one row for "me" shows that the second save updated the row instead of appending
        // one.
        assertEquals(1, TableUserInfo.queryAll("me").size());
    }
}
