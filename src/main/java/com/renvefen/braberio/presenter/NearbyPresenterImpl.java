/*
 * Builds a first-page nearby query from the signed-in member's stored sex, city and coordinates,
 * and hands it to the model with this object as the callback. On success it passes the returned
 * users to the shared list renderer in PersonFocusPresenterImpl, which fills the fragment's list
 * view. An incoming NearbyEvent reruns the same query. The loading, abnormal and failure callbacks
 * do nothing, so the list keeps whatever it showed before.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.app.entity.LocEntity;
import com.renvefen.braberio.app.entity.Nearby;
import com.renvefen.braberio.chat.event.NearbyEvent;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.VearbyModel;
import com.renvefen.braberio.model.VearbyModelImpl;
import com.renvefen.braberio.ui.fragment.TabFragment5;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;

import java.util.List;

/** Asks for the members of the other sex in the member's province and city, near the member's place. */
public class NearbyPresenterImpl implements NearbyPresenter, Model.Callback<Result<List<UserInfo>>> {

    private final TabFragment5 fragment;
    private final VearbyModel model = new VearbyModelImpl();

    public NearbyPresenterImpl(TabFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadData() {
        Nearby nearby = new Nearby();
        // The page is always 1 and no paging state is kept, so each call and each event reload
        // from the start.
        nearby.pageNum = 1;
        // The member's own sex, as the home list and search send it: the others are listed.
        nearby.sex = LoginUserInfo.getLogonInfo() != null && LoginUserInfo.getLogonInfo().sex != null
                ? Integer.parseInt(LoginUserInfo.getLogonInfo().sex) : LoginUserInfo.getVisitSex();
        LocEntity position = LoginUserInfo.getPosition();
        // Province and city are set only when the city code is known. The latitude and longitude
        // below are filled separately, so a location without a resolved city still sends
        // coordinates.
        if (position != null && position.mCity != null && position.mCity.cityCode != null) {
            nearby.province = position.mCity.provenceId;
            nearby.city = position.mCity.cityCode;
        }
        if (position != null && position.location != null) {
            // Coordinates are sent as text built by concatenation, so a latitude of 31.23 is sent
            // as "31.23".
            nearby.lat = "" + position.location.getLatitude();
            nearby.lng = "" + position.location.getLongitude();
        }
        // The answer comes back through this object's onLoadSuccess.
        model.obtainNearby(nearby, this);
    }

    @Override
    public void handleEvent(NearbyEvent event) {
        loadData();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoadSuccess(Result<List<UserInfo>> data) {
        // The third argument is passed as null, and data.body is handed over as it is, whatever
        // the result code.
        PersonFocusPresenterImpl.showUsers(fragment.getActivity(), fragment.getListView(), null, data.body);
    }

    @Override
    public void onLoadAbnormal() {
    }

    @Override
    public void onLoadFailure(Exception e) {
    }
}
