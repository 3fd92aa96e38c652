/*
 * Opens the URL stored under the vipPayWebUrl key in the in-app WebActivity on any click. The key
 * is resolved through the UrlKeyResolver singleton at click time, not when the listener is built.
 */
package com.renvefen.braberio.ui.activity;

import android.view.View;

import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.UrlKeyResolver;
import com.renvefen.braberio.web.WebActivity;

class FocusWebClickListener implements View.OnClickListener{
    private final FocusDefulteActivity activity;

    FocusWebClickListener(FocusDefulteActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        WebActivity.loadUrl(activity, UrlKeyResolver.getInstance().resolve(ApiParamNames.vipPayWebUrl));

    }
}
