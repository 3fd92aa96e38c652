/*
 * Runs the first page of a user's profile editor. It fills the page's labels from the cached login
 * user, opens a picker when a row is clicked, sends the chosen value to the server, and on a 200
 * reply writes the value back into LoginUserInfo. initViewDate first runs initDate, which caches
 * UserDetails and the id, sex and nickname strings, and then initListener, which sends row clicks
 * to onClick. Every field update goes through deleteParams with the common phone params, id, sex
 * and nickname, and its reply is parsed as Result<UserDetails>. One OptionsPickerView is shared by
 * the list pickers and reconfigured on each open, while the province picker is built anew each
 * time. When a field was empty before a successful save, PersonPresenterImpl.mCount1 is
 * incremented and datePresenter.setFrag1Text is called.
 */
package com.renvefen.braberio.presenter.impl;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennovio.OnOptionsSelectListener;
import com.zennovio.OnProvinceSelectListener;
import com.zennovio.OptionsPickerView;
import com.zennovio.ProvencePopupWindow;
import com.zennovio.TimePopupWindow;
import com.zennovio.TimePopupWindow.OnTimeSelectListener;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.entity.JProvence;
import com.renvefen.braberio.app.entity.PersonDateEntity;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.common.imageutils.crop.CropUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.KVConvUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.presenter.PersonDateFrag0Presenter;
import com.renvefen.braberio.presenter.PersonDatePresenter;
import com.renvefen.braberio.ui.activity.AlterNickNameActivity;
import com.renvefen.braberio.ui.activity.PersonEditQQActivity;
import com.renvefen.braberio.ui.widget.PersonDateFrag0;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every editable row, so onClick is the single entry point once
 * initListener has run.
 */
public class PersonDateFrag0PresenterImpl extends PersonDateFrag0Presenter implements View.OnClickListener {
    /**
     * Fragment whose activity, resources and label views every method reads and writes; its
     * activity is read in the constructor, so it must already be set when this presenter is
     * created.
     */
    PersonDateFrag0 mFrag0;
    /**
     * One picker reused by the blood, star, height, weight, education, profession and income
     * pickers; each open replaces its title, labels and select listener.
     */
    public OptionsPickerView mOptionsPopupWindow;
    /**
     * Null until the first chooseAdress call; replaced by a new window on every address pick and
     * handed to dismissPW before any picker opens.
     */
    public ProvencePopupWindow mProvencePopupWindow;
    /**
     * Carries every field update through deleteParams and the avatar upload through postParams.
     */
    RemoteRequestApi personIteractor;
    /**
     * Told through setFrag1Text when a field is saved for the first time.
     */
    PersonDatePresenter datePresenter;
    /**
     * id, sex and nickName are copied as strings from the cached UserDetails in initDate and sent
     * with every field update; each stays null if the cached value was absent.
     */
    String id;
    String sex;
    String nickName;
    /**
     * Cache set by getUserDetails; goEditQQ and goEditWeixin read it directly, so initDate must
     * have found user info before those rows are used.
     */
    private UserDetails userDetails;

    /**
     * Builds the shared list picker and the date presenter from the fragment's activity.
     */
    public PersonDateFrag0PresenterImpl(PersonDateFrag0 frag0) {
        mFrag0 = frag0;
        mOptionsPopupWindow = new OptionsPickerView(mFrag0.activity);
        personIteractor = new MiscApiImpl();
        datePresenter = new PersonDatePresenterImpl(mFrag0.activity);
    }

    /**
     * Returns false whatever pickers are open.
     */
    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void backDismiss() {

    }

    /**
     * Opens the nickname screen; nickName is only reassigned in initDate, so later updates send
     * the value initDate last loaded.
     */
    @Override
    public void alterNickName() {
        mFrag0.activity.toNext(AlterNickNameActivity.class);
    }


    /**
     * Fills labels from cached data before click handling is attached, so by the time a row can be
     * clicked, id, sex and nickName hold whatever initDate found.
     */
    @Override
    public void initViewDate() {
        initDate();
        initListener();
    }

