/*
 * Sends four independent photo requests over HTTP. Each builds its own parameter map, runs an
 * HttpRequest and decodes the reply with Gson into a Result. Only delPhoto checks the response
 * code and unwraps the body. The thumb-up, cancel and settingRim calls hand the parsed Result to
 * onLoadSuccess as it is, so callers must check its code. In every method a transport failure
 * passes the exception straight to onLoadFailure, with no toast.
 */
package com.renvefen.braberio.model;

import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.app.ApplicationEx;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ImagePagerModelImpl implements ImagePagerModel {
    @Override
    public void delPhoto(String exUrl, final Callback<String> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // exUrl is sent unchanged as the only parameter.
        params.put("a34", exUrl);
        HttpRequest httpRequest = new HttpRequest("http://file.service.example/lp-file-msc/f_111_12_3.service?", params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                Type type = new TypeToken<Result<String>>() {
                }.getType();
                // Gson returns null for an empty body, and the null checks below route that case
                // to the failure branch.
                Result<String> result = GsonHolder.getGson().fromJson(content, type);
                if (result != null && result.code == 200) {
                    // Only the body string reaches the caller, not the wrapping Result.
                    callback.onLoadSuccess(result.body);
                } else {
                    // The toast uses the application context rather than the current activity, and
                    // it is skipped when nothing was parsed.
                    if (result != null) {
                        Toast.makeText(ApplicationEx.appContext, result.msg, Toast.LENGTH_SHORT).show();
                    }
                    // With no parsed result, the exception carries a null message.
                    callback.onLoadFailure(new Exception(result == null ? null : result.msg));
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onLoadFailure(e);
            }
        });
        httpRequest.execute();
    }

    @Override
    public void thumbUpImage(String photoId, String fileId, String sign, final Callback<Result<?>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("a108", fileId);
        params.put("a52", photoId);
        // The current user's id comes from LoginUserInfo, so callers pass only the photo, file and
        // sign values.
        params.put("a109", LoginUserInfo.getUserId());
        params.put("p2", sign);
        HttpRequest httpRequest = new HttpRequest("http://bus.service.example/lp-bus-msc/f_113_10_5.service", params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                Type type = new TypeToken<Result<?>>() {
                }.getType();
                Result<?> result = GsonHolder.getGson().fromJson(content, type);
                // The Result goes to the caller without any check of its code, and it may be null
                // for an empty body; the caller must read code and msg itself.
                callback.onLoadSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onLoadFailure(e);
            }
        });
        httpRequest.execute();
    }

    @Override
    public void cancelThumbUpImage(String photoId, String fileId, String sign, final Callback<Result<?>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("a108", fileId);
        params.put("a52", photoId);
        params.put("a109", LoginUserInfo.getUserId());
        params.put("p2", sign);
        HttpRequest httpRequest = new HttpRequest("http://bus.service.example/lp-bus-msc/f_113_11_5.service?", params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                Type type = new TypeToken<Result<?>>() {
                }.getType();
                Result<?> result = GsonHolder.getGson().fromJson(content, type);
                callback.onLoadSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onLoadFailure(e);
            }
        });
        httpRequest.execute();
    }

    @Override
    public void settingRim(AlbumInfo album, final Callback<Result<AlbumInfo>> callback) {
        Map<String, String> params = new HashMap<>();
        // album must not be null; its type and id become strings by concatenation, so type 2 and
        // id 57 are sent as "2" and "57".
        params.put("a78", album.type + "");
        params.put("a34", album.id + "");
        HttpRequest httpRequest = new HttpRequest("http://file.service.example/lp-file-msc/f_111_14_4.service", params, new HttpCallback() {
            @Override
            public void onSuccess(String content) {
                Type type = new TypeToken<Result<AlbumInfo>>() {
                }.getType();
                Result<AlbumInfo> result = GsonHolder.getGson().fromJson(content, type);
                // As with the thumb-up calls, the caller gets the unchecked Result, including its
                // msg and code.
                callback.onLoadSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onLoadFailure(e);
            }
        });
        httpRequest.execute();
    }
}
