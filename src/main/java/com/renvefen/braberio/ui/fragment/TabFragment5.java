/*
 * Nearby tab. A NearbyPresenterImpl, created in onCreate with this fragment, loads the data and
 * handles NearbyEvent posts, which EventBus delivers on the main thread from onCreate until
 * onDestroy. The layout is inflated once and reused. The list view is looked up in
 * onActivityCreated just before loadData runs, so getListView returns null until then.
 */
package com.renvefen.braberio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvefen.braberio.R;
import com.renvefen.braberio.chat.event.NearbyEvent;
import com.renvefen.braberio.presenter.NearbyPresenter;
import com.renvefen.braberio.presenter.NearbyPresenterImpl;
import com.renvefen.braberio.ui.base.BaseFragment;
import com.renvefen.braberio.ui.widget.XListView;

import de.greenrobot.event.EventBus;

public class TabFragment5 extends BaseFragment {

    private XListView listView;
    public NearbyPresenter presenter;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NearbyPresenterImpl(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if ( rootView == null ) {
            // With a null parent, the layout root's own layout parameters are ignored; the
            // fragment container supplies them when it attaches the view.
            rootView = inflater.inflate(R.layout.fragment_tab_fragment5, null);
        }
        // A reused view may still sit in its previous parent, and adding it again would throw, so
        // it is removed first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if ( null != parent ) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText(getString(R.string.hello_blank_fragment));
        // Assigned before loadData, so getListView already returns the list when loading starts.
        listView = (XListView) rootView.findViewById(R.id.nearcby_lv);
        presenter.loadData();
    }

    public void onEventMainThread(NearbyEvent event) {
        presenter.handleEvent(event);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final XListView getListView() {
        return listView;
    }

}
