package com.renvefen.braberio.recommend.presenter.popup;

import android.content.Context;
import android.os.Handler;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.recommend.dialog.NationwideManDialog;
import com.renvefen.braberio.greendao.db.ReommendInfo;
import com.renvefen.braberio.recommend.RecommendDataSource;

import java.util.List;

/**
 * Fetches recommendations through RecommendDataSource for the logged-in user and schedules the
 * popup. scheduleRecommendPopup posts a ShowDialogTask after the recommendation's execution time,
 * and that task stores the created NationwideManDialog in the dialog field.
 */
public class RecommendManager {

    private RecommendDataSource service;
    /**
     * Package-private so ShowDialogTask can store the popup it creates here; it holds only the
     * latest one.
     */
    NationwideManDialog dialog;

    public RecommendManager(RecommendDataSource service) {
        super();
        this.service = service;
    }

    public ReommendInfo fetchRecommend(Context appContext) {
        return service.getRecommend(2, 0, LoginUserInfo.getUserId(), appContext);
    }

    public void loadRecommendList(BaseLoadedListener<List<ReommendInfo>> listener, Context appContext) {
        String userId = LoginUserInfo.getUserId();
        // The id last recommended to this user is passed as the paging point; the other filters
        // are null.
        String lastId = service.getRecommendedId(userId, appContext);
        service.fetchRecommends(null, null, null, null, lastId, listener);
    }

    public void scheduleRecommendPopup(final ReommendInfo reommendInfo, final Context appContext) {
        // A missing execution time defaults to "1", i.e. one minute.
        if (reommendInfo.getExecutionTime() == null) {
	        reommendInfo.setExecutionTime("1");
        }
        // The Handler binds to the calling thread's Looper; the delay is executionTime × 60 × 1000
        // ms, e.g. "3" gives 180000 ms. A non-numeric value throws NumberFormatException and
        // nothing is scheduled.
        Handler handler = new Handler();
        // execution time is given in minutes
        handler.postDelayed(new ShowDialogTask(this, appContext, reommendInfo), Integer.parseInt(reommendInfo.getExecutionTime()) * 60 * 1000);
    }
}
