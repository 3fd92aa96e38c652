/*
 * Binds a list of HobbyBean entries to grid cells, each a check box showing the entry's enumName
 * and styled by its isCheck flag. The selection is a dash-separated string of favorite codes in
 * selectedHobbies, reloaded from the logged-in user's profile on each bind when that value is not
 * blank. Each bind also stores fresh presenters in package-private fields. The HobbyCheckListener
 * made for each cell reads those fields and the string at event time, edits the string and hands
 * it to the presenter.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.HobbyBean;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.presenter.PersonDateFrag2Presenter;
import com.renvefen.braberio.presenter.PersonDatePresenter;
import com.renvefen.braberio.presenter.impl.PersonDateFrag2PresenterImpl;
import com.renvefen.braberio.presenter.impl.PersonDatePresenterImpl;
import com.renvefen.braberio.ui.widget.PersonDateFrag2;

import java.util.List;

public class HobbyAdapter extends BaseAdapter {


    /**
     * Read directly by HobbyCheckListener by position; setHobbies swaps the list without
     * refreshing the view, and getCount expects it to be non-null.
     */
    List<HobbyBean> hobbies;

    public HobbyAdapter(PersonDateFrag2 fragment, List<HobbyBean> hobbies) {
        this.fragment = fragment;
        this.hobbies = hobbies;
    }

    public void setHobbies(List<HobbyBean> hobbies) {
        this.hobbies = hobbies;
    }

    PersonDateFrag2Presenter frag2Presenter;
    PersonDatePresenter datePresenter;
    PersonDateFrag2 fragment;

    /**
     * Each code is followed by a dash, for example "3-5-"; the check listener appends and removes
     * entries in that form.
     */
    String selectedHobbies = "";

    @Override
    public int getCount() {
        return hobbies.size();
    }

    @Override
    public Object getItem(int i) {
        return hobbies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Replaced on every bind, so a listener always talks to the presenter made by the latest
        // getView call, not the one from its own cell's bind.
        frag2Presenter = new PersonDateFrag2PresenterImpl(fragment);
        frag2Presenter.initPostDate();
        datePresenter = new PersonDatePresenterImpl(fragment.activity);
        // Only a non-blank stored value overwrites the string, so with an empty profile value the
        // listeners' edits carry over across rebinds.
        if (!StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.favorite)){
            selectedHobbies = LoginUserInfo.getUserInfo().userinfo.favorite;
        }
        HobbyViewHolder holder = null;
        if (convertView == null) {
            holder = new HobbyViewHolder(this);
            convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.view_gridview_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.gridview_items);
            convertView.setTag(holder);
        } else {
            holder = (HobbyViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(hobbies.get(i).enumName);
        // Drop any listener left from an earlier bind before the checked state is set.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Both branches set the checked state, the background and the text color.
        if(hobbies.get(i).isCheck) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setBackgroundResource(R.drawable.data_round_red_presse_bg);
            holder.checkBox.setTextColor(fragment.getResources().getColor(R.color.person_text_name_color));
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setBackgroundResource(R.drawable.data_round_red_bg);
            holder.checkBox.setTextColor(fragment.getResources().getColor(R.color.pager3_text_color));
        }
        // Attached after the checked state is set, so the setChecked above notifies no listener.
        holder.checkBox.setOnCheckedChangeListener(new HobbyCheckListener(this, i, holder));
        return convertView;
    }
}
