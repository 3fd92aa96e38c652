/*
 * TextView that styles itself as a label when it is built: centered white bold 12sp text on a blue
 * background, with default frame layout params when it has none. It also keeps an Animation that,
 * on each frame, translates and then rotates the view using the translate, rotation and pivot
 * fields. Its fill flags keep that transform applied before and after the run.
 */
package braberio.renvefen.com.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class LabelView extends TextView {

    public enum Gravity {
        LEFT_TOP, RIGHT_TOP
    }

    ;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private int gravity;
    private float rotation;
    private float translateX;
    private float translateY;

    private float pivotX;
    private float pivotY;
    /**
     * Translation is posted before rotation, so the pivot is taken in already-translated
     * coordinates. All five fields start at zero, which gives an identity matrix until they
     * change.
     */
    private Animation animation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix = t.getMatrix();
            matrix.postTranslate(translateX, translateY);
            matrix.postRotate(rotation, pivotX, pivotY);
        }
    };

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
    }

    private void init() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A null layout-params value fails instanceof, so this only supplies MATCH_PARENT by
        // WRAP_CONTENT params when the view has none yet.
        if (!(lp instanceof ViewGroup.LayoutParams)) {
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        gravity = -1;
        setGravity(android.view.Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        setBackgroundColor(Color.BLUE);
    }
}
