/*
 * Search-result tab driven by a SearchPresenterImpl. The fragment inflates its layout once and
 * looks up the reset image, the result list and the title in onActivityCreated. SearchEvent posts
 * from EventBus are handed to the presenter on the main thread. loadData runs on every resume, not
 * only the first, and a tap on the reset image calls presenter.reset.
 */
package com.renvefen.braberio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.chat.event.SearchEvent;
import com.renvefen.braberio.presenter.SearchPresenter2;
import com.renvefen.braberio.presenter.SearchPresenterImpl;
import com.renvefen.braberio.ui.base.BaseFragment;
import com.renvefen.braberio.ui.widget.XListView;

import de.greenrobot.event.EventBus;

/**
 * 搜索
 */

public class TabFragment6 extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public SearchPresenter2 presenter;
    private XListView resultListView;
    public ImageView rightResetImage;
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchPresenterImpl(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ( rootView == null) {
            // Later calls reuse the cached view and only detach it from its old parent before
            // returning it.
            rootView = inflater.inflate(R.layout.activity_search_result, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if ( null != parent ) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups run again each time the activity is created; they resolve inside the same
        // cached rootView, so they return the same widgets.
        rightResetImage = (ImageView) rootView.findViewById(R.id.header_right_resetimg);
        resultListView = (XListView) rootView.findViewById(R.id.search_result_lv);
        titleText = (TextView) rootView.findViewById(R.id.textView13);
        rightResetImage.setOnClickListener(this);
    }

    public void onEventMainThread(SearchEvent event) {
        presenter.handleEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Records the click through NBSEventTrace before the switch handles it; other view ids are
        // ignored.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.header_right_resetimg:
                presenter.reset();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the presenter is asked to load again every time the fragment
        // returns to the foreground.
        presenter.loadData();
    }

    public final XListView getResultListView() {
        return resultListView;
    }

}
