/*
 * Drives the find-password, phone-binding, start and account screens against StartLauncher's
 * server. member puts a user record on the server and returns that same map, and because the
 * server changes the map in place, tests read its changes straight from it. SMS codes are read
 * from the server's member store so the right one can be typed. In the last test, the start
 * screen's flow fills LoginUserInfo with a name and password, and AccountActivity then shows them
 * and starts the binding and reset screens.
 */
package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.AppServer;

/**
 * The account screens against the replacement server: find password, bind a phone. The extra
 * instrumented package gives these tests a sandbox of their own, so the app's URL settings that
 * they fix at the shared server stay out of tests that set up their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class AccountScreensTest {

    /**
     * A static counter, so each member call in the class gets a distinct id even across tests:
     * first 900001, then 900002.
     */
    private static int nextId = 900001;
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    private Map<String, Object> member(String userName, String password) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", String.valueOf(nextId++));
        user.put("userName", userName);
        user.put("password", password);
        user.put("nickName", userName);
        user.put("sex", 1);
        server.putUser(user);
        return user;
    }

    @Test
    public void findPasswordWithTheSmsCode() throws Exception {
        Map<String, Object> user = member("13800000001", "oldpass1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPassActivity.class)
                .putExtra("JOIN_FINDPWD", true);
        FindPassActivity screen = Robolectric.buildActivity(FindPassActivity.class, intent).setup().get();

        screen.mobileEdit.setText("13800000001");
        screen.stepOneView.performClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.sms_send_succ_text), ShadowToast.getTextOfLatestToast());

        // The wrong code "x" still moves the pager to its second page, item 1. The code is judged
        // only on submit, when the toast reads "wrong SMS code" and the screen stays open.
        screen.codeEdit.setText("x");
        screen.nextButton.performClick();
        assertEquals(1, screen.pager.getCurrentItem());
        screen.newPwdEdit.setText("newpass1");
        screen.confirmPwdEdit.setText("newpass1");
        screen.submitButton.performClick();
        StartLauncher.idle(2);
        assertEquals("wrong SMS code", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // With the server's real code, submit succeeds, the screen finishes, and the server
        // record's password becomes newpass1.
        screen.codeEdit.setText(server.members.smsCode("13800000001"));
        screen.submitButton.performClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.up_pass_succ), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("newpass1", user.get("password"));
    }

    @Test
    public void bindAPhoneWithTheSmsCode() throws Exception {
        Map<String, Object> user = member("u900100", "secret12");
        // The member is signed in through both the saved login and the cached profile, each with
        // userName u900100, so the check can see the bound phone replace the name in both places.
        LoginInfo login = new LoginInfo();
        login.userId = (String) user.get("userId");
        login.userName = "u900100";
        login.password = "secret12";
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.userId = login.userId;
        person.userinfo.userName = "u900100";
        LoginUserInfo.setUserInfo(person);
        BindingPhoneActivity screen = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();

        screen.phoneEdit.setText("13900000002");
        screen.smsCodeText.performClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.sms_send_succ_text), ShadowToast.getTextOfLatestToast());

        screen.codeEdit.setText(server.members.smsCode("13900000002"));
        screen.finishButton.performClick();
        StartLauncher.idle(2);
        // After binding, the phone number is the userName on the server, in the saved login and in
        // the cached profile.
        assertEquals("13900000002", user.get("userName"));
        assertEquals("13900000002", LoginUserInfo.getUserName());
        assertEquals("13900000002", LoginUserInfo.getUserInfo().userinfo.userName);
    }

    @Test
    public void accountShowsTheSystemPasswordAndLeadsToBindingAndReset() throws Exception {
        // Clicking girl and then the dialog's textView20 runs the start flow; the calls below let
        // it finish before the account screen reads LoginUserInfo.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.girl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView20).performClick();
        StartLauncher.nextStarted(10);
        StartLauncher.idle(2);
        AccountActivity screen = Robolectric.buildActivity(AccountActivity.class).setup().get();

        assertEquals(LoginUserInfo.getUserName(), screen.accountIdView.getText().toString());
        assertEquals(LoginUserInfo.getPassword(), screen.accountPwdView.getText().toString());
        // Two clicks toggle the password away and back, leaving it hidden as seven asterisks.
        screen.accountImageCheckBox.performClick();
        screen.accountImageCheckBox.performClick();
        assertEquals("*******", screen.accountPwdView.getText().toString());
        assertFalse(screen.goButton.isShown());
        screen.bindPhoneLayout.performClick();
        // getNextStartedActivity takes the started intents in order, so the next call sees the
        // reset intent.
        assertEquals(BindingPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.resetPwdLayout.performClick();
        Intent reset = shadowOf(screen).getNextStartedActivity();
        assertEquals(FindPassActivity.class.getName(), reset.getComponent().getClassName());
        // The default passed is true, so this passes only if JOIN_FINDPWD is present and false,
        // unlike the find-password test, which passes true.
        assertFalse(reset.getBooleanExtra("JOIN_FINDPWD", true));
    }
}
