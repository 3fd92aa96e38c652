/*
 * Drives a VChatActivity through its fields (chatId, timer, input bar, list) and through the
 * shared AppSession. Every server call goes through post, which builds a POST to ApiConfig's
 * address for the key and answers through Answer. A refusal therefore becomes a toast, and an
 * answer that arrives after detach is dropped. A call runs through checkBalance, startCall and
 * endCall, and its state is kept in AppSession's CallState so isCallOn can tell whether this
 * partner's call is live. Messages live in one list shared with VChatMessageAdapter, so initChat
 * must run before loadChatData, send or any incoming message.
 */
package braberio.renvefen.com.inbox.presenter;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renvefen.braberio.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.event.BalanceInsufficientEvent;
import braberio.renvefen.com.framework.event.CallClosedEvent;
import braberio.renvefen.com.framework.event.DiamondCountEvent;
import braberio.renvefen.com.framework.media.MediaPlayerManager;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.settings.CallState;
import braberio.renvefen.com.framework.settings.VChatUserManager;
import braberio.renvefen.com.framework.uibase.application.RenveFenApplication;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.GiftListEntiy;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.httpclient.responseentity.GetGiftListRsp;
import braberio.renvefen.com.httpclient.responseentity.GetOtherUserInfoRsp;
import braberio.renvefen.com.httpclient.responseentity.SendGiftRsp;
import braberio.renvefen.com.httpclient.responseentity.VChatEndChatRsp;
import braberio.renvefen.com.httpclient.responseentity.VChatPreCheckRsp;
import braberio.renvefen.com.httpclient.responseentity.VChatRequestStartChatRsp;
import braberio.renvefen.com.imsocket.constant.ImActions;
import braberio.renvefen.com.inbox.R;
import braberio.renvefen.com.inbox.adapter.VChatMessageAdapter;
import braberio.renvefen.com.inbox.ui.VChatActivity;
import braberio.renvefen.com.inbox.view.ChatInputView;
import braberio.renvefen.com.mine.ui.activity.MineDiamondActivity;
import braberio.renvefen.com.utils.KeyboardUtils;

/**
 * The VChat session with a member, a paid call: the server's pre-check (the member's diamonds
 * against the other's price) starts the call and its timer, the hang-up ends it and the server
 * charges it; the screen shows the balance the server gives. A member of user type 2 takes calls
 * and pays nothing. The messages go through the IM send service as video chat messages (isChat
 * 1) and are stored with them; gifts, the block and the other's profile come from the server.
 */
public class VChatPresenter extends BaseController {

    /**
     * Set to null by detach; Answer callbacks check it before touching the screen.
     */
    private VChatActivity activity;
    /**
     * The list the adapter shows; every change made here is followed by a notify on the adapter.
     */
    private final List<Message> messages = new ArrayList<Message>();
    private VChatMessageAdapter adapter;
    /**
     * The partner's profile from user_preference. It is null until that answer arrives, which
     * handleUserAction and resume allow for.
     */
    private UserInfo chatUser;

    public VChatPresenter(VChatActivity activity) {
        this.activity = activity;
    }

