package com.renvefen.braberio.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;

/**
 * Captures Result<PersonInfo> as a runtime Type for parsing the personal details reply.
 */
class PersonPresenterImpl$2 extends TypeToken<Result<PersonInfo>>{
	final PersonPresenterImpl presenter;
	PersonPresenterImpl$2(PersonPresenterImpl presenter){
		this.presenter = presenter;
	}
}
