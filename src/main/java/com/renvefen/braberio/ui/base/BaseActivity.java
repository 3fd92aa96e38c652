package com.renvefen.braberio.ui.base;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.renvefen.braberio.app.ApplicationEx;

/**
 * Base of the older screens: records itself as the current activity, shows its title in the
 * header (the action bar) and opens other screens and fragments.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context context;
    public int screenWidth;
    private View.OnClickListener backListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Width in pixels as it was when the screen was created.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Runs on every create, including when the screen is created again.
        ApplicationEx.setCurrentActivity(this);
    }

    protected abstract void initViews();

    protected void initData() {
    }

    protected void initListeners() {
    }

    /** Shows the title; with showBack a back arrow runs backListener, or closes the screen when it is null. */
    public void initHeader(String title, boolean showBack, View.OnClickListener backListener) {
        setHeaderTitle(title);
        this.backListener = backListener;
        ActionBar actionBar = getActionBar();
        // Without an action bar there is no back arrow, but the title and the listener are still
        // set.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    public void setHeadTitle(String title) {
        setHeaderTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (backListener != null) {
                // The listener gets a null view and must not use it.
                backListener.onClick(null);
            } else {
                finish();
            }
            // Consumed, so the default up navigation does not also run.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the fragment in place of the screen's content. */
    public void showFragment(Fragment fragment) {
        // Replaces all content, including the screen's own layout. It is not put on the back
        // stack, so back closes the screen. commit throws if it runs after the state is saved.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    public void openActivity(Class<?> cls) {
        openActivityWithExtras(cls, null);
    }

    public void openActivityWithExtras(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Called with the text that a page hands back; the screens that take it override this. */
    public void receiveKeywords(String keywords) {
    }
}
