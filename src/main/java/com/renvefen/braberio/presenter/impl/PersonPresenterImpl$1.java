package com.renvefen.braberio.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

/**
 * Captures Result<List<UserInfo>> as a runtime Type so Gson can parse the avatar reply.
 */
class PersonPresenterImpl$1 extends TypeToken<Result<List<UserInfo>>>{
	final PersonPresenterImpl presenter;
	PersonPresenterImpl$1(PersonPresenterImpl presenter){
		this.presenter = presenter;
	}
}
