/*
 * List adapter for provinces that drives a ProvencePopupWindow's city list. The constructor flags
 * the first province as selected. Whenever getView binds the selected row, it pushes that
 * province's id and cities to the popup and rebuilds the city adapter. A row click does the same
 * after changState moves the selection, then redraws.
 */
package com.zennovio.lib;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.zennovio.ProvencePopupWindow;
import com.zennovio.R;
import com.zennovio.bean.Provence;

import java.util.List;

public class ProvenceAdpter extends BaseAdapter{
	
	private Context mContext;
	private List<Provence>mProvence;
	private LayoutInflater mLayoutInflater;
	private ProvencePopupWindow mProvencePopupWindow;

	public ProvenceAdpter(List<Provence> mProvence, Context mContext,ProvencePopupWindow mProvencePopupWindow) {
		super();
		this.mProvence = mProvence;
		this.mContext = mContext;
		this.mProvencePopupWindow = mProvencePopupWindow;
		this.mLayoutInflater = LayoutInflater.from(this.mContext);
		// Because index 0 is preselected, the first bind of that row fills the popup's city list
		// without a click. An empty or null list leaves nothing selected.
		if(this.mProvence!=null&&this.mProvence.size()>0){
			this.mProvence.get(0).setIsClick(true);
		}
	}

	@Override
	public int getCount() {
		return mProvence!=null?mProvence.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mProvence!=null?mProvence.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.pc_pcpicher, null);
			viewHolder.detailsTv = (TextView)convertView.findViewById(R.id.details_tv);
			viewHolder.detailsline = (LinearLayout)convertView.findViewById(R.id.details_line_ll);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		if(mProvence!=null&&mProvence.get(position)!=null){
			
			final Provence provence = mProvence.get(position);
			if(provence!=null&&provence.getProvinceName()!=null&&!TextUtils.isEmpty(provence.getProvinceName()))
				viewHolder.detailsTv.setText(provence.getProvinceName());
			// This branch runs on every bind of the selected row, including redraws after
			// notifyDataSetChanged, so the popup's city adapter is rebuilt each time that row is
			// drawn.
			if(provence.isClick()){
				viewHolder.detailsline.setBackgroundResource(R.color.search_lines_bg_perssed);
				mProvencePopupWindow.setProvenceId(provence.getProvinceId());
				mProvencePopupWindow.setmCity(provence.getCitys());
				mProvencePopupWindow.initCityAdpter();
			}else {
				viewHolder.detailsline.setBackgroundResource(R.color.search_lines_bg_normal);
			}
			viewHolder.detailsline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// The popup gets the id before the selection flags change. The later
					// notifyDataSetChanged makes the newly selected row push the same data again.
					mProvencePopupWindow.setProvenceId(provence.getProvinceId());
					changState(provence);
					mProvencePopupWindow.setmCity(provence.getCitys());
					mProvencePopupWindow.initCityAdpter();
					notifyDataSetChanged();
				}
			});
		}
		
		return convertView;
	}
	
	/**
	 * Reached only from a row click, and rows get listeners only when the list is non-null. For
	 * example, clicking province id 2 flags it and clears every other province.
	 */
	public void changState(Provence provence){
		for(int i=0;i<mProvence.size();i++){
			if(provence.getProvinceId()==mProvence.get(i).getProvinceId()){
				mProvence.get(i).setIsClick(true);
			}else{
				mProvence.get(i).setIsClick(false);
			}
		}
	}
	
	class ViewHolder{
		TextView detailsTv;
		LinearLayout detailsline;
	}
}
