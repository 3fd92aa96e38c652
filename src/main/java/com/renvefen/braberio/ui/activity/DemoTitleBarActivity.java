/*
 * Minimal use of the title-bar base: a fixed left title, the grey_dark status-bar colour, the
 * right icon slot turned on and the right text turned off. Setup and all click handlers are empty.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

public class DemoTitleBarActivity extends BaseTitleBarActivity {
    @Override
    public void initTitleBarData() {

    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.grey_dark);
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        // The icon slot is on while getRightIconDrawable returns null, so no drawable is supplied
        // for it.
        return true;
    }

    @Override
    public String getLeftTitle() {
        return "titleBarTest";
    }

    @Override
    public String getRightTitle() {
        return "右边的文本按钮";
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_title_bar_demo;
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }
}
