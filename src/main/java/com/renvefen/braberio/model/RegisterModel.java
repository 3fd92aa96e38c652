/*
 * Declares the three registration operations: loadVCode, which takes a TextView, loadSmsCode, and
 * loadRegister, which takes a code and a new password.
 */
package com.renvefen.braberio.model;

import android.widget.TextView;

/**
 * 注册model
 */
public interface RegisterModel extends Model {
    
    void loadVCode(TextView mTvGetVCode);

    void loadSmsCode();
    
    void loadRegister(String vCode, String newPassword);

}
