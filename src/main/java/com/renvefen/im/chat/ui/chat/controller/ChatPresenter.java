/*
 * Drives the chat screen. init reads the partner id and name from the launching intent, starts an
 * asynchronous profile fetch, wires the input listeners and posts a message refresh. Text, voice
 * and image sends each build an IM message through ImConnector, save a matching MsgInfo row whose
 * extr2 is the message id, then send it. Images and voices upload their file first, and the upload
 * listeners call back into this class. Partners without a profile, or of robot client type, never
 * reach the server; their content is saved locally through notifyRefresh instead.
 */
package com.renvefen.im.chat.ui.chat.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.talratia.im.client.domain.Message;
import com.talratia.im.client.domain.body.MessageBody;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.http.HttpRequest;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.eventbus.ChatRefresh;
import com.renvefen.entity.eventbus.MailBoxEntity;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.StringIds;
import com.renvefen.im.robot.model.RobotHttpRepository;
import com.renvefen.im.robot.model.impl.RobotHttpRepositoryImpl;
import com.renvefen.im.robot.message.LocalMsgSaver;
import com.renvefen.im.chat.notify.NotifyManager;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.ChatPersonInfoDB;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.im.YSClient;
import com.renvefen.im.chat.im.constants.MsgMethod;
import com.renvefen.im.chat.im.constants.MsgState;
import com.renvefen.im.chat.im.constants.UserType;
import com.renvefen.im.chat.im.messages.ClientManage;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.chat.ui.adapter.ChatMessageAdapter;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.chat.ui.chat.repository.impl.ChatDataSourceImpl;
import com.renvefen.im.common.httpurl.HttpUrlManage;
import com.renvefen.im.common.httpurl.UrlName;
import com.renvefen.im.connect.ImConnector;

import com.logging.config.DebugLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

/**
 * 聊天activity控制器
 */
public class ChatPresenter extends BaseChatPresenter implements BaseLoadedListener {
    /**
     * Static, so every listener reads the id of the most recently initialised presenter; init
     * writes it through this.
     */
    public static String chatUserId;
    /**
     * Copy of chatUserId taken in init; the send, upload and refresh paths use this instance
     * field.
     */
    String partnerUserId;
    ChatActivity activity;
    ChatMessageAdapter adapter;
    ChatPersonInfo personInfo;
    private LinkedList<MsgInfo> messageList = new LinkedList();
    /**
     * Static and replaced by each constructor call; loadPersonInfo uses it to fetch the partner
     * profile with this presenter as the callback.
     */
    private static RobotHttpRepository messageLoader;
    private String userName;

    public ChatPresenter(ChatActivity chatActivity) {
        this.activity = chatActivity;
        this.model = new ChatDataSourceImpl();
        messageLoader = new RobotHttpRepositoryImpl();
    }

    @Override
    public void init() {
        Intent intent = activity.getIntent();
        // When non-blank the extra must hold a decimal integer, since it is parsed with
        // Integer.parseInt for notification clearing here and in RefreshRunnable.
        this.chatUserId = intent.getStringExtra("SEND_CHAT_ACTIVITY_USERID");
        this.partnerUserId = this.chatUserId;
        this.userName = intent.getStringExtra("SEND_CHAT_ACTIVITY_USERNAME");
        activity.titleView.setText(userName);

        // Asynchronous: until onSuccess runs, personInfo stays null and the listeners rely on the
        // database lookup alone.
        loadPersonInfo();

        if (!StringUtil.isBlank(this.chatUserId)) {// 移除通知
            NotifyManager.getInstance().clearNotification(Integer.parseInt(this.chatUserId));
        }

        // The adapter must exist before the posted refresh runs, because RefreshRunnable fills it.
        adapter = new ChatMessageAdapter(activity);
        activity.chatList.setAdapter(adapter);
        refreshMessages();

        activity.personalDataLayout.setOnClickListener(new OpenProfileListener(this));
        // 打开相册
        activity.keyboard.getmBtnMultimedia().setOnClickListener(new AlbumClickListener(this));
        // 发送语音
        activity.keyboard.getBtnVoice().setAudioFinishRecorderListener(new VoiceFinishListener(this));
        //发送消息
        activity.keyboard.getBtnSend().setOnClickListener(new SendClickListener(this));
    }

