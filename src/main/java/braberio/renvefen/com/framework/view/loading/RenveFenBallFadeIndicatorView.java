/*
 * Draws a ring of twelve dots as a loading indicator for as long as start() has set animating and
 * stop() has not cleared it. Each onDraw paints the ring twice with one shared Paint, first in the
 * loading background color and then in the indicator color, starting at the dot index held in
 * frame. It then posts an IndicatorRefresher to run after 50 ms. Ring geometry is fixed once in
 * init from a 90 dp box, not from the measured size.
 */
package braberio.renvefen.com.framework.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import braberio.renvefen.com.framework.R;

public class RenveFenBallFadeIndicatorView extends View {

    private boolean animating = false;
    private Paint paint;
    private int centerX;
    private int centerY;
    private int radius;
    /**
     * Holds a color resource id rather than a color value, and it is resolved through
     * getResources().getColor each time it is applied.
     */
    private int indicatorColor = R.color.colorCmRed;
    /**
     * Base dot radius in pixels; both loops add 0 to 11 to it, so the dots range from 2 px to 13
     * px.
     */
    private float dotRadius = 2;

    public RenveFenBallFadeIndicatorView(Context context) {
        super(context);
        init();
    }

    public RenveFenBallFadeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RenveFenBallFadeIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Index of the dot that each pass draws first and smallest.
     */
    int frame = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (animating) {

            drawBackgroundDots(frame, canvas);
            drawForegroundDots(frame, canvas);

            // Rescheduling from inside onDraw keeps the cycle going only while animating is true;
            // after stop() the next onDraw posts nothing.
            postDelayed(new  IndicatorRefresher(this), 50);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Walks all twelve positions starting at current and wraps past 11 back to 0, growing the
     * radius by one pixel per step. For current = 10, dots 10, 11, 0, 1 … 9 get radii 2, 3, 4 …
     * 13.
     */
    private void drawBackgroundDots(int current, Canvas canvas) {
        applyBackgroundColor();
        int dot = current;
        int size = 0;
        for (int i = 0; i <= 11; i++, size++) {
            drawDot(computeDotPosition(dot), (int) (size + dotRadius), canvas);
            // Wraps the index so that a start near the end of the ring still visits each position
            // exactly once.
            if (++dot >= 12) {
                dot = 0;
            }
        }
    }

    /**
     * Same traversal and sizes as the background pass, but drawn afterwards in the indicator
     * color, so it paints over the background dots.
     */
    private void drawForegroundDots(int current, Canvas canvas) {
        applyIndicatorColor();
        int dot = current;
        int size = 0;
        for (int i = 0; i <= 11; i++, size++) {
            drawDot(computeDotPosition(dot), (int) (size + dotRadius), canvas);
            if (++dot >= 12) {
                dot = 0;
            }
        }
    }

    private void drawDot(int[] position, int radius, Canvas canvas) {
        canvas.drawCircle(position[0], position[1], radius, paint);
    }


    /**
     * Index 0 sits to the right of the center. Index 3 gives 90 degrees, where cos is 0 and sin is
     * 1, so the dot lands at (centerX, centerY + radius), below the center because canvas y grows
     * downward.
     */
    private int[] computeDotPosition(int index) {
        // 12 dots spaced 30 degrees apart around the center
        float degrees = index * 30;
        // The (int) casts truncate toward zero, so positions can be off by up to a pixel.
        int x = centerX + (int) (radius * Math.cos(degrees * 3.1415925F / 180.0F));
        int y = centerY + (int) (radius * Math.sin(degrees * 3.1415925F / 180.0F));
        return new int[]{x,y};
    }

    /**
     * Takes a color resource id. The next onDraw reapplies it through applyIndicatorColor anyway,
     * so setting the paint here only matters for drawing before that.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        if(paint != null){
            paint.setColor(getResources().getColor(this.indicatorColor));
        }
    }

    public void start() {
        animating = true;
        invalidate();
    }

    public void stop() {
        animating = false;
        invalidate();
    }

    private void applyBackgroundColor(){
        if(paint == null){
            paint = new Paint();
        }
        paint.setColor(getResources().getColor(R.color.colorLoadingBg));
    }

    private void applyIndicatorColor(){
        if(paint == null){
            paint = new Paint();
        }
        paint.setColor(getResources().getColor(indicatorColor));
    }

    /**
     * With a density of 2, dpToPx(90) = 180, which gives centerX = centerY = 90 and radius = 60.
     * The largest dot (13 px) then reaches 73 px from the center.
     */
    private void init(){
        paint = new Paint();
        paint.setColor(getResources().getColor(indicatorColor));

        centerX = dpToPx(90) / 2;
        centerY = centerX;
        radius = centerY - 30;
    }

    /**
     * The result is truncated, so at density 1.5, 90 dp becomes 135 px.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }
}
