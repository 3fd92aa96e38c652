/*
 * Feeds a grid of AppBean entries, one plain TextView per entry, with funcName as its text and its
 * icon drawn above it.
 */
package com.renvefen.im.common.chat.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvefen.im.common.chat.common.data.AppBean;

import java.util.ArrayList;

import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * The cells of the chat's apps grid, each its name over its picture.
 */
public class AppsAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppBean> apps;
    private EmoticonClickListener mEmoticonClickListener;

    public AppsAdapter(Context context, ArrayList<AppBean> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setmEmoticonClickListener(EmoticonClickListener mEmoticonClickListener) {
        this.mEmoticonClickListener = mEmoticonClickListener;
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor directly, so it must not be null, and changes
        // show only after notifyDataSetChanged.
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given; every cell this adapter makes is a TextView,
        // so the cast holds.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        AppBean app = apps.get(position);
        cell.setText(app.funcName);
        // The icon's resource id goes in the top slot so it sits above the text; 0 leaves the
        // other slots empty.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, app.icon, 0, 0);
        return cell;
    }
}
