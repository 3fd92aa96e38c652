/*
 * Abstract Presenter and BaseLoadedListener with shared helpers for an OptionsPickerView. showView
 * fills the picker and shows it, the setSelect methods turn a stored value into a picker index and
 * preselect it, and dismissPW closes the picker and a PickerPopup. The database-backed showView
 * returns its ConfigItem list in the same order as the picker's options, so that list's indexes
 * match picker positions in setSelectOptionsConfig.
 */
package com.renvefen.braberio.presenter;

import android.view.Gravity;
import android.view.View;

import com.zennovio.OptionsPickerView;
import com.zennovio.PickerPopup;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.presenter.base.Presenter;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonConditionPresenter implements Presenter, BaseLoadedListener {


    public abstract void initDate();

    public abstract void searchLineAge(View v);

    public abstract void searchLineHight(View v);

    public abstract void searchMonthlyProfit(View v);

    public abstract void searchEducationBg(View v);

    public abstract void searchRegion(View v);

    public abstract void searchMarriageState(View v);

    public abstract void backDismiss();

    /**
     * Picks the first item whose enum name equals key; with no match, position stays 0 and the
     * first option is selected. For names [A, B, B] and key B, the position is 1.
     */
    public void setSelectOptionsConfig(View v,List<ConfigItem> resultConfigItem,String key,OptionsPickerView optionsPickerView) {
        int position = 0;
        for (int i = 0, n = resultConfigItem.size(); i < n; i++) {
            if (resultConfigItem.get(i).getEnumName().equals(key)){
                position = i;
                break;
            }
        }
        optionsPickerView.setSelectOption(position);
    }

    /**
     * For [x, y, x] and key x, the position is 2; an empty list or a missing key leaves 0.
     */
    public void setSelectOption(View v,List<String> resultConfigItem,String key,OptionsPickerView optionsPickerView) {
        int position = 0;
        // 取最后一个匹配项
        for (int i = 0, n = resultConfigItem.size(); i < n; i++) {
            if (resultConfigItem.get(i).equals(key)){
                position = i;
            }
        }
        optionsPickerView.setSelectOption(position);
    }

    /**
     * Both keys are searched in the same list and each keeps its last match, then they are set as
     * the two columns. For [18, 19, 20] with key1 19 and key2 25, the result is (1, 0).
     */
    public void setSelectOptions(View v,List<String> resultConfigItem,String key1,String key2,OptionsPickerView optionsPickerView) {
        int position1 = 0,position2 = 0;
        for (int i = 0, n = resultConfigItem.size(); i < n; i++) {
            if (resultConfigItem.get(i).equals(key1)){
                position1= i;
            }
            if (resultConfigItem.get(i).equals(key2)){
                position2= i;
            }
        }
        optionsPickerView.setSelectOptions(position1, position2);
    }

    public List<ConfigItem> showView(View v,String typeParent, OptionsPickerView optionsPickerView) {
        // Loads the items stored under typeParent and shows their enum names in list order.
        List<ConfigItem> resultConfigItem = DBManage.getInstance(v.getContext()).getmConfigItenDB().getValueParent(typeParent);
        ArrayList<String> arrayList = new ArrayList<String>();
        int size = resultConfigItem.size();
        for (int i = 0; i < size; i++) {
            arrayList
                    .add(resultConfigItem.get(i).getEnumName());
        }
        optionsPickerView.setOptions(arrayList);
        // Shown against v with bottom-right gravity and offsets of 10 and 10.
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        return resultConfigItem;
    }

    public void showView(View v,ArrayList arrayList, OptionsPickerView optionsPickerView) {
        optionsPickerView.setOptions(arrayList);
        // The label is cleared here, while the two-list overload below sets it to "至".
        optionsPickerView.setLabel(null);
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    public void showView(View v,ArrayList arrayList, ArrayList arrayList2, OptionsPickerView optionsPickerView) {
        optionsPickerView.setOptions(arrayList, arrayList2,
                false);
        optionsPickerView.setLabel("至");
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    public abstract boolean isShowing();

    /**
     * Either argument may be null, and each window is dismissed only while it is showing.
     */
    public void dismissPW(OptionsPickerView optionsPickerView,PickerPopup typerPopupWindow) {
        if (optionsPickerView != null && optionsPickerView.isShowing()) {
            optionsPickerView.dismiss();
        }
        if (typerPopupWindow != null && typerPopupWindow.isShowing()) {
            typerPopupWindow.dismiss();
        }
    }

}
