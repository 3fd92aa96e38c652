/*
 * Builds a search condition from the stored profile of the given user, looked up together with the
 * logged-in user's id. If no profile is found, an empty condition is returned. Otherwise the
 * profile fields are copied across, most of them turned into strings.
 */
package com.renvefen.braberio.common;

import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.db.TableUserInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

public class BeanUtils {
	
	public static ChooseConditionEntity fromUserInfoToChoose(String userId){
		UserInfo userInfo = TableUserInfo.query(userId,LoginUserInfo.getUserId());
		if(userInfo == null){
			return new ChooseConditionEntity();
		}else{
			TableUserInfo.query(userId,LoginUserInfo.getUserId());
			ChooseConditionEntity condition = new ChooseConditionEntity();
            condition.city = String.valueOf(userInfo.city);
            condition.age = String.valueOf(userInfo.age);
            // The wage range becomes one "min-max" string, so 3000 and 5000 give 3000-5000.
            condition.wage = String.valueOf(userInfo.wageMin + "-" +userInfo.wageMax);
            condition.educationLevel = String.valueOf(userInfo.educationLevel);
            condition.height = String.valueOf(userInfo.height);
            condition.marriageStatus = String.valueOf(userInfo.marriageStatus);
            condition.profession = userInfo.profession  ;    //职业
            condition.hasRoom = userInfo.hasRoom;      //是否有房
            condition.hasCar = userInfo.hasCar;       //是否有车
            return condition;
		}
	}
 
}
