/*
 * Lets the user replace their avatar. Tapping the picture area opens the crop picker aimed at the
 * round icon view. The crop result returns through onActivityResult, where the callback shows the
 * rounded bitmap and has PersonAlterPresenterImpl upload the file. The presenter fills in the
 * nickname, id and icon status through the public getters, and shows or hides the progress dialog
 * through the PersonAlterView methods.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.LOG;
import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.braberio.imageutils.crop.ImageCropHandler;
import com.renvefen.braberio.presenter.PersonAlterPresenter;
import com.renvefen.braberio.presenter.PersonAlterPresenterImpl;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.CustomDialog;
import com.renvefen.im.chat.widgit.ImageViewEx;
import com.renvefen.braberio.ui.widget.UploadPopupWindow;
import com.renvefen.braberio.view.PersonAlterView;

import java.io.File;
import java.util.HashMap;

public class PersonAlterActivity extends BaseActivity implements View.OnClickListener, PersonAlterView {
    /**
     * Holds the last cropped image file, which is set in the crop callback before it is uploaded.
     */
    File avatarFile;
    private UploadPopupWindow uploadPopupWindow;
    private TextView nicknameTv;
    private TextView idTv;
    private ImageViewEx iconView;
    private TextView headerTitleTv;
    private TextView iconStatusTv;
    private CustomDialog progressDialog;
    private View nicknameLayout;
    private View iconStatusView;
    private View updatePictureView;
    private PersonAlterPresenter presenter;
    private UserInfo userInfo;
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_alter);
        initViews();
        initListeners();
        // The presenter is created inside initViews, so init has to run after initViews or it
        // would hit a null field.
        presenter.init();
    }

    @Override
    protected final void initViews() {
        uploadPopupWindow = new UploadPopupWindow(this);
        progressDialog = new CustomDialog(this);
        // The presenter gets this activity both as its constructor argument and through attachView
        // as its view.
        presenter = new PersonAlterPresenterImpl(this);
        presenter.attachView(this);
        updatePictureView = findViewById(R.id.alter_updatePicture);
        nicknameLayout = findViewById(R.id.alter_nickname);
        headerTitleTv = (TextView) findViewById(R.id.header_title_textview);
        iconView = (ImageViewEx) findViewById(R.id.alter_icon);
        iconView.setRound(true);
        iconStatusView = findViewById(R.id.icon_status);
        iconStatusTv = (TextView) findViewById(R.id.icon_status_tv);
        nicknameTv = (TextView) findViewById(R.id.nickname);
        idTv = (TextView) findViewById(R.id.alter_id_tv);
        // The user object comes from the "userinfo" extra; when the extra is absent, userInfo
        // stays null and userId keeps its default of 0.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userinfo");
        if (userInfo != null) {
            userId = userInfo.id;
        }
    }

    /**
     * These getters give the presenter the widgets it fills with the user's data.
     */
    public final TextView getNicknameTv() {
        return nicknameTv;
    }

    public final TextView getIdTv() {
        return idTv;
    }

    public final ImageView getIconView() {
        return iconView;
    }

    public final TextView getIconStatusTv() {
        return iconStatusTv;
    }

    public final View getIconStatusView() {
        return iconStatusView;
    }

    @Override
    protected final void initListeners() {
        updatePictureView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.alter_updatePicture:
                // Targets iconView with a 1:1 aspect ratio before the picker opens, so the picker
                // knows where the crop result goes.
                ImageCropHandler.setCropTarget(this, iconView, new int[]{1, 1}, true);
                ImageCropHandler.showPicker(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler gets every activity result and calls onCropped with the saved file and its
        // bitmap when the result belongs to the crop flow.
        ImageCropHandler.handleResult(this, requestCode, resultCode, data, new ImageCropHandler.CropCallback() {
            @Override
            public final void onCropped(File file, Bitmap bitmap) {
                avatarFile = file;
                // The icon shows a rounded copy of the bitmap at once, before the upload runs.
                iconView.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap));
                HashMap<String, String> params = new HashMap<>();
                LOG.I("file ====", "" + avatarFile.length());
                // Sends an empty parameter map, the fixed key "a102" and the cropped file to the
                // presenter's upload.
                presenter.uploadAvatar(params, "a102", avatarFile);
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
        progressDialog.setShowText(getString(R.string.loading_str));
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }
}
