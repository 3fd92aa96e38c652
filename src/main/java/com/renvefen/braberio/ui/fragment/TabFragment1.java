/*
 * Home tab fragment that keeps a single inflated fragment_home view and its list for the life of
 * the instance, and hands all logic to HomePresenter. It is registered with the default EventBus
 * between onCreate and onDestroy. It passes ChatPersonEvent to the presenter on the main thread
 * and routes rim button clicks to the presenter as well.
 */
package com.renvefen.braberio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.chat.event.ChatPersonEvent;
import com.renvefen.braberio.presenter.HomePresenter;
import com.renvefen.braberio.ui.base.BaseFragment;
import com.renvefen.braberio.ui.widget.XListView;

import de.greenrobot.event.EventBus;

/**
 * 首页 主界面
 */
public class TabFragment1 extends BaseFragment implements View.OnClickListener {

    public View rootView;
    private XListView listView;

    /**
     * Public so HomeAdpter can send rim changes and profile requests through it; it is created
     * together with the first view.
     */
    public HomePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and presenter are made only once. Later calls reuse them after detaching the
        // view from any previous parent, which would otherwise reject adding it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
            listView = (XListView) rootView.findViewById(R.id.palpebral_rim_lv);
            presenter = new HomePresenter(this);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // HomeAdpter forwards its rim button clicks here.
            case R.id.palpebral_rim_llt_btn:
                presenter.onPalpebralRimClick();
                break;
        }
    }

    public void onEventMainThread(ChatPersonEvent event) {
        presenter.handleEvent(event);
    }

    public final XListView getListView() {
        return listView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
