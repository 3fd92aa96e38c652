/*
 * Shows a visitor list on the same activity_person_focus layout and view ids as the follow list,
 * but driven by a PersonVisitorsPresenterImpl. onCreate subscribes to the default EventBus, builds
 * the views and presenter, then starts the presenter. Chat messages arriving as ChatMessageEvent2
 * become in-app notifications until onDestroy unsubscribes.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.chat.notification.NotificationHelper;
import com.renvefen.braberio.chat.event.ChatMessageEvent2;
import com.renvefen.braberio.presenter.PersonVisitorsPresenter;
import com.renvefen.braberio.presenter.PersonVisitorsPresenterImpl;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.XListView;
import com.renvefen.braberio.ui.widget.lib.NiftyNotificationView;

import de.greenrobot.event.EventBus;

public class PersonVisitorsActivity extends BaseActivity {
    public View emptyView;

    private PersonVisitorsPresenter presenter;

    private TextView headerTitle;
    private XListView listView;

    private NiftyNotificationView notificationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_focus);
        // Matched by the unregister in onDestroy so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);

        initViews();
        // Depends on initViews having run, since that is where the presenter is created.
        presenter.start();
    }

    @Override
    protected final void initViews() {
        // The presenter gets this activity and can reach its list through getListView and the
        // public emptyView.
        presenter = new PersonVisitorsPresenterImpl(this);
        headerTitle = (TextView) findViewById(R.id.header_title_textview);
        listView = (XListView) findViewById(R.id.perdon_focus_listView);
        emptyView = findViewById(R.id.list_empty);
    }

    @Override
    protected final void initData() {

    }

    public void onEventMainThread(ChatMessageEvent2 event) {
        // EventBus calls this on the main thread for each ChatMessageEvent2. The notification view
        // from the previous call is passed back in and replaced by the one returned.
        notificationView = NotificationHelper.showNotification(notificationView, this, event.getMessage());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final XListView getListView() {
        return listView;
    }
}
