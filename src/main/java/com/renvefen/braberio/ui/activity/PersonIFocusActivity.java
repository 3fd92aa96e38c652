/*
 * Shows a list screen on the activity_person_focus layout, with its data work handed to a
 * PersonFocusPresenterImpl2 built around this activity. While alive, the activity is subscribed to
 * the default EventBus and turns each ChatMessageEvent2 into an in-app notification. onCreate must
 * register, then run initViews, then start the presenter, because the presenter only exists once
 * initViews has built it.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.chat.notification.NotificationHelper;
import com.renvefen.braberio.chat.event.ChatMessageEvent2;
import com.renvefen.braberio.presenter.PersonFocusPresenter2;
import com.renvefen.braberio.presenter.PersonFocusPresenterImpl2;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.XListView;
import com.renvefen.braberio.ui.widget.lib.NiftyNotificationView;

import de.greenrobot.event.EventBus;

public class PersonIFocusActivity extends BaseActivity {
    public View emptyView;

    private PersonFocusPresenter2 presenter;

    private TextView headerTitle;
    private XListView listView;

    private NiftyNotificationView notificationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_focus);
        // Registration is paired with the unregister in onDestroy; without it the bus would keep
        // this activity and keep delivering events after it is gone.
        EventBus.getDefault().register(this);

        initViews();
        // presenter is null until initViews assigns it, so this call must stay after initViews.
        presenter.start();
    }

    @Override
    protected final void initViews() {
        // The presenter receives the activity itself, and getListView and emptyView are public, so
        // it can reach the list and empty view.
        presenter = new PersonFocusPresenterImpl2(this);
        headerTitle = (TextView) findViewById(R.id.header_title_textview);
        listView = (XListView) findViewById(R.id.perdon_focus_listView);
        emptyView = findViewById(R.id.list_empty);
    }

    @Override
    protected final void initData() {

    }

    public void onEventMainThread(ChatMessageEvent2 event) {
        // greenrobot EventBus delivers to onEventMainThread on the UI thread. The returned view is
        // stored and passed back on the next event, so the helper always gets the view it produced
        // last.
        notificationView = NotificationHelper.showNotification(notificationView, this, event.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps events from arriving while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final XListView getListView() {
        return listView;
    }
}
