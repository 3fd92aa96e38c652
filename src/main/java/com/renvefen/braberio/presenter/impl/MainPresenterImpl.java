package com.renvefen.braberio.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.chat.db.DBManage;
import com.renvefen.im.chat.im.messages.MsgManage;
import com.renvefen.im.connect.ImConnector;
import com.renvefen.im.robot.reply.RobotMsgScheduler;
import com.renvefen.im.robot.prompt.RobotPromptScheduler;
import com.renvefen.braberio.api.impl.DefaultApiService;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.fragment.FragmentSwitcher;
import com.renvefen.braberio.presenter.MainPresenter;
import com.renvefen.braberio.tips.TipsManager;
import com.renvefen.braberio.ui.activity.MainTab.MainTabActivity;
import com.renvefen.braberio.ui.fragment.RecommendFragment;

/**
 * Presenter for the main tab screen. The constructor sets the activity and API service before
 * calling initViewDate, because that call reads mMainTabActivity straight away.
 */
public class MainPresenterImpl extends MainPresenter {
    public MainPresenterImpl(MainTabActivity mMainTabActivity) {
        this.mMainTabActivity = mMainTabActivity;
        this.mMainIteractor = new DefaultApiService();
        initViewDate();
    }

    @Override
    public void initViewDate() {
        FragmentSwitcher.getInstance().setFragmentManager(mMainTabActivity.getSupportFragmentManager());
        FragmentSwitcher.getInstance().showFragment(RecommendFragment.class.getName());
        RobotMsgScheduler.getInstance().triggerRobotMsgs();
        // The Handler is bound to the constructing thread's looper, so this block runs after the
        // current message finishes, not inside the constructor.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // The chat validator is set before the IM login at the end of this block.
                MsgManage.getInstance().setmChatValidate(new ChatValidatePresenterImpl());

                TipsManager.getInstance().checkCityTips(mMainTabActivity);
                RobotPromptScheduler.getInstance().scheduleIdlePrompt();
                RobotPromptScheduler.getInstance().scheduleRandomPrompts();
                RobotMsgScheduler.getInstance().scheduleNextCheck();
                // Long.parseLong throws NumberFormatException if the stored user id is null or not
                // numeric, and it would throw inside this posted task.
                ImConnector.getInstance().login(Long.parseLong(LoginUserInfo.getUserId()), LoginUserInfo.getPassword());
            }
        });

    }

    @Override
    public void refreshMsgNumber(Context context) {

        int videoRecordCount = (int) (DBManage.getInstance(context).getmMsgInfoDB().obtionAllNewMsgInfoNumber(LoginUserInfo.getUserId()));
        showMsgNumber(videoRecordCount);
    }

    @Override
    public void showMsgNumber(int videoRecordCount) {
        // The badge is hidden at zero or below and capped at "99+". For example, 150 shows "99+"
        // and 99 shows "99".
        if (videoRecordCount > 0) {
            mMainTabActivity.msgNumView.setVisibility(View.VISIBLE);
            if(videoRecordCount > 99){
                mMainTabActivity.msgNumView.setText("99+");
            }else{
                mMainTabActivity.msgNumView.setText(videoRecordCount + "");
            }
        } else {
            mMainTabActivity.msgNumView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(AsyncBean bean, Object obj) {

    }

    @Override
    public void onError(AsyncBean bean, int code, String msg) {

    }

    @Override
    public void onException(AsyncBean bean, int code, String msg) {

    }
}
