/*
 * Application that runs its setup only when initEventBusCheck() passes. In that case it stores
 * itself as the static instance and initializes context holders, routing, the HTTP uploader, image
 * loading, app info, startup work, an event bus builder and analytics. It also fronts the IM core:
 * it can bind IMCoreService, and it passes connect, disconnect and send calls to the ImCoreRemote
 * held in imRemote. The disconnect and send methods do nothing while imRemote is null, and they
 * print and swallow RemoteException so callers never see remote failures.
 */
package braberio.renvefen.com.zhiyue.main;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import com.renvefen.braberio.common.ChannelData;
import com.renvefen.braberio.startup.StartupInitializer;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import braberio.renvefen.com.framework.data.AppInfoManager;
import braberio.renvefen.com.framework.utils.AppInfoUtils;
import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;
import braberio.renvefen.com.httpclient.HttpUploader;
import braberio.renvefen.com.httpclient.cookie.AppCookieJar;
import braberio.renvefen.com.imageloader.image.ImageLoaderManager;
import braberio.renvefen.com.util.AppInitChecker;
import braberio.renvefen.com.util.ContextHolder;
import braberio.renvefen.com.util.ContextRegistry;
import braberio.renvefen.com.zhiyue.ImCoreRemote;
import braberio.renvefen.com.zhiyue.imcore.manager.ImCacheManager;
import braberio.renvefen.com.zhiyue.imcore.service.IMCoreService;

/**
 * Application，作为连接IM核心服务的桥梁
 */
public class ZYApplication extends RenveFenApplication {

    /**
     * Assigned only inside the process check in onCreate, so getInstance() returns null in any
     * process where that check fails.
     */
    private static ZYApplication instance;
    /**
     * Package-visible and never assigned in this class, so it stays null until set from outside.
     * Every method here that uses it, except the connect task, checks it first.
     */
    ImCoreRemote imRemote;
    private ServiceConnection imServiceConnection;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ZYApplication", "ZYApplication onCreate: pid: " + android.os.Process.myPid() + "Appliction: " + this.toString());
        // 仅在主进程中初始化
        if(initEventBusCheck()){
            Log.d("ZYApplication", "start in Main UI Process init somethings");
            instance = this;
            // Context holders are set up only when AppInitChecker allows it; the rest of the setup
            // below runs regardless within this branch.
            if(AppInitChecker.shouldInit(this)){
                ContextHolder.getInstance().init(this);
                ContextRegistry.getInstance().init(this);
            }
            braberio.renvefen.com.framework.uriprotocol.UriRouter.getInstance().init(this);
            // Connect and read timeouts are both 10000 ms, i.e. 10 seconds, and cookies go through
            // AppCookieJar.
            HttpUploader.init(new OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).cookieJar(new AppCookieJar()).build());
            ImageLoaderManager.getInstance().init(this);
            AppInfoManager.getInstance().setAppInfo(AppInfoUtils.getAppInfo(this));
            StartupInitializer.init();
            initEventBus();
            initAnalytics();
        }
    }

    /**
     * The connection object is created once and reused, so repeated calls bind with the same
     * ServiceConnection. BIND_AUTO_CREATE starts IMCoreService if it is not already running.
     */
    public void bindImService(){
        if(imServiceConnection==null)
            imServiceConnection = new ImServiceConnection(this);
        bindService(new Intent(this,IMCoreService.class), imServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public ImCoreRemote getImRemote() {
        return imRemote;
    }

    public static ZYApplication getInstance() {
        return instance;
    }

    /**
     * 连接IM服务器
     * @param userId
     * @param localToken
     */
    @Override
    public void connectImServer(String userId, String localToken) {
        // Each call starts its own thread, so callers such as the network-change receiver never
        // block, but repeated calls run their connect tasks independently.
        new Thread(new ConnectImServerTask(this, userId, localToken)).start();
    }

    /**
     * 断开IM服务器连接
     */
    @Override
    public void disconnectImServer() {
        // Without a remote, there is nothing to disconnect and the call is a no-op.
        if (imRemote == null) {
            return;
        }
        try {
            imRemote.disconnect();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提供文本消息发送功能
     * @param fromId fromId
     * @param toId toId
     * @param text text
     * @param type msgtype
     * @param sendType send flag
     */
    @Override
    public void sendMessage(String fromId, String toId, String text, int type, int sendType) {
        // Sending is silently skipped when the remote is absent, and no error is reported to the
        // caller.
        if (imRemote != null) {
            try {
                imRemote.sendTxtMessage(fromId, toId, text, type, sendType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendMediaMessage(String fromId, String toId, long mediaId, String mediaMD5,
                                 String mediaSuffix, int mediaType, int sendType)
    {
        if (imRemote != null) {
            try {
                imRemote.sendMediaMessage(fromId, toId, mediaId, mediaMD5, mediaSuffix, mediaType, sendType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提供定时消息发送
     * @param fromId fromId
     * @param toId toId
     * @param timevalued timevalued
     * @param expiredat expiredat
     * @param text text
     * @param keyword keyword
     * @param type type
     * @param sendType sendType
     */
    @Override
    public void sendTimedMessage(String fromId, String toId, long timevalued, long expiredat, String text, String keyword, int type, int sendType) {
        if (imRemote != null) {
            try {
                // Timed messages are sent through the remote's sendGroupMessage, passing the time
                // value, expiry and keyword along with the text.
                imRemote.sendGroupMessage(fromId, toId, timevalued, expiredat, text, keyword, type, sendType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearImCache() {
        ImCacheManager.getInstance().clear();
    }

    private void initEventBus(){
        org.greenrobot.eventbus.EventBus.builder().throwSubscriberException(false).build();
    }

    private void initAnalytics() {
        // The channel id passed to analytics comes from ChannelData for this context.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), "YOUR_UMENG_APP_KEY", ChannelData.getAppChannelId(this)));
    }

}
