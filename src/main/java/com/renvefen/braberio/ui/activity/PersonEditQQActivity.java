/*
 * Edits either the QQ or the WeChat account on the user's profile, chosen by the intent extra
 * "editType". The account and a status value come from intent extras. The check box switches
 * status between 1 and 2 and moves the round drawable to the right or left. Confirming validates
 * the account and sends it with the cached sex, id and nickname. A 200 reply writes the account
 * and status into LoginUserInfo, adjusts PersonPresenterImpl.mCount1, closes the screen and posts
 * a PersonDateEntity with intentType 0 so the profile pages refresh.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * 修改QQ或者微信信息
 *
 */
public class PersonEditQQActivity extends BaseTitleBarActivity implements CompoundButton.OnCheckedChangeListener, BaseLoadedListener {
    private ImageView clearButton;
    private CheckBox checkBox;
    /**
     * 0 when the extra is absent. In that case nothing is read from the intent, and the title,
     * validation and save path all follow the non-QQ branches.
     */
    private int accountType; //1：QQ，2：微信
    private String account; //账号
    /**
     * 0 means no status was given, and the check box keeps its layout state. 1 is shown checked
     * with the drawable on the right. 2, or any other non-zero value from the intent, is shown
     * unchecked with the drawable on the left.
     */
    private int status = 0;
    EditText accountEdit;
    public String sexText;
    public String nickNameText;
    public String userIdText;//用户ID

    private RemoteRequestApi requester;

