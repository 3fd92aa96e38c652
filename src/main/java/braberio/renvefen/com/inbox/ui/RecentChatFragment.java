/*
 * Shows one list of recent chats, loaded from RecentChatPresenter into a RecyclerView, and keeps
 * it current through the event bus. onCreate reads the list type, builds the presenter and
 * registers for events. onCreateView builds the list and does the first load. Each change the
 * fragment makes (batch delete, delete all, mark all read, opening a chat) posts a
 * RecentChangedEvent, which comes back to onRecentChanged and reloads every row. In batch mode
 * each row shows a checkbox, the delete bar is shown, and taps tick or untick the member's id
 * instead of opening the chat.
 */
package braberio.renvefen.com.inbox.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import braberio.renvefen.com.daobase.db.RecentContact;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.event.InboxActionEvent;
import braberio.renvefen.com.framework.event.RecentChangedEvent;
import braberio.renvefen.com.framework.uibase.base.BaseFragment;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.inbox.R;
import braberio.renvefen.com.inbox.presenter.RecentChatPresenter;

/**
 * The recent chats of one list (argument recent_msg_type: 1 chat, 2 say-hi, 3 VChat): each member
 * with the last message, its time and the unread count. A tap opens the chat with him; the inbox
 * menu (InboxActionEvent of this list) deletes some chats, all of them, or marks all read.
 */
public class RecentChatFragment extends BaseFragment {

    /**
     * Compared with InboxActionEvent.type, so that only menu actions meant for this list are
     * handled.
     */
    private int recentType;
    private RecentChatPresenter presenter;
    private RecentChatPresenter.Callback callback;
    /**
     * Rows in the order the presenter returns them; refresh replaces the whole list.
     */
    private final List<RecentContact> chats = new ArrayList<RecentContact>();
    /**
     * User ids ticked in batch mode, in the order they were ticked, which is the order handed to
     * delete; a set, so a member is never held twice.
     */
    private final Set<Long> checked = new LinkedHashSet<Long>();
    private boolean batchMode;
    private RecyclerView.Adapter<ChatHolder> adapter;
    private View emptyView;
    private View batchBar;

