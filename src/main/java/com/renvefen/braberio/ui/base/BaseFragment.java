package com.renvefen.braberio.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the older fragments: keeps its context and, through the navigator, the screen that
 * holds it, which opens the other screens.
 */
public class BaseFragment extends Fragment {

    /** The holding screen. */
    public static class Navigator {
        public BaseActivity activity;
    }

    protected Context context;
    /** The header that the holding screen shows above the fragment, if any. */
    protected View headerView;
    protected Navigator navigator = new Navigator();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Only a BaseActivity host is recorded; under any other host navigator.activity stays
        // null.
        if (context instanceof BaseActivity) {
            navigator.activity = (BaseActivity) context;
        }
    }

    public void setTitleText(String title) {
        // getActivity is null before attach and after detach.
        getActivity().setTitle(title);
    }
}
