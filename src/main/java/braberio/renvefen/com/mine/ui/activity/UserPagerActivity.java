/*
 * Shows another user's profile page. onCreate gathers dozens of views into public fields for
 * UserPagerController, starts the first load with loadData, and registers on EventBus so that
 * later events can trigger a reload. Taps go through one onClick, which maps view ids to
 * controller actions such as love, hello, send message and showing contact details, and for some
 * of them logs Umeng events by the viewer's sex. Whether the contact fields get click listeners is
 * decided once, in onCreate, from the session's VIP flag. A static helper opens this page by
 * routing a built URI.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import braberio.renvefen.com.utils.DensityUtils;
import braberio.renvefen.com.framework.event.UserPageEvent;
import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.UserPagerController;
import braberio.renvefen.com.mine.ui.widget.AlignLeftGallery;
import braberio.renvefen.com.mine.ui.widget.MyScrollView;

/**
 * 用户详情页
 */
public class UserPagerActivity extends RenveFenActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Created first in onCreate, before any view lookup, and given this activity.
     */
    private UserPagerController controller;
    public LoaderImageView userIcon;
    public TextView userNameText;
    public TextView userAddressText;
    public TextView userDistanceText;
    public TextView userLoveText;
    public TextView userQqText;
    public AlignLeftGallery personAlbum;
    public TextView describeText;
    public TextView onlineTimeText;
    public TextView purposeText;
    public TextView indulgedText;
    public TextView meetPlaceText;
    public TextView lovePlaceText;
    public TextView qqText;
    public TextView phoneText;
    public TextView wxText;
    public TextView ageText;
    public TextView addressText;
    public TextView heightText;
    public TextView weightText;
    public TextView educationText;
    public TextView professionText;
    public TextView incomeText;
    public TextView chooseAgeText;
    public TextView chooseAddressText;
    public TextView chooseHeightText;
    public TextView chooseEducationText;
    public TextView chooseIncomeText;
    public View ageLayout;
    public View addressLayout;
    public View heightLayout;
    public View weightLayout;
    public View educationLayout;
    public View professionLayout;
    public View incomeLayout;
    public View chooseAgeLayout;
    public View chooseAddressLayout;
    public View chooseHeightLayout;
    public View chooseEducationLayout;
    public View chooseIncomeLayout;
    public View galleryView;
    public TextView galleryText;
    /**
     * Its check changes show or hide chooseConditionLayout through onCheckedChanged.
     */
    public CheckBox chooseInfoCheckBox;
    public View chooseConditionLayout;
    public ImageView vipIcon;
    public TextView loveText;
    public TextView helloText;
    public TextView sendMsgText;
    /**
     * Custom scroll view; onCreate gives it a UserPagerScrollListener bound to this activity.
     */
    public MyScrollView scrollView;
    public View personDataLayout;
    public CheckBox openDateCheckBox;
    public View qqLayout;
    public View pointAddressLayout;
    public View pointDistanceLayout;

    /**
     * The annotation only tells lint this method targets API 23; it adds no version check at
     * runtime.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_pager);
        controller = new UserPagerController(UserPagerActivity.this);
        titleBarCommon.setTitle(getString(R.string.user_pager_title));
        userIcon = (LoaderImageView) findViewById(R.id.user_icon);
        userNameText = (TextView) findViewById(R.id.user_name);
        userAddressText = (TextView) findViewById(R.id.user_address);
        userDistanceText = (TextView) findViewById(R.id.user_dis);
        userLoveText = (TextView) findViewById(R.id.user_love_tv);
        userQqText = (TextView) findViewById(R.id.user_qq_tv);
        personAlbum = (AlignLeftGallery) findViewById(R.id.person_album);
        describeText = (TextView) findViewById(R.id.person_describe_tv);
        onlineTimeText = (TextView) findViewById(R.id.online_time_tv);
        purposeText = (TextView) findViewById(R.id.purpose_tv);
        indulgedText = (TextView) findViewById(R.id.indulged_tv);
        meetPlaceText = (TextView) findViewById(R.id.meetPlace_tv);
        lovePlaceText = (TextView) findViewById(R.id.lovePlace_tv);
        qqText = (TextView) findViewById(R.id.qq_tv);
        phoneText = (TextView) findViewById(R.id.phone_tv);
        wxText = (TextView) findViewById(R.id.wx_tv);
        ageText = (TextView) findViewById(R.id.age_tv);
        addressText = (TextView) findViewById(R.id.address_tv);
        heightText = (TextView) findViewById(R.id.height_tv);
        weightText = (TextView) findViewById(R.id.weight_tv);
        educationText = (TextView) findViewById(R.id.educationLevel_tv);
        professionText = (TextView) findViewById(R.id.profession_tv);
        incomeText = (TextView) findViewById(R.id.income_tv);

        chooseAgeText = (TextView) findViewById(R.id.choose_age_tv);
        chooseAddressText = (TextView) findViewById(R.id.choose_address_tv);
        chooseHeightText = (TextView) findViewById(R.id.choose_height_tv);
        chooseEducationText = (TextView) findViewById(R.id.choose_educationLevel_tv);
        chooseIncomeText = (TextView) findViewById(R.id.choose_income_tv);

        ageLayout = findViewById(R.id.age_rl);
        addressLayout = findViewById(R.id.address_rl);
        heightLayout = findViewById(R.id.height_rl);
        weightLayout = findViewById(R.id.weight_rl);
        educationLayout = findViewById(R.id.educationLevel_rl);
        professionLayout = findViewById(R.id.profession_rl);
        incomeLayout = findViewById(R.id.income_rl);

        chooseAgeLayout = findViewById(R.id.choose_age_rl);
        chooseAddressLayout = findViewById(R.id.choose_address_rl);
        chooseHeightLayout = findViewById(R.id.choose_height_rl);
        chooseEducationLayout = findViewById(R.id.choose_educationLevel_rl);
        chooseIncomeLayout = findViewById(R.id.choose_income_rl);

        galleryView = findViewById(R.id.user_page_gallery_view);
        galleryText = (TextView) findViewById(R.id.user_page_gallery_tv);
        chooseInfoCheckBox = (CheckBox) findViewById(R.id.open_chooseinfo);
        // This is the only view that onCreate gives this activity as change listener, which is why
        // onCheckedChanged never looks at buttonView.
        chooseInfoCheckBox.setOnCheckedChangeListener(this);
        chooseConditionLayout = findViewById(R.id.choose_condition_ll);

        vipIcon = (ImageView) findViewById(R.id.user_vip_icon);

        loveText = (TextView) findViewById(R.id.love);
        helloText = (TextView) findViewById(R.id.hello);
        sendMsgText = (TextView) findViewById(R.id.send_msg);

        scrollView = (MyScrollView) findViewById(R.id.mScrollView);
        personDataLayout = findViewById(R.id.person_data_ll);

        openDateCheckBox = (CheckBox) findViewById(R.id.open_date);
        qqLayout = findViewById(R.id.user_qq_ll);

        pointAddressLayout = findViewById(R.id.point_address_ll);
        pointDistanceLayout = findViewById(R.id.point_distance_ll);
        // Starts the first load. Later reloads come from userPageEvent once the next line has
        // registered this activity.
        controller.loadData();
        // Paired with the unregister in onDestroy; the default bus holds this activity until then.
        EventBus.getDefault().register(this);
        scrollView.setScrollViewListener(new UserPagerScrollListener(UserPagerActivity.this));
        // The flag is read once. If it changes while the page is open, these listeners are neither
        // added nor removed, and for a VIP the four fields get no listener from this method.
        if (!UserSession.getInstance().isVip()) {
            onlineTimeText.setOnClickListener(this);
            qqText.setOnClickListener(this);
            wxText.setOnClickListener(this);
            phoneText.setOnClickListener(this);
        }
        // The QQ row is clickable for everyone. onClick reads the current VIP flag at tap time to
        // decide what the tap does.
        qqLayout.setOnClickListener(UserPagerActivity.this);
        loveText.setOnClickListener(this);
        galleryView.setOnClickListener(this);
        sendMsgText.setOnClickListener(this);
        helloText.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus drops its reference to this destroyed
        // activity.
        EventBus.getDefault().unregister(UserPagerActivity.this);
    }

    /**
     * Delivered on the main thread, so views and the controller can be used directly. Only type 1
     * reloads; a null event or any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userPageEvent(UserPageEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 1) {
            controller.loadData();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // VISIBLE when checked and GONE when unchecked, so the hidden section takes no layout
        // space.
        if (isChecked) {
            chooseConditionLayout.setVisibility(View.VISIBLE);
        } else {
            chooseConditionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Independent ifs: an id matches at most one branch, and unlisted ids have no effect.
        int id = v.getId();
        if (id == R.id.love) {
            controller.love();
        }
        if (id == R.id.hello) {
            controller.sayHello();
        }
        if (id == R.id.send_msg) {
            controller.sendMessage();
        }
        if (id == R.id.online_time_tv) {
            controller.showContactInfo();
            // Sex 1 and sex 2 each log their own event. Any other value logs nothing, but the
            // contact info is still shown.
            if (UserSession.getInstance().getSex() == 1) {
                MobclickAgent.onEvent(this, "boy_viewLogintime");
            } else if (UserSession.getInstance().getSex() == 2) {
                MobclickAgent.onEvent(this, "girl_viewLogintime");
            }
        }

        if (id == R.id.qq_tv) {
            controller.showContactInfo();
            if (UserSession.getInstance().getSex() == 1) {
                MobclickAgent.onEvent(this, "boy_viewQQ");
            } else if (UserSession.getInstance().getSex() == 2) {
                MobclickAgent.onEvent(this, "girl_viewQQ");
            }
        }

        if (id == R.id.wx_tv) {
            controller.showContactInfo();
            if (UserSession.getInstance().getSex() == 1) {
                MobclickAgent.onEvent(this, "boy_viewWX");
            } else if (UserSession.getInstance().getSex() == 2) {
                MobclickAgent.onEvent(this, "girl_viewWX");
            }
        }

        // Unlike the other three contact fields, a phone tap logs no analytics event.
        if (id == R.id.phone_tv) {
            controller.showContactInfo();
        }

        // For a VIP, scrollTo sets an absolute offset equal to the value of
        // DensityUtils.getScreenHeight, e.g. y = 1920 for a value of 1920. Repeated taps therefore
        // stay at the same position instead of scrolling further. Non-VIPs get the controller's
        // contact prompt instead.
        if (id == R.id.user_qq_ll) {
            if (UserSession.getInstance().isVip()) {
                scrollView.scrollTo(0, DensityUtils.getScreenHeight(UserPagerActivity.this));
            } else {
                controller.showContactInfo();
            }
        }
    }

    /**
     * Puts the user id and avatar URL into a two-key map, wraps it as JSON inside a USER_PAGER URI
     * and opens that through UriRouter. The page therefore gets its arguments from the routed URI,
     * not from intent extras set here.
     */
    public static void startUserPager(Context conext, String userId, String avatarUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("userPagerId", userId);
        params.put("userPagerAvatarUrl", avatarUrl);
        String uriPath = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.USER_PAGER, new JSONObject(params));
        UriRouter.getInstance().open(conext, uriPath);
    }
}
