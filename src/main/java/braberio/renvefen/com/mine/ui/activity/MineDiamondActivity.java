/*
 * Shows the diamond balance, the purchasable diamond packs and an optional looping banner
 * carousel. A DiamondPresenter loads the data and reports back through the DiamondView methods.
 * Tapping a pack opens PayCounterActivity with its price, code, discount and page type 3. When a
 * DiamondEvent arrives, the screen either closes, if it was opened with ISFROM equal to 1, or
 * reloads. The banner pager has a blank page before and after the real banners. Landing on a blank
 * jumps silently to the real page at the other end, so swiping loops.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.utils.DensityUtils;
import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.framework.event.DiamondEvent;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.ui.activity.PayCounterActivity;
import com.renvefen.braberio.update.DownloadService;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.httpclient.entity.DiamondPack;
import braberio.renvefen.com.httpclient.entity.PayBannerEntity;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DiamondPresenter;
import braberio.renvefen.com.mine.ui.adapter.DiamondPackAdapter;
import braberio.renvefen.com.mine.ui.widget.ViewPagerStrip;

public class MineDiamondActivity extends RenveFenActivity implements DiamondPresenter.DiamondView{

    private RecyclerView payRecycler;
    private DiamondPackAdapter adapter;
    private TextView diamondNumTv;
    private DiamondPresenter presenter;
    /**
     * Read in initViews from the intent's ISFROM parameter through Integer.parseInt. The parameter
     * must therefore be a decimal integer string, or parsing throws.
     */
    private int isFrom = 0;//为1时收到刷新事件直接关闭页面
    /**
     * Rebuilt on every showBanners call. It holds the blanks at index 0 and at n+1, with the n
     * real banners in between.
     */
    private List<LoaderImageView> bannerViews;
    private ViewPager bannerPager;
    private ViewPagerStrip bannerStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar.setTitle(R.string.mine_title_diamond);
        setContentView(R.layout.activity_mine_diamond);
        initViews();
        presenter = new DiamondPresenter(this);
        presenter.loadData();
        presenter.setCallback(this);
        // When banners are disabled in AppSession, showBanners is never triggered from here and
        // the banner area stays as the layout defines it.
        if(!AppSession.getInstance().isBannerDisabled()) {
            presenter.loadBanners();
        }
        // Registered after the presenter exists, so refreshDiamon can always call loadData.
        EventBus.getDefault().register(this);

    }

    private void initViews() {
        payRecycler = (RecyclerView) findViewById(R.id.diamond_pay_recyc);
        payRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiamondPackAdapter(new DiamondPackAdapter.OnDiamondPackClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null pack is skipped, so a click on a position with no data opens nothing.
                DiamondPack pack = adapter.getItem(position);
                if(pack != null){
                    Intent intent = new Intent(MineDiamondActivity.this,PayCounterActivity.class);
                    // Price and discount are cast to double, so they are stored as double extras
                    // whatever their getter types return.
                    intent.putExtra("PAY_COUNTER_PRICE",(double)pack.getPrice());
                    intent.putExtra("PAY_COUNTER_CODE",pack.getCode());
                    intent.putExtra("PAY_COUNTER_DISCOUNT",(double)pack.getDiscount());
                    intent.putExtra("PAY_COUNTER_PAGE_TYPE",3);
                    startActivity(intent);
                    //跳转到支付界面
                }
            }
        });
        payRecycler.setAdapter(adapter);
        diamondNumTv = (TextView) findViewById(R.id.diamond_num_tv);
        isFrom = Integer.parseInt(UIInterpreterParam.getParam(UIInterpreterParam.UIParam.ISFROM,getIntent()));
        bannerPager = (ViewPager) findViewById(R.id.diamond_bannder_viewpager);
        bannerStrip = (ViewPagerStrip) findViewById(R.id.viewPagerStrip);

    }

    @Override
    public void showDiamondCount(long diamondNum) {
        // The count fills the %s inside a coloured font tag, and Html.fromHtml renders it. For
        // 120, the number 120 appears in the colour f0ab47, followed by the plain unit text.
        diamondNumTv.setText(Html.fromHtml(String.format("<font color='#f0ab47'>%s</font>钻石",diamondNum)));
    }

    @Override
    public void showDiamondPacks(List<DiamondPack> list) {
        adapter.setData(list);
    }

    @Override
    public void showBanners(ArrayList<PayBannerEntity> banners) {
        // With an empty list, the banner frame is hidden and no pages or adapter are created.
        if(banners.size() <= 0){
            findViewById(R.id.bannner_fl).setVisibility(View.GONE);
            return;
        }else {
            findViewById(R.id.bannner_fl).setVisibility(View.VISIBLE);
        }
        //首尾各加一页空白页，用于循环滚动
        bannerViews = new ArrayList<>();
        // A single params object is shared by every page, and its width is overridden to the full
        // screen width.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.width = DensityUtils.getScreenWidth(this);
        LoaderImageView leadingBlank = new LoaderImageView(this);
        leadingBlank.setLayoutParams(params);
        bannerViews.add(leadingBlank);
        // Real banners fill indices 1 to n in the same order as the list, scaled with FIT_XY.
        for(int i = 0; i < banners.size(); i ++){
            LoaderImageView imageView = new LoaderImageView(this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(DensityUtils.getScreenWidth(this));
            bannerViews.add(imageView);
        }
        LoaderImageView trailingBlank = new LoaderImageView(this);
        trailingBlank.setLayoutParams(params);
        bannerViews.add(trailingBlank);

        bannerPager.setAdapter(new BannerPagerAdapter(banners));
        bannerPager.addOnPageChangeListener(new BannerPageChangeListener(banners.size()));
        // Starts on index 1, the first real banner, without animation, so the leading blank is
        // never shown on open.
        bannerPager.setCurrentItem(1, false);

        // The strip is shown only for two or more banners. Its index 0 matches pager page 1.
        if(banners.size() > 1) {
            bannerStrip.setVisibility(View.VISIBLE);
            bannerStrip.setmCount(banners.size());
            bannerStrip.setmCurIndex(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDiamon(DiamondEvent event){
        // The event's contents are ignored. Only isFrom decides between closing and reloading.
        if(isFrom == 1){
            finish();
        }else{
            presenter.loadData();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class BannerPagerAdapter extends PagerAdapter{

        private ArrayList<PayBannerEntity> banners;

        public BannerPagerAdapter(ArrayList<PayBannerEntity> banners) {
            this.banners = banners;
        }

        @Override
        public int getCount() {
            // Counts the two blanks as well. For example, 3 banners give 5 pages.
            return bannerViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LoaderImageView loaderImageView = bannerViews.get(position);
            // Only positions 1 to n get an image and a click handler, and banner index position
            // minus 1 maps each page to its banner. With 3 banners, page 3 shows banners[2], while
            // pages 0 and 4 stay blank.
            if (position <= banners.size() && position > 0) {
                ImageLoader.getInstance().display(loaderImageView, banners.get(position - 1).getBannerImage());
                loaderImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayBannerEntity entity = banners.get(position - 1);
                        // Type 1 starts DownloadService with the downurl extra. Type 2 opens
                        // neturl with ACTION_VIEW, but only when it is non-empty. Any other type
                        // does nothing.
                        if(entity.getType() == 1){
                            Intent intent = new Intent(MineDiamondActivity.this,DownloadService.class);
                            intent.putExtra("downurl", entity.getDownurl());
                            startService(intent);
                        }else if(entity.getType() == 2){
                            if(StringUtils.isEmpty(entity.getNeturl())){
                                return;
                            }
                            Uri uri = Uri.parse(entity.getNeturl());
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                });
            }
            // Adds the same stored instance each time, so the page must have been removed by
            // destroyItem before it can be added again.
            container.addView(bannerViews.get(position));
            return bannerViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener{

        /**
         * The number of real banners, excluding the two blanks.
         */
        private int count;

        public BannerPageChangeListener(int count) {
            this.count = count;
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if(bannerViews.size() > 1) {
                // With 3 banners, swiping back onto blank 0 jumps to page 3, and swiping forward
                // onto blank 4 jumps to page 1. Both jumps happen without animation.
                if(position < 1){
                    position = count;
                    bannerPager.setCurrentItem(position, false);
                }else if(position > count){
                    position = 1;
                    bannerPager.setCurrentItem(position, false);
                }
                // Runs after any jump, so the strip index always lies between 0 and count minus 1.
                bannerStrip.setmCurIndex(position - 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
