/*
 * Lets the user choose an avatar from the gallery or camera, cropped square through CropUtils, and
 * posts an image file as a multipart request. initTitleBarData binds the views, picks a title and
 * placeholder by the cached user's sex and registers click listeners. Crop results come back
 * through onActivityResult to an UploadIconSelectListener. A successful userPreferenceSave
 * response copies the new photoUrl into the cached login info and moves on to MainTabActivity. The
 * back view, the back key and the skip title all lead to MainTabActivity too.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.logging.config.DebugLog;
import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.imageutils.crop.CropUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.List;

public class UploadIconActivity extends BaseTitleBarActivity implements
        View.OnClickListener, BaseLoadedListener {

    /**
     * Performs the network calls; this activity is passed as the listener, so results land in
     * onSuccess, onError or onException.
     */
    private RemoteRequestApi presenter;

    TextView itemsText;

    private TextView titleText;

    private TextView albumButton;

    private TextView cameraButton;

    /**
     * Cached sex of the logged-in user; it stays null when the cached info lacks it.
     */
    private Integer sex;

    public View titleBackView;

    ImageView iconView;

    /**
     * Read by uploadIcon for its debug log of the file length.
     */
    File photoFile;

    @Override
    public void initTitleBarData() {
        presenter = new MiscApiImpl();
        titleText = (TextView) findViewById(R.id.upload_title);
        iconView = (ImageView) findViewById(R.id.user_icon);
        albumButton = (TextView) findViewById(R.id.choose_album);
        cameraButton = (TextView) findViewById(R.id.choose_camera);
        itemsText = (TextView) findViewById(R.id.itmes_tv);
        titleBackView = findViewById(R.id.title_back_iv);

        // Each level is null-checked before sex is unboxed; if any level is missing, the layout's
        // default title and icon stay.
        if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null
                && LoginUserInfo.getUserInfo().userinfo.sex != null) {

            sex = LoginUserInfo.getUserInfo().userinfo.sex;

            // Only the value 1 selects the boy title, colour and placeholder; any other non-null
            // value selects the girl set.
            if (sex == 1) {
                titleText.setText(getString(R.string.upload_title_boy_tv));
                titleText.setTextColor(getResources().getColor(R.color.upload_color));
                iconView.setBackgroundResource(R.mipmap.head_man);
            } else {
                titleText.setText(getString(R.string.upload_title_girl_tv));
                titleText.setTextColor(getResources().getColor(R.color.upload_gril_color));
                iconView.setBackgroundResource(R.mipmap.head_girl);
            }

        }

        getStatusBarHeight();
    }

    /**
     * @param file 上传头像
     */
    public void uploadIcon(final File file) {

        // Starts from the common phone parameters converted into a fresh RequestParams, then adds
        // the image on top.
        RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        try {
            // Putting a File can throw FileNotFoundException; in that case postParams is never
            // reached and nothing is sent.
            requestParams.put("a102", file);
            DebugLog.debug("file ====", photoFile.length() + "");
            presenter.postParams(requestParams, this);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

    }

    // Registers the click listeners of the album, camera and back views
    protected void getStatusBarHeight() {
        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        titleBackView.setOnClickListener(this);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        // Shows the skip text from getRightTitle in the title bar.
        return true;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.upload_title);
    }

    @Override
    public String getRightTitle() {
        return getResources().getString(R.string.register_skip);
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_upload_icon;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop result and its callbacks are handed to CropUtils with a new listener bound to
        // this activity; super is not called.
        CropUtils.onActivityResult(this, requestCode, resultCode, data, new UploadIconSelectListener(this));
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void onClick(View v) {
        // Back and skip behave the same: open MainTabActivity and close this screen, so back never
        // returns to registration.
        switch (v.getId()) {
            case R.id.title_back_iv:
                toNext(MainTabActivity.class);
                finish();
                break;
            case R.id.right_title_tv:
                toNext(MainTabActivity.class);
                finish();
                break;
            case R.id.choose_album:
                // Both picker branches configure CropUtils the same way first: a 1:1 aspect, a 256
                // x 256 output, the icon view as target.
                CropUtils.init(this, iconView, new int[]{1, 1}, 256, 256, true);
                CropUtils.openGallery(this);
                break;
            case R.id.choose_camera:
                CropUtils.init(this, iconView, new int[]{1, 1}, 256, 256, true);
                CropUtils.takePicture(this);
                break;
        }
    }

    @Override
    public void onError(AsyncBean resultData, int errorCode, String errorMsg) {
        // Only failures tagged userPreferenceSave show the error toast; other tags are ignored
        // silently.
        if (resultData.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {
            showToast(getResources().getString(R.string.alter_err));
        }
    }

    @Override
    public void onException(AsyncBean resultData, int errorCode, String errorMsg) {
        if (resultData.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {
            showToast(getResources().getString(R.string.alter_err));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also routes to MainTabActivity before the default handling runs in super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            toNext(MainTabActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(AsyncBean resultData, Object data) {
        // Handles only userPreferenceSave results that carry data; the JSON is read as
        // Result<List<UserInfo>> through UserInfoListTypeToken.
        if (resultData.getEvent_tag().equals(ApiParamNames.userPreferenceSave) && data != null) {
            Type type = new UserInfoListTypeToken(this).getType();
            Result<List<UserInfo>> resultInfo = GsonHolder.getGson()
                    .fromJson(data.toString(), type);

            // Code 200 counts as success; any other code shows the server message only when it is
            // not blank.
            if (resultInfo.code == 200) {
                showToast(getResources().getString(R.string.alter_success));

                List<UserInfo> userInfo = resultInfo.body;
                for (int i = 0; i < userInfo.size(); i++) {
                    // Takes the photoUrl from the first entry whose type is 120 and writes it into
                    // the cached login info, which is then stored back.
                    if (userInfo.get(i).type == 120) {
                        UserInfo info = userInfo.get(i);
                        PersonInfo userinfo = LoginUserInfo.getUserInfo();
                        if (userinfo != null && userinfo.userinfo != null) {
                            userinfo.userinfo.photoUrl = info.photoUrl;
                            LoginUserInfo.setUserInfo(userinfo);
                        }
                        // The loop stops at the first match, so later entries with type 120 are
                        // ignored.
                        break;
                    }
                }

                // Navigation happens on any 200 response, even when no entry matched or the body
                // list was empty.
                toNext(MainTabActivity.class);
                finish();
            } else if (!StringUtils.isBlank(resultInfo.msg)) {
                showToast(resultInfo.msg);
            }
        }
    }

}
