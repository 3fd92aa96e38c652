/*
 * Runs on the IntentService worker thread for each delivered intent. It publishes itself in the
 * static mInitDateService field and asks a ParametersPresenterImpl bound to this service to
 * initViewDate.
 */
package com.renvefen.braberio.service;

import android.app.IntentService;
import android.content.Intent;

import com.renvefen.braberio.presenter.ParametersPresenter;
import com.renvefen.braberio.presenter.impl.ParametersPresenterImpl;

public class InitDateService extends IntentService{

    public static InitDateService mInitDateService;
    private ParametersPresenter mParametersPresenter;

    public InitDateService() {
        super("InitDateService");
    }

    @Override
    protected void onHandleIntent(Intent intent){
        mInitDateService = this;
        // The presenter is created once per service instance and is reused by every intent handled
        // by that instance.
        if(mParametersPresenter == null){
            mParametersPresenter = new ParametersPresenterImpl(this);
        }
        mParametersPresenter.initViewDate();
    }
}
