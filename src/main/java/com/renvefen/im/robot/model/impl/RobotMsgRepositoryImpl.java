/*
 * Keeps robot message templates in RobotMsgDB and refreshes them from the server. Lookups and
 * saves use the activity that AppManager reports as current for their context, while clearing uses
 * the caller's context. The remote fetch goes through the shared HttpRequest, and its response
 * goes to the listener.
 */
package com.renvefen.im.robot.model.impl;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.tool.ui.AppManager;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.http.HttpRequest;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.robot.model.RobotMsgRepository;
import com.renvefen.im.chat.db.RobotMsg;
import com.renvefen.im.chat.db.RobotMsgDB;
import com.renvefen.im.chat.im.YSClient;
import com.renvefen.im.common.httpurl.HttpUrlManage;
import com.renvefen.im.common.httpurl.UrlName;

import java.util.List;

public class RobotMsgRepositoryImpl implements RobotMsgRepository {
    @Override
    public RobotMsg findRobotMsg(String msgType) {
        // Returns whatever findByType yields for the given type string, using the current activity
        // as the database context.
        return RobotMsgDB.getInstance().findByType(msgType, AppManager.getAppManager().currentActivity());
    }

    @Override
    public void clearRobotMsgs(Context context) {
        RobotMsgDB.getInstance().delAllRobotmeg(context);
    }

    @Override
    public void fetchRobotMsgs(BaseLoadedListener loadedListener) {
        AsyncBean asyncBean = new AsyncBean();
        // Unlike the beans in RobotHttpRepositoryImpl, this bean sets method 2 explicitly.
        asyncBean.setMethod(2);
        asyncBean.setEvent_tag(UrlName.URL_N_ROBOT_MSG_QUERY);
        asyncBean.setUrl(HttpUrlManage.getInstance().getUrlByName(UrlName.URL_N_ROBOT_MSG_QUERY));
        RequestParams requestParams = new RequestParams();
        // Reuses the client's RequestParams object when one exists, the same way
        // RobotHttpRepositoryImpl does.
        if (YSClient.getInstance().getmRequestParams() != null) {
            requestParams = YSClient.getInstance().getmRequestParams();
        }
        asyncBean.setParams(requestParams);
        sendRequest(asyncBean, loadedListener);
    }

    public void sendRequest(AsyncBean f_asyncBean, BaseLoadedListener loadedListener) {
        HttpRequest.getInstance().getDate(f_asyncBean, loadedListener);
    }

    @Override
    public void saveRobotMsgs2(List<RobotMsg> body) {
        // Saving does not clear old rows first; RobotMsgPresenterImpl calls clearRobotMsgs just
        // before this to replace the whole set.
        RobotMsgDB.getInstance().saveRobotMsgs(body, AppManager.getAppManager().currentActivity());
    }
}
