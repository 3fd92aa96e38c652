package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * What the new member enters on the registration screen.
 */
public class AccountRegistEntity implements Serializable {
    /**
     * Every answer is kept as text, including age and sex.
     */
    public String nickName;
    public String sex;
    public String age;
    public String educationLevel;
    public String kidney;
    public String loveType;
    public String purpose;
}
