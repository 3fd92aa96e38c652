/*
 * Checks the mine module's wallet and message screens against the shared replacement server, one
 * scenario per test. The scenarios are a diamond pack left unpaid at the pay counter, income
 * points exchanged for phone credit and a red packet, a VIP phone-credit benefit, deposit messages
 * added, edited and deleted, and received gifts listed. Before each test a new member is put on
 * the server and saved as the local login, so each test works as a member no other test has used.
 * Tests drive screens by clicks, let the app's pending work run through StartLauncher.idle, then
 * assert on both the screens and the server's records.
 */
package braberio.renvefen.com.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.PayCounterActivity;
import com.renvefen.gift.activity.BillExchangeActivity;
import com.renvefen.gift.activity.ExchangeRecordActivity;
import com.renvefen.gift.activity.WxRedExchangeActivity;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braberio.renvefen.com.httpclient.entity.ExchangeBaseInfo;
import server.AppServer;

/**
 * The mine module's money and messages against the replacement server: diamonds at the pay
 * counter, income exchanged for phone credit, deposit messages, gifts received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class WalletAndMessagesTest {

    /**
     * Static and only incremented, so every member this class puts on the server, across all its
     * tests, gets a fresh id counting up from 930001.
     */
    private static int nextId = 930001;
    private static AppServer server;
    /**
     * Id of the member signed in for the current test, set anew by signIn before each test.
     */
    private String me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    /**
     * Runs before each test; the saved login and the user info carry the same id and nickname, so
     * screens reading either one see the same member.
     */
    @Before
    public void signIn() {
        me = member("Me");
        LoginInfo login = new LoginInfo();
        login.userId = me;
        login.sessionId = "s" + me;
        login.userName = "u" + me;
        login.password = "pw";
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.userId = me;
        person.userinfo.nickName = "Me";
        LoginUserInfo.setUserInfo(person);
    }

    /**
     * Puts a member on the server with user name, password and session id derived from the next
     * id, and returns that id; the first call in a run gives 930001 with user name u930001 and
     * session s930001.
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

    /**
     * Builds the screen through create, start and resume, then lets the app's pending work run
     * before the caller inspects it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartLauncher.idle(2);
        return activity;
    }

    /** A finger's tap on the row at position of a list that hands taps to a RecyclerItemClickListener. */
    private static void tap(RecyclerView list, int position) {
        // The row must already be laid out: findViewByPosition returns null for a position that is
        // not on screen, and this line would then throw.
        View row = list.getLayoutManager().findViewByPosition(position);
        // Aims at the row's centre in the list's coordinates; a row at left 0 with width 720 gives
        // x = 360.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and, 50 ms later, an up at the same point make a tap, not a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aDiamondPackGoesToThePayCounterWhichLeavesItUnpaid() throws Exception {
        // The balance label starts at zero for this new member.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineDiamondActivity.class).putExtra("isFrom", "0");
        MineDiamondActivity screen = open(MineDiamondActivity.class, intent);
        assertEquals("0钻石", ((TextView) screen.findViewById(R.id.diamond_num_tv)).getText().toString());
        RecyclerView packs = (RecyclerView) screen.findViewById(R.id.diamond_pay_recyc);
        assertEquals(3, packs.getAdapter().getItemCount());
        assertTrue(StartLauncher.texts(screen).contains("60 diamonds"));

        // The first pack; its row takes performClick directly, unlike the lists that need tap.
        packs.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = StartLauncher.nextStarted(1);
        assertEquals(PayCounterActivity.class.getName(), next.getComponent().getClassName());
        PayCounterActivity counter = open(PayCounterActivity.class, next);
        assertEquals(counter.getString(R.string.mine_title_diamond), counter.orderTitleText.getText().toString());
        // The counter shows the pack's price, the same amount the server records below as 6.00.
        assertEquals("6.0元", counter.textToText.getText().toString());
        counter.payButton.performClick();
        // Cancelling the confirm dialog that the pay button opens is what leaves the order unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_cancel).performClick();
        StartLauncher.idle(3);

        List<JSONObject> orders = server.me.orders;
        // The last order in the server's list is taken as the one this test placed.
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(me, order.get("userId"));
        assertEquals("2001", order.get("goodId"));
        assertEquals("6.00", order.get("totalFee"));
        assertFalse(order.getBooleanValue("paid"));
        // The counter stays open after the cancel, and a newly opened diamond screen still shows a
        // zero balance.
        assertFalse(counter.isFinishing());
        screen = open(MineDiamondActivity.class, intent);
        assertEquals("0钻石", ((TextView) screen.findViewById(R.id.diamond_num_tv)).getText().toString());
    }

    @Test
    public void incomeBuysPhoneCreditForAValidNumberOnly() throws Exception {
        // 5000 points wait to be exchanged; at the rate the assertions below imply, 100 points to
        // one yuan, this is the 50元 the bill screen lists.
        server.wallet.incomeOf(me).put("awaitCoupons", 5000L);
        MyIncomeActivity income = open(MyIncomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class));
        assertEquals("To exchange: 5000 points", income.exchangeCountText.getText().toString());
        income.findViewById(R.id.income_exchange_bill_ll).performClick();
        Intent next = StartLauncher.nextStarted(2);
        assertEquals(BillExchangeActivity.class.getName(), next.getComponent().getClassName());
        BillExchangeActivity bill = open(BillExchangeActivity.class, next);
        assertTrue(StartLauncher.texts(bill).contains("50元"));

        RecyclerView amounts = (RecyclerView) bill.findViewById(R.id.bill_recycler);
        // Position 1 is the 20-yuan option, as the stored record below shows.
        tap(amounts, 1);
        EditText phone = (EditText) bill.findViewById(R.id.phone_et);
        phone.setText("12345");
        bill.findViewById(R.id.wx_exchange_submit_tv).performClick();
        StartLauncher.idle(1);
        assertEquals(bill.getString(R.string.pls_correct_phone_number), ShadowToast.getTextOfLatestToast());
        // getOrDefault is used because the member has no exchange list until an exchange succeeds;
        // the bad number must leave it so.
        assertTrue(server.wallet.exchanges.getOrDefault(me, java.util.Collections.<JSONObject>emptyList()).isEmpty());

        phone.setText("13800000001");
        // With a valid number now, position 4 asks for more than the 5000 points held, so a dialog
        // refuses it and nothing is recorded.
        tap(amounts, 4);
        bill.findViewById(R.id.wx_exchange_submit_tv).performClick();
        StartLauncher.idle(2);
        assertEquals("Your income is not enough for this exchange",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        assertTrue(server.wallet.exchanges.getOrDefault(me, java.util.Collections.<JSONObject>emptyList()).isEmpty());

        // Back to 20 yuan: 2000 points are taken, leaving 3000, which the bill screen shows as
        // 30元.
        tap(amounts, 1);
        bill.findViewById(R.id.wx_exchange_submit_tv).performClick();
        StartLauncher.idle(2);
        JSONObject record = server.wallet.exchanges.get(me).get(0);
        assertEquals(20, record.getIntValue("totalFee"));
        assertEquals("13800000001", record.get("phoneMobile"));
        assertEquals(3000L, server.wallet.incomeOf(me).getLongValue("awaitCoupons"));
        assertEquals("30元", ((TextView) bill.findViewById(R.id.wx_exchange_allMoney_tv)).getText().toString());
        // The income screen, opened earlier and still alive, refreshes its count to the server's
        // new balance.
        StartLauncher.idle(1);
        assertEquals("To exchange: 3000 points", income.exchangeCountText.getText().toString());

        Dialog result = ShadowDialog.getLatestDialog();
        // Confirming the success dialog opens the exchange records, which list this one exchange.
        result.findViewById(R.id.confirm_dialog_confirm).performClick();
        next = StartLauncher.nextStarted(1);
        assertEquals(ExchangeRecordActivity.class.getName(), next.getComponent().getClassName());
        ExchangeRecordActivity records = open(ExchangeRecordActivity.class, next);
        assertEquals(1, records.recordRecycler.getAdapter().getItemCount());
        assertTrue(StartLauncher.texts(records).toString(), StartLauncher.texts(records).contains("Phone credit  20.0"));
    }

    @Test
    public void aLimitedRedPacketExchangeOpensNothingAndASmallOneIsRefused() throws Exception {
        server.wallet.incomeOf(me).put("awaitCoupons", 5000L);
        // Saved to the local config database before the income screen opens, so that screen
        // refuses the red-packet exchange with a toast and starts nothing.
        ConfigItem limit = new ConfigItem();
        limit.setParent("system_pm");
        limit.setEnumCode("wx_exchange_limited");
        limit.setEnumValue("1");
        DBManage.getInstance(RuntimeEnvironment.getApplication()).getmConfigItenDB().saveConfigItem(limit);
        MyIncomeActivity income = open(MyIncomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class));
        income.findViewById(R.id.income_exchange_wxred_ll).performClick();
        StartLauncher.idle(1);
        assertEquals(income.getString(R.string.mine_msg_wx_exchange_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(null, StartLauncher.nextStarted(1));

        // Opened directly, with an empty ExchangeBaseInfo, since the income screen would not start
        // it.
        Intent next = new Intent(RuntimeEnvironment.getApplication(), WxRedExchangeActivity.class)
                .putExtra("exchangeBaseInfo", new ExchangeBaseInfo());
        WxRedExchangeActivity wx = open(WxRedExchangeActivity.class, next);
        wx.inputEdit.setText("5");
        wx.submitButton.performClick();
        StartLauncher.idle(1);
        // 5 is under the minimum of 10 that the message names; the member still has no exchange
        // entry at all.
        assertEquals(wx.getString(R.string.gift_error_exchange_tips_tree, 10),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message)).getText().toString());
        assertEquals(null, server.wallet.exchanges.get(me));
    }

    @Test
    public void aVipPhoneCreditBenefitIsTakenToAValidNumberUntilItIsUsedUp() throws Exception {
        JSONObject benefit = new JSONObject();
        benefit.put("status", 1);
        benefit.put("createTime", "2026-11-01");
        benefit.put("months", 1);
        benefit.put("feeOneMoney", 20);
        // One unused benefit, status 1, worth 20. The assertion below reads this same object after
        // the exchange and expects status 2.
        server.wallet.vipFees.put(me, new java.util.concurrent.CopyOnWriteArrayList<JSONObject>(java.util.Arrays.asList(benefit)));
        NewExchangeFeeTransitionActivity overview = open(NewExchangeFeeTransitionActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewExchangeFeeTransitionActivity.class));
        overview.exchangeText.performClick();
        Intent next = StartLauncher.nextStarted(1);
        NewExchangeFeeActivity screen = open(NewExchangeFeeActivity.class, next);
        // Four digits are refused with the wrong-number toast.
        screen.numberEditText.setText("1380");
        screen.findViewById(R.id.anef_exchange_bt).performClick();
        assertEquals(screen.getString(R.string.pls_correct_phone_number), ShadowToast.getTextOfLatestToast());
        screen.numberEditText.setText("13800000003");
        screen.findViewById(R.id.anef_exchange_bt).performClick();
        StartLauncher.idle(2);
        // The bottom layout shows one result view, and the benefit's status is now 2, used.
        assertEquals(View.VISIBLE, screen.bottomOutLayout.getVisibility());
        assertEquals(1, screen.bottomOutLayout.getChildCount());
        assertEquals(2, benefit.getIntValue("status"));

        // A fresh overview finds no benefit left, labels its button so, and tapping it only
        // toasts.
        overview = open(NewExchangeFeeTransitionActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewExchangeFeeTransitionActivity.class));
        assertEquals("No phone credit to take", overview.statusButton.getText().toString());
        overview.exchangeText.performClick();
        assertEquals("No phone credit to take", ShadowToast.getTextOfLatestToast());
        assertEquals(null, StartLauncher.nextStarted(1));
    }

    @Test
    public void depositMessagesAreAddedChangedAndDeleted() throws Exception {
        ActivityController<DepositManageActivity> manage = Robolectric.buildActivity(DepositManageActivity.class).setup();
        DepositManageActivity screen = manage.get();
        ((android.widget.CompoundButton) screen.findViewById(R.id.deposit_msg_sb)).setChecked(true);
        StartLauncher.idle(1);
        for (String text : new String[]{"Hello there", "Nice to meet you"}) {
            addText(screen, text);
        }
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.deposit_msg_recyc);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(StartLauncher.texts(screen).contains("Nice to meet you"));

        screen.findViewById(R.id.deposit_msg_edit_tv).performClick();
        StartLauncher.idle(1);
        // Edit mode: position 0 is Hello there, the first one added; confirming opens the editor
        // filled with its text.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.deposit_edit_status_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Intent edit = StartLauncher.nextStarted(1);
        DepositEditActivity editor = open(DepositEditActivity.class, edit);
        EditText text = (EditText) editor.findViewById(R.id.deposit_text_et);
        assertEquals("Hello there", text.getText().toString());
        text.setText("Hello again");
        editor.findViewById(R.id.deposit_submit_tv).performClick();
        StartLauncher.idle(2);
        // Submitting closes the editor, and the list screen beneath it shows the new text without
        // being reopened.
        assertTrue(editor.isFinishing());
        assertTrue(StartLauncher.texts(screen).contains("Hello again"));

        screen.findViewById(R.id.deposit_msg_delete).performClick();
        StartLauncher.idle(1);
        // Delete mode: position 1 is Nice to meet you; after confirming, the list and the server
        // both keep only the edited message.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.deposit_edit_status_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        StartLauncher.idle(2);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, server.wallet.deposits.get(me).size());
        assertEquals("Hello again", server.wallet.deposits.get(me).get(0).get("content"));
        manage.destroy();
    }

    @Test
    public void aTextMessageTypedAfterTheEditorTurnsIsSaved() throws Exception {
        // The Intent that start sends is taken and used to build the editor.
        DepositEditActivity.start(RuntimeEnvironment.getApplication(), 0, 0);
        ActivityController<DepositEditActivity> editor =
                Robolectric.buildActivity(DepositEditActivity.class, StartLauncher.nextStarted(1)).setup();
        // recreate destroys and rebuilds the activity as a configuration change does; text typed
        // into the new instance must still be submitted and saved.
        editor.recreate();
        StartLauncher.idle(1);
        ((EditText) editor.get().findViewById(R.id.deposit_text_et)).setText("Turned");
        editor.get().findViewById(R.id.deposit_submit_tv).performClick();
        StartLauncher.idle(2);
        assertEquals("Turned", server.wallet.deposits.get(me).get(0).get("content"));
    }

    @Test
    public void fiveMessagesCloseTheAddBarAndAGiftRequestNeedsAnApprovedAvatar() throws Exception {
        // Five text messages are saved straight to the server, each answered with code 200, so the
        // screen opens already at its limit.
        for (int i = 1; i <= 5; i++) {
            Map<String, String> msg = new HashMap<String, String>();
            msg.put("p2", me);
            msg.put("depositId", "0");
            msg.put("msgType", "1001");
            msg.put("content", "Hi " + i);
            assertEquals(200, server.wallet.saveDeposit(me, msg).getIntValue("code"));
        }
        ActivityController<DepositManageActivity> manage = Robolectric.buildActivity(DepositManageActivity.class).setup();
        DepositManageActivity screen = manage.get();
        ((android.widget.CompoundButton) screen.findViewById(R.id.deposit_msg_sb)).setChecked(true);
        StartLauncher.idle(2);
        // At five messages the limit row shows and the add bar is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.deposit_msg_max_rl).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.add_bottom_ll).getVisibility());

        // Deleting one, by the id of the first stored message, brings the add bar back.
        screen.deleteMsg(((Number) server.wallet.deposits.get(me).get(0).get("id")).longValue());
        StartLauncher.idle(2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_bottom_ll).getVisibility());
        screen.findViewById(R.id.add_msg_ll).performClick();
        // The add menu's gift entry is refused for want of an approved avatar; neither signIn nor
        // member sets a photo.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.action_menu_gift).performClick();
        assertEquals("上传头像并通过审核，即可设置求礼物消息",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message)).getText().toString());
        manage.destroy();
    }

    /** Adds a text message through the menu and the editor, back on the list screen. */
    private void addText(DepositManageActivity screen, String content) throws Exception {
        screen.findViewById(R.id.add_msg_ll).performClick();
        // The add menu opens as a popup window, read here as the application's latest one.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.action_menu_text).performClick();
        // The editor is built from the Intent that the menu item started.
        DepositEditActivity editor = open(DepositEditActivity.class, StartLauncher.nextStarted(1));
        ((EditText) editor.findViewById(R.id.deposit_text_et)).setText(content);
        editor.findViewById(R.id.deposit_submit_tv).performClick();
        // After submit the caller is back on the list screen, where the new text is expected.
        StartLauncher.idle(2);
    }

    @Test
    public void receivedGiftsAreListed() throws Exception {
        // Ann gives this member three of gift 1001, and this member gives Bea one of 1002. Only
        // the first is received, so the list below has a single row.
        server.wallet.giveGift(member("Ann"), me, 1001, 3);
        server.wallet.giveGift(me, member("Bea"), 1002, 1);
        ActivityController<MineGiftActivity> controller = Robolectric.buildActivity(MineGiftActivity.class).setup();
        StartLauncher.idle(2);
        ListView received = (ListView) controller.get().findViewById(R.id.gift_records_lv);
        assertEquals(1, received.getAdapter().getCount());
        assertTrue(StartLauncher.texts(controller.get()).contains("Ann: Rose × 3"));
        controller.destroy();
    }
}
