/*
 * Abstract presenter that holds the robot HTTP repository and declares the robot and allure-robot
 * fetches that subclasses implement.
 */
package com.renvefen.im.robot.presenter;

import com.renvefen.im.robot.model.RobotHttpRepository;

public abstract class RobotPresenter {
    public RobotHttpRepository httpRepository;

    public  abstract void fetchRobot();

    public  abstract void fetchAllureRobot();
}
