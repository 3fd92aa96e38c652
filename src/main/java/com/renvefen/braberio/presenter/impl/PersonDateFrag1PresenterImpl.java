/*
 * Runs a profile screen of option rows. Each row opens one shared options picker filled with
 * config items, sends the choice to the server at once, and on a 200 reply writes it into the
 * logged-in user's stored profile. initViewDate must run first. It copies id, sex and nickName
 * into fields that every request sends, labels each row from the config item table, and then
 * registers this presenter as the click handler. onClick sends each row's click to its choose
 * method. That method reconfigures the picker and installs a listener that posts the change and
 * puts the label back if the network fails.
 */
package com.renvefen.braberio.presenter.impl;

import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.zennovio.OnOptionsSelectListener;
import com.zennovio.OptionsPickerView;
import com.zennovio.ProvencePopupWindow;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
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
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.ConfigItenDB;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.presenter.PersonDateFrag1Presenter;
import com.renvefen.braberio.presenter.PersonDatePresenter;
import com.renvefen.braberio.ui.activity.PersonEditEmailActivity;
import com.renvefen.braberio.ui.widget.PersonDateFrag1;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Also acts as the View.OnClickListener, so one instance handles clicks for all eleven row layouts
 * registered in initListener. Its own BaseLoadedListener callbacks are not used by the requests it
 * sends.
 */
public class PersonDateFrag1PresenterImpl extends PersonDateFrag1Presenter implements View.OnClickListener {
    /**
     * The view that holds the row layouts, the label text views (emailSelect, marriageSelect and
     * so on) and the activity used for resources, toasts and navigation.
     */
    PersonDateFrag1 mFrag1;
    /**
     * Set only by initDate and only when the profile has the value, so each stays null until then.
     * Every update request sends them under a34, a69 and a52. sex also builds the loveType config
     * key.
     */
    String id, sex, nickName;
    /**
     * Used only to call setFrag2Text after a profile field goes from empty to filled.
     */
    PersonDatePresenter datePresenter;
    /**
     * One picker shared by every row. Each choose method resets its title, label, default
     * selection and select listener before use, so none of that carries over from the previous
     * row.
     */
    public OptionsPickerView mOptionsPopupWindow;
    public ProvencePopupWindow mProvencePopupWindow;
    /**
     * Every select listener sends its request through this object's deleteParams, with the same
     * layout of parameters.
     */
    RemoteRequestApi personIteractor;
    /**
     * Cached by getUserDetails. chooseSexType reads sex from it to choose the default label.
     */
    private UserDetails userDetails;


    /**
     * One options picker is created here and reused by every row. mProvencePopupWindow is not assigned
     * in this class, so it is null unless set from outside.
     */
    public PersonDateFrag1PresenterImpl(PersonDateFrag1 mFrag1) {
        this.mFrag1 = mFrag1;
        // The picker is built once, on the view's activity, and later calls only reconfigure it.
        mOptionsPopupWindow = new OptionsPickerView(mFrag1.activity);
        personIteractor = new MiscApiImpl();
        // Built on the same activity as the picker. Its setFrag2Text is called only from the
        // success callbacks below.
        datePresenter = new PersonDatePresenterImpl(mFrag1.activity);
    }

    @Override
    public void chooseEmail() {
        Bundle bundle = new Bundle();
        bundle.putString("oldEmail", "11111111");
        // Email is changed on its own screen rather than through the shared picker, so this row
        // sends no request from this class.
        mFrag1.activity.toNext(PersonEditEmailActivity.class);
    }

