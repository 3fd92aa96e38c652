/*
 * Exercises the Me module's screens against the test server. The screens covered are basic data,
 * partner conditions, phone binding, feedback, the WeChat account, title bar layout, another
 * member's page, the login record, voice upload and video recording. Before each test a new man is
 * registered and signed in, his profile is cached and the VIP store is cleared, so each test
 * starts as a non-VIP with a fresh id. Tests act through the screens' views and pickers. They then
 * check both the member map the server holds and the login info cached on the device. The config
 * has Robolectric instrument the server package as well.
 */
package braberio.renvefen.com.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.OpenVipActivity;
import com.renvefen.braberio.vip.VipManager;
import com.renvefen.gift.activity.WxExchangeCourseActivity;
import com.renvefen.paylibrary.synthesizepay.wxapi.WXScanCodeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import server.AppServer;

/**
 * The Me module's account, profile, user page and record screens against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class MineScreensTest {

    /**
     * This counter is static, so ids keep rising across tests in one run and each member gets a
     * new id, starting from 950001.
     */
    private static int nextId = 950001;
    private static AppServer server;
    /**
     * The signed-in man's member map; tests read saved fields from it, so changes the server makes
     * show up here.
     */
    private Map<String, Object> me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    private static Map<String, Object> member(String nickName, int sex) {
        Map<String, Object> user = new HashMap<String, Object>();
        String userId = String.valueOf(nextId++);
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("sessionId", "s" + userId);
        user.put("nickName", nickName);
        user.put("sex", sex);
        // Returns the same map given to the server, which is why later changes the server makes
        // can be read from it.
        server.putUser(user);
        return user;
    }

    /** A man, signed in, with his profile cached. */
    @Before
    public void signIn() {
        me = member("Me", 1);
        String userId = (String) me.get("userId");
        LoginInfo login = new LoginInfo();
        login.userId = userId;
        login.userName = "u" + userId;
        login.sessionId = "s" + userId;
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.userId = userId;
        person.userinfo.userName = "u" + userId;
        person.userinfo.nickName = "Me";
        person.userinfo.sex = 1;
        LoginUserInfo.setUserInfo(person);
        // Clearing the VIP store makes each test start as a non-VIP unless the test grants VIP
        // itself.
        VipManager.getInstance().clearStore();
    }

    @Test
    public void aBasicDataFieldIsSaved() throws Exception {
        MineBasicDateActivity screen = Robolectric.buildActivity(MineBasicDateActivity.class).setup().get();
        StartLauncher.idle(1);

        screen.heightRow.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker column = (NumberPicker) popup.getContentView().findViewById(R.id.picker_options1);
        // The picker is set by the index of the displayed label "168", so the test does not depend
        // on where the column's values start.
        column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf("168"));
        popup.getContentView().findViewById(R.id.picker_submit).performClick();
        StartLauncher.idle(2);

        assertEquals("168", me.get("height"));
        assertEquals("168", LoginUserInfo.getUserInfo().userinfo.height);
        assertEquals("168" + screen.getString(R.string.height_company), screen.heightTv.getText().toString());
        // Saving one field also changes the filled-field count the screen shows.
        assertEquals(screen.getString(R.string.basic_date_num, 1, 9), screen.basicDateNumTv.getText().toString());
    }

    @Test
    public void anOpenEndedPartnerAgeIsKeptAsARangeAndShownAsChosen() throws Exception {
        ChooseFriendsConditionActivity screen = Robolectric.buildActivity(ChooseFriendsConditionActivity.class).setup().get();
        StartLauncher.idle(1);

        screen.ageLayout.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker column = (NumberPicker) popup.getContentView().findViewById(R.id.picker_options1);
        column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf("Over 40"));
        popup.getContentView().findViewById(R.id.picker_submit).performClick();
        StartLauncher.idle(2);
        assertEquals("Over 40", screen.ageText.getText().toString());

        // The server keeps the range ("40-65"), which the screen shows as the choice again.
        screen = Robolectric.buildActivity(ChooseFriendsConditionActivity.class).setup().get();
        // A new screen reads the condition back from the server, so this check covers the round
        // trip and not just the first screen's state.
        StartLauncher.idle(2);
        assertEquals("Over 40", screen.ageText.getText().toString());
    }

    @Test
    public void aPhoneIsBoundWithTheServersSmsCodeOnly() throws Exception {
        BinDingPhoneActivity screen = Robolectric.buildActivity(BinDingPhoneActivity.class).setup().get();
        screen.phoneEdit.setText("13700000005");
        screen.smsCodeText.performClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.sms_send_succ_text), ShadowToast.getTextOfLatestToast());

        String code = server.members.smsCode("13700000005");
        // The wrong code is chosen so it can never equal the one the server sent: 111111 if the
        // real one is 000000, otherwise 000000.
        screen.codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        screen.finishButton.performClick();
        StartLauncher.idle(2);
        assertEquals("wrong SMS code", ShadowToast.getTextOfLatestToast());
        // The refused attempt leaves the user name at its original "u" plus id.
        assertEquals("u" + me.get("userId"), me.get("userName"));

        screen.codeEdit.setText(code);
        screen.finishButton.performClick();
        StartLauncher.idle(2);
        // Binding makes the phone the member's user name on the server and in both cached copies.
        assertEquals("13700000005", me.get("userName"));
        assertEquals("13700000005", LoginUserInfo.getUserName());
        assertEquals("13700000005", LoginUserInfo.getUserInfo().userinfo.userName);
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        SuggetActivity screen = Robolectric.buildActivity(SuggetActivity.class).setup().get();
        // The count before sending is kept, so the test can show that the empty attempt adds
        // nothing.
        int kept = server.me.suggestions.size();
        screen.contactEditText.setText("13700000006");
        // Only the contact is filled in, so with no content the send is refused and the screen
        // stays open.
        screen.suggestButton.performClick();
        StartLauncher.idle(1);
        assertEquals(kept, server.me.suggestions.size());
        assertFalse(screen.isFinishing());

        screen.contentEditText.setText("Please add more cities");
        screen.suggestButton.performClick();
        StartLauncher.idle(2);
        // The new suggestion is the last one in the server's list.
        Map<String, String> sent = server.me.suggestions.get(server.me.suggestions.size() - 1);
        assertEquals("Please add more cities", sent.get("content"));
        assertEquals("13700000006", sent.get("userName"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWeChatAccountIsSavedForTheMember() throws Exception {
        AlterWxActivity screen = Robolectric.buildActivity(AlterWxActivity.class).setup().get();
        screen.editText.setText("13700000008");
        // The box is checked before saving, and the save is the title bar's right icon.
        screen.checkImage.setChecked(true);
        screen.titleBar.getIvRight().performClick();
        StartLauncher.idle(2);
        assertEquals("13700000008", me.get("wx"));
        assertEquals("13700000008", LoginUserInfo.getUserInfo().userinfo.wx);
    }

    /**
     * Native graphics mode is set for this test so text is really measured, which makes the
     * title's bounds and ellipsis meaningful.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleBarsKeepTheirWordsClearOnANarrowScreen() throws Exception {
        for (RenveFenActivity screen : new RenveFenActivity[]{
                Robolectric.buildActivity(WxExchangeCourseActivity.class).setup().get(),
                Robolectric.buildActivity(WXScanCodeActivity.class).setup().get()}) {
            TextView title = (TextView) screen.titleBar.findViewById(R.id.baselayout_tv_title);
            View right = screen.titleBar.getRightTextView();
            // The title must start at or after the left icon's right edge.
            assertTrue(title.getLeft() >= screen.titleBar.findViewById(R.id.baselayout_iv_left).getRight());
            // When the right text shows, the title must end before it; a hidden right text sets no
            // limit.
            assertTrue(!right.isShown() || title.getRight() <= right.getLeft());
            // The last line of the title must have no ellipsized characters, so the whole title
            // fits.
            assertEquals(0, title.getLayout().getEllipsisCount(title.getLineCount() - 1));
        }
        // The bind phone screen shows the base bar only, not its layout's own bar as well.
        BinDingPhoneActivity phone = Robolectric.buildActivity(BinDingPhoneActivity.class).setup().get();
        // The layout's own title bar must be hidden on this screen.
        assertFalse(phone.findViewById(R.id.activity_title_bar_layout).isShown());
    }

    /** Another member with a QQ, a WeChat account and a phone, whose page the route opens. */
    private UserPagerActivity openHerPage() throws Exception {
        // Her user name is set to a phone number so the phone row has a value to show.
        Map<String, Object> her = member("Lily", 2);
        her.put("userName", "13700000007");
        her.put("qq", "123456");
        her.put("wx", "lily_wx");
        her.put("loginTime", "2024-05-01 20:00:00");
        // Opens the page through its route as the app does, and checks that the intent names the
        // page before starting it.
        UserPagerActivity.startUserPager(RuntimeEnvironment.getApplication(), (String) her.get("userId"), null);
        Intent route = StartLauncher.nextStarted(2);
        assertEquals(UserPagerActivity.class.getName(), route.getComponent().getClassName());
        UserPagerActivity page = (UserPagerActivity) StartLauncher.start(route);
        StartLauncher.idle(2);
        assertEquals("Lily", page.userNameText.getText().toString());
        return page;
    }

    @Test
    public void anotherMembersPageKeepsHisContactRowsClosedWithoutVip() throws Exception {
        UserPagerActivity page = openHerPage();
        // Without VIP, all three contact rows and the online time show the same closed text.
        String closed = page.getString(R.string.user_page_click_see);
        assertEquals(closed, page.qqText.getText().toString());
        assertEquals(closed, page.wxText.getText().toString());
        assertEquals(closed, page.phoneText.getText().toString());
        assertEquals(closed, page.onlineTimeText.getText().toString());

        // Tapping a closed row sends a non-VIP to the VIP screen.
        page.qqText.performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVipSeesAnotherMembersContactRows() throws Exception {
        // Grants VIP on the server until a far date, then reloads the local VIP store.
        server.me.grantVip((String) me.get("userId"), 1001, "2099-01-01 00:00:00");
        VipManager.getInstance().loadStore();
        // The VIP state may not hold right after loadStore, so the test idles up to ten times
        // until it does, then asserts it.
        for (int i = 0; i < 10 && !VipManager.getInstance().isVip(); i++) {
            StartLauncher.idle(1);
        }
        assertTrue(VipManager.getInstance().isVip());
        UserPagerActivity page = openHerPage();
        assertEquals("123456", page.qqText.getText().toString());
        assertEquals("lily_wx", page.wxText.getText().toString());
        assertEquals("13700000007", page.phoneText.getText().toString());
    }

    @Test
    public void herPartnerConditionsFoldAndUnfoldWithTheirBox() throws Exception {
        UserPagerActivity page = openHerPage();
        // The first click folds the conditions away and the second shows them again.
        page.chooseInfoCheckBox.performClick();
        assertEquals(View.GONE, page.chooseConditionLayout.getVisibility());
        page.chooseInfoCheckBox.performClick();
        assertEquals(View.VISIBLE, page.chooseConditionLayout.getVisibility());
    }

    @Test
    public void theLoginRecordShowsLastMonthsLongestRun() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Logins fall on the 3rd, 4th and 10th of last month, so the longest run is 2 days (the
        // 3rd and 4th). Today's login falls in this month and must not join last month's run.
        String month = new SimpleDateFormat("yyyy-MM-").format(lastMonth.getTime());
        String userId = (String) me.get("userId");
        server.mine.loggedIn(userId, month + "03");
        server.mine.loggedIn(userId, month + "04");
        server.mine.loggedIn(userId, month + "10");
        server.mine.loggedIn(userId, new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));

        LoginRecordActivity screen = Robolectric.buildActivity(LoginRecordActivity.class).setup().get();
        StartLauncher.idle(2);

        assertEquals("上个月最多连续登录2天", ((android.widget.TextView) screen.findViewById(R.id.alr_countday_tv)).getText().toString());
    }

    @Test
    public void aRecordedVoiceIsUploaded() throws Exception {
        // Audio permission is granted first so the screen's permission check passes before
        // recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingVoiceActivity screen = Robolectric.buildActivity(RecordingVoiceActivity.class).setup().get();
        StartLauncher.idle(1);

        // A long press starts recording.
        screen.recordingImage.performLongClick();
        // The recorder writes nothing here: the recording is 3200 bytes put in its file.
        Field presenterField = RecordingVoiceActivity.class.getDeclaredField("presenter");
        presenterField.setAccessible(true);
        Object presenter = presenterField.get(screen);
        Field recorderField = presenter.getClass().getDeclaredField("recorder");
        recorderField.setAccessible(true);
        Object recorder = recorderField.get(presenter);
        Field fileField = recorder.getClass().getDeclaredField("file");
        fileField.setAccessible(true);
        File file = (File) fileField.get(recorder);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[3200]);
        out.close();
        StartLauncher.idle(2);
        long now = SystemClock.uptimeMillis();
        // Lifting the finger ends recording; the status then shows the length the screen found,
        // expected to be 2 seconds.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(screen.getString(R.string.voice_recorded, 2), screen.recordStatusText.getText().toString());

        screen.submitRecordText.performClick();
        StartLauncher.idle(3);

        // The upload is looked up by the member's id; its url must end with the recorded file's
        // name and its length must be 2.
        JSONObject voice = server.mine.voices.get(me.get("userId"));
        assertNotNull(voice);
        assertTrue(voice.getString("url").endsWith(file.getName()));
        assertEquals(2, voice.getIntValue("timeLength"));
        // After the upload, the status text goes back to its state text.
        assertEquals(screen.getString(R.string.state_tv), screen.recordStatusText.getText().toString());
    }

    @Test
    public void aVideoTakeThatRunsToTheTimeLimitIsKept() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // One back-facing camera and a low-quality camcorder profile for it are registered, so the
        // screen has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_LOW, 2, 2, 176, 144, 15, 64000, 3, 12200, 8000, 1));
        RecorderVideoActivity screen = Robolectric.buildActivity(RecorderVideoActivity.class).setup().get();
        StartLauncher.idle(1);

        // A long press starts the take.
        screen.roundBgImage.performLongClick();
        // Running the main looper 31 seconds ahead passes the limit, and the status shows the 30
        // seconds the take was kept at.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);

        assertEquals(screen.getString(R.string.video_recorded, 30), screen.statusText.getText().toString());
    }
}
