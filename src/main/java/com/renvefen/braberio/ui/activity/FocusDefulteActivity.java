/*
 * Shows the signed-in user's nickname and a visitor count, with a button that opens VIP through
 * FocusWebClickListener. The nickname comes from the cached login info at setup. The count is
 * requested with userApi.refresh and arrives through the BaseLoadedListener callbacks, which act
 * only on the touchTotal tag. The reply is parsed with the type from FocusUserDetailsToken into a
 * Result whose body is cast to UserDetails. When that gives no usable count the text falls back to
 * 0, while errors and exceptions change nothing on screen.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;

public class FocusDefulteActivity extends BaseTitleBarActivity implements BaseLoadedListener {
    private TextView nickNameText; //用户的昵称
    private TextView visitorDayText;
    private TextView visitorCountText; //访问人数
    private TextView openVipButton; //开通vip
    private RemoteRequestApi userApi;
    /**
     * Last body received from a successful reply; it is held only as a field.
     */
    private UserDetails userDetails;

    @Override
    public void initTitleBarData() {
        userApi = new MiscApiImpl();
        nickNameText = (TextView) findViewById(R.id.focusI_name);
        visitorDayText = (TextView) findViewById(R.id.focusI_visitor_day);
        visitorCountText = (TextView) findViewById(R.id.focusI_visitor_count);
        openVipButton = (TextView) findViewById(R.id.focusI_openVip);
        // Without cached info or a non-blank nickname, the name text keeps its layout value.
        if (LoginUserInfo.getUserInfo() != null) {
            if (LoginUserInfo.getUserInfo().userinfo != null && !StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.nickName)) {
                nickNameText.setText(LoginUserInfo.getUserInfo().userinfo.nickName);
            }
        }
        // Runs after the views are found, since the success callback writes to visitorCountText.
        loadUserDetails();
        openVipButton.setOnClickListener(new FocusWebClickListener(this));
    }

    public void loadUserDetails() {
        userApi.refresh(this);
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
    public String getLeftTitle() {
        return getResources().getString(R.string.focus_title_tv2);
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
    public void onRightTitleClick() {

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
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_focus_notvip;
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void onError(AsyncBean bean, int statusCode, String msg) {
        // Empty branch: the count keeps whatever text it had.
        if (bean.getEvent_tag().equals(ApiParamNames.touchTotal)) {


        }
    }

    @Override
    public void onException(AsyncBean bean, int statusCode, String msg) {
        if (bean.getEvent_tag().equals(ApiParamNames.touchTotal)) {
        }
    }

    @Override
    protected void onResume() {
        // Only calls super; the count is not refreshed on resume, only at setup.
        super.onResume();

    }

    @Override
    public void onSuccess(AsyncBean bean, Object result) {
        if (bean.getEvent_tag().equals(ApiParamNames.touchTotal) && result != null) {
            FocusUserDetailsToken userLoadToken = new FocusUserDetailsToken(this);
            Result userInfoResult = GsonHolder.getGson().fromJson(result.toString(), userLoadToken.getType());
            // A null result or any code other than 200 shows 0.
            if (userInfoResult != null && userInfoResult.code == 200) {
                userDetails = (UserDetails) userInfoResult.body;
                // A null body or a negative count also shows 0. For example, count -1 gives "0"
                // and count 12 gives "12".
                if(userDetails!=null && userDetails.count>=0){

                    visitorCountText.setText(userDetails.count+"");
                }else{
                    visitorCountText.setText("0");

                }

            }else{
                visitorCountText.setText("0");

            }


        }
    }
}
