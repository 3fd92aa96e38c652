package com.renvefen.braberio.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.renvefen.activity.BasicActivity;
import com.renvefen.fragment.BasicFragment;
import com.renvefen.widget.library.loadingview.LoadingLayout;

/**
 * Base of the app's tab fragments. Each builds its own view from base_layout or
 * base_no_head_layout (showHeader) and fills root_layout through inflateContentLayout.
 */
public abstract class AppFragment extends BasicFragment {

    protected RelativeLayout rootLayout;
    public LoadingLayout loadingView;

    /** Whether the fragment's view carries the title bar (base_layout). */
    protected abstract boolean showHeader();

    @Override
    protected boolean isNeedRefresh() {
        // Fragments on this base are not refreshed unless they override this.
        return false;
    }

    /** Inflates layoutId into parent, then initViews runs. */
    protected void inflateContentLayout(int layoutId, RelativeLayout parent) {
        addLayoutResource(layoutId, parent);
    }

    public Context getHostContext() {
        // Both host getters return null while the fragment is not attached.
        return getActivity();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public BasicActivity getBaseActivity() {
        return getParentActivity();
    }

    public void toNext(Class<?> target, Bundle bundle) {
        openActivityWithBundle(target, bundle);
    }
}
