/*
 * Shows the logged-in user's photo album in a grid with pull-to-refresh, hands loading to
 * PersonAlbumPresenterImpl, and lets the user pick and crop a new picture through CropUtils. The
 * activity registers with the default EventBus at the end of initTitleBarData and unregisters in
 * onDestroy. In between, an AlbumEntity event with intentType 1 reloads the album and marks it
 * changed. goBack returns that flag to the caller as the extra "albumischanged" with RESULT_OK.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;

import com.cjj.MaterialRefreshLayout;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.AlbumEntity;
import com.renvefen.braberio.common.imageutils.crop.CropUtils;
import com.renvefen.braberio.presenter.impl.PersonAlbumPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

import de.greenrobot.event.EventBus;

/**
 * 相册
 */
public class PersonAlbumActivity extends BaseTitleBarActivity {

    public GridView albumGridView;
    public MaterialRefreshLayout refreshLayout;
    /**
     * Set to true only by an album event with intentType 1 and never reset. After one such event,
     * every later goBack reports a change.
     */
    private boolean albumChanged = false;
    public PersonAlbumPresenterImpl presenter;


    @Override
    public void initTitleBarData() {
        albumGridView = (GridView) findViewById(R.id.person_album_gridView);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        // The view fields are assigned before initViewDate runs, so they are already set when
        // loading starts; EventBus registration comes last, after the presenter exists.
        presenter = new PersonAlbumPresenterImpl(this);
        presenter.initViewDate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.person_album);
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personalbum;
    }

    /**
     * 剪切图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request or result code, goes to CropUtils with a new
        // PersonAlbumSelectListener bound to this activity.
        CropUtils.onActivityResult(this, requestCode, resultCode, data, new PersonAlbumSelectListener(this));

    }


    public void showPop(View v) {
        // The cropper is configured again on every call, just before the picker is shown. It gets
        // no first argument, the ratio array {2, 3}, a 720 by 968 size and false.
        CropUtils.init(this, null, new int[]{2, 3}, 720, 968, false);
        CropUtils.showPicturePicker(v, true);
    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void goBack() {
        Intent intent = new Intent();
        // setResult must run before super.goBack, so the flag is attached to the result when the
        // activity closes.
        intent.putExtra("albumischanged", albumChanged);
        setResult(RESULT_OK, intent);
        super.goBack();
    }

    public void onEventMainThread(AlbumEntity albumEntity) {
        // Null events and any intentType other than 1 are ignored. The presenter is recreated only
        // if it is null, then asked to reload.
        if (albumEntity != null && albumEntity.intentType == 1) {
            albumChanged = true;
            if (presenter == null) {
                presenter = new PersonAlbumPresenterImpl(this);
            }
            presenter.initViewDate();
        }
    }
}