    @Override
    public void chooseIsMarriage(final View view) {
        // Every choose method calls this first, with both popups, before the shared picker is
        // reconfigured. mProvencePopupWindow may be null here, as the constructor note says.
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // showView gets the items stored under the marriageStatus key, the same key initDate uses
        // to label this row. If it returns null or an empty list, the title and label are still
        // set, but no default and no listener are.
        final List<ConfigItem> list = showView(view, "marriageStatus", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_isMarriage));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            // The Chinese string is passed to setSelectOptionsConfig as this row's default entry.
            // Each row passes its own.
            setSelectOptionsConfig(view, list, "未婚", mOptionsPopupWindow);
            // The listener is set again on every open. It captures this call's list, so the index
            // it receives is read against the same items the picker was given.
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    // options1 is an index into list, so choosing the first entry gives
                    // list.get(0). option2 and option3 are not read.
                    final ConfigItem configItem = list.get(options1);
                    // An item that is null or has a blank enumValue is ignored completely: the
                    // label does not change and no request is sent.
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // The label changes as soon as a choice is made, before the request is
                        // sent. The stored profile changes only on a 200 reply. The failure
                        // callbacks below leave the stored value as it is and put the earlier label back.
                        final CharSequence oldText = mFrag1.marriageSelect.getText();
                        mFrag1.marriageSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        // The common map parameters go in first. The field value and the three
                        // identity values are added on top of them.
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // The chosen value goes under a46. Only this key differs between the rows:
                        // for example hasRoom uses a32 and hasCar uses a29.
                        params.put("a46", configItem.getEnumValue());
                        // id, sex and nickName come from initDate. If the profile lacked one, that
                        // one is still null when it is put here.
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);
                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object o) {
                                // With a null body nothing runs. The label keeps the new choice,
                                // no toast appears and the stored profile is left unchanged.
                                if (o != null) {
                                    // The anonymous TypeToken subclass keeps the generic type
                                    // Result<UserDetails> at runtime, which Gson needs to parse
                                    // the nested UserDetails.
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                    // Only code and msg are read from the reply. The stored
                                    // profile is updated locally with the chosen value rather than
                                    // taken from the returned UserDetails.
                                    if (result.code == 200) {
                                        PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                        // The shared counter and setFrag2Text fire only when the
                                        // stored value was null before this save. Going from null
                                        // to 1 counts once; a later change from 1 to 2 does not
                                        // count again.
                                        if (personInfo.userinfo.marriageStatus == null) {
                                            PersonPresenterImpl.mCount2++;
                                            datePresenter.setFrag2Text();
                                        }
                                        // enumValue must be a decimal integer here, since parseInt
                                        // throws NumberFormatException on anything else. Writing
                                        // the profile back through setUserInfo means a later
                                        // initDate labels the row from the new value.
                                        personInfo.userinfo.marriageStatus = Integer.parseInt(configItem.getEnumValue());
                                        LoginUserInfo.setUserInfo(personInfo);
                                    } else {
                                        // A reply other than 200 leaves the new label on screen
                                        // and shows the server's msg only when it is non-blank.
                                        // Without a msg there is no feedback at all.
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag1.activity.showToast(result.msg);
                                    }
                                }
                            }

                            // onException and onError behave the same way. Both ignore the code
                            // and the text they are given and show the fixed alter_err string.
                            @Override
                            public void onException(AsyncBean asyncBean, int i, String s) {
                                mFrag1.marriageSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int i, String s) {
                                mFrag1.marriageSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }
                        });
                    }

                }
            });
        }
    }

    @Override
    public void chooseIsHome(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // Same flow as the marriage row, but with the hasRoom key. initDate uses the same key to
        // label homeSelect, so both must name the same config group.
        final List<ConfigItem> list = showView(view, "hasRoom", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_isHome));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(view, list, "已购房（有贷款）", mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // The label is changed optimistically, just as in the marriage row, and is
                        // put back from oldText only in the two failure callbacks.
                        final CharSequence oldText = mFrag1.homeSelect.getText();
                        mFrag1.homeSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // hasRoom is sent under a32. The three identity values follow, exactly as
                        // in every other row.
                        params.put("a32", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);

                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object o) {
                                if (o != null) {
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                    // The reply is handled the same way as in the marriage row.
                                    // Only code and msg decide what happens.
                                    if (result.code == 200) {
                                        PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                        // hasRoom is an Integer, so null means it was never set.
                                        // For example, the first save of value 1 bumps the counter
                                        // and a later change to 2 does not.
                                        if (personInfo.userinfo.hasRoom == null) {
                                            PersonPresenterImpl.mCount2++;
                                            datePresenter.setFrag2Text();
                                        }
                                        // This needs a numeric enumValue. A non-numeric one makes
                                        // parseInt throw inside the callback, after the server has
                                        // already accepted it.
                                        personInfo.userinfo.hasRoom = Integer.parseInt(configItem.getEnumValue());
                                        LoginUserInfo.setUserInfo(personInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag1.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int i, String s) {
                                mFrag1.homeSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int i, String s) {
                                mFrag1.homeSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }
                        });
                    }

                }
            });
        }
    }


    @Override
    public void chooseIsCar(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // Config key hasCar. initDate looks up carSelect's label under the same key.
        final List<ConfigItem> list = showView(view, "hasCar", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_isCar));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(view, list, "未购车", mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // oldText is captured before the new label is shown, so the failure
                        // callbacks can put carSelect back.
                        final CharSequence oldText = mFrag1.carSelect.getText();
                        mFrag1.carSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // hasCar is sent under a29.
                        params.put("a29", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);
                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object o) {
                                if (o != null) {
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                    if (result.code == 200) {
                                        PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                        // The counter fires once per field going from null to set,
                                        // as in the other integer rows.
                                        if (personInfo.userinfo.hasCar == null) {
                                            PersonPresenterImpl.mCount2++;
                                            datePresenter.setFrag2Text();
                                        }
                                        // The stored value is the parsed enumValue, so an item
                                        // whose enumValue is "0" is stored as 0, which counts as
                                        // set.
                                        personInfo.userinfo.hasCar = Integer.parseInt(configItem.getEnumValue());
                                        LoginUserInfo.setUserInfo(personInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag1.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int i, String s) {
                                mFrag1.carSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int i, String s) {
                                mFrag1.carSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }
                        });
                    }

                }
            });


        }
    }

    /**
     * Always returns false, whatever the state of either popup.
     */
    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void backDismiss() {

    }

    @Override
    public void chooseParts(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // Config key charmPart. Unlike most rows, this field is stored as a String rather than an
        // Integer.
        final List<ConfigItem> list = showView(view, "charmPart", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_Parts));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(view, list, "笑容", mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // Same optimistic label change on partsSelect, restored from oldText only
                        // in the failure callbacks.
                        final CharSequence oldText = mFrag1.partsSelect.getText();
                        mFrag1.partsSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // charmPart is sent under a8.
                        params.put("a8", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);

                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object o) {
                                if (o != null) {
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                    if (result.code == 200) {
                                        PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                        // Because charmPart is a String, emptiness is checked with
                                        // isBlank, so null and an empty string both count as not
                                        // yet set.
                                        if (StringUtils.isBlank(personInfo.userinfo.charmPart)) {
                                            PersonPresenterImpl.mCount2++;
                                            datePresenter.setFrag2Text();
                                        }
                                        // The enumValue is stored as text with no parsing, so any
                                        // non-blank value is accepted here without an exception.
                                        personInfo.userinfo.charmPart = configItem.getEnumValue();
                                        LoginUserInfo.setUserInfo(personInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag1.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int i, String s) {
                                mFrag1.partsSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int i, String s) {
                                mFrag1.partsSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }
                        });
                    }


                }
            });

        }
    }

    @Override
    public void chooseIsLove(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // Config key hasLoveOther. This is an integer field that initDate labels on loveSelect.
        final List<ConfigItem> list = showView(view, "hasLoveOther", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_isLove));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(view, list, "看情况", mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // oldText holds loveSelect's label from before the choice, for the two
                        // failure callbacks.
                        final CharSequence oldText = mFrag1.loveSelect.getText();
                        mFrag1.loveSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // hasLoveOther is sent under a31.
                        params.put("a31", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);
                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                                    @Override
                                    public void onSuccess(AsyncBean asyncBean, Object o) {
                                        if (o != null) {
                                            Type type = new TypeToken<Result<UserDetails>>() {
                                            }.getType();
                                            Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                            if (result.code == 200) {
                                                PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                                // null means unset, so only the first successful
                                                // save bumps the counter and refreshes through
                                                // setFrag2Text.
                                                if (personInfo.userinfo.hasLoveOther == null) {
                                                    PersonPresenterImpl.mCount2++;
                                                    datePresenter.setFrag2Text();
                                                }
                                                // The value is parsed from enumValue, the same as
                                                // the other integer rows.
                                                personInfo.userinfo.hasLoveOther = Integer.parseInt(configItem.getEnumValue());
                                                LoginUserInfo.setUserInfo(personInfo);
                                            } else {
                                                if (!StringUtils.isBlank(result.msg))
                                                    mFrag1.activity.showToast(result.msg);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onException(AsyncBean asyncBean, int i, String s) {
                                        mFrag1.loveSelect.setText(oldText);
                                        mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                                    }

                                    @Override
                                    public void onError(AsyncBean asyncBean, int i, String s) {
                                        mFrag1.loveSelect.setText(oldText);
                                        mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                                    }
                                }

                        );
                    }


                }
            });


        }
    }

    @Override
    public void chooseSexType(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // sex is only filled by initDate when the profile has a sex; without one no picker opens.
        // The key is built the same way as in initDate, so a sex of 2 gives "loveType-2".
        if (StringUtils.isBlank(sex))
            return;
        // The item list depends on the user's own sex, so each sex value uses its own config group
        // under the loveType prefix.
        final List<ConfigItem> list = showView(view, "loveType-" + Integer.parseInt(sex), mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_sexType));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            // userDetails is set by this point, because sex can only be non-blank after
            // getUserDetails succeeded in initDate. A sex of 1 selects the first default label;
            // any other value, including null, selects the second.
            if (userDetails.sex != null && userDetails.sex == 1) {
                setSelectOptionsConfig(view, list, "成熟魅力", mOptionsPopupWindow);
            } else {
                setSelectOptionsConfig(view, list, "活泼开朗", mOptionsPopupWindow);
            }
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // sexTypeSelect keeps its earlier label in oldText so a failed request can
                        // put it back.
                        final CharSequence oldText = mFrag1.sexTypeSelect.getText();
                        mFrag1.sexTypeSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // loveType is sent under a45. a69 still carries the sex that chose the
                        // config group.
                        params.put("a45", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);
                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                                    @Override
                                    public void onSuccess(AsyncBean asyncBean, Object o) {
                                        if (o != null) {
                                            Type type = new TypeToken<Result<UserDetails>>() {
                                            }.getType();
                                            Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                            if (result.code == 200) {
                                                PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                                // loveType is a String, so isBlank decides whether
                                                // this is the first fill that bumps the counter.
                                                if (StringUtils.isBlank(personInfo.userinfo.loveType)) {
                                                    PersonPresenterImpl.mCount2++;
                                                    datePresenter.setFrag2Text();
                                                }
                                                // The enumValue is stored as text, matching how
                                                // initDate reads loveType back with a lookup under
                                                // the same sex-based key.
                                                personInfo.userinfo.loveType = configItem.getEnumValue();
                                                LoginUserInfo.setUserInfo(personInfo);
                                            } else {
                                                if (!StringUtils.isBlank(result.msg))
                                                    mFrag1.activity.showToast(result.msg);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onException(AsyncBean asyncBean, int i, String s) {
                                        mFrag1.sexTypeSelect.setText(oldText);
                                        mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                                    }

                                    @Override
                                    public void onError(AsyncBean asyncBean, int i, String s) {
                                        mFrag1.sexTypeSelect.setText(oldText);
                                        mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                                    }
                                }

                        );
                    }

                }
            });


        }
    }


    @Override
    public void chooseSex(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // Config key marrySex. This is a separate profile field from sex, so changing it never
        // changes the sex sent under a69.
        final List<ConfigItem> list = showView(view, "marrySex", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_sex));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(view, list, "能", mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // The optimistic update on sexSelect works like the other rows: it is
                        // restored only when onException or onError runs.
                        final CharSequence oldText = mFrag1.sexSelect.getText();
                        mFrag1.sexSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // marrySex is sent under a47.
                        params.put("a47", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);
                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                                    @Override
                                    public void onSuccess(AsyncBean asyncBean, Object o) {
                                        if (o != null) {
                                            Type type = new TypeToken<Result<UserDetails>>() {
                                            }.getType();
                                            Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                            if (result.code == 200) {
                                                PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                                // marrySex is an Integer, so null marks it as never
                                                // set.
                                                if (personInfo.userinfo.marrySex == null) {
                                                    PersonPresenterImpl.mCount2++;
                                                    datePresenter.setFrag2Text();
                                                }
                                                // This needs a numeric enumValue, as parseInt does
                                                // in every integer row.
                                                personInfo.userinfo.marrySex = Integer.parseInt(configItem.getEnumValue());
                                                LoginUserInfo.setUserInfo(personInfo);
                                            } else {
                                                if (!StringUtils.isBlank(result.msg))
                                                    mFrag1.activity.showToast(result.msg);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onException(AsyncBean asyncBean, int i, String s) {
                                        mFrag1.sexSelect.setText(oldText);
                                        mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                                    }

                                    @Override
                                    public void onError(AsyncBean asyncBean, int i, String s) {
                                        mFrag1.sexSelect.setText(oldText);
                                        mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                                    }
                                }

                        );
                    }


                }
            });

        }
    }

    @Override
    public void chooseIsParents(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // Config key liveTogether, which initDate shows on parentsSelect.
        final List<ConfigItem> list = showView(view, "liveTogether", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_isParents));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(view, list, "愿意", mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // oldText holds parentsSelect's label from before the choice.
                        final CharSequence oldText = mFrag1.parentsSelect.getText();
                        mFrag1.parentsSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // liveTogether is sent under a39.
                        params.put("a39", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);
                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object o) {
                                if (o != null) {
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                    if (result.code == 200) {
                                        PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                        // Only a change from null to set counts, so repeated edits
                                        // of this row bump the shared counter at most once while
                                        // the stored profile keeps a value.
                                        if (personInfo.userinfo.liveTogether == null) {
                                            PersonPresenterImpl.mCount2++;
                                            datePresenter.setFrag2Text();
                                        }
                                        // The stored value is the parsed enumValue.
                                        personInfo.userinfo.liveTogether = Integer.parseInt(configItem.getEnumValue());
                                        LoginUserInfo.setUserInfo(personInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag1.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int i, String s) {
                                mFrag1.parentsSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int i, String s) {
                                mFrag1.parentsSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }
                        });
                    }


                }
            });

        }
    }

    @Override
    public void chooseIsChild(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // Config key hasChild, shown on childSelect by initDate.
        final List<ConfigItem> list = showView(view, "hasChild", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_isChild));
        mOptionsPopupWindow.setLabel("");
        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(view, list, "想", mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // Same optimistic update and revert, on childSelect.
                        final CharSequence oldText = mFrag1.childSelect.getText();
                        mFrag1.childSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // hasChild is sent under a30.
                        params.put("a30", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);
                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object o) {
                                if (o != null) {
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                    if (result.code == 200) {
                                        PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                        // null means unset. The counter and setFrag2Text fire only
                                        // on that first fill.
                                        if (personInfo.userinfo.hasChild == null) {
                                            PersonPresenterImpl.mCount2++;
                                            datePresenter.setFrag2Text();
                                        }
                                        // The stored value is the parsed enumValue.
                                        personInfo.userinfo.hasChild = Integer.parseInt(configItem.getEnumValue());
                                        LoginUserInfo.setUserInfo(personInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag1.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int i, String s) {
                                mFrag1.childSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int i, String s) {
                                mFrag1.childSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }
                        });
                    }
                }
            });


        }
    }


    @Override
    public void choosepoint(final View view) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // Config key purpose. Its value is a String, stored and looked up as text.
        final List<ConfigItem> list = showView(view, "purpose", mOptionsPopupWindow);
        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(view, list, "婚恋", mOptionsPopupWindow);
            // Unlike the other rows, the title and label are set only when the list is non-empty,
            // after the default has been applied.
            mOptionsPopupWindow.getTitleView().setText(mFrag1.getResources().getString(R.string.activity_person_data_point));
            mOptionsPopupWindow.setLabel("");
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int option3) {
                    final ConfigItem configItem = list.get(options1);
                    if (configItem != null && !StringUtils.isBlank(configItem.getEnumValue())) {
                        // oldText lets the failure callbacks put pointSelect back to its earlier
                        // label.
                        final CharSequence oldText = mFrag1.pointSelect.getText();
                        mFrag1.pointSelect.setText(configItem.getEnumName());
                        RequestParams params = new RequestParams();
                        params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), params);
                        // purpose is sent under a145, the same field the purpose config key labels
                        // in initDate.
                        params.put("a145", configItem.getEnumValue());
                        params.put("a34", id);
                        params.put("a69", sex);
                        params.put("a52", nickName);
                        personIteractor.deleteParams(params, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object o) {
                                if (o != null) {
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(), type);
                                    if (result.code == 200) {
                                        PersonInfo personInfo = LoginUserInfo.getUserInfo();
                                        // purpose is a String, so isBlank treats both null and an
                                        // empty string as unset and counts the first fill.
                                        if (StringUtils.isBlank(personInfo.userinfo.purpose)) {
                                            PersonPresenterImpl.mCount2++;
                                            datePresenter.setFrag2Text();
                                        }
                                        // The enumValue is stored as text with no parsing.
                                        personInfo.userinfo.purpose = configItem.getEnumValue();
                                        LoginUserInfo.setUserInfo(personInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag1.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int i, String s) {
                                mFrag1.pointSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int i, String s) {
                                mFrag1.pointSelect.setText(oldText);
                                mFrag1.activity.showToast(mFrag1.activity.getString(R.string.alter_err));
                            }
                        });
                    }

                }
            });


        }
    }

    /**
     * These three callbacks of the presenter itself do nothing. Each request above passes its own
     * anonymous listener instead.
     */
    @Override
    public void onSuccess(AsyncBean asyncBean, Object o) {

    }

    @Override
    public void onException(AsyncBean asyncBean, int i, String s) {

    }

    @Override
    public void onError(AsyncBean asyncBean, int i, String s) {

    }

    /**
     * 获取数据库查询对象。
     */
    public ConfigItenDB getConfigItenDB() {
        // The database access object is fetched through DBManage on every call. initDate calls
        // this once for each field that has a value.
        return DBManage.getInstance(mFrag1.activity).getmConfigItenDB();
    }

    /**
     * Returns the userinfo of the logged-in user, or null when either the user or the userinfo is
     * missing. On success it also caches the userinfo in userDetails, which chooseSexType later
     * reads.
     */
    public UserDetails getUserDetails() {
        // getUserInfo is called up to three times here, and the field is assigned from the last
        // call.
        if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
            userDetails = LoginUserInfo.getUserInfo().userinfo;
            return userDetails;
        }
        return null;
    }

    @Override
    public void initViewDate() {
        // initDate must run before initListener's clicks can matter, because every request and the
        // loveType key depend on the id, sex and nickName that it fills.
        initDate();
        initListener();
    }

    /**
     * When getUserDetails returns null, nothing is assigned and no label changes. The identity
     * fields then keep their earlier values, null on first use.
     */
    public void initDate() {
        if (getUserDetails() != null) {
            // sex is stored as the decimal text of the Integer, so sex 2 becomes "2". That form is
            // used under a69 and in the loveType keys.
            if (userDetails.sex != null)
                sex = userDetails.sex + "";

            // id is turned into text the same way and sent under a34.
            if (userDetails.id != null)
                id = userDetails.id + "";

            // A blank nickName leaves the field as it was instead of clearing it.
            if (!StringUtils.isBlank(userDetails.nickName))
                nickName = userDetails.nickName;


            // The email label is only ever set here; the email screen does not write back to this
            // presenter.
            if (!StringUtils.isBlank(userDetails.email)) {
                mFrag1.emailSelect.setText(userDetails.email);
            }

            if (!StringUtils.isBlank(userDetails.purpose)) {
                // Each row is labelled by looking the stored value up under its config key and
                // showing the item's enumName. When no item matches, the label is left as it is.
                ConfigItem temp = getConfigItenDB().getValueByValue("purpose", userDetails.purpose);
                if (temp != null) {
                    mFrag1.pointSelect.setText(temp.getEnumName());
                }
            }


            if (userDetails.marriageStatus != null) {
                // Integer fields are turned into text for the lookup. For example, marriageStatus
                // 2 is looked up as "2" under marriageStatus, the same text a selected enumValue
                // carries.
                ConfigItem temp = getConfigItenDB().getValueByValue("marriageStatus", userDetails.marriageStatus + "");
                if (temp != null) {
                    mFrag1.marriageSelect.setText(temp.getEnumName());
                }
            }

            if (userDetails.hasRoom != null) {
                ConfigItem temp = getConfigItenDB().getValueByValue("hasRoom", userDetails.hasRoom + "");
                if (temp != null) {
                    mFrag1.homeSelect.setText(temp.getEnumName());
                }
            }

            if (userDetails.hasCar != null) {
                ConfigItem temp = getConfigItenDB().getValueByValue("hasCar", userDetails.hasCar + "");
                if (temp != null) {
                    mFrag1.carSelect.setText(temp.getEnumName());
                }
            }


            // charmPart is tested only for null here, so an empty string is still looked up. The
            // select listener treats an empty string as unset.
            if (userDetails.charmPart != null) {
                ConfigItem temp = getConfigItenDB().getValueByValue("charmPart", userDetails.charmPart + "");
                if (temp != null) {
                    mFrag1.partsSelect.setText(temp.getEnumName());
                }
            }

            if (userDetails.hasLoveOther != null) {
                ConfigItem temp = getConfigItenDB().getValueByValue("hasLoveOther", userDetails.hasLoveOther + "");
                if (temp != null) {
                    mFrag1.loveSelect.setText(temp.getEnumName());
                }
            }

            if (userDetails.loveType != null) {
                // The key must match the one chooseSexType builds. With sex "1" it is loveType-1.
                // This parse needs sex to have been set above.
                ConfigItem temp = getConfigItenDB().getValueByValue("loveType-" + Integer.parseInt(sex), userDetails.loveType + "");
                if (temp != null) {
                    mFrag1.sexTypeSelect.setText(temp.getEnumName());
                }
            }

            // marrySex labels sexSelect, the row whose picker uses the marrySex key.
            if (userDetails.marrySex != null) {
                ConfigItem temp = getConfigItenDB().getValueByValue("marrySex", userDetails.marrySex + "");
                if (temp != null) {
                    mFrag1.sexSelect.setText(temp.getEnumName());
                }
            }
            // liveTogether labels parentsSelect.
            if (userDetails.liveTogether != null) {
                ConfigItem temp = getConfigItenDB().getValueByValue("liveTogether", userDetails.liveTogether + "");
                if (temp != null) {
                    mFrag1.parentsSelect.setText(temp.getEnumName());
                }
            }

            // hasChild labels childSelect. This is the last row; initDate does not touch
            // emailLayout's click handling or the pickers.
            if (userDetails.hasChild != null) {
                ConfigItem temp = getConfigItenDB().getValueByValue("hasChild", userDetails.hasChild + "");
                if (temp != null) {
                    mFrag1.childSelect.setText(temp.getEnumName());
                }
            }
        }
    }

    /**
     * Registers this presenter on all eleven row layouts. onClick tells them apart only by view
     * id, so a layout whose id is not in the switch does nothing.
     */
    public void initListener() {
        mFrag1.emailLayout.setOnClickListener(this);
        mFrag1.marriageLayout.setOnClickListener(this);
        mFrag1.homeLayout.setOnClickListener(this);
        mFrag1.carLayout.setOnClickListener(this);
        mFrag1.partsLayout.setOnClickListener(this);
        mFrag1.loveLayout.setOnClickListener(this);
        mFrag1.sexTypeLayout.setOnClickListener(this);
        mFrag1.sexLayout.setOnClickListener(this);
        mFrag1.parentsLayout.setOnClickListener(this);
        mFrag1.childLayout.setOnClickListener(this);
        mFrag1.pointLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each id maps to exactly one choose method. The picker rows receive the clicked view, and
        // the email row needs no view.
        switch (v.getId()) {
            case R.id.data_layout_email:
                chooseEmail();
                break;
            case R.id.data_layout_point:
                choosepoint(v);
                break;
            case R.id.data_layout_isMarriage:
                chooseIsMarriage(v);
                break;
            case R.id.data_layout_isHome:
                chooseIsHome(v);
                break;
            case R.id.data_layout_isCar:
                chooseIsCar(v);
                break;
            case R.id.data_layout_Parts:
                chooseParts(v);
                break;
            case R.id.data_layout_isLove:
                chooseIsLove(v);
                break;
            case R.id.data_layout_sexType:
                chooseSexType(v);
                break;
            case R.id.data_layout_sex:
                chooseSex(v);
                break;
            case R.id.data_layout_isParents:
                chooseIsParents(v);
                break;
            case R.id.data_layout_isChild:
                chooseIsChild(v);
                break;

            // Clicks on any other view are ignored.
            default:
                break;

        }
    }
}
