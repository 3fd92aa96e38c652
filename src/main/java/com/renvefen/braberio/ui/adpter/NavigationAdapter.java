/*
 * Lays out a row of navigation buttons, one per item string, each sized to an equal share of the
 * screen width read from whichever activity built the adapter.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.ui.activity.PersonDateActivity;

public class NavigationAdapter extends BaseAdapter {
    private android.content.Context activity;
    private int mScreenWidth;
    private String[] items;

    /**
     * The two constructors read the width from different fields of the two activity types,
     * mScreenWidth here and screenWidth below.
     */
    public NavigationAdapter(PersonDateActivity activity,String[] items){
        this.activity = activity;
        this.mScreenWidth = activity.mScreenWidth;
        this.items = items;
    }

    public NavigationAdapter(PersonDataActivity activity,String[] items){
        this.activity = activity;
        this.mScreenWidth = activity.screenWidth;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationViewHolder holder;
        if(convertView == null){
            holder = new NavigationViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.navigation_item,null);
            holder.button = (Button) convertView.findViewById(R.id.navigation_text);
            convertView.setTag(holder);
        }else{
            holder = (NavigationViewHolder) convertView.getTag();
        }
        if(items != null && items.length > 0) {
            holder.button.setText(items[position]);
            // Integer division gives each button width over count pixels: 1080 over 4 items is
            // 270, and 1080 over 7 is 154 with the remainder dropped.
            holder.button.setWidth(mScreenWidth/items.length);
        }
        return convertView;
    }
}
