/*
 * Runs the main tabbed screen: it inflates the layout, passes setup to a MainTabPresenterImpl, and
 * forwards chat messages from the EventBus and resume/destroy lifecycle calls to that presenter.
 * Back presses are handled in dispatchKeyEvent, where two presses within two seconds close the
 * activity and exit the app.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.chat.event.ChatMessageEvent;
import com.renvefen.braberio.presenter.MainTabPresenter;
import com.renvefen.braberio.presenter.MainTabPresenterImpl;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.FragmentTabHostEx;

import de.greenrobot.event.EventBus;

public class MainTabActivity extends BaseActivity {
    private long lastBackPressTime;
    public MainTabPresenter presenter;
    public LinearLayout tabContainer;
    public FragmentTabHostEx tabHost;

    public final void switchTab(int i) {
        this.tabHost.setCurrentTab(i);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maintab);
        this.presenter = new MainTabPresenterImpl(this);
        this.presenter.init();
        // Registration comes after the presenter is built, so a delivered event never finds a null
        // presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initListeners() {
    }

    /**
     * EventBus calls this on the main thread for each posted ChatMessageEvent, matched by method
     * name and parameter type.
     */
    public void onEventMainThread(ChatMessageEvent chatMessageEvent) {
        this.presenter.onChatMessage(chatMessageEvent);
    }

    @Override
    protected void onDestroy() {
        this.presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    // Back is handled in dispatchKeyEvent (press twice to exit).
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN; the repeat check skips
        // auto-repeats while the key is held, so one physical press counts once.
        if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
            // Example: with the stored time at 0, a press at 10000 ms gives 10000 > 2000, so the
            // hint shows and 10000 is stored; a press at 11500 ms gives 1500, so the app exits. A
            // gap of exactly 2000 also exits.
            if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
                showToast("再按一次退出");
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                ApplicationEx.exitApp();
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }
}