    /**
     * Posted to the list view so the selection change runs on the UI thread after work already
     * queued there, such as a refresh.
     */
    final void scrollToBottom() {
        activity.chatList.post(new ScrollToBottomRunnable(this));
    }

    // 提示开通写信功能，3秒后跳转
    final void showUnlockTip() {
        Toast.makeText(activity, "开通写信功能,无限畅通聊天", Toast.LENGTH_SHORT).show();
        // Each call starts a new Timer thread that runs the task after 3000 ms, so the event is
        // posted from that thread rather than the UI thread.
        new Timer().schedule(new DelayedEventTask(this), 3000L);
    }

    // 刷新消息
    @Override
    public void refreshMessages() {
        // View.post queues the refresh on the UI thread, so upload callbacks and listeners can
        // call this directly.
        activity.chatList.post(new RefreshRunnable(this));
    }

    public void saveMessage(MsgInfo msg) {
        MsgManage.getInstance().saveMsg(msg);
    }

    /**
     * 发送文本消息到服务器
     */
    public void sendTextMessage(String messageContent) {
        // The message body carries a message id, which is copied into the stored row so the local
        // record and the sent message share it.
        Message message = ImConnector.getInstance().buildTextMessage(messageContent, partnerUserId);
        MessageBody messageBody = (MessageBody) message.getObject();

        MsgInfo msg = new MsgInfo();
        msg.setMsg(messageContent);
        msg.setToUserId(partnerUserId);
        msg.setFromUserId(ClientManage.getInstance().getClientId());
        msg.setFrendId(partnerUserId);
        msg.setCreatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        msg.setCurrentUserId(ClientManage.getInstance().getClientId());
        msg.setType(MsgMethod.METHOD_SEND + "");
        msg.setmType("2");
        // Text rows start in the SENDING state, while voice and image rows are stored as READ_MSG.
        msg.setMsgState(MsgState.SENDING + "");

        msg.setExtr2(messageBody.getMsgId());
        saveMessage(msg);
        ImConnector.getInstance().sendMessage2(message);
    }

