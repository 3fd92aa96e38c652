/*
 * Pages a list of prebuilt emoji panel views through the older View-container callbacks, casting
 * the container to ViewPager. Page n is views.get(n), inserted at child index 0 and returned as
 * its own key.
 */
package com.renvefen.braberio.ui.adapter.chat;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class FaceViewPagerAdapter extends PagerAdapter {

	/** 表情页的视图列表 */
	private List<View> views;

	public FaceViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	/** 获取页数. */
	@Override
	public int getCount() {
		if (views != null) {
			return views.size();
		}
		return 0;
	}

	/** 判断是否由对象生成界面. */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Empty: no work is batched around an update.
	 */
	@Override
	public void finishUpdate(View container) {
	}

	/** 销毁position位置的界面. */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * Returns null, so nothing of this adapter is saved with the pager's state.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	/** 初始化position位置的界面. */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);

	}
}
