/*
 * Lets the user change the email address on their profile. On start it pre-fills the field from
 * LoginUserInfo.getUserDetails() and caches the sex, id and nickname, which are resent with each
 * save. Tapping the confirm title validates the text and, if valid, builds a request from the
 * common phone parameters, with this activity as the BaseLoadedListener. A reply with code 200
 * updates the stored login user info, raises PersonPresenterImpl.mCount2 when the old email was
 * blank, closes the screen and posts a PersonDateEntity with intentType 0 so the profile pages
 * refresh.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.PersonDateEntity;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.presenter.impl.PersonPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

/**
 * 修改email信息
 *
 */
public class PersonEditEmailActivity extends BaseTitleBarActivity implements BaseLoadedListener {
    public EditText emailEdit;
    private ImageView clearButton;
    /**
     * These three are cached in initTitleBarData. Each stays null when the user details or that
     * field are missing, and is then put into the request as it is.
     */
    private String sexValue;//性别值
    private String userNickName;//昵称
    private String userId;//用户ID
    private RemoteRequestApi requester;

    @Override
    public void initTitleBarData() {
        clearButton = (ImageView) findViewById(R.id.image_clean);
        emailEdit = (EditText) findViewById(R.id.email_tv);
        requester = new MiscApiImpl();

        // Each field is copied only when present. Sex and id are converted to strings. A blank
        // email leaves the edit box empty, and a blank nickname leaves userNickName null.
        if (LoginUserInfo.getUserDetails() != null) {
            if (LoginUserInfo.getUserDetails() != null && !StringUtils.isBlank(LoginUserInfo.getUserDetails().email)) {
                emailEdit.setText(LoginUserInfo.getUserDetails().email);
            }

            if (LoginUserInfo.getUserDetails() != null && LoginUserInfo.getUserDetails().sex != null) {
                sexValue = "" + LoginUserInfo.getUserDetails().sex;
            }

            if (LoginUserInfo.getUserDetails() != null && LoginUserInfo.getUserDetails().id != null) {
                userId = "" + LoginUserInfo.getUserDetails().id;
            }

            if (LoginUserInfo.getUserDetails() != null && !StringUtils.isBlank(LoginUserInfo.getUserDetails().nickName)) {
                userNickName = LoginUserInfo.getUserDetails().nickName;
            }
        }



        clearButton.setOnClickListener(new PersonEditEmailClearListener(this));
    }

    @Override
    public int getStatusBarColor() {
        return 0;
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
    public void onRightTitleClick() {
        // The confirm title runs validation and submission through getStatusBarHeight.
        getStatusBarHeight();

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.register_dialog_confirm_text);
    }

    @Override
    public String getRightTitle() {
        return getResources().getString(R.string.register_dialog_confirm_text);
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_alteremail;
    }


    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void setOnEmptyListener() {

    }

    /**
     * Checks run in order. Blank input shows alter_email_war. Non-blank text that fails
     * Validation.isEmail shows alter_email_err. Only text that passes both checks builds and sends
     * the request.
     */
    public void getStatusBarHeight() {
        String email = emailEdit.getText().toString();
        if (StringUtils.isBlank(email)) {
            showToast(getString(R.string.alter_email_war));
        } else if (!Validation.isEmail(email)) {
            showToast(getString(R.string.alter_email_err));
        } else {
            // Starts from the shared map from PhoneUtils.getCommonMapParams, then adds the new
            // email and the cached id, sex and nickname under their fixed keys.
            RequestParams dateParams = new RequestParams(PhoneUtils.getCommonMapParams());
            dateParams.put("a146", emailEdit.getText().toString());
            dateParams.put("a34", userId);
            dateParams.put("a69", sexValue);
            dateParams.put("a52", userNickName);
            // This activity is passed as the listener, so it receives the reply in onSuccess,
            // onError or onException.
            requester.deleteParams(dateParams, this);
        }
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
    public void onError(AsyncBean pBean, int code, String pMsg) {
        // Only replies tagged ApiParamNames.userPreferenceSave are acted on; any other tag is
        // ignored.
        if (pBean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {
            showToast(getResources().getString(R.string.alter_err));
        }
    }

    @Override
    public void onException(AsyncBean pBean, int code, String pMsg) {
        if (pBean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {
            showToast(getResources().getString(R.string.alter_err));
        }
    }

    @Override
    public void onSuccess(AsyncBean pBean, Object pData) {
        if (pBean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {
            if (pData != null) {
                // The reply text is parsed with Gson into a Result, using the type from
                // PersonEditEmailUserDetailsToken. Only code 200 counts as success.
                Type type = new PersonEditEmailUserDetailsToken(this).getType();
                Result response = GsonHolder.getGson().fromJson(pData.toString(), type);
                if (response.code == 200) {
                    showToast(getResources().getString(R.string.alter_success));
                    PersonInfo personInfo = LoginUserInfo.getUserInfo();
                    if (StringUtils.isBlank(personInfo.userinfo.email)) {
                        PersonPresenterImpl.mCount2++;
                    }
                    personInfo.userinfo.email = emailEdit.getText().toString();
                    LoginUserInfo.setUserInfo(personInfo);
                    // finish() only schedules the close, so the event below is still posted and
                    // PersonDateActivity can reload its current page.
                    finish();
                    PersonDateEntity albumEntity = new PersonDateEntity();
                    albumEntity.intentType = 0;
                    EventBus.getDefault().post(albumEntity);
                } else {
                    // For a non-200 code, the server message is shown only if it is not blank. The
                    // screen stays open either way.
                    if (!StringUtils.isBlank(response.msg)) {
                        showToast(response.msg);
                    }
                }
            }

        }
    }
}
