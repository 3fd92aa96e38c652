/*
 * Base class for screens with a custom title bar. initView turns on the translucent status bar,
 * then asks the subclass for its data through TitleBarCallbacks. It then builds the bar from the
 * subclass's answers. A padding view sized to the system status-bar height fills the space under
 * the translucent bar. Taps on the back area, the right icon and the right text are routed to
 * goBack and the matching callbacks.
 */
package com.renvefen.braberio.ui.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;

public abstract class BaseTitleBarActivity extends AppActivity implements View.OnClickListener, TitleBarCallbacks {

    protected LinearLayout titleBarLayout;
    protected TextView rightTitleView;
    protected TextView leftTitleView;
    protected ImageView rightTitleIcon;
    protected View statusBarView;
    private boolean titleBarVisible = true;

    /**
     * Looks up the platform dimen status_bar_height by name. If the resource is not found the
     * identifier is 0, the height stays 0 and the padding view collapses.
     */
    private int getStatusBarHeight() {

        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void goBack() {
        finish();
    }

    @Override
    protected void initView() {
        // Order matters: initTitleBarData runs before initTitleBar, so the getters called there
        // can use the loaded data.
        setWindows();
        initTitleBarData();
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                goBack();
                break;
            case R.id.right_title_iv:
                onRightIconClick();
                break;
            case R.id.right_title_tv:
                onRightTitleClick();
                break;

        }
    }

    protected void initTitleBar() {
        if (hasTitleBar()) {
            // The back area is found by title_back_iv, the same id that onClick matches to call
            // goBack.
            titleBarLayout = (LinearLayout) findViewById(R.id.title_back_iv);
            leftTitleView = (TextView) findViewById(R.id.left_title_tv);
            rightTitleView = (TextView) findViewById(R.id.right_title_tv);
            rightTitleIcon = (ImageView) findViewById(R.id.right_title_iv);
            statusBarView = findViewById(R.id.status_bar);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            statusBarView.setLayoutParams(lp);
            statusBarView.setBackgroundColor(getStatusBarColor());
            titleBarLayout.setOnClickListener(this);
            rightTitleView.setOnClickListener(this);
            rightTitleIcon.setOnClickListener(this);
            // INVISIBLE, unlike GONE, keeps the hidden right icon and text in their space, so the
            // bar's layout does not shift.
            rightTitleIcon.setVisibility(showRightIcon() ? View.VISIBLE : View.INVISIBLE);
            rightTitleView.setVisibility(showRightTitle() ? View.VISIBLE : View.INVISIBLE);
            rightTitleView.setText(getRightTitle());
            leftTitleView.setText(getLeftTitle());
            rightTitleIcon.setImageDrawable(getRightIconDrawable());

        } else {
            // Without a title bar the whole bar layout is hidden, and the view fields above are
            // never set and stay null.
            findViewById(R.id.activity_title_bar_layout).setVisibility(View.GONE);
        }

    }

    /**
     * @description 是否有标题栏
     */
    public boolean hasTitleBar() {
        return true;
    }
}
