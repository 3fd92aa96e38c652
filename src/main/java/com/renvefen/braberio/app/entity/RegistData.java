/*
 * Field-only holder of the older registration pages' input: phone, password, SMS code, profile
 * choices and a head photo file.
 */
package com.renvefen.braberio.app.entity;

import java.io.File;

/**
 * What the older registration pages collect.
 */
public class RegistData {
    public String phone;
    public String pass;
    public String mobileShortMsg;
    public String nickName;
    public String sex;
    public String birth;
    public String intent;
    public File headFile;
}
