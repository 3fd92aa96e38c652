/*
 * Fills each row of the second editor page by mapping the stored coded value to its name through
 * the local settings table. Each select method calls choose with the row's table type, request
 * key, label and title, and choose opens one shared picker on that row's list. After a 200 reply,
 * store uses the same key to write the saved value back into the stored profile. The loveType row
 * uses a type that depends on the user's sex. The email is edited in a separate activity.
 */
package com.renvefen.braberio.presenter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.ui.activity.PersonEditEmailActivity;
import com.renvefen.braberio.ui.widget.PersonDatePager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Second page of the older profile editor: each row picks a value from the settings lists and
 * saves it at once, the same way as the newer editor (PersonDateFrag1PresenterImpl).
 */
public class PersonDatePager2Presenter extends PersonDataPresenter {
    private final PersonDatePager2 pager;
    /**
     * One picker serves every row. It is created with the page, and choose closes it first if it
     * is open.
     */
    private final OptionsPickerView picker;
    private final RemoteRequestApi api = new MiscApiImpl();

    public PersonDatePager2Presenter(PersonDatePager2 pager) {
        this.pager = pager;
        picker = new OptionsPickerView(pager.mContext);
    }

    private static UserDetails details() {
        PersonInfo info = LoginUserInfo.getUserInfo();
        return info == null ? null : info.userinfo;
    }

    private void show(TextView label, String type, Object value) {
        if (value == null) {
            return;
        }
        // The stored value is turned into text for the lookup, so 1 becomes "1". A null value or
        // an unknown code leaves the label as it is.
        ConfigItem item = DBManage.getInstance(pager.mContext).getmConfigItenDB().getValueByValue(type, value + "");
        if (item != null) {
            label.setText(item.getEnumName());
        }
    }

    private String loveTypes() {
        // Sex 2 gives "loveType-2". A profile must be stored, because details() is used without a
        // null check.
        return "loveType-" + details().sex;
    }

    @Override
    public void loadData() {
        UserDetails d = details();
        if (d == null) {
            return;
        }
        show(pager.isMarriageName, "marriageStatus", d.marriageStatus);
        show(pager.isHomeName, "hasRoom", d.hasRoom);
        show(pager.isCarNameTv, "hasCar", d.hasCar);
        show(pager.PartsSelect, "charmPart", d.charmPart);
        show(pager.isLoveSelect, "hasLoveOther", d.hasLoveOther);
        show(pager.sexTypeSelect, loveTypes(), d.loveType);
        show(pager.sexSelect, "marrySex", d.marrySex);
        show(pager.isParentsSelect, "liveTogether", d.liveTogether);
        show(pager.isChildSelect, "hasChild", d.hasChild);
        show(pager.purpose, "purpose", d.purpose);
        if (!StringUtils.isBlank(d.email)) {
            // The email is shown only when it is not blank.
            pager.email.setText(d.email);
        }
    }

