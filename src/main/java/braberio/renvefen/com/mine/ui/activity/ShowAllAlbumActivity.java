/*
 * Lists the device's image buckets from AlbumManager in a three-column grid and closes once an
 * AlbumSubmitEvent arrives. The album type from the intent is passed to AlbumAdapter. The grid is
 * built only when at least one bucket exists. On submit it shows a toast, posts count, list and
 * refresh events each carrying 1, passes the event's selection on in an AlbumSelectedEvent, then
 * finishes.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.AlbumCountEvent;
import braberio.renvefen.com.framework.event.AlbumListEvent;
import braberio.renvefen.com.framework.event.AlbumRefreshEvent;
import braberio.renvefen.com.framework.event.AlbumSelectedEvent;
import braberio.renvefen.com.framework.event.AlbumSubmitEvent;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.httpclient.entity.ImageBucket;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.adapter.AlbumAdapter;
import com.renvefen.braberio.photoalbum.photoview.AlbumManager;
import com.renvefen.braberio.util.ToastUtils;

public class ShowAllAlbumActivity extends RenveFenActivity {
    public LoadMoreRecyclerView albumRecycler;
    /**
     * Stays 0 when there is no intent. Otherwise it is parsed from the ADD_ALBUM_TYPE parameter.
     */
    private int albumType;
    private List<ImageBucket> buckets;
    private AlbumAdapter adapter;
    private GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_album);
        TitleBar.setTitle(getString(R.string.user_page_dialog_seeAlbum));
        if (getIntent() != null) {
            // The parameter has to be a decimal integer string; Integer.parseInt throws
            // NumberFormatException for anything else.
            albumType = Integer.parseInt(UIInterpreterParam.getParam(UIInterpreterParam.UIParam.ADD_ALBUM_TYPE, getIntent()));
        }
        // The manager is initialized with this activity before the buckets are requested from it.
        AlbumManager.getInstance().init(this);
        buckets = AlbumManager.getInstance().getImageBuckets(false);
        albumRecycler = (LoadMoreRecyclerView) findViewById(R.id.album_gridview);
        // If the list is null or empty, no layout manager or adapter is set, so the grid stays
        // blank and both fields stay null.
        if (buckets != null && buckets.size() > 0) setupRecycler();
        // Unregistered in onDestroy. Until then a submit event always reaches this screen.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlbumSubmitEvent event) {
        if (event != null) {
            ToastUtils.showToast(this, getString(R.string.album_submit_success));
            EventBus.getDefault().post(new AlbumCountEvent(1));
            EventBus.getDefault().post(new AlbumListEvent(1));
            EventBus.getDefault().post(new AlbumRefreshEvent(1));
            // All four events are posted before finish, so their subscribers run while this
            // activity is still open.
            EventBus.getDefault().post(new AlbumSelectedEvent(event.selected));
            ShowAllAlbumActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setupRecycler() {
        // Three columns. setHasFixedSize tells RecyclerView that adapter changes never change its
        // own size.
        layoutManager = new GridLayoutManager(this, 3);
        albumRecycler.setLayoutManager(layoutManager);
        albumRecycler.setHasFixedSize(true);
        adapter = new AlbumAdapter(this, buckets, albumType);
        albumRecycler.setAdapter(adapter);
    }
}
