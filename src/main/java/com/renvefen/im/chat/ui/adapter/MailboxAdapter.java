/*
 * Binds the mailbox list: each row shows a conversation partner's picture, nickname and update
 * time, a preview of the newest message, and an unread badge. getItem reverses the order, and
 * ViewHolderUtils caches each row's child views in the row's tag. A click opens ChatActivity
 * through MailboxItemClickListener, which calls back into the owning fragment.
 */
package com.renvefen.im.chat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.common.text.StringUtil;
import com.renvefen.im.R;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.widget.library.loadingview.UserPageRoundView;

import java.util.List;

/**
 * The mailbox rows: one conversation each, with its last text and unread count. The rows come
 * oldest update first (ChatPersonInfoDB), so they are shown from the end: newest activity on top.
 */
public class MailboxAdapter extends BaseAdapter {
	private List<ChatPersonInfo> chatPersons;
	MailboxFragment fragment;

	public MailboxAdapter(MailboxFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A null list is ignored, so the previous rows stay on screen.
	 */
	public void setChatPersons(List<ChatPersonInfo> chatPersons) {
		if (null != chatPersons) {
			this.chatPersons = chatPersons;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return null == chatPersons ? 0 : chatPersons.size();
	}

	@Override
	public ChatPersonInfo getItem(int i) {
		// Maps position 0 to the last stored entry: with three persons, i=0 reads index 2 and i=2
		// reads index 0.
		return chatPersons.get(chatPersons.size() - 1 - i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if (null == convertView) convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.mailbox_item, null);
		UserPageRoundView image = (UserPageRoundView) ViewHolderUtils.findView(convertView, R.id.items_icon);
		TextView name = (TextView) ViewHolderUtils.findView(convertView, R.id.textView25);
		TextView lastText = (TextView) ViewHolderUtils.findView(convertView, R.id.text3);
		TextView time = (TextView) ViewHolderUtils.findView(convertView, R.id.text4);
		TextView unread = (TextView) ViewHolderUtils.findView(convertView, R.id.red_circlle);

		ChatPersonInfo chatPersonInfo = getItem(i);
		ImageLoader.getInstance().displayImage(chatPersonInfo.getPhotoUrl(), image);
		name.setText(chatPersonInfo.getNickName());
		time.setText(chatPersonInfo.getUpdateTime());
		// Runs one database query each time a row is bound, including when it scrolls back into
		// view.
		MsgInfo last = MsgInfoDB.getInstance().obtainMsgLastInfo(chatPersonInfo.getFriendId(), chatPersonInfo.getCurrentUserId());
		// Only a text message ("2") shows its words; other kinds hold a URL or a path.
		lastText.setText(last != null && "2".equals(last.getmType()) ? last.getMsg() : "");
		String count = chatPersonInfo.getHasNewMsg();
		// The badge shows for any count that is neither blank nor "0": "3" shows 3, and "0" hides
		// it.
		boolean hasUnread = !StringUtil.isBlank(count) && !"0".equals(count);
		unread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
		// The text is set even when the badge is hidden, so a reused row never keeps an old count.
		unread.setText(count);
		convertView.setOnClickListener(new MailboxItemClickListener(this, chatPersonInfo));
		return convertView;
	}
}
