package braberio.renvefen.com.mine.controller;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import java.util.Map;

/**
 * Saves fields of the signed-in member's profile as the program's profile editors do: the changed
 * fields beside his id, sex and nickname (userPreferenceSave). When the server keeps them, the
 * fields of its answer (the member's profile) update the stored profile, and the listener hears of
 * it.
 */
public class ProfileSave implements BaseLoadedListener {

    public interface Listener {
        void onSaved(UserDetails details);
    }

    private final Context context;
    private final Listener listener;

    private ProfileSave(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The request's common fields and the member's id, sex and nickname. */
    public static RequestParams params() {
        RequestParams params = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());
        UserDetails details = details();
        // Before the profile is fetched, only the common fields are sent, without id, sex or
        // nickname.
        if (details != null) {
            params.put("a52", details.nickName);
            params.put("a69", details.sex + "");
            // The profile's id is preferred. The login's user id is used when it is missing.
            params.put("a34", (details.id != null ? details.id : LoginUserInfo.getUserId()) + "");
        }
        return params;
    }

    /** The stored profile of the signed-in member, or null before it was fetched. */
    public static UserDetails details() {
        PersonInfo person = LoginUserInfo.getUserInfo();
        return person == null ? null : person.userinfo;
    }

    public static void save(Context context, RequestParams params, Listener listener) {
        // Each save gets its own instance, bound to the caller's context and listener.
        new MiscApiImpl().deleteParams(params, new ProfileSave(context, listener));
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        Result<UserDetails> result = GsonHolder.getGson().fromJson(obj.toString(),
                new TypeToken<Result<UserDetails>>() {}.getType());
        if (result != null && result.code == 200) {
            // With no stored profile, a new one is built from the answer alone.
            PersonInfo person = LoginUserInfo.getUserInfo() != null ? LoginUserInfo.getUserInfo() : new PersonInfo();
            if (result.body != null) {
                // The fields the answer holds overwrite the stored ones; the others (the id) stay.
                JsonObject stored = person.userinfo != null
                        ? GsonHolder.getGson().toJsonTree(person.userinfo).getAsJsonObject() : new JsonObject();
                // For example, a stored {id, nickName "A"} and an answer {nickName "B"} give {id,
                // nickName "B"}.
                for (Map.Entry<String, JsonElement> field : GsonHolder.getGson().toJsonTree(result.body).getAsJsonObject().entrySet()) {
                    stored.add(field.getKey(), field.getValue());
                }
                person.userinfo = GsonHolder.getGson().fromJson(stored, UserDetails.class);
            }
            // The listener runs before the profile is stored, so changes it makes to details are
            // stored too. It is never called on failure.
            listener.onSaved(person.userinfo);
            LoginUserInfo.setUserInfo(person);
        } else if (result != null && !StringUtils.isBlank(result.msg)) {
            ToastUtils.showToast(context, result.msg);
        }
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
        // A network failure shows a generic message, and the listener is not called.
        ToastUtils.showToast(context, context.getString(R.string.alter_err));
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
        ToastUtils.showToast(context, context.getString(R.string.alter_err));
    }
}
