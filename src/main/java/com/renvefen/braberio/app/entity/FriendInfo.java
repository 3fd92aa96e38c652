package com.renvefen.braberio.app.entity;

/**
 * A chat friend (table FriendInfo, keyed by friendId).
 */
public class FriendInfo {
    public String userId;
    /**
     * The key; FriendSyncHelper also uses it as the IM contact's friend id.
     */
    public String friendId;
    public String friendName;
    public String nickName;
    public String photoUrl;
    public int age;
    public int height;
    public int educationLevel;
    public int province;
    public int city;
    public int userType;
    public int vip;
}
