/*
 * Serializable profile of a chat contact. It holds identity, nickname and photo fields, the owner
 * and friend ids, personal attributes such as wage range, age, education and location, a list of
 * head images, and a flag for new messages.
 */
package com.renvefen.braberio.app.entity.chat;

import com.renvefen.braberio.app.entity.HeadImageInfo;

import java.io.Serializable;
import java.util.List;

public class ChatPersonInfo implements Serializable {

	public ChatPersonInfo() {
	}


	/**用户编号*/
	public String id;
	/**用户昵称*/
	public String nickName;
	/**头像照片路径*/
	public String photoUrl;
	/**更新时间*/
	public long updateTime;

	/** 用户自己ID */
	public String userId;
	/** 朋友ID */
	public String friendId;
	/** 朋友Name */
	public String friendName;

	/**
	 * Starts as the string "1" unless assigned; userType below is a separate int field that starts
	 * as 1.
	 */
	public String persontype = "1";
	/**最低薪水*/
	public String wageMin;
	/**年龄*/
	public int age;
	/**学历*/
	public int educationLevel;
	/**所在省*/
	public int province;
	/**所在城市*/
	public int city;
	/**职业*/
	public String profession;
	public int height;
	public String marriageStatus;
	/**个人状态，是否是VIP*/
	public int vip;
	public int userType = 1;	//用户类型
	/**获取主页图像URL地址*/
	public List<HeadImageInfo> list;
	/** 是否有新消息*/
	public int hasNewMsg;
	public String extr1;
	public String extr2;
	public String extr3;
	public String extr4;
	public String extr5;

	/**是否房子*/
	public String hasRoom;
	/**最高薪水*/
	public String wageMax;
	/**是否车子*/
	public String hasCar;


}
