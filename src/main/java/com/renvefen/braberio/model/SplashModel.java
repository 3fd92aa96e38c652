/*
 * Declares the splash-stage operations that load app configuration and constants.
 */
package com.renvefen.braberio.model;

public interface SplashModel extends Model {

    /**
     * 加载应用配置
     */
    void onLoadAppConfig();

    /**
     * 加载常量
     */
    void onLoadConst();

}
