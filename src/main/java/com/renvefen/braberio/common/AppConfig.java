package com.renvefen.braberio.common;

import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.constants.AppConstants;
import com.renvefen.entity.ConfigItem;
import com.renvefen.braberio.app.entity.TabMsgEBInfo;
import com.renvefen.braberio.app.entity.chat.ChatPersonInfo;
import com.renvefen.braberio.db.TableChatPersonInfo;
import com.renvefen.braberio.db.TableConst;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Reads the system_pm config rows. Index 0 holds the switch value and index 1 the version code, so
 * the list needs at least two entries.
 */
public class AppConfig {
	public static boolean isForceUpdate(){
		List<ConfigItem> list = TableConst.query("system_pm");
		if(list!=null){
			String switchVal = list.get(0).enumValue;
			if("1".equals(switchVal)){
				return true;
			}
		}
		return true;
	}
	
	public static int getForceVersionCode(){
		List<ConfigItem> list = TableConst.query("system_pm");
		if(list!=null){
			ConfigItem confImte = list.get(1);
			if(confImte!=null){
				// Throws NumberFormatException if the stored value is not an integer.
				return Integer.parseInt(confImte.enumValue);
			}
			
		}
		return 0;
	}
	
	public static String getChannelID(){
		String chan = "";
		try {
			// Any failure reading the CHANNEL_ID meta-data leaves the empty string as the result.
			chan = PhoneUtils.getMetaData(ApplicationEx.appContext, "CHANNEL_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}
        return chan;
    }

	public static void checkNewMessages(){
		int count = 0;
		if(LoginUserInfo.isLogin()){
			List<ChatPersonInfo> chatPersonInfos = TableChatPersonInfo.queryAll(LoginUserInfo.getUserId());
			for (ChatPersonInfo chatPersonInfo : chatPersonInfos){
				if(chatPersonInfo.hasNewMsg > 0){
					count ++;
				}
			}
			// An event is posted only when no chat has new messages, which hides the tab
			// indicator. A nonzero count posts nothing here.
			if(count == 0){
				TabMsgEBInfo tab = new TabMsgEBInfo("Tab");
				tab.setIsShow(false);
				EventBus.getDefault().post(tab);
			}
		}
	}

	/**
	 * Maps the two VIP flags to one of four chat types. The four branches cover every combination.
	 */
	public static int getChatType(boolean loginIsVip, boolean targetIsVip) {
		if(loginIsVip && targetIsVip){
			return AppConstants.VIP_VIP;
		}else if(!loginIsVip && targetIsVip){
			return AppConstants.NORMAL_VIP;
		}else if(loginIsVip && !targetIsVip){
			return AppConstants.VIP_NORMAL;
		}else if(!loginIsVip && !targetIsVip){
			return AppConstants.NORMAL_NORMAL;
		}
		return AppConstants.VIP_VIP;
	}
}
