/*
 * Drives the login screen. initViewDate fills the fields from the most recently stored login and
 * registers the focus and click listeners; onClick validates input and starts the login request;
 * the callbacks handle the reply. The username and password read at submit time are kept in fields
 * because onSuccess passes them to loginWithResult along with the parsed Result. initPopView
 * builds a popup list from stored LoginInfo rows so the user can pick or delete a saved account. A
 * single progress dialog is shown before the request, and each login callback dismisses it.
 */
package com.renvefen.braberio.presenter.impl;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.constant.UserType;
import com.renvefen.common.CommonFlags;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.api.LoginApi;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.presenter.LoginPresenter;
import com.renvefen.braberio.ui.activity.FindPassActivity;
import com.renvefen.braberio.ui.activity.LoginActivity;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.activity.StartActivity;
import com.renvefen.common.http.networke.NetWorkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginPresenterImpl extends LoginPresenter implements View.OnClickListener {

    LoginActivity mActivity;
    /**
     * Saved-account dropdown; it is null until initPopView first runs and is set back to null when
     * the last saved account is deleted.
     */
    PopupWindow popView;
    private MyAdapter dropDownAdapter;
    private LoginApi loginIteractor;
    /**
     * Created on first use and reused for later login attempts.
     */
    private SweetAlertDialog mDialog;
    /**
     * Credentials read in the login-button branch of onClick and used later in onSuccess.
     */
    private String usr;
    private String pwd;

    public LoginPresenterImpl(LoginActivity activity) {
        this.mActivity = activity;
        loginIteractor = new UserApiImpl();
    }

    @Override
    public void frogotPass() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("JOIN_FINDPWD", true);
        mActivity.toNext(FindPassActivity.class, bundle);
    }

    @Override
    public void register() {
        // Finishing removes the login screen from the back stack after StartActivity is opened.
        mActivity.toNext(StartActivity.class);
        mActivity.finish();
    }

    @Override
    public void login(String email,String password){
        // This presenter is passed as the callback for the login reply.
        loginIteractor.login(email, password, this);
    }


    @Override
    public void initViewDate() {
        // The database read is posted to a Handler on the current thread's looper, so it runs
        // after initViewDate returns rather than inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // A stored login fills both fields and shows pwdIconView; when no login is stored,
                // the icon is hidden.
                LoginInfo mInfo = DBManage.getInstance(mActivity).getLoginInfoDB().getLoginByTime();
                if (mInfo != null) {
                    mActivity.userNameEdit.setText(mInfo.getUserName());
                    mActivity.passwordEdit.setText(mInfo.getPassword());
                    mActivity.pwdIconView.setVisibility(View.VISIBLE);
                } else {
                    mActivity.pwdIconView.setVisibility(View.GONE);
                }
            }
        });
        mActivity.userNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFoucs) { // 判断是否获取焦点
                // The check uses the edit's hasFocus() instead of the isFoucs argument and
                // switches between the focus and normal backgrounds.
                if (mActivity.userNameEdit.hasFocus()) {
                    mActivity.usrLayout.setBackgroundResource(R.drawable.login_edite_bg_focus);
                } else {
                    mActivity.usrLayout.setBackgroundResource(R.drawable.login_edite_bg_normal);
                }
            }
        });

        mActivity.passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
           public void onFocusChange(View v, boolean isFoucs) { // 判断是否获取焦点
                if (mActivity.passwordEdit.hasFocus()) {
                    mActivity.pwdLayout.setBackgroundResource(R.drawable.login_edite_bg_focus);
                } else {
                    mActivity.pwdLayout.setBackgroundResource(R.drawable.login_edite_bg_normal);
                }
            }
        });
        // All four views share this presenter's onClick, which branches on the view id.
        mActivity.pwdIconView.setOnClickListener(this);
        mActivity.loginButton.setOnClickListener(this);
        mActivity.userNameLabel.setOnClickListener(this);
        mActivity.passwordLabel.setOnClickListener(this);
    }

    /**
     * Row adapter for the dropdown. It keeps its own reference to the list of maps, and getView
     * inflates and fills each row itself from the "name" entry.
     */
    class MyAdapter extends SimpleAdapter {

        private List<HashMap<String, Object>> data;
        LoginActivity mFragment;

        class ViewHolder {
            ImageButton btn;
            TextView tv;
        }


        public MyAdapter(LoginActivity context, List<HashMap<String, Object>> data,
                         int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            this.data = data;
            mFragment = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row's map.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            System.out.println(position);
            ViewHolder holder = null;
            // Rows are recycled through a ViewHolder kept in the view tag, so findViewById runs
            // only when a new row is inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mFragment).inflate(R.layout.popu_useraccount_itmes, null);
                holder.btn = (ImageButton) convertView.findViewById(R.id.delete);
                holder.tv = (TextView) convertView.findViewById(R.id.textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(data.get(position).get("name").toString());
            // A tap on the name reloads every LoginInfo from the DAO and takes the one at this
            // position, so loadAll must return rows in the same order as the list that built the
            // dropdown.
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LoginInfo> mLoginInfo = DBManage.getInstance(mFragment).getmDaoSession().getLoginInfoDao().loadAll();
                    mFragment.userNameEdit.setText(mLoginInfo.get(position).getUserName());
                    mFragment.passwordEdit.setText(mLoginInfo.get(position).getPassword());
                    popView.dismiss();
                }
            });
            // The delete button removes the stored account at this position and then queries
            // again. If accounts remain, the popup is rebuilt from the new list and shown under
            // the username layout. If none remain, the icon is hidden and the popup is dismissed
            // and cleared.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<LoginInfo> mLoginInfo = DBManage.getInstance(mFragment).getLoginInfoDB().queryAll();
                    if (mLoginInfo.size() > 0) {
                        DBManage.getInstance(mFragment).getmDaoSession().getLoginInfoDao().delete(mLoginInfo.get(position));
                    }
                    List<LoginInfo> mLoginInfos = DBManage.getInstance(mFragment).getLoginInfoDB().queryAll();
                    if (mLoginInfos.size() > 0) {
                        if (!popView.isShowing()) {
                            popView.showAsDropDown(mFragment.usrLayout);
                        } else {
                            popView.dismiss();
                        }
                        // initPopView replaces popView with a new window, so the next
                        // showAsDropDown applies to the new popup.
                        initPopView(mLoginInfos);
                        popView.showAsDropDown(mFragment.usrLayout);
                    } else {
                        mFragment.pwdIconView.setVisibility(View.GONE);
                        popView.dismiss();
                        popView = null;
                    }
                }
            });
            return convertView;
        }

        public void setData(List<HashMap<String, Object>> data) {
            this.data = data;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView4:
                register();
                break;
            case R.id.imageView2:
                // Toggles the dropdown. An existing popup is dismissed if it is showing; otherwise
                // it is rebuilt from the current rows and shown. With no popup yet, one is built
                // only if at least one row exists; otherwise a long toast is shown.
                List<LoginInfo> mLInfo = DBManage.getInstance(mActivity).getLoginInfoDB().queryAll();
                if (popView != null) {
                    if (popView.isShowing()) {
                        popView.dismiss();
                    } else {
                        initPopView(mLInfo);
                        popView.showAsDropDown(mActivity.usrLayout);
                    }
                } else {
                    if (mLInfo.size() > 0) {
                        initPopView(mLInfo);
                        if (!popView.isShowing()) {
                            popView.showAsDropDown(mActivity.usrLayout);
                        } else {
                            popView.dismiss();
                        }
                    } else {
                        Toast.makeText(mActivity, "无记录", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.textView5:
                frogotPass();
                break;
            case R.id.button:
                // && short-circuits, so the password is validated only after the username passes;
                // the network check comes next, and only then are the dialog shown and login
                // started.
                if (StringUtils.validText(mActivity.userNameEdit, R.string.login_usr_null) && StringUtils.validText(mActivity.passwordEdit, R.string.login_pwd_null)) {
                    if (!NetWorkUtils.isConnectNet(mActivity)) {
                        mActivity.showToast(mActivity.getString(R.string.network_lose));
                        return;
                    }
                    showDialog();
                    // onSuccess later passes these stored values to loginWithResult.
                    usr = mActivity.userNameEdit.getText().toString();
                    pwd = mActivity.passwordEdit.getText().toString();
                    login(usr, pwd);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one map per stored row, holding the user name and a fixed delete icon, and places
     * them in a new ListView inside a new focusable, outside-touchable PopupWindow as wide as the
     * username layout. Each call replaces popView and dropDownAdapter, turns listIcon to the up
     * arrow, and sets a dismiss listener that turns it back down.
     */
    final void initPopView(List<LoginInfo> mLInfo) {
        List<HashMap<String, Object>> dropdownData = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < mLInfo.size(); i++) {
            HashMap<String, Object> mHashMap = new HashMap<>();
            mHashMap.put("name", mLInfo.get(i).getUserName());
            mHashMap.put("drawable", R.mipmap.update_closed_normal);
            dropdownData.add(mHashMap);
        }
        ListView lv = new ListView(mActivity);
        lv.setDivider(mActivity.getResources().getDrawable(R.drawable.popu_list_driver));
        lv.setFooterDividersEnabled(true);
        lv.setDividerHeight(1);
        lv.setScrollingCacheEnabled(false);
        dropDownAdapter = new MyAdapter(mActivity, dropdownData, R.layout.popu_useraccount_itmes, new String[]{"name", "drawable"}, new int[]{R.id.textview, R.id.delete});
        lv.setAdapter(dropDownAdapter);

        popView = new PopupWindow(lv, mActivity.usrLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popView.setFocusable(true);
        popView.setOutsideTouchable(true);
        popView.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.white));
        mActivity.listIcon.setBackgroundResource(R.mipmap.enter_arrow_up);
        popView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActivity.listIcon.setBackgroundResource(R.mipmap.enter_arrow_down);
            }
        });
    }

    @Override
    public void onError(AsyncBean asyncBean, int i, String s) {
        // Only the customerLogin tag is handled: the dialog closes, the user type becomes LOGOUT
        // and the login error toast is shown.
        if (asyncBean.getEvent_tag().equals(ApiParamNames.customerLogin)) {
            dismissDialog();
            LoginUserInfo.setUserType(UserType.LOGOUT);
            mActivity.showToast(mActivity.getString(R.string.login_err));
        }
    }

    @Override
    public void onException(AsyncBean asyncBean, int i, String s) {
        if (asyncBean.getEvent_tag().equals(ApiParamNames.customerLogin)) {
            dismissDialog();
            LoginUserInfo.setUserType(UserType.LOGOUT);
            mActivity.showToast(mActivity.getString(R.string.login_err));
        }
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {
        // For the login tag the dialog is dismissed before the body is checked, so a null body
        // still closes it.
        if (asyncBean.getEvent_tag().equals(ApiParamNames.customerLogin)) {
            dismissDialog();
            if (obj != null) {
                Type type = new TypeToken<Result<LoginInfo>>() {
                }.getType();
                Result<LoginInfo> result = GsonHolder.getGson().fromJson(obj.toString(), type);
                // On code 200 the stored credentials and the result go to loginWithResult,
                // CommonFlags.enabled is set, getData is run through runOnUiThread, and the screen
                // switches to MainTabActivity and finishes. Any other result sets LOGOUT and shows
                // the server msg only when it is not blank.
                if (result != null && result.code == 200) {
                    loginIteractor.loginWithResult(usr, pwd, result);
                    CommonFlags.enabled = true;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    });
                    mActivity.toNext(MainTabActivity.class);
                    mActivity.finish();
                } else {
                    LoginUserInfo.setUserType(UserType.LOGOUT);
                    if (result != null && !StringUtils.isBlank(result.msg)) {
                        mActivity.showToast(result.msg);
                    }
                }
            }
        }
        // Non-blank bodies for personalDetails and userAlive are passed unparsed to queryLogin and
        // sendLoginCode.
        if (asyncBean.getEvent_tag().equals(ApiParamNames.personalDetails)) {
            if (obj != null && !StringUtils.isBlank(obj.toString())) {
                loginIteractor.queryLogin(obj.toString());
            }
        }
        if(asyncBean.getEvent_tag().equals(ApiParamNames.userAlive)){
            if(obj!=null && !StringUtils.isBlank(obj.toString())){
                loginIteractor.sendLoginCode(obj.toString());
            }
        }
    }

    public void showDialog() {
        // The dialog is created once; its title, non-cancelable flag and bar colour are applied
        // again on every call.
        if (mDialog == null) {
            mDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        }
        mDialog.setTitleText(mActivity.getResources().getString(R.string.login_titles));
        mDialog.setCancelable(false);
        mDialog.getProgressHelper().setBarColor(mActivity.getResources().getColor(R.color.grey_color));
        mDialog.show();
    }

    public void dismissDialog() {
        // Does nothing if the dialog was never created or is not showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Calls loginIteractor.logout with this presenter as the callback.
     */
    public void getData(){
     loginIteractor.logout(this);
    }

}
