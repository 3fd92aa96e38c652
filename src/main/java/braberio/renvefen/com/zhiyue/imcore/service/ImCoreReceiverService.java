/*
 * Started service that takes IM callback intents through onStartCommand and handles them one at a
 * time on a single background thread, each wrapped in an IntentTask together with this service.
 * handleCallback routes by the "cbtkey" extra. Type 3 parses "im_message_body" as a socket
 * Message, and handleMessageCallback picks a handler by "msgcbkey"; type 4 parses the same extra
 * as a database Message. Incoming chat messages are stored, the sender's recent-contact unread
 * count is raised, missing sender info is fetched over HTTP, voice messages are downloaded, and
 * results are posted to EventBus.
 */
package braberio.renvefen.com.zhiyue.imcore.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.cache.ContactCache;
import braberio.renvefen.com.framework.event.MessageRefreshEvent;
import braberio.renvefen.com.framework.event.MessageStatusEvent;
import braberio.renvefen.com.framework.http.HttpManager;
import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;
import braberio.renvefen.com.httpclient.HttpUploader;
import braberio.renvefen.com.httpclient.config.UrlConstants;
import braberio.renvefen.com.httpclient.config.UrlManager;
import braberio.renvefen.com.httpclient.parser.UserInfoParser;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.imsocket.client.util.DBMsgBuilder;

/**
 * ImCoreCallbackService to handle replies from the IM Service.
 */
public class ImCoreReceiverService extends Service {

    /**
     * A single-thread executor, so callbacks are handled in arrival order and never overlap each
     * other.
     */
    private ExecutorService executor = null;

