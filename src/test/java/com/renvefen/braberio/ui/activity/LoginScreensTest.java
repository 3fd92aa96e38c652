/*
 * Drives the login and start screens under Robolectric against a server started once per class by
 * StartLauncher, and checks what each screen shows or starts next. member puts accounts on that
 * server with ids from a static counter, so each test logs in with an account no other test uses.
 * Each click that reaches the server is followed by StartLauncher.idle before its outcome is
 * asserted, and startedClass reads the next started activity to see where a screen went. The QQ
 * and WeChat tests set static answers on Tencent and WXAPIFactory and restore them in finally
 * blocks.
 */
package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.imageutils.crop.CropImage;
import com.renvefen.braberio.common.imageutils.crop.ImageUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;

import com.renvefen.braberio.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Log in, QQ / WeChat sign-in and the avatar upload, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScreensTest {

    /**
     * Static, so ids keep rising across the tests of this class; its start differs from those of
     * the other two test classes, which keeps their member ids apart.
     */
    private static int nextId = 920001;

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    /**
     * Registers a member with sex 1 and nickName equal to userName, taking the current nextId as
     * userId and then incrementing it; returns the map it gave the server.
     */
    private static Map<String, Object> member(String userName, String password) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", String.valueOf(nextId++));
        user.put("userName", userName);
        user.put("password", password);
        user.put("nickName", userName);
        user.put("sex", 1);
        StartLauncher.server().putUser(user);
        return user;
    }

    private static String startedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the screen started nothing, so assertNull(startedClass(...)) means the screen
        // stayed put; reading takes the intent off the shadow, so a later call sees only later
        // starts.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loginChecksTheFieldsThenThePassword() throws Exception {
        // The argument is built before member runs: with nextId at 920001 the account is
        // ling920001 with userId 920001, nextId becomes 920002, and the next line rebuilds the
        // same name from nextId - 1.
        member("ling" + nextId, "secret1");
        String name = "ling" + (nextId - 1);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartLauncher.idle(1);

        // With both fields empty the check stops at the user name and shows login_usr_null as its
        // error.
        screen.userNameEdit.setText("");
        screen.passwordEdit.setText("");
        screen.loginButton.performClick();
        assertEquals(screen.getString(R.string.login_usr_null), String.valueOf(screen.userNameEdit.getError()));

        screen.userNameEdit.setText(name);
        // A wrong password must bring the server's toast and start no screen.
        screen.passwordEdit.setText("wrong1");
        screen.loginButton.performClick();
        StartLauncher.idle(2);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(startedClass(screen));

        screen.passwordEdit.setText("secret1");
        screen.loginButton.performClick();
        StartLauncher.idle(2);
        assertEquals(MainTabActivity.class.getName(), startedClass(screen));
        assertEquals(name, LoginUserInfo.getUserName());
    }

    @Test
    public void qqCancelledAndWeChatMissingLeaveStartOpen() throws Exception {
        // No QQ answer is set and WeChat is not marked installed here, which the other tests
        // restore in finally, so both clicks end in a toast and the start screen stays open.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.qq_login).performClick();
        StartLauncher.idle(1);
        assertEquals("取消QQ登录", ShadowToast.getTextOfLatestToast());
        start.findViewById(R.id.wx_login).performClick();
        StartLauncher.idle(1);
        assertEquals("您还未安装微信~", ShadowToast.getTextOfLatestToast());
        assertNull(startedClass(start));
        assertFalse(start.isFinishing());
    }

    /**
     * Signs in with the button twice: the first time the account is unknown and the woman's
     * registration binds it; the second time it logs straight in as that member.
     */
    private static void signInRegistersThenLogsStraightIn(int button, String consent) throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(button).performClick();
        Intent next = StartLauncher.nextStarted(5);
        // consent is null for QQ and equals(null) is false, so only the WeChat run takes this
        // branch.
        if (next.getComponent().getClassName().equals(consent)) { // WeChat hands its answer to wxapi
            StartLauncher.start(next);
            next = StartLauncher.nextStarted(5);
        }
        assertEquals(AccountRegistActivity.class.getName(), next.getComponent().getClassName());
        AccountRegistActivity regist = (AccountRegistActivity) StartLauncher.start(next);
        // The third child of the registration pager; the sex 2 check below confirms which
        // registration the click made.
        regist.pageView.getChildAt(2).performClick();
        assertEquals(MainTabActivity.class.getName(), StartLauncher.nextStarted(5).getComponent().getClassName());
        StartLauncher.idle(2);
        // Kept to show that the second sign-in reaches the same member.
        String userId = LoginUserInfo.getUserId();
        assertEquals(Integer.valueOf(2), LoginUserInfo.getUserInfo().userinfo.sex);

        // An empty LoginInfo replaces the stored login, so the second click starts signed out and
        // reaches the main screen only through the account bound above.
        LoginUserInfo.saveUser(new LoginInfo());
        Robolectric.buildActivity(StartActivity.class).setup().get().findViewById(button).performClick();
        next = StartLauncher.nextStarted(5);
        if (next.getComponent().getClassName().equals(consent)) {
            StartLauncher.start(next);
            next = StartLauncher.nextStarted(5);
        }
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(userId, LoginUserInfo.getUserId());
    }

    @Test
    public void qqSignInRegistersABoundMemberThenLogsStraightIn() throws Exception {
        // Tencent reads this answer on the QQ click; finally clears it so tests run after this one
        // see no answer.
        Tencent.answer = new JSONObject().put("access_token", "t1").put("expires_in", "7200").put("openid", "qq-open-1");
        try {
            signInRegistersThenLogsStraightIn(R.id.qq_login, null);
        } finally {
            Tencent.answer = null;
        }
    }

    @Test
    public void weChatSignInRegistersABoundMemberThenLogsStraightIn() throws Exception {
        // All three statics go back in finally to not installed, user cancel and no code, so the
        // WeChat-missing check holds in any test order.
        WXAPIFactory.installed = true;
        WXAPIFactory.answerErrCode = BaseResp.ErrCode.ERR_OK;
        WXAPIFactory.answerCode = "wx-user-1";
        try {
            signInRegistersThenLogsStraightIn(R.id.wx_login, WXEntryActivity.class.getName());
        } finally {
            WXAPIFactory.installed = false;
            WXAPIFactory.answerErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            WXAPIFactory.answerCode = null;
        }
    }

    @Test
    public void uploadedAvatarBecomesTheMembersPhotoThenTheMainScreen() throws Exception {
        Map<String, Object> user = member("pic" + nextId, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartLauncher.idle(1);
        login.userNameEdit.setText(String.valueOf(user.get("userName")));
        login.passwordEdit.setText("secret1");
        login.loginButton.performClick();
        StartLauncher.idle(2);

        UploadIconActivity screen = Robolectric.buildActivity(UploadIconActivity.class).setup().get();
        screen.findViewById(R.id.choose_album).performClick();
        // A 300 x 300 red bitmap saved in the cache directory serves as the picked album image;
        // its file Uri is the album result.
        Bitmap picked = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        File file = new File(screen.getCacheDir(), "avatar.jpg");
        ImageUtils.saveBitmap(file, picked);
        // The result is matched to the album request through the intent the screen started for a
        // result; the screen then starts the crop request read next.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        cropScreen.findViewById(R.id.crop_save).performClick();
        // The crop screen's own result intent is handed back, as if it had finished.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        StartLauncher.idle(3);

        assertEquals(screen.getString(R.string.alter_success), ShadowToast.getTextOfLatestToast());
        // Reads the map given to putUser, so it passes only if the server writes photoUrl into
        // that same map.
        assertNotNull(user.get("photoUrl"));
        assertEquals(MainTabActivity.class.getName(), startedClass(screen));
    }
}
