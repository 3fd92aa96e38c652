/*
 * Hosts the recommendation screen: a gallery header plus a grid and a list, each inside a
 * pull-to-refresh container, all driven by a RecommendPresenter. The root view is cached in a
 * static field and reused across instances. When that cached view is detached for reuse, the
 * list's scroll position is recorded, and onResume restores it. A broadcast receiver registered in
 * onAttach and removed in onDestroy stores touch changes in static fields and raises touchChanged;
 * onResume then asks the presenter to refresh the touch icon.
 */
package com.renvefen.braberio.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.RecommendPresenter;
import com.renvefen.braberio.presenter.impl.RecommendPresenterImpl;
import com.renvefen.braberio.ui.fragment.base.AppFragment;
import com.renvefen.braberio.ui.widget.HeaderGridView;
import com.renvefen.widget.library.loadingview.LoadingLayout;

public class RecommendFragment extends AppFragment{

    public Gallery recommendGallery ;

    public HeaderGridView gridView ;

    public ListView listView ;

    public LoadingLayout loadingLayout;

    public SwipeRefreshLayout listRefreshLayout ;

    public SwipeRefreshLayout gridRefreshLayout;

    private RecommendPresenter presenter;

    public View galleryView ;

    /**
     * Pixel offset of the first visible row's top edge, captured together with
     * firstVisiblePosition and replayed by setSelectionFromTop.
     */
    private int listOffset;

    private int  firstVisiblePosition;

    /**
     * These three are written by RecommendTouchReceiver from a broadcast's extras and read in
     * onResume; being static, they are shared by every instance.
     */
    static boolean  isTouch = false;

    static String  userId ;

    static int viewType = 0;

    /**
     * Package-private so the receiver can set it; onResume clears it after applying the change
     * once.
     */
    boolean touchChanged = false;

    private static View contentView;

    private BroadcastReceiver touchReceiver = new RecommendTouchReceiver(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_fragment;
    }

    @Override
    protected boolean showHeader() {
        return false;
    }

    @Override
    protected void initViews() {
        presenter = new RecommendPresenterImpl(this);
        // Inflated without a parent; only its gallery is looked up here.
        galleryView =  LayoutInflater.from(getHostContext()).inflate(R.layout.layout_recommend_gallery, null);
        recommendGallery =(Gallery) galleryView.findViewById(R.id.recommend_gallery);
        listView = (ListView) contentView.findViewById(R.id.recommend_listview);
        gridView = (HeaderGridView) contentView.findViewById(R.id.recommend_gridview);
        gridRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_container_gridview);
        gridRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        listRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
        listRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        presenter.initViewDate();
    }

    public void registerTouchReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("touch_changed");
        // Registered on the host context, so broadcasts are still delivered while the fragment is
        // paused, until onDestroy unregisters the receiver.
        getHostContext().registerReceiver(touchReceiver, intentFilter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registerTouchReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            if (showHeader()) {
                contentView = inflater.inflate(R.layout.base_layout, container, false);
            } else {
                contentView = inflater.inflate(R.layout.base_no_head_layout, container, false);
            }
            loadingLayout = (LoadingLayout) contentView.findViewById(R.id.loading_layout);
            loadingLayout.setLoadingLayoutClickListener(this);
            rootLayout = (RelativeLayout) contentView.findViewById(R.id.root_layout);
            if (getLayoutId() == 0) {
                throw new IllegalArgumentException("You must return a right contentView layout resource Id");
            } else {
                inflateContentLayout(getLayoutId(), rootLayout);
            }
        }
        ViewGroup contentParent = (ViewGroup) contentView.getParent();
        if (contentParent != null) {
            // remember the list's scroll position before detaching the cached view
            listView = (ListView) contentView.findViewById(R.id.recommend_listview);
            // Example: if row 12 is first visible and its top sits 40 pixels above the list edge,
            // listOffset becomes -40 and firstVisiblePosition 12. An empty list has no child, so
            // the offset falls back to 0.
            View childAt = listView.getChildAt(0);
            listOffset = (childAt == null) ? 0 : childAt.getTop();
            firstVisiblePosition = listView.getFirstVisiblePosition();
            contentParent.removeView(contentView);
        }
        // Clickable so taps on blank areas stop at this view instead of reaching views beneath it.
        contentView.setClickable(true);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contentView != null) {
            contentView = null;
        }
        // Unregisters the receiver added in onAttach; the static touch fields keep their last
        // values.
        getHostContext().unregisterReceiver(touchReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts received while the screen was paused are applied here in one call, using the
        // latest values.
        if (touchChanged){
            // The presenter may not exist yet on this path, so one is created before use.
            if (presenter == null){
                presenter = new RecommendPresenterImpl(this);
            }
            presenter.refrechTouchIcon(viewType,isTouch,userId);
            touchChanged = false;
        }
        // listView is assigned only once initViews or the detach branch of onCreateView has run;
        // until then no position is restored.
        if (listView != null){
            listView.setSelectionFromTop(firstVisiblePosition, listOffset);
        }
    }

    @Override
    public void setOnEmptyListener() {
        // Both the empty and the error taps reload through the presenter, which must already exist
        // at that point.
        presenter.refrechData();
    }

    @Override
    public void setOnErrorListener() {
        presenter.refrechData();
    }

}