    @Override
    public void onCreate() {
        Log.d("ImCoreCB", "onCreate");
        super.onCreate();
        // Android calls onCreate before any onStartCommand, so the executor exists before
        // dispatchIntent submits to it.
        ensureExecutor();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("ImCoreCB", "onBind");
        // Returning null means the service cannot be bound and can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("ImCoreCB", "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ImCoreCB", intent.toString());
        dispatchIntent(intent);
        // Asks Android to restart the service and redeliver its intents if the process is killed.
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * 初始化线程池
     */
    private void ensureExecutor(){
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    private void dispatchIntent(Intent intent){
        executor.submit(new IntentTask(this, intent));
    }

    private void handleCallback(Intent intent) {
        if (intent != null) {
            Log.d("ImCoreCB", "type: " + intent.getIntExtra("cbtkey", -1));
            // -1 is the fallback when the extra is missing; it matches no case and is ignored.
            int cbtype = intent.getIntExtra("cbtkey", -1);
            switch (cbtype) {
                case 1: {
                    int connkey = intent.getIntExtra("conncbkey", -1);
                    switch (connkey) {
                        default:
                            break;
                    }
                    break;
                }
                case 2: {
                    int loginkey = intent.getIntExtra("logincbkey", -1);
                    switch (loginkey) {
                        default:
                            break;
                    }
                    break;
                }
                case 3: {
                    handleMessageCallback(intent);
                    break;
                }
                case 4: {
                    String msg = intent.getStringExtra("im_message_body");
                    // Type 4 already carries a database Message, so it skips the DBMsgBuilder
                    // conversion.
                    handleDbMessage(JSON.parseObject(msg, Message.class));
                    break;
                }
            }
        }
    }


    private void handleMessageCallback(Intent intent){
        // The body is parsed with fastjson before the switch, so every sub-type, unmatched ones
        // included, parses it.
        int msgType = intent.getIntExtra("msgcbkey", -1);
        String msgBody = intent.getStringExtra("im_message_body");
        braberio.renvefen.com.imsocket.client.domain.Message message = JSON.parseObject(msgBody,
                braberio.renvefen.com.imsocket.client.domain.Message.class);
        switch (msgType) {
            case 1:
                handleNewMessage(message);
                break;
            case 2:
                onCmdMessageReceived(message);
                break;
            case 3:
                handleAckMessage(message);
                break;
            case 4:
                handleMessageList(message);
                break;
            case 5:
                onMessageHistory(message);
                break;
            case 6:
                onMessageHistoryExtra(message, null);
                break;
            case 7:
                onMessageDelete(message);
                break;
        }
    }

    private void handleAckMessage(braberio.renvefen.com.imsocket.client.domain.Message message) {
            Message smsg = DBMsgBuilder.dbMessageBuilder(message);
            // Marks the stored message, found by its id, with ack status 2 and the time carried by
            // the ack, then tells listeners through a MessageStatusEvent.
            YSDaoMaster.getInstance().updateMsgAck(smsg.getMsgId(), 2, smsg.getMsgTime());
            onMessageDeliveryAckReceived(smsg);
    }

    private void handleMessageList(braberio.renvefen.com.imsocket.client.domain.Message message) {
        ArrayList<Message> msgArr;
        // A batch arrives as one socket Message that DBMsgBuilder unpacks; a null or empty result
        // ends handling with no events.
        msgArr = DBMsgBuilder.dbListMessageBuilder(message);
        if (msgArr == null || msgArr.size() == 0) {
            return;
        }

        for (Message dbmsg : msgArr) {
            // Each message in the batch takes the same path as a single message in
            // handleNewMessage.
            dbmsg.setMsgType(7);
            YSDaoMaster.getInstance().insertOrReplace(dbmsg);

            // The unread count is read before this message is counted, then stored plus one: a
            // sender with 2 unread gets a recent-contact row with 3.
            int notReadCount = YSDaoMaster.getInstance().queryUnreadCountFromRecentCantact(dbmsg.getFromId());
            YSDaoMaster.getInstance().insertOrReplace(DBMsgBuilder.recentContactBuilder(dbmsg, notReadCount + 1));

            // An id missing from ContactCache (indexOf returning -1) triggers a full cache reload.
            if (ContactCache.getInstance().indexOf(dbmsg.getFromId()) == -1) {
                ContactCache.getInstance().reload();
            }

            // Without local user info, the sender is fetched over HTTP and these events are not
            // posted here; otherwise the recent chat and a MessageRefreshEvent are posted at once.
            if (!YSDaoMaster.getInstance().queryHasUserinfo(dbmsg.getFromId())) {
                fetchUserInfo(dbmsg.getFromId() + "");
            } else {
                // 发送EventBus
                EventBus.getDefault().c(YSDaoMaster.getInstance().queryRecentChatByUserId(dbmsg.getFromId()));
                Log.d("ImCoreCB", "post QueryUnreadCountEvent");
                EventBus.getDefault().c(new MessageRefreshEvent());
            }
            // 对语音消息进行下载
            if(dbmsg.getType().equals("5003")){
                // Only messages of type "5003" have their url downloaded as a voice file.
                downloadVoice(dbmsg.getMsgId(), dbmsg.getUrl());
            }
            //onMessageReceived
            onMessageReceived(dbmsg);
        }
    }

    private void handleNewMessage(braberio.renvefen.com.imsocket.client.domain.Message message){
        // Converts the socket message to a database Message, then follows the same store, count,
        // contact and notify steps as each batch item.
        Message dbmsg = DBMsgBuilder.dbMessageBuilder(message);
        dbmsg.setMsgType(7);
        YSDaoMaster.getInstance().insertOrReplace(dbmsg);

        int notReadCount = YSDaoMaster.getInstance() .queryUnreadCountFromRecentCantact(dbmsg.getFromId());
        YSDaoMaster.getInstance().insertOrReplace(DBMsgBuilder.recentContactBuilder(dbmsg, notReadCount + 1));

        if (ContactCache.getInstance().indexOf(dbmsg.getFromId()) == -1) {
            ContactCache.getInstance().reload();
        }

        if (!YSDaoMaster.getInstance().queryHasUserinfo(dbmsg.getFromId())) {
            fetchUserInfo(dbmsg.getFromId() + "");
        }else{
            // 发送EventBus
            EventBus.getDefault().c(YSDaoMaster.getInstance().queryRecentChatByUserId(dbmsg.getFromId()));
            Log.d("ImCoreCB", "post QueryUnreadCountEvent");
            EventBus.getDefault().c(new MessageRefreshEvent());
        }
        // 对语音消息进行下载
        if(dbmsg.getType().equals("5003")){
            downloadVoice(dbmsg.getMsgId(), dbmsg.getUrl());
        }
        // onMessageReceived
        onMessageReceived(dbmsg);
    }

    /**
     * Same steps as handleNewMessage, applied to a ready database Message, except that missing
     * sender info is fetched with DbUserInfoCallback instead of UserInfoCallback.
     */
    private void handleDbMessage(Message dbmsg){
        dbmsg.setMsgType(7);
        YSDaoMaster.getInstance().insertOrReplace(dbmsg);

        int notReadCount = YSDaoMaster.getInstance() .queryUnreadCountFromRecentCantact(dbmsg.getFromId());
        YSDaoMaster.getInstance().insertOrReplace(DBMsgBuilder.recentContactBuilder(dbmsg, notReadCount + 1));

        if (ContactCache.getInstance().indexOf(dbmsg.getFromId()) == -1) {
            ContactCache.getInstance().reload();
        }

        if (!YSDaoMaster.getInstance().queryHasUserinfo(dbmsg.getFromId())) {
            fetchUserInfoWithCallback(dbmsg.getFromId() + "");
        }else{
            // 发送EventBus
            EventBus.getDefault().c(YSDaoMaster.getInstance().queryRecentChatByUserId(dbmsg.getFromId()));
            Log.d("ImCoreCB", "post QueryUnreadCountEvent");
            EventBus.getDefault().c(new MessageRefreshEvent());
        }
        // 对语音消息进行下载
        if(dbmsg.getType().equals("5003")){
            downloadVoice(dbmsg.getMsgId(), dbmsg.getUrl());
        }
        // onMessageReceived
        onMessageReceived(dbmsg);
    }

    /**
     * Requests sender info with the id under the "p2" parameter and the "getUserInfo" tag;
     * UserInfoCallback receives this service and a UserInfoParser for the reply.
     */
    private void fetchUserInfo(String userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("p2", userId);
        HttpManager.getInstance().sendRequest("getUserInfo",
                new HttpRequest(UrlManager.getInstance().getUrl(UrlConstants.GET_USER_INFO), 2, paramsMap),
                new UserInfoCallback(this, new UserInfoParser()));
    }

    private void fetchUserInfoWithCallback(String userId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("p2", userId);
        HttpManager.getInstance().sendRequest("getUserInfo",
                new HttpRequest(UrlManager.getInstance().getUrl(UrlConstants.GET_USER_INFO), 2, paramsMap),
                new DbUserInfoCallback(this, new UserInfoParser()));
    }

    /**
     * msgId becomes part of the file name, so the name is checked below before any download.
     */
    private void downloadVoice(final String msgId, final String url){
        // 定义文件名称
        final String filename = "ys_voice_" + msgId + ".mp3";
        // 定义保存目录，为应用专属目录
        File dir = RenveFenApplication.getInstance().getExternalFilesDir("voice");
        String path;
        // getExternalFilesDir returns null when shared storage is unavailable; the app-private
        // "voice" directory from getDir is used then.
        if (dir != null) {
            path = dir.getAbsolutePath();
        } else {
            path = RenveFenApplication.getInstance().getDir("voice", MODE_PRIVATE).getAbsolutePath();
        }
        final String savePath = path;
        // Example: msgId "a/b" gives "ys_voice_a/b.mp3", whose parent is a subfolder, so the
        // download is skipped and logged.
        if (!isDirectChild(savePath, filename)) {
            Log.d("ImCoreCB", "downloadVoice skipped, invalid file name for msgId: " + msgId);
            return;
        }
        // Fetches the url; VoiceDownloadCallback is given the directory, the file name and msgId.
        HttpUploader.get().url(url).build().execute(new VoiceDownloadCallback(this, savePath, filename, msgId));
    }

    /**
     * 判断文件名是否直接位于指定目录下
     */
    private static boolean isDirectChild(String dirPath, String filename) {
        try {
            // Both paths are made canonical, which resolves ".." and symbolic links, so the parent
            // comparison works on the real locations.
            File base = new File(dirPath).getCanonicalFile();
            File target = new File(base, filename).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            // A path that cannot be resolved counts as not a direct child, which cancels the
            // download.
            return false;
        }
    }

    // IM返回信息回调

    /**
     * 收到消息
     */
    public void onMessageReceived(Message message){
        Log.d("ImCoreCB", "onMessageReceived message: " + message.toString());
        EventBus.getDefault().c(message);
    }

    public void onCmdMessageReceived(braberio.renvefen.com.imsocket.client.domain.Message message){
        Log.d("ImCoreCB", "onCmdMessageReceived message: " + message.toString());
    }

    /**
     * 消息送达响应
     */
    public void onMessageDeliveryAckReceived(Message message){
        Log.d("ImCoreCB", "onMessageDeliveryAckReceived message: " + message.toString());
        // Listeners learn which message id was acknowledged through a MessageStatusEvent.
        MessageStatusEvent statusE = new MessageStatusEvent(message.getMsgId());
        EventBus.getDefault().c(statusE);
    }

    /**
     * 拉取历史记录回调
     */
    public void onMessageHistory(braberio.renvefen.com.imsocket.client.domain.Message message){
        Log.d("ImCoreCB", "onMessageHistory message: " + message.toString());
    }

    /**
     * 拉取历史记录回调ext
     */
    public void onMessageHistoryExtra(braberio.renvefen.com.imsocket.client.domain.Message message, Object extra){
        Log.d("ImCoreCB", "onMessageHistory message: " + message.toString());
    }

    /**
     * 消息删除
     */
    public void onMessageDelete(braberio.renvefen.com.imsocket.client.domain.Message message){
        Log.d("ImCoreCB", "onMessageDelete message: " + message.toString());
    }
}
