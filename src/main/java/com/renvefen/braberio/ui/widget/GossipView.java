/*
 * Draws the items as equal pie slices around the center, covers the inner third of the radius with
 * a white disc, and maps taps back to slices. onDraw and onTouchEvent share the same geometry. The
 * radius is half the smaller side, and slices start at angle 0 (the right-hand side) and run
 * clockwise on screen, each spanning 360/n degrees. setItems and setNumber only store their value
 * and redraw.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvefen.braberio.app.entity.GossipItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring of pieces, one per item, each with the item's icon; the chosen piece (setNumber) stands
 * out. A tap on a piece reports its position, a tap in the middle -2 and one outside the ring -1.
 */
public class GossipView extends View {

    public interface OnPieceClickListener {
        void onPieceClick(int position);
    }

    private List<GossipItem> items = new ArrayList<GossipItem>();
    /**
     * -1 matches no slice, so nothing is highlighted until setNumber is called.
     */
    private int number = -1;
    private OnPieceClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GossipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<GossipItem> items) {
        this.items = items;
        invalidate();
    }

    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }

    public void setOnPieceClickListener(OnPieceClickListener listener) {
        this.listener = listener;
    }

    private float outer() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = outer();
        RectF ring = new RectF(cx - r, cy - r, cx + r, cy + r);
        // An empty list gives a sweep of 0 and the loop does not run, which avoids dividing by
        // zero.
        float sweep = items.isEmpty() ? 0 : 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            // The chosen slice gets the strong color; the others alternate between two light
            // shades by even or odd index.
            paint.setColor(i == number ? Color.rgb(230, 90, 120) : (i % 2 == 0 ? Color.rgb(250, 220, 228) : Color.rgb(245, 200, 212)));
            canvas.drawArc(ring, i * sweep, sweep, true, paint);
            // The icon is decoded from the item's resource id on every draw; a null bitmap means
            // the slice is drawn without an icon.
            Bitmap icon = BitmapFactory.decodeResource(getResources(), items.get(i).getIcon());
            if (icon != null) {
                double middle = Math.toRadians(i * sweep + sweep / 2);
                // The icon is centered at 70% of the radius on the slice's middle angle. For
                // example, with 4 items, slice 1 spans 90 to 180 degrees, so its icon sits at 135.
                float x = cx + (float) Math.cos(middle) * r * 0.7f, y = cy + (float) Math.sin(middle) * r * 0.7f;
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
            double distance = Math.sqrt(dx * dx + dy * dy);
            // The r/3 test matches the white disc drawn in onDraw.
            if (distance < outer() / 3) {
                listener.onPieceClick(-2);
            } else if (distance > outer() || items.isEmpty()) {
                listener.onPieceClick(-1);
            } else {
                // atan2 returns -180 to 180, and adding 360 then taking mod 360 maps that to 0 to
                // 360, matching drawArc's angles. For example, with 4 items a tap at 135 degrees
                // gives 135/90 = 1, which is slice 1.
                double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
                listener.onPieceClick((int) (angle / (360f / items.size())));
            }
        }
        // Returning true for every event keeps the rest of the gesture, including the ACTION_UP
        // that is reported, coming to this view.
        return true;
    }
}
