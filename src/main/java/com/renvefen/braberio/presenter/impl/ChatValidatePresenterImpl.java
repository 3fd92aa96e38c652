/*
 * Validates chat input: for users whose sex field is not 2 and who lack role 1010, it saves the
 * first message of a "2" type chat under "isRobotNote".
 */
package com.renvefen.braberio.presenter.impl;

import android.text.TextUtils;

import com.renvefen.im.chat.contract.ChatListener;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.vip.VipManager;

/**
 * 聊天输入框的判断
 */
public class ChatValidatePresenterImpl implements ChatListener {
	/**
	 * 默认输入框的判断
	 */
	@Override
	public boolean validate(final String msg, final String chatType) {
		// sex counts as 0 when there is no user info, so this branch runs. The note is written
		// only while nothing is stored yet, so later messages never replace it.
		if ((LoginUserInfo.getUserInfo() == null || LoginUserInfo.getUserInfo().userinfo == null ? 0
				: LoginUserInfo.getUserInfo().userinfo.sex) != 2) {
			if (!VipManager.getInstance().hasRole(1010) && "2".equals(chatType)) {
				if (TextUtils.isEmpty(SharedPreferenceUtils.getString("isRobotNote", ""))) {
					SharedPreferenceUtils.setString("isRobotNote", msg);
				}
			} else if (!VipManager.getInstance().hasRole(1010)) {
			}
		}

		// Returns false in every case.
		return false;
	}
}
