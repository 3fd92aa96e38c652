/*
 * Supplies the pages of the image viewer. Each page is an ImageDetailFragment built from the
 * big-photo URL of the AlbumInfo at that position. The adapter keeps the list object it was given
 * rather than a copy.
 */
package com.renvefen.braberio.photoalbum.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import braberio.renvefen.com.httpclient.entity.AlbumInfo;

import java.util.List;

class AlbumPagerAdapter extends FragmentStatePagerAdapter {
    final ImagePagerActivity activity;
    public List<AlbumInfo> albumList;
    public AlbumPagerAdapter(ImagePagerActivity imagepageractivity, FragmentManager fragmentmanager, List albumlist) {
        super(fragmentmanager);
        this.activity =imagepageractivity;
        this.albumList = albumlist;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return albumList == null ? 0 : this.albumList.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Fragments are built on demand for each position, and FragmentStatePagerAdapter may
        // destroy and rebuild them as pages scroll, so this must work for any valid index.
        AlbumInfo entity = albumList.get(i);
        String url = entity.photoUrlBig;
        return ImageDetailFragment.newInstance(url);
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        Object obj = super.instantiateItem(viewgroup, i);
        return obj;
    }
}
