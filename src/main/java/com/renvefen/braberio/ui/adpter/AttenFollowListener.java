/*
 * Handles the reply to the queryUserByName call from a gallery row, parsing it into a Result and,
 * on success, updating the row's model and its bottom bar.
 */
package com.renvefen.braberio.ui.adpter;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.paylibrary.synthesizepay.sign.GsonHolder;
import com.renvefen.braberio.R;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.util.ToastUtils;

import java.lang.reflect.Type;

class AttenFollowListener implements BaseLoadedListener {
    final AttenClickListener clickListener;

    AttenFollowListener(AttenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Failures are silent: neither this nor onException shows a message or touches attenFlag, so
     * the row keeps its old state.
     */
    @Override
    public void onError(AsyncBean asyncBean, int errorCode, String errorMsg) {
    }

    @Override
    public void onException(AsyncBean asyncBean, int errorCode, String errorMsg) {
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object results) {
        Type type = new AttenFollowResultType(this).getType();
        Result result = GsonHolder.getGson().fromJson(results.toString(), type);
        // Only code 200 counts as success; it clears attenFlag, so the next tap on this row goes
        // to updateUserInfo instead.
        if (result != null && result.code == 200) {
            ToastUtils.showToast(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.touch_succ));
            clickListener.adapter.recommendations.get(clickListener.position).attenFlag = false;
            clickListener.holder.bottomView.setUserTouch(R.mipmap.icon_touch_on);
        }
    }
}