    /**
     * 出生年月
     */
    @Override
    public void chooseBirthday(View btn) {
        TimePopupWindow pvTime = new TimePopupWindow(mFrag0.getContext(), TimePopupWindow.Type.YEAR_MONTH_DAY);
        pvTime.getTitleView().setText(mFrag0.getResources().getString(R.string.activity_person_data_birthday));
        pvTime.setOnTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats with the device's default locale, so 5 March 1990 becomes "1990-03-05",
                // and that exact string is cached as userinfo.birthday on success.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final String time = sdf.format(date);
                // The label changes before the request is sent, so it shows the new date whatever
                // the server replies.
                mFrag0.birthdayText.setText(time);

                // Starts from the common phone parameters copied into a fresh RequestParams, then
                // adds this field's key and the three identity values.
                RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                rp.put("a4", time); //出生日期
                rp.put("a69", sex);
                rp.put("a52", nickName);
                rp.put("a34", id);

                // The reply is handled in this listener; onError and onException leave the label
                // and the cache as they are.
                personIteractor.deleteParams(rp, new BaseLoadedListener() {
                    @Override
                    public void onSuccess(AsyncBean asyncBean, Object t) {
                        if (t != null) {
                            // The anonymous TypeToken subclass keeps the generic
                            // Result<UserDetails> type so Gson can parse the reply text into it.
                            Type type = new TypeToken<Result<UserDetails>>() {
                            }.getType();
                            Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                            // Only code 200 updates the cached user; any other code shows
                            // result.msg when it is not blank.
                            if (result.code == 200) {
                                PersonInfo mUserInfo;
                                // Both branches keep the same object; the else branch only adds
                                // the first-fill bookkeeping.
                                PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                // A blank cached birthday marks the first time it is filled, which
                                // increments PersonPresenterImpl.mCount1 and calls
                                // datePresenter.setFrag1Text.
                                if (!StringUtils.isBlank(userInfo.userinfo.birthday))
                                    mUserInfo = userInfo;
                                else {
                                    mUserInfo = userInfo;
                                    PersonPresenterImpl.mCount1++;
                                    datePresenter.setFrag1Text();
                                }
                                mUserInfo.userinfo.birthday = time;
                                // Stores the changed user so later reads of LoginUserInfo see the
                                // new birthday.
                                LoginUserInfo.setUserInfo(mUserInfo);
                            } else {
                                if (!StringUtils.isBlank(result.msg))
                                    mFrag0.activity.showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(AsyncBean asyncBean, int code, String message) {
                    }

                    @Override
                    public void onException(AsyncBean asyncBean, int code, String message) {
                    }
                });
            }
        });
        // The picker is shown at today's date, then setTime moves it to birthday_default parsed
        // with the "date" pattern; if parsing fails, only the stack trace is printed and the
        // picker stays at today.
        pvTime.showAtLocation(btn, Gravity.BOTTOM, 0, 0, new Date());
        try {
            pvTime.setTime(DateUtils.parseDate(mFrag0.getResources().getString(R.string.birthday_default),"date"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 所在省市
     */
    @Override
    public void chooseAdress(View btn) {
        // Runs before any new window opens; mProvencePopupWindow may still be null here on the
        // first call.
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        //选项选择器
        String provenceStr = StringUtils.FileReadAssetsText(mFrag0.activity.getResources().getString(R.string.provence_json));
        JProvence provence = GsonHolder.getGson().fromJson(provenceStr, JProvence.class);
        mProvencePopupWindow = new ProvencePopupWindow(mFrag0.activity, provence.getBody());
        mProvencePopupWindow.getTitleView().setText(mFrag0.activity.getResources().getString(R.string.activity_person_data_adress));
        // The select listener is attached after the window is shown.
        mProvencePopupWindow.showAtLocation(btn, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        //设置选择的个人现居地的城市并上传
        mProvencePopupWindow.setOnProvinceSelectListener(new OnProvinceSelectListener() {
            @Override
            public void onOptionsSelect(final int city, final String name, final int province) {
                RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                rp.put("a52", nickName);
                rp.put("a69", sex);
                rp.put("a34", id);
                rp.put("a9", city + "");
                rp.put("a67", province + "");
                // The label is set before the request, as in the birthday picker.
                mFrag0.addressText.setText(name);
                personIteractor.deleteParams(rp, new BaseLoadedListener() {
                    @Override
                    public void onSuccess(AsyncBean asyncBean, Object t) {
                        if (t != null) {
                            Type type = new TypeToken<Result<UserDetails>>() {
                            }.getType();
                            Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                            if (result.code == 200) {
                                PersonInfo mUserInfo;
                                PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                //只修改省份和城市
                                if (userInfo.userinfo.city != null || userInfo.userinfo.province != null)
                                    mUserInfo = userInfo;
                                else {
                                    mUserInfo = userInfo;
                                    PersonPresenterImpl.mCount1++;
                                    datePresenter.setFrag1Text();
                                }
                                mUserInfo.userinfo.city = city;
                                mUserInfo.userinfo.province = province;
                                LoginUserInfo.setUserInfo(mUserInfo);
                            } else {
                                mFrag0.activity.showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(AsyncBean asyncBean, int code, String message) {
                    }

                    @Override
                    public void onException(AsyncBean asyncBean, int code, String message) {
                    }
                });
            }
        });
    }


    @Override
    public void chooseBloodType(View btn) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // options1 from the picker is later used as an index into this same list.
        final List<ConfigItem> list = showView(btn, "blood", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag0.getResources().getString(R.string.activity_person_data_bloodType));
        // Clears any label that an earlier picker, such as income, left on the shared window.
        mOptionsPopupWindow.setLabels("");
        if (list != null && list.size() > 0) {
            // Preselects the entry matching the blood_default resource.
            setSelectOptionsConfig(btn, list, mFrag0.getResources().getString(R.string.blood_default), mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only options1 is used; option2 and options3 are ignored here.
                    final ConfigItem item = list.get(options1);
                    // Entries with a blank enum value are skipped, so nothing is shown or sent for
                    // them.
                    if (item != null && !StringUtils.isBlank(item.getEnumValue())) {
                        // Enum name plus the blood_company suffix, the same format initDate uses
                        // for this label.
                        mFrag0.bloodText.setText(item.getEnumName() + mFrag0.getResources().getString(R.string.blood_company));
                        RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                        rp.put("a5", item.getEnumValue());
                        rp.put("a34", id);
                        rp.put("a69", sex);
                        rp.put("a52", nickName);

                        personIteractor.deleteParams(rp, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object t) {
                                Type type = new TypeToken<Result<UserDetails>>() {
                                }.getType();
                                // On a non-null result with code 200, the cached blood value is
                                // replaced; other codes show result.msg when it is not blank.
                                Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                                if (result != null) {
                                    if (result.code == 200) {
                                        PersonInfo mUserInfo;
                                        PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                        // A null cached blood marks a first fill.
                                        if (userInfo.userinfo.blood != null)
                                            mUserInfo = userInfo;
                                        else {
                                            mUserInfo = userInfo;
                                            PersonPresenterImpl.mCount1++;
                                            datePresenter.setFrag1Text();
                                        }
                                        // The enum value must be an integer string; the request
                                        // carried the string and the cache keeps the parsed
                                        // number.
                                        mUserInfo.userinfo.blood = Integer.parseInt(item.getEnumValue());
                                        LoginUserInfo.setUserInfo(mUserInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag0.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int code, String message) {

                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int code, String message) {

                            }
                        });
                    }
                }
            });
        }

    }

    @Override
    public void chooseXinZhuo(View btn) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);

        final List<ConfigItem> list = showView(btn, "star", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag0.getResources().getString(R.string.activity_person_data_xinzhuo));
        mOptionsPopupWindow.setLabels("");

        if (list != null && list.size() > 0) {
            setSelectOptionsConfig(btn, list, mFrag0.getResources().getString(R.string.star_default), mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    final ConfigItem item = list.get(options1);
                    if (item != null && !StringUtils.isBlank(item.getEnumValue())) {
                        mFrag0.starText.setText(item.getEnumName());
                        RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                        rp.put("a74", item.getEnumValue());
                        rp.put("a34", id);
                        rp.put("a69", sex);
                        rp.put("a52", nickName);
                        personIteractor.deleteParams(rp, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object t) {
                                Type type = new TypeToken<Result<UserDetails>>() {
                                }.getType();
                                Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                                if (result != null) {
                                    // Only code 200 is acted on; other codes change nothing and
                                    // show no message.
                                    if (result.code == 200) {
                                        PersonInfo mUserInfo;
                                        PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                        // A null cached star marks a first fill.
                                        if (userInfo.userinfo.star != null)
                                            mUserInfo = userInfo;
                                        else {
                                            mUserInfo = userInfo;
                                            PersonPresenterImpl.mCount1++;
                                            datePresenter.setFrag1Text();
                                        }
                                        // The enum value must parse as an integer, as in the blood
                                        // picker.
                                        mUserInfo.userinfo.star = Integer.parseInt(item.getEnumValue());
                                        LoginUserInfo.setUserInfo(mUserInfo);
                                    }
                                }
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int code, String message) {

                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int code, String message) {

                            }
                        });
                    }
                }
            });
        }

    }

