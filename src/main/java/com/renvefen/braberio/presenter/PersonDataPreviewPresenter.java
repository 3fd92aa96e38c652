/*
 * Fills the preview activity's labels from the stored login profile. Free-text fields are set
 * directly, coded fields are looked up in the local settings table, and the multi-value character
 * and hobby fields become up to three name labels each. The VIP and non-VIP views are shown or
 * hidden by VIPUtils.isVip. onResume reruns init so that edits made elsewhere show on return. The
 * chat, follow and album actions use the id from the PERSON_ID extra, while the profile shown is
 * always the stored login profile.
 */
package com.renvefen.braberio.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.impl.UserInfoApiImpl;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.VIPUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.ConfigItenDB;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;
import com.renvefen.braberio.ui.activity.PersonDataPreviewActivity;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

/**
 * The older profile preview: shows the signed-in user's profile as others see it; the fields
 * beyond the basics show only to a VIP.
 */
public class PersonDataPreviewPresenter {
    private final PersonDataPreviewActivity activity;

    public PersonDataPreviewPresenter(PersonDataPreviewActivity activity) {
        this.activity = activity;
    }

    private String userId() {
        // A missing PERSON_ID extra stands for the viewer's own id.
        String id = activity.getIntent().getStringExtra("PERSON_ID");
        return id != null ? id : LoginUserInfo.getUserId();
    }

    public void init() {
        activity.personInfo = LoginUserInfo.getUserInfo();
        // With no stored profile nothing is set, including the visibility of the VIP views.
        if (activity.personInfo == null || activity.personInfo.userinfo == null) {
            return;
        }
        UserDetails d = activity.personInfo.userinfo;
        ConfigItenDB db = DBManage.getInstance(activity).getmConfigItenDB();
        activity.nicknameTv.setText(d.nickName);
        // age may be null, and only a value that is present is shown.
        if (d.age != null) {
            activity.ageTv.setText(String.valueOf(d.age));
        }
        if (!StringUtils.isBlank(d.height)) {
            // The unit string from resources is appended to the height, so "170" is shown followed
            // by that unit.
            activity.heightTv.setText(d.height + activity.getString(R.string.height_company));
        }
        if (!StringUtils.isBlank(d.weight)) {
            activity.weightTv.setText(d.weight);
        }
        if (!StringUtils.isBlank(d.describe)) {
            activity.soliloquyTv.setText(d.describe);
        }
        show(db, activity.constellationTv, "star", d.star);
        show(db, activity.bloodTypeTv, "blood", d.blood);
        show(db, activity.educationTv, "educationLevel", d.educationLevel);
        show(db, activity.professionTv, "profession", d.profession);
        show(db, activity.marriageTv, "marriageStatus", d.marriageStatus);
        show(db, activity.houseTv, "hasRoom", d.hasRoom);
        show(db, activity.carTv, "hasCar", d.hasCar);
        // The settings types for characters and hobbies depend on sex: sex 1 gives "kidney-1" and
        // "favorite-1".
        choices(db, "kidney-" + d.sex, d.kidney, activity.characterLayout,
                new TextView[]{activity.character0Tv, activity.character1Tv, activity.character2Tv});
        choices(db, "favorite-" + d.sex, d.favorite, activity.hobbyLayout,
                new TextView[]{activity.hobby0Tv, activity.hobby1Tv, activity.hobby2Tv});
        boolean vip = VIPUtils.isVip();
        activity.vipView.setVisibility(vip ? View.VISIBLE : View.GONE);
        activity.notVipView.setVisibility(vip ? View.GONE : View.VISIBLE);
    }

    /**
     * Writes the name of a coded value into the label. A null value, or a code that is not in the
     * table, leaves the label untouched.
     */
    private static void show(ConfigItenDB db, TextView label, String type, Object value) {
        if (value == null) {
            return;
        }
        // The table is keyed by text, so the value is turned into a string first: an Integer 2
        // becomes "2".
        ConfigItem item = db.getValueByValue(type, value + "");
        if (item != null) {
            label.setText(item.getEnumName());
        }
    }

    /** Shows up to three chosen items by name; the row hides when none is chosen. */
    private static void choices(ConfigItenDB db, String type, String values, View row, TextView[] labels) {
        // n counts the labels filled so far. It decides whether the row is shown and stops the
        // filling at the number of labels.
        int n = 0;
        for (TextView label : labels) {
            // The labels are cleared first, so a rerun from onResume does not keep names from an
            // earlier, longer selection.
            label.setText("");
        }
        if (!StringUtils.isBlank(values)) {
            // Values are dash-separated codes, so "3-7-12" looks up 3, 7 and 12. Codes missing
            // from the table use no slot, and names past the third label are dropped.
            for (String value : values.split("-")) {
                ConfigItem item = db.getValueByValue(type, value);
                if (item != null && n < labels.length) {
                    labels[n++].setText(item.getEnumName());
                }
            }
        }
        row.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
    }

    public void onResume() {
        init();
    }

    public void chat() {
        Bundle bundle = new Bundle();
        // The name sent is read from the label, so it is whatever init last wrote there.
        bundle.putString("SEND_CHAT_ACTIVITY_USERID", userId());
        bundle.putString("SEND_CHAT_ACTIVITY_USERNAME", activity.nicknameTv.getText().toString());
        activity.openActivityWithExtras(ChatActivity.class, bundle);
    }

    public void attention() {
        // Sends the target id. A toast appears only when the reply parses to code 200; exceptions
        // and errors show nothing.
        new UserInfoApiImpl().queryUserByName(userId(), new BaseLoadedListener() {
            @Override
            public void onSuccess(AsyncBean asyncBean, Object o) {
                // The reply is parsed as a raw Result because only its code is read.
                Result result = GsonHolder.getGson().fromJson(o.toString(), new TypeToken<Result>() {
                }.getType());
                if (result != null && result.code == 200) {
                    ToastUtils.showToast(activity, activity.getString(R.string.touch_succ));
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

    public void openAlbum() {
        Bundle bundle = new Bundle();
        bundle.putString("PERSON_ID", userId());
        activity.openActivityWithExtras(PersonAlbumActivity.class, bundle);
    }
}
