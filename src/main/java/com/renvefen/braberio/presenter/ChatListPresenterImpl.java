package com.renvefen.braberio.presenter;

import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.db.TableChatPersonInfo;
import com.renvefen.braberio.model.LoginModel;
import com.renvefen.braberio.model.LoginModelImpl;
import com.renvefen.braberio.ui.fragment.TabFragment3;

/**
 * Lists the chats kept in the local chat table; on start it also fetches the contacts from the
 * server, which fill that table and post a ChatPersonEBInfo that reloads the list.
 */
public class ChatListPresenterImpl implements ChatListPresenter {
    private final TabFragment3 fragment;
    private final LoginModel loginModel = new LoginModelImpl();

    public ChatListPresenterImpl(TabFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init() {
        loadChatList();
        // The reply fills the chat table and posts ChatPersonEBInfo, which reloads the list. The
        // local list is shown first in the meantime.
        loginModel.queryFriends(null);
    }

    @Override
    public void onResume() {
        loadChatList();
    }

    @Override
    public void loadChatList() {
        // With no one signed in, the shown list is left as it was.
        if (LoginUserInfo.isLogin()) {
            fragment.updateChatList(TableChatPersonInfo.queryAll(LoginUserInfo.getUserId()));
        }
    }

    @Override
    public void destroy() {
    }
}
