/*
 * Keeps one SearchCondition that the pickers fill and that show() renders into the fragment's row
 * texts after every pick, event or reset. Most rows go through pick, which stores the chosen row
 * index as a string code and null for row 0; income stores the chosen amount itself, and region
 * stores the place id as the city code while keeping the place's name in a separate field for
 * display. Age and height lists depend on the signed-in member's sex, read both when picking and
 * when showing. Search only posts the conditions; nothing here runs a query.
 */
package com.renvefen.braberio.presenter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.braberio.chat.event.SearchEvent;
import com.renvefen.braberio.chat.event.SearchEvent2;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.ui.fragment.TabFragment2;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.JProvence;
import com.zennovio.OnOptionsSelectListener;
import com.zennovio.OnProvinceSelectListener;
import com.zennovio.OptionsPicker;
import com.zennovio.ProvencePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The older search conditions: each row opens a picker over the same lists as the newer filter
 * screen and shows the choice; search hands the conditions to the result list (TabFragment6)
 * as a SearchEvent. A choice keeps its row number as its code, the first row ("any") none.
 */
public class SearchPresenterImpl2 {

    private final TabFragment2 fragment;
    /**
     * Replaced wholesale by handleEvent and reset; the pickers write into whichever object is
     * current when the choice is made.
     */
    private SearchCondition condition = new SearchCondition();

    public SearchPresenterImpl2(TabFragment2 fragment) {
        this.fragment = fragment;
    }

    public void init() {
        show();
    }

    public void handleEvent(SearchEvent2 event) {
        condition = event.getCondition();
        show();
    }

    public void reset() {
        condition = new SearchCondition();
        show();
    }

    public void search() {
        // Posts the current conditions on the default EventBus wrapped in a SearchEvent, the type
        // that SearchPresenterImpl.handleEvent takes.
        EventBus.getDefault().post(new SearchEvent(condition));
    }

    public void selectAge(View v) {
        // The list is chosen by the member's sex at tap time; show chooses again on every redraw,
        // so both use the same list while the sex stays the same.
        pick(v, isMan() ? R.array.man_age_range : R.array.woman_age_range, new Choice() {
            void set(String code) {
                condition.age = code;
            }
        });
    }

    public void selectHeight(View v) {
        pick(v, isMan() ? R.array.man_height_range : R.array.woman_height_range, new Choice() {
            void set(String code) {
                condition.height = code;
            }
        });
    }

    public void selectMarriageStatus(View v) {
        pick(v, R.array.marriage_status, new Choice() {
            void set(String code) {
                condition.marriageStatus = code;
            }
        });
    }

    public void selectEducation(View v) {
        pick(v, R.array.school_status, new Choice() {
            void set(String code) {
                condition.educationLevel = code;
            }
        });
    }

    public void selectHousing(View v) {
        pick(v, R.array.estate, new Choice() {
            void set(String code) {
                condition.hasRoom = code;
            }
        });
    }

    public void selectBuyCars(View v) {
        pick(v, R.array.car, new Choice() {
            void set(String code) {
                condition.hasCar = code;
            }
        });
    }

    /** The income list holds amounts: the amount chosen is the lowest wage searched for. */
    public void selectMonthlyProfit(View v) {
        // Unlike the other rows, the integer array is turned into strings for the picker, and the
        // chosen string itself is kept rather than its row number.
        final List<String> amounts = new ArrayList<String>();
        for (int amount : fragment.getResources().getIntArray(R.array.income)) {
            amounts.add(String.valueOf(amount));
        }
        OptionsPicker picker = new OptionsPicker(fragment.getActivity());
        picker.setOptions(amounts);
        picker.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Picking the third row, for example, stores amounts.get(2), the third number of
                // the income array, as the wage text.
                condition.wage = amounts.get(option1);
                show();
            }
        });
        picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    public void selectRegion(View v) {
        // The place tree is read from an asset whose file name is held in a string resource, and
        // parsed anew on each tap.
        String provenceData = StringUtils.FileReadAssetsText(fragment.getString(R.string.provence_json));
        JProvence provence = GsonHolder.getGson().fromJson(provenceData, JProvence.class);
        ProvencePopupWindow picker = new ProvencePopupWindow(fragment.getActivity(), provence.getBody());
        picker.setOnProvinceSelectListener(new OnProvinceSelectListener() {
            @Override
            public void onOptionsSelect(int option1, String option2, int data_id) {
                // The id becomes the city code and the name is kept in region, since show cannot
                // turn a code back into a name.
                condition.city = String.valueOf(data_id);
                region = option2;
                show();
            }
        });
        picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /** The name of the place chosen, which the conditions hold only as codes. */
    private String region;

    private abstract class Choice {
        abstract void set(String code);
    }

    /**
     * Shared picker for the rows whose codes are row numbers: the chosen index goes to choice.set
     * and then all rows are redrawn.
     */
    private void pick(View v, int arrayId, final Choice choice) {
        OptionsPicker picker = new OptionsPicker(fragment.getActivity());
        picker.setOptions(new ArrayList<String>(Arrays.asList(fragment.getResources().getStringArray(arrayId))));
        picker.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // Row 0 clears the condition to null; row 3, for example, stores "3", which show
                // later parses back to rows[3].
                choice.set(option1 == 0 ? null : String.valueOf(option1));
                show();
            }
        });
        picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /** As on the newer filter screen: a member of sex 2 searches among men. */
    private boolean isMan() {
        PersonInfo me = LoginUserInfo.getUserInfo();
        // Each step guards a null, so a missing member, profile or sex counts as not 2 and gets
        // the woman lists.
        return me != null && me.userinfo != null && me.userinfo.sex != null && me.userinfo.sex == 2;
    }

    /** Shows each condition as its row's text; a row with no condition shows "any". */
    private void show() {
        String[] ages = fragment.getResources().getStringArray(isMan() ? R.array.man_age_range : R.array.woman_age_range);
        String[] heights = fragment.getResources().getStringArray(isMan() ? R.array.man_height_range : R.array.woman_height_range);
        show(fragment.getAgeText(), ages, condition.age);
        show(fragment.getHeightText(), heights, condition.height);
        show(fragment.getMarriageText(), fragment.getResources().getStringArray(R.array.marriage_status), condition.marriageStatus);
        show(fragment.getEducationText(), fragment.getResources().getStringArray(R.array.school_status), condition.educationLevel);
        show(fragment.getHousingText(), fragment.getResources().getStringArray(R.array.estate), condition.hasRoom);
        show(fragment.getBuyCarsText(), fragment.getResources().getStringArray(R.array.car), condition.hasCar);
        // The wage holds the amount itself, so it is shown as is; with none, ages[0], the age
        // list's "any" row, shows.
        fragment.getMonthlyProfitText().setText(condition.wage != null ? condition.wage : ages[0]);
        // The name shows only while both a city code and a name are set: after reset, or after an
        // event that brings a city code with no name picked here, the row shows the age list's
        // first row.
        fragment.getRegionText().setText(condition.city != null && region != null ? region : ages[0]);
    }

    private static void show(TextView text, String[] rows, String code) {
        // A code must be the decimal row number of an entry in rows: null picks row 0, "2" picks
        // rows[2], other text throws NumberFormatException and a number past the end throws an
        // index error.
        text.setText(rows[code == null ? 0 : Integer.parseInt(code)]);
    }
}
