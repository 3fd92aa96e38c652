/*
 * Drives the Me tab's screens under Robolectric against the AppServer that StartLauncher starts,
 * seeding its state straight through server.me before building each screen. The @Before method
 * creates a fresh member for every test, stores a matching login on the device and empties the VIP
 * store, so each test begins signed in without VIP. The two pay tests share payForTheFirstOffer,
 * which walks from the monthly VIP list to the pay counter and through its confirm dialog, and
 * lastOrder, which checks the order the server recorded last.
 */
package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.vip.VipManager;
import com.renvefen.braberio.web.WebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braberio.renvefen.com.httpclient.entity.VipInfo;
import server.AppServer;

/**
 * The Me tab's screens against the replacement server: visitors, the VIP offers, the pay counter
 * with the Alipay stand-in, feedback. Shares the account tests' sandbox and server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class MeScreensTest {

    private static int nextId = 910001;
    /**
     * Set once in startServer and used by every test to seed and read server state.
     */
    private static AppServer server;
    private String me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    /** A member of the server, signed in on the device, with no VIP. */
    @Before
    public void signIn() {
        // The login is saved straight into LoginUserInfo, skipping the login screen; its
        // sessionId, s plus the id, matches the one member stores for the account on the server.
        me = member("Me");
        LoginInfo login = new LoginInfo();
        login.userId = me;
        login.sessionId = "s" + me;
        login.userName = "u" + me;
        login.password = "pw";
        LoginUserInfo.saveUser(login);
        // clearStore leaves VipManager with no package, which the VIP and pay tests assume at
        // their start.
        VipManager.getInstance().clearStore();
    }

    /**
     * Unlike member in the other test classes, this one also stores a sessionId and sets no sex.
     */
    private String member(String nickName) {
        Map<String, Object> user = new HashMap<String, Object>();
        String userId = String.valueOf(nextId++);
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("nickName", nickName);
        user.put("sessionId", "s" + userId);
        server.putUser(user);
        return userId;
    }

    @Test
    public void visitorsTeaserShowsTheCountAndLeadsToTheVipPage() throws Exception {
        // Two visits from two new members give a visitor count of 2.
        server.me.visit(member("Ann"), me);
        server.me.visit(member("Bea"), me);
        VisitorDefulteActivity screen = Robolectric.buildActivity(VisitorDefulteActivity.class).setup().get();
        StartLauncher.idle(2);
        assertEquals("2", ((TextView) screen.findViewById(R.id.focusI_visitor_count)).getText().toString());

        screen.findViewById(R.id.focusI_openVip).performClick();
        Intent next = StartLauncher.nextStarted(1);
        assertEquals(VipMonthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void followingListShowsWhomIFollow() throws Exception {
        // Follows are added in order, and the list's first row is the first member followed.
        server.me.follow(me, member("Cara"));
        server.me.follow(me, member("Dina"));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PersonFocusActivity.class)
                .putExtra("FOCUS_PAGER_DATA", 1);
        PersonFocusActivity screen = Robolectric.buildActivity(PersonFocusActivity.class, intent).setup().get();
        StartLauncher.idle(2);
        ListView list = (ListView) screen.findViewById(R.id.perdon_focus_listView);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Cara", ((TextView) row.findViewById(R.id.textView25)).getText().toString());
    }

    @Test
    public void withNoOneFollowedTheEmptyStateShowsAndLeadsBackToTheMembers() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PersonFocusActivity.class)
                .putExtra("FOCUS_PAGER_DATA", 1);
        PersonFocusActivity screen = Robolectric.buildActivity(PersonFocusActivity.class, intent).setup().get();
        StartLauncher.idle(2);
        // getGlobalVisibleRect is true only when some of the button is on screen, which proves the
        // empty state is shown.
        assertTrue(screen.actionButton.getGlobalVisibleRect(new Rect()));
        assertEquals(screen.getString(R.string.focus_btu_text), screen.actionButton.getText().toString());
        screen.actionButton.performClick();
        // The empty-state button just finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theVipPageShowsTheHeldPackageAndLeadsToTheOffers() throws Exception {
        OpenVipActivity screen = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        // Without VIP, isVipText is visible.
        assertEquals(android.view.View.VISIBLE, screen.isVipText.getVisibility());

        // The grant goes to the server and loadStore pulls it into VipManager; the screen is built
        // again so its setup sees the package, showing vip_package_over_time with the end date and
        // hiding isVipText.
        server.me.grantVip(me, 1001, "2027-01-31");
        VipManager.getInstance().loadStore();
        StartLauncher.idle(2);
        screen = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        assertEquals(screen.getString(R.string.vip_package_over_time) + "2027-01-31",
                screen.vipPackageText.getText().toString());
        assertEquals(android.view.View.GONE, screen.isVipText.getVisibility());
        screen.vipMonthlyLayout.performClick();
        assertEquals(VipMonthActivity.class.getName(), StartLauncher.nextStarted(1).getComponent().getClassName());
    }

    @Test
    public void theVipPageRowsKeepTheirLabelsAndOpenThePackagesAndOrders() throws Exception {
        // One order holding only this member's userId yields the label 1 orders to pay.
        JSONObject unpaid = new JSONObject();
        unpaid.put("userId", me);
        server.me.orders.add(unpaid);
        OpenVipActivity screen = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        StartLauncher.idle(2);
        List<String> texts = StartLauncher.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Monthly VIP", "Message package", "My orders", "1 orders to pay")));

        screen.messageMonthlyLayout.performClick();
        assertEquals(MessageMonthActivity.class.getName(), StartLauncher.nextStarted(1).getComponent().getClassName());
        screen.orderMonthlyLayout.performClick();
        Intent orders = StartLauncher.nextStarted(1);
        assertEquals(WebActivity.class.getName(), orders.getComponent().getClassName());
        // My orders opens order.html in WebActivity.
        assertTrue(orders.getStringExtra("WEBVIEW_URL").endsWith("order.html"));
    }

    /** Opens the monthly VIP page, chooses its first offer and pays for it with Alipay. */
    private PayCounterActivity payForTheFirstOffer() throws Exception {
        VipMonthActivity vip = Robolectric.buildActivity(VipMonthActivity.class).setup().get();
        StartLauncher.idle(2);
        ListView offers = vip.payListView;
        // populateItems lays out the list's children, without which getChildAt(0) would have no
        // row to click.
        assertEquals(3, offers.getAdapter().getCount());
        shadowOf(offers).populateItems();
        offers.getChildAt(0).performClick();
        Intent next = StartLauncher.nextStarted(1);
        assertEquals(PayCounterActivity.class.getName(), next.getComponent().getClassName());
        // The chosen offer reaches the counter as the parcelable PAY_COUNTER_PARCEDATA, named 1
        // month.
        VipInfo offer = next.getParcelableExtra("PAY_COUNTER_PARCEDATA");
        assertEquals("1 month", offer.name);

        PayCounterActivity counter = Robolectric.buildActivity(PayCounterActivity.class, next).setup().get();
        StartLauncher.idle(2);
        assertEquals("1 month", counter.orderTitleText.getText().toString());
        // The pay methods show once, in the list of the server's methods.
        assertEquals(2, counter.payModeList.getAdapter().getCount());
        // The three separate pay layouts stay hidden while the list holds the server's two
        // methods.
        assertFalse(counter.aliPayLayout.isShown() || counter.weixinLayout.isShown() || counter.unionPayLayout.isShown());
        // The price shows as 30.0 followed by 元.
        assertEquals("30.0元", counter.textToText.getText().toString());
        counter.payButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog is closed with its cancel button; each caller checks what that leaves behind.
        confirm.findViewById(R.id.confirm_dialog_cancel).performClick();
        StartLauncher.idle(3);
        return counter;
    }

    private JSONObject lastOrder() {
        // The newest order is last in the server's list; it must belong to me and carry goodId
        // 1101 and payType 1.
        List<JSONObject> orders = server.me.orders;
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(me, order.get("userId"));
        assertEquals("1101", order.get("goodId"));
        assertEquals("1", order.get("payType"));
        return order;
    }

    @Test
    public void alipayAtTheCounterEndsCancelledAndTheVipStaysClosed() throws Exception {
        PayCounterActivity counter = payForTheFirstOffer();

        // With no answer set, the order stays unpaid, the dialog is gone, the counter stays open
        // and there is no VIP.
        assertFalse(lastOrder().getBooleanValue("paid"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(counter.isFinishing());
        assertFalse(VipManager.getInstance().isVip());
    }

    @Test
    public void aPaidAnswerSetByTheTestRunsTheSuccessPath() throws Exception {
        // With answer 9000 set the counter finishes, yet the order on the server stays unpaid and
        // no VIP is granted; finally clears the answer for later tests.
        PayTask.setAnswer("9000");
        try {
            PayCounterActivity counter = payForTheFirstOffer();

            assertTrue(counter.isFinishing());
            assertFalse(lastOrder().getBooleanValue("paid"));
            assertFalse(VipManager.getInstance().isVip());
        } finally {
            PayTask.setAnswer(null);
        }
    }

    @Test
    public void feedbackNeedsContentAndContactThenIsSent() throws Exception {
        SuggestActivity screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        TextView content = (TextView) screen.findViewById(R.id.editText1);
        TextView contact = (TextView) screen.findViewById(R.id.editText2);
        // Counting earlier suggestions first lets the test measure only its own.
        int before = server.me.suggestions.size();

        // Empty content is refused first; with content but no contact the second toast shows, and
        // nothing reaches the server.
        screen.findViewById(R.id.button1).performClick();
        assertEquals("请填写意见内容!", ShadowToast.getTextOfLatestToast());
        content.setText("More members nearby, please");
        screen.findViewById(R.id.button1).performClick();
        assertEquals("请填写联系方式!", ShadowToast.getTextOfLatestToast());
        StartLauncher.idle(1);
        assertEquals(before, server.me.suggestions.size());

        contact.setText("13800000009");
        screen.findViewById(R.id.button1).performClick();
        StartLauncher.idle(2);
        assertEquals(before + 1, server.me.suggestions.size());
        // The new suggestion sits at index before, and the contact typed in is sent in its
        // userName field.
        Map<String, String> sent = server.me.suggestions.get(before);
        assertEquals("More members nearby, please", sent.get("content"));
        assertEquals("13800000009", sent.get("userName"));
        assertEquals(screen.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