    @Override
    public void chooseHeight(View btn) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        // The shared picker is shown first and then filled with the string list.
        mOptionsPopupWindow.showAtLocation(btn, Gravity.BOTTOM | Gravity.RIGHT, -10, -10);
        String strHeight = StringUtils.FileReadAssetsText(mFrag0.getResources().getString(R.string.user_height_json));
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // TypeToken gives Gson the ArrayList<String> target; the list is final so the listener
        // reads the same entries the picker shows.
        final ArrayList<String> list = GsonHolder.getGson().fromJson(strHeight, type);
        showView(btn, list, mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag0.getResources().getString(R.string.activity_person_data_height));
        mOptionsPopupWindow.setLabels("");
        // sex "1" preselects "180"; any other value, including null when initDate found no sex,
        // preselects "160".
        if (sex != null && sex.equals("1")) {
            setSelectOptions(btn, list, "180", mOptionsPopupWindow);
        } else {
            setSelectOptions(btn, list, "160", mOptionsPopupWindow);
        }
        mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The chosen string is sent and cached unchanged; the height_company suffix is
                // added only to the label.
                final String height = list.get(options1);
                mFrag0.heightText.setText(height + mFrag0.getResources().getString(R.string.height_company));
                RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                rp.put("a33", height);
                rp.put("a34", id);
                rp.put("a69", sex);
                rp.put("a52", nickName);

