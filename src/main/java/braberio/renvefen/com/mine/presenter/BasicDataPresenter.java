/*
 * Loads the member's profile, fills nine rows of the basic-data screen with display strings plus a
 * filled count, and edits one field at a time. loadBasicData asks MiscApiImpl for the data, and
 * onSuccess parses it into Result<UserDetails>. Each edit method opens a RowPicker, turns the
 * choice into request parameters and hands them to ProfileSave with this presenter as listener.
 * onSaved then redraws the rows from the returned details, so the screen shows what the server
 * stored rather than the picked value. Load errors and exceptions change nothing on screen.
 */
package braberio.renvefen.com.mine.presenter;

import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.zennovio.OnProvinceSelectListener;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.ProfileSave;
import braberio.renvefen.com.mine.controller.RowPicker;
import braberio.renvefen.com.mine.ui.activity.MineBasicDateActivity;

/**
 * The member's basic profile (age, place, height, weight, education, job, income, car, home) as
 * the server keeps it; each row opens its picker and saves its field on its own, as the program's
 * profile editor does.
 */
public class BasicDataPresenter implements BaseLoadedListener, ProfileSave.Listener {

    /**
     * Must match the length of both arrays built in show, because they are indexed together.
     */
    private static final int ROWS = 9;

    private final MineBasicDateActivity activity;

    public BasicDataPresenter(MineBasicDateActivity activity) {
        this.activity = activity;
    }

