/*
 * Keeps ImagePagerActivity in step with the selected page. On each selection it records the index
 * and album, refreshes the two icons and the setting button label, and rewrites the indicator with
 * a 1-based page number. Scroll callbacks do nothing.
 */
package com.renvefen.braberio.photoalbum.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvefen.braberio.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
   final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity imagepageractivity)
    {
        activity = imagepageractivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {

        activity.currentIndex=i;
        // Same icon rule as initTitleBarData: palpebralIcon is selected when palpebralRim is
        // false, and pointIcon when isPoint is true.
        activity.palpebralIcon.setSelected(!activity.albumList.get(activity.currentIndex).palpebralRim);
        activity.pointIcon.setSelected(activity.albumList.get(i).isPoint);
        activity.currentAlbum = activity.albumList.get(i);
        // Labels follow the same type rules as initTitleBarData. Type 1 gives the already-set
        // text, type null or 2 gives the set-to text, and other types keep the current text.
        if (activity.currentAlbum != null&&activity.settingButton!=null) {
            //正常进入流程
            if(activity.settingButton!=null&& activity.settingButton.getVisibility()==View.VISIBLE&&activity.currentAlbum.type!=null&&activity.currentAlbum.type==1){
                activity.settingButton.setText("已设置到眼缘");
            }else
                //当前没有设置头像
            if ((activity.currentAlbum.type == null)||(activity.settingButton!=null&&activity.currentAlbum.type!=null&&activity.currentAlbum.type==2)) {
                activity.settingButton.setText("设置到眼缘");
            }
        }
        // Index i is shown as page i + 1, so selecting index 0 of 4 shows page 1 of 4.
        String text = activity.getString(R.string.viewpager_indicator, i + 1, activity.viewPager.getAdapter()
                .getCount());
        activity.indicatorText.setText(text);
    }
}
