/*
 * Album screen built on a paging recycler view: AlbumController.refresh loads the first page, and
 * loadMore runs when the grid asks for more. The screen also listens on EventBus and reloads from
 * the start when an AlbumEvent with code 1 arrives.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.AlbumEvent;
import braberio.renvefen.com.framework.recyclerview.LoadMoreListener;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.AlbumController;

public class PersonAlbumActivity extends RenveFenActivity {

    public LoadMoreRecyclerView albumGrid;

    public AlbumController albumController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_album);
        // This pairs with the unregister in onDestroy, so events stop reaching the screen once it
        // is gone.
        EventBus.getDefault().register(this);

        albumController = new AlbumController(this);

        titleBar.setTitleText("\u76f8\u518c");

        albumGrid = (LoadMoreRecyclerView) findViewById(R.id.person_album_gridView);

        // The first page is requested before paging is wired up, so loadMore can start only after
        // the listener below is attached.
        albumController.refresh();
        albumGrid.addScrollListener(true, true);

        albumGrid.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                albumController.loadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void albumEvent(AlbumEvent albumEvent) {
        // Only code 1 triggers a reload; a null event or any other code is ignored.
        if (albumEvent != null && albumEvent.code == 1) {
            albumController.refresh();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
