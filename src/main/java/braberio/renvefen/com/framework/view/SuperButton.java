/*
 * Button that builds its own background from custom XML attributes. The constructor reads every
 * attribute into fields, then sets either one GradientDrawable or a three-state StateListDrawable,
 * and finally sets the text gravity. createDrawable assigns a fresh drawable to a shared field,
 * and the apply helpers all change that field, so they only make sense right after that
 * assignment. A gradient orientation other than -1 switches the fill from solid or selector colors
 * to gradient colors.
 */
package braberio.renvefen.com.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import braberio.renvefen.com.framework.R;

public class SuperButton extends Button {

    private Context context;

    /**
     * Fallback for sSolidColor and sStrokeColor when the attribute is absent.
     */
    private int noColor = 0x20000000;
    /**
     * Fallback for each of the three selector colors when its attribute is absent.
     */
    private int noSelectorColor = 0x20000000;

    private int gravity;
    private int shapeType;
    private int solidColor;

    private int selectorPressedColor;
    private int selectorDisableColor;
    private int selectorNormalColor;

    private float cornersRadius;
    private float cornersTopLeftRadius;
    private float cornersTopRightRadius;
    private float cornersBottomLeftRadius;
    private float cornersBottomRightRadius;
    private float strokeWidth;
    private float strokeDashWidth;
    private float strokeDashGap;

    private int strokeColor;
    private int sizeWidth;
    private int sizeHeight;

    /**
     * The default -1 means no gradient, so the fill comes from the solid or selector colors; 0 to
     * 7 pick an orientation in getOrientation.
     */
    private int gradientOrientation;
    private int gradientAngle;
    private int gradientCenterX;
    private int gradientCenterY;
    private int gradientRadius;
    private int gradientStartColor;
    private int gradientCenterColor;
    private int gradientEndColor;
    private int gradientType;
    private boolean gradientUseLevel;

    private boolean useSelector;

