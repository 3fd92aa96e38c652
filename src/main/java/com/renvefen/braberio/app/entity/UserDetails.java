/*
 * Field-only, Serializable profile of one member, with no behaviour. Weight and height are text
 * here. Most numeric attributes are boxed so that an unset one stays null, while wxStatus and
 * qqStatus are plain ints.
 */
package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * A member's own profile as the server sends it (body of personalDetails / userPreference).
 */
public class UserDetails implements Serializable {
    /**
     * A boxed Long, so it is null until it is assigned.
     */
    public Long id;
    public String userId;
    public String userName;
    public String nickName;
    public String birthday;
    public String kidney;
    public String favorite;
    public String loveType;
    public String charmPart;
    public String describe;
    public String photoUrl;
    public String loginTime;
    public String systemName;
    public String email;
    public String qq;
    public String wx;
    public int wxStatus;
    public String weight;
    public String height;
    public String purpose;
    /**
     * From sex through count, the Integer fields stay null when unset. Unboxing one into an int
     * without a null check throws NullPointerException.
     */
    public Integer sex;
    public Integer age;
    public Integer star;
    public Integer blood;
    public Integer educationLevel;
    public Integer profession;
    public Integer wageMin;
    public Integer wageMax;
    public Integer province;
    public Integer city;
    public Integer marriageStatus;
    public Integer hasCar;
    public Integer hasRoom;
    public Integer hasChild;
    public Integer hasLoveOther;
    public Integer liveTogether;
    public Integer marrySex;
    public Integer photoStatus;
    public Integer d1Status;
    public Integer status;
    public Integer vip;
    public Integer userType;
    /**
     * A plain int, like wxStatus: it reads 0 when never set, so 0 cannot tell an absent value from
     * an explicit 0.
     */
    public int qqStatus;
    public Integer count;
}
