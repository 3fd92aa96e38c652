/*
 * Keeps one SearchContionEntity as the screen's state. loadConditions fills it from the server,
 * the pickers and the region window change single fields, resetConditions clears it, and search
 * posts every field back before opening SearchResultActivity. Each change is followed by
 * showConditions, which writes every field to its TextView. One OptionsPicker serves every list;
 * choosing records the string array it was opened with, so onOptionsSelect knows which field to
 * set. Lock views over the VIP conditions follow AppSession's privileges 1004 and 1012.
 */
package braberio.renvefen.com.find.presenter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.JProvence;
import com.zennovio.OnOptionsSelectListener;
import com.zennovio.OnProvinceSelectListener;
import com.zennovio.OptionsPicker;
import com.zennovio.ProvencePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.find.ui.activity.SearchConditionActivity;
import braberio.renvefen.com.find.ui.activity.SearchResultActivity;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.SearchContionEntity;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.SearchConditionRsp;

/**
 * The member's search condition, which the server keeps: loaded and shown (the VIP conditions
 * with their locks while the member lacks privilege 1004 or 1012), changed in the search filter's
 * pickers (the first choice of each, "any", clears it), reset, and saved by search, which then
 * opens the results.
 */
public class SearchConditionPresenter extends BaseController implements OnOptionsSelectListener {

    /** The stored values of the age and height choices that name no range. */
    private static final int[][] RANGES = {{R.string.man_age_tip, R.string.man_age_value},
            {R.string.man_age_xtip, R.string.man_age_xvalue}, {R.string.woman_age_xtip, R.string.woman_age_xvalue},
            {R.string.man_height_tip, R.string.man_height_value}, {R.string.man_height_xtip, R.string.man_height_xvalue},
            {R.string.woman_height_tip, R.string.woman_height_value}, {R.string.woman_height_xtip, R.string.woman_height_xvalue}};

    private final SearchConditionActivity activity;
    private final OptionsPicker picker;
    /**
     * Replaced as a whole by the server's answer and by a reset, so no other object should keep a
     * reference to it.
     */
    private SearchContionEntity condition = new SearchContionEntity();
    /** The array of the picker that is open. */
    private int choosing;

    public SearchConditionPresenter(SearchConditionActivity activity) {
        this.activity = activity;
        // Created once and reused for every list; selections from it all arrive at this
        // presenter's onOptionsSelect.
        picker = new OptionsPicker(activity);
        picker.setOnOptionsSelectListener(this);
    }

    private HashMap<String, String> params() {
        // A new map each call, so search can add its fields without touching the map that
        // getCommonMapParams returned.
        return new HashMap<String, String>(PhoneUtils.getCommonMapParams());
    }

