/*
 * Fills the four private dating rows of MineSimiDateActivity from the profile and saves one row at
 * a time. loadData asks MiscApiImpl for the profile, with this presenter as the listener.
 * onSuccess parses the reply, maps each of the four stored enum values to its config name through
 * RowPicker, and counts how many are set. A selectX handler opens RowPicker's choice list for its
 * row, saves the chosen enum value through ProfileSave and then calls loadData again, so the rows
 * and the count follow the server's copy. FIELDS, the TextViews from texts() and the values array
 * all share one index order.
 */
package braberio.renvefen.com.mine.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;

import java.util.List;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.ProfileSave;
import braberio.renvefen.com.mine.controller.RowPicker;
import braberio.renvefen.com.mine.ui.activity.MineSimiDateActivity;

/**
 * The member's private dating information (purpose, view of love, first date, date place: the
 * profile's datingPurpose, indulged, meetPlace and lovePlace, each an entry of its settings list),
 * loaded from his profile and saved a row at a time.
 */
public class SimiDatePresenter implements BaseLoadedListener {

    /**
     * These are the request keys in row order. An index here must match the same index in texts(),
     * in the values array of onSuccess and in the select calls below, where selectPurpose uses 0
     * and selectLoveAddress uses 3.
     */
    private static final String[] FIELDS = {"datingPurpose", "indulged", "meetPlace", "lovePlace"};

    private final MineSimiDateActivity activity;

    public SimiDatePresenter(MineSimiDateActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        new MiscApiImpl().loadAll(this);
    }

    /**
     * A fresh array is built on each call, in the row order of FIELDS.
     */
    private TextView[] texts() {
        return new TextView[]{activity.purposeText, activity.viewOfLoveText, activity.firstDoText, activity.loveAddressText};
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        JsonObject answer = new JsonParser().parse(obj.toString()).getAsJsonObject();
        // A reply whose code is not 200, or that has no JSON object body, leaves the rows as they
        // were, and nothing is shown.
        if (answer.get("code").getAsInt() != 200 || !answer.has("body") || !answer.get("body").isJsonObject()) {
            return;
        }
        UserInfo user = GsonHolder.getGson().fromJson(answer.get("body"), UserInfo.class);
        Integer[] values = {user.getDatingPurpose(), user.getIndulged(), user.getMeetPlace(), user.getLovePlace()};
        int filled = 0;
        for (int i = 0; i < FIELDS.length; i++) {
            // A null name is shown as the not-written text and is left out of the count.
            String name = RowPicker.configName(activity, FIELDS[i], values[i]);
            texts()[i].setText(name != null ? name : activity.getString(R.string.not_write));
            filled += name != null ? 1 : 0;
        }
        // For example, purpose and meet place set with the other two null gives filled 2 of 4.
        activity.personSimiText.setText(activity.getString(R.string.basic_date_num, filled, FIELDS.length));
    }

    /**
     * Errors and exceptions are dropped, so a failed load keeps whatever the rows last showed.
     */
    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }

    private void select(View row, final int field) {
        // The options are read from config for this row's key. The index given to onChosen is a
        // position in this same list.
        final List<ConfigItem> items = RowPicker.config(activity, FIELDS[field]);
        // The row must be a ViewGroup whose first child is a TextView; that label text is passed
        // to pick together with the option names.
        RowPicker.pick(row, ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString(),
                RowPicker.names(items), null, new RowPicker.Choice() {
                    @Override
                    public void onChosen(int index) {
                        // Only this one field is added to ProfileSave's base params, so each pick
                        // saves a single row.
                        RequestParams params = ProfileSave.params();
                        params.put(FIELDS[field], items.get(index).getEnumValue());
                        ProfileSave.save(activity, params, new ProfileSave.Listener() {
                            @Override
                            public void onSaved(UserDetails details) {
                                // Reloading, rather than setting the row text here, also brings
                                // the filled count up to date.
                                loadData();
                            }
                        });
                    }
                });
    }

    public void selectPurpose(View v) {
        select(v, 0);
    }

    public void selectViewOfLove(View v) {
        select(v, 1);
    }

    public void selectFirstDo(View v) {
        select(v, 2);
    }

    public void selectLoveAddress(View v) {
        select(v, 3);
    }
}
