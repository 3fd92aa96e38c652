/*
 * Edits the signed-in user's nickname. The field is prefilled from the cached login details, and
 * the right-hand title-bar text sends the edited name together with the cached sex and id. The
 * form is checked locally before any request is made. The reply comes back through the
 * BaseLoadedListener callbacks, which act only on events tagged userPreferenceSave. On a success
 * code the cached PersonInfo is updated, a PersonDateEntity is posted on the default EventBus and
 * the activity closes; failures only show a toast and leave the screen open for another try.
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
import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class AlterNickNameActivity extends BaseTitleBarActivity implements BaseLoadedListener{
    private ImageView clearButton;
    public EditText nickNameEdit;
    /**
     * Created in initTitleBarData; submit uses it, so submit must not run before setup.
     */
    private RemoteRequestApi userApi;

    private String userId;  //用户的id
    private String sex; //性别

    /**
     * Reads the cached details once here. sex and userId stay null when the details or those
     * fields are missing, and the nickname field keeps its layout text when the cached name is
     * blank.
     */
    @Override
    public void initTitleBarData() {
        clearButton = (ImageView) findViewById(R.id.image_clean);
        nickNameEdit = (EditText) findViewById(R.id.nickname_tv);
        userApi = new MiscApiImpl();
        if (LoginUserInfo.getUserDetails() != null) {
            if (LoginUserInfo.getUserDetails()!= null&& !StringUtils.isBlank(LoginUserInfo.getUserDetails().nickName)) {
                nickNameEdit.setText(LoginUserInfo.getUserDetails().nickName);
            }
            if (LoginUserInfo.getUserDetails()!= null&& (LoginUserInfo.getUserDetails().sex != null)) {
                sex = "" + LoginUserInfo.getUserDetails().sex;
            }
            if (LoginUserInfo.getUserDetails()!= null&& (LoginUserInfo.getUserDetails().id != null)) {
                userId = "" + LoginUserInfo.getUserDetails().id;
            }
        }
        clearButton.setOnClickListener(new AlterNickNameClearListener(this));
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
    public String getLeftTitle() {
        return getResources().getString(R.string.person_alterNickName_title);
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
    public void onRightTitleClick() {
        submit();
    }

    @Override
    public void onRightIconClick() {
    }


    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_alternickname;
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }


    /**
     * Checks run in order, and the first failure shows its toast and stops. The order is the
     * Validation rule, then emptiness, then a name with no Chinese characters shorter than 2 (for
     * example "a"), then a Chinese character count of 9 or more. Only a name that passes all four
     * is sent.
     */
    public void submit() {
        String nickName = nickNameEdit.getText().toString();
        int length = nickName.length();
        if (!Validation.isNickOK(nickName)) {
            showToast(getString(R.string.alter_nic_war1));
        } else if (length == 0) {
            showToast(getString(R.string.alter_nic_war2));
        } else if (!Utils.isContainChinese(nickName) && length < 2) {
            showToast(getString(R.string.alter_nic_war3));
        } else if (Utils.getChineseNum(nickName) >= 9) {
            showToast(getString(R.string.alter_nic_war4));
        } else {
            // Common parameters from PhoneUtils form the base of the request, and the three values
            // are added on top.
            Map<String, String> map = PhoneUtils.getCommonMapParams();
            RequestParams params = new RequestParams(map);
            params.put("a69", sex);//性别
            params.put("a34", userId);//id
            params.put("a52", nickName);//修改的昵称
            userApi.deleteParams(params, this);

        }
    }


    @Override
    public void onError(AsyncBean bean, int statusCode, String msg) {
        // Errors from other request tags are ignored here.
        if (bean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {
            showToast(getResources().getString(R.string.alter_err));
        }
    }

    @Override
    public void onException(AsyncBean bean, int statusCode, String msg) {
        if (bean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {
            showToast(getResources().getString(R.string.alter_err));
        }
    }

    @Override
    public void onSuccess(AsyncBean bean, Object o) {
        // Other tags and null payloads are ignored.
        if (bean.getEvent_tag().equals(ApiParamNames.userPreferenceSave) && o != null) {
            AlterNickNameUserDetailsToken alterNickNameUserDetailsToken = new AlterNickNameUserDetailsToken(this);
            Result userInfoResult = GsonHolder.getGson().fromJson(o.toString(), alterNickNameUserDetailsToken.getType());
            // Any code other than 200 does nothing: no toast, no cache change, and the screen
            // stays open.
            if (userInfoResult.code == 200) {

                showToast(getResources().getString(R.string.alter_success));
                PersonInfo personInfo = LoginUserInfo.getUserInfo();
                // Takes the nickname from the edit field as it is now, not the value that was
                // sent.
                personInfo.userinfo.nickName = nickNameEdit.getText().toString();
                LoginUserInfo.setUserInfo(personInfo);
                PersonDateEntity personDateEntity = new PersonDateEntity();
                personDateEntity.intentType = 0;
                // Posted before finish, so subscribers get the event with intentType 0 while this
                // screen is still closing.
                EventBus.getDefault().post(personDateEntity);
                finish();
            }
        }
    }

}