    /** Opens the picker on the settings list of type and saves the chosen value under key. */
    private void choose(View v, String type, final String key, final TextView label, int title) {
        // Closing the picker first lets a tap on another row reopen it with that row's list.
        if (picker.isShowing()) {
            picker.dismiss();
        }
        // Names are added in table order, so the index the picker returns points straight back to
        // the matching entry of list.
        final List<ConfigItem> list = DBManage.getInstance(pager.mContext).getmConfigItenDB().getValueParent(type);
        ArrayList<String> names = new ArrayList<String>();
        for (ConfigItem item : list) {
            names.add(item.getEnumName());
        }
        picker.setOptions(names);
        picker.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 0);
        picker.getTitleView().setText(pager.getResources().getString(title));
        picker.setLabel("");
        // With an empty list, choose stops after showing the picker, before attaching a listener.
        if (list == null || list.isEmpty()) {
            return;
        }
        picker.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                final ConfigItem item = list.get(options1);
                // An entry without a value is ignored: nothing is shown and nothing is sent.
                if (item == null || StringUtils.isBlank(item.getEnumValue())) {
                    return;
                }
                // The old text is read before the label changes, so the counter can tell a first
                // fill from a change.
                final boolean wasEmpty = StringUtils.isBlank(label.getText().toString());
                label.setText(item.getEnumName());
                UserDetails d = details();
                RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
                // The row's key carries the chosen code, and a34, a69 and a52 identify the user.
                params.put(key, item.getEnumValue());
                params.put("a34", d.id + "");
                params.put("a69", d.sex + "");
                params.put("a52", d.nickName);
                api.deleteParams(params, new BaseLoadedListener() {
                    @Override
                    public void onSuccess(AsyncBean asyncBean, Object o) {
                        if (o == null) {
                            return;
                        }
                        Result<UserDetails> result = GsonHolder.getGson().fromJson(o.toString(),
                                new TypeToken<Result<UserDetails>>() {
                                }.getType());
                        // Only a 200 reply writes into the stored profile. The label already shows
                        // the choice either way.
                        if (result.code == 200) {
                            PersonInfo info = LoginUserInfo.getUserInfo();
                            store(info.userinfo, key, item.getEnumValue());
                            LoginUserInfo.setUserInfo(info);
                            if (wasEmpty) {
                                // CompletionCounts.ageCount grows once for each row that was blank
                                // when its value was picked.
                                CompletionCounts.ageCount++;
                            }
                        } else if (!StringUtils.isBlank(result.msg)) {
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

    /**
     * Maps a request key back to its profile field. Integer fields parse the code, so a code that
     * is not numeric throws NumberFormatException; a8 and a45 are kept as text. Among the keys the
     * select methods pass, only a145 is not listed, and it goes to purpose through the default
     * branch.
     */
    private static void store(UserDetails d, String key, String value) {
        switch (key) {
            case "a46": d.marriageStatus = Integer.parseInt(value); break;
            case "a32": d.hasRoom = Integer.parseInt(value); break;
            case "a29": d.hasCar = Integer.parseInt(value); break;
            case "a8": d.charmPart = value; break;
            case "a31": d.hasLoveOther = Integer.parseInt(value); break;
            case "a45": d.loveType = value; break;
            case "a47": d.marrySex = Integer.parseInt(value); break;
            case "a39": d.liveTogether = Integer.parseInt(value); break;
            case "a30": d.hasChild = Integer.parseInt(value); break;
            default: d.purpose = value; break;
        }
    }

    @Override
    public void selectSex(View v) {
        choose(v, "marrySex", "a47", pager.sexSelect, R.string.activity_person_data_sex);
    }

    @Override
    public void selectSexType(View v) {
        // The type follows the stored sex, the same type that loadData used for the lookup.
        choose(v, loveTypes(), "a45", pager.sexTypeSelect, R.string.activity_person_data_sexType);
    }

    @Override
    public void selectMarriage(View v) {
        choose(v, "marriageStatus", "a46", pager.isMarriageName, R.string.activity_person_data_isMarriage);
    }

    @Override
    public void selectHome(View v) {
        choose(v, "hasRoom", "a32", pager.isHomeName, R.string.activity_person_data_isHome);
    }

    @Override
    public void selectCar(View v) {
        choose(v, "hasCar", "a29", pager.isCarNameTv, R.string.activity_person_data_isCar);
    }

    @Override
    public void selectParts(View v) {
        choose(v, "charmPart", "a8", pager.PartsSelect, R.string.activity_person_data_Parts);
    }

    @Override
    public void selectLove(View v) {
        choose(v, "hasLoveOther", "a31", pager.isLoveSelect, R.string.activity_person_data_isLove);
    }

    @Override
    public void selectParents(View v) {
        choose(v, "liveTogether", "a39", pager.isParentsSelect, R.string.activity_person_data_isParents);
    }

    @Override
    public void selectChild(View v) {
        choose(v, "hasChild", "a30", pager.isChildSelect, R.string.activity_person_data_isChild);
    }

    @Override
    public void selectPurpose(View v) {
        // a145 has no case of its own in store and is handled by the default branch.
        choose(v, "purpose", "a145", pager.purpose, R.string.activity_person_data_point);
    }

    @Override
    public void editEmail() {
        pager.mContext.openActivity(PersonEditEmailActivity.class);
    }
}
