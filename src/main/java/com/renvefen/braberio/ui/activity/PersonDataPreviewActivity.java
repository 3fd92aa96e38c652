/*
 * Shows another user's profile in preview form. The many public widget fields are found in
 * initViews and then filled and shown or hidden by PersonDataPreviewPresenter, which gets this
 * activity as its view holder. Taps on chat, follow, album and the VIP entries go to the presenter
 * or to VIPUtils. Chat status events from the EventBus appear as an in-app notification.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.chat.notification.NotificationHelper;
import com.renvefen.braberio.chat.event.ChatStatusEvent;
import com.renvefen.braberio.common.VIPUtils;
import com.renvefen.braberio.presenter.PersonDataPreviewPresenter;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.TestGallery;
import com.renvefen.braberio.ui.widget.lib.NiftyNotificationView;

import de.greenrobot.event.EventBus;

public class PersonDataPreviewActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The widget fields below are public so the presenter can write into them directly.
     */
    public ImageView attentionButton;
    public ImageView chatButton;
    public View albumStatusView;
    public View notVipView;
    public View vipView;
    public View loveLayout;
    public TextView loveTv;
    public View loveLine;
    public View chooseLayout;
    public TextView chooseFriendsTv;
    public View characterLayout;
    public View characterLayout0;

    public TestGallery photoGallery;
    public PersonInfo personInfo;
    public View hobbyLayout;
    public View hobbyLayout1;
    public View hobbyLayout0;
    public View hobbyLayout2;
    public PersonDataPreviewPresenter presenter;
    public TextView hobby2Tv;
    public TextView hobby1Tv;
    public TextView hobby0Tv;
    public View characterLayout1;
    public View characterLayout2;
    public TextView character2Tv;
    public TextView character1Tv;
    public TextView character0Tv;
    public TextView vipExclusiveTv;
    public TextView nicknameTv;
    public TextView ageTv;
    public TextView heightLabelTv;
    public TextView heightTv;
    public TextView addressTv;
    public TextView soliloquyTv;
    public ImageView avatarView;
    /**
     * Keeps the notification view returned by NotificationHelper, so the next event can pass it
     * back in.
     */
    private NiftyNotificationView notificationView;
    public View loginTimeView;
    public TextView albumEmptyTv;

    public TextView constellationTv , bloodTypeTv , weightTv ,
            educationTv , professionTv , incomeTv , marriageTv ,    houseTv ,    carTv;

    public ImageView sexIcon;
    public View constellationLayout, bloodTypeLayout,weightLayout,
            educationLayout ,professionLayout ,incomeLayout,marriageLayout,houseLayout,carLayout,heightLayout;
    private View photoAlbumSetLayout;
    public View addressLayout;
    public View ageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data_preview);
        initViews();
        initListeners();
        // Registration comes before the presenter exists; a ChatStatusEvent only touches the
        // notification, not the presenter.
        EventBus.getDefault().register(this);
        presenter = new PersonDataPreviewPresenter(this);
        presenter.init();
    }

    @Override
    protected final void initViews() {
        avatarView = (ImageView) findViewById(R.id.c_image);
        nicknameTv = (TextView) findViewById(R.id.nickname_tv);
        ageTv = (TextView) findViewById(R.id.c_age_tv);
        // The height label is found under the generic id textView16 in the layout.
        heightLabelTv = (TextView) findViewById(R.id.textView16);
        heightTv = (TextView) findViewById(R.id.c_height_tv);
        addressTv = (TextView) findViewById(R.id.c_address_tv);
        soliloquyTv = (TextView) findViewById(R.id.soliloquy_tv);
        constellationTv = (TextView) findViewById(R.id.xinzhuo_select);
        bloodTypeTv = (TextView) findViewById(R.id.bloodType_select_tv);
        weightTv = (TextView) findViewById(R.id.weight_select);
        educationTv = (TextView) findViewById(R.id.education_select);
        professionTv = (TextView) findViewById(R.id.professional_select);
        incomeTv = (TextView) findViewById(R.id.income_select);
        marriageTv = (TextView) findViewById(R.id.isMarriage_select);
        houseTv = (TextView) findViewById(R.id.isHome_select);
        carTv = (TextView) findViewById(R.id.isCar_select);
        constellationLayout = findViewById(R.id.data_layout_xinzhuo);
        bloodTypeLayout = findViewById(R.id.data_layout_bloodType);
        weightLayout = findViewById(R.id.data_layout_weight);
        educationLayout = findViewById(R.id.data_layout_education);
        professionLayout = findViewById(R.id.data_layout_professional);
        incomeLayout = findViewById(R.id.data_layout_income);
        marriageLayout = findViewById(R.id.data_layout_isMarriage);
        houseLayout = findViewById(R.id.data_layout_isHome);
        carLayout = findViewById(R.id.data_layout_isCar);
        heightLayout = findViewById(R.id.data_layout_height);

        photoAlbumSetLayout = findViewById(R.id.photo_album_set);
        loginTimeView = findViewById(R.id.preview_loginTime);
        chatButton = (ImageView) findViewById(R.id.chat_rl_btn);
        attentionButton = (ImageView) findViewById(R.id.attention_rl_btn);
        // The small photo strip uses the custom TestGallery widget, which the presenter fills.
        photoGallery = (TestGallery) findViewById(R.id.photo_url_small);
        albumStatusView = findViewById(R.id.album_status);
        notVipView = findViewById(R.id.notvip_show);
        vipView = findViewById(R.id.vip_show);

        loveLayout = findViewById(R.id.love_rl);
        loveLine = findViewById(R.id.love_line);
        chooseLayout = findViewById(R.id.choose_rl);
        characterLayout = findViewById(R.id.character_rl);
        characterLayout0 = findViewById(R.id.character_lay0);
        characterLayout1 = findViewById(R.id.character_lay1);
        characterLayout2 = findViewById(R.id.character_lay2);

        character0Tv = (TextView) findViewById(R.id.character0);
        character1Tv = (TextView) findViewById(R.id.character1);
        character2Tv = (TextView) findViewById(R.id.character2);

        hobbyLayout = findViewById(R.id.hobby_rl);
        hobbyLayout0 = findViewById(R.id.hobby_lay0);
        hobbyLayout1 = findViewById(R.id.hobby_lay1);
        hobbyLayout2 = findViewById(R.id.hobby_lay2);

        hobby0Tv = (TextView) findViewById(R.id.hobby0);
        hobby1Tv = (TextView) findViewById(R.id.hobby1);
        hobby2Tv = (TextView) findViewById(R.id.hobby2);
        loveTv = (TextView) findViewById(R.id.love_tv);
        chooseFriendsTv = (TextView) findViewById(R.id.choose_friends_tv);

        vipExclusiveTv = (TextView) findViewById(R.id.vip_exclusive);
        albumEmptyTv =(TextView) findViewById(R.id.album_aimpty_tv);

        addressLayout = findViewById(R.id.address_lay);
        ageLayout = findViewById(R.id.age_lay);
        sexIcon = (ImageView) findViewById(R.id.sex_icon);
    }

    @Override
    protected final void initListeners() {
        // Six views get this listener; onClick tells them apart by view id.
        chatButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        loginTimeView.setOnClickListener(this);
        vipExclusiveTv.setOnClickListener(this);
        albumStatusView.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter refreshes its data on every resume, not only at creation.
        presenter.onResume();
    }

	@Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
	
			case R.id.chat_rl_btn:
				presenter.chat();
				break;
			case R.id.attention_rl_btn:
				presenter.attention();
				break;
            case R.id.address_lay:
                // Replaces the address row's layout params with wrap-content in both directions
                // and weight 1, so in a LinearLayout parent it takes a share of the free space.
                LinearLayout.LayoutParams param = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1;
                addressLayout.setLayoutParams(param);
                break;
            case R.id.preview_loginTime:
                // When the user is VIP and checkPermission(1008) passes, the listener is removed,
                // so later taps on this view do nothing; otherwise the VIP web page opens with
                // code 1005.
                if(VIPUtils.isVip()&&VIPUtils.checkPermission(1008)){
                    loginTimeView.setOnClickListener(null);
                }else {
                    VIPUtils.loadWebOpenVip(this,1005);
                }
                break;
            case R.id.album_status:
                presenter.openAlbum();
                break;
            case R.id.vip_exclusive:
                // The exclusive label always opens the VIP web page, passing 0.
                VIPUtils.loadWebOpenVip(PersonDataPreviewActivity.this,0);
                break;

		}
	}

    public void onEventMainThread(ChatStatusEvent event) {
        // showNotification gets the previous view and returns the one to keep, which is stored for
        // the next event.
        notificationView = NotificationHelper.showNotification(notificationView, this, event.getMessage());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from holding or calling a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