    /**
     * This has to be called before onCreate, because the presenter gets the callback only when it
     * is built there.
     */
    public void setCallback(RecentChatPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to TYPE_CHAT when there are no arguments or the key is missing.
        recentType = getArguments() != null ? getArguments().getInt("recent_msg_type", YSDaoMaster.TYPE_CHAT) : YSDaoMaster.TYPE_CHAT;
        presenter = new RecentChatPresenter(recentType, callback);
        // Stays registered until onDestroy, so events also arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recent_chat, container, false);
        emptyView = root.findViewById(R.id.recent_chat_empty_tv);
        batchBar = root.findViewById(R.id.recent_chat_batch_ll);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recent_chat_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChatAdapter();
        recyclerView.setAdapter(adapter);
        root.findViewById(R.id.recent_chat_del_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticked ids are copied before setBatchMode clears the set, so delete has to
                // run first; with nothing ticked it gets an empty list.
                presenter.delete(new ArrayList<Long>(checked));
                setBatchMode(false);
                // Comes back to onRecentChanged, which reloads this list without the deleted rows.
                EventBus.getDefault().post(new RecentChangedEvent());
            }
        });
        root.findViewById(R.id.recent_chat_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBatchMode(false);
            }
        });
        // Runs after the adapter and emptyView exist, because refresh uses both.
        refresh();
        return root;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads every row from the presenter and shows the empty text only when zero rows come back.
     */
    private void refresh() {
        chats.clear();
        chats.addAll(presenter.loadRecentChats());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Entering and leaving both clear the ticks, so a new batch always starts with none; redrawing
     * every row shows or hides the checkboxes.
     */
    private void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
        checked.clear();
        batchBar.setVisibility(batchMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInboxAction(InboxActionEvent event) {
        // The menu posts its actions for a list type, and each list fragment ignores the other
        // types.
        if (event.type != recentType) {
            return;
        }
        // Action 1 enters batch mode, 2 deletes all, 3 marks all read; any other value does
        // nothing.
        if (event.action == 1) {
            setBatchMode(true);
        } else if (event.action == 2) {
            presenter.deleteAll();
            EventBus.getDefault().post(new RecentChangedEvent());
        } else if (event.action == 3) {
            presenter.markAllRead();
            EventBus.getDefault().post(new RecentChangedEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentChanged(RecentChangedEvent event) {
        // Before onCreateView there is no view to refresh, and onCreateView loads the list itself.
        if (adapter != null) {
            refresh();
        }
    }

    /** Opens the chat with the member, VChat for the VChat list; his messages are read then. */
    private void openChat(RecentContact chat, String[] user) {
        // Marked read before leaving, so the reloaded row no longer shows an unread count.
        presenter.markRead(chat.getUserId());
        EventBus.getDefault().post(new RecentChangedEvent());
        Map<String, String> params = new HashMap<String, String>();
        params.put("chatId", String.valueOf(chat.getUserId()));
        // queryUser gives the nickname at index 0 and the avatar URL at index 1, as the row
        // binding also uses them.
        params.put("chatNickName", user[0]);
        params.put("chatAvatarUrl", user[1]);
        // Only the VChat list opens the VChat screen; the chat and say-hi lists both open the
        // plain chat.
        UIInterpreterParam.UIPath path = recentType == YSDaoMaster.TYPE_VCHAT ? UIInterpreterParam.UIPath.VCHAT : UIInterpreterParam.UIPath.CHAT;
        UriRouter.getInstance().open(getActivity(), UIInterpreterParam.buildUri(path, new JSONObject(params)));
    }

    private class ChatAdapter extends RecyclerView.Adapter<ChatHolder> {

        @Override
        public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_chat, parent, false));
        }

        @Override
        public void onBindViewHolder(final ChatHolder holder, int position) {
            final RecentContact chat = chats.get(position);
            // The member is looked up again on every bind, and the array is kept for the tap
            // handler.
            final String[] user = presenter.queryUser(chat.getUserId());
            ImageLoader.getInstance().displayImage(holder.avatarView, user[1]);
            // A member without a nickname is shown by his user id.
            holder.nameView.setText(user[0] != null ? user[0] : String.valueOf(chat.getUserId()));
            holder.textView.setText(chat.getText());
            holder.timeView.setText(formatTime(chat.getMsgTime()));
            holder.unreadView.setText(String.valueOf(chat.getUnreadcount()));
            // The badge is hidden when the count is zero.
            holder.unreadView.setVisibility(chat.getUnreadcount() > 0 ? View.VISIBLE : View.GONE);
            holder.checkBox.setVisibility(batchMode ? View.VISIBLE : View.GONE);
            // Holders are reused across rows, so the tick is set again from the set on every bind.
            holder.checkBox.setChecked(checked.contains(chat.getUserId()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In batch mode, remove returns false when the id was not ticked, so the tap
                    // adds it; when it was ticked, it is removed. Tapping member 7 twice ticks him
                    // and then unticks him.
                    if (!batchMode) {
                        openChat(chat, user);
                    } else if (!checked.remove(chat.getUserId())) {
                        checked.add(chat.getUserId());
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return chats.size();
        }
    }

    /** The message's time (milliseconds) as month-day hour:minute; another form as it is. */
    private static String formatTime(String msgTime) {
        try {
            return DateFormat.format("MM-dd HH:mm", Long.parseLong(msgTime)).toString();
        } catch (NumberFormatException e) {
            return msgTime;
        }
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding does no findViewById.
     */
    static class ChatHolder extends RecyclerView.ViewHolder {
        final LoaderImageView avatarView;
        final TextView nameView;
        final TextView textView;
        final TextView timeView;
        final TextView unreadView;
        final CheckBox checkBox;

        ChatHolder(View itemView) {
            super(itemView);
            avatarView = (LoaderImageView) itemView.findViewById(R.id.recent_chat_avatar_iv);
            nameView = (TextView) itemView.findViewById(R.id.recent_chat_name_tv);
            textView = (TextView) itemView.findViewById(R.id.recent_chat_text_tv);
            timeView = (TextView) itemView.findViewById(R.id.recent_chat_time_tv);
            unreadView = (TextView) itemView.findViewById(R.id.recent_chat_unread_tv);
            checkBox = (CheckBox) itemView.findViewById(R.id.recent_chat_cb);
        }
    }
}
