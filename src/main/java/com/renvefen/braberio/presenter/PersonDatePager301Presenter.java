/*
 * Turns the stored dash-separated character and hobby codes into names, using the settings table
 * for the user's sex. Each list is bound to a new grid adapter on the page.
 * CompletionCounts.heightCount is then set to how many of the two lists are non-empty. The
 * adapters are rebuilt on every loadData call, so the grids show the stored profile as it is at
 * that moment.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.ConfigItenDB;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.ui.adapter.Pager301CharacterAdapter;
import com.renvefen.braberio.ui.adapter.Pager301HobbyAdapter;
import com.renvefen.braberio.ui.widget.PersonDatePager301;

import java.util.ArrayList;
import java.util.List;

/**
 * Third page of the older profile editor: lists the characters (kidney) and hobbies (favorite)
 * that the user chose, by their names in the settings lists of the user's sex.
 */
public class PersonDatePager301Presenter implements PersonDataListPresenter {
    private final PersonDatePager301 pager;

    public PersonDatePager301Presenter(PersonDatePager301 pager) {
        this.pager = pager;
    }

    private List<String> names(String type, String values) {
        List<String> names = new ArrayList<String>();
        // A blank value gives an empty list without touching the database.
        if (StringUtils.isBlank(values)) {
            return names;
        }
        ConfigItenDB db = DBManage.getInstance(pager.mContext).getmConfigItenDB();
        // "4-9" gives up to two names, and codes missing from the table are skipped.
        for (String value : values.split("-")) {
            ConfigItem item = db.getValueByValue(type, value);
            if (item != null) {
                names.add(item.getEnumName());
            }
        }
        return names;
    }

    @Override
    public void loadData() {
        PersonInfo info = LoginUserInfo.getUserInfo();
        if (info == null || info.userinfo == null) {
            return;
        }
        UserDetails d = info.userinfo;
        List<String> characters = names("kidney-" + d.sex, d.kidney);
        List<String> hobbies = names("favorite-" + d.sex, d.favorite);
        pager.adapter = new Pager301CharacterAdapter(pager.mContext, characters);
        pager.characterGrid.setAdapter(pager.adapter);
        pager.adapter2 = new Pager301HobbyAdapter(pager.mContext, hobbies);
        pager.hobbyCrid.setAdapter(pager.adapter2);
        // The count is assigned, not added to: characters but no hobbies gives 1 and both lists
        // give 2, so loading again does not raise it.
        CompletionCounts.heightCount = (characters.isEmpty() ? 0 : 1) + (hobbies.isEmpty() ? 0 : 1);
    }
}
