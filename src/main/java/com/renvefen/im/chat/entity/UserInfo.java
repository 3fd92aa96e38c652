/*
 * Serializable record of a user's profile and session data, with public mutable fields that
 * callers read and write directly rather than through accessors.
 */
package com.renvefen.im.chat.entity;

public class UserInfo implements java.io.Serializable {
	public String sessionId;
	public Long id;
	public String photoUrl;
	public String headPhotoUrl;
	public String userId;
	public String nickName;
	public String sex;
	public Integer age;
	public Integer height;
	public String weight;
	public String kidney;
	public String marriageStatus;
	public Integer province;
	public Integer city;
	public String hasCar;
	public String hasRoom;
	public String profession;
	public String favorite;

	public String createTime;
	public String loginTime;
	public String myUserId;

	public Integer educationLevel;

	public int vip;

	public String distance;

	public int status;
	public int type;
	public int userType;

	/**
	 * These two Boolean flags start as false rather than null, while the other Long and Integer
	 * wrappers start as null and int fields start at zero.
	 */
	public Boolean isPalpebralRim = false;
	public Boolean attenFlag = false;

	public Integer wageMin;
	public Integer wageMax;

}