    public void loadBasicData() {
        new MiscApiImpl().loadAll(this);
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        // The raw response text is parsed here; only a 200 code with a body updates the screen.
        Result<UserDetails> result = GsonHolder.getGson().fromJson(obj.toString(),
                new TypeToken<Result<UserDetails>>() {}.getType());
        if (result != null && result.code == 200 && result.body != null) {
            show(result.body);
        }
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onSaved(UserDetails details) {
        if (details != null) {
            show(details);
        }
    }

    private void show(UserDetails details) {
        // Order matters: entry i is drawn into texts[i], and a null or blank entry counts as not
        // filled. Income counts as filled only when wageMin is set and non-zero; wageMin 5000 with
        // wageMax 8000 gives 5000-8000 followed by the income unit.
        String[] values = {
                details.age == null ? null : details.age + activity.getString(R.string.age_company),
                RowPicker.address(details.province, details.city),
                StringUtils.isBlank(details.height) ? null : details.height + activity.getString(R.string.height_company),
                StringUtils.isBlank(details.weight) ? null : details.weight + "kg",
                RowPicker.configName(activity, "educationLevel", details.educationLevel),
                RowPicker.configName(activity, "profession", details.profession),
                details.wageMin == null || details.wageMin == 0 ? null
                        : details.wageMin + "-" + details.wageMax + activity.getString(R.string.income_company),
                RowPicker.configName(activity, "hasCar", details.hasCar),
                RowPicker.configName(activity, "hasRoom", details.hasRoom)};
        TextView[] texts = {activity.ageTv, activity.addressTv, activity.heightTv, activity.weightTv,
                activity.educationTv, activity.professionalTv, activity.incomeTv, activity.hasCarTv, activity.hasRoomTv};
        // Example: with only age and height set, filled is 2, formatted with 9 into the
        // basic_date_num text.
        int filled = 0;
        for (int i = 0; i < ROWS; i++) {
            texts[i].setText(StringUtils.isBlank(values[i]) ? activity.getString(R.string.not_write) : values[i]);
            filled += StringUtils.isBlank(values[i]) ? 0 : 1;
        }
        activity.basicDateNumTv.setText(activity.getString(R.string.basic_date_num, filled, ROWS));
        // Sex 1 shows the man text and any other positive value shows the woman text; null or 0
        // leaves the label as it was.
        if (details.sex != null && details.sex > 0) {
            activity.basicDateSexTv.setText(activity.getString(details.sex == 1 ? R.string.man : R.string.woman));
        }
    }

    /**
     * ProfileSave.params supplies the base request parameters; one field is added and saved on its
     * own.
     */
    private void save(String key, String value) {
        RequestParams params = ProfileSave.params();
        params.put(key, value);
        ProfileSave.save(activity, params, this);
    }

    /** A list of the asset (or given) values; the choice is saved under key. */
    private void pickValue(View row, int title, final List<String> items, String selected, final String key) {
        // The chosen string itself is saved, not its index.
        RowPicker.pick(row, activity.getString(title), items, selected, new RowPicker.Choice() {
            @Override
            public void onChosen(int index) {
                save(key, items.get(index));
            }
        });
    }

    /** A settings list; the chosen entry's value is saved under key. */
    private void pickConfig(View row, int title, String parent, final String key) {
        final List<ConfigItem> items = RowPicker.config(activity, parent);
        // The names are shown with no preselection, and the chosen entry's enum value is saved,
        // not its name.
        RowPicker.pick(row, activity.getString(title), RowPicker.names(items), null, new RowPicker.Choice() {
            @Override
            public void onChosen(int index) {
                save(key, items.get(index).getEnumValue());
            }
        });
    }

    public void editAge(View v) {
        ArrayList<String> ages = new ArrayList<String>();
        // Builds 53 choices, from 18 to 70 inclusive; picking 25 saves the string 25 under a1.
        for (int age = 18; age <= 70; age++) {
            ages.add(age + "");
        }
        pickValue(v, R.string.search_age_txt, ages, activity.getString(R.string.age_default), "a1");
    }

    public void editAddress(View v) {
        RowPicker.pickRegion(v, new OnProvinceSelectListener() {
            @Override
            public void onOptionsSelect(int cityId, String cityName, int provinceId) {
                // City and province go in one request, so the pair is saved together.
                RequestParams params = ProfileSave.params();
                params.put("a9", cityId + "");
                params.put("a67", provinceId + "");
                ProfileSave.save(activity, params, BasicDataPresenter.this);
            }
        });
    }

    public void editHeight(View v) {
        pickValue(v, R.string.activity_person_data_height, RowPicker.assetList(activity, R.string.user_height_json),
                activity.getString(R.string.boy_height_default), "a33");
    }

    public void editWeight(View v) {
        pickValue(v, R.string.activity_person_data_weight, RowPicker.assetList(activity, R.string.user_weight_json),
                null, "a88");
    }

    public void editEducation(View v) {
        pickConfig(v, R.string.activity_person_data_education, "educationLevel", "a19");
    }

    public void editProfession(View v) {
        pickConfig(v, R.string.activity_person_data_professional, "profession", "a62");
    }

    public void editIncome(View v) {
        final List<String> incomes = RowPicker.assetList(activity, R.string.income_json);
        RowPicker.pickRange(v, activity.getString(R.string.activity_person_data_income), incomes,
                activity.getString(R.string.min_income_default), activity.getString(R.string.max_income_default),
                new RowPicker.Range() {
                    @Override
                    public void onChosen(int from, int to) {
                        // The entries must be integer strings, or parseInt throws. A range whose
                        // minimum is not below its maximum, such as 8000 to 5000 or 5000 to 5000,
                        // is refused with a toast, and nothing is saved.
                        if (Integer.parseInt(incomes.get(from)) >= Integer.parseInt(incomes.get(to))) {
                            ToastUtils.showToast(activity, activity.getString(R.string.income_err));
                            return;
                        }
                        RequestParams params = ProfileSave.params();
                        params.put("a87", incomes.get(from));
                        params.put("a86", incomes.get(to));
                        ProfileSave.save(activity, params, BasicDataPresenter.this);
                    }
                });
    }

    public void editHasCar(View v) {
        pickConfig(v, R.string.activity_person_data_isCar, "hasCar", "a29");
    }

    public void editHasRoom(View v) {
        pickConfig(v, R.string.activity_person_data_isHome, "hasRoom", "a32");
    }
}
