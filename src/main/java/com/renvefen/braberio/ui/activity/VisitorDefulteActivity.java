/*
 * Shows the visitor screen for users without VIP: the user's nickname, a visitor count and a link
 * opening VIP. initTitleBarData binds the text views, fills the nickname from the cached login
 * info, fires the request through getStatusBarHeight and attaches a VisitorClickListener. The
 * response arrives in onSuccess, which parses it as Result<UserDetails> and writes the count.
 * Errors and exceptions are ignored, so the count text keeps its layout value.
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

import java.lang.reflect.Type;

public class VisitorDefulteActivity extends BaseTitleBarActivity implements BaseLoadedListener {


    private TextView nameText;

    private TextView visitorDayText;

    private TextView visitorCountText;

    private TextView openVipText;

    /**
     * Body of the last successful visitor response; it is null until one arrives.
     */
    private UserDetails userDetails ;

    /**
     * Network helper created in initTitleBarData; this activity is its result listener.
     */
    private RemoteRequestApi presenter ;
    @Override
    public void initTitleBarData() {

        presenter = new MiscApiImpl();
        nameText = (TextView)findViewById(R.id.focusI_name);
        visitorDayText=(TextView)findViewById(R.id.focusI_visitor_day);
        visitorCountText =(TextView)findViewById(R.id.focusI_visitor_count);
        openVipText =(TextView)findViewById(R.id.focusI_openVip);

        // The nickname is written only when every level exists and the name is not blank;
        // otherwise the layout text stays.
        if(LoginUserInfo.getUserInfo()!=null&&LoginUserInfo.getUserInfo().userinfo!=null&&!StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.nickName)){
            nameText.setText(LoginUserInfo.getUserInfo().userinfo.nickName);
        }

        getStatusBarHeight();
        // The listener is attached after the request is sent, and it is attached only to the
        // open-VIP text.
        openVipText.setOnClickListener(new VisitorClickListener(this));

    }

    // Requests the visitor count; the result arrives in onSuccess
    public void getStatusBarHeight() {

        presenter.save(this);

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
        return getResources().getString(R.string.person_visitors);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_visitor_notvip;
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
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }

    @Override
    public void onError(AsyncBean resultData, int errorCode, String errorMsg) {

    }

    @Override
    public void onException(AsyncBean resultData, int errorCode, String errorMsg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(AsyncBean resultData, Object data) {

        // Only results tagged visitorTotal with data are handled; any other tag is dropped.
        if(resultData.getEvent_tag().equals(ApiParamNames.visitorTotal) && null != data) {

            Type type = new VisitorUserDetailsTypeToken(this).getType();

            // The type comes from VisitorUserDetailsTypeToken, so Gson builds a Result whose body
            // is UserDetails.
            Result<UserDetails> details = GsonHolder.getGson().fromJson(data.toString(), type);

            // A null parse or a code other than 200 falls to the else branch and shows 0.
            if(details != null && details.code == 200){
                userDetails = details.body ;
                // A non-negative count is shown as text, e.g. 5 gives "5"; a null body or a
                // negative count such as -1 shows "0".
                if (userDetails!=null&&userDetails.count>=0){
                    visitorCountText.setText(""+userDetails.count);
                }else{
                    visitorCountText.setText("0");
                }
            }else{
                visitorCountText.setText("0");
            }
        }
    }
}
