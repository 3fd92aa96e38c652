package braberio.renvefen.com.zhiyue.helper;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.fragment.TabFragment1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.daobase.db.entity.QueryTotalUnreadEntity;
import braberio.renvefen.com.framework.event.PendingChatEvent;
import braberio.renvefen.com.framework.event.RecentChangedEvent;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.imsocket.service.IMCoreSendService;
import braberio.renvefen.com.imsocket.service.ImCoreReceiverService;
import braberio.renvefen.com.inbox.ui.RecentChatFragment;
import braberio.renvefen.com.zhiyue.ui.activity.MainActivity;

/**
 * The main screen's IM side: the services that take messages in and send them, the tabs (the
 * home's members "/homeyue", the program's home tab that any screen can hold; the recent chats
 * "/inbox" of the IM store, with the unread count), and the chat a notification asked for before
 * the member signed in.
 */
public class MainHelper {
    /**
     * Tab ids are also the paths. TabChangeListener compares against "/inbox" itself, so the two
     * must change together.
     */
    private static final String HOME = "/homeyue";
    private static final String INBOX = "/inbox";

    private final MainActivity activity;

    public MainHelper(MainActivity activity) {
        this.activity = activity;
    }

    public void init() {
        // Starting a service that already runs only delivers another start to it; no second
        // instance is made.
        activity.startService(new Intent(activity, ImCoreReceiverService.class));
        activity.startService(new Intent(activity, IMCoreSendService.class));
    }

    public Map<String, String> getTabLabels() {
        // Insertion order is kept: home first, then the mailbox.
        Map<String, String> labels = new LinkedHashMap<String, String>();
        labels.put(HOME, activity.getString(R.string.tab_recommend));
        labels.put(INBOX, activity.getString(R.string.tab_mailbox));
        return labels;
    }

    public Map<String, Class<? extends Fragment>> getTabFragments() {
        // The keys must be the same paths as in getTabLabels.
        Map<String, Class<? extends Fragment>> fragments = new HashMap<String, Class<? extends Fragment>>();
        fragments.put(HOME, TabFragment1.class);
        fragments.put(INBOX, RecentChatFragment.class);
        return fragments;
    }

    /** Shows the unread messages of all the member's chats on the mailbox tab. */
    public void queryUnreadCount() {
        QueryTotalUnreadEntity unread = YSDaoMaster.getInstance().queryTotalUnread();
        // The three counts are summed. For example, 2 + 1 + 0 unread shows the mailbox label
        // followed by " (3)"; a total of 0 shows the bare label.
        int count = unread.getmTotalChatUnread() + unread.getmTotalSayHiUnread() + unread.getTotalRecentVChatUnread();
        String label = activity.getString(R.string.tab_mailbox);
        activity.tabManager.setTabLabel(INBOX, count > 0 ? label + " (" + count + ")" : label);
    }

    /** The inbox list loads the stored chats (and the unread count is read again). */
    public void loadData() {
        refreshInbox();
    }

    public void refreshInbox() {
        // Subscribers to RecentChangedEvent reload. With none registered, the post changes
        // nothing.
        EventBus.getDefault().post(new RecentChangedEvent());
    }

    /**
     * Opens the chat of a notification tapped before the member signed in, if it was his (the
     * system senders -10001 and -10002 open none, as a tap while signed in).
     */
    public void onCreateFinished() {
        // Removing the sticky event takes it off the bus, so the pending chat opens at most once,
        // even if the screen is created again.
        PendingChatEvent pending = EventBus.getDefault().removeStickyEvent(PendingChatEvent.class);
        // A chat addressed to a member other than the one signed in now is dropped, as are the two
        // system senders.
        if (pending == null || !String.valueOf(AppSession.getInstance().getUserId()).equals(pending.toId)
                || "-10001".equals(pending.fromId) || "-10002".equals(pending.fromId)) {
            return;
        }
        Map<String, String> data = new HashMap<String, String>();
        data.put("chatId", pending.fromId);
        data.put("chatNickName", pending.nickName);
        data.put("chatAvatarUrl", pending.avatarUrl);
        // isChat 1 opens VCHAT; any other value opens CHAT.
        UIInterpreterParam.UIPath path = pending.isChat == 1 ? UIInterpreterParam.UIPath.VCHAT : UIInterpreterParam.UIPath.CHAT;
        // The data travels as JSON inside the URI, so its key names must match what the target
        // screen reads.
        UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(path, new JSONObject(data)));
    }
}
