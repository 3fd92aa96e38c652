/*
 * List adapter that shows city names in rows and highlights one selected city. getView sets each
 * row's text and background from the City's click flag and attaches a click listener. A click runs
 * changeState and then notifyDataSetChanged, which redraws every row with its new background. The
 * selection is kept in the City objects themselves, so the caller's list carries it.
 */
package com.zennovio.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.zennovio.R;
import com.zennovio.bean.City;

import java.util.List;

public class CityAdpter extends BaseAdapter {

	private List<City> mCitys;
	private LayoutInflater mLayoutInflater;

	public CityAdpter(List<City> mCitys, Context mContext) {
		super();
		this.mCitys = mCitys;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return mCitys != null ? mCitys.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mCitys != null ? mCitys.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		// Rows are recycled: a view is inflated only when none is offered, and the holder kept in
		// its tag saves repeated findViewById lookups.
		if (convertView == null) {
			viewHodler = new ViewHodler();
			convertView = mLayoutInflater.inflate(R.layout.pc_pcpicher, null);
			viewHodler.detailsTv = (TextView) convertView
					.findViewById(R.id.details_tv);
			viewHodler.detailsline = (LinearLayout) convertView
					.findViewById(R.id.details_line_ll);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		if (mCitys != null && mCitys.get(position) != null) {

			final City City = mCitys.get(position);
			viewHodler.detailsTv.setText(City.getCityName());
			if (City.isClick()) {
				viewHodler.detailsline.setBackgroundResource(R.color.search_lines_bg_perssed);
			} else {
				viewHodler.detailsline.setBackgroundResource(R.color.search_lines_bg_normal);
			}
			viewHodler.detailsline.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					changeState(City);
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

	/**
	 * Flags every city whose id equals the clicked one and clears all others. For example,
	 * clicking id 3 in ids [1,3,5] leaves only the middle city flagged.
	 */
	public void changeState(City city) {
		if (mCitys != null) {
			for (int i = 0; i < mCitys.size(); i++) {
				if (mCitys.get(i).getCityId() == city.getCityId()) {
					mCitys.get(i).setIsClick(true);
				} else {
					mCitys.get(i).setIsClick(false);
				}
			}
		}
	}

	class ViewHodler {
		TextView detailsTv;
		LinearLayout detailsline;
	}
}
