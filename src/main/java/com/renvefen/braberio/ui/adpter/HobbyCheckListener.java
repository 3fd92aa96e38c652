/*
 * Keeps the adapter's dash-separated selection string in step with one cell's check box and
 * restyles that cell. Checking appends the entry's favorite code and unchecking removes it by
 * regex; both pass the new string to the adapter's current frag2Presenter through chooseHobby.
 */
package com.renvefen.braberio.ui.adpter;

import android.widget.CompoundButton;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.impl.PersonPresenterImpl;

class HobbyCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final HobbyAdapter adapter;
    private final int position;
    private final HobbyViewHolder holder;

    HobbyCheckListener(HobbyAdapter adapter, int i, HobbyViewHolder holder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Appending always leaves a trailing dash: "3-" plus code 5 gives "3-5-", "" gives
            // "5-", and a string with no trailing dash such as "3" gives "3-5-".
            if(adapter.selectedHobbies.endsWith("-")) {
                adapter.selectedHobbies += adapter.hobbies.get(position).favorite + "-";
            } else {
                if("".equals(adapter.selectedHobbies)) {
                    adapter.selectedHobbies += adapter.hobbies.get(position).favorite + "-";
                } else {
                    adapter.selectedHobbies += "-" + adapter.hobbies.get(position).favorite + "-";
                }
            }
            adapter.frag2Presenter.chooseHobby(adapter.selectedHobbies);
            holder.checkBox.setBackgroundResource(R.drawable.data_round_red_presse_bg);
            holder.checkBox.setTextColor(adapter.fragment.getResources().getColor(R.color.person_text_name_color));
        } else {
            // Checked before removal: split drops the trailing empty piece, so "5-" and "" both
            // give one part, while "3-5-" gives two. Only in the one-part case is the shared
            // mCount3 lowered, floored at zero, and setFrag3Text called.
            if(adapter.selectedHobbies.split("-").length == 1 ) {
                PersonPresenterImpl.mCount3 = PersonPresenterImpl.mCount3 - 1;
                if(PersonPresenterImpl.mCount3 < 0) {
                    PersonPresenterImpl.mCount3 = 0;
                }
                adapter.datePresenter.setFrag3Text();
            }
            // The pattern is the code plus a dash, at the start or after a dash, and replaceAll
            // removes every match. For example, removing 3 from "3-5-" gives "5-".
            adapter.selectedHobbies = adapter.selectedHobbies.replaceAll("(?<![^-])" + adapter.hobbies.get(position).favorite + "-","");
            adapter.frag2Presenter.chooseHobby(adapter.selectedHobbies);
            holder.checkBox.setBackgroundResource(R.drawable.data_round_red_bg);
            holder.checkBox.setTextColor(adapter.fragment.getResources().getColor(R.color.pager3_text_color));
        }
    }
}
