/*
 * Banner fragment that shows a list of ImageViews in a ViewPager with a row of dot indicators, and
 * can loop and auto-advance. onCreateView must run first, because it builds the views and the
 * carousel handler that setBanners and setAutoPlay use. In infinite mode the caller's list holds
 * one extra wrap page at each end. onPageSelected maps a wrap page to its real twin, and
 * onPageScrollStateChanged jumps there without animation once scrolling stops.
 */
package braberio.renvefen.com.mine.viewpager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.httpclient.entity.PayBannerEntity;
import braberio.renvefen.com.mine.R;

/**
 * 继承自fragmengt的viewPager无限循环类，自带指示器
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * One dot per real page: the list size, or the size minus the two wrap pages when infinite. A
     * slot stays null if no Activity was attached while the dots were built.
     */
    private ImageView[] indicators;
    private LinearLayout indicatorLayout;
    private FrameLayout contentContainer;
    BaseViewPager viewPager;
    private BaseViewPager scrollPager;
    private BannerPagerAdapter adapter;
    BaseHandler carousel;
    int interval = 5000;
    /**
     * Pager item to settle on after a scroll; onPageSelected sets it, redirecting wrap pages, and
     * the idle scroll state jumps to it.
     */
    int currentPosition = 0;
    boolean scrolling = false; ///是否在滚动状态
    private boolean infinite = false;
    OnBannerClickListener listener;
    boolean autoPlay = false;
    List<PayBannerEntity> banners;
    long lastScrollTime = 0;
    int scrollStartCode = 100;
    int scrollStopCode = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_contet, null);
        viewPager = (BaseViewPager) contentView.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) contentView.findViewById(R.id.layout_viewpager_indicator);
        contentContainer = (FrameLayout) contentView.findViewById(R.id.layout_viewager_content);
        // The carousel gets this fragment and its Activity; it must exist before setAutoPlay posts
        // to it.
        carousel = new CycleHandler(this, getActivity());
        return contentView;
    }

    public void setBanners(List<ImageView> imageViewList, List<PayBannerEntity> banners, OnBannerClickListener listener) {
        setBannersAndSelect(imageViewList, banners, listener, 0);
    }

    /**
     * Call after onCreateView, and set infinite first, because the dot count and the start item
     * both depend on it. An empty list hides the whole banner and returns before the adapter is
     * touched. Example with infinite and five views: three dots are built, and index 2 becomes
     * pager item 3.
     */
    public void setBannersAndSelect(List<ImageView> imageViewList, List<PayBannerEntity> banners, OnBannerClickListener listener, int index) {
        this.listener = listener;
        this.banners = banners;
        imageViews.clear();
        if (imageViewList.size() == 0) {
            contentContainer.setVisibility(View.GONE);
            return;
        }
        contentContainer.setVisibility(View.VISIBLE);
        for (ImageView imageView : imageViewList) {
            imageViews.add(imageView);
        }
        int count = imageViewList.size();
        indicators = new ImageView[count];
        if (infinite) {
            indicators = new ImageView[count - 2];
        }
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            if (getActivity() != null) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
                indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
                indicatorLayout.addView(view);
            }
        }
        adapter = new BannerPagerAdapter();
        // Dot 0 stays lit until a page selection moves the highlight.
        highlightIndicator(0);
        viewPager.setOffscreenPageLimit(3);
        // Registers this fragment as the single listener set through this method, replacing any
        // earlier one.
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // Out-of-range indexes fall back to the first page; the check uses the full list size,
        // wrap pages included, before the infinite shift.
        if (index < 0 || index >= imageViewList.size()) {
            index = 0;
        }
        if (infinite) {
            // Skips the leading wrap page, so index 0 maps to the first real page.
            index = index + 1;
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * 使指示器靠底部对齐
     */
    public void alignIndicatorBottom() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(layoutParams);
    }

    /**
     * 是否多余滑动到最左/最右-是否无限滚动
     */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Any call, even with false, turns infinite on, so this must come before setBanners for
        // the dot count to match the wrap pages.
        this.setInfinite(true); //自动轮播时，要无限滚动
        if (autoPlay) {
            // Schedules the first auto step; autoScrollRunnable, built with this fragment, is
            // posted with interval passed unchanged as the delay.
            carousel.postDelayed(autoScrollRunnable, interval);
        }
    }

    public void setInterval(int sec) {
        interval = sec;
    }

    final Runnable autoScrollRunnable = new AutoScrollRunnable(this);

    public interface OnBannerClickListener {
        void onBannerClick(PayBannerEntity banner, int position, View view);
    }

    class BannerPagerAdapter extends PagerAdapter {

        private BannerPagerAdapter() {
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns the stored ImageView itself as the page key, which isViewFromObject then matches
         * by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public View createPage(ViewGroup container, int position) {
            final ImageView imageView = imageViews.get(position);
            if (CycleViewPager.this.listener != null) {
                imageView.setOnClickListener(new BannerClickListener(CycleViewPager.this));
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of
            // keeping the existing ones.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            scrolling = true;
        } else {
            // State 0 is SCROLL_STATE_IDLE: once motion stops, the pager snaps without animation
            // to currentPosition, which turns a landed wrap page into its real counterpart, and
            // lastScrollTime records when that happened.
            if (state == 0) {
                if (scrollPager != null) {
                    scrollPager.setScrollable(true);/// 重新允许执行scroll操作
                }
                lastScrollTime = System.currentTimeMillis();
                viewPager.setCurrentItem(currentPosition, false);
            }
            scrolling = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example, infinite with five views (maxIndex 4): selecting 0 stores 3 and lights dot 2;
        // selecting 4 stores 1 and lights dot 0; selecting 2 stores 2 and lights dot 1.
        int maxIndex = imageViews.size() - 1;
        currentPosition = position;
        if (infinite) {
            if (position == 0) {
                //如果是左边末尾，跳转到右侧一个元素
                currentPosition = maxIndex - 1;
            } else if (position == maxIndex) {
                //如果是右边末尾，跳到左边的第一个元素
                currentPosition = 1;
            }
            position = currentPosition - 1;
        }
        highlightIndicator(position);
    }

    /*改变指示条*/
    private void highlightIndicator(int position) {
        // Resets every built dot to the white background, skipping null slots, then grays the
        // selected one when it is within range.
        for (int i = 0; i < indicators.length; i++) {
            if (indicators[i] != null) {
                indicators[i].setBackgroundResource(R.drawable.round_white_bg);
            }
        }
        if (indicators.length > position) {
            if (indicators[position] != null) {
                indicators[position].setBackgroundResource(R.drawable.round_gray_bg);
            }
        }
    }
}
