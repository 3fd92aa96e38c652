/*
 * Runs the login module's screens against the test server: account log-in, one-key register, QQ
 * sign-in, the upgrade prompt and password reset by SMS code. Each test builds its screens with
 * Robolectric and clicks their buttons. It reads the outcome from the latest toast, the next
 * started activity and the saved login info. A helper writes members to the server before a screen
 * uses them. Another helper idles before it looks for the next activity, so requests have been
 * answered.
 */
package braberio.renvefen.com.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.update.UpApp;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.httpclient.entity.VersionEntity;
import braberio.renvefen.com.login.R;

/** The login module's screens against the replacement server: account log-in, one-key register, reset by SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginModuleTest {

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    /**
     * Registers a member on the test server with the nick name equal to the user name and sex 1,
     * and returns the same map.
     */
    private static Map<String, Object> member(String userId, String userName, String password) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("userName", userName);
        user.put("password", password);
        user.put("nickName", userName);
        user.put("sex", 1);
        StartLauncher.server().putUser(user);
        return user;
    }

    /**
     * Returns the class name of the next activity the screen started, or null when none was
     * started; the tests use this to tell a refused request from one that went through.
     */
    private static String started(Activity activity) throws Exception {
        StartLauncher.idle(2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void accountLogInRefusesAWrongPasswordThenOpensHome() throws Exception {
        member("1000010", "tree-ann", "secret1");
        AccoutLoginActivity screen = Robolectric.buildActivity(AccoutLoginActivity.class).setup().get();
        StartLauncher.show(screen, 40);
        screen.accountInput.setText("tree-ann");
        screen.passwordInput.setText("wrong1");
        screen.findViewById(R.id.done_ll).performClick();
        // A wrong password starts no activity and shows the refusal as a toast.
        assertNull(started(screen));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());

        screen.passwordInput.setText("secret1");
        screen.findViewById(R.id.done_ll).performClick();
        assertEquals(MainTabActivity.class.getName(), started(screen));
        // After success the saved login holds the member's id, so the check covers more than the
        // screen change.
        assertEquals("1000010", LoginUserInfo.getUserId());
    }

    @Test
    public void oneKeyRegisterNeedsASexAndAnAdultAge() throws Exception {
        OneKeyRegisterActivity screen = Robolectric.buildActivity(OneKeyRegisterActivity.class).setup().get();
        StartLauncher.show(screen, 41);
        // An age is filled in but no sex is picked, so the sex check refuses this first try.
        screen.oldInput.setText("25");
        screen.findViewById(R.id.okr_done_tv).performClick();
        assertEquals(screen.getString(R.string.reg_pick_sex), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.okr_women_sel_ll).performClick();
        // With a sex picked, 17 is under age and is refused as an error on the age field.
        screen.oldInput.setText("17");
        screen.findViewById(R.id.okr_done_tv).performClick();
        assertEquals(screen.getString(R.string.register_age_null), String.valueOf(screen.oldInput.getError()));
        assertNull(started(screen));

        screen.oldInput.setText("25");
        screen.findViewById(R.id.okr_done_tv).performClick();
        assertEquals(MainTabActivity.class.getName(), started(screen));
        // Picking the women's row saves sex as "2".
        assertEquals("2", LoginUserInfo.getLogonInfo().sex);
    }

    /** Signs in with QQ from the login screen and returns the screen that opens next. */
    private static Intent qqSignIn(int screenshot) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        if (screenshot > 0) {
            StartLauncher.show(controller.get(), screenshot);
        }
        controller.get().findViewById(R.id.qq_login_ll).performClick();
        Intent next = StartLauncher.nextStarted(5);
        controller.pause().stop().destroy();
        return next;
    }

    @Test
    public void qqSignInIsCompletedByOneKeyRegisterThenLogsStraightIn() throws Exception {
        // Sets the answer the QQ sign-in gets back; the finally block clears it so later tests do
        // not see it.
        Tencent.answer = new JSONObject().put("access_token", "t9").put("expires_in", "7200").put("openid", "tree-qq-9");
        try {
            Intent next = qqSignIn(44);
            assertEquals(OneKeyRegisterActivity.class.getName(), next.getComponent().getClassName());
            OneKeyRegisterActivity register = (OneKeyRegisterActivity) StartLauncher.start(next);
            register.findViewById(R.id.okr_man_sel_ll).performClick();
            register.oldInput.setText("30");
            register.findViewById(R.id.okr_done_tv).performClick();
            assertEquals(MainTabActivity.class.getName(), started(register));
            String userId = LoginUserInfo.getUserId();

            // Saving an empty login drops the session. The second QQ sign-in must then find the
            // account the registration made and go straight home with the same id.
            LoginUserInfo.saveUser(new LoginInfo());
            assertEquals(MainTabActivity.class.getName(), qqSignIn(0).getComponent().getClassName());
            assertEquals(userId, LoginUserInfo.getUserId());
        } finally {
            Tencent.answer = null;
        }
    }

    @Test
    public void theUpgradePromptShowsAtMostOnceIn12Hours() throws Exception {
        // An empty last upgrade time lets the first login screen show the prompt.
        UserSession.getInstance().setLastUpgradeTime("");
        VersionEntity version = new VersionEntity();
        version.versionCode = 99;
        version.versionName = "9.9";
        // The version is posted as a sticky event so a login screen built later still receives it;
        // the finally block removes it.
        EventBus.getDefault().postSticky(version);
        try {
            ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
            assertTrue(UpApp.UpdatePromptDialog.isShowing());
            UpApp.UpdatePromptDialog.dismiss();
            // Clearing the dialog field means a null after the second screen proves that screen
            // made no new prompt within the 12 hours.
            UpApp.UpdatePromptDialog = null;
            first.pause().stop().destroy();
            Robolectric.buildActivity(LoginActivity.class).setup().pause().stop().destroy();
            assertNull(UpApp.UpdatePromptDialog);
        } finally {
            EventBus.getDefault().removeStickyEvent(version);
        }
    }

    @Test
    public void passwordResetChecksTheSmsCodeThenLogsInWithTheNewPassword() throws Exception {
        String phone = "13700000043";
        member("1000011", phone, "oldpass1");
        ResetPwdForGetMessageActivity first = Robolectric.buildActivity(ResetPwdForGetMessageActivity.class).setup().get();
        StartLauncher.show(first, 42);
        first.phoneInput.setText(phone);
        first.findViewById(R.id.rsp_one_getcode_tv).performClick();
        StartLauncher.idle(2);
        assertEquals(first.getString(R.string.sms_send_succ_text), ShadowToast.getTextOfLatestToast());
        String code = StartLauncher.server().members.smsCode(phone);

        // The "x" prefix makes the entered code differ from the one the server sent.
        first.codeInput.setText("x" + code);
        first.findViewById(R.id.rsp_one_nextstep_tv).performClick();
        Intent step2 = shadowOf(first).getNextStartedActivity();
        ResetPwdForModPassWordActivity second = (ResetPwdForModPassWordActivity) StartLauncher.start(step2);
        StartLauncher.show(second, 43);
        second.passwordInput.setText("newpass1");
        second.confirmPasswordInput.setText("newpass1");
        second.findViewById(R.id.rsp_two_done_tv).performClick();
        // The code is checked at this second step, so the wrong code from the first screen is
        // refused only now, with no activity started.
        assertNull(started(second));
        assertEquals("wrong SMS code", ShadowToast.getTextOfLatestToast());

        // Putting the real code into the same intent and starting a fresh screen from it lets the
        // reset go through.
        step2.putExtra("code", code);
        second = (ResetPwdForModPassWordActivity) StartLauncher.start(step2);
        second.passwordInput.setText("newpass1");
        second.confirmPasswordInput.setText("newpass1");
        second.findViewById(R.id.rsp_two_done_tv).performClick();
        assertEquals(MainTabActivity.class.getName(), started(second));
        assertEquals("1000011", LoginUserInfo.getUserId());
        // The saved password is the new one, so the reset also logged the member in with it.
        assertEquals("newpass1", LoginUserInfo.getPassword());
    }
}
