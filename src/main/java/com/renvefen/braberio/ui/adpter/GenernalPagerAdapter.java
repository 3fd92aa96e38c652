/*
 * Pages through a fixed array of prebuilt views. The container gets a page's view when the pager
 * asks for it and loses it when the page is destroyed, and pages are matched by identity because
 * the view itself is the page key. Any exception from addView is printed and the view is still
 * returned. setPrimaryItem records the page in front in currentView.
 */
package com.renvefen.braberio.ui.adpter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class GenernalPagerAdapter extends PagerAdapter {
    private View[] views;
    public View currentView;

    public GenernalPagerAdapter(View[] views) {
        super();
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views[position]);
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            container.addView(views[position]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return views[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        currentView = (View) object;
        super.setPrimaryItem(container, position, object);
    }

}
