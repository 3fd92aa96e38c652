/*
 * Sets the header GONE when its animation starts rather than when it ends, so the layout frees the
 * header's space at once; end and repeat do nothing.
 */
package com.renvefen.im.chat.widgit;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the chat header as its fade-out starts.
 */
class HeaderAnimationListener implements Animation.AnimationListener {

    final ChatHeaderView header;

    HeaderAnimationListener(ChatHeaderView header) {
        this.header = header;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        header.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
