/*
 * Shows the user's followed chat entries as a paged list, with pull-to-refresh and
 * scroll-to-load-more both asking the presenter for a page. The presenter answers through the view
 * callbacks showFollowList, showEmpty and finishLoading, and each of them stops both the refresh
 * and the load-more spinner. The page counter and hasMore flag are shared by the two listeners and
 * showFollowList. Adapter callbacks for user info, photos, audio and item taps are handed straight
 * to the presenter. While the screen is resumed, a sticky VChatEvent builds a new presenter and
 * reloads from page 1.
 */
package braberio.renvefen.com.nearby.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.daobase.db.entity.VChatEnity;
import braberio.renvefen.com.framework.event.VChatEvent;
import braberio.renvefen.com.framework.recyclerview.LoadMoreListener;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.nearby.R;
import braberio.renvefen.com.nearby.adapter.VChatFollowAdapter;
import braberio.renvefen.com.nearby.presenter.VChatFollowPresenter;

public class VChatFollowActivity extends RenveFenActivity implements View.OnClickListener, VChatFollowAdapter.VChatAdapterListener,VChatFollowPresenter.VChatFollowView {

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced by a new instance on every initPresenter call, including each handled VChatEvent.
     */
    private VChatFollowPresenter presenter;
    private LoadMoreRecyclerView recyclerView;
    private VChatFollowAdapter adapter;
    /**
     * Last page requested: refresh sets it back to 1, and load-more increments it just before
     * asking.
     */
    private int page = 1;
    /**
     * Starts false and is written only by a non-empty showFollowList result, so load-more sends
     * nothing until a page has said more exist.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vchat_follow);
        initViews();
        // Views come first because the load started here reports back through callbacks that use
        // the recycler view, adapter and refresh layout.
        initPresenter();
    }

    private void initViews() {
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.vChat_follow_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new VChatFollowAdapter(2);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        titleBar.setTitle(R.string.vchat_title_follow);
        initTitleBar();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // hasMore keeps its old value until the reply to this page 1 request arrives.
                page = 1;
                presenter.loadFollowList(page,false);
            }
        });
        recyclerView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page only advances when a request is sent, so it always equals the last page
                // asked for; with hasMore false, scrolling to the end sends nothing.
                if (hasMore) {
                    page++;
                    presenter.loadFollowList(page,false);
                }
            }
        });
    }

    private void initPresenter() {
        presenter = new VChatFollowPresenter(this);
        presenter.setView(this);
        // The first load passes true, while refresh and load-more pass false.
        presenter.loadFollowList(1,true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void requestUserInfo(long userId, boolean isFollow, VChatFollowPresenter.UserInfoCallback userInfoCallback) {
        // Forwarded unchanged; the callback is handed to the presenter rather than called here.
        presenter.requestUserInfo(userId,isFollow,userInfoCallback);
    }

    @Override
    public void onItemClick(VChatEnity vChatEnity) {
        presenter.handleItemClick(this,vChatEnity);
    }

    @Override
    public void loadPhoto(VChatFollowPresenter.ImageSource sourceFrom, String photoUrl, ImageView photoImage) {
        presenter.loadPhoto(sourceFrom,photoUrl,photoImage);
    }

    @Override
    public void playAudio(String audio, ImageView audioPlayDismiss) {
        presenter.playAudio(audio,audioPlayDismiss);
    }

    @Override
    public void showEmpty() {
        // Both spinners are stopped so that neither a refresh nor a load-more stays spinning on an
        // empty result, and the list from before the refresh is cleared.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.loadMoreComplete();
        adapter.setData(new ArrayList<VChatEnity>(), true);
        findViewById(R.id.no_follow_tv).setVisibility(View.VISIBLE);
        findViewById(R.id.no_follow_iv).setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoading() {
        // Stops both spinners without touching the list, the empty views or hasMore.
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showFollowList(List<VChatEnity> dataSource, boolean isCreate, boolean isHasMore) {
        // A null list, or an empty first page, only shows the empty views. An empty later page adds
        // nothing and takes the server's hasNext, so scrolling stops asking for pages.
        if (dataSource == null||(dataSource.size() == 0 && isCreate)){
            findViewById(R.id.no_follow_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.no_follow_iv).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.no_follow_tv).setVisibility(View.GONE);
            findViewById(R.id.no_follow_iv).setVisibility(View.GONE);
            // isCreate goes to the adapter as is: showEmpty passes true with an empty list to
            // clear it.
            adapter.setData(dataSource,isCreate);
            hasMore = isHasMore;
        }
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.loadMoreComplete();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means events are handled only while
        // this screen is in front; a sticky event posted while paused is delivered on the next
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        presenter.onPause();
    }

    /**
     * MAIN thread mode lets the handler rebuild the presenter and start a load from the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VChatEvent event) {
        if (event != null) {
            // Builds a new presenter and reloads page 1, so the next load-more asks for page 2.
            // The sticky event is then removed so the next onResume does not replay it.
            page = 1;
            initPresenter();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