    /**
     * 验证位置信息
     */
    @Override
    public void validateLocation(String longitude, String latitude) {
        // Only reports an empty coordinate with a toast; nothing is returned or stored either way.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            Toast.makeText(activity, activity.getString(StringIds.txt_location), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送图片消息
     *
     * @param picUrl   图片路径
     * @param fileName 文件名称
     * @param time     时间
     */
    @Override
    public void sendImage(final String picUrl, final String fileName, final Long time) {
        // Same lookup and fallback as the listeners: a profile found only in memory is persisted
        // before it is used.
        ChatPersonInfo person = ChatPersonInfoDB.getInstance().findChatPersonInfoById(partnerUserId, ClientManage.getInstance().getClientId());
        if (personInfo != null && person == null) {
            person = personInfo;
            MsgManage.getInstance().savePersonInfo(personInfo);
        }

        // Without a profile, or for robot clients, the image is only saved locally with type "3"
        // and the chat refreshed; no upload happens.
        if (person == null || UserType.ROBOT_CLIENT.equals(person.getUserType())) {
            notifyRefresh(picUrl, "3");
            refreshMessages();
            return;
        }

        AsyncBean asyncBean = new AsyncBean();
        asyncBean.setEvent_tag(UrlName.URL_N_IM_IMG);
        asyncBean.setMethod(2);
        asyncBean.setUrl(HttpUrlManage.getInstance().getUrlByName(UrlName.URL_N_IM_IMG));
        asyncBean.setmDecryption(false);

        RequestParams params = new RequestParams();
        //封装通用参数
        try {
            if (YSClient.getInstance().getmRequestParams() != null) {
                // Uses a copy of the common request params when YSClient has them, then adds the
                // upload fields to that copy.
                params = YSClient.getInstance().getmRequestParams();
            }
            // The file name and a File built from picUrl form the multipart fields.
            // RequestParams.put throws FileNotFoundException when picUrl names no existing file;
            // the catch below only logs it, so nothing is sent and no toast is shown.
            params.put("fileName", fileName);
            params.put("fileType", UrlName.URL_N_IM_IMG);
            params.put("userFile", new File(picUrl));
            asyncBean.setParams(params);

            // The listener receives fileName and time; on success it builds and sends the image
            // message with the uploaded URL.
            HttpRequest.getInstance().getDate(asyncBean, new ImageUploadListener(this, fileName, time));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void sendVoiceMessage(String url, String duration, String fileName, String fileLength) {
        // duration and fileLength must be decimal integer strings for Long.parseLong.
        // VoiceUploadListener passes truncated seconds, e.g. 3.7 s becomes "3".
        Message message = ImConnector.getInstance().buildVoiceMessage(url, fileName, Long.parseLong(fileLength), Long.parseLong(duration), partnerUserId);
        MessageBody messageBody = (MessageBody) message.getObject();

        MsgInfo msg = new MsgInfo();
        msg.setMsg(url);
        msg.setToUserId(partnerUserId);
        msg.setFromUserId(ClientManage.getInstance().getClientId());
        msg.setFrendId(partnerUserId);
        msg.setCreatTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        msg.setCurrentUserId(ClientManage.getInstance().getClientId());
        msg.setType(MsgMethod.METHOD_SEND + "");
        msg.setmType("6");
        msg.setMsgState(MsgState.READ_MSG + "");
        // The duration string is kept in extr1 of the stored row.
        msg.setExtr1(duration);

        msg.setExtr2(messageBody.getMsgId());
        saveMessage(msg);
        ImConnector.getInstance().sendMessage2(message);

        // Unlike sendTextMessage, this method triggers the chat refresh itself.
        refreshMessages();
    }

    // 本地保存消息，并刷新聊天和信箱
    public void notifyRefresh(String content, String type) {
        // Callers pass "2" for text, "3" for images and "6" for voice, the same codes the send
        // paths store as mType.
        LocalMsgSaver.getInstance().saveLocalMessage(partnerUserId, content, activity, type);
        EventBus.getDefault().post(new ChatRefresh());
        final EventBus eventBus = EventBus.getDefault();
        eventBus.post(new MailBoxEntity());
    }

    public void loadPersonInfo() {
        messageLoader.fetchUserInfo(partnerUserId,this);
    }

    /**
     * Failures are ignored: personInfo keeps its old value, and the listeners fall back to the
     * database lookup alone.
     */
    @Override
    public void onError(AsyncBean asyncBean, int code, String error) {
    }

    @Override
    public void onException(AsyncBean asyncBean, int exception, String obj) {
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {
        // Only the profile query tag is handled; any other tag is ignored.
        String url = asyncBean.getEvent_tag();
        if(url.equals(UrlName.URL_N_USER_INFORMATION_QUERY)) {
            // The TypeToken subclass captures the nested generic type so Gson can build the list
            // of profiles.
            Type type = new PersonInfoTypeToken(this).getType();
            Result<List<ChatPersonInfo>> result = GsonHolder.getGson().fromJson(obj.toString(), type);
            // Requires code 200 and a non-empty body; only the first profile is used.
            if (result != null && result.code == 200 && result.body != null && result.body.size() > 0) {
                personInfo = result.body.get(0);
                // Stamped with the partner and current client ids before any save.
                personInfo.setFriendId(partnerUserId);
                personInfo.setCurrentUserId(ClientManage.getInstance().getClientId());

                // Title and stored profile change only when an intent name was given and differs
                // from the nickname. Otherwise the profile stays in memory until a listener
                // persists it through MsgManage.
                if (!StringUtil.isBlank(userName) && !userName.equals(personInfo.getNickName())) {
                    activity.titleView.setText(personInfo.getNickName());
                    model.saveChatPerson(personInfo);
                    EventBus.getDefault().post(new MailBoxEntity());
                }
                // For user type "3" the input keyboard is hidden; runOnUiThread moves that view
                // change onto the UI thread.
                if ("3".equals(personInfo.getUserType())) {
                    activity.runOnUiThread(new HideInputRunnable(this));
                }
                DebugLog.log(personInfo.toString());
            }
        }
    }
}
