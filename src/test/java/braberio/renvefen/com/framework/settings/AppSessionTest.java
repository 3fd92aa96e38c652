package braberio.renvefen.com.framework.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import braberio.renvefen.com.framework.session.UserSession;

/** The tree's session is the member whose login and profile the program keeps. */
@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    @Test
    public void sessionAnswersTheMemberWhoLoggedIn() {
        // With no saved login, the session answers -1 as the user id.
        assertEquals(-1, AppSession.getInstance().getUserId());
        // As the program's login keeps him: the login answer, then his profile.
        LoginInfo login = new LoginInfo();
        login.userId = "8";
        login.userName = "mei";
        login.password = "pw8";
        login.sessionId = "s8";
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.userId = "8";
        person.userinfo.nickName = "Mei";
        // Sex 2 comes back from the session as the gender, unchanged.
        person.userinfo.sex = 2;
        LoginUserInfo.setUserInfo(person);

        assertTrue(AppSession.getInstance().isLoggedIn());
        // The login keeps the id as the string "8"; the session answers it as the number 8.
        assertEquals(8, AppSession.getInstance().getUserId());
        assertEquals(2, AppSession.getInstance().getGender());
        assertEquals("Mei", AppSession.getInstance().getUserInfo().getNickName());
        // The token is the login's password, and the session id "s8" is kept apart from it.
        assertEquals("pw8", UserSession.getInstance().getToken());
        assertEquals("s8", UserSession.getInstance().getSessionId());
        // No VIP state or privilege is held before the server grants it.
        assertFalse(AppSession.getInstance().isVip());
        assertFalse(AppSession.getInstance().hasPrivilege(1008));
    }
}
