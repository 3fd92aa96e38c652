/*
 * Full-screen photo pager with two modes chosen from the launching intent. With a comma-separated
 * address list it builds the shared static photoList itself (local mode). Otherwise it shows the
 * photoList set beforehand through setPhotoList, and the delete icon appears only when the passed
 * user id matches the session user. Page changes, title-bar clicks and the remove dialog go to
 * listener objects that hold this activity. refreshAdapter rebuilds the pages after photoList
 * changes.
 */
package braberio.renvefen.com.mine.photoview.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import braberio.renvefen.com.daobase.db.PhotoList;
import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.ImagePagerController;
import braberio.renvefen.com.mine.photoview.photoview.PinchImageView;
import braberio.renvefen.com.utils.StringUtils;

public class ImagePagerActivity extends RenveFenActivity implements View.OnClickListener {

    /**
     * Bundle key for the visible page index.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    public HackyViewPager viewPager;
    public PhotoPagerAdapter pagerAdapter;
    int currentIndex;
    TextView indicatorView;
    public ImageView praiseImage;
    /**
     * Static, so it is shared by every instance and must be set before launch unless an address
     * list is passed; the adapter holds this same list.
     */
    public static List<PhotoList> photoList;
    public static boolean localMode = false;
    public String userId;
    private String photoUrls;
    private View praiseLayout;
    public static void setPhotoList(List<PhotoList> photoList) {
        ImagePagerActivity.photoList = photoList;
    }
    LoadingDialog loadingDialog;
    ImagePagerController controller ;
    final LinkedList<PinchImageView> pinchImageViews = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        initViews();
        // A restored position overrides the index read from the intent in initViews.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_POSITION, currentIndex);
            viewPager.setCurrentItem(currentIndex);
        }
    }

    public void initViews() {
        praiseLayout = (View) findViewById(R.id.some_praise_rl);
        indicatorView = (TextView) findViewById(R.id.indicator);
        praiseImage = (ImageView)findViewById(R.id.praise_img);
        praiseImage.setOnClickListener(this);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(2);
        if(getIntent() != null){
            userId = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.IMAGEPAGE_USERID,getIntent());
            // The index extra must be a numeric string; parseInt throws on null or non-digits.
            currentIndex = Integer.parseInt(UIInterpreterParam.getParam(UIInterpreterParam.UIParam.IMAGEPAGE_INDEX,getIntent()));
            photoUrls = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.IMAGEPAGE_LIST,getIntent());
        }
        if (!StringUtils.isEmpty(photoUrls)) {
            localMode = true;
            titleBar.setCustomTitleBar(-1);
            indicatorView.setVisibility(View.GONE);
            parsePhotoUrls();
        } else {
            localMode = false;
            titleBar.setTitle("查看大图");
            titleBar.getIvRight().setImageResource(R.mipmap.w_w_xc_nav_icon_ljt);
            indicatorView.setVisibility(View.VISIBLE);
            // A null userId, or one different from the session user, hides the icon. For example
            // "42" with session user 42 shows it.
            if (userId == null || Integer.parseInt(userId) != UserSession.getInstance().getUserId()) {
                titleBar.getIvRight().setVisibility(View.GONE);
            } else {
                titleBar.getIvRight().setVisibility(View.VISIBLE);
            }
        }
        controller = new ImagePagerController(this);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photoList);
        viewPager.setAdapter(pagerAdapter);
        // Starts at page 1 of the count; for 5 photos the format gets 1 and 5, whatever
        // currentIndex is.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicatorView.setText(text);
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
        viewPager.setCurrentItem(currentIndex);
        titleBar.setOnRightClickListener(new TitleRightClickListener(this));
    }
    public void showRemoveDialog() {
        // Any dialog still showing is closed first, so only one remove prompt is open at a time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.remove_whether_text), new RemoveDialogClickListener(this), true);
        loadingDialog.setButtonTexts(getString(R.string.cancel_text), getString(R.string.remove_text));
    }

    /**
     * Rebuilds the adapter from the current photo list
     */
    public void refreshAdapter() {

        // Reads size directly, so photoList must not be null here; a new adapter replaces all
        // existing pages.
        if (photoList.size() > 0) {
            try {
                pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photoList);
                viewPager.setAdapter(pagerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // An empty list is swapped for a fresh ArrayList, and the pager then shows no
                // pages.
                photoList = new ArrayList<>();
                pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photoList);
                viewPager.setAdapter(pagerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Resets the indicator to page 1 of the new count.
        CharSequence text = getString(R.string.viewpager_indicator, 1, photoList.size());
        indicatorView.setText(text);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.praise_img) {
            showRemoveDialog();
        }
    }

    /**
     * Builds the photo list from the comma-separated address string
     */
    public void parsePhotoUrls() {
        String[] addressUrls = photoUrls.split(",");
        List<PhotoList> photoLists = new ArrayList<>();
        for (int i = 0; i < addressUrls.length; i++) {
            PhotoList photo = new PhotoList();
            if (!addressUrls[i].startsWith("http")) {
                photo.setPhotoUrlBig("file:///" + addressUrls[i].trim());
            } else {
                photo.setPhotoUrlBig(addressUrls[i].trim());
            }
            photoLists.add(photo);
        }
        // Replaces the shared static list, which initViews then hands to the adapter.
        setPhotoList(photoLists);
    }


    /**
     * The photo scrolling adapter
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public List<PhotoList> photoList;

        public PhotoPagerAdapter(FragmentManager fm, List<PhotoList> photoUrls) {
            super(fm);
            this.photoList = photoUrls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages rather than an exception.
            return photoList == null ? 0 : photoList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds one fragment per page from that photo's large-image address.
            return PhotoFragment.newInstance(photoList.get(position).getPhotoUrlBig());
        }

    }
}
