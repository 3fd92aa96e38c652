/*
 * Header view for the chat list that inflates its own layout into itself and wires a close
 * control. A click on the close child goes through CloseClickListener, which calls setVisibility
 * with GONE to hide the whole header. Setting VISIBLE, by contrast, loads the fade_out animation,
 * attaches a HeaderAnimationListener and starts it on this view, so every reveal runs the
 * animation.
 */
package com.renvefen.im.chat.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renvefen.im.R;
import com.renvefen.im.ViewIds;

public class ChatHeaderView extends LibLinearLayout {
    private Context context;
    private View closeHeader;

    public ChatHeaderView(Context context) {
        super(context);
        init(context);
    }

    public ChatHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout as children of this header, so
        // close_header can be found below.
        LayoutInflater.from(this.context).inflate(R.layout.view_chat_lv_header, this);
        closeHeader = findChild(ViewIds.close_header);
        closeHeader.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a change to VISIBLE animates; hiding through the close button applies at once.
        if (visibility == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            animation.setAnimationListener(new HeaderAnimationListener(this));
            startAnimation(animation);
        }
    }
}
