/*
 * Abstract base for the app's screens. onCreate picks a base layout with or without a toolbar,
 * finds the loading view and root container, then inflates the subclass layout into that
 * container, which in turn sets up the toolbar and calls initView. Each instance registers with
 * AppManager on create and is finished through it on destroy. Analytics page start and end are
 * reported on resume and pause, and helpers cover toasts and starting other activities.
 */
package com.renvefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tool.ui.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.renvefen.braberio.R;
import com.renvefen.resources.ViewIds;
import com.renvefen.widget.library.loadingview.LoadingLayout;

/**
 * 通用Activity
 *
 */
public abstract class BasicActivity extends AppCompatActivity implements LoadingLayout.LoadingLayoutClickListener {
    /**
     * Set to this activity in onCreate; ToastRunnable reads it to build toasts and toNext uses it
     * for intents.
     */
    protected Context mContext;

    public int mScreenWidth;
    public int mScreenHeight;

    public LoadingLayout loadingLayout;
    private RelativeLayout mRelativeLayout;
    protected Toolbar mToolbar;
    private View common_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // 获取屏幕的宽和高
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

		/* 全屏显示 */
        if (showFull()) {
            // 隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // super.setContentView is used so the base layout replaces the window content directly
        // instead of going through the override below, which would add into mRelativeLayout.
        if (showTool()) {
            super.setContentView(R.layout.base_layout);
            common_toolbar = findViewById(ViewIds.common_toolbar);
        } else {
            super.setContentView(R.layout.base_no_head_layout);
        }
        loadingLayout = (LoadingLayout) findViewById(ViewIds.loading_layout);
        loadingLayout.setLoadingLayoutClickListener(this);
        // Must be found before the subclass layout is inflated, or the overridden setContentView
        // skips adding the view and initView never runs.
        mRelativeLayout = (RelativeLayout) this.findViewById(ViewIds.root_layout);

        int layoutResID = getContentViewLayoutID();
        // A subclass returning 0 means no layout, so it fails fast here with
        // IllegalArgumentException.
        if (0 != layoutResID) {
            setContentView(layoutResID);
        } else {
            throw new IllegalArgumentException(
                    "You must return a right contentView layout resource Id");
        }

        AppManager.getAppManager().addActivity(this);
    }

    /**
     * True selects the layout with a toolbar, false the one without; read in onCreate and again in
     * initToolbar.
     */
    protected abstract boolean showTool();

    /**
     * 是否全屏显示
     *
     * @return true 隐藏状态栏，false显示状态栏
     */
    protected abstract boolean showFull();

    protected abstract int getContentViewLayoutID();

    /**
     * Runs after the subclass layout is attached and the toolbar set up, so findViewById works
     * here.
     */
    protected abstract void initView();

    // toolbar处理
    private void initToolbar() {
        if (showTool()) {
            mToolbar = (Toolbar) findViewById(ViewIds.common_toolbar);
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);// 设置返回键可用(true)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);//true显示，默认值为false
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = View.inflate(this, layoutResID, null);
        this.setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // Each call adds another child to the root container and re-runs initToolbar and initView,
        // so a subclass calling this again gets both layouts and a second initView.
        if (mRelativeLayout != null) {
            mRelativeLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            initToolbar();
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 标题栏按钮事件监听
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // The up arrow enabled in initToolbar finishes this screen; returning true marks the
            // event consumed.
            case android.R.id.home:
                finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * 用于Fragment回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data){

    }

    public void showToast(String message) {
        // Null or empty text is dropped; runOnUiThread shows the toast at once when already on the
        // UI thread, otherwise posts it.
        if (!TextUtils.isEmpty(message)) {
            this.runOnUiThread(new ToastRunnable(this, message));
        }
    }

    public void toNext(Class<?> cls) {
        toNext(cls, null);
    }

    public void toNext(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toNextAddTags(Class<?> cls, Bundle bundle, int[] flags) {
        Intent intent = new Intent(mContext, cls);
        // Each flag is OR-ed into the intent's flags; a null or empty array adds none.
        if (flags != null && flags.length > 0) {
            for (int i = 0; i < flags.length; i++) {
                intent.addFlags(flags[i]);
            }
        }

        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
		/* 应用内统计 */
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
		/* 应用内统计 */
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
