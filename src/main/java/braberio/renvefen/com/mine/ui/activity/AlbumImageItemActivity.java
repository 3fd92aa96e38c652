/*
 * Lets the user pick album images and uploads the first selected one. onCreate creates an
 * ImageBrowser, binds the grid, then calls initViews and loadData. It registers with EventBus, so
 * a sticky ImagesLoadedEvent fills the adapter and a RefreshEvent of type 0 runs processing again.
 * The title-bar button uploads the browser's selectedPaths, or shows a warning toast when nothing
 * is selected. processImages turns the first path into a thumbnail path and passes its last
 * segment and full path to uploadImage.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.framework.event.ImagesLoadedEvent;
import braberio.renvefen.com.framework.event.RefreshEvent;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.entity.ImageItem;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.ImageBrowser;
import braberio.renvefen.com.mine.util.ImagePathResolver;
import braberio.renvefen.com.mine.ui.adapter.ImageAdapter;

public class AlbumImageItemActivity extends RenveFenActivity {

    public List<ImageItem> imageItems;
    public LoadMoreRecyclerView gridView;
    public ImageAdapter adapter;
    public int pageCount;
    public int pageSize = 30;

    private ImageBrowser imageBrowser;
    public int albumType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_imageitme);
        TitleBar.setTitle(getString(R.string.album_imageItems_title));
        TitleBar.getRightTextView().setText(getString(R.string.suggest_comit));
        TitleBar.getRightTextView().setVisibility(View.VISIBLE);
        if(getIntent()!=null){
            // When the extra is missing, albumType stays 0.
            albumType=getIntent().getIntExtra("add_album_type",0);
        }
        imageBrowser = new ImageBrowser(this);
        gridView = (LoadMoreRecyclerView) findViewById(R.id.album_imgetitem_gridview);
        imageBrowser.initViews();
        imageBrowser.loadData();

        TitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageBrowser.selectedPaths != null && imageBrowser.selectedPaths.size() > 0) {
                    LoadingDialog.show(AlbumImageItemActivity.this);
                    processImages(imageBrowser.selectedPaths);
                } else {
                    ToastUtils.showToast(AlbumImageItemActivity.this, getString(R.string.album_warr));
                }
            }
        });
        // Registration comes last in onCreate. Because ImagesLoadedEvent is sticky, an event
        // posted before this point is delivered during registration.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            // Only type 0 re-runs the upload of the current selection. Other types are ignored.
            if (event.type == 0) {
                processImages(imageBrowser.selectedPaths);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImagesLoadedEvent event) {
        if (event != null && event.getImages() != null) {
                this.imageItems = event.getImages();
            // This is ceiling division. With 65 items and pageSize 30, 65/30 is 2 with remainder
            // 5, so pageCount is 3. With 60 items it is exactly 2, and with 0 items it is 0.
            this.pageCount = this.imageItems.size() % this.pageSize == 0 ? (this.imageItems.size() / this.pageSize) : (this.imageItems.size() / this.pageSize + 1);
            // Only the first page (start 0, pageSize items) goes into the adapter. pageCount
            // records how many pages exist in total.
            this.adapter.setItems(this.imageBrowser.getPage(0, this.pageSize, this.imageItems));
            this.adapter.refresh();
        }
    }

    public void processImages(List<String> paths) {
        // Only the first path is handled, and the rest of the list is ignored. An empty list does
        // nothing.
        if (paths.size() > 0) {
            imageBrowser.currentPath = paths.get(0);

            // The Handler is bound to the calling thread's looper, which is the main thread here.
            // The upload work therefore runs after the current click or event returns, not inside
            // it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {

                    ImagePathResolver resolver = new ImagePathResolver();
                    String thumb = resolver.resolve(AlbumImageItemActivity.this, paths.get(0));
                    if (!StringUtils.isEmpty(thumb)) {
                        // For "/sdcard/DCIM/a.jpg", pathId becomes "a.jpg". With no slash,
                        // lastIndexOf gives -1, and substring(0) keeps the whole string.
                        int start = thumb.lastIndexOf("/");
                        int end = thumb.length();
                        String pathId = thumb.substring(start + 1, end);

                        imageBrowser.uploadImage(pathId, thumb);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
