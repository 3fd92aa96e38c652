/*
 * Refreshes locally stored robot message templates from the server and serves lookups by type.
 * fetchRobotMsgs registers this presenter as the listener. onSuccess parses the JSON into
 * Result<List<RobotMsg>>, and only on code 200 with a body does it wipe the local templates and
 * save the new list. Errors and exceptions are ignored, which leaves the previous templates in
 * place.
 */
package com.renvefen.im.robot.presenter.impl;

import com.logging.config.DebugLog;
import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.robot.model.impl.RobotMsgRepositoryImpl;
import com.renvefen.im.robot.presenter.RobotMsgPresenter;
import com.renvefen.im.chat.db.RobotMsg;
import com.renvefen.im.common.httpurl.UrlName;

import java.lang.reflect.Type;
import java.util.List;

public class RobotMsgPresenterImpl extends RobotMsgPresenter implements BaseLoadedListener {

    public RobotMsgPresenterImpl() {
        repository = new RobotMsgRepositoryImpl();
    }

    @Override
    public RobotMsg findMsgByType(String type) {
        return repository.findRobotMsg(type);
    }

    @Override
    public void fetchRobotMsgs() {
        repository.fetchRobotMsgs(this);

    }

    @Override
    public void onError(AsyncBean asyncBean, int state, String errorMsg) {

    }

    @Override
    public void onException(AsyncBean asyncBean, int error, String exceptionMsg) {

    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {
        // Only robot message query responses are handled; a null or blank response is skipped
        // before parsing.
        if (asyncBean.getEvent_tag().equals(UrlName.URL_N_ROBOT_MSG_QUERY)
                && obj != null && !StringUtil.isBlank(obj.toString())
                ) {

            Type type = new RobotMsgListType(this).getType();
            Result<List<RobotMsg>> result = GsonHolder.getGson().fromJson(obj.toString(), type);
            // Clearing happens only after a good response. A body that is an empty list still
            // passes, though, and leaves the store empty.
            if (result != null && result.code == 200 && result.body != null) {
                DebugLog.log(result.body);
                // Clearing uses the application context, while saving uses the current activity
                // inside the repository.
                repository.clearRobotMsgs(InstanceUtilApplication.getmContext());
                repository.saveRobotMsgs2(result.body);
            }
        }
    }
}
