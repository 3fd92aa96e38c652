/*
 * Shows a user's photos as a horizontally swiping, wrapping gallery with a "current/total"
 * indicator, and opens an image viewer when a photo is tapped. setPhotoLists copies the given list
 * into photoList, which the adapter, the page listener and every click handler read. The adapter
 * reports a huge page count and maps each page to a photo by modulo, and page changes rewrite the
 * indicator text. setIsSeeSelf decides which origin flag the viewer receives, and the indicator
 * row stays hidden until a non-null list arrives.
 */
package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import braberio.renvefen.com.daobase.db.PhotoList;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.R;

/**
 *
 * 用户相册 ViewPager
 */
public class UserAlbumViewPager extends LinearLayout{
    private ViewPager viewPager;
    private List<PhotoList> photoList;
    private AlbumAdapter adapter;
    private PageListener pageListener;
    private TextView indicatorTv;
    private Context context;
    /**
     * False unless setIsSeeSelf(true) is called; it decides whether a tap sends album_from 0 or 1.
     */
    private boolean seeSelf;
    public UserAlbumViewPager(Context context) {
        this(context, null);
    }

    public UserAlbumViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_user_album_viewpager,this);
        viewPager = (ViewPager) findViewById(R.id.alnum_viewpager);
        photoList = new ArrayList<>();
        adapter = new AlbumAdapter();
        viewPager.setAdapter(adapter);
        pageListener = new PageListener();
        viewPager.addOnPageChangeListener(pageListener);
        indicatorTv = (TextView) findViewById(R.id.indicator_tv);
        findViewById(R.id.viewpager_indicator_ll).setVisibility(GONE);
    }


    /**
     * 传入参数表示是否是看自己的相册
     * @param seeSelf
     */
    public void setIsSeeSelf(boolean seeSelf) {
        this.seeSelf = seeSelf;
    }

    /**
     * A null list changes nothing; otherwise the old photos are replaced, the pager goes back to
     * page 0 and the indicator reads 1/n.
     */
    public void setPhotoLists(List<PhotoList> list) {
        if (list != null) {
            photoList.clear();
            photoList.addAll(list);
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0, false);
            // Page 0 maps to the first photo, so the indicator is set for position 0 directly
            // rather than waiting for a page callback.
            setIndicator(0);


            findViewById(R.id.viewpager_indicator_ll).setVisibility(VISIBLE);
        }
    }

    private void setIndicator(int position) {
        indicatorTv.setText((position + 1) + "/" + photoList.size());
    }

    private void loadPhoto(LoaderImageView imageView, PhotoList photo) {
        ImageLoader.getInstance().displayImage(imageView, photo.getPhotoUrlBig());
    }

    private class AlbumAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A non-empty list yields Integer.MAX_VALUE pages so swiping forward keeps cycling
            // through the photos; page numbers are folded back with position % size.
            return photoList != null && photoList.size() > 0 ? Integer.MAX_VALUE : 0;
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every existing page, so a
            // new list replaces images already on screen.
            return POSITION_NONE;
        }

        /**
         * Overload with the older PagerAdapter signature; it does nothing.
         */
        public void destroyItem(View view, int position, Object object) {
        }

        public void destroyItem(ViewGroup viewgroup, int position, Object obj) {
            super.destroyItem(viewgroup, position, obj);
            // Each page is a fresh view created for its position and never reused, so removing it
            // from the pager is all the cleanup needed.
            viewgroup.removeView((View) obj);

        }

        public Object instantiateItem(ViewGroup viewgroup, int position) {
            LoaderImageView image = new LoaderImageView(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(params);
            // Maps the virtual page to a photo: with 3 photos, page 7 gives 7 % 3 = 1, the second
            // photo.
            final int realPosition = position % photoList.size();
            loadPhoto(image, photoList.get(realPosition));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoList photo = photoList.get(realPosition);
                    // The viewer gets the photos being paged in its URI, as their large-image URLs.
                    StringBuilder urls = new StringBuilder();
                    for (PhotoList each : photoList) {
                        urls.append(urls.length() > 0 ? "," : "").append(each.getPhotoUrlBig());
                    }

                    // A photo without a large URL does not open the viewer.
                    if (!TextUtils.isEmpty(photo.getPhotoUrlBig())) {
                        Map<String, String> map = new HashMap<>();
                        // The real position is sent, so it indexes into the joined URL list built
                        // above in the same order.
                        map.put("imagePageIndex", "" + realPosition);
                        map.put("imagePageUserId", String.valueOf(photo.getUserid()));
                        map.put("imagePageList", urls.toString());
                        //from=0表示从自己 的详情中进入,1表示从别人的相册中进入
                        if (seeSelf) {
                            map.put("album_from","0");
                        } else {
                            map.put("album_from","1");
                        }

                        String uri = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.IMAGEPAGE, new JSONObject(map));
                        UriRouter.getInstance().open(context,uri);
                    }

                }
            });

            viewgroup.addView(image);
            return image;
        }

    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int i, float v, int j) {

        }

        public void onPageSelected(int i) {
            // The indicator is 1-based: with 4 photos, page 9 gives 9 % 4 = 1 and shows 2/4.
            final int realPosition = i % photoList.size();
            setIndicator(realPosition);
        }

        public void onPageScrollStateChanged(int i) {
        }
    }

}
