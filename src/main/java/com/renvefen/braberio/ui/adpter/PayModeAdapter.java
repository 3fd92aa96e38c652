/*
 * Lists PayMode entries as rows with a name, a check box reflecting is_check and an icon, and
 * wires each row's layout to a CheckItemClickListener built for its position. The check state
 * lives in the PayMode objects, not in the views, so getView redraws each box from the model flag.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.braberio.R;
import braberio.renvefen.com.httpclient.entity.PayMode;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.ui.activity.PayCounterActivity;

import java.util.List;

public class PayModeAdapter extends BaseAdapter {


    /**
     * Stored as given and public, so flags changed by callers appear when rows are next bound.
     */
    public List<PayMode> payModes;

    private PayCounterActivity activity;

    public  PayModeAdapter(List<PayMode> payModes, PayCounterActivity activity){
        this.payModes = payModes;
        this.activity = activity;
    }

    /**
     * Changes only the model flags and calls no notifyDataSetChanged, so the visible check boxes
     * update only when the rows are bound again.
     */
    public void uncheckAll() {
        for(PayMode payMode : payModes) {
            payMode.setIs_check(false);
        }
    }
    @Override
    public int getCount() {
        return payModes != null ? payModes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return payModes != null ? payModes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayModeViewHolder holder;
        if(convertView == null) {
            holder = new PayModeViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.pay_mode_layout, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox1);
            holder.titleView = (TextView) convertView.findViewById(R.id.pay_mode_name);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.pay_aliPay);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_icn);
            convertView.setTag(holder);
        } else {
            holder = (PayModeViewHolder) convertView.getTag();
        }
        // The holder keeps the bound PayMode, since a recycled row may now show a different entry.
        holder.payMode = payModes.get(position);
        holder.titleView.setText(holder.payMode.getPay_Name());
        holder.checkBox.setChecked(holder.payMode.is_check());
        // A blank pay_icn selects a bundled mipmap by pay_mode: 6 or 1 gives pay_counter_alipay, 7
        // gives yinlian, and 2 gives pay_counter_wx. A non-blank icon, or a blank one with any
        // other mode, is passed to ImageLoader as given.
        if((StringUtils.isBlank(holder.payMode.getPay_icn()) && holder.payMode.getPay_mode() == 6) || (StringUtils.isBlank(holder.payMode.getPay_icn()) && holder.payMode.getPay_mode() == 1)) {
            holder.imageView.setImageResource(R.mipmap.pay_counter_alipay);
        } else if(StringUtils.isBlank(holder.payMode.getPay_icn()) && holder.payMode.getPay_mode() == 7){
            holder.imageView.setImageResource(R.mipmap.yinlian);
        } else if(StringUtils.isBlank(holder.payMode.getPay_icn()) && holder.payMode.getPay_mode() == 2) {
            holder.imageView.setImageResource(R.mipmap.pay_counter_wx);
        } else {
            ImageLoader.getInstance().displayImage(holder.payMode.getPay_icn(), holder.imageView);
        }
        holder.layout.setOnClickListener(new CheckItemClickListener(this, position));
        return convertView;
    }
}
