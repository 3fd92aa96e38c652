/*
 * Android service that takes outgoing chat messages from start intents and processes them one at a
 * time on a background thread. Each onStartCommand wraps the intent in a SendTask built with this
 * service and submits it to a single-thread executor created in onCreate. handleSendIntent is
 * non-private: it reads the message extra as JSON, stores the message and its recent-contact row,
 * creates a MessageRefreshEvent, and then sends according to the type. Text goes through the
 * application object, while image and voice files go through a multipart upload whose callback
 * receives the message.
 */
package braberio.renvefen.com.framework.immanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ae;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.RecentContact;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.event.MessageRefreshEvent;
import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;
import braberio.renvefen.com.httpclient.HttpUploader;
import braberio.renvefen.com.httpclient.config.ApiConfig;

public class IMCoreSendService extends Service {
    /**
     * Stays null until onCreate runs. Submitting work relies on the platform calling onCreate
     * before any onStartCommand. A single thread keeps the tasks in the order they were submitted.
     */
    private ExecutorService executor = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        Log.d("IMCoreSendService", "onCreate");
        super.onCreate();
        initExecutor();
    }

    @Override
    public void onDestroy() {
        Log.d("IMCoreSendService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("IMCoreSendService", "onStartCommand");
        submitIntent(intent);
        // If the process is killed, the system recreates the service and delivers the pending
        // intent again, so the same message can reach handleSendIntent more than once.
        return START_REDELIVER_INTENT;
    }

    private void initExecutor() {
        // The guard keeps a single executor for the whole life of the service.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    private void submitIntent(Intent intent) {
        SendTask sendTask = new SendTask(this, intent);
        executor.submit(sendTask);
    }

    final void handleSendIntent(Intent intent) {
        // A null intent, or a missing or empty message extra, returns without storing anything.
        if (intent != null) {
            String msgStr = intent.getStringExtra("message");
            if (TextUtils.isEmpty(msgStr)) {
                return;
            }
            Message message = JSON.parseObject(msgStr, Message.class);
            // A message that fails to parse to an object, or that has no id, is dropped without
            // being stored.
            if (message != null && !TextUtils.isEmpty(message.getMsgId())) {
                // Store the outgoing message and its recent-contact entry before sending
                YSDaoMaster.getInstance().insertOrReplace(message);
                // The recent-contact row for this message is written with an unread count of zero.
                YSDaoMaster.getInstance().insertOrReplace(buildRecentContact(message, 0));
                // The refresh event is created only after both rows are written.
                org.greenrobot.eventbus.c.a().c(new MessageRefreshEvent());
                Log.d("MessageSend: ", message.toString());
                // Only text, image and voice types are sent from here; 5002 and 5004 messages are
                // stored but go no further. A null type throws NullPointerException at this equals
                // call.
                if (message.getType().equals("1001")) {
                    // The recipient id is turned into a string by concatenating it with an empty
                    // string.
                    RenveFenApplication.getInstance().sendTextMessage(message.getText(), message.getToId() + "",
                            message.getMsgId(), message.getTag(), message.getMagWay());
                } else if (message.getType().equals("5001")) {
                    // For image and voice messages, getUrl holds a local file path. If the file is
                    // missing, nothing is uploaded and the stored message remains as written
                    // above.
                    File file = new File(message.getUrl());
                    if (file.exists()) {
                        // The length is set after the database write, on the object that is then
                        // handed to the upload callback.
                        message.setLength(file.length());
                        // fileType repeats the message type, and the file name is appended to the
                        // upload URL without encoding.
                        String url = ApiConfig.getInstance().getServerConfig().getUploadUrl() + "fileType=5001&fileName=" + message.getFileName();
                        // Uploads the file as a multipart part named userFile; ImageUploadCallback
                        // receives both this service and the message.
                        HttpUploader.upload().url(url).addHeader("Content-Type", "multipart/form-data").file(file, ae.a("multipart/form-data; boundary=m8XxhlboFUsiiJIA8FNzJYrTuTAmgQ"), "userFile").build().execute(new ImageUploadCallback(this, message));
                    }
                } else if (message.getType().equals("5003")) {
                    File file = new File(message.getUrl());
                    if (file.exists()) {
                        message.setLength(file.length());
                        String url = ApiConfig.getInstance().getServerConfig().getUploadUrl() + "fileType=5003&fileName=" + message.getFileName();
                        // Unlike the image branch, the voice upload is wrapped so that an
                        // exception is only printed and the stored message is left as it is.
                        try {
                            HttpUploader.upload().url(url).addHeader("Content-Type", "multipart/form-data").file(file, ae.a("multipart/form-data; boundary=m8XxhlboFUsiiJIA8FNzJYrTuTAmgQ"), "userFile").build().execute(new VoiceUploadCallback(this, message));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null message. userId is the recipient's id. For example, type 5003 gives
     * the summary text [语音], and any type not listed leaves the text unset. The message time and
     * id are copied across unchanged.
     */
    private RecentContact buildRecentContact(Message message, int unreadCount) {
        RecentContact recentContact = null;
        if (message != null) {
            recentContact = new RecentContact();
            recentContact.setUserId(message.getToId());
            recentContact.setUnreadcount(unreadCount);
            if (message.getType().equals("1001")) {
                recentContact.setText(message.getText());
            } else if (message.getType().equals("5001")) {
                recentContact.setText("[图片]");
            } else if (message.getType().equals("5002")) {
                recentContact.setText("[视频]");
            } else if (message.getType().equals("5003")) {
                recentContact.setText("[语音]");
            } else if (message.getType().equals("5004")) {
                recentContact.setText("[文件]");
            }
            recentContact.setMsgTime(message.getMsgTime());
            recentContact.setMsgId(message.getMsgId());
        }
        return recentContact;
    }
}
