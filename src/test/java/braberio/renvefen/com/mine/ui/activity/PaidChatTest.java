/*
 * Walks one member through opening paid chat on the replacement server, and each screen is built
 * from the Intent the previous one started, so the steps must run in this order. The conditions
 * screen first shows 10% and refuses. After more profile fields, an avatar, an album photo and a
 * phone-like user name are put on the server, the resumed screen shows 100%. It still refuses
 * until the agreement row is checked, and only then starts the release screen. There a price of
 * 500 is refused and 30 is stored as the member's chatting, which the chatting screen then shows
 * as open.
 */
package braberio.renvefen.com.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.AppServer;

/**
 * Paid chat against the replacement server: opened only after its conditions and the service
 * agreement, published at a price within the server's range, then shown with that price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class PaidChatTest {

    /**
     * Set once for the class; the test writes users, photos and the wallet straight into it.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    @Test
    public void paidChatOpensAfterItsConditionsAndKeepsItsPrice() throws Exception {
        Map<String, Object> me = new HashMap<String, Object>();
        me.put("userId", "940001");
        me.put("userName", "u940001");
        me.put("password", "pw");
        me.put("nickName", "Me");
        // Only identity, password and nickname are sent at first, which is what the conditions
        // screen reports as 10% below.
        server.putUser(me);
        LoginInfo login = new LoginInfo();
        login.userId = "940001";
        login.userName = "u940001";
        login.password = "pw";
        login.sessionId = "s940001";
        // The local login carries the same id as the server user, so the screens' requests are
        // made as 940001.
        LoginUserInfo.saveUser(login);

        OpenChattingActivity intro = Robolectric.buildActivity(OpenChattingActivity.class).setup().get();
        intro.findViewById(R.id.to_open_chatting).performClick();
        // Built from the Intent that the intro's click started, so the conditions screen gets
        // whatever that click put in it.
        ActivityController<OpenChattingConditionActivity> controller =
                Robolectric.buildActivity(OpenChattingConditionActivity.class, StartLauncher.nextStarted(1)).setup();
        OpenChattingConditionActivity conditions = controller.get();
        StartLauncher.idle(2);
        assertEquals("10%", conditions.datePercent.getText().toString());
        conditions.chattingText.performClick();
        assertEquals(conditions.getString(R.string.mine_chatting_conditions_tips), ShadowToast.getTextOfLatestToast());
        // The refused click must start no screen.
        assertNull(StartLauncher.nextStarted(1));

        // The member completes his profile, avatar, album and phone; coming back checks again.
        for (String field : new String[]{"age", "height", "weight", "educationLevel", "profession", "wageMin", "marriageStatus", "hasRoom", "hasCar"}) {
            me.put(field, 2);
        }
        me.put("photoUrl", server.getHttpUrl() + "files/me.png");
        me.put("userName", "13800000002");
        server.photos.addPhoto("940001", server.getHttpUrl() + "files/album.png");
        // Pausing and resuming the same controller makes the screen check the conditions again
        // without building a new one; the 100% below comes from that second check.
        controller.pause().resume();
        StartLauncher.idle(2);
        assertEquals("100%", conditions.datePercent.getText().toString());
        conditions.chattingText.performClick();
        assertEquals(conditions.getString(R.string.mine_chatting_agree_tips), ShadowToast.getTextOfLatestToast());
        // Checks the service agreement row; only after this does the same click lead on to the
        // release screen.
        conditions.findViewById(R.id.open_chatting_check_rl).performClick();
        conditions.chattingText.performClick();
        Intent next = StartLauncher.nextStarted(1);
        assertEquals(MineReleaseChattingActivity.class.getName(), next.getComponent().getClassName());

        MineReleaseChattingActivity release = Robolectric.buildActivity(MineReleaseChattingActivity.class, next).setup().get();
        StartLauncher.idle(2);
        EditText price = release.priceEditText;
        price.setText("500");
        release.findViewById(R.id.release_chatting_tv).performClick();
        // 500 lies above the 100 maximum, so nothing is published and the allowed range is shown
        // instead.
        assertEquals("Price: 10 to 100 diamonds a minute", ShadowToast.getTextOfLatestToast());
        price.setText("30");
        StartLauncher.idle(1);
        release.findViewById(R.id.release_chatting_tv).performClick();
        StartLauncher.idle(2);
        // The published chatting is read from the server's wallet by user id: price 30 as typed,
        // status 1.
        JSONObject chatting = server.wallet.chattings.get("940001");
        assertEquals(30, chatting.getIntValue("price"));
        assertEquals(1, chatting.getIntValue("status"));

        next = StartLauncher.nextStarted(1);
        assertEquals(MineChattingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MineChattingActivity> mine = Robolectric.buildActivity(MineChattingActivity.class, next).setup();
        StartLauncher.idle(2);
        // The stored status 1 is shown as Open, next to the price per minute.
        assertEquals("30 diamonds a minute", mine.get().priceTv.getText().toString());
        assertEquals("Open", mine.get().statusTv.getText().toString());
        // Both controllers are destroyed so that their screens do not outlive the test.
        mine.destroy();
        controller.destroy();
    }
}
