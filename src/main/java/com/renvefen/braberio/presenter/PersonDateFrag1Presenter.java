/*
 * Abstract Presenter and BaseLoadedListener bundling OptionsPickerView helpers. showView loads
 * ConfigItems by parent type or takes given lists, fills the picker and shows it with bottom-right
 * gravity. The setSelect methods map a saved value to a picker index, and dismissPW hides the
 * picker and a PickerPopup. Because showView returns the ConfigItem list in option order, that
 * list fits setSelectOptionsConfig.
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

public abstract class PersonDateFrag1Presenter implements Presenter, BaseLoadedListener {


    public abstract void chooseEmail();

    public abstract void choosepoint(View v);

    public abstract void chooseParts(View v);

    public abstract void chooseIsHome(View v);

    public abstract void chooseIsCar(View v);

    public abstract void chooseIsMarriage(View v);

    public abstract void chooseIsParents(View v);

    public abstract void chooseIsChild(View v);

    public abstract void chooseIsLove(View v);

    public abstract void chooseSex(View v);

    public abstract void chooseSexType(View v);

    public abstract void backDismiss();

    /**
     * Stops at the first enum name equal to key; when nothing matches, index 0 is preselected. For
     * example, names [A, B, C] with key C give 2.
     */
    public void setSelectOptionsConfig(View v,List<ConfigItem> resultConfigItem,String key,OptionsPickerView optionsPickerView) {
        int position = 0;
        for (int i = 0, n = resultConfigItem.size(); i < n; i++) {
            if (resultConfigItem.get(i).getEnumName().equals(key)) {
                position = i;
                break;
            }
        }
        optionsPickerView.setSelectOption(position);
    }

    /**
     * String version of the same first-match search: [x, y, x] with key y selects 1, and an empty
     * list selects 0.
     */
    public void setSelectOptions(View v,List<String> resultConfigItem,String key,OptionsPickerView optionsPickerView) {
        int position = 0;
        for (int i = 0, n = resultConfigItem.size(); i < n; i++) {
            if (resultConfigItem.get(i).equals(key)) {
                position = i;
                break;
            }
        }
        optionsPickerView.setSelectOption(position);
    }

    /**
     * Two-column variant: key1 and key2 are both matched against the one list with no break, so
     * each takes its last match, and unmatched keys stay at 0. [a, b] with key1 b and key2 z
     * yields (1, 0).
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
        // Enum names are added in the list's order, so picker index i matches
        // resultConfigItem.get(i).
        List<ConfigItem> resultConfigItem = DBManage.getInstance(v.getContext()).getmConfigItenDB().getValueParent(typeParent);
        ArrayList<String> arrayList = new ArrayList<String>();
        int size = resultConfigItem.size();
        for (int i = 0; i < size; i++) {
            arrayList
                    .add(resultConfigItem.get(i).getEnumName());
        }
        optionsPickerView.setOptions(arrayList);
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        return resultConfigItem;
    }

    public void showView(View v,ArrayList arrayList, OptionsPickerView optionsPickerView) {
        optionsPickerView.setOptions(arrayList);
        // The label is set to null here; the two-list overload does not touch it.
        optionsPickerView.setLabel(null);
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    public void showView(View v,ArrayList arrayList, ArrayList arrayList2, OptionsPickerView optionsPickerView) {
        optionsPickerView.setOptions(arrayList, arrayList2, false);
        optionsPickerView.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    public abstract boolean isShowing();

    /**
     * Each window is checked for null and for being shown before dismiss is called.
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
