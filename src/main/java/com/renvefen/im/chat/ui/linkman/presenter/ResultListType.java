/*
 * Gson TypeToken subclass that captures Result<List<ChatPersonInfo>>, so getType keeps the list's
 * element type for parsing; the stored presenter plays no part in the type.
 */
package com.renvefen.im.chat.ui.linkman.presenter;

import com.google.gson.reflect.TypeToken;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.db.ChatPersonInfo;

import java.util.List;

class ResultListType extends TypeToken<Result<List<ChatPersonInfo>>> {


    final LinkmanPresenterImpl presenter;

    ResultListType(LinkmanPresenterImpl linkmanPresenterImpl) {
        this.presenter = linkmanPresenterImpl;
    }
}