    @Override
    public void initTitleBarData() {
        requester = new MiscApiImpl();

        accountEdit = (EditText) findViewById(R.id.edit_tv);
        checkBox = (CheckBox) findViewById(R.id.image_check);
        clearButton = (ImageView) findViewById(R.id.image_clean);

        // accountType 1 reads the QQ extras. Every other non-zero value reads the WeChat extras.
        accountType = getIntent().getIntExtra("editType", 0);
        if (accountType != 0) {
            if (accountType == 1) {
                account = getIntent().getStringExtra("qqAccount");
                status = getIntent().getIntExtra("qqStatu", 0);
            } else {
                account = getIntent().getStringExtra("weixinAccount");
                status = getIntent().getIntExtra("weixinStatu", 0);
            }
        }

        if (!TextUtils.isEmpty(account)) {
            accountEdit.setText(account);
        }
        // Bounds must be set because setCompoundDrawables draws with the drawable's existing
        // bounds. Here they are set to its minimum width and height.
        if (status != 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.button_round);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
            }
            if (status == 1) {
                // This setChecked runs before the listener is attached at the end of
                // initTitleBarData. It therefore does not call onCheckedChanged, and status keeps
                // the value from the intent.
                checkBox.setChecked(true);
                checkBox.setCompoundDrawables(null, null, drawable, null);
            } else {
                checkBox.setChecked(false);
                checkBox.setCompoundDrawables(drawable, null, null, null);
            }
        }

        // Sex is cached only when it is positive, so 0 leaves sexText null. Id is cached whenever
        // present, and nickname only when it is not blank.
        if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
            if (LoginUserInfo.getUserInfo().userinfo.sex != null && LoginUserInfo.getUserInfo().userinfo.sex > 0) {
                sexText = "" + LoginUserInfo.getUserInfo().userinfo.sex;
            }

            if (!StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.nickName)) {
                nickNameText = LoginUserInfo.getUserInfo().userinfo.nickName;
            }

            if (LoginUserInfo.getUserInfo().userinfo.id != null) {
                userIdText = "" + LoginUserInfo.getUserInfo().userinfo.id;
            }
        }

        // Listeners are attached last, so the pre-filled check state above does not trigger them.
        checkBox.setOnCheckedChangeListener(this);
        clearButton.setOnClickListener(new PersonEditQqClearListener(this));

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
        return (accountType == 1) ? getResources().getString(R.string.qq_title) : getResources().getString(R.string.wchar_title);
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
        return R.layout.activity_editqqorweixin;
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
        return true;
    }

    /**
     * Checked sets status to 1 with the drawable on the right; unchecked sets it to 2 with the
     * drawable on the left. setChecked with the value the box already has does not notify again,
     * so this does not loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Drawable drawable = getResources().getDrawable(R.mipmap.button_round);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        if (isChecked) {
            status = 1;
            checkBox.setChecked(true);
            checkBox.setCompoundDrawables(null, null, drawable, null);
        } else {
            status = 2;
            checkBox.setChecked(false);
            checkBox.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Only non-blank text can be rejected: blank input always passes and is saved as an empty
     * account. QQ text must pass Validation.isSTR_NUM. WeChat text must pass isENG_WX or
     * isSTR_NUM. accountType 0 skips both checks.
     */
    public void getStatusBarHeight() {
        if ((accountType == 1) && !Validation.isSTR_NUM(accountEdit.getText().toString())
                && !StringUtils.isBlank(accountEdit.getText().toString())) {
            showToast("请输入正确的QQ帐号~");
        } else if ((accountType == 2) && !Validation.isENG_WX(accountEdit.getText().toString()) && !Validation.isSTR_NUM(accountEdit.getText().toString())
                && !StringUtils.isBlank(accountEdit.getText().toString())) {
            showToast("请输入正确的微信帐号~");
        } else {
            RequestParams dateParams = new RequestParams(PhoneUtils.getCommonMapParams());
            dateParams.put("a69", sexText);
            dateParams.put("a34", userIdText);
            dateParams.put("a52", nickNameText);
            if (accountType == 1) {
                // A blank account lowers mCount1 as soon as the request is built, before any
                // reply, and it stays lowered if the request fails. For example, clearing a stored
                // "12345" drops mCount1 by 1 here, and success adds nothing back.
                if (StringUtils.isBlank(accountEdit.getText().toString())) {
                    PersonPresenterImpl.mCount1--;
                }
                // QQ and WeChat use different key pairs for account and status. Status is sent as
                // its decimal text, so 2 becomes "2".
                dateParams.put("a156", accountEdit.getText().toString());
                dateParams.put("a158", status + "");
            } else {
                if (StringUtils.isBlank(accountEdit.getText().toString())) {
                    PersonPresenterImpl.mCount1--;
                }
                dateParams.put("a157", accountEdit.getText().toString());
                dateParams.put("a159", status + "");
            }
            // This activity is passed as the BaseLoadedListener for the reply.
            requester.deleteParams(dateParams, this);

        }
    }

    @Override
    public void onError(AsyncBean pBean, int code, String pMsg) {
        // Only replies tagged userPreferenceSave show the generic failure toast; other tags are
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
                Type type = new PersonEditQqUserDetailsToken(this).getType();
                // The reply text is parsed with Gson into a Result, using the type from
                // PersonEditQqUserDetailsToken. Only code 200 counts as success.
                Result response = GsonHolder.getGson().fromJson(pData.toString(), type);
                if (response.code == 200) {
                    showToast(getResources().getString(R.string.alter_success));
                    PersonInfo personInfo = LoginUserInfo.getUserInfo();
                    // accountType 1 writes qq and qqStatus, and every other value writes wx and
                    // wxStatus, the same split used when sending. mCount1 goes up only when the
                    // stored account was blank; for example, blank to "12345" adds 1.
                    if (accountType == 1) {
                        if (StringUtils.isBlank(personInfo.userinfo.qq)) {
                            PersonPresenterImpl.mCount1++;
                        }
                        personInfo.userinfo.qq = accountEdit.getText().toString();
                        personInfo.userinfo.qqStatus = status;
                    } else {
                        if (StringUtils.isBlank(personInfo.userinfo.wx)) {
                            PersonPresenterImpl.mCount1++;
                        }
                        personInfo.userinfo.wx = accountEdit.getText().toString();
                        personInfo.userinfo.wxStatus = status;
                    }
                    LoginUserInfo.setUserInfo(personInfo);
                    // finish() only schedules the close, so the refresh event below is still
                    // posted. For a non-200 code, a non-blank server message is shown and the
                    // screen stays open.
                    finish();
                    PersonDateEntity albumEntity = new PersonDateEntity();
                    albumEntity.intentType = 0;
                    EventBus.getDefault().post(albumEntity);
                } else {
                    if (!StringUtils.isBlank(response.msg)) {
                        showToast(response.msg);
                    }
                }
            }

        }
    }
}
