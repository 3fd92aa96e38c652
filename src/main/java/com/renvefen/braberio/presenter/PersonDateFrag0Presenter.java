/*
 * Abstract Presenter with helpers for an OptionsPickerView. showView fills and shows the picker,
 * using either ConfigItems read by parent type or given lists. The setSelect methods turn stored
 * values into picker indexes, and dismissPW closes the picker and a PickerPopup. The ConfigItem
 * list that showView returns keeps the options' order, so it can be passed to
 * setSelectOptionsConfig to preselect by enum name.
 */
package com.renvefen.braberio.presenter;

import android.view.Gravity;
import android.view.View;

import com.zennovio.OptionsPickerView;
import com.zennovio.PickerPopup;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.presenter.base.Presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class PersonDateFrag0Presenter implements Presenter{


    public abstract void saveUserIcon(File file);

    public abstract void alterNickName();

    public abstract void chooseBloodType(View v);

    public abstract void chooseXinZhuo(View v);

    public abstract void chooseIncome(View v);

    public abstract void chooseEducation(View v);

    public abstract void chooseHeight(View v);

    public abstract void goEditQQ();

    public abstract void goEditWeixin();

    public abstract void chooseBirthday(View v);

    public abstract void chooseAdress(View v);

    public abstract void chooseProfessional(View v);

    public abstract void chooseWeight(View v);

    public abstract void backDismiss();

    /**
     * The first match wins because of the break; with no match, position stays 0, the first
     * option. With names [A, B, B] and key B, the position is 1.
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
     * Same search over plain strings, also stopping at the first match: for [x, y, x] and key x,
     * the position is 0.
     */
    public void setSelectOptions(View v,List<String> resultConfigItem,String key,OptionsPickerView optionsPickerView) {
        int position = 0;
        for (int i = 0, n = resultConfigItem.size(); i < n; i++) {
            if (resultConfigItem.get(i).equals(key)){
                position = i;
                break;
            }
        }
        optionsPickerView.setSelectOption(position);
    }

    /**
     * Two-column overload: both keys are looked up in one list and each keeps its last match. So
     * [1, 2, 2] with key1 2 and key2 1 gives (2, 0), and an unmatched key gives 0.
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
        // Reads the items under typeParent and lists their enum names in the same order.
        List<ConfigItem> resultConfigItem = DBManage.getInstance(v.getContext()).getmConfigItenDB().getValueParent(typeParent);
        ArrayList<String> arrayList = new ArrayList<String>();
        int size = resultConfigItem.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(resultConfigItem.get(i).getEnumName());
        }
        optionsPickerView.setOptions(arrayList);
        // The offsets here are 10 and 0, against 10 and 10 in the other overloads.
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT,10, 0);
        return resultConfigItem;
    }

    public void showView(View v,ArrayList arrayList, OptionsPickerView optionsPickerView) {
        optionsPickerView.setOptions(arrayList);
        // Clears any label; the two-list overload below leaves the label untouched.
        optionsPickerView.setLabel(null);
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    public void showView(View v,ArrayList arrayList, ArrayList arrayList2, OptionsPickerView optionsPickerView) {
        optionsPickerView.setOptions(arrayList, arrayList2,false);
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    public abstract boolean isShowing();

    /**
     * Handles null for both arguments, and only windows that are showing get dismissed.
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
