/*
 * Stretches a header image when a pull goes past the top of the ScrollView, and animates it back
 * on release. At the start of a pull, onTouchEvent records the image's height and its
 * layout-params height. While the content sits at its top, the image height is set to the start
 * height plus half the pull. On up or cancel, springBack animates back to the start height and
 * restores the original layout height. onScrollChanged tells the UserPageView to show the title
 * once the scroll passes the image height. Until setImageView is called, touches go straight to
 * ScrollView.
 */
package com.renvefen.braberio.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView over a top image: pulled down at its top, it stretches the image by half the
 * pull, and springs back when released. It tells its listener whether the image is in sight.
 */
public class DampView extends ScrollView {

    private ImageView imageView;
    private UserPageView borderListener;
    /**
     * -1 means no pull is being tracked.
     */
    private float startY = -1;
    private int imageHeight;
    /**
     * The layout-params height as it was, which may be a sizing constant rather than pixels; it is
     * put back once the spring-back ends.
     */
    private int imageParamHeight;
    private ValueAnimator springBackAnimator;

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setOnBorderListener(UserPageView borderListener) {
        this.borderListener = borderListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (imageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Heights are captured only at the first move of a gesture and never during a
                    // running spring-back, when the image is still stretched and would be taken
                    // for its resting size.
                    if (startY < 0 && (springBackAnimator == null || !springBackAnimator.isRunning())) {
                        imageHeight = imageView.getHeight();
                        imageParamHeight = imageView.getLayoutParams().height;
                    }
                    // The pull is measured from where the content last reached its top.
                    if (startY < 0 || getScrollY() > 0) {
                        // While the content is scrolled, the start point follows the finger, so
                        // the pull counts only from the moment the scroll reaches 0. For example,
                        // top reached at y=300 and finger at y=400 gives a pull of 100 and an
                        // image 50 px taller.
                        startY = ev.getY();
                    }
                    float pull = ev.getY() - startY;
                    if (pull > 0) {
                        setImageHeight(imageHeight + (int) (pull / 2));
                        // Consuming the move keeps ScrollView from scrolling during the stretch.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Springs back only when a pull was tracked and the image is actually taller
                    // than its start height.
                    if (startY >= 0 && imageView.getHeight() > imageHeight) {
                        springBack();
                    }
                    startY = -1;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setImageHeight(int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = height;
        imageView.setLayoutParams(params);
    }

    private void springBack() {
        springBackAnimator = ValueAnimator.ofInt(imageView.getHeight(), imageHeight);
        springBackAnimator.setDuration(200);
        springBackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) animation.getAnimatedValue();
                // The last frame equals imageHeight; at that value the original layout height is
                // restored instead of fixing the image at that pixel height.
                setImageHeight(height == imageHeight ? imageParamHeight : height);
            }
        });
        springBackAnimator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (borderListener != null && imageView != null) {
            // t is the vertical scroll offset, so t at or past the image height means the image
            // has scrolled fully out of view.
            if (t >= imageView.getHeight()) {
                borderListener.onShowTitle();
            } else {
                borderListener.onHideTitle();
            }
        }
    }
}
