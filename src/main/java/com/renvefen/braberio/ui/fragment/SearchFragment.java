/*
 * Hosts the search results list. The root view, cached in a public static field, starts out
 * showing the loading layout's empty state with an animated blank image. initViews attaches a
 * separately inflated search title as the list header and hands control to a SearchPresenterImpl.
 * New results reach the presenter's refrechData three ways: search_changed broadcasts, results
 * returned to onActivityResult, and a tap on the error state. The scroll position is recorded when
 * the cached view is detached and restored in onResume.
 */
package com.renvefen.braberio.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.impl.SearchPresenterImpl;
import com.renvefen.braberio.ui.activity.SearchFilterActivity;
import com.renvefen.braberio.ui.fragment.base.AppFragment;
import com.renvefen.braberio.ui.widget.GifView;
import com.renvefen.widget.library.loadingview.LoadingLayout;

public class SearchFragment extends AppFragment {

    public LinearLayout searchImage;

    public RelativeLayout searchTitle;

    public RelativeLayout suspensionTitle;

    public LinearLayout suspensionImage;

    public ListView listView;

    public SwipeRefreshLayout refreshLayout ;

    /**
     * Static and public, so it is shared across instances and readable elsewhere until onDestroy
     * nulls it.
     */
    public static View rootView ;

    private int listPosition;

    private int listOffset;

    /**
     * Package-private so SearchChangedReceiver can reach it.
     */
    SearchPresenterImpl presenter;

    private BroadcastReceiver searchReceiver = new SearchChangedReceiver(this);

    private GifView blankGif;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected boolean showHeader() {
        return false;
    }

    @Override
    protected void initViews() {
        // Registered before the presenter is assigned; each initViews call registers the receiver
        // again.
        registerSearchReceiver();
        presenter = new SearchPresenterImpl(this);
        View searchView =  LayoutInflater.from(getHostContext()).inflate(R.layout.activity_search_title, null);
        searchImage =(LinearLayout) searchView.findViewById(R.id.search_img);
        searchTitle = (RelativeLayout) searchView.findViewById(R.id.search_title);
        suspensionTitle = (RelativeLayout) rootView.findViewById(R.id.search_title_suspension);
        suspensionImage = (LinearLayout) rootView.findViewById(R.id.search_img_suspension);
        listView = (ListView) rootView.findViewById(R.id.search_listview);
        // The title block scrolls with the list as its header row, while the suspension views are
        // found in the root layout, outside the list.
        listView.addHeaderView(searchView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container_refrech);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        presenter.initViewDate();
    }

    public void registerSearchReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("search_changed");
        getHostContext().registerReceiver(searchReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent is forwarded whatever the request or result code, and it may be null
        // when the launched activity returned none.
        presenter.refrechData(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            if (showHeader()) {
                rootView = inflater.inflate(R.layout.base_layout, container, false);
            } else {
                rootView = inflater.inflate(R.layout.layout_search_empty, container, false);
            }
            loadingView = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
            loadingView.setLoadingLayoutClickListener(this);
            // The empty state is shown from the first inflation, before any search has produced
            // data.
            loadingView.showEmpty();
            blankGif = (GifView) loadingView.findViewById(R.id.gif_img);
            blankGif.setMovieResource(R.mipmap.search_blank);
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
            if (getLayoutId() == 0) {
                throw new IllegalArgumentException("You must return a right contentView layout resource Id");
            } else {
                inflateContentLayout(getLayoutId(), rootLayout);
            }
        }
        ViewGroup contentParent = (ViewGroup) rootView.getParent();
        if (contentParent != null) {
            // remember the list's scroll position before detaching the cached view
            listView = (ListView) rootView.findViewById(R.id.search_listview);
            // Example: with row 5 first visible and its top 20 pixels above the list edge,
            // listOffset is -20 and listPosition 5; an empty list gives an offset of 0.
            View childAt = listView.getChildAt(0);
            listOffset = (childAt == null) ? 0 : childAt.getTop();
            listPosition = listView.getFirstVisiblePosition();
            contentParent.removeView(rootView);
        }
        // Clickable so taps on blank areas are consumed here rather than reaching views beneath.
        rootView.setClickable(true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            rootView = null;
        }
        // unregisterReceiver throws for a receiver that is not registered, as when initViews never
        // ran; the catch lets onDestroy complete.
        try {
            getHostContext().unregisterReceiver(searchReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listView != null){
            listView.setSelectionFromTop(listPosition, listOffset);
        }
    }

    @Override
    public void setOnEmptyListener() {
        // Tapping the empty state opens the filter screen with the boolean extra
        // SearchBlankActivity set to true.
        Intent intent = new Intent(getHostContext(), SearchFilterActivity.class);
        intent.putExtra("SearchBlankActivity", true);
        startActivity(intent);
    }

    @Override
    public void setOnErrorListener() {
        // The loading indicator replaces the error state while the presenter reloads.
        presenter.refrechData();
        loadingView.showLoading();
    }


}