    public void loadConditions() {
        // With privilege 1004 the income, room and car locks are GONE; with 1012 the purpose,
        // view-of-love, first-date and love-place locks are GONE; without them they are VISIBLE.
        int rich = AppSession.getInstance().hasPrivilege(1004) ? View.GONE : View.VISIBLE;
        int dating = AppSession.getInstance().hasPrivilege(1012) ? View.GONE : View.VISIBLE;
        for (View lock : new View[]{activity.incomeLock, activity.hasRoomLock, activity.hasCarLock}) {
            lock.setVisibility(rich);
        }
        for (View lock : new View[]{activity.purposeLock, activity.viewOfLoveLock, activity.firstDoLock, activity.loveAddressLock}) {
            lock.setVisibility(dating);
        }
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("search_condition"), 2, params()),
                new JsonResponseCallback<SearchConditionRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(SearchConditionRsp response, int id) {
                        // A failed or bodiless answer keeps the current condition, but the screen
                        // is redrawn in either case.
                        if (response.isSucc() && response.getBody() != null) {
                            condition = response.getBody();
                        }
                        showConditions();
                    }
                });
        // Drawn at once from the current condition, which for a new entity is all no limit, so the
        // screen is filled before the request answers.
        showConditions();
    }

    private void showConditions() {
        show(activity.ageTv, condition.age);
        show(activity.heightTv, condition.height);
        show(activity.incomeTv, condition.wage);
        // city 0 means no region chosen; both ids go to getAddress as strings.
        show(activity.regionTv, condition.city == 0 ? null : StringUtils.getAddress("" + condition.province, "" + condition.city));
        show(activity.marryTv, item(R.array.marriage_status, condition.marriageStatus));
        show(activity.educationTv, item(R.array.school_status, condition.educationLevel));
        show(activity.hasRoomTv, item(R.array.estate, condition.hasRoom));
        show(activity.hasCarTv, item(R.array.car, condition.hasCar));
        show(activity.purposeTv, item(R.array.search_purpose, condition.datingPurpose));
        show(activity.viewOfLoveTv, item(R.array.search_view_of_love, condition.indulged));
        show(activity.firstDoTv, item(R.array.search_first_do, condition.meetPlace));
        show(activity.loveAddressTv, item(R.array.search_love_address, condition.lovePlace));
    }

    private String item(int array, int index) {
        String[] items = activity.getResources().getStringArray(array);
        // Index 0, the first item, maps to null, as an out-of-range index does; for example,
        // marriageStatus 2 shows the array's third item, and 0 shows no limit.
        return index > 0 && index < items.length ? items[index] : null;
    }

    private void show(TextView text, String value) {
        // Null and empty values both show the no-limit text.
        text.setText(StringUtils.isEmpty(value) ? activity.getString(R.string.there_is_no_limit) : value);
    }

    public void resetConditions() {
        // The id survives the reset, so the cleared condition still carries the id the server gave
        // it when it is saved.
        Long id = condition.id;
        condition = new SearchContionEntity();
        condition.id = id;
        showConditions();
    }

    private void choose(View view, int array, int title) {
        // Set before the picker opens; onOptionsSelect compares it with array ids to decide where
        // the chosen index goes.
        choosing = array;
        picker.setOptions(new ArrayList<String>(Arrays.asList(activity.getResources().getStringArray(array))));
        // Single-column lists have no separator; selectIncome is the only method that sets one.
        picker.setSeparator(null);
        picker.getTitleView().setText(title);
        picker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void selectAge(View view) {
        // Gender 2 gets the man lists and any other value the woman lists; onOptionsSelect later
        // uses this array id to decide between age and height.
        choose(view, AppSession.getInstance().getGender() == 2 ? R.array.man_age_range : R.array.woman_age_range, R.string.age);
    }

    public void selectHeight(View view) {
        choose(view, AppSession.getInstance().getGender() == 2 ? R.array.man_height_range : R.array.woman_height_range, R.string.height);
    }

    public void selectMarry(View view) {
        choose(view, R.array.marriage_status, R.string.marriage);
    }

    public void selectEducation(View view) {
        choose(view, R.array.school_status, R.string.school);
    }

    public void selectHasRoom(View view) {
        choose(view, R.array.estate, R.string.estate);
    }

    public void selectHasCar(View view) {
        choose(view, R.array.car, R.string.car);
    }

    public void selectPurpose(View view) {
        choose(view, R.array.search_purpose, R.string.search_purpose_title);
    }

    public void selectViewOfLove(View view) {
        choose(view, R.array.search_view_of_love, R.string.search_view_of_love_title);
    }

    public void selectFirstDo(View view) {
        choose(view, R.array.search_first_do, R.string.search_first_do_title);
    }

    public void selectLoveAddress(View view) {
        choose(view, R.array.search_love_address, R.string.search_love_address_title);
    }

    /** Income is a range of two amounts of the income list, the first below the second. */
    public void selectIncome(View view) {
        // The income array id sends the next selection to the income branch of onOptionsSelect.
        choosing = R.array.income;
        List<String> amounts = new ArrayList<String>();
        // The int amounts become strings, and the picker shows them twice as its from and to
        // columns.
        for (int amount : activity.getResources().getIntArray(R.array.income)) {
            amounts.add("" + amount);
        }
        picker.setOptions(amounts, amounts, false);
        picker.setSeparator(activity.getString(R.string.to));
        picker.getTitleView().setText(R.string.income);
        picker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void selectRegion(View view) {
        // The province list is read from an asset file named by a string resource and parsed with
        // Gson each time the window opens.
        JProvence provinces = GsonHolder.getGson().fromJson(
                StringUtils.FileReadAssetsText(activity.getString(R.string.provence_json)), JProvence.class);
        ProvencePopupWindow window = new ProvencePopupWindow(activity, provinces.getBody());
        window.getTitleView().setText(R.string.activity_person_data_adress);
        window.setOnProvinceSelectListener(new OnProvinceSelectListener() {
            @Override
            public void onOptionsSelect(int cityId, String cityName, int provinceId) {
                // The chosen ids are stored directly and the screen is redrawn, so the region text
                // comes from getAddress.
                condition.city = cityId;
                condition.province = provinceId;
                showConditions();
            }
        });
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3) {
        // Both columns index the same income array. For example, choosing 3000 and 5000 stores
        // wage "3000-5000", while a first amount equal to or above the second only shows
        // income_tip and keeps the old wage.
        if (choosing == R.array.income) {
            int[] amounts = activity.getResources().getIntArray(R.array.income);
            if (amounts[option1] >= amounts[option2]) {
                ToastUtils.showToast(activity, activity.getString(R.string.income_tip));
            } else {
                condition.wage = amounts[option1] + "-" + amounts[option2];
            }
        } else if (choosing == R.array.marriage_status) {
            // These lists store the chosen index itself; index 0 is stored as 0, which item() then
            // shows as no limit.
            condition.marriageStatus = option1;
        } else if (choosing == R.array.school_status) {
            condition.educationLevel = option1;
        } else if (choosing == R.array.estate) {
            condition.hasRoom = option1;
        } else if (choosing == R.array.car) {
            condition.hasCar = option1;
        } else if (choosing == R.array.search_purpose) {
            condition.datingPurpose = option1;
        } else if (choosing == R.array.search_view_of_love) {
            condition.indulged = option1;
        } else if (choosing == R.array.search_first_do) {
            condition.meetPlace = option1;
        } else if (choosing == R.array.search_love_address) {
            condition.lovePlace = option1;
        } else {
            // For age and height the first item clears the field with null; any other item is
            // stored as its text, unless RANGES maps that text to another value.
            String range = option1 == 0 ? null : activity.getResources().getStringArray(choosing)[option1];
            for (int[] pair : RANGES) {
                // Each tip string of RANGES is compared with the chosen text, and a match swaps in
                // its paired value; for example, a choice whose text equals man_age_tip is stored
                // as the man_age_value string.
                if (activity.getString(pair[0]).equals(range)) {
                    range = activity.getString(pair[1]);
                }
            }
            // The two age arrays set age; every other array reaching this branch is taken as a
            // height array.
            if (choosing == R.array.man_age_range || choosing == R.array.woman_age_range) {
                condition.age = range;
            } else {
                condition.height = range;
            }
        }
        // Redraws after every selection, including a rejected income range, which shows the
        // unchanged wage.
        showConditions();
    }

    public void showPrivilegeTip() {
        ToastUtils.showToast(activity, activity.getString(R.string.search_privilege_tip));
    }

    /** Saves the condition on the server (each field under its name), then opens the results. */
    public void search() {
        HashMap<String, String> params = params();
        // Gson turns the condition into a JSON tree, and each of its top-level fields becomes one
        // request parameter under the field's name, with its value as a string.
        for (Map.Entry<String, JsonElement> field : GsonHolder.getGson().toJsonTree(condition).getAsJsonObject().entrySet()) {
            params.put(field.getKey(), field.getValue().getAsString());
        }
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("search_condition_save"), 2, params),
                new JsonResponseCallback<SearchConditionRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(SearchConditionRsp response, int id) {
                        // The results open only after a successful save; otherwise the server's
                        // message is shown and the screen stays.
                        if (response.isSucc()) {
                            activity.startActivity(new Intent(activity, SearchResultActivity.class));
                        } else {
                            ToastUtils.showToast(activity, response.getMsg());
                        }
                    }
                });
    }
}
