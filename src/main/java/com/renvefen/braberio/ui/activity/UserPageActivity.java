/*
 * Shows a user's profile page, either another user's or, when the myself extra is set, the
 * viewer's own. initView reads the user id, self flag and view type from the intent and creates
 * UserPagePresenterImpl with them. It then binds every widget into public fields and finally calls
 * initViewDate, so the presenter can fill the fields directly. Errors retry through refrechData.
 * Results from a child screen trigger refrechAlbum.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.impl.UserPagePresenterImpl;
import com.renvefen.braberio.ui.activity.base.AppActivity;
import com.renvefen.braberio.ui.widget.DampView;
import com.renvefen.widget.library.loadingview.LoadingLayout;

public class UserPageActivity extends AppActivity {

    private String userId; // 对方用户ID

    private boolean isMyself = false; // 是否是用户自己查看自己资料

    public RelativeLayout titleBar; // 标题布局

    public DampView scrollView; // 拖动Scroll View

    public ImageView backgroundView; // 背景View

    public LinearLayout backArrow; // 返回View

    public LinearLayout titleBackArrow; // 顶部title返回按钮

    public View galleryView; // 相册部分

    public Gallery photoGallery; // 相册Gallery

    public TextView loginTimeText; // 最近登录时间

    public ImageView contactIcon; // QQ或微信图标

    public TextView contactLabel; // QQ或微信前面的提示文字

    public TextView contactText; // QQ号或微信号text

    public TextView sendMessageText; // 发送悄悄话Text

    public TextView followText; // 撩妹/撩帅Text

    public ImageView vipIcon; // 显示Vip图标

    public TextView noPicText; // 相册提示文字

    public ImageView avatarImage; // 用户头像View

    public TextView nickNameText; // 用户昵称

    public TextView purposeText; // 约会提示文字

    public LinearLayout purposeLayout; // 约会宣言Layout

    public TextView describeText; // 约会的宣言Text

    public TextView addressText; // 居住地

    public TextView introduceText; // 自我介绍

    public TextView personalityText1; // 个性标签1

    public TextView personalityText2; // 个性标签2

    public TextView personalityText3; // 个性标签3

    public TextView interestText1; // 兴趣标签1

    public TextView interestText2; // 兴趣标签2

    public TextView interestText3; // 兴趣标签3

    public TextView datingText; // 婚恋

    public TextView friendsStandardText; // 择友标准

    public TextView wageText; // VIP收入

    public TextView roomText; // VIP职业

    public TextView carText; // VIP有车

    public LinearLayout vipInfoLayout; // 开通VIP后查看信息Layout

    public LinearLayout notVipLayout; // 未开通VIP后查看信息Layout

    public LinearLayout personalityLayout; // 个性标签Layout

    /**
     * Container of the three interest labels.
     */
    public LinearLayout interestLayout;

    /**
     * Container of the marriage-status row.
     */
    public LinearLayout datingLayout;

    /**
     * Container of the friend-selection standard row.
     */
    public LinearLayout friendsStandardLayout;

    public LinearLayout bottomLayout; // 发送悄悄话Layout

    public View uploadTipLayout; // 上传照片提示Layout

    public LinearLayout addressLayout; // 居住地Layout

    /**
     * Public so code holding the activity can reach it. It is created in initView before any
     * widget lookups.
     */
    public UserPagePresenterImpl presenter;

    /**
     * Read from the viewType intent extra, 0 when absent, and passed unchanged to the presenter.
     */
    private int viewType = 0;

    /**
     * 获得状态栏的高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name in the android package;
        // getIdentifier returns 0 when no such resource exists.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        // Only a positive id is resolved, so the result is 0 pixels when the lookup fails.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_page;
    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {
        // Retrying from the error state asks the presenter to reload the page data.
        presenter.refrechData();
    }

    @Override
    protected void initView() {
        setWindows();
        // The loading layout reports its clicks to this activity, which is how the empty and error
        // handlers above get called.
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setLoadingLayoutClickListener(this);
        // The userId extra may be absent and then stays null; the presenter receives it as is.
        userId = getIntent().getStringExtra("userId");
        // Defaults to false, so the page is treated as another user's unless the caller says
        // otherwise.
        isMyself = getIntent().getBooleanExtra("myself", false);
        viewType = getIntent().getIntExtra("viewType", 0);
        // Created before the views are bound; the presenter keeps the activity and reads its
        // fields later.
        presenter = new UserPagePresenterImpl(this, userId, isMyself, viewType);
        titleBar = (RelativeLayout) findViewById(R.id.user_page_title);
        scrollView = (DampView) findViewById(R.id.user_page_scrollview);
        backgroundView = (ImageView) findViewById(R.id.user_page_bg);
        galleryView = findViewById(R.id.user_page_gallery_view);
        photoGallery = (Gallery) findViewById(R.id.user_page_gallery);
        backArrow = (LinearLayout) findViewById(R.id.back_arrow);
        titleBackArrow = (LinearLayout) findViewById(R.id.title_back_arrow);
        View viewState = findViewById(R.id.view_state);
        // Sizes the placeholder view to the status bar height, e.g. 72 px on a device reporting
        // 72, so content starts below the status bar.
        viewState.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        loginTimeText = (TextView) findViewById(R.id.login_time_tv);
        contactText = (TextView) findViewById(R.id.user_qq_or_weichat_tv);
        contactIcon = (ImageView) findViewById(R.id.user_qq_or_weichat_icon);
        contactLabel = (TextView) findViewById(R.id.user_qq_or_weichat_tv_tip);
        followText = (TextView) findViewById(R.id.user_page_bottom_liao_mei_tv);
        sendMessageText = (TextView) findViewById(R.id.user_page_bottom_send_message_tv);
        vipIcon = (ImageView) findViewById(R.id.icon_vip_iv);
        noPicText = (TextView) findViewById(R.id.photo_text_tip);
        avatarImage = (ImageView) findViewById(R.id.user_page_user_pic);
        nickNameText = (TextView) findViewById(R.id.user_page_user_name);
        purposeText = (TextView) findViewById(R.id.on_a_date_tip);
        purposeLayout = (LinearLayout) findViewById(R.id.purpose_layout);
        describeText = (TextView) findViewById(R.id.the_declaration_of_dating);
        addressText = (TextView) findViewById(R.id.to_live_text);
        introduceText = (TextView) findViewById(R.id.to_introduce_myself);
        personalityText1 = (TextView) findViewById(R.id.personality_label_1);
        personalityText2 = (TextView) findViewById(R.id.personality_label_2);
        personalityText3 = (TextView) findViewById(R.id.personality_label_3);
        interestText1 = (TextView) findViewById(R.id.interest_label_1);
        interestText2 = (TextView) findViewById(R.id.interest_label_2);
        interestText3 = (TextView) findViewById(R.id.interest_label_3);
        datingText = (TextView) findViewById(R.id.marriage_tv);
        friendsStandardText = (TextView) findViewById(R.id.friends_standard_tv);
        wageText = (TextView) findViewById(R.id.vip_income);
        roomText = (TextView) findViewById(R.id.vip_production);
        carText = (TextView) findViewById(R.id.vip_car);
        vipInfoLayout = (LinearLayout) findViewById(R.id.vip_be_view_info);
        notVipLayout = (LinearLayout) findViewById(R.id.no_vip_view_info);
        personalityLayout = (LinearLayout) findViewById(R.id.personality_layout);
        interestLayout = (LinearLayout) findViewById(R.id.interest_layout);
        datingLayout = (LinearLayout) findViewById(R.id.marriage_layout);
        friendsStandardLayout = (LinearLayout) findViewById(R.id.friends_standard_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.user_send_message_layout);
        addressLayout = (LinearLayout) findViewById(R.id.user_page_live_layout);
        uploadTipLayout = findViewById(R.id.upload_tip_layout);
        // Called last so every public view field is already assigned when the presenter starts
        // filling the page.
        presenter.initViewDate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent does nothing; any returned intent refreshes the album, passing
        // whether albumischanged was true.
        if (null != data) {
            boolean hasAlbumChagned = false;
            if (data.getBooleanExtra("albumischanged", false)) hasAlbumChagned = true;
            presenter.refrechAlbum(hasAlbumChagned);
        }
    }

}
