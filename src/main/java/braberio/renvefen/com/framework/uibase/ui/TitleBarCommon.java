package braberio.renvefen.com.framework.uibase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;

/**
 * The screens' title bar: a back action on the left, the title in the middle, and on the right a
 * text action and an icon action, each hidden until the screen gives it.
 */
public class TitleBarCommon extends RelativeLayout {
    private ImageView leftIcon;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightIcon;

    public TitleBarCommon(Context context) {
        this(context, null);
    }

    public TitleBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.title_bar);
        inflateBar(R.layout.view_title_bar_common);
    }

    private void inflateBar(int layoutId) {
        // Drops the old views, so listeners set on them are lost with them.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        // A custom layout needs these four ids. Otherwise the fields are null and the setters
        // below cannot reach the views.
        leftIcon = (ImageView) findViewById(R.id.baselayout_iv_left);
        titleText = (TextView) findViewById(R.id.baselayout_tv_title);
        rightText = (TextView) findViewById(R.id.baselayout_tv_right);
        rightIcon = (ImageView) findViewById(R.id.baselayout_iv_right);
    }

    /** -1 hides the bar (the screen draws its own); a layout id puts that layout in its place. */
    public void setCustomTitleBar(int layoutId) {
        // -1 only hides the bar. Its views and listeners stay as they were.
        if (layoutId == -1) {
            setVisibility(GONE);
        } else {
            inflateBar(layoutId);
            setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Setting text also shows the view, which starts hidden.
        rightText.setVisibility(VISIBLE);
    }

    public void setRightText(int resId) {
        setRightTextRes(resId);
    }

    public void setRightTextRes(int resId) {
        setRightText(getResources().getString(resId));
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public ImageView getIvRight() {
        return rightIcon;
    }

    /** Shows the icon on the right; -1 hides it. */
    public void setRightIcon(int resId) {
        if (resId == -1) {
            rightIcon.setVisibility(GONE);
        } else {
            rightIcon.setImageResource(resId);
            // Setting an icon also shows the view, which starts hidden.
            rightIcon.setVisibility(VISIBLE);
        }
    }

    /** The right action, as text or as icon. */
    public void setRightClickListener(View.OnClickListener listener) {
        // Sets the same listener on both right views, so it fires whichever one the screen shows.
        rightText.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
    }

    public void setRightIconClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public ImageView getLeftButtonView() {
        return leftIcon;
    }

    public void hideBackButton() {
        leftIcon.setVisibility(GONE);
    }

    /** The left (back) action. */
    public void setLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }
}
