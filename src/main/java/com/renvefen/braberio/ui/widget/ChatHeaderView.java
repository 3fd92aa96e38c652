/*
 * Header strip above the chat list. It inflates its own layout into itself and, when built inside
 * a ChatActivity, shows itself only if that activity's vipType is NORMAL_NORMAL. A tap on the
 * close view hides it. The prompt text view inside it is exposed through getTopPromptText.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.constant.AppConstants;
import com.renvefen.braberio.ui.activity.ChatActivity;

/**
 * 聊天界面的header
 */

public class ChatHeaderView extends LibLinearLayout {

    private ChatOpenVipTextView mTopPromptText;
    private View mClose;
    private Context mContext;
    public ChatHeaderView(Context context) {
        super(context);
        init(context);
    }
    public ChatHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Must be set before any setVisibility call, because the override below loads its
        // animation from mContext.
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_chat_lv_header, this);
        mTopPromptText = (ChatOpenVipTextView) findViewById(R.id.top_prompt_text);
        mClose = $(R.id.close_header);
        // Outside a ChatActivity, visibility is left at its default.
        if (mContext instanceof ChatActivity) {
            if (((ChatActivity) mContext).vipType == AppConstants.NORMAL_NORMAL) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                setVisibility(GONE);
            }
        });
    }

    public ChatOpenVipTextView getTopPromptText() {
        return mTopPromptText;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a VISIBLE request loads and starts fade_out. The listener sets the view to GONE as
        // soon as that animation starts, and because that nested call passes GONE, it starts no
        // further animation.
        if (visibility == View.VISIBLE) {
            Animation fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationStart(Animation animation) {
                    setVisibility(View.GONE);
                }
            });
            startAnimation(fadeOut);
        }
    }
}