    /** The notification of this member's messages goes: his chat is open. */
    public void checkNotificationEntry() {
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) activity.chatId);
    }

    /** An ended call is forgotten: this chat starts a new one. */
    public void checkCallEnded() {
        // Clearing a finished CallState lets the isCallOn test in checkBalance see no call, so a
        // new one can start.
        CallState state = AppSession.getInstance().getCallState();
        if (state != null && state.isFinished()) {
            AppSession.getInstance().setCallState(null);
        }
    }

    private boolean isCallOn() {
        CallState state = AppSession.getInstance().getCallState();
        // A call counts as live only when a CallState exists, is not finished and belongs to this
        // partner; a call with another member counts as off here.
        return state != null && !state.isFinished() && state.getUserId() == activity.chatId;
    }

    private boolean isHost() {
        // User type 2 is the member who takes calls; checkBalance skips the server's pre-check for
        // him.
        return AppSession.getInstance().getUserType() == 2;
    }

    private HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<String, String>();
        // p2 is the member's own id and a77 the partner's; the pre-check, call, block and gift
        // services send both.
        params.put("p2", String.valueOf(AppSession.getInstance().getUserId()));
        params.put("a77", String.valueOf(activity.chatId));
        return params;
    }

    private void post(String key, HashMap<String, String> params, Answer<?> answer) {
        // Method 2 is POST, sent to the address ApiConfig resolves for the key under the server's
        // "api/".
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl(key), 2, params), answer);
    }

    /** The server's answer of type T; a refusal shows its msg; none reaches a closed screen. */
    private abstract class Answer<T extends BaseRsp> extends JsonResponseCallback<T> {
        Answer() {
            // Every answer is read into the Rsp type T by a JsonResponseHandler.
            super(new JsonResponseHandler());
        }

        @Override
        public void onResponse(T response, int id) {
            // After detach the answer is dropped, so a screen that closed mid-request is not
            // touched.
            if (activity == null) {
                return;
            }
            // Only code 200 reaches onAnswer; any other code shows the server's msg as a toast.
            if (response.isSucc()) {
                onAnswer(response);
            } else {
                ToastUtils.showToast(activity, response.getMsg());
            }
        }

        abstract void onAnswer(T response);
    }

    private void showBalance(long diamonds) {
        // The count is stored in the session before the event is posted, so it is already set when
        // any subscriber runs.
        AppSession.getInstance().setDiamondCount(diamonds);
        EventBus.getDefault().post(new DiamondCountEvent());
    }

    /** The pre-check: enough diamonds start the call, too few are told (BalanceInsufficientEvent). */
    public void checkBalance() {
        // The host takes calls without paying, so his input bar opens with no server check.
        if (isHost()) {
            activity.chatInputView.setVisibility(View.VISIBLE);
            return;
        }
        post("vchat_pre_check", params(), new Answer<VChatPreCheckRsp>() {
            void onAnswer(VChatPreCheckRsp response) {
                showBalance(response.getBody().getDiamondsNumber());
                // A flag of 1 means the diamonds cover the partner's price; any other value posts
                // BalanceInsufficientEvent.
                if (response.getBody().getFlag() != 1) {
                    EventBus.getDefault().post(new BalanceInsufficientEvent());
                } else if (!isCallOn()) {
                    startCall();
                }
            }
        });
    }

    private void startCall() {
        post("vchat_start", params(), new Answer<VChatRequestStartChatRsp>() {
            void onAnswer(VChatRequestStartChatRsp response) {
                // The CallState is created only after the server accepted the start, so isCallOn
                // stays false until then.
                AppSession.getInstance().setCallState(new CallState(activity.chatId));
                showBalance(response.getBody().getDiamondsNumber());
                // The timer's base is the current elapsedRealtime, so it shows the call's length
                // starting from zero.
                activity.callTimer.setBase(SystemClock.elapsedRealtime());
                activity.callTimer.start();
                activity.timeOutLayout.setVisibility(View.GONE);
                activity.chatInputView.setVisibility(View.VISIBLE);
            }
        });
    }

    /** The hang-up: the server ends the call and charges it; the screen shows what is left. */
    public void endCall() {
        post("vchat_end", params(), new Answer<VChatEndChatRsp>() {
            void onAnswer(VChatEndChatRsp response) {
                // The session's CallState is marked finished rather than removed; checkCallEnded
                // clears it when it next runs.
                CallState state = AppSession.getInstance().getCallState();
                if (state != null) {
                    state.setFinished(true);
                }
                EventBus.getDefault().post(new CallClosedEvent());
                showBalance(response.getBody().getDiamondsNumber());
                showTimeOut();
                // The end toast fills vchat_call_end with the call's times and the diamonds
                // charged, both taken from the answer.
                ToastUtils.showToast(activity, activity.getString(R.string.vchat_call_end,
                        response.getBody().getTimes(), response.getBody().getConsumeDiamondsNumber()));
            }
        });
    }

    private void showTimeOut() {
        // With the input hidden and the time-out layout shown, the screen is in its no-call state.
        activity.chatInputView.setVisibility(View.GONE);
        activity.timeOutLayout.setVisibility(View.VISIBLE);
    }

    public void onBalanceInsufficient() {
        ToastUtils.showToast(activity, activity.getString(R.string.vchat_balance_low));
        // During a live call the input stays open; the time-out layout shows only when no call is
        // live.
        if (!isCallOn()) {
            showTimeOut();
        }
    }

    /** Diamonds were bought: the pre-check runs again (and starts the call when they cover it). */
    public void onDiamondsBought() {
        checkBalance();
    }

    /** The diamond page, which closes when diamonds are bought. */
    public void claimDiamonds() {
        activity.startActivity(new Intent(activity, MineDiamondActivity.class)
                .putExtra(UIInterpreterParam.UIParam.ISFROM.key, "1"));
    }

    /** The message list and the input bar; the member is one of the VChat members now. */
    public void initChat() {
        // Registers this partner with VChatUserManager before the list is built.
        VChatUserManager.getInstance().add(activity.chatId);
        activity.chatRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter holds the same list object as this presenter, so adds and clears made here
        // appear after a notify.
        adapter = new VChatMessageAdapter(messages, activity.chatId, new VChatMessageAdapter.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(Message message) {
                // Plays whatever url the message holds. For a recording just made, that is the
                // local file path; for a downloaded voice, it is the path onVoiceDownloaded set.
                MediaPlayerManager.getInstance().play(message.getUrl(), null);
            }
        });
        activity.chatRecyclerView.setAdapter(adapter);
        activity.chatInputView.setListener(new ChatInputView.ChatInputListener() {
            public void onVoiceToggle(View v) {
            }

            public void onKeyboardToggle(View v) {
                activity.collapseContent();
                activity.expandContent();
            }

            public void onEmojiClick(View v) {
                activity.collapseContent();
                activity.expandContent();
            }

            public void onPhotoClick(View v) {
            }

            public void onSend(String rawContent) {
                Message message = new Message();
                // Typed text goes out as type 1001; the adapter shows any type other than 5003 as
                // text.
                message.setType("1001");
                message.setText(rawContent);
                send(message);
            }

            public void onSendClick(View v) {
            }

            public void onLongPressStart() {
            }

            public void onVoiceRecorded(String encodedString, String rawFilePath, long time) {
                Message message = new Message();
                // 5003 is the voice type the adapter shows with its length. url holds the local
                // recording path, so a tap plays it from the device.
                message.setType("5003");
                message.setUrl(rawFilePath);
                message.setFileName(new File(rawFilePath).getName());
                message.setTimeLength(time);
                send(message);
            }

            public void onLuckClick() {
            }
        });
    }

    /** Stores and shows the message, and hands it to the IM send service. */
    private void send(Message message) {
        // A random UUID identifies the message. onMessageSent, onSessionResult and the adapter's
        // failed set all find it by this id.
        message.setMsgId(UUID.randomUUID().toString());
        message.setFromId(AppSession.getInstance().getUserId());
        message.setToId(activity.chatId);
        message.setIsChat(1);
        // The time is epoch milliseconds written as digits, the form the adapter formats as HH:mm.
        message.setMsgTime(String.valueOf(System.currentTimeMillis()));
        // The row is added before the broadcast, so the send service's later results can find it
        // by msgId.
        show(message);
        // The message travels as fastjson JSON in the "message" extra of ACTION_SEND_MESSAGE.
        activity.sendBroadcast(new Intent(ImActions.ACTION_SEND_MESSAGE).putExtra("message", JSON.toJSONString(message)));
    }

    private void show(Message message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
        // Scrolls to the last row so the new message is in view.
        activity.chatRecyclerView.scrollToItem(messages.size() - 1);
    }

    /** The stored messages of this VChat, and the member's profile (his name, distance, QQ, WeChat). */
    public void loadChatData() {
        activity.userNameView.setText(activity.chatNickName);
        // loadMessages notifies the adapter, so initChat must have run first.
        loadMessages();
        HashMap<String, String> params = new HashMap<String, String>();
        // user_preference takes the partner's id as p2, unlike the call services, where p2 is the
        // member's own id.
        params.put("p2", String.valueOf(activity.chatId));
        post("user_preference", params, new Answer<GetOtherUserInfoRsp>() {
            void onAnswer(GetOtherUserInfoRsp response) {
                chatUser = response.getBody();
                // The profile is stored and set as the current chat user; resume sets it again
                // once it is here.
                YSDaoMaster.getInstance().insertOrReplace(chatUser);
                AppSession.getInstance().setCurrentChatUser(chatUser);
                if (TextUtils.isEmpty(activity.chatNickName)) {
                    activity.userNameView.setText(chatUser.getNickName());
                }
                // A null distance hides the distance row; a distance of 3 shows as "3km".
                activity.distanceLayout.setVisibility(chatUser.getDistance() == null ? View.GONE : View.VISIBLE);
                activity.distanceView.setText(chatUser.getDistance() + "km");
            }
        });
    }

    private void loadMessages() {
        // The list is cleared and refilled in place, so the adapter keeps the same list object.
        messages.clear();
        messages.addAll(YSDaoMaster.getInstance().queryMessages(activity.chatId, true));
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            activity.chatRecyclerView.scrollToItem(messages.size() - 1);
        }
    }

    private Message find(String msgId) {
        for (Message message : messages) {
            // A linear search through every message, so each lookup grows with the length of the
            // chat.
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public void onReceiveMessage(Message message) {
        // A message already in the list (same msgId) is not added a second time.
        if (message != null && find(message.getMsgId()) == null) {
            show(message);
        }
    }

    public void onVoiceDownloaded(String msgId, String path) {
        Message message = find(msgId);
        if (message != null) {
            // Only the url changes, to the downloaded path; the row is not rebound.
            message.setUrl(path);
        }
    }

    /** The server received the message. */
    public void onMessageSent(String msgId) {
        Message message = find(msgId);
        if (message != null) {
            // msgType 2 hides the sending progress in the adapter.
            message.setMsgType(2);
            adapter.notifyDataSetChanged();
        }
    }

    /** Sending the message ended; one the server did not receive failed. */
    public void onSessionResult(String msgId) {
        Message message = find(msgId);
        // A message already at msgType 2 reached the server, so a later session result does not
        // mark it failed. Any other state does, for example msgType 5, still sending.
        if (message != null && !Integer.valueOf(2).equals(message.getMsgType())) {
            adapter.markFailed(msgId);
        }
    }

    /** The other member's latest message, or null. */
    public Message getLatestMessage() {
        // Walks back from the newest message, skipping the member's own; a null fromId counts as
        // not the partner's.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getFromId() != null && messages.get(i).getFromId() == activity.chatId) {
                return messages.get(i);
            }
        }
        return null;
    }

    public boolean isTrustHandled() {
        return RenveFenApplication.getInstance().isGuideChanged(activity.chatId);
    }

    /** A message destroyed once read leaves the list and the store. */
    public void removeDestroyedMessage(String msgId, long chatId) {
        Message message = find(msgId);
        // Only a message of this chat is removed; a destroy notice for another chat is ignored.
        if (chatId == activity.chatId && message != null) {
            messages.remove(message);
            YSDaoMaster.getInstance().deleteMessage(msgId);
            adapter.notifyDataSetChanged();
        }
    }

    public void fetchDestroyedMessage(String msgId, long chatId) {
        if (chatId == activity.chatId) {
            // The whole list is reloaded from the store for this chat; notices for other chats are
            // ignored.
            loadMessages();
        }
    }

    /** true: the member's QQ and WeChat (the screen lets VIP members with privilege 1008 see them); false: block him. */
    public void handleUserAction(boolean look) {
        if (look) {
            String none = activity.getString(R.string.vchat_contact_none);
            // With no profile loaded or an empty QQ, the string vchat_contact_none shows in its
            // place; the same holds for WeChat.
            String qq = chatUser == null || TextUtils.isEmpty(chatUser.getQq()) ? none : chatUser.getQq();
            String wx = chatUser == null || TextUtils.isEmpty(chatUser.getWx()) ? none : chatUser.getWx();
            new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.vchat_contact, qq, wx))
                    .setPositiveButton(android.R.string.ok, null).show();
            return;
        }
        post("block_user", params(), new Answer<BaseRsp>() {
            void onAnswer(BaseRsp response) {
                ToastUtils.showToast(activity, activity.getString(R.string.vchat_blocked));
                // Blocking also leaves the chat, which ends a live call, before the screen closes.
                onLeaveChat();
                activity.finish();
            }
        });
    }

    public void showUpgradeTip() {
        ToastUtils.showToast(activity, activity.getString(R.string.vchat_upgrade_tip));
    }

    /** The gift list; the gift picked goes to the member for its diamonds. */
    public void sendGift() {
        post("gift_list", new HashMap<String, String>(), new Answer<GetGiftListRsp>() {
            void onAnswer(GetGiftListRsp response) {
                final List<GiftListEntiy> gifts = response.getBody();
                // Each gift's row shows its name and diamond price through vchat_gift_item.
                String[] names = new String[gifts.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = activity.getString(R.string.vchat_gift_item, gifts.get(i).getName(), gifts.get(i).getDiamondsNumber());
                }
                new AlertDialog.Builder(activity).setTitle(R.string.vchat_send_gift)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row's index, the same as the gift's index in
                                // gifts.
                                giveGift(gifts.get(which));
                            }
                        }).show();
            }
        });
    }

    private void giveGift(GiftListEntiy gift) {
        HashMap<String, String> params = params();
        // a13 carries the gift's code, alongside the member's and the partner's ids.
        params.put("a13", String.valueOf(gift.getCode()));
        post("send_gift", params, new Answer<SendGiftRsp>() {
            void onAnswer(SendGiftRsp response) {
                showBalance(response.getBody().getDiamondsNumber());
                // A flag of 1 means the gift was sent; otherwise the diamonds did not cover it. In
                // both cases the balance shown is the one the server returned.
                if (response.getBody().getFlag() == 1) {
                    ToastUtils.showToast(activity, activity.getString(R.string.vchat_gift_sent));
                } else {
                    EventBus.getDefault().post(new BalanceInsufficientEvent());
                }
            }
        });
    }

    public void onMenuShow() {
        // The title icon is marked selected while the menu is open.
        activity.titleRightIcon.setSelected(true);
        KeyboardUtils.hideSoftInput(activity, activity.chatInputView.inputEt);
    }

    public void onMenuDismiss() {
        activity.titleRightIcon.setSelected(false);
    }

    /** Back on the screen: his messages do not notify. */
    public void resume() {
        // The profile is set again as the current chat user only once it has loaded; onLeaveChat
        // clears it.
        if (chatUser != null) {
            AppSession.getInstance().setCurrentChatUser(chatUser);
        }
    }

    public void pause() {
        MediaPlayerManager.getInstance().stop();
    }

    /** The messages shown are read. */
    public void saveState() {
        // Clears this partner's unread count in the VChat recent list.
        YSDaoMaster.getInstance().cleanRecentUnReadNumber(activity.chatId, YSDaoMaster.TYPE_VCHAT);
    }

    /** The member closes the chat: a call going on ends. */
    public void onLeaveChat() {
        AppSession.getInstance().setCurrentChatUser(null);
        // The state is marked finished at once, before the server answers, so isCallOn is false
        // from here on even if vchat_end fails.
        if (isCallOn()) {
            AppSession.getInstance().getCallState().setFinished(true);
            endCall();
        }
    }

    public void destroy() {
        // Stops only the on-screen timer; it does not end the call on the server.
        activity.callTimer.stop();
    }

    public void release() {
        MediaPlayerManager.getInstance().stop();
    }

    public void detach() {
        // From here on, Answer drops every answer that arrives late.
        activity = null;
    }
}
