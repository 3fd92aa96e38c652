/*
 * Runs each robot query by filling an AsyncBean and passing it to the shared HttpRequest through
 * sendRequest. The bean gets an event tag naming the endpoint, the URL resolved from that same
 * name, and request parameters. Listeners compare the event tag to tell responses apart.
 * Parameters start from the client's RequestParams when YSClient holds one, and from an empty set
 * otherwise.
 */
package com.renvefen.im.robot.model.impl;

import com.loopj.android.http.RequestParams;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.http.HttpRequest;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.robot.model.RobotHttpRepository;
import com.renvefen.im.chat.im.YSClient;
import com.renvefen.braberio.constant.ReqParams;
import com.renvefen.im.common.httpurl.HttpUrlManage;
import com.renvefen.im.common.httpurl.UrlName;

public class RobotHttpRepositoryImpl implements RobotHttpRepository {
    @Override
    public void fetchRobot(BaseLoadedListener loadedListener) {
        AsyncBean asyncBean = new AsyncBean();
        asyncBean.setEvent_tag(UrlName.URL_N_ROBOT_ROBOT_QUERY);
        asyncBean.setUrl(HttpUrlManage.getInstance().getUrlByName(UrlName.URL_N_ROBOT_ROBOT_QUERY));
        RequestParams requestParams = new RequestParams();
        // When YSClient holds parameters, that object itself is used, not a copy, so anything put
        // into requestParams later goes into it.
        if (YSClient.getInstance().getmRequestParams() != null) {
            requestParams = YSClient.getInstance().getmRequestParams();
        }
        asyncBean.setParams(requestParams);
        sendRequest(asyncBean, loadedListener);
    }

    /**
     * No method is set on the bean anywhere in this class, so requests go out with whatever
     * AsyncBean uses by default.
     */
    public void sendRequest(AsyncBean f_asyncBean, BaseLoadedListener loadedListener) {
        HttpRequest.getInstance().getDate(f_asyncBean, loadedListener);
    }

    @Override
    public void fetchUserInfo(String id,BaseLoadedListener loadedListener) {
        AsyncBean asyncBean = new AsyncBean();
        asyncBean.setEvent_tag(UrlName.URL_N_USER_INFORMATION_QUERY);
        asyncBean.setUrl(HttpUrlManage.getInstance().getUrlByName(UrlName.URL_N_USER_INFORMATION_QUERY));
        RequestParams requestParams = new RequestParams();
        if (YSClient.getInstance().getmRequestParams() != null) {
            requestParams = YSClient.getInstance().getmRequestParams();
        }
        // The queried user's id is added under the key held in ReqParams' a117. When the client's
        // own parameters were picked above, it is written into that object.
        requestParams.put(ReqParams.getInstance().a117,id);
        asyncBean.setParams(requestParams);
        sendRequest(asyncBean, loadedListener);
    }


    /**
     * Has the same shape as fetchRobot, but with the allure-robot tag and URL name.
     */
    @Override
    public void fetchAllureRobot(BaseLoadedListener loadedListener) {
        AsyncBean asyncBean = new AsyncBean();
        asyncBean.setEvent_tag(UrlName.URL_N_ROBOT_ALLURE_ROBOT_QUERY);
        asyncBean.setUrl(HttpUrlManage.getInstance().getUrlByName(UrlName.URL_N_ROBOT_ALLURE_ROBOT_QUERY));
        RequestParams requestParams = new RequestParams();
        if (YSClient.getInstance().getmRequestParams() != null) {
            requestParams = YSClient.getInstance().getmRequestParams();
        }
        asyncBean.setParams(requestParams);
        sendRequest(asyncBean, loadedListener);
    }
}
