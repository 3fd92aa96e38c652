package com.renvefen.braberio.presenter;

import com.renvefen.braberio.chat.event.ChatPersonEvent;
import com.renvefen.braberio.model.HomeModel;
import com.renvefen.braberio.model.HomeModelImpl;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.ui.fragment.TabFragment1;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

/** The older home list: the members picked for the signed-in member, a page at a time. */
public class HomePresenter implements Model.Callback<Result<List<UserInfo>>> {

    private final TabFragment1 fragment;
    private final HomeModel model = new HomeModelImpl();
    /**
     * The page starts at 1 and only grows here, so only a new instance starts over at page 1.
     */
    private int page = 1;

    public HomePresenter(TabFragment1 fragment) {
        this.fragment = fragment;
    }

    public void init() {
        model.executeObtaionPalpebralRim(page, page, this);
    }

    public void onResume() {
    }

    /** After a member is marked, the next page of members is shown. */
    public void onPalpebralRimClick() {
        // The page is raised before the load, so the request asks for the following page.
        page++;
        init();
    }

    /**
     * A chat person event reloads the current page without moving on.
     */
    public void handleEvent(ChatPersonEvent event) {
        init();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(Result<List<UserInfo>> data) {
        // Only a success fills the list; a failure leaves the previous list on screen.
        PersonFocusPresenterImpl.showUsers(fragment.getActivity(), fragment.getListView(), null, data.body);
    }

    @Override
    public void onLoadAbnormal() {
    }

    @Override
    public void onLoadFailure(Exception e) {
    }
}
