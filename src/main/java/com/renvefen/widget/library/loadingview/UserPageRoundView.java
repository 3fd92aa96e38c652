/*
 * Clips each draw to a circle centred in the view, so no part of the image outside the circle is
 * painted.
 */
package com.renvefen.widget.library.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a circle, for user avatars.
 */
public class UserPageRoundView extends ImageView {
    private final Path circle = new Path();

    public UserPageRoundView(Context context) {
        super(context);
    }

    public UserPageRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so a size change is picked up. The radius is half the
        // shorter side, e.g. a 120x80 view gives radius 40.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
