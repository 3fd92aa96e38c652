/*
 * Schedules delayed robot prompts. The two schedule methods check a stored permission flag, the
 * user's sex value and a stored timestamp before they start java.util.Timer tasks. Each task calls
 * runPromptOne or runPromptTwo on its timer thread. Those methods check the network and the
 * enabled flag, then post a runnable onto the current activity's UI thread. That runnable calls
 * into promptHelper, the RobotPresenter that all tasks reach through this scheduler. Last-run
 * times are kept in preferences, so the day gap is measured across restarts.
 */
package com.renvefen.im.robot.prompt;

import android.text.TextUtils;

import com.tool.ui.AppManager;
import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.CommonFlags;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.common.prefs.PreferenceUtil;
import com.renvefen.common.text.StringUtil;
import com.renvefen.im.robot.presenter.RobotPresenter;
import com.renvefen.im.robot.presenter.impl.RobotPresenterImpl;

import java.util.Timer;

public class RobotPromptScheduler {
    public static RobotPromptScheduler instance;

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static RobotPromptScheduler getInstance() {
        if (instance == null) {
            instance = new RobotPromptScheduler();
        }
        return instance;
    }

    /**
     * PromptOnceRunnable and PromptRepeatRunnable read this field through the scheduler, which is
     * why it is package-private.
     */
    RobotPresenter promptHelper = new RobotPresenterImpl();

    /**
     * Called from timer threads. It does nothing when offline, when CommonFlags.enabled is false,
     * or when no activity is current, so a timer that fires then is dropped without a retry.
     */
    final void runPromptOne() {
        if (NetWorkUtils.isConnectNet(InstanceUtilApplication.getmContext()) && CommonFlags.enabled) {
            if (null != AppManager.getAppManager().currentActivity()) {
                AppManager.getAppManager().currentActivity().runOnUiThread(new PromptOnceRunnable(this));
            }
        }
    }

    /**
     * Same gates as runPromptOne, but it posts PromptRepeatRunnable, which calls fetchAllureRobot.
     */
    final void runPromptTwo() {
        if (NetWorkUtils.isConnectNet(InstanceUtilApplication.getmContext()) && CommonFlags.enabled) {
            if (null != AppManager.getAppManager().currentActivity()) {
                AppManager.getAppManager().currentActivity().runOnUiThread(new PromptRepeatRunnable(this));
            }
        }
    }

    public void scheduleRandomPrompts() {
        // Stops early when the chat_PermissionInfo flag is set or the stored sex value is "2"; no
        // timestamp is written in that case.
        if (PreferenceUtil.getBoolean2("chat_PermissionInfo", false) || "2".equals(UserPrefs.getSex()))
            return;

        String randomTime = PreferenceUtil.getString2("robot_random_time", null);
        // A null value means there has been no earlier run, so the time is stored and the tasks
        // are scheduled. A blank value leaves day at 1, so it passes the gate too.
        if (randomTime != null) {
            long day = 1;
            if (!StringUtil.isBlank(randomTime)) {
                String ct = DateUtils.getCurrentDateTime();
                // Returns only when the current time string is empty; a null string falls through
                // to daysBetween.
                if (ct != null && TextUtils.isEmpty(ct)) {
                    return;
                }
                try {
                    // If this throws, day stays 1, so the prompts are still scheduled.
                    day = DateUtils.daysBetween(ct, randomTime);
                } catch (Exception e) {
                    if(e!=null){
                        e.printStackTrace();
                    }
                }
            }

            // If less than one day has passed since the stored time, nothing is scheduled.
            // Otherwise the stored time moves to now before the timers start.
            if (day < 1)
                return;
            else {
                PreferenceUtil.putString2("robot_random_time", DateUtils.getCurrentDateTime());
            }
        } else {
            PreferenceUtil.putString2("robot_random_time", DateUtils.getCurrentDateTime());
        }

        // Starts three one-shot timers, each on its own thread, that all call runPromptOne: 90,000
        // ms (90 s), 120,000 ms (2 min) and 300,000 ms (5 min).
        new Timer().schedule(new PromptTaskOne(this), 1000 * 90);
        new Timer().schedule(new PromptTaskTwo(this), 1000 * 120);
        new Timer().schedule(new PromptTaskThree(this), 1000 * 60 * 5);
    }

    public void scheduleIdlePrompt() {
        if (PreferenceUtil.getBoolean2("chat_PermissionInfo", false) || "2".equals(UserPrefs.getSex()))
            return;

        // Counts how many times idle prompts have been scheduled. While the count is below 2 the
        // day gate applies; from then on every call schedules a prompt.
        int randomDay = PreferenceUtil.getInt2("robot_allure_random_time_day", 0);
        if (randomDay < 2) {

            String randomTime = PreferenceUtil.getString2("robot_allure_random_time", null);


            if (null != randomTime) {
                long day = 1;
                if (!StringUtil.isBlank(randomTime)) {
                    String ct = DateUtils.getCurrentDateTime();
                    if (ct != null && TextUtils.isEmpty(ct)) {
                        return;
                    }
                    try {
                        day = DateUtils.daysBetween(ct, randomTime);
                    } catch (Exception e) {
                        if(e!=null){
                            e.printStackTrace();
                        }
                    }
                }
                if (day < 1) {
                    return;
                }
                PreferenceUtil.putString2("robot_allure_random_time", DateUtils.getCurrentDateTime());
            } else {
                PreferenceUtil.putString2("robot_allure_random_time", DateUtils.getCurrentDateTime());
            }
        }

        // Incremented on every call that gets this far, so after two scheduled runs the count is 2
        // and the timestamp check is skipped from then on.
        PreferenceUtil.putInt2("robot_allure_random_time_day", randomDay + 1);

        PromptTaskFour taskFour = new PromptTaskFour(this);
        // Fires once after 180,000 ms (3 min) and then calls runPromptTwo.
        new Timer().schedule(taskFour, 1000 * 60 * 3);
    }
}
