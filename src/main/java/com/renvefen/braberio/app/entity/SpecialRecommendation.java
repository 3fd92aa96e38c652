/*
 * Serializable, field-only holder of one recommended member as the recommendation lists show it;
 * it has no behaviour of its own.
 */
package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * One recommended member in the special or ordinary recommendation list.
 */
public class SpecialRecommendation implements Serializable {
    public String userId;
    public String nickName;
    public String photoUrl;
    public String city;
    public String province;
    public int height;
    public String weight;
    public int age;
    public String educationLevel;
    public String distance;
    public int recomRea;
    public int vip;
    /**
     * A boxed Boolean, so it can be null, where the int fields read 0 when they are never set.
     */
    public Boolean attenFlag;
}
