/*
 * Runs the partner-condition screen. init wires five rows to onClick and sends the request whose
 * answer, read in onSuccess, fills the rows from the conditions the server keeps. A tap opens a
 * picker for its row, and each choice is saved at once through updateParams: the common profile
 * fields from ProfileSave.params() plus the one changed key. The row's text changes only when the
 * inner Saved listener sees code 200. The ranges table maps the open-ended age and height texts to
 * ranges on the way out, and back to the same texts on the way in.
 */
package braberio.renvefen.com.mine.controller;

import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.zennovio.OnProvinceSelectListener;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.ChooseFriendsConditionActivity;

/**
 * The partner conditions (age, height, education, income, region) that the server keeps for the
 * member, each row saved on its own when picked, as the program's condition editor does. The
 * open-ended age and height choices ("Over 45") go to the server as ranges ("45-65").
 */
public class ConditionController implements View.OnClickListener, BaseLoadedListener {

    private final ChooseFriendsConditionActivity activity;
    private final RemoteRequestApi requests = new MiscApiImpl();
    /** Each open-ended choice's text and the range it stands for. */
    private final String[][] ranges;

    public ConditionController(ChooseFriendsConditionActivity activity) {
        this.activity = activity;
        // The first column is compared with the picked text, the second with the range the server
        // holds. Every range string here appears once, so the reverse lookup in label finds one
        // text per range.
        ranges = new String[][]{
                {activity.getString(R.string.min_age_default), "18-20"},
                {activity.getString(R.string.girl_max_age_default), "40-65"},
                {activity.getString(R.string.boy_max_age_default), "45-65"},
                {activity.getString(R.string.boy_min_height_default), "130-170"},
                {activity.getString(R.string.girl_min_height_default), "130-155"},
                {activity.getString(R.string.boy_max_height_default), "185-220"},
                {activity.getString(R.string.girl_max_height_default), "170-220"}};
    }

    public void init() {
        activity.ageLayout.setOnClickListener(this);
        activity.heightLayout.setOnClickListener(this);
        activity.educationLayout.setOnClickListener(this);
        activity.profitLayout.setOnClickListener(this);
        activity.regionLayout.setOnClickListener(this);
        // This request's answer comes to this controller's onSuccess, which reads it as the stored
        // conditions, so the rows fill in after init.
        requests.deleteAll(this);
    }

    /** 1 a man, who looks for a woman, else a woman. */
    private boolean isMan() {
        // Integer.valueOf(1).equals keeps a null sex from throwing. A missing profile or any sex
        // other than 1 counts as a woman, who gets the men's age and height lists.
        return ProfileSave.details() != null && Integer.valueOf(1).equals(ProfileSave.details().sex);
    }

    @Override
    public void onClick(View v) {
        if (v == activity.ageLayout) {
            // A man picks from the women's lists and a woman from the men's; the age range goes
            // under a1.
            pickRange(v, activity.ageText, R.string.search_age_txt, isMan() ? R.string.girl_age_json : R.string.boy_age_json,
                    "a1", R.string.age_company);
        } else if (v == activity.heightLayout) {
            pickRange(v, activity.heightText, R.string.search_hight_txt,
                    isMan() ? R.string.girl_height_json : R.string.boy_height_json, "a33", R.string.height_company);
        } else if (v == activity.educationLayout) {
            // Education choices come from the educationLevel config items: the name is shown, and
            // the enum value is saved under a19.
            final List<ConfigItem> items = RowPicker.config(activity, "educationLevel");
            RowPicker.pick(v, activity.getString(R.string.search_education_bg_txt), RowPicker.names(items),
                    activity.getString(R.string.education_default), new RowPicker.Choice() {
                        @Override
                        public void onChosen(int index) {
                            save("a19", items.get(index).getEnumValue(), activity.educationText, items.get(index).getEnumName());
                        }
                    });
        } else if (v == activity.profitLayout) {
            final List<String> incomes = RowPicker.assetList(activity, R.string.income_json);
            RowPicker.pickRange(v, activity.getString(R.string.activity_person_data_income), incomes,
                    activity.getString(R.string.min_income_default), activity.getString(R.string.max_income_default),
                    new RowPicker.Range() {
                        @Override
                        public void onChosen(int from, int to) {
                            // The lower income must be strictly below the upper one, compared as
                            // numbers. For example, 3000 and 5000 give 3000-5000, while 5000 and
                            // 5000 are refused with a toast and nothing is sent.
                            if (Integer.parseInt(incomes.get(from)) >= Integer.parseInt(incomes.get(to))) {
                                ToastUtils.showToast(activity, activity.getString(R.string.income_err));
                                return;
                            }
                            String wage = incomes.get(from) + "-" + incomes.get(to);
                            save("a85", wage, activity.profitText, wage + activity.getString(R.string.income_company));
                        }
                    });
        } else if (v == activity.regionLayout) {
            RowPicker.pickRegion(v, new OnProvinceSelectListener() {
                @Override
                public void onOptionsSelect(int cityId, String cityName, int provinceId) {
                    // The region saves two keys in one request, the city id under a9 and the
                    // province id under a67, and the row shows the city's name.
                    RequestParams params = ProfileSave.params();
                    params.put("a9", cityId + "");
                    params.put("a67", provinceId + "");
                    requests.updateParams(params, new Saved(activity.regionText, cityName));
                }
            });
        }
    }

