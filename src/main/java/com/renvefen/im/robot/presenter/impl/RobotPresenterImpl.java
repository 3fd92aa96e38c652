/*
 * Runs two robot queries. On success, it saves one robot template's content through MsgManage with
 * the first returned user's id, then triggers RobotMsgScheduler. Both fetches register this
 * presenter as the listener, so onSuccess tells responses apart by event tag. The robot query
 * picks a template of random type 1 to 3, and the allure query uses the type ReplyState.stateDone.
 * Failures are dropped silently.
 */
package com.renvefen.im.robot.presenter.impl;

import com.tool.ui.AppManager;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.robot.model.impl.RobotHttpRepositoryImpl;
import com.renvefen.im.robot.presenter.RobotPresenter;
import com.renvefen.im.robot.reply.RobotMsgScheduler;
import com.renvefen.im.robot.reply.ReplyState;
import com.renvefen.im.chat.db.DBManage;
import com.renvefen.im.chat.db.RobotMsg;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.common.httpurl.UrlName;

import java.lang.reflect.Type;
import java.util.List;

public class RobotPresenterImpl  extends RobotPresenter implements BaseLoadedListener {

    public RobotPresenterImpl() {
        httpRepository=new RobotHttpRepositoryImpl();
    }

    @Override
    public void fetchRobot() {
       httpRepository.fetchRobot(this);
    }

    @Override
    public void fetchAllureRobot() {
       httpRepository.fetchAllureRobot(this);
    }

    @Override
    public void onError(AsyncBean asyncBean, int state, String errorMsg) {

    }

    @Override
    public void onException(AsyncBean asyncBean, int error, String exceptionMsg) {

    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object obj) {
        // Any exception while handling a response is caught and printed, including a
        // NullPointerException when obj is null.
        try {
            //发送了之后，客户端是否随机回复或者暖心回复
            if (asyncBean.getEvent_tag().equals(UrlName.URL_N_ROBOT_ROBOT_QUERY)) {
                Type type = new RobotUserListType(this).getType();
                Result<List<UserInfo>> result = GsonHolder.getGson().fromJson(obj.toString(), type);
                if (result != null && result.code == 200 && result.body != null) {
                    // Math.random() is in [0,1), so the value is in [1,4) and truncates to 1, 2 or
                    // 3; for example, 0.5 gives 2.5, which becomes 2.
                    int number = (int) (Math.random() * 3 + 1);
                    if (number == 0) {
                        number = 1;
                    }
                    // The random number, as a string, selects the template type in the robot
                    // message database.
                    RobotMsg robotMsg = DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmRobotMsgDB().findByType(number + "", AppManager.getAppManager().currentActivity());
                    // A message is saved only when a template exists and at least one user came
                    // back, and only the first user receives it.
                    if (robotMsg != null && result.body.size()>0) {
                        MsgManage.getInstance().saveMsg(robotMsg.getContent(), result.body.get(0).userId, "2", robotMsg.getType()+"");
                    }
                    // The scheduler is triggered after every 200 response with a body, even when
                    // no message was saved.
                    RobotMsgScheduler.getInstance().triggerRobotMsgs();
                }
            }
            // A separate if rather than an else, so this branch runs whenever the tag matches the
            // allure-robot query.
            if (asyncBean.getEvent_tag().equals(UrlName.URL_N_ROBOT_ALLURE_ROBOT_QUERY)) {//是否客户端产生机器人回复
                Type type = new AllureUserListType(this).getType();
                Result<List<UserInfo>> result = GsonHolder.getGson().fromJson(obj.toString(), type);
                if (result != null && result.code == 200 && result.body != null) {
                    // Always uses the template whose type is ReplyState.stateDone instead of a
                    // random one.
                    RobotMsg robotMsg = DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmRobotMsgDB().findByType(ReplyState.stateDone + "", AppManager.getAppManager().currentActivity());
                    if (robotMsg != null  && result.body.size()>0) {
                        MsgManage.getInstance().saveMsg(robotMsg.getContent(), result.body.get(0).userId, "2", robotMsg.getType());
                    }
                    // As in the robot branch, this triggers even when no template or user was
                    // found.
                    RobotMsgScheduler.getInstance().triggerRobotMsgs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
