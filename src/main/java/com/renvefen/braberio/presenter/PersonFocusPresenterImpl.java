/*
 * Asks the misc API for page one of the type-2 following list, with this presenter as the
 * callback, parses the answer text into users and lists their nicknames. showUsers is also the
 * list filler that the other member-list presenters and the search result list call. Errors and
 * exceptions both show the same loading-error toast.
 */
package com.renvefen.braberio.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.ui.activity.PersonFocusIActivity;
import com.renvefen.common.GsonHolder;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The older list of the members who follow the signed-in member (type 2 of the following
 * query), a page at a time.
 */
public class PersonFocusPresenterImpl extends PersonFocusPresenter {

    private final PersonFocusIActivity activity;
    private final RemoteRequestApi api = new MiscApiImpl();
    private int page = 1;

    public PersonFocusPresenterImpl(PersonFocusIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initViewDate() {
        // The API reports back through onSuccess, onError or onException of this object.
        api.loadList(2, page, this);
    }

    @Override
    public int getCurrentPage() {
        return page;
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        // The answer arrives as an untyped object; its string form is parsed as JSON into a result
        // holding a user list, and the TypeToken keeps the generic list type that a plain class
        // literal would lose.
        Result<List<UserInfo>> result = GsonHolder.getGson().fromJson(String.valueOf(obj),
                new TypeToken<Result<List<UserInfo>>>() {}.getType());
        if (result != null && result.code == 200) {
            showUsers(activity, activity.getListView(), activity.emptyView, result.body);
        } else if (result != null) {
            activity.showToast(result.msg);
        }
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
        activity.showToast(activity.getString(R.string.loading_err));
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
        activity.showToast(activity.getString(R.string.loading_err));
    }

    /** Lists the members by nickname; with none, the screen's empty view shows. */
    static void showUsers(Context activity, ListView listView, View emptyView, List<UserInfo> users) {
        List<String> names = new ArrayList<String>();
        // A null list gives an empty adapter, so the list shows emptyView instead; a null
        // emptyView, as the search list passes, leaves it blank.
        if (users != null) {
            for (UserInfo user : users) {
                names.add(user.nickName);
            }
        }
        listView.setEmptyView(emptyView);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
    }
}
