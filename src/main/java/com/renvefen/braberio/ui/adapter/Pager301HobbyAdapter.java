package com.renvefen.braberio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvefen.braberio.R;

import java.util.List;

/** The hobby choices that the user holds, as the older profile editor lists them. */
public class Pager301HobbyAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> names;

    public Pager301HobbyAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pager301_grid_item, parent, false);
        }
        ((TextView) convertView).setText(names.get(position));
        return convertView;
    }
}
