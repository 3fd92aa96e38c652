/*
 * Serves a fixed array of prebuilt page views to a ViewPager, where position n maps to pages[n].
 * That view is added to the container on instantiation, removed on destruction, and serves as its
 * own key object. setPrimaryItem records the pager's current primary page in currentView.
 */
package com.renvefen.braberio.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class GenernalPagerAdapter extends PagerAdapter {
	private View[] pages;
	public GenernalPagerAdapter(View[] pages){
		this.pages = pages;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			container.addView(pages[position]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pages[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages[position]);
	}
	@Override
	public int getCount() {
		return pages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View)object;
	}
	
	public View currentView;
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		currentView = (View) object;
		super.setPrimaryItem(container, position, object);
	}
}
