/*
 * Fills the visitors teaser. init shows the nickname from ProfileSave.details() when details
 * exist, then calls MiscApiImpl.save with this controller as listener. onSuccess reads the answer
 * as UserDetails and shows body.count as the visitor number.
 */
package braberio.renvefen.com.mine.controller;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import braberio.renvefen.com.mine.ui.activity.VisitorNotVipActivity;

/**
 * The visitors teaser of a member without VIP: his name and how many members visited him (who
 * they are takes VIP), as the program's teaser shows them.
 */
public class VisitorNotVipController implements BaseLoadedListener {

    private final VisitorNotVipActivity activity;

    public VisitorNotVipController(VisitorNotVipActivity activity) {
        this.activity = activity;
    }

    public void init() {
        UserDetails details = ProfileSave.details();
        if (details != null) {
            activity.nameText.setText(details.nickName);
        }
        new MiscApiImpl().save(this);
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        Result<UserDetails> result = GsonHolder.getGson().fromJson(obj.toString(),
                new TypeToken<Result<UserDetails>>() {}.getType());
        // The count shows only for code 200 with a non-null count of 0 or more, e.g. 5 shows "5".
        // Any other answer, including a negative count, shows "0".
        boolean counted = result != null && result.code == 200 && result.body != null
                && result.body.count != null && result.body.count >= 0;
        activity.visitorCountText.setText(counted ? "" + result.body.count : "0");
    }

    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }
}
