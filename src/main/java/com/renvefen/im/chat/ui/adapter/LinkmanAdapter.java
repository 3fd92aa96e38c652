/*
 * Shows contact records as linkman_item rows with avatar, nickname and a VIP badge. setChatPersons
 * swaps in a new list and refreshes the view. Each bind attaches fresh listeners: the avatar posts
 * a user event and the row opens ChatActivity for that contact.
 */
package com.renvefen.im.chat.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.im.R;
import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.ui.linkman.activity.LinkmanActivity;
import com.renvefen.widget.library.loadingview.UserPageRoundView;

import java.util.List;

public class LinkmanAdapter extends BaseAdapter {
	private List<ChatPersonInfo> chatPersons;
	LinkmanActivity activity;
	public LinkmanAdapter(LinkmanActivity activity){
		this.activity = activity;
	}
	/**
	 * A null argument is ignored, so the previous list stays shown.
	 */
	public  void setChatPersons(List<ChatPersonInfo> chatPersons){
		if(null!=chatPersons)
		{
			this.chatPersons = chatPersons;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return null == chatPersons ? 0:chatPersons.size();
	}

	@Override
	public Object getItem(int i) {
		// With no list this returns the Integer 0 rather than null.
		return null == chatPersons ? 0:chatPersons.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if(null==convertView) convertView = LayoutInflater.from(activity).inflate(R.layout.linkman_item, null);
		UserPageRoundView image  =	(UserPageRoundView)ViewHolderUtils.findView(convertView,R.id.person_icon);
		ImageView vipImage = (ImageView)ViewHolderUtils.findView(convertView,R.id.linkmanvip_icon);
		TextView  name   =	(TextView)ViewHolderUtils.findView(convertView,R.id.textView25);

		final ChatPersonInfo chatPersonInfo =  chatPersons.get(i);
		String nameStr = chatPersonInfo.getVip();
		// getVip must not return null, since equals is called on it; only the exact string "1"
		// gives a red name and a visible badge, and anything else gives a dark name and a hidden
		// badge.
		if (nameStr.equals("1")) {
			name.setTextColor(0xFFFF6666);
			vipImage.setVisibility(View.VISIBLE);
		} else {
			name.setTextColor(0xFF242424);
			vipImage.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(chatPersonInfo.getPhotoUrl(), image);
		name.setText(chatPersonInfo.getNickName());
		// New listeners on each bind make a recycled row act on the contact it now shows.
		image.setOnClickListener(new LinkmanAvatarClickListener(this, chatPersonInfo));
		convertView.setOnClickListener(new LinkmanItemClickListener(this, chatPersonInfo));
		return convertView;
	}
}