                personIteractor.deleteParams(rp, new BaseLoadedListener() {
                    @Override
                    public void onSuccess(AsyncBean asyncBean, Object t) {
                        if (t != null) {
                            Type type = new TypeToken<Result<UserDetails>>() {
                            }.getType();
                            Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                            if (result.code == 200) {
                                PersonInfo mUserInfo;
                                PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                // Height is cached as a string, so a blank check, not a null
                                // check, decides a first fill.
                                if (!StringUtils.isBlank(userInfo.userinfo.height))
                                    mUserInfo = userInfo;
                                else {
                                    mUserInfo = userInfo;
                                    PersonPresenterImpl.mCount1++;
                                    datePresenter.setFrag1Text();
                                }
                                mUserInfo.userinfo.height = height;
                                LoginUserInfo.setUserInfo(mUserInfo);
                            } else {
                                if (!StringUtils.isBlank(result.msg))
                                    mFrag0.activity.showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(AsyncBean asyncBean, int code, String message) {

                    }

                    @Override
                    public void onException(AsyncBean asyncBean, int code, String message) {

                    }
                });
            }
        });
    }

    @Override
    public void chooseWeight(View btn) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        mOptionsPopupWindow.showAtLocation(btn, Gravity.BOTTOM | Gravity.RIGHT, -10, -10);
        String strWeight = StringUtils.FileReadAssetsText(mFrag0.getResources().getString(R.string.user_weight_json));
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        final ArrayList<String> list = GsonHolder.getGson().fromJson(strWeight, type);
        showView(btn, list, mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag0.getResources().getString(R.string.activity_person_data_weight));
        mOptionsPopupWindow.setLabels("");
        if (sex != null && sex.equals("1")) {
            setSelectOptions(btn, list, "75", mOptionsPopupWindow);
        } else {
            setSelectOptions(btn, list, "50", mOptionsPopupWindow);
        }
        mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Sent and cached without the weight_company suffix, which is only added to the
                // label.
                final String weight = list.get(options1);
                mFrag0.weightText.setText(weight + mFrag0.getResources().getString(R.string.weight_company));
                RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                rp.put("a88", weight);
                rp.put("a34", id);
                rp.put("a69", sex);
                rp.put("a52", nickName);
                personIteractor.deleteParams(rp, new BaseLoadedListener() {
                    @Override
                    public void onSuccess(AsyncBean asyncBean, Object t) {
                        if (t != null) {
                            Type type = new TypeToken<Result<UserDetails>>() {
                            }.getType();
                            Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                            if (result.code == 200) {
                                PersonInfo mUserInfo;
                                PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                // Weight is a cached string, so a blank value marks a first fill.
                                if (!StringUtils.isBlank(userInfo.userinfo.weight))
                                    mUserInfo = userInfo;
                                else {
                                    mUserInfo = userInfo;
                                    PersonPresenterImpl.mCount1++;
                                    datePresenter.setFrag1Text();
                                }
                                mUserInfo.userinfo.weight = weight;
                                LoginUserInfo.setUserInfo(mUserInfo);
                            } else {
                                if (!StringUtils.isBlank(result.msg))
                                    mFrag0.activity.showToast(result.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(AsyncBean asyncBean, int code, String message) {

                    }

                    @Override
                    public void onException(AsyncBean asyncBean, int code, String message) {

                    }
                });
            }
        });

    }

    /**
     * 文化程度
     */
    @Override
    public void chooseEducation(View btn) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);

        final List<ConfigItem> list = showView(btn, "educationLevel", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag0.getResources().getString(R.string.activity_person_data_education));
        mOptionsPopupWindow.setLabels("");
        if (list != null && list.size() > 0) {
            // Preselects the entry matching education_default.
            setSelectOptionsConfig(btn, list, mFrag0.getResources().getString(R.string.education_default), mOptionsPopupWindow);
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    final ConfigItem item = list.get(options1);
                    if (item != null && !StringUtils.isBlank(item.getEnumValue())) {
                        mFrag0.educationText.setText(item.getEnumName());
                        RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                        rp.put("a19", item.getEnumValue());
                        rp.put("a34", id);
                        rp.put("a69", sex);
                        rp.put("a52", nickName);

                        personIteractor.deleteParams(rp, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object t) {
                                if (t != null) {
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                                    if (result.code == 200) {
                                        PersonInfo mUserInfo;
                                        PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                        // A null cached level marks a first fill; initDate later
                                        // shows only levels above 0.
                                        if (userInfo.userinfo.educationLevel != null)
                                            mUserInfo = userInfo;
                                        else {
                                            mUserInfo = userInfo;
                                            PersonPresenterImpl.mCount1++;
                                            datePresenter.setFrag1Text();
                                        }
                                        // The enum value must parse as an integer for the cache.
                                        mUserInfo.userinfo.educationLevel = Integer.parseInt(item.getEnumValue());
                                        LoginUserInfo.setUserInfo(mUserInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag0.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int code, String message) {
                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int code, String message) {
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void chooseProfessional(View btn) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);

        final List<ConfigItem> list = showView(btn, "profession", mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag0.getResources().getString(R.string.activity_person_data_professional));
        mOptionsPopupWindow.setLabels("");
        if (list != null && list.size() > 0) {
            mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes the list returned by showView above.
                    final ConfigItem item = list.get(options1);
                    if (item != null && !StringUtils.isBlank(item.getEnumValue())) {
                        mFrag0.professionText.setText(item.getEnumName());
                        RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                        rp.put("a62", item.getEnumValue());
                        rp.put("a34", id);
                        rp.put("a69", sex);
                        rp.put("a52", nickName);
                        personIteractor.deleteParams(rp, new BaseLoadedListener() {
                            @Override
                            public void onSuccess(AsyncBean asyncBean, Object t) {
                                if (t != null) {
                                    Type type = new TypeToken<Result<UserDetails>>() {
                                    }.getType();
                                    Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                                    if (result.code == 200) {
                                        PersonInfo mUserInfo;
                                        PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                        // A null cached profession marks a first fill.
                                        if (userInfo.userinfo.profession != null)
                                            mUserInfo = userInfo;
                                        else {
                                            mUserInfo = userInfo;
                                            PersonPresenterImpl.mCount1++;
                                            datePresenter.setFrag1Text();
                                        }
                                        // The enum value must parse as an integer for the cache.
                                        mUserInfo.userinfo.profession = Integer.parseInt(item.getEnumValue());
                                        LoginUserInfo.setUserInfo(mUserInfo);
                                    } else {
                                        if (!StringUtils.isBlank(result.msg))
                                            mFrag0.activity.showToast(result.msg);
                                    }
                                }
                            }

                            @Override
                            public void onError(AsyncBean asyncBean, int code, String message) {
                            }

                            @Override
                            public void onException(AsyncBean asyncBean, int code, String message) {
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void chooseIncome(View btn) {
        dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
        mOptionsPopupWindow.showAtLocation(btn, Gravity.BOTTOM | Gravity.RIGHT, -10, -10);
        String incomeStr = StringUtils.FileReadAssetsText(mFrag0.getResources().getString(R.string.income_json));
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        final ArrayList<String> list = GsonHolder.getGson().fromJson(incomeStr, type);
        // Passing the list twice fills both columns with the same values, so options1 and option2
        // index one list.
        showView(btn, list, list, mOptionsPopupWindow);
        mOptionsPopupWindow.getTitleView().setText(mFrag0.getResources().getString(R.string.activity_person_data_income));
        // Sets the popupwindow_labels text, which the other list pickers reset with setLabels("")
        // when they open.
        mOptionsPopupWindow.setLabels(mFrag0.getResources().getString(R.string.popupwindow_labels));
        // Preselects min_income_default and max_income_default.
        setSelectOptions(btn, list, mFrag0.getResources().getString(R.string.min_income_default), mFrag0.getResources().getString(R.string.max_income_default), mOptionsPopupWindow);
        mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                final String minIncome = list.get(options1);
                final String maxIncome = list.get(option2);
                // Both entries must parse as integers; choosing 3000 and 5000 passes since 3000 <
                // 5000, while 5000 and 5000 fails and shows income_err without sending anything.
                if (Integer.parseInt(minIncome) < Integer.parseInt(maxIncome)) {
                    // With the example above, the label reads "3000-5000" followed by the
                    // income_company suffix.
                    mFrag0.incomeText.setText(minIncome + "-" + maxIncome + mFrag0.getResources().getString(R.string.income_company));
                    RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                    rp.put("a52", nickName);
                    rp.put("a69", sex);
                    rp.put("a34", id); //用户ID
                    rp.put("a86", maxIncome); //用户最大薪资
                    rp.put("a87", minIncome); //用户最小薪资
                    personIteractor.deleteParams(rp, new BaseLoadedListener() {
                        @Override
                        public void onSuccess(AsyncBean asyncBean, Object t) {
                            if (t != null) {
                                Type type = new TypeToken<Result<UserDetails>>() {
                                }.getType();
                                Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                                if (result.code == 200) {
                                    PersonInfo mUserInfo;
                                    PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                    // A first fill requires both wageMin and wageMax to be null.
                                    if (userInfo.userinfo.wageMin != null || userInfo.userinfo.wageMax != null)
                                        mUserInfo = userInfo;
                                    else {
                                        mUserInfo = userInfo;
                                        PersonPresenterImpl.mCount1++;
                                        datePresenter.setFrag1Text();
                                    }
                                    // The strings are parsed again for the cache, which stores
                                    // integers.
                                    mUserInfo.userinfo.wageMax = Integer.parseInt(maxIncome);
                                    mUserInfo.userinfo.wageMin = Integer.parseInt(minIncome);
                                    LoginUserInfo.setUserInfo(mUserInfo);
                                } else {
                                    if (!StringUtils.isBlank(result.msg))
                                        mFrag0.activity.showToast(result.msg);
                                }
                            }
                        }

                        @Override
                        public void onError(AsyncBean asyncBean, int code, String message) {
                        }

                        @Override
                        public void onException(AsyncBean asyncBean, int code, String message) {
                        }
                    });
                } else {
                    mFrag0.activity.showToast(mFrag0.getResources().getString(R.string.income_err));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alter_updatePicture://修改用户头像
                // Cropping is configured for mFrag0.icon first, then the picture picker is opened
                // from the clicked view.
                CropUtils.init(mFrag0.activity, mFrag0.icon, new int[]{1, 1}, 156, 156, true);
                CropUtils.showPicturePicker(view, true);
                break;
            case R.id.alter_nickname://更改昵称
                alterNickName();
                break;
            case R.id.data_layout_birthday://出生年月
                chooseBirthday(view);
                break;
            case R.id.data_layout_address://所在省市
                chooseAdress(view);
                break;
            case R.id.data_layout_xinzhuo://星座
                chooseXinZhuo(view);
                break;
            case R.id.data_layout_bloodType://血型
                chooseBloodType(view);
                break;
            case R.id.data_layout_height://身高
                chooseHeight(view);
                break;
            case R.id.data_layout_weight://体重
                chooseWeight(view);
                break;
            case R.id.data_layout_education://文化程度
                chooseEducation(view);
                break;
            case R.id.data_layout_professional://职业
                chooseProfessional(view);
                break;
            case R.id.data_layout_income://月收入
                chooseIncome(view);
                break;
            case R.id.data_layout_qq://qq账号
                goEditQQ();
                break;
            case R.id.data_layout_weixin://微信账号
                goEditWeixin();
                break;
        }
    }


    /**
     * 保存用户头像
     */
    @Override
    public void saveUserIcon(File file) {
        RequestParams rp = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        // RequestParams.put with a File throws FileNotFoundException when the file cannot be
        // opened; only the stack trace is printed then and no request is made.
        try {
            rp.put("a102", file);
            personIteractor.postParams(rp, new BaseLoadedListener() {
                @Override
                public void onSuccess(AsyncBean asyncBean, Object t) {
                    if (t != null) {
                        // The reply body is a list of UserInfo, unlike the field updates, which
                        // parse Result<UserDetails>.
                        Type type = new TypeToken<Result<List<UserInfo>>>() {
                        }.getType();
                        Result result = GsonHolder.getGson().fromJson(t.toString(), type);
                        if (result.code == 200) {
                            List<UserInfo> body = (List<UserInfo>) result.body;
                            // Entries whose type is not 120 are skipped; if none matches, the
                            // cache is untouched and no event is posted.
                            for (int i = 0; i < body.size(); i++) {
                                if (body.get(i).type == 120) {// tpye==120为用户头像的
                                    UserInfo _UserInfo = body.get(i);
                                    PersonInfo userInfo = LoginUserInfo.getUserInfo();
                                    userInfo.userinfo.photoUrl = _UserInfo.photoUrl;
                                    LoginUserInfo.setUserInfo(userInfo);

                                    PersonDateEntity entity = new PersonDateEntity();
                                    // intentType 为0代表修改用户头像信息
                                    entity.intentType = 0;
                                    EventBus.getDefault().post(entity);
                                    // Stops at the first match, so at most one event is posted per
                                    // upload.
                                    break;
                                }
                            }
                        } else {
                            if (!StringUtils.isBlank(result.msg))
                                mFrag0.activity.showToast(result.msg);
                        }
                    }
                }

                @Override
                public void onError(AsyncBean asyncBean, int code, String message) {
                }

                @Override
                public void onException(AsyncBean asyncBean, int code, String message) {
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the logged-in user's userinfo, or null when there is no user info or no userinfo;
     * only a non-null result overwrites the userDetails field, so a null return leaves the
     * previous cache in place.
     */
    public UserDetails getUserDetails() {

        if (LoginUserInfo.getUserInfo() != null) {
            if (LoginUserInfo.getUserInfo().userinfo != null) {
                userDetails = LoginUserInfo.getUserInfo().userinfo;
                return userDetails;
            }
        }
        return null;
    }


    @Override
    public void goEditQQ() {//编辑QQ
        Bundle bundle = new Bundle();
        bundle.putInt("editType", 1);
        bundle.putString("qqAccount", userDetails.qq);
        bundle.putInt("qqStatu", userDetails.qqStatus);
        mFrag0.activity.toNext(PersonEditQQActivity.class, bundle);
    }

    @Override
    public void goEditWeixin() {//编辑微信
        Bundle bundle = new Bundle();
        bundle.putInt("editType", 2);
        bundle.putString("weixinAccount", userDetails.wx);
        bundle.putInt("weixinStatu", userDetails.wxStatus);
        mFrag0.activity.toNext(PersonEditQQActivity.class, bundle);
    }

    /**
     * Does nothing without cached user details; otherwise loads the avatar and fills each label
     * whose cached value is present, leaving the others as they were, except the qq and weixin
     * labels, which are cleared when blank.
     */
    public void initDate() {
        if (getUserDetails() == null)
            return;
        ImageLoader.getInstance().displayImage(userDetails.photoUrl, mFrag0.icon);
        // id, nickName and sex are assigned only here, so the values sent at click time come from
        // the last initDate run.
        if (userDetails.id != null)//用户ID
            id = userDetails.id + "";
        if (!StringUtils.isBlank(userDetails.nickName)) {//昵称
            nickName = userDetails.nickName;
            mFrag0.nickname.setText(userDetails.nickName);
        }
        if (userDetails.sex != null) {//性别
            sex = userDetails.sex + "";
            // The sex label comes from KVConvUtils, which turns the numeric sex string into its
            // output value.
            mFrag0.sexText.setText(KVConvUtils.getSex(userDetails.sex + "", KVConvUtils.OUTPUTTYPE.OUTPUTVALUE));
        }
        if (!StringUtils.isBlank(userDetails.birthday)) {//出生年月
            mFrag0.birthdayText.setText(userDetails.birthday);
        }
        // Needs both province and city; a null or empty address string leaves the label unchanged.
        if (userDetails.city != null && userDetails.province != null) {//所在省市
            String address = StringUtils.getAddress("" + userDetails.province, "" + userDetails.city);
            if (address != null && !"".equals(address))
                mFrag0.addressText.setText(address);
        }
        if (userDetails.star != null) {
            // Star, blood, education and profession are cached as numbers and turned back into
            // names by looking up the enum value in the config database; no match leaves the label
            // unchanged.
            final ConfigItem item = DBManage.getInstance(mFrag0.activity).getmConfigItenDB().getValueByValue("star", "" + userDetails.star);
            if (item != null) {
                mFrag0.starText.setText(item.getEnumName());
            }
        }

        if (userDetails.blood != null) {
            final ConfigItem item = DBManage.getInstance(mFrag0.activity).getmConfigItenDB().getValueByValue("blood", "" + userDetails.blood);
            if (item != null) {
                mFrag0.bloodText.setText(item.getEnumName() + mFrag0.getResources().getString(R.string.blood_company));
            }
        }
        if (!StringUtils.isBlank(userDetails.height)) {
            mFrag0.heightText.setText(userDetails.height + mFrag0.getResources().getString(R.string.height_company));
        }
        if (!StringUtils.isBlank(userDetails.weight)) {
            mFrag0.weightText.setText(userDetails.weight + mFrag0.getResources().getString(R.string.weight_company));
        }
        // Levels of 0 or below are not shown, and neither are professions of 0 or below.
        if (userDetails.educationLevel != null && userDetails.educationLevel > 0) {
            final ConfigItem item = DBManage.getInstance(mFrag0.activity).getmConfigItenDB().getValueByValue("educationLevel", userDetails.educationLevel + "");
            if (item != null) {
                mFrag0.educationText.setText(item.getEnumName());
            }
        }
        if (userDetails.profession != null && userDetails.profession > 0) {
            final ConfigItem item = DBManage.getInstance(mFrag0.activity).getmConfigItenDB().getValueByValue("profession", userDetails.profession + "");
            if (item != null) {
                mFrag0.professionText.setText(item.getEnumName());
            }
        }
        // Both bounds must be present and non-negative; min 3000 and max 5000 show as "3000-5000"
        // plus income_company.
        if (userDetails.wageMax != null && userDetails.wageMin != null && userDetails.wageMin >= 0 && userDetails.wageMax >= 0)
            mFrag0.incomeText.setText(userDetails.wageMin + "-" + userDetails.wageMax + mFrag0.getResources().getString(R.string.income_company));
        if (!StringUtils.isBlank(userDetails.birthday)) {
            mFrag0.birthdayText.setText(userDetails.birthday);
        }
        if (!StringUtils.isBlank(userDetails.qq)) {
            mFrag0.qqText.setText(userDetails.qq);
        } else {
            mFrag0.qqText.setText("");
        }
        if (!StringUtils.isBlank(userDetails.wx)) {
            mFrag0.weixinText.setText(userDetails.wx);
        } else {
            mFrag0.weixinText.setText("");
        }
        // A status of 0 leaves the status label untouched; with a blank qq, status 2 is rewritten
        // to 1 on the cached object before the label is picked, so it shows isOpen, while any
        // other non-1 status shows notOpen.
        if (userDetails.qqStatus != 0) {
            if (StringUtils.isBlank(userDetails.qq) && userDetails.qqStatus == 2)
                userDetails.qqStatus = 1;
            if (userDetails.qqStatus == 1) {
                mFrag0.qqStatusText.setText(mFrag0.getResources().getString(R.string.isOpen));
            } else {
                mFrag0.qqStatusText.setText(mFrag0.getResources().getString(R.string.notOpen));
            }
        }
        // Any non-zero wxStatus other than 1 shows notOpen, with no blank-account rewrite.
        if (userDetails.wxStatus != 0) {
            if (userDetails.wxStatus == 1) {
                mFrag0.weixinStatusText.setText(mFrag0.getResources().getString(R.string.isOpen));
            } else {
                mFrag0.weixinStatusText.setText(mFrag0.getResources().getString(R.string.notOpen));
            }
        }

    }

    /**
     * Registers this presenter on every row, so onClick receives the row view and matches its id.
     */
    public void initListener() {
        mFrag0.layoutAvatar.setOnClickListener(this);//修改头像
        mFrag0.layoutNickname.setOnClickListener(this);//修改昵称
        mFrag0.layoutStar.setOnClickListener(this);//编辑星座
        mFrag0.layoutBlood.setOnClickListener(this);//编辑血型
        mFrag0.layoutHeight.setOnClickListener(this);//编辑身高
        mFrag0.layoutEducation.setOnClickListener(this);//编辑文化程度
        mFrag0.layoutProfession.setOnClickListener(this);//编辑职业
        mFrag0.layoutIncome.setOnClickListener(this);//编辑月收入
        mFrag0.layoutAddress.setOnClickListener(this);//编辑所在省市
        mFrag0.layoutBirthday.setOnClickListener(this);//编辑出生年月
        mFrag0.layoutWeight.setOnClickListener(this);//编辑体重
        mFrag0.layoutQq.setOnClickListener(this);//编辑QQ账号
        mFrag0.layoutWeixin.setOnClickListener(this);//编辑微信号
    }

}