    /** A list of ranges ("21-25") from the asset; the choice goes to the server under key. */
    private void pickRange(View row, final TextView text, int title, int asset, final String key, final int unit) {
        // The asset's list serves both as the shown choices and as the source of the value sent.
        final List<String> items = RowPicker.assetList(activity, asset);
        RowPicker.pick(row, activity.getString(title), items, null, new RowPicker.Choice() {
            @Override
            public void onChosen(int index) {
                // For example, the boy_max_age_default text is sent as 45-65 and shows again as
                // that text, while 21-25 is sent as is and shows as 21-25 plus the age unit.
                String value = toRange(items.get(index));
                save(key, value, text, label(value, unit));
            }
        });
    }

    /**
     * Maps an open-ended choice text to its range by the first column; any other choice is already
     * a range and is returned unchanged.
     */
    private String toRange(String choice) {
        for (String[] range : ranges) {
            if (range[0].equals(choice)) {
                return range[1];
            }
        }
        return choice;
    }

    /**
     * The reverse of toRange, used for display. A known range shows as its open-ended text, and
     * any other value gets the unit appended. onSuccess uses it too, so stored values show as they
     * were picked.
     */
    private String label(String value, int unit) {
        for (String[] range : ranges) {
            if (range[1].equals(value)) {
                return range[0];
            }
        }
        return value + activity.getString(unit);
    }

    /**
     * The label is shown only by Saved after the server accepts, so until then the row keeps its
     * old text.
     */
    private void save(String key, String value, TextView text, String label) {
        RequestParams params = ProfileSave.params();
        params.put(key, value);
        requests.updateParams(params, new Saved(text, label));
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        Result<ChooseConditionEntity> result = GsonHolder.getGson().fromJson(obj.toString(),
                new TypeToken<Result<ChooseConditionEntity>>() {}.getType());
        // An unreadable, failed or empty answer leaves every row as it was.
        if (result == null || result.code != 200 || result.body == null) {
            return;
        }
        ChooseConditionEntity condition = result.body;
        // Each row is filled only when its field is present, so blank fields keep that row's
        // current text.
        if (!StringUtils.isBlank(condition.age)) {
            activity.ageText.setText(label(condition.age, R.string.age_company));
        }
        if (!StringUtils.isBlank(condition.height)) {
            activity.heightText.setText(label(condition.height, R.string.height_company));
        }
        // When configName gives null, the education row keeps its text.
        String education = RowPicker.configName(activity, "educationLevel", condition.educationLevel);
        if (education != null) {
            activity.educationText.setText(education);
        }
        if (!StringUtils.isBlank(condition.wage)) {
            activity.profitText.setText(condition.wage + activity.getString(R.string.income_company));
        }
        // The region needs both ids, which are parsed as numbers before the address is looked up.
        if (!StringUtils.isBlank(condition.province) && !StringUtils.isBlank(condition.city)) {
            String region = RowPicker.address(Integer.valueOf(condition.province), Integer.valueOf(condition.city));
            if (!StringUtils.isBlank(region)) {
                activity.regionText.setText(region);
            }
        }
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }

    /** Shows the saved choice once the server keeps it, else the server's reason. */
    private class Saved implements BaseLoadedListener {
        private final TextView text;
        private final String label;

        Saved(TextView text, String label) {
            this.text = text;
            this.label = label;
        }

        @Override
        public void onSuccess(AsyncBean callBean, Object obj) {
            Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), new TypeToken<Result<?>>() {}.getType());
            // A 200 shows the label. Another code shows the server's message when it has one. A
            // network error or exception shows the generic alter_err message.
            if (result != null && result.code == 200) {
                text.setText(label);
            } else if (result != null && !StringUtils.isBlank(result.msg)) {
                ToastUtils.showToast(activity, result.msg);
            }
        }

        @Override
        public void onError(AsyncBean callBean, int errorCode, String msg) {
            ToastUtils.showToast(activity, activity.getString(R.string.alter_err));
        }

        @Override
        public void onException(AsyncBean callBean, int errorCode, String msg) {
            ToastUtils.showToast(activity, activity.getString(R.string.alter_err));
        }
    }
}
