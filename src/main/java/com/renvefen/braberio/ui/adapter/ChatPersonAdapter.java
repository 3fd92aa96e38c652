/*
 * Shows a list of ChatPersonInfo rows, each with the nickname and a new-message marker, and opens
 * ChatActivity for the tapped person through the fragment. The list starts empty; setData swaps in
 * a whole new list and tells the list view to redraw.
 */
package com.renvefen.braberio.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.chat.ChatPersonInfo;
import com.renvefen.braberio.ui.fragment.TabFragment3;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/** Rows of the older message list: who, and whether new messages wait; a tap opens the chat. */
public class ChatPersonAdapter extends BaseAdapter {
    private final TabFragment3 fragment;
    private List<ChatPersonInfo> chats = new ArrayList<ChatPersonInfo>();

    public ChatPersonAdapter(TabFragment3 fragment) {
        this.fragment = fragment;
    }

    public void setData(List<ChatPersonInfo> chats) {
        // The caller's list itself is kept, so changes it makes later appear at the next redraw.
        this.chats = chats;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused once inflated; everything below is set again for the row's own chat, so
        // a reused row keeps neither another person's marker nor their tap target.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_person, parent, false);
        }
        final ChatPersonInfo chat = chats.get(position);
        ((TextView) convertView.findViewById(R.id.chat_person_name)).setText(chat.nickName);
        // The marker shows only for a count above zero; zero or less hides it.
        convertView.findViewById(R.id.chat_person_new).setVisibility(chat.hasNewMsg > 0 ? View.VISIBLE : View.GONE);
        // A fresh listener on each bind captures this row's chat, so a reused row opens the person
        // it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
                // The friend id and nickname go into the intent under these two keys.
                intent.putExtra("SEND_CHAT_ACTIVITY_USERID", chat.friendId);
                intent.putExtra("SEND_CHAT_ACTIVITY_USERNAME", chat.nickName);
                fragment.startActivity(intent);
            }
        });
        return convertView;
    }
}
