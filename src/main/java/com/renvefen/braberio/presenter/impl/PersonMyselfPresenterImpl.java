/*
 * Loads and saves a free-text description for the logged-in user. initViewDate asks the server for
 * the stored description and caches the nickname, sex and id from the login user info.
 * alterDescribe later sends the new text together with those cached values. A load response fills
 * the edit box and may warn based on its status. A successful save writes the text back into the
 * login user info and closes the screen, and only save failures are reported to the user.
 */
package com.renvefen.braberio.presenter.impl;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.presenter.PersonMyselfPresenter;
import com.renvefen.braberio.ui.activity.PersonMyselfActivity;

import java.lang.reflect.Type;

public class PersonMyselfPresenterImpl extends PersonMyselfPresenter implements  View.OnClickListener {

    private PersonMyselfActivity mActivity;
    private RemoteRequestApi personIteractor;
    private UserDetails userDetails;


    /**
     * Cached in initViewDate and sent with every save. Until then they are null or 0.
     */
    private String nickName;
    private int sex;
    private long id;


    public PersonMyselfPresenterImpl(PersonMyselfActivity activity){

        this.mActivity=activity;

        personIteractor=new MiscApiImpl();

    }
    /**
     * 提交个人描述
     *
     */
    @Override
    public void alterDescribe(String str) {

        // Common parameters go in first, then the description only if it is non-blank, so a blank
        // edit sends no a17 value. The other three keys are always added from the cached fields.
        RequestParams paramsInfo = new RequestParams();

        paramsInfo = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), paramsInfo);

                if (!StringUtils.isBlank(str)){
                    paramsInfo.put("a17", str);
                }

                    paramsInfo.put("a52",nickName);
                    paramsInfo.put("a69",sex+"");
                    paramsInfo.put("a34", id+"");

                     personIteractor.deleteParams(paramsInfo, this);

    }

    /**
     * Returns null when there is no login info or it has no userinfo. Otherwise it also stores the
     * details in userDetails, which initViewDate reads right after the call.
     */
    public UserDetails getUserDetails() {

        if(LoginUserInfo.getUserInfo()==null||LoginUserInfo.getUserInfo().userinfo==null){return null;}
        else{userDetails=LoginUserInfo.getUserInfo().userinfo;}
        return  userDetails;
    }

    /**
     *个人描述数据
     *
     *
     */
    @Override
    public void selectDescribe() {

        personIteractor.loadAll(this);

    }

    @Override
    public void initViewDate() {

        // The request is sent before the fields are cached. The cached fields come from local
        // login data, not from this request's response.
        selectDescribe();

        if(getUserDetails()!=null){

            if(userDetails!= null&&!StringUtils.isBlank(userDetails.nickName)){

                nickName=userDetails.nickName;
            }

            if(userDetails!= null&&userDetails.sex!=null){

                sex=userDetails.sex;
            }
            if(userDetails!= null&&userDetails.id!=null){

                id=userDetails.id;
            }

        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     *所有请求数据处理
     * @param asyncBean
     * @param ex
     * @param errMessage
     *
     */
    @Override
    public void onError(AsyncBean asyncBean, int ex, String errMessage) {

        // Only save failures show a toast; a failed load leaves the edit box as it was.
        if(asyncBean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)){

            mActivity.showToast(mActivity.getResources().getString(R.string.alter_err));


        }

    }

    @Override
    public void onException(AsyncBean asyncBean, int ex, String errMessage) {

        // Same as onError: only a failed save is reported.
        if(asyncBean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)){

            mActivity.showToast(mActivity.getResources().getString(R.string.alter_err));


        }

    }

    /**
     *所有请求成功数据处理
     * @param asyncBean
     * @param obj
     *
     */

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {

        // The edit box is filled only when a non-blank description comes back. After the text is
        // set, a d1Status of 2 or 3 each shows its own warning toast, and other values show
        // nothing.
        if (asyncBean.getEvent_tag().equals(ApiParamNames.userPreference)) {//个人描述

            Type type = new TypeToken<Result<UserDetails>>() {}.getType();
            Result<UserDetails> result = GsonHolder.getGson().fromJson(obj.toString(), type);
            UserDetails details=null;

            if (result != null && result.code == 200) {

                details = (UserDetails) result.body;

                if (details!=null&&!StringUtils.isBlank(details.describe)) {

                    mActivity.describeEdit.setText(details.describe);

                    if(details.d1Status>0){

                        if(details.d1Status==2){
                            mActivity.showToast(mActivity.getResources().getString(R.string.describe_war));
                        }
                        if(details.d1Status==3){
                            mActivity.showToast(mActivity.getResources().getString(R.string.describe_sherr));
                        }

                    }



                }

            }

        }


        // On code 200, the edited text is copied into the cached login info and stored back before
        // the screen closes, so later reads of LoginUserInfo see the new description. Other codes
        // show the server message if there is one and keep the screen open.
        if (asyncBean.getEvent_tag().equals(ApiParamNames.userPreferenceSave)) {

            Type type = new TypeToken<Result<UserDetails>>() {}.getType();
            Result<UserDetails> result = GsonHolder.getGson().fromJson(obj.toString(), type);

            if(result!=null){

                if ( result.code == 200) {

                   mActivity.showToast(mActivity.getResources().getString(R.string.alter_describe_success));

                    PersonInfo personInfo = LoginUserInfo.getUserInfo();
                    personInfo.userinfo.describe = mActivity.describeEdit.getText().toString();
                    LoginUserInfo.setUserInfo(personInfo);
                    mActivity.finish();

                }else{

                    if(!StringUtils.isBlank(result.msg)){
                        mActivity.showToast(result.msg);
                    }}
            }
        }
    }
}
