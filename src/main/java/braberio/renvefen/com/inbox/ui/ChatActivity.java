/*
 * Chat screen for one conversation, identified by the chatId read from the launching intent.
 * startChat opens it by packing the chat id, nickname and avatar into a JSON parameter object,
 * building a chat URI from it and handing that to the router. On creation the activity registers
 * with EventBus and builds a ChatPresenter, which runs view setup, data loading and listener
 * wiring; resume and pause are forwarded to the presenter. Incoming messages from the current peer
 * are claimed from the event stream and applied on the UI thread. Leaving by back clears the
 * peer's unread count and posts a MessageRefreshEvent.
 */
package braberio.renvefen.com.inbox.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.daobase.db.entity.VoiceMsgDownEvent;
import braberio.renvefen.com.framework.event.MessagePlayEvent;
import braberio.renvefen.com.framework.event.MessageRefreshEvent;
import braberio.renvefen.com.framework.recyclerview.ChatRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.inbox.R;
import braberio.renvefen.com.inbox.presenter.ChatPresenter;
import braberio.renvefen.com.inbox.view.ChatInputView;

public class ChatActivity extends RenveFenActivity implements View.OnClickListener {
    public ChatPresenter presenter;

    /**
     * Peer user id; incoming messages are matched against it by sender id. It stays 0 if the
     * intent lacks a numeric id.
     */
    public long chatId;
    public String chatNickName;
    public String chatAvatar;

    public ChatInputView inputView;
    public ChatRecyclerView bodyRecyclerView;
    public boolean autoScrollEnabled = true;

    /**
     * The id is sent as a decimal string, so 42 becomes "42", and readIntentParams parses it back
     * into a long.
     */
    public static void startChat(Context context,String nickName,String avartar,long chatId) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("chatId", "" + chatId);
        paramsMap.put("chatNickName", nickName);
        paramsMap.put("chatAvatarUrl", avartar);
        String protocol = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.CHAT, new JSONObject(paramsMap));
        UriRouter.getInstance().open(context, protocol);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so events are received for the whole life of the activity; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_chat);
        findViews();
        // Views and intent fields are filled before the presenter is built from this activity, and
        // the title below uses the chatNickName read here.
        readIntentParams();
        presenter = new ChatPresenter(this);

        titleBar.setTitle(chatNickName);
        titleBar.setRightIcon(R.drawable.w_lty_nav_icon_grzy);
        titleBar.setRightClickListener(new NavIconListener(this));

        // Presenter setup runs in this order: views, then data, then listeners.
        presenter.initView();
        presenter.initData();
        presenter.initListener();
    }

    @Override
    protected void setupNavigation() {
        titleBar.setBackClickListener(new NavBackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches the activity once teardown
        // begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clears the stored unread count for this peer, then posts the refresh event, before super
        // finishes the activity.
        YSDaoMaster.getInstance().cleanRecentUnReadNumber(chatId);
        EventBus.getDefault().post(new MessageRefreshEvent());
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {}

    // event bus

    @Subscribe(priority = 2,threadMode = ThreadMode.POSTING)
    public void onMessageEvent(Message message) {
        // Priority 2 means this subscriber receives Message events before lower-priority
        // subscribers. POSTING runs it on the poster's thread, which EventBus requires for
        // cancelEventDelivery.
        Log.d(ChatActivity.class.getSimpleName(), "get message event" + message.toString());
        if (message == null || message.getFromId() == chatId) {
            // messages of this chat are handled here and not passed on to lower-priority subscribers
            EventBus.getDefault().cancelEventDelivery(message);
            // Because POSTING may run off the main thread, the UI work is handed to a
            // ChatMessageTask run on the UI thread.
            runOnUiThread(new ChatMessageTask(this, message));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceMsgDownEvent voiceMsgDownEvent) {
        // MAIN mode already delivers this event on the UI thread, so the presenter is called
        // directly.
        presenter.updateVoicePath(voiceMsgDownEvent.msgID, voiceMsgDownEvent.voicePath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessagePlayEvent messagePlayEvent) {
        presenter.onMessagePlay(messagePlayEvent.message);
    }


    // private

    private void findViews() {
        inputView = (ChatInputView) findViewById(R.id.chat_input_view);
        bodyRecyclerView = (ChatRecyclerView) findViewById(R.id.chat_body_recycleview);
    }

    private void readIntentParams() {
        if (getIntent() != null) {
            // chatId is parsed first. If it is missing or not numeric, parseLong throws and the
            // nickname and avatar are not read either, so both stay null and chatId stays 0.
            try {
                this.chatId =
                        Long.parseLong(UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_ID, getIntent()));
                chatNickName = UIInterpreterParam.getParam(
                        UIInterpreterParam.UIParam.CHAT_NICK_NAME, getIntent());
                chatAvatar = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.CHAT_AVATAR, getIntent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
