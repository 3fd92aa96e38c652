/*
 * Captures the generic type Result<PersonInfo> for Gson, which UserApiImpl.queryLogin uses to
 * deserialize its response string.
 */
package com.renvefen.braberio.api.impl;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;

class PersonInfoTypeToken extends TypeToken<Result<PersonInfo>> {
    final UserApiImpl owner;

    PersonInfoTypeToken(UserApiImpl owner) {
        this.owner = owner;
    }
}
