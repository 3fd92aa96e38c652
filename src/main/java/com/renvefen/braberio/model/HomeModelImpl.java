/*
 * Sends one HTTP request for a list of UserInfo records. The parameter map is filled from the
 * requested type and from the logged-in user's state in LoginUserInfo: user type, sex, city and
 * coordinates. The HttpCallback parses the reply with Gson and routes it. A 200 code passes the
 * whole Result to the caller's Callback. Parse errors, other codes and transport failures show a
 * toast on the current activity and then call onLoadFailure.
 */
package com.renvefen.braberio.model;

import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModelImpl implements HomeModel {


    @Override
    public void executeObtaionPalpebralRim(int type, int page, final Callback<Result<List<UserInfo>>> callback) {
        Map<String, String> params = new HashMap<>();

        params.put("a95", type + "");

        // Users of type 1003 send no a69 entry at all; for every other user one of the two
        // branches below always adds it.
        if (LoginUserInfo.getUserType() != 1003) {
            // The null checks use the logon sex when there is one and fall back to getVisitSex, so
            // a missing logon sex is not concatenated into the text "null".
            if (LoginUserInfo.getLogonInfo() != null && LoginUserInfo.getLogonInfo().sex != null) {
                params.put("a69", "" + LoginUserInfo.getLogonInfo().sex);
            } else {
                params.put("a69", "" + LoginUserInfo.getVisitSex());
            }
        }

        // City and coordinates are optional: each pair is added only when its part of the position
        // is present, so either pair may be absent from the request.
        if (LoginUserInfo.getPosition() != null && LoginUserInfo.getPosition().mCity != null) {
            params.put("a67", "" + LoginUserInfo.getPosition().mCity.provenceId);
            params.put("a9", "" + LoginUserInfo.getPosition().mCity.cityCode);
        }

        if (LoginUserInfo.getPosition() != null && LoginUserInfo.getPosition().location != null) {
            params.put("a38", "" + LoginUserInfo.getPosition().location.getLongitude());
            params.put("a40", "" + LoginUserInfo.getPosition().location.getLatitude());
        }
        HttpRequest request = new HttpRequest("http://bus.service.example/lp-bus-msc/f_111_15_1.service", params,new HttpCallback() {

            @Override
            public void onSuccess(String content) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // List of UserInfo inside the Result instead of plain maps.
                final Type type = new TypeToken<Result<List<UserInfo>>>() {
                }.getType();
                Result<List<UserInfo>> gson;
                // A JsonParseException is treated like an empty reply: gson becomes null and falls
                // into the failure branch below.
                try {
                    gson = GsonHolder.getGson().fromJson(content, type);
                } catch (JsonParseException e) {
                    gson = null;
                }
                if (gson != null && gson.code == 200) {
                    callback.onLoadSuccess(gson);
                } else {
                    // The server's msg is preferred; a null result or null msg falls back to the
                    // loading_err string, and the same text becomes the exception message.
                    String msg = gson != null && gson.msg != null ? gson.msg
                            : ApplicationEx.getCurrentActivity().getString(R.string.loading_err);
                    ApplicationEx.getCurrentActivity().showToast(msg);
                    callback.onLoadFailure(new Exception(msg));
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Transport failures show the generic loading_err toast, then pass the original
                // exception on unchanged.
                ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                callback.onLoadFailure(e);
            }
        });
        request.execute();
    }


}
