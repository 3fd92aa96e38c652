package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the older screens. Its pull-to-refresh header and load-more footer are switched
 * off by every caller and nothing sets a refresh or load listener, so it lists as a plain
 * ListView.
 */
public class XListView extends ListView {

    /**
     * This is the only constructor, so the view is built from a layout.
     */
    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No pull-to-refresh header is shown: the callers only switch it off. */
    public void setPullRefreshEnable(boolean enable) {
    }

    /** No load-more footer is shown: the callers only switch it off. */
    public void setPullLoadEnable(boolean enable) {
    }
}
