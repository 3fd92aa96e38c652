/*
 * Full-screen album viewer. It reads the album JSON, start index and viewer options from the
 * launching Intent, decodes the JSON into the static albumList, and pages through it with a
 * HackyViewPager backed by AlbumPagerAdapter. PageChangeListener keeps currentIndex, currentAlbum,
 * both icons, the setting button label and the indicator in step with the visible page, while
 * DeleteImageListener and the presenter act on the item at that index. albumList and settingButton
 * are static, so they are shared across instances. Most other methods depend on the presenter and
 * views that initTitleBarData sets up.
 */
package com.renvefen.braberio.photoalbum.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.AlbumEntity;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.braberio.app.entity.AlbumPraiseInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.photoalbum.photoview.PinchImageView;
import com.renvefen.braberio.presenter.ImagePagerPresenter;
import com.renvefen.braberio.presenter.impl.ImagePagerPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;
import com.renvefen.braberio.ui.widget.ConfirmDialog2;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImagePagerActivity extends BaseTitleBarActivity {
	/**
	 * 显示所有图片的viewpager
	 */
	public HackyViewPager viewPager;
	public AlbumPagerAdapter pagerAdapter;
	public PersonInfo personInfo ;
	/**
	 * Static, so DeleteImageListener and PageChangeListener reach it through the class; each
	 * initTitleBarData call replaces it with newly decoded data.
	 */
	public static List<AlbumInfo> albumList;

	/**
	 * 显示标题的布局
	 */
    public View titleLayout;
    private View praiseLayout;
    private RelativeLayout somePraiseLayout;

	/**
	 * 图片标题/index/
	 */
	TextView indicatorText;
    ImageView palpebralIcon;
    public ImageView pointIcon;
    int currentIndex;
    /**
     * The dialog last built by showDeleteDialog; DeleteImageListener dismisses it on cancel.
     */
    ConfirmDialog2 dialog;
    ImagePagerPresenter presenter ;
    /**
     * Static and assigned only in the shown branch of initTitleBarData, hence the null checks
     * wherever it is used.
     */
    public static TextView settingButton;
    /**
     * The album whose type decides the setting button's text; PageChangeListener replaces it on
     * each page change.
     */
    AlbumInfo currentAlbum ;
    /**
     * Read from EXTRA_SHOW, default true; it also decides whether the base title bar shows its
     * right icon.
     */
    private boolean showSettingButton;
    final LinkedList<PinchImageView> pinchImageViews = new LinkedList<PinchImageView>();

    public ImagePagerActivity() {
	}

	@Override
    public void initTitleBarData() {
	    // Created first so that onClick and DeleteImageListener have a presenter to call.
	    presenter = new ImagePagerPresenterImpl(this);
        titleLayout = findViewById(R.id.album_image_title_rl);
        praiseLayout = findViewById(R.id.praise_ll);
        somePraiseLayout = (RelativeLayout) findViewById(R.id.some_praise_rl);

        getIntent().getIntExtra("EXTRA_NO_TITLE",0);

        showSettingButton = getIntent().getBooleanExtra("EXTRA_SHOW",true);

        // May be null; a non-null person info enables the second labelling pass below.
        personInfo = (PersonInfo) getIntent().getSerializableExtra("EXTRA_IMAGE_PERSON_INFO");

        if(showSettingButton) {
            settingButton = (TextView)findViewById(R.id.settingbtn);
            settingButton.setVisibility(View.VISIBLE);
        }else{
            if(settingButton!=null) settingButton.setVisibility(View.GONE);
            //不显示删除按钮
            String userId = getIntent().getStringExtra("PERSON_ID");
            // The praise and palpebral_rll controls are wired up only when a user is logged in and
            // PERSON_ID names someone other than that user; their clicks go to this activity's
            // onClick.
            if(LoginUserInfo.getUserInfo().userinfo!=null&& userId!=null&&!userId.equals(LoginUserInfo.getUserId())) {
                praiseLayout.setVisibility(View.VISIBLE);
                somePraiseLayout.setVisibility(View.VISIBLE);
                LinearLayout praiseBtn = (LinearLayout) findViewById(R.id.praise_ll);
                LinearLayout paplebralBtn = (LinearLayout) findViewById(R.id.palpebral_rll);

                praiseBtn.setOnClickListener(this);
                paplebralBtn.setOnClickListener(this);
            }
        }
        if(settingButton!=null) settingButton.setOnClickListener(this);

	    /** 获取前一个Activity传过来的position */
		currentIndex = getIntent().getIntExtra("image_index", 0);
        // EXTRA_IMAGE_URLS holds the list as a JSON string. AlbumListTypeToken supplies the full
        // List<AlbumInfo> type, because erasure would hide the element type from Gson.
        String albumString = (String) getIntent().getSerializableExtra("EXTRA_IMAGE_URLS");
		Type type = new AlbumListTypeToken(this).getType();
        albumList = GsonHolder.getGson().fromJson(albumString,type);
        if(settingButton!=null) {
            // The text follows the first album's type. Type 1 gives the already-set label, and
            // type null or 2 gives the set-to label. Any other type, for example 3, keeps the
            // layout's text. An empty or null list hides the button instead.
            if (albumList!=null&&albumList.size()>0) {
                currentAlbum = albumList.get(0);
                if (currentAlbum != null) {
                    //正常进入流程
                    if(settingButton!=null&& settingButton.getVisibility()==View.VISIBLE&&currentAlbum.type!=null&&currentAlbum.type==1){
                        settingButton.setText("已设置到眼缘");
                    }else
                        //当前没有设置头像
                    if ((currentAlbum.type == null)||(settingButton!=null&&currentAlbum.type!=null&&currentAlbum.type==2)) {
                        settingButton.setText("设置到眼缘");
                    }
                }
            } else {
                //没有头像
                settingButton.setVisibility(View.GONE);
            }

        }
        //查看他人头像
        if (personInfo!= null&&albumList!=null&&albumList.size()>0) {

            // When another person's info was passed in, the first-album labelling runs again here
            // and once more for index 0 inside the loop below.
            currentAlbum = albumList.get(0);
            if (currentAlbum != null) {
                if(settingButton!=null) {
                    //正常进入流程
                    if(settingButton!=null&& settingButton.getVisibility()==View.VISIBLE&&currentAlbum.type!=null&&currentAlbum.type==1){
                        settingButton.setText("已设置到眼缘");
                    }else
                        //当前没有设置头像
                    if ((currentAlbum.type == null)||(settingButton!=null&&currentAlbum.type!=null&&currentAlbum.type==2)) {
                        settingButton.setText("设置到眼缘");
                    }
                }
            }

            int Count = albumList.size();
            for(int i=0;i<Count;i++) {
                AlbumInfo albumInfo=albumList.get(i);
                List<AlbumPraiseInfo> albumPraiseList =  albumInfo.list;
                if(i==0&&albumInfo!=null&&settingButton!=null) {
                    //正常进入流程
                    if(settingButton!=null&& settingButton.getVisibility()==View.VISIBLE&&albumInfo.type!=null&&albumInfo.type==1){
                        settingButton.setText("已设置到眼缘");
                    }else
                    //如果当前没有设置
                    if ((albumInfo.type==null) ||(settingButton!=null&&albumInfo.type!=null&&albumInfo.type==2)&&albumInfo.status==1) {
                        settingButton.setText("设置到眼缘");
                    }
                }
                if (albumPraiseList != null) {
                    int nums = albumPraiseList.size();
                    for (int j = 0; j < nums; j++) {
                        AlbumPraiseInfo albumPraiseInfo = albumPraiseList.get(j);

                    }
                }
            }
        }

		viewPager = (HackyViewPager) findViewById(R.id.pager);
        // The adapter shares this albumList object rather than a copy.
        pagerAdapter = new AlbumPagerAdapter(this,getSupportFragmentManager(),albumList);
		viewPager.setAdapter(pagerAdapter);
		indicatorText = (TextView) findViewById(R.id.indicator);
        palpebralIcon = (ImageView) findViewById(R.id.imageView11);
        pointIcon = (ImageView) findViewById(R.id.imageView10);
		// The indicator starts at page 1 of the adapter's count.
		String text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicatorText.setText(text);
		// 更新下标
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // The starting page's icons are set here directly. palpebralIcon is selected when
        // palpebralRim is false, and pointIcon when isPoint is true.
        if(albumList.size()>currentIndex){
            palpebralIcon.setSelected(!albumList.get(currentIndex).palpebralRim);
            pointIcon.setSelected(albumList.get(currentIndex).isPoint);
        }

		// Because the listener is already attached, a non-zero index fires onPageSelected, which
		// rewrites the indicator. For example, index 2 of 5 shows page 3 of 5.
		viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Replaces any dialog that is showing with a new confirm dialog whose answers go to
     * DeleteImageListener.
     */
    public void showDeleteDialog(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = new ConfirmDialog2(this);
        dialog.setMessage(getString(R.string.remove_whether_text) ,new DeleteImageListener(this),true);
        dialog.setButtonText(getString(R.string.remove_text),getString(R.string.cancel_text));

    }

    /**
     * Rebuilds the pager from albumList, substituting a fresh empty list when it has no items. It
     * then resets the indicator to page 1 of the list size and reselects currentIndex. Exceptions
     * from replacing the adapter are printed and otherwise ignored.
     */
    public void getStatusBarHeight() {
        if(albumList.size()>0) {
            try {
                pagerAdapter = new AlbumPagerAdapter(this, getSupportFragmentManager(), albumList);
                viewPager.setAdapter(pagerAdapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else{
            try {
                albumList = new ArrayList<AlbumInfo>();
                pagerAdapter = new AlbumPagerAdapter(this, getSupportFragmentManager(), albumList);
                viewPager.setAdapter(pagerAdapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String text = getString(R.string.viewpager_indicator,1,albumList.size());
        indicatorText.setText(text);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        // Ties the right icon, drawn from album_clean_selector, to EXTRA_SHOW.
        return showSettingButton;
    }

    @Override
    public String getLeftTitle() {
        return getResources().getString(R.string.fragment_album_title);
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return getResources().getDrawable(R.drawable.album_clean_selector);
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                // Leaving also posts an AlbumEntity with intentType 1, the same event
                // DeleteImageListener sends after a deletion.
                goBack();
                AlbumEntity albumEntity = new AlbumEntity();
                albumEntity.intentType = 1;
                EventBus.getDefault().post(albumEntity);
                break;
            case R.id.right_title_iv:
                // The right title icon opens the delete confirmation.
                showDeleteDialog();
                break;
            case R.id.praise_ll:
                // Likes the photo at currentIndex and passes its current isPoint flag along with
                // the whole list; PageChangeListener keeps currentIndex up to date.
                presenter.thumbUpPhoto(albumList, albumList.get(currentIndex), albumList.get(currentIndex).isPoint);
                break;
        }
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the position is saved; initTitleBarData takes the start page from the image_index
		// extra, not from this state.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	@Override
	public void setOnEmptyListener() {

	}

	@Override
	public void setOnErrorListener() {

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.image_detail_pager;
	}

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }



}
