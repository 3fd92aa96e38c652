/*
 * Lists VipInfo offers in the platform's two-line row, with the name above and the price plus the
 * yuan sign below. A tap on a row packs that offer into a Bundle and has the hosting AppActivity
 * open PayCounterActivity. The activity serves both as the inflater's context and as the
 * navigator, so the adapter must be built with the screen that shows the list.
 */
package com.renvefen.braberio.ui.adpter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvefen.braberio.ui.activity.PayCounterActivity;
import com.renvefen.braberio.ui.activity.base.AppActivity;

import braberio.renvefen.com.httpclient.entity.VipInfo;

import java.util.List;

/**
 * The offers of a package page (monthly VIP, message package): name and price. Choosing one
 * opens the pay counter with the offer (PAY_COUNTER_PARCEDATA).
 */
public class VipInfoAdapter extends BaseAdapter {
    private final AppActivity activity;
    private final List<VipInfo> infos;

    public VipInfoAdapter(AppActivity activity, List<VipInfo> infos) {
        this.activity = activity;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never reached for it.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Final so that the click listener below captures this row's offer.
        final VipInfo info = infos.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.price + "元");
        // A recycled row gets a new listener on every call, replacing the one for its old
        // position, so a tap opens the offer the row shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The offer travels as a Parcelable under this key, and the pay counter has to
                // read the same key.
                bundle.putParcelable("PAY_COUNTER_PARCEDATA", info);
                activity.toNext(PayCounterActivity.class, bundle);
            }
        });
        return convertView;
    }
}
