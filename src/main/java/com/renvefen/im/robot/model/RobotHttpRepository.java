/*
 * Declares the three remote robot-related queries. Each one reports its outcome asynchronously
 * through the given listener instead of returning a value.
 */
package com.renvefen.im.robot.model;

import com.renvefen.common.http.BaseLoadedListener;

public interface RobotHttpRepository {
    void fetchRobot(BaseLoadedListener loadedListener);

    void fetchUserInfo(String id,BaseLoadedListener loadedListener);

    void fetchAllureRobot(BaseLoadedListener loadedListener);
}
