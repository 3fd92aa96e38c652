/*
 * Carries out the PersonModel profile operations over HTTP. Each method puts its arguments into a
 * String map under short keys and builds an HttpRequest from an endpoint, that map and an
 * anonymous HttpCallback. The two upload methods also pass a file. Each method then calls execute.
 * The callback turns the response text into a Result with Gson and, in most methods, checks
 * result.code against 200 before handing the Result or its body to the caller's Callback. Error
 * text is shown through ApplicationEx.getCurrentActivity().showToast. The class holds no fields,
 * so the methods share no state and need no call order.
 */
package com.renvefen.braberio.model;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.PhoneUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonModelImpl implements PersonModel {

    /**
     * 请求用户头像数据
     */

    @Override
    public void selectUserIconExecute(int userId, final Callback<Result<List<UserInfo>>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("a78", String.valueOf(userId));
        // Called before the HttpRequest is built from the same map, so this call has already run
        // on the map when the request receives it.
        PhoneUtils.getCommonParams("http://filemsc.social.example/lp-file-msc/f_107_11_1.service?", map);

        HttpRequest request =
                new HttpRequest("http://filemsc.social.example/lp-file-msc/f_107_11_1.service?", map, new HttpCallback() {

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);

                        // A null response is skipped without parsing, and the caller's Callback
                        // then gets neither success nor failure. Any other text is parsed and
                        // passed on whatever result.code holds.
                        if (data != null) {
                            // TypeToken's anonymous subclass keeps the full generic type
                            // Result<List<UserInfo>>, which Gson needs because Result.class alone
                            // would lose the list's element type to erasure.
                            Type type = new TypeToken<Result<List<UserInfo>>>() {}.getType();
                            Result<List<UserInfo>> result =
                                    GsonHolder.getGson().fromJson(data, type);
                            callback.onLoadSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Failures go straight to the caller without a toast, as in
                        // saveUserIconExecute, saveDataExecute and saveMyselfExecute.
                        super.onFailure(e);
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * 上传头像请求
     */
    @Override
    public void saveUserIconExecute(Map<String, String> map, String value, File compressFile,
            final Callback<Result<List<UserInfo>>> callback) {
        // value goes to HttpRequest in the position where savepersonAlbum passes the fixed string
        // "a102", next to the file. The caller's map is used as given: no key is added here and
        // PhoneUtils.getCommonParams is not called.
        HttpRequest request =
                new HttpRequest("http://filemsc.social.example/lp-file-msc/f_107_10_2.service?", map, value, compressFile, new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Unlike selectUserIconExecute, data is parsed without a null check, and
                        // the Result reaches onLoadSuccess whatever its code.
                        Type type = new TypeToken<Result<List<UserInfo>>>() {}.getType();
                        Result<List<UserInfo>> result =
                                GsonHolder.getGson().fromJson(data, type);
                        callback.onLoadSuccess(result);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * The last parameter, named usrId in PersonModel, is sent under "a110". page goes under "a95"
     * and isPrivate under "p2" as given, so page 2 and albumType 5 give a95=2 and a110=5.
     */
    @Override
    public void selectAlbumExecute(int currentUserId, int page, String isPrivate, int albumType,
            final Callback<Result<List<AlbumInfo>>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("a95", String.valueOf(page));
        map.put("a110", String.valueOf(albumType));
        map.put("p2", isPrivate);
        HttpRequest request =
                new HttpRequest("http://filemsc.social.example/lp-file-msc/f_111_11_1.service?", map, new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<List<AlbumInfo>>>() {}.getType();
                        Result<List<AlbumInfo>> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        // Only code 200 reaches onLoadSuccess. Any other code shows result.msg as
                        // a toast, and the caller's Callback is not called.
                        if (result.code == 200) {
                            callback.onLoadSuccess(result);
                        } else {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    // Only delegates to HttpCallback, so the caller is not told about loading.
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        // Shows the loading_err string resource through the current activity
                        // before passing the exception on. Most failure handlers below do the same
                        // pair of steps.
                        ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * userId goes under "a78" and page under "a95", so userId 7 and page 1 give the map {a78=7,
     * a95=1}.
     */
    @Override
    public void selectFocusExecute(int userId, int page, final Callback<Result<List<UserInfo>>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("a78", String.valueOf(userId));
        map.put("a95", String.valueOf(page));
        HttpRequest request =
                new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_105_11_1.service?", map, new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<List<UserInfo>>>() {}.getType();
                        Result<List<UserInfo>> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        // The null check covers Gson returning null, which it does for null or
                        // empty input. A null result is dropped with no toast and no callback, and
                        // a non-200 result shows result.msg.
                        if (result != null && result.code == 200) {
                            callback.onLoadSuccess(result);
                        } else if (result != null) {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * Sends only the page number under "a95"; unlike selectFocusExecute, no user id is sent.
     */
    @Override
    public void selectVisitorsExecute(int page, final Callback<Result<List<UserInfo>>> callback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("a95", String.valueOf(page));
        HttpRequest request =
                new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_109_10_1.service?", map, new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<List<UserInfo>>>() {}.getType();
                        Result<List<UserInfo>> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        if (result.code == 200) {
                            callback.onLoadSuccess(result);
                        } else {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * Sends an empty parameter map. On code 200 only result.body reaches the Callback, typed as
     * UserDetails rather than the Result wrapper.
     */
    @Override
    public void selectDataExecute(final Callback<UserDetails> callback) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest request = new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_108_10_1.service", params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<UserDetails>>() {}.getType();
                        Result<UserDetails> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        if (result.code == 200) {
                            UserDetails body = result.body;
                            callback.onLoadSuccess(body);
                        } else {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * Adds no keys to the caller's map itself. The map and the endpoint first go to
     * PhoneUtils.getCommonParams and then into the request. updateUserName and saveMyselfExecute
     * post to this same endpoint.
     */
    @Override
    public void saveDataExecute(Map<String, String> params, final Callback<Result<UserDetails>> callback) {
        PhoneUtils.getCommonParams("http://busmsc.social.example/lp-bus-msc/f_108_11_2.service", params);

        HttpRequest request = new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_108_11_2.service", params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<UserDetails>>() {}.getType();
                        Result<UserDetails> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        // Only this method calls onLoadAbnormal. A null result, or any code other
                        // than 200, ends there, after a toast of result.msg when a result exists.
                        // A parsed reply that is not a success therefore still reaches the caller.
                        if (result != null && result.code == 200) {
                            callback.onLoadSuccess(result);
                        } else {
                            if (result != null)
                                ApplicationEx.getCurrentActivity().showToast(result.msg);
                            callback.onLoadAbnormal();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * Like selectDataExecute, sends an empty map and on code 200 hands only result.body to the
     * Callback, here as a SearchCondition.
     */
    @Override
    public void selectConditionExecute(final Callback<SearchCondition> callback) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest request = new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_110_10_1.service", params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<SearchCondition>>() {}.getType();
                        Result<SearchCondition> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        if (result.code == 200) {
                            SearchCondition body = result.body;
                            callback.onLoadSuccess(body);
                        } else {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();
    }

    /**
     * The caller's map passes through PhoneUtils.getCommonParams and is then sent. On code 200 the
     * whole Result<SearchCondition> goes to the Callback; any other code only shows a toast. There
     * is no onLoading override here.
     */
    @Override
    public void saveConditionExecute(Map<String, String> params, final Callback<Result<SearchCondition>> callback) {
        PhoneUtils.getCommonParams("http://busmsc.social.example/lp-bus-msc/f_110_11_2.service?", params);

        HttpRequest request = new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_110_11_2.service?", params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Type type = new TypeToken<Result<SearchCondition>>() {}.getType();
                        Result<SearchCondition> result = GsonHolder.getGson()
                                .fromJson(data, type);
                        if (result.code == 200) {
                            callback.onLoadSuccess(result);

                        } else {
                            ApplicationEx.getCurrentActivity().showToast(result.msg);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                        callback.onLoadFailure(e);
                    }
                });
        request.execute();

    }

    /**
     * 修改昵称，性别，签名
     */
    @Override
    public void updateUserName(long userId, String userName, int sex, String remark,
            final Callback<Result<UserDetails>> callback) {
        // userName goes under "a52", sex under "a69", remark under "a17" and userId under "a34",
        // so sex 1 and userId 42 give a69=1 and a34=42. The second parameter is named baseId in
        // PersonModel.
        Map<String, String> map = new HashMap<String, String>();
        map.put("a52", userName);
        map.put("a69", String.valueOf(sex));
        map.put("a17", remark);
        map.put("a34", String.valueOf(userId));
        PhoneUtils.getCommonParams("http://busmsc.social.example/lp-bus-msc/f_108_11_2.service", map);
        // Posts to the same endpoint as saveDataExecute, but here a non-200 code only shows a
        // toast and does not reach the Callback.
        HttpRequest request = new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_108_11_2.service", map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Type type = new TypeToken<Result<UserDetails>>() {}.getType();
                Result<UserDetails> result = GsonHolder.getGson()
                        .fromJson(data, type);
                if (result.code == 200) {
                    callback.onLoadSuccess(result);
                } else {
                    ApplicationEx.getCurrentActivity().showToast(result.msg);
                }
            }

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                callback.onLoadFailure(e);
            }
        });
        request.execute();
    }

    @Override
    public void saveMyselfExecute(long userId, String userName, int sex, String signature,
            final Callback<Result<UserDetails>> callback) {
        // Fills the same four keys as updateUserName, with signature under "a17" where
        // updateUserName puts remark. The second parameter is named oldSign in PersonModel and is
        // sent under "a52".
        Map<String, String> map = new HashMap<String, String>();
        map.put("a17", signature);
        map.put("a52", userName);
        map.put("a69", String.valueOf(sex));
        map.put("a34", String.valueOf(userId));
        PhoneUtils.getCommonParams("http://busmsc.social.example/lp-bus-msc/f_108_11_2.service", map);
        HttpRequest request = new HttpRequest("http://busmsc.social.example/lp-bus-msc/f_108_11_2.service", map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Type type = new TypeToken<Result<UserDetails>>() {}.getType();
                Result<UserDetails> result = GsonHolder.getGson()
                        .fromJson(data, type);
                // There is no code check: the parsed Result goes to onLoadSuccess even when
                // result.code is not 200, so the caller has to inspect the code itself.
                callback.onLoadSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                callback.onLoadFailure(e);
            }
        });
        request.execute();
    }

    @Override
    public void savepersonAlbum(int currentUserId, String isPrivate, int isHead, File compressFile,
            final Callback<AlbumInfo> callback) {
        // Only currentUserId is put in the map, under "a78". The file is passed to HttpRequest
        // together with the string "a102".
        Map<String, String> map = new HashMap<String, String>();
        map.put("a78", String.valueOf(currentUserId));
        HttpRequest request = new HttpRequest("http://filemsc.social.example/lp-file-msc/f_111_10_2.service?", map,
                "a102", compressFile, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                Type type = new TypeToken<Result<AlbumInfo>>() {}.getType();
                Result<AlbumInfo> result = GsonHolder.getGson()
                        .fromJson(data, type);
                if (result.code == 200) {
                    // On code 200 only result.body, an AlbumInfo, reaches the Callback; other
                    // codes show result.msg.
                    callback.onLoadSuccess(result.body);
                } else {
                    ApplicationEx.getCurrentActivity().showToast(result.msg);
                }
            }

            @Override
            public void onLoading() {
                super.onLoading();
                // The only handler in this class that forwards onLoading to the caller's Callback,
                // after HttpCallback's own handling.
                callback.onLoading();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                ApplicationEx.getCurrentActivity().showToast(ApplicationEx.getCurrentActivity().getString(R.string.loading_err));
                callback.onLoadFailure(e);
            }
        });
        request.execute();

    }

}
