/*
 * Holds the child views of one chat row so getView can rebind a recycled row; fields a layout
 * lacks, such as progressBar on received rows, stay null.
 */
package com.renvefen.im.chat.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class MsgViewHolder {
	int position;
	ImageView avatarView;
	TextView contentText;
	ImageView contentImage;
	TextView spotRed;
	TextView timeView;
	FrameLayout recorderLength;
	TextView recorderTime;
	View recorderAnim;

	ProgressBar progressBar;
	final ChatMessageAdapter adapter;

	MsgViewHolder(ChatMessageAdapter chatMessageAdapter) {
        adapter = chatMessageAdapter;
	}
}
