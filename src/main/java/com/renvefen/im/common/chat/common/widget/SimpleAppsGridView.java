/*
 * A RelativeLayout that inflates the apps panel into itself and shows it through a grid backed by
 * AppsAdapter. A click listener set by the caller is handed on to that adapter.
 */
package com.renvefen.im.common.chat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.renvefen.im.R;
import com.renvefen.im.ViewIds;
import com.renvefen.im.common.chat.common.adapter.AppsAdapter;
import com.renvefen.im.common.chat.common.data.AppBean;

import java.util.ArrayList;

import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * 显示应用列表的网格视图
 */
public class SimpleAppsGridView extends RelativeLayout{

    protected View view;
    private AppsAdapter adapter;
    private EmoticonClickListener mEmoticonClickListener;
    public SimpleAppsGridView(Context context) {
        this(context, null);
    }

    public SimpleAppsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this view passed as root, inflate attaches the layout's views here and returns the
        // root, so view is this same container and the grid is looked up under it.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_apps, this);
        // init runs from the constructor, so an override in a subclass runs before that subclass's
        // own fields are initialized.
        init();
    }

    protected void init() {
        GridView gvApps = (GridView) view.findViewById(ViewIds.gv_apps);
        ArrayList<AppBean> list = new ArrayList<AppBean>();
        adapter = new AppsAdapter(getContext(), list);
        gvApps.setAdapter(adapter);
    }

    public void setmEmoticonClickListener(EmoticonClickListener mEmoticonClickListener) {
        this.mEmoticonClickListener = mEmoticonClickListener;
        // init sets adapter during construction, so this check only matters if an override of init
        // leaves it null.
        if (adapter != null) {
            adapter.setmEmoticonClickListener(mEmoticonClickListener);
        }
    }
}
