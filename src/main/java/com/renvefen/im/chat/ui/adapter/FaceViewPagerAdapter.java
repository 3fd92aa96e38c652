/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view at that
 * position to the container and returns the same view as the page key, isViewFromObject matches by
 * identity, and destroyItem removes the view again. A null list yields zero pages, and no paging
 * state is saved or restored.
 */
package com.renvefen.im.chat.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class FaceViewPagerAdapter extends PagerAdapter {
	private List<View> views;

	public FaceViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		if (views != null) {
			return views.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
