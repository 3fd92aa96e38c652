/*
 * Runnable posted by SameCityManDialog.showDialog that builds the dialog's content: it inflates
 * the same-city layout, makes two backgrounds partly transparent and fills the views through
 * populateViews.
 */
package com.renvefen.braberio.recommend.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvefen.braberio.R;
import com.renvefen.braberio.greendao.db.ReommendInfo;

class ShowSameCityTask implements Runnable {
    final ReommendInfo reommendInfo;
    final SameCityManDialog owner;

    ShowSameCityTask(SameCityManDialog samecitymandialog, ReommendInfo reommendinfo) {
        owner = samecitymandialog;
        reommendInfo = reommendinfo;
    }

    @Override
    public void run() {
        View view = owner.dialog.getLayoutInflater().inflate(R.layout.dialog_same_city, null);
        // The content view must be set before the findViewById lookups here and in populateViews,
        // or they find nothing.
        owner.dialog.setContentView(view);
        LinearLayout linearlayout = (LinearLayout) owner.dialog.findViewById(R.id.same_city_man);
        // Alpha 150 out of 255 leaves both backgrounds about 59% opaque.
        linearlayout.getBackground().setAlpha(150);
        RelativeLayout relativelayout = (RelativeLayout) owner.dialog.findViewById(R.id.same_city_man_rl_three);
        relativelayout.getBackground().setAlpha(150);
        owner.populateViews(reommendInfo);
    }
}
