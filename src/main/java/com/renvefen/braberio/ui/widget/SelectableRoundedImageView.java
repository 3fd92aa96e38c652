package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (a tenth of its shorter side), as the same-city pop-up shows the
 * recommended member's avatar.
 */
public class SelectableRoundedImageView extends ImageView {

    private final Path clip = new Path();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, 200×120 gives a radius of 12px.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image is drawn inside the rounded rect.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
