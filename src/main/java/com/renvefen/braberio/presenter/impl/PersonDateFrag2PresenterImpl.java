/*
 * Drives the second personal-data fragment, where the logged-in user picks options stored in
 * kidney fields (shown by CharacterAdapter) and in favorite fields (shown by HobbyAdapter).
 * initViewDate reads the cached user's id, sex, nickname and current selections, then loads the
 * options for that sex from the local config database. It marks the ones already chosen and shows
 * them twelve at a time, and the next icons page through them and start over once a list is used
 * up. chooseCharacter and chooseHobby send a new selection to the server; on success they write it
 * into the cached login user, and they bump the shared PersonPresenterImpl counter the first time
 * a field gets a value.
 */
package com.renvefen.braberio.presenter.impl;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.HobbyBean;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.presenter.PersonDateFrag2Presenter;
import com.renvefen.braberio.presenter.PersonDatePresenter;
import com.renvefen.braberio.ui.adpter.CharacterAdapter;
import com.renvefen.braberio.ui.adpter.HobbyAdapter;
import com.renvefen.braberio.ui.widget.PersonDateFrag2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonDateFrag2PresenterImpl extends PersonDateFrag2Presenter implements View.OnClickListener {
    PersonDateFrag2 mFrag2;
    private RemoteRequestApi personIteractor;
    /**
     * A separate PersonDatePresenterImpl on the same activity, used only to refresh the frag3 text
     * when a field is filled for the first time.
     */
    PersonDatePresenter datePresenter;

    /**
     * Options not yet shown. Each page removes its items from these lists, so an empty list means
     * every page has been displayed.
     */
    private ArrayList<HobbyBean> kidneylist, favoritelist;
    /**
     * The user's current selections, split on '-' from the cached strings and used to pre-check
     * options; initPostDate sets them to null when the cached value is blank.
     */
    private String[] kidney, favorite;
    private UserDetails userDetails;
    /**
     * Copied from the cached user by initPostDate and sent with every choose request; they stay
     * null if no user details were cached.
     */
    private String id, sex,nickName;

    public PersonDateFrag2PresenterImpl(PersonDateFrag2 frag2) {
        mFrag2 = frag2;
        personIteractor = new MiscApiImpl();
        datePresenter =new PersonDatePresenterImpl(mFrag2.activity);
    }

    @Override
    public void chooseCharacter(final String newKidney) {
        RequestParams params = new RequestParams();
        Map<String, String> map = PhoneUtils.getCommonMapParams();
        params = RequestParamsHelper.toRequestParams(map, params);
        params.put("a37", newKidney);
        params.put("a34", id);
        params.put("a69",sex);
        params.put("a52",nickName);
        personIteractor.deleteParams(params, new BaseLoadedListener() {
            @Override
            public void onError(AsyncBean asyncBean, int code, String error) {

            }

            @Override
            public void onSuccess(AsyncBean asyncBean, Object data) {

                if (data != null) {
                    Type type = new TypeToken<Result<UserDetails>>() {
                    }.getType();
                    Result<UserDetails> result = GsonHolder.getGson().fromJson(data.toString(), type);
                    if (result.code == 200) {
                        PersonInfo userInfo = LoginUserInfo.getUserInfo();
                        // The counter and the frag3 text change only when the cached value was
                        // blank, so switching between selections counts once. This check has to
                        // come before the assignment below, which fills the field.
                        if (StringUtils.isBlank(userInfo.userinfo.kidney)){
                            PersonPresenterImpl.mCount3++;
                            datePresenter.setFrag3Text();
                        }
                        userInfo.userinfo.kidney = newKidney;
                        LoginUserInfo.setUserInfo(userInfo);
                    } else {
                        if (!StringUtils.isBlank(result.msg)) {
                            mFrag2.activity.showToast(result.msg);
                        }
                    }
                }
            }

            @Override
            public void onException(AsyncBean asyncBean, int code, String error) {

            }
        });
    }

    @Override
    public void chooseHobby(final String newFavorite) {
        RequestParams params = new RequestParams();
        Map<String, String> map = PhoneUtils.getCommonMapParams();
        params = RequestParamsHelper.toRequestParams(map, params);
        params.put("a24", newFavorite);
        params.put("a34", id);
        params.put("a69",sex);
        params.put("a52",nickName);
        personIteractor.deleteParams(params, new BaseLoadedListener() {
            @Override
            public void onError(AsyncBean asyncBean, int code, String error) {

            }

            @Override
            public void onSuccess(AsyncBean asyncBean, Object data) {

                if (data != null) {
                    Type type = new TypeToken<Result<UserDetails>>() {
                    }.getType();
                    Result<UserDetails> result = GsonHolder.getGson().fromJson(data.toString(), type);
                    if (result.code == 200) {
                        PersonInfo userInfo = LoginUserInfo.getUserInfo();
                        if (StringUtils.isBlank(userInfo.userinfo.favorite)){
                            PersonPresenterImpl.mCount3++;
                            datePresenter.setFrag3Text();
                        }
                        userInfo.userinfo.favorite = newFavorite;
                        LoginUserInfo.setUserInfo(userInfo);
                    } else {
                        if (!StringUtils.isBlank(result.msg)) {
                            mFrag2.activity.showToast(result.msg);
                        }
                    }
                }
            }

            @Override
            public void onException(AsyncBean asyncBean, int code, String error) {

            }
        });
    }


    /**
     * Also stores the result in userDetails, which initPostDate reads right after calling this;
     * returns null when no user or no details are cached.
     */
    public UserDetails getUserDetails() {
        if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
            userDetails = LoginUserInfo.getUserInfo().userinfo;
            return userDetails;
        }
        return null;
    }

    /**
     * 分页显示兴趣选项，每页最多12项，已显示的项从列表中移除
     */
    public void getfavoriteData(List<HobbyBean> list) {
        // For example, 30 options are shown over three calls as 12, 12 and then 6, after which the
        // list is empty and the next click reloads.
        if (list.size() > 12) {
            List<HobbyBean> hobbies = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                hobbies.add(list.get(i));
            }
            list.removeAll(hobbies);
            // The first page creates the adapter, and onClick sets the grid's adapter to null
            // before reloading, so a restart also lands in this branch.
            if (mFrag2.hobbyGrid.getAdapter() == null) {
                mFrag2.hobbyAdapter = new HobbyAdapter(mFrag2, hobbies);
                mFrag2.hobbyGrid.setAdapter(mFrag2.hobbyAdapter);
            } else {
                mFrag2.hobbyAdapter.setHobbies(hobbies);
                mFrag2.hobbyAdapter.notifyDataSetChanged();
            }
        } else {
            // A first list of 12 or fewer goes to the adapter as is and is not emptied. The next
            // click then reaches the copy branch below, which shows the same items and empties the
            // list, and the click after that reloads.
            if (mFrag2.hobbyGrid.getAdapter() == null) {
                mFrag2.hobbyAdapter = new HobbyAdapter(mFrag2, list);
                mFrag2.hobbyGrid.setAdapter(mFrag2.hobbyAdapter);
            } else {
                List<HobbyBean> hobbies = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    hobbies.add(list.get(i));
                }
                list.removeAll(hobbies);
                mFrag2.hobbyAdapter.setHobbies(hobbies);
                mFrag2.hobbyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 分页显示性格选项，每页最多12项，已显示的项从列表中移除
     */
    public void getkidneyData(List<HobbyBean> list) {
        // Same paging rules as getfavoriteData, applied to characterGrid and CharacterAdapter.
        if (list.size() > 12) {
            List<HobbyBean> hobbies = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                hobbies.add(list.get(i));
            }
            list.removeAll(hobbies);
            if (mFrag2.characterGrid.getAdapter() == null) {
                mFrag2.characterAdapter = new CharacterAdapter(mFrag2, hobbies);
                mFrag2.characterGrid.setAdapter(mFrag2.characterAdapter);
            } else {
                mFrag2.characterAdapter.setCharacters(hobbies);
                mFrag2.characterAdapter.notifyDataSetChanged();
            }
        } else {
            if (mFrag2.characterGrid.getAdapter() == null) {
                mFrag2.characterAdapter = new CharacterAdapter(mFrag2, list);
                mFrag2.characterGrid.setAdapter(mFrag2.characterAdapter);
            } else {
                List<HobbyBean> hobbies = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    hobbies.add(list.get(i));
                }
                list.removeAll(hobbies);
                mFrag2.characterAdapter.setCharacters(hobbies);
                mFrag2.characterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化页面数据
     */
    @Override
    public void initData() {
        // Both loaders read sex and the split selections, so initPostDate must have run before
        // this.
        initKidneyData();
        initFavoriteData();
    }

    /**
     * 按性别从数据库读取兴趣选项，并标记用户已选的项
     */
    public void initFavoriteData() {
        // Nothing loads while sex is unknown, so favoritelist keeps its old value, which is null
        // on the first load.
        if (sex != null) {
            // The lookup key is "favorite-" plus sex parsed as an integer, so sex "1" gives
            // "favorite-1"; a non-numeric sex makes parseInt throw NumberFormatException.
            List<ConfigItem> configItems = DBManage.getInstance(mFrag2.activity).getmConfigItenDB().getValueParent("favorite-" + Integer.parseInt(sex));
            favoritelist = new ArrayList<>();
            if (configItems != null && configItems.size() > 0) {
                int size = configItems.size();
                for (int i = 0; i < size; i++) {
                    HobbyBean hobbyBean = new HobbyBean();
                    hobbyBean.favorite = configItems.get(i).getEnumValue();
                    hobbyBean.enumName = configItems.get(i).getEnumName();
                    // An option is checked when its enum value equals any of the user's split
                    // selections.
                    if (favorite != null && favorite.length > 0) {
                        for (int j = 0; j < favorite.length; j++) {
                            if (configItems.get(i).getEnumValue().equals(favorite[j])) {
                                hobbyBean.isCheck = true;
                            }
                        }
                    }
                    favoritelist.add(hobbyBean);
                }
                getfavoriteData(favoritelist);
            }
        }
    }

    /**
     * 按性别从数据库读取性格选项，并标记用户已选的项
     */
    public void initKidneyData() {
        // Unlike favoritelist, kidneylist is reset before the sex check, so it is never null once
        // this method has run.
        kidneylist = new ArrayList<>();
        if (sex != null) {
            List<ConfigItem> configItems = DBManage.getInstance(mFrag2.activity).getmConfigItenDB().getValueParent("kidney-" + Integer.parseInt(sex));
            if (configItems != null && configItems.size() > 0) {
                int size = configItems.size();
                for (int i = 0; i < size; i++) {
                    HobbyBean hobbyBean = new HobbyBean();
                    hobbyBean.kidney = configItems.get(i).getEnumValue();
                    hobbyBean.enumName = configItems.get(i).getEnumName();
                    if (kidney != null && kidney.length > 0) {
                        for (int j = 0; j < kidney.length; j++) {
                            if (configItems.get(i).getEnumValue().equals(kidney[j])) {
                                hobbyBean.isCheck = true;
                            }
                        }
                    }
                    kidneylist.add(hobbyBean);
                }
                getkidneyData(kidneylist);
            }
        }
    }

    @Override
    public void initPostDate() {
        // Fields missing from the cached details keep their earlier values, except kidney and
        // favorite, which are cleared when blank so stale checks are not applied.
        if (getUserDetails() != null) {
            if (userDetails.sex != null) {
                sex = userDetails.sex + "";
            }
            if (userDetails.id != null) {
                id = userDetails.id + "";
            }
            if (!StringUtils.isBlank(userDetails.nickName)){
                nickName = userDetails.nickName;
            }
            if (!StringUtils.isBlank(userDetails.kidney)) {
                kidney = userDetails.kidney.split("-");
            }else{
                kidney=null;
            }
            if (!StringUtils.isBlank(userDetails.favorite)) {
                favorite = userDetails.favorite.split("-");
            }else{
                favorite=null;
            }
        }
    }

    @Override
    public void initViewDate() {
        initPostDate();
        initData();
        // The next icons page through the remaining options through onClick below.
        mFrag2.hobbyNextIcon.setOnClickListener(this);
        mFrag2.characterNextIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hobby_hasNext:
                // When the list is used up, the grid is cleared, the cached selections are re-read
                // (the choose calls may have changed them) and paging restarts from the first
                // page. favoritelist is null-checked because it is only created when sex is set.
                if (favoritelist == null || favoritelist.size() == 0) {
                    mFrag2.hobbyGrid.setAdapter(null);
                    initPostDate();
                    initFavoriteData();
                } else {
                    getfavoriteData(favoritelist);
                }
                break;
            case R.id.kindy_hasNext:
                // No null check is needed here once initKidneyData has run, since it creates
                // kidneylist before checking sex.
                if (kidneylist.size() == 0) {
                    mFrag2.characterGrid.setAdapter(null);
                    initPostDate();
                    initKidneyData();
                } else {
                    getkidneyData(kidneylist);
                }
                break;
            default:
                break;
        }
    }
}
