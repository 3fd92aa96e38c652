/*
 * Shows the stored nickname and height on the first editor page, lets the user pick a height from
 * a list read from an asset, and sends avatar uploads. A picked height updates the label at once.
 * It is then sent with the user's id, sex and nickname through the misc API, and only a 200 reply
 * writes it into the stored profile. The picker is created on first use and reused after that.
 * Avatar uploads merge the common phone parameters with the caller's parameters, attach the file,
 * and ignore every reply.
 */
package com.renvefen.braberio.presenter;

import android.view.Gravity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.zennovio.OnOptionsSelectListener;
import com.zennovio.OptionsPickerView;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.ui.widget.PersonDatePager1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * First page of the older profile editor. Saves the height and the avatar the same way as the
 * newer editor (PersonDateFrag0PresenterImpl).
 */
public class PersonDatePager1Presenter extends PersonDataPagerPresenter {
    private final PersonDatePager1 pager;
    private final RemoteRequestApi api = new MiscApiImpl();
    private OptionsPickerView picker;

    public PersonDatePager1Presenter(PersonDatePager1 pager) {
        this.pager = pager;
    }

    /**
     * Returns null when no profile is stored. The picker callback uses the result without a check,
     * so a profile must be stored before a height is chosen.
     */
    private static UserDetails details() {
        PersonInfo info = LoginUserInfo.getUserInfo();
        return info == null ? null : info.userinfo;
    }

    @Override
    public void loadData() {
        UserDetails d = details();
        // Also returns when the page's nickname view is not yet bound.
        if (d == null || pager.nickname == null) {
            return;
        }
        pager.nickname.setText(d.nickName);
        if (!StringUtils.isBlank(d.height)) {
            pager.heightText.setText(d.height + pager.getResources().getString(R.string.height_company));
        }
    }

    @Override
    public void chooseHeight(View v) {
        // The picker is created on the first call and kept for later calls.
        if (picker == null) {
            picker = new OptionsPickerView(pager.mContext);
        }
        // The asset name comes from a string resource. The file is read and parsed into a list of
        // strings each time the picker opens.
        String json = StringUtils.FileReadAssetsText(pager.getResources().getString(R.string.user_height_json));
        final ArrayList<String> list = GsonHolder.getGson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        picker.setOptions(list);
        picker.setLabel(null);
        picker.getTitleView().setText(pager.getResources().getString(R.string.activity_person_data_height));
        picker.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        // The listener is replaced each time the picker opens, so it always refers to the list
        // just read.
        picker.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // options1 is an index into the list read above, so index 0 is the first entry in
                // the asset.
                final String height = list.get(options1);
                // The label changes before the request is sent, so a failed save leaves the new
                // value on screen while the stored profile keeps the old one.
                pager.heightText.setText(height + pager.getResources().getString(R.string.height_company));
                UserDetails d = details();
                // The common phone parameters come first. a33 carries the height, and a34, a69 and
                // a52 identify the user.
                RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                params.put("a33", height);
                params.put("a34", d.id + "");
                params.put("a69", d.sex + "");
                params.put("a52", d.nickName);
                api.deleteParams(params, new BaseLoadedListener() {
                    @Override
                    public void onSuccess(AsyncBean asyncBean, Object o) {
                        // A null reply is ignored.
                        if (o == null) {
                            return;
                        }
                        Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(),
                                new TypeToken<Result<UserDetails>>() {
                                }.getType());
                        if (result.code == 200) {
                            PersonInfo info = LoginUserInfo.getUserInfo();
                            // CompletionCounts.nameCount grows only when the stored height was
                            // blank, so saving a height a second time is not counted again.
                            if (StringUtils.isBlank(info.userinfo.height)) {
                                CompletionCounts.nameCount++;
                            }
                            info.userinfo.height = height;
                            LoginUserInfo.setUserInfo(info);
                        } else if (!StringUtils.isBlank(result.msg)) {
                            // A reply other than 200 shows the server message when there is one.
                            pager.mContext.showToast(result.msg);
                        }
                    }

                    @Override
                    public void onException(AsyncBean asyncBean, int i, String s) {
                    }

                    @Override
                    public void onError(AsyncBean asyncBean, int i, String s) {
                    }
                });
            }
        });
    }

    /** Sends the cropped avatar under fileKey with params and the common phone parameters. */
    @Override
    public void uploadAvatar(HashMap<String, String> params, String fileKey, File file) {
        Map<String, String> all = PhoneUtils.getCommonMapParams();
        // The caller's entries are added after the common ones, so on a shared key the caller's
        // value is the one kept.
        all.putAll(params);
        RequestParams rp = RequestParamsHelper.toRequestParams(all, new RequestParams());
        try {
            rp.put(fileKey, file);
        } catch (FileNotFoundException e) {
            // If the file is missing, the upload stops here without a request or any message.
            return;
        }
        // All three callbacks are empty, so the result never reaches the page.
        api.postParams(rp, new BaseLoadedListener() {
            @Override
            public void onSuccess(AsyncBean asyncBean, Object o) {
            }

            @Override
            public void onException(AsyncBean asyncBean, int i, String s) {
            }

            @Override
            public void onError(AsyncBean asyncBean, int i, String s) {
            }
        });
    }
}
