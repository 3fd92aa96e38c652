/*
 * Implements RegisterModel with empty method bodies, so each of its three calls returns without
 * doing anything.
 */
package com.renvefen.braberio.model;

import android.widget.TextView;

/**
 * 注册 逻辑实现
 */
public class RegisterModelImpl implements RegisterModel {


    @Override
    public void loadVCode(TextView mTvGetVCode) {
    }

    @Override
    public void loadSmsCode() {

    }

    @Override
    public void loadRegister(String vCode, String newPassword) {        

    }

}
