package braberio.renvefen.com.mine.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.JProvence;
import com.zennovio.OnOptionsSelectListener;
import com.zennovio.OnProvinceSelectListener;
import com.zennovio.OptionsPickerView;
import com.zennovio.ProvencePopupWindow;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.mine.R;

/**
 * The pickers that the profile and partner condition rows open, as the program's editors open
 * them: one list (a settings list or an asset's list), a from/to pair of one list, or a province
 * and its city. Each tells its choice once the user confirms it.
 */
public final class RowPicker {

    /**
     * Told the index, in the list that was shown, of the confirmed entry.
     */
    public interface Choice {
        void onChosen(int index);
    }

    /**
     * from and to are both indexes into the same list; nothing here puts them in order.
     */
    public interface Range {
        void onChosen(int from, int to);
    }

    private RowPicker() {
    }

    /** The list of an asset file whose name is the string resource nameRes. */
    public static ArrayList<String> assetList(Context context, int nameRes) {
        return GsonHolder.getGson().fromJson(StringUtils.FileReadAssetsText(context.getString(nameRes)),
                new TypeToken<ArrayList<String>>() {}.getType());
    }

    /** The entries of a settings list (educationLevel, hasCar, purpose, ...). */
    public static List<ConfigItem> config(Context context, String parent) {
        return DBManage.getInstance(context).getmConfigItenDB().getValueParent(parent);
    }

    /** The name that a settings list gives a value, or null. */
    public static String configName(Context context, String parent, Object value) {
        // A null value looks nothing up; any other value is matched by its string form, so 3 and
        // "3" find the same entry.
        ConfigItem item = value == null ? null
                : DBManage.getInstance(context).getmConfigItenDB().getValueByValue(parent, value + "");
        return item == null ? null : item.getEnumName();
    }

    /**
     * Kept in the order of items, so an index chosen from the names picks the matching ConfigItem.
     */
    public static ArrayList<String> names(List<ConfigItem> items) {
        ArrayList<String> names = new ArrayList<String>();
        for (ConfigItem item : items) {
            names.add(item.getEnumName());
        }
        return names;
    }

    /** One list; selected (when in it) is where the picker opens. */
    public static void pick(View row, String title, List<String> items, String selected, final Choice choice) {
        // A null or empty list opens nothing and never calls choice.
        if (items == null || items.isEmpty()) {
            return;
        }
        OptionsPickerView picker = new OptionsPickerView(row.getContext());
        picker.setOptions(items);
        picker.getTitleView().setText(title);
        // indexOf gives -1 for a null or absent selection, and max turns that into the first
        // entry.
        picker.setSelectOption(Math.max(items.indexOf(selected), 0));
        picker.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only one column is shown, so option2 and options3 are not used.
                choice.onChosen(options1);
            }
        });
        picker.showAtLocation(row, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    /** A from/to pair of the same list. */
    public static void pickRange(View row, String title, List<String> items, String from, String to, final Range range) {
        OptionsPickerView picker = new OptionsPickerView(row.getContext());
        // Both columns show the same list, so option2 indexes items exactly as options1 does.
        picker.setOptions(items, items, false);
        picker.getTitleView().setText(title);
        picker.setSelectOptions(Math.max(items.indexOf(from), 0), Math.max(items.indexOf(to), 0));
        picker.setOnOptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                range.onChosen(options1, option2);
            }
        });
        picker.showAtLocation(row, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    /** A province and one of its cities. */
    public static void pickRegion(View row, OnProvinceSelectListener listener) {
        Context context = row.getContext();
        JProvence provence = GsonHolder.getGson().fromJson(
                StringUtils.FileReadAssetsText(context.getString(R.string.provence_json)), JProvence.class);
        ProvencePopupWindow picker = new ProvencePopupWindow(context, provence.getBody());
        picker.getTitleView().setText(context.getString(R.string.activity_person_data_adress));
        picker.setOnProvinceSelectListener(listener);
        picker.showAtLocation(row, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
    }

    /** The place of a province and city, a name once when both are the same. */
    public static String address(Integer province, Integer city) {
        if (province == null || city == null) {
            return null;
        }
        String region = StringUtils.getAddress(province + "", city + "");
        // The two names are split on one space; a region with a single name never collapses.
        String[] parts = StringUtils.isBlank(region) ? new String[0] : region.split(" ");
        return parts.length >= 2 && parts[0].equals(parts[1]) ? parts[0] : region;
    }
}
