/*
 * Shows each VipCode's name in a list view, using the platform's one-line row layout. A null list
 * counts as empty, and each item id is simply its position.
 */
package com.renvefen.braberio.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braberio.renvefen.com.httpclient.entity.VipCode;

import java.util.List;

/**
 * The privileges that a package gives, one name a row.
 */
public class VipCodeAdapter extends BaseAdapter {
    private final Context context;
    private final List<VipCode> codes;

    public VipCodeAdapter(Context context, List<VipCode> codes) {
        this.context = context;
        this.codes = codes;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never calls getItem or getView on it.
        return codes == null ? 0 : codes.size();
    }

    @Override
    public Object getItem(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated against parent but not attached (false), so the list view adds
            // it itself; a recycled row is reused and only its text is reset.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(codes.get(position).name);
        return convertView;
    }
}
