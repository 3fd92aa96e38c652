package braberio.renvefen.com.framework.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import braberio.renvefen.com.framework.session.UserSession;

/** The tree's session is the member who logged in through the program. */
@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    @Test
    public void sessionAnswersTheMemberWhoLoggedIn() throws Exception {
        assertEquals(-1, AppSession.getInstance().getUserId());
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", "8");
        user.put("userName", "mei");
        user.put("password", "pw8");
        user.put("nickName", "Mei");
        user.put("sex", 2);
        StartLauncher.server().putUser(user);
        LoginInfo stored = new LoginInfo();
        stored.name = "mei";
        stored.pwd = "pw8";
        LoginUserInfo.saveUser(stored);
        StartLauncher.launch();
        StartLauncher.nextStarted(10);
        StartLauncher.idle(2);

        assertTrue(AppSession.getInstance().isLoggedIn());
        assertEquals(8, AppSession.getInstance().getUserId());
        assertEquals(2, AppSession.getInstance().getGender());
        assertEquals("Mei", AppSession.getInstance().getUserInfo().getNickName());
        assertEquals("pw8", UserSession.getInstance().getToken());
        // No VIP state or privilege is held before the server grants it.
        assertFalse(AppSession.getInstance().isVip());
        assertFalse(AppSession.getInstance().hasPrivilege(1008));
    }
}
