/*
 * Image selection and upload screen for one album. It reads the images from the "imagelist" extra
 * and shows them in a grid, and a list of 100 or more images is loaded in batches of up to 99.
 * AlbumPresenterImpl holds the files chosen for upload in fileList. The Finish title button shows
 * an upload dialog and sends the first of those files through savaAlbumInfo, or hides the dialog
 * and toasts when nothing is selected. The activity registers with EventBus during setup and
 * unregisters in onDestroy, and an AlbumEntity with intentType 0 sends the first entry of fileList
 * again.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.AlbumEntity;
import braberio.renvefen.com.httpclient.entity.ImageItem;
import com.renvefen.braberio.photoalbum.photoview.AlbumManager;
import com.renvefen.braberio.presenter.impl.AlbumPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;
import com.renvefen.braberio.ui.adpter.AlbumImageAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumImageItemActivity extends BaseTitleBarActivity implements
        AdapterView.OnItemClickListener {
    public AlbumImageAdapter imageAdapter;
    private AlbumManager albumManager;
    public GridView imageGrid;
    private AlbumPresenterImpl albumPresenter;
    public List<ImageItem> selectedImages;//Need to upload a picture of the list
    public List<ImageItem> batchImages;//The list of pictures is uploaded at one time
    List<ImageItem> uploadedImages = new ArrayList<>();// images already shown
    /**
     * Gets an AlbumTouchListener only when the list has 100 or more images.
     */
    ScrollView scrollView;
    View scrollContainer;

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return true;
    }

    @Override
    public boolean showRightTitle() {
        return true;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.album_choose_textView);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_album_imageitem;
    }

    @Override
    public String getRightTitle() {
        return getResources().getString(R.string.finish);
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public void onRightTitleClick() {
        showProgressDialog();
        // fileList may be null or empty when nothing was chosen. In that case the dialog that was
        // just shown is hidden again before the toast.
        if (null != albumPresenter.fileList && albumPresenter.fileList.size() > 0) {
            uploadAlbumFiles(albumPresenter.fileList);
        } else {
            // Despite its name, getStatusBarHeight dismisses the progress dialog.
            getStatusBarHeight();
            showToast("您还未选择要上传的图片~");
        }

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public void initTitleBarData() {
        albumPresenter = new AlbumPresenterImpl(this);
        imageAdapter.selectionPosition = 0;
        imageAdapter.selectedIndexList.clear();
        Intent intent = getIntent();
        albumManager = AlbumManager.getInstance();
        albumManager.init(getApplicationContext());
        imageGrid = (GridView) findViewById(R.id.album_imgetitem_gridview);
        scrollView = (ScrollView) findViewById(R.id.myScrollView);
        scrollContainer = findViewById(R.id.myScrollView_liner);
        if (null == selectedImages) {
            selectedImages = new ArrayList<>();
        } else {
            selectedImages.clear();
        }

        // The extra must be present, because its size is read without a null check below.
        selectedImages = (List<ImageItem>) intent
                .getSerializableExtra("imagelist");

        // Example: 250 images put 99 into the grid now and leave 151 in selectedImages for later
        // batches. 80 images go into the grid in one pass.
        if (selectedImages.size() >= 100) {// 相册图片过多的情况
            if (null == batchImages) {
                batchImages = new ArrayList<>();
            } else {
                batchImages.clear();
            }
            appendBatch(selectedImages);
            scrollView.setOnTouchListener(new AlbumTouchListener(this));
        } else {////The size of the picture in the album is less than 100.
            // When the grid already has an adapter, that adapter is reused and only its list is
            // swapped.
            if (imageGrid.getAdapter() == null) {
                imageAdapter = new AlbumImageAdapter(this, selectedImages);
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.setImageList(selectedImages);
            }
        }

        // Registration comes after the grid is set up, so AlbumEntity events arrive with
        // imageAdapter and albumPresenter already assigned.
        albumPresenter.initViewDate();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Only
     * intentType 0 causes an upload.
     */
    public void onEventMainThread(AlbumEntity albumEntity) {
        if (null != albumEntity && albumEntity.intentType == 0) {
            uploadAlbumFiles(albumPresenter.fileList);
        }
    }

    /**
     * Show the progressDialog
     */
    public void showProgressDialog() {
        if (null == progressDialog) {
            progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        // 设置标题
        progressDialog.setTitleText(getString(R.string.upload_titles));
        progressDialog.setCancelable(false);
        progressDialog.getProgressHelper().setBarColor(
                getResources().getColor(R.color.grey_color));
        progressDialog.show();
    }

    /**
     * Created lazily by showProgressDialog and then reused. getStatusBarHeight dismisses it.
     */
    private SweetAlertDialog progressDialog;// Upload pictures on the load box

    /**
     * Close the progressDialog
     */
    public void getStatusBarHeight() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only the argument's size is checked. The file sent is the first element of
     * albumPresenter.fileList, with the arguments 2, "" and 0.
     */
    public void uploadAlbumFiles(List<File> list) {
        if (list.size() > 0) {
            albumPresenter.savaAlbumInfo(2, "", 0, albumPresenter.fileList.get(0));
        }
    }

    public void appendBatch(List<ImageItem> list) {
        // Takes the first 99 entries of selectedImages, not of the argument. The only caller runs
        // it when selectedImages holds at least 100 entries, so those indexes exist.
        for (int i = 0; i < 99; i++) {
            batchImages.add(selectedImages.get(i));
        }
        uploadedImages.addAll(batchImages);// 记录已加载的图片
        // Every loaded item is removed from the pending list, so the next batch starts at index 0
        // again.
        selectedImages.removeAll(uploadedImages);// 从未加载中删除
        if (imageGrid.getAdapter() == null) {
            imageAdapter = new AlbumImageAdapter(this, batchImages);
            imageGrid.setAdapter(imageAdapter);
        } else {
            imageAdapter.setImageList(batchImages);
        }
    }

    /**
     * 滑动底部加载方法
     *
     * @param list
     */
    public void loadNextBatch(List<ImageItem> list) {
        // Each call appends to batchImages, and the adapter then receives the whole accumulated
        // list. With 151 pending, one call adds 99 and the next adds the remaining 52. The indexes
        // come from selectedImages while the loop bound comes from the argument, so the argument
        // must not be longer than selectedImages.
        if (list.size() >= 100) {
            for (int i = 0; i < 99; i++) {
                batchImages.add(selectedImages.get(i));
            }
            uploadedImages.addAll(batchImages);
            selectedImages.removeAll(uploadedImages);// 删除异步中已加载的集合（避免再次加载重复的）
        } else if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                batchImages.add(selectedImages.get(i));
            }
            uploadedImages.addAll(batchImages);
            selectedImages.removeAll(uploadedImages);// 删除异步中已加载的集合（避免再次加载重复的）
        }
        // Also runs when the list is empty, which just applies the current batch again.
        imageAdapter.setImageList(batchImages);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // An item tap only causes the grid to redraw.
        imageAdapter.notifyDataSetChanged();
    }
}
