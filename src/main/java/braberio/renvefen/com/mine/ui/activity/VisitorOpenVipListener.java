/*
 * Sends a tap on the visitors teaser to the VIP purchase screen. It builds a router URI for the
 * OPEN_VIP path with no parameters and opens it from the activity.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.view.View;

import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;

/**
 * The visitors teaser's "open VIP": the VIP purchase screen.
 */
class VisitorOpenVipListener implements View.OnClickListener {

    private final VisitorNotVipActivity activity;

    VisitorOpenVipListener(VisitorNotVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.OPEN_VIP, null));
    }
}