    /**
     * Scratch target shared by the apply helpers; it is reassigned on every createDrawable call,
     * so each selector state gets its own instance.
     */
    private GradientDrawable drawable;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context must be stored before loadAttributes, which reads attributes through it, and
     * attributes must be loaded before applyBackground uses them.
     */
    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(attrs);
        applyBackground();
    }


    private void loadAttributes(AttributeSet attrs) {
        TypedArray tArray = context.obtainStyledAttributes(attrs,
                R.styleable.SuperButton);

        gravity = tArray.getInt(R.styleable.SuperButton_sGravity, 0);
        shapeType = tArray.getInt(R.styleable.SuperButton_sShapeType, 0);
        solidColor = tArray.getColor(R.styleable.SuperButton_sSolidColor, noColor);

        selectorPressedColor = tArray.getColor(R.styleable.SuperButton_sSelectorPressedColor, noSelectorColor);
        selectorDisableColor = tArray.getColor(R.styleable.SuperButton_sSelectorDisableColor, noSelectorColor);
        selectorNormalColor = tArray.getColor(R.styleable.SuperButton_sSelectorNormalColor, noSelectorColor);

        // getDimensionPixelSize returns whole pixels, so corner and stroke sizes are always
        // integral even though they are held as floats.
        cornersRadius = tArray.getDimensionPixelSize(R.styleable.SuperButton_sCornersRadius, 0);
        cornersTopLeftRadius = tArray.getDimensionPixelSize(R.styleable.SuperButton_sCornersTopLeftRadius, 0);
        cornersTopRightRadius = tArray.getDimensionPixelSize(R.styleable.SuperButton_sCornersTopRightRadius, 0);
        cornersBottomLeftRadius = tArray.getDimensionPixelSize(R.styleable.SuperButton_sCornersBottomLeftRadius, 0);
        cornersBottomRightRadius = tArray.getDimensionPixelSize(R.styleable.SuperButton_sCornersBottomRightRadius, 0);
        strokeWidth = tArray.getDimensionPixelSize(R.styleable.SuperButton_sStrokeWidth, 0);
        strokeDashWidth = tArray.getDimensionPixelSize(R.styleable.SuperButton_sStrokeDashWidth, 0);
        strokeDashGap = tArray.getDimensionPixelSize(R.styleable.SuperButton_sStrokeDashGap, 0);
        strokeColor = tArray.getColor(R.styleable.SuperButton_sStrokeColor, noColor);
        sizeWidth = tArray.getDimensionPixelSize(R.styleable.SuperButton_sSizeWidth, 0);
        // An unset height defaults to 48dp in pixels; an unset width stays 0.
        sizeHeight = tArray.getDimensionPixelSize(R.styleable.SuperButton_sSizeHeight, dpToPx(context, 48));

        gradientOrientation = tArray.getInt(R.styleable.SuperButton_sGradientOrientation, -1);
        gradientAngle = tArray.getDimensionPixelSize(R.styleable.SuperButton_sGradientAngle, 0);
        gradientCenterX = tArray.getDimensionPixelSize(R.styleable.SuperButton_sGradientCenterX, 0);
        gradientCenterY = tArray.getDimensionPixelSize(R.styleable.SuperButton_sGradientCenterY, 0);
        gradientRadius = tArray.getDimensionPixelSize(R.styleable.SuperButton_sGradientGradientRadius, 0);
        gradientStartColor = tArray.getColor(R.styleable.SuperButton_sGradientStartColor, 0xFFFFFFFF);
        // The default 0xFFFFFFFF is the int -1, which applyGradient treats as no center color, so
        // an unset center gives a two-color gradient.
        gradientCenterColor = tArray.getColor(R.styleable.SuperButton_sGradientCenterColor, 0xFFFFFFFF);
        gradientEndColor = tArray.getColor(R.styleable.SuperButton_sGradientEndColor, 0xFFFFFFFF);
        gradientType = tArray.getInt(R.styleable.SuperButton_sGradientType, 0);
        gradientUseLevel = tArray.getBoolean(R.styleable.SuperButton_sGradientUseLevel, false);
        useSelector = tArray.getBoolean(R.styleable.SuperButton_sUseSelector, false);
        // The TypedArray is released after the last read and must not be used afterwards.
        tArray.recycle();
    }

    void applyBackground() {
        // Clickable is forced on so the view can enter the pressed state that the selector's first
        // entry needs.
        setClickable(true);
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackgroundDrawable(useSelector ? getSelector() : createDrawable(0));
        } else {
            setBackground(useSelector ? getSelector() : createDrawable(0));
        }
        applyGravity();
    }


    /**
     * StateListDrawable uses the first entry whose state set matches, so the order matters:
     * pressed and enabled first, then not enabled, then the empty set as a catch-all. For example,
     * a disabled view being pressed fails the first entry, which requires enabled, and gets the
     * disable color.
     */
    public StateListDrawable getSelector() {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, createDrawable(android.R.attr.state_pressed));
        bg.addState(new int[]{-android.R.attr.state_enabled}, createDrawable(-android.R.attr.state_enabled));
        bg.addState(new int[]{}, createDrawable(android.R.attr.state_enabled));
        return bg;
    }


    /**
     * The state value only reaches setSelectorColor. applyBackground passes 0, which matches no
     * case there, so the solid color set by applyGradient is kept. setSelectorColor must run after
     * applyGradient so that it can override that solid color.
     */
    public GradientDrawable createDrawable(int state) {
        this.drawable = new GradientDrawable();
        applyShape();
        applyGradient();
        applySize();
        applyStroke();
        applyCorners();
        setSelectorColor(state);
        return this.drawable;
    }


    /**
     * Values outside 0 to 4 leave the TextView's existing gravity as it is.
     */
    private void applyGravity() {
        switch (gravity) {
            case 0:
                setGravity(android.view.Gravity.CENTER);
                break;
            case 1:
                setGravity(android.view.Gravity.LEFT | android.view.Gravity.CENTER);
                break;
            case 2:
                setGravity(android.view.Gravity.RIGHT | android.view.Gravity.CENTER);
                break;
            case 3:
                setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER);
                break;
            case 4:
                setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER);
                break;
        }
    }


    private void setSelectorColor(int state) {
        // With a gradient active, the gradient colors stay and the selector colors are ignored.
        if (gradientOrientation == -1) {
            switch (state) {
                case android.R.attr.state_pressed:
                    drawable.setColor(selectorPressedColor);
                    break;
                case -android.R.attr.state_enabled:
                    drawable.setColor(selectorDisableColor);
                    break;
                case android.R.attr.state_enabled:
                    drawable.setColor(selectorNormalColor);
                    break;
            }
        }
    }


    /**
     * Below API 16 with an orientation set, this branch applies neither the gradient nor the solid
     * color, so the drawable gets no fill color.
     */
    private void applyGradient() {
        if (gradientOrientation != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                drawable.setOrientation(getOrientation(gradientOrientation));
                // A center color of -1 (the unset default, the same bits as opaque white) drops
                // the middle stop. For example, start red, end blue and an unset center give {red,
                // blue}.
                if (gradientCenterColor == -1)
                    drawable.setColors(new int[]{gradientStartColor, gradientEndColor});
                else
                    drawable.setColors(new int[]{gradientStartColor, gradientCenterColor, gradientEndColor});
                switch (gradientType) {
                    case 0:
                        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        break;
                    case 1:
                        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                        // The radius is applied only for radial gradients.
                        drawable.setGradientRadius(gradientRadius);
                        break;
                    case 2:
                        drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                        break;
                }
                drawable.setUseLevel(gradientUseLevel);
                // The center is applied only when both coordinates are nonzero; if either is zero
                // the drawable keeps its default center.
                if (gradientCenterX != 0 && gradientCenterY != 0)
                    drawable.setGradientCenter(gradientCenterX, gradientCenterY);
            }
        } else {
            drawable.setColor(solidColor);
        }
    }


    /**
     * Maps 0 to 7 to the eight GradientDrawable orientations in the order of the cases; any other
     * value yields null.
     */
    private GradientDrawable.Orientation getOrientation(int orientation) {
        GradientDrawable.Orientation result = null;
        switch (orientation) {
            case 0:
                result = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                result = GradientDrawable.Orientation.TR_BL;
                break;
            case 2:
                result = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 3:
                result = GradientDrawable.Orientation.BR_TL;
                break;
            case 4:
                result = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 5:
                result = GradientDrawable.Orientation.BL_TR;
                break;
            case 6:
                result = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 7:
                result = GradientDrawable.Orientation.TL_BR;
                break;
        }
        return result;
    }


    /**
     * Values outside 0 to 3 leave GradientDrawable's default shape, a rectangle.
     */
    private void applyShape() {
        switch (shapeType) {
            case 0:
                drawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case 1:
                drawable.setShape(GradientDrawable.OVAL);
                break;
            case 2:
                drawable.setShape(GradientDrawable.LINE);
                break;
            case 3:
                drawable.setShape(GradientDrawable.RING);
                break;
        }
    }


    private void applySize() {
        // Size and corners apply only to shape 0, the rectangle. For example, unset attributes
        // give an intrinsic size of 0 by 48dp.
        if (shapeType == 0) {
            drawable.setSize(sizeWidth, sizeHeight);
        }
    }


    private void applyStroke() {
        drawable.setStroke((int) strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
    }


    private void applyCorners() {
        if (shapeType == 0) {
            // A nonzero uniform radius takes precedence. Otherwise the per-corner array holds an
            // x,y pair for each corner in the order top-left, top-right, bottom-right,
            // bottom-left.
            if (cornersRadius != 0) {
                drawable.setCornerRadius(cornersRadius);
            } else {
                drawable.setCornerRadii(new float[]{cornersTopLeftRadius, cornersTopLeftRadius, cornersTopRightRadius, cornersTopRightRadius, cornersBottomRightRadius, cornersBottomRightRadius, cornersBottomLeftRadius, cornersBottomLeftRadius});
            }
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; for example, 48dp at density
     * 1.33 gives 63.84 + 0.5 = 64.34, so 64.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
