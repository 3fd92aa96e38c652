/*
 * Lists the users this user follows. initViews creates PersonFocusPresenterImpl and finds the list
 * and its empty view, and the presenter then loads the data and fills the list through
 * getListView. Follow events from the EventBus appear as an in-app notification until the activity
 * is destroyed.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.chat.notification.NotificationHelper;
import com.renvefen.braberio.chat.event.FocusEvent;
import com.renvefen.braberio.presenter.PersonFocusPresenter;
import com.renvefen.braberio.presenter.PersonFocusPresenterImpl;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.XListView;
import com.renvefen.braberio.ui.widget.lib.NiftyNotificationView;

import de.greenrobot.event.EventBus;

public class PersonFocusIActivity extends BaseActivity {
    private PersonFocusPresenter presenter;
    private XListView listView;
    public View emptyView;
    private NiftyNotificationView notificationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_focus);
        initViews();
        EventBus.getDefault().register(this);
        // The presenter and the list are set in initViews, so the data load must come after it.
        presenter.initViewDate();
    }

    @Override
    protected final void initViews() {
        presenter = new PersonFocusPresenterImpl(this);
        listView = (XListView) findViewById(R.id.perdon_focus_listView);
        emptyView = findViewById(R.id.list_empty);
    }

    @Override
    protected final void initListeners() {

    }

    public void onEventMainThread(FocusEvent event) {
        // The returned notification view is stored and passed back on the next event.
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
