/*
 * Android service that sends outgoing chat messages delivered to it as JSON in a broadcast intent.
 * onStartCommand registers a receiver for the send action. Each matching broadcast is cloned and
 * queued on a single worker thread, where sendMessage parses the Message and drops repeated ids
 * unless retry_flag is set. Depending on type and extra type, it then stores the message and a
 * recent-contact row locally before handing it to the application object to send. Media messages
 * upload their local file first, and for type 5002 a cover image too. They send only on success; a
 * failed upload posts a MsgIdEvent with the message id.
 */
package braberio.renvefen.com.imsocket.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.utils.MsgTypeTexts;
import com.logging.config.DebugLog;
import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.RecentContact;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.event.MsgIdEvent;
import braberio.renvefen.com.framework.event.RecentChangedEvent;
import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;
import braberio.renvefen.com.httpclient.callback.UploadCallback;
import braberio.renvefen.com.imsocket.constant.ImActions;
import braberio.renvefen.com.imsocket.util.SocketHelper;
import braberio.renvefen.com.framework.upload.UploadManager;

public class IMCoreSendService extends Service {

    /**
     * Single-thread executor made in onCreate; it runs every sendMessage call one at a time, so
     * sentMsgIds is only ever read and changed by that one thread.
     */
    private ExecutorService            sendExecutor;

    // ids of messages already handed to the send pipeline
    private List<String>               sentMsgIds;

    /**
     * Created on the first onStartCommand and kept; the null check in registerSendReceiver stops
     * later start requests from registering a second receiver.
     */
    private MsgSendBroadcastReceiver   sendReceiver;

    /**
     * The executor stays null until onCreate, and the id list starts empty and belongs to this
     * instance, so a new service instance starts with no remembered ids.
     */
    public IMCoreSendService() {
        sendExecutor = null;
        sentMsgIds = new ArrayList<String>();
    }

