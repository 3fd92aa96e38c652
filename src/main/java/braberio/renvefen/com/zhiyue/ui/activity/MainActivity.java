/*
 * Main tabbed screen. onCreate builds a MainHelper, sets up tabs from the helper's labels and
 * fragments, registers on the default EventBus, starts the sync and background managers, and
 * schedules a delayed task. Message events are passed on as NewMessageEvent while the inbox tab is
 * current and shown as notifications otherwise; MessageRefreshEvent re-queries the unread count. A
 * double back press tears down the IM connection and process, releases caches and exits.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TabHost;

import com.renvefen.braberio.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.event.MessageRefreshEvent;
import braberio.renvefen.com.framework.event.NewMessageEvent;
import braberio.renvefen.com.framework.tabhost.TabHostManager;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.utils.NotificationUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.zhiyue.helper.MainHelper;
import braberio.renvefen.com.zhiyue.imcore.manager.ImCacheManager;
import braberio.renvefen.com.zhiyue.main.ZYApplication;

public class MainActivity extends RenveFenActivity {

    /**
     * Null until applyCurrentPath defaults it to "/homeyue"; onMessageEvent calls equals on it
     * directly.
     */
    String currentPath;

    /**
     * Starting at 0 makes the first back press always show the toast, because the current time
     * minus 0 far exceeds 1700.
     */
    private long lastBackPressTime = 0;

    public TabHostManager tabManager;

    MainHelper imHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before initTabs, which asks it for tab labels and fragments.
        imHelper = new MainHelper(this);
        imHelper.init();
        setContentView(R.layout.l);
        initTabs(savedInstanceState);
        titleBar.setCustomTitleBar(-1);
        // Registered here and unregistered in onDestroy, so events are received for the whole life
        // of the activity.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        imHelper.queryUnreadCount();
        imHelper.loadData();
        braberio.renvefen.com.framework.sync.SyncManager.getInstance().start();
        braberio.renvefen.com.framework.background.BackgroundTaskManager.getInstance().start();
        imHelper.onCreateFinished();
        // A Handler created on the main thread runs DelayedStartTask on that thread about 1000 ms
        // later.
        new Handler().postDelayed(new DelayedStartTask(this), 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The constant comes first, so a null currentPath simply fails the test instead of
        // throwing.
        if("/inbox".equals(currentPath)){
            imHelper.refreshInbox();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void initTabs(Bundle savedInstanceState) {
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabManager = new TabHostManager(this, tabHost, getSupportFragmentManager());
        tabManager.setupTabs(imHelper.getTabLabels(), imHelper.getTabFragments());
        applyCurrentPath();
        tabManager.setOnTabChangeListener(new TabChangeListener(this));
    }

    private void applyCurrentPath() {
        if(StringUtils.isEmpty(currentPath)){
            currentPath="/homeyue";
        }
        tabManager.setCurrentTab(currentPath);
    }


    public void exitApp() {
        // Presses count as a pair only within 1700 ms. A first press at t shows the toast and
        // records t; a second at t+1200 gives 1200 ≤ 1700 and exits, while one at t+2000 shows the
        // toast again and resets the timestamp.
        if (System.currentTimeMillis() - lastBackPressTime > 1700) {
            ToastUtils.showToast(this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            try {
                ZYApplication.getInstance().disconnectImServer();
                // If the remote is null or getPid() fails, the exception is caught here, and the
                // cache clearing and System.exit below still run.
                android.os.Process.killProcess(ZYApplication.getInstance().getImRemote().getPid());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImCacheManager.getInstance().clear();
            braberio.renvefen.com.util.manager.ResourceManager.getInstance().release();
            System.exit(0);
        }
    }

    private void showMessageNotification(Message message) {
        if (message != null) {
            // A notification is shown only when the lookup returns both entries non-empty.
            String[] user = YSDaoMaster.getInstance().queryUserNickNameAndAvatarUrl(message.getFromId());
            if (user != null && !TextUtils.isEmpty(user[0]) && !TextUtils.isEmpty(user[1])) {
                // Only type strings "1001", "5001" and "5003" produce a notification; any other
                // type is ignored.
                if (message.getType().equals("1001")) {
                    NotificationUtils.showNotification(this, user[0], message.getText(), user[1], message.getFromId());
                } else if (message.getType().equals("5001")) {
                    NotificationUtils.showNotification(this, user[0], "收到一条图片消息", user[1], message.getFromId());
                } else if (message.getType().equals("5003")) {
                    NotificationUtils.showNotification(this, user[0], "收到一条语音消息", user[1], message.getFromId());
                }
            }
        }
    }

    /**
     * POSTING delivers on the poster's thread, which may not be the main thread. Priority 1 puts
     * this subscriber ahead of default-priority ones.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onMessageEvent(Message msg) {
        if(currentPath.equals("/inbox")){
            org.greenrobot.eventbus.EventBus.getDefault().post(new NewMessageEvent());
        }else {
            showMessageNotification(msg);
        }
    }

    /**
     * Delivered on the main thread, so the unread-count query is started from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageRefreshEvent event) {
        Log.d("RenveFenActivity", "get msg : QueryUnreadCountEvent");
        imHelper.queryUnreadCount();
    }
}
