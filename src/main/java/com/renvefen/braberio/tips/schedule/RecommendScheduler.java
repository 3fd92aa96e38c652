/*
 * Delays the display of a recommendation dialog. scheduleRecommend starts a Timer that runs
 * DelayedShowTask after the recommendation's execution time in minutes, and ShowDialogTask stores
 * the dialog it creates in the dialog field.
 */
package com.renvefen.braberio.tips.schedule;

import android.content.Context;

import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.greendao.db.ReommendInfo;
import com.renvefen.braberio.recommend.RecommendDataSource;
import com.renvefen.braberio.recommend.dialog.SameCityManDialog;

import java.util.Timer;

public class RecommendScheduler {

    public SameCityManDialog dialog;
    private RecommendDataSource repository;

    public RecommendScheduler(RecommendDataSource repository) {
        this.repository = repository;
    }

    public ReommendInfo loadRecommend(Context context) {
        return repository.getRecommend(2, 0, LoginUserInfo.getUserId(), context);
    }


    public void scheduleRecommend(ReommendInfo reommendInfo, final Context context) {
        final ReommendInfo info = reommendInfo;
        Timer timer = new Timer();
        // For example, "10" gives 600000 ms. A non-numeric value throws before anything is
        // scheduled, and each call starts its own Timer thread.
        timer.schedule(new DelayedShowTask(this,context,info), Integer.parseInt(reommendInfo.getExecutionTime()) * 60 * 1000);
    }
}
