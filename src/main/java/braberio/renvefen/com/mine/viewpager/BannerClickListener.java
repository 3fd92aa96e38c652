package braberio.renvefen.com.mine.viewpager;

import android.view.View;

/**
 * A tap on the banner on show: the banner's listener hears which banner it is (the wrap-around
 * copies of an infinite banner left out of the count).
 */
class BannerClickListener implements View.OnClickListener {

    private final CycleViewPager pager;

    BannerClickListener(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        if (pager.listener == null || pager.banners == null) {
            return;
        }
        // In an infinite banner, position 0 is a wrap-around copy, so position 1 is banner 0.
        int index = pager.isInfinite() ? pager.currentPosition - 1 : pager.currentPosition;
        // Positions outside the list, as for the trailing copy, are ignored.
        if (index >= 0 && index < pager.banners.size()) {
            pager.listener.onBannerClick(pager.banners.get(index), pager.currentPosition, v);
        }
    }
}