    @Override
    public void onCreate() {
        Log.d("IMCoreSendService", "onCreate");
        super.onCreate();
        // Android calls onCreate before onStartCommand, so the executor exists before the receiver
        // is registered and submitSend can use it.
        createSendExecutor();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d("IMCoreSendService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("IMCoreSendService", "onStartCommand");
        // onStartCommand ignores its intent; messages arrive only through the broadcast receiver,
        // and repeat start requests reuse the existing receiver.
        registerSendReceiver();
        // START_REDELIVER_INTENT asks the system to recreate the service and redeliver the last
        // start intent if it kills the process, which registers the receiver again.
        return Service.START_REDELIVER_INTENT;
    }





    private void registerSendReceiver() {
        if(this.sendReceiver == null) {
            sendReceiver = new MsgSendBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ImActions.ACTION_SEND_MESSAGE);
            // From API 33 (TIRAMISU) the RECEIVER_NOT_EXPORTED flag is passed, so the receiver is
            // not open to broadcasts from other apps; older versions lack that constant and use
            // the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(sendReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(sendReceiver, filter);
            }
        }
    }


    /**
     * Guarded so a repeat call keeps the existing executor instead of replacing it.
     */
    private void createSendExecutor() {
        if (this.sendExecutor == null)
            sendExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns at once on the receiver's thread; the send runs later on the worker thread, in the
     * order intents were submitted.
     */
    private void submitSend(final Intent intent) {
        this.sendExecutor.submit(new Runnable() {
            @Override
            public void run() {
                sendMessage(intent);
            }
        });
    }

    /**
     * Does the whole send for one intent on the worker thread: parse, de-duplicate, store locally,
     * then either send directly or upload first and then send. A null intent, an empty message
     * extra, a null parse result or an empty msgId all end the call with nothing recorded.
     */
    private void sendMessage(Intent i) {
        if (i != null) {
            String msgJson = i.getStringExtra("message");
            if (TextUtils.isEmpty(msgJson))
                return;
            // fastjson maps the JSON onto a Message; it is final so the upload callbacks below
            // read and update this same object.
            final Message message = JSON.parseObject(msgJson, Message.class);
            if (message == null || TextUtils.isEmpty(message.getMsgId()))
                return;


            // A retry removes the id first so the check below lets it through again. Example: the
            // first send of id A records A; a second plain broadcast for A returns at the next
            // check; a retry broadcast for A removes it, re-adds it and sends again.
            if (i.getBooleanExtra("retry_flag", false) && sentMsgIds.contains(message.getMsgId())) {
                sentMsgIds.remove(message.getMsgId());
            }
            if (sentMsgIds.contains(message.getMsgId()))
                return;

            // The id is recorded before storage or upload and is never removed when an upload
            // fails, so only a retry_flag broadcast can resend it.
            sentMsgIds.add(message.getMsgId());
            message.setNeedSaveParamMsg(false);
            DebugLog.log("Send Message List: ", sentMsgIds.toString());
            // Type 10004 is stored with its recent-contact row and goes no further: no upload,
            // send call, RecentChangedEvent or log below applies to it.
            if(message.getType().equals("10004")){
                YSDaoMaster.getInstance().insertOrReplace(message);
                YSDaoMaster.getInstance().insertRecentContactSayhiOrChat
                        (buildRecentContact(message,0),0,message.getIsChat()==1);
            }else{
                // Extra type decides local storage: 0 stores message and recent contact, posts
                // RecentChangedEvent and refreshes SocketHelper; 1 and 2 store nothing; 3 stores
                // only the message; 4 and 5 store both and post the event without the refresh. Any
                // other value stores nothing, and every case is still sent below.
                if (message.getExtraType() == 0) {
                    YSDaoMaster.getInstance().insertOrReplace(message);
                    // Passes an unread count of 0, and the chat flag is true only when isChat
                    // equals 1.
                    YSDaoMaster.getInstance().insertRecentContactSayhiOrChat(buildRecentContact
                            (message, 0), message.getExtraType(),
                            message.getIsChat() == 1 ? true : false);
                    EventBus.getDefault().post(new RecentChangedEvent());
                    SocketHelper.refresh();
                }else if (message.getExtraType() == 1 || message.getExtraType() == 2) {
                    // extra types 1 and 2 are sent without being stored locally
                }else if (message.getExtraType() == 3) {
                    YSDaoMaster.getInstance().insertOrReplace(message);
                }else if (message.getExtraType() == 4|| message.getExtraType() == 5) {
                    YSDaoMaster.getInstance().insertOrReplace(message);
                    // Unlike extra type 0, which passes its own extra type, this branch passes 0
                    // rather than 4 or 5.
                    YSDaoMaster.getInstance().insertRecentContactSayhiOrChat(buildRecentContact
                            (message, 0), 0, message.getIsChat() == 1);
                    EventBus.getDefault().post(new RecentChangedEvent());
                }
                // Logged for every message that reaches this branch, whatever its extra type.
                DebugLog.log("MessageSend: ", message.toString());

                // Text type 1001 needs no upload and goes straight to the application's text send
                // call.
                if (message.getType().equals("1001")) {
                    RenveFenApplication.getInstance().sendTextMessage(message.getText(), message.getToId() + "", message.getMsgId(), message.getTag(), message.getMagWay(), message.getIsDestroy(),message.getParm(),message.getIsChat());
                } else if (message.getType().equals("5002")) {

                    // At this point url holds a local file path; when no file exists there,
                    // nothing is uploaded or sent and no event is posted, though the message was
                    // already stored and its id recorded.
                    File file = new File(message.getUrl());
                    if(file.exists()){
                        // The local file's byte length is taken before upload and later passed to
                        // sendVideoMessage.
                        message.setLength(file.length());
                        // upload the cover image first, then the file itself
                        String coverName = message.getCoverImg().substring(message.getCoverImg().lastIndexOf("/") + 1, message.getCoverImg().length());
                        // The cover upload name is the text after the cover path's last slash,
                        // e.g. /a/b/c.jpg gives c.jpg, and with no slash the whole path is used
                        // since lastIndexOf returns -1; the cover uploads with type 1.
                        UploadManager.getInstance().upload(coverName, message.getCoverImg(), 1, new UploadCallback() {
                            @Override
                            public void onFailure(String url) {
                                super.onFailure(url);
                                // A failed cover upload posts the message id and stops; the video
                                // file itself is never uploaded and the id stays in sentMsgIds.
                                EventBus.getDefault().post(new MsgIdEvent(message.getMsgId()));
                            }

                            @Override
                            public void onSuccess(String url) {
                                super.onSuccess(url);
                                // The remote cover url replaces the local path on the shared
                                // Message before the file upload starts, so the final send call
                                // reads the uploaded cover.
                                message.setCoverImg(url);
                                // The video file uploads only after the cover succeeds, with
                                // upload type 2.
                                UploadManager
                                        .getInstance()
                                        .upload(message.getFileName(), message.getUrl(), 2,
                                                new UploadCallback() {
                                                    @Override
                                                    public void onFailure(String url) {
                                                        super.onFailure(url);
                                                        EventBus.getDefault()
                                                                .post(new MsgIdEvent(message
                                                                        .getMsgId()));
                                                    }

                                                    @Override
                                                    public void onSuccess(String url) {
                                                        super.onSuccess(url);
                                                        // Swapping in the uploaded url matters because
                                                        // sendVideoMessage reads it back through getUrl.
                                                        message.setUrl(url);
                                                        RenveFenApplication
                                                                .getInstance()
                                                                .sendVideoMessage(message.getUrl(),
                                                                        message.getFileName(),
                                                                        message.getCoverImg(),
                                                                        message.getLength(),
                                                                        message.getTimeLength(),
                                                                        String.valueOf(message.getToId()),
                                                                        message.getMsgId(),
                                                                        message.getTag(),
                                                                        message.getMagWay(),
                                                                        message.getIsDestroy(),
                                                                        message.getParm(),
                                                                        message.getIsChat());
                                                    }

                                                });
                            }

                        });
                    }
                } else if (message.getType().equals("5001")||message.getType().equals("5003")||message.getType().equals("5005")){
                    // Same local-path check as for video: with no file present, nothing is
                    // uploaded or sent.
                    File file = new File(message.getUrl());
                    if(file.exists()){
                        message.setLength(file.length());
                        int uploadType = 1;
                        // Example: a 5003 voice file uploads with type 2, and a 5001 or 5005 image
                        // with type 1.
                        if(message.getType().equals("5001")||message.getType().equals("5005")){
                            uploadType =1;
                        }else if(message.getType().equals("5003")){
                            uploadType =2;
                        }else{
                            return;
                        }
                        // One upload: failure posts the message id as a MsgIdEvent, and success
                        // swaps in the remote url and dispatches by type.
                        UploadManager.getInstance().upload(message.getFileName(), message.getUrl(), uploadType, new UploadCallback() {
                            @Override
                            public void onFailure(String url) {
                                super.onFailure(url);
                                EventBus.getDefault().post(new MsgIdEvent(message.getMsgId()));
                            }

                            @Override
                            public void onSuccess(String url) {
                                super.onSuccess(url);
                                // Must happen before dispatch, since each send call below reads
                                // the url through getUrl.
                                message.setUrl(url);
                                if (message.getType().equals("5003")) {
                                    RenveFenApplication.getInstance().sendVoiceMessage(message.getUrl(),
                                            message.getFileName(),
                                            message.getLength(),
                                            message.getTimeLength(),
                                            String.valueOf(message.getToId()),
                                            message.getMsgId(), message.getTag(),
                                            message.getMagWay(), message.getIsDestroy(),
                                            message.getParm(),
                                            message.getIsChat());
                                } else if (message.getType().equals("5001")) {
                                    RenveFenApplication.getInstance().sendImageMessage(message.getUrl(),
                                            message.getFileName(),
                                            message.getLength(),
                                            String.valueOf(message.getToId()),
                                            message.getMsgId(), message.getTag(),
                                            message.getMagWay(), message.getIsDestroy(),
                                            message.getParm(),
                                            message.getImgMD5(),
                                            message.getIsChat());
                                } else if (message.getType().equals("5005")) {
                                    // For 5005 the send call depends on parm: a non-empty parm
                                    // goes to sendImageMessageWithParm, which takes parm before
                                    // tag; otherwise sendImageMessageDefault is used with parm
                                    // after isDestroy.
                                    if(!TextUtils.isEmpty(message.getParm())){
                                        RenveFenApplication.getInstance().sendImageMessageWithParm(message.getUrl(),
                                                message.getFileName(),
                                                message.getLength(),
                                                String.valueOf(message.getToId()),
                                                message.getMsgId(), message.getParm(),message.getTag(),
                                                message.getMagWay(), message.getIsDestroy(),
                                                message.getImgMD5(),
                                                message.getIsChat());
                                    }else{
                                        RenveFenApplication.getInstance().sendImageMessageDefault(message.getUrl(),
                                                message.getFileName(),
                                                message.getLength(),
                                                String.valueOf(message.getToId()),
                                                message.getMsgId(), message.getTag(),
                                                message.getMagWay(), message.getIsDestroy(),
                                                message.getParm(),
                                                message.getImgMD5(),
                                                message.getIsChat());
                                    }
                                }
                            }

                        });
                    }
                }
            }



        }

    }







    /**
     * Inner class so it can call the service's submitSend; the action is checked again here even
     * though the filter only admits the send action.
     */
    public class MsgSendBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                // The intent is cloned before queuing so the worker thread works on its own copy
                // of the extras after onReceive has returned.
                if (intent.getAction().equals(ImActions.ACTION_SEND_MESSAGE))
                    submitSend((Intent) intent.clone());
            }
        }
    }


    /**
     * Builds the recent-contact row for the recipient: user id from the to-id, the given unread
     * count, and the text for type 1001 or MsgTypeTexts' label for other types. A fixed notice
     * string replaces either text when isDestroy equals 1, and a null message gives null.
     */
    private RecentContact buildRecentContact(Message message, int unreadCount) {
        RecentContact recent;
        if (message == null)
            recent = null;
        else {
            recent = new RecentContact();
            recent.setUserId(message.getToId());
            recent.setUnreadcount(unreadCount);
            if (message.getType().equals("1001")) {
                recent.setText(message.getText());
            } else {
                recent.setText(MsgTypeTexts.getText(message.getType()));
            }
            // Checked after the text is chosen, so the fixed notice overrides both the message
            // text and the type label.
            if(message.getIsDestroy()==1){
                recent.setText("你发送了一条私房话");
            }
            // Time and id are copied from the message into the row.
            recent.setMsgTime(message.getMsgTime());
            recent.setMsgId(message.getMsgId());
        }

        return recent;
    }
}
