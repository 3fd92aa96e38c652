/*
 * Keeps the running Application in a static field, assigned when Android calls onCreate.
 */
package com.renvefen.im;

import android.app.Application;
import android.content.Context;

public class IMApplication extends Application {

    private static Context appContext;//获取全局context


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
