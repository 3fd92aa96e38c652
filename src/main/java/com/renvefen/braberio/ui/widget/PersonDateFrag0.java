/*
 * First page of the personal-details screen: a LinearLayout that inflates persondate_pager1 into
 * itself and binds the avatar, nickname, status, profile-field, QQ and weixin views to public
 * fields. Construction runs in a fixed order. The constructor stores the activity, then initViews
 * inflates and binds every field, and only then creates the presenter with this view and calls
 * initData. That order lets the presenter read and fill the bound fields during initViewDate, and
 * all of it completes before the constructor returns.
 */
package com.renvefen.braberio.ui.widget;

import com.renvefen.widget.library.loadingview.UserPageRoundView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonDateFrag0Presenter;
import com.renvefen.braberio.presenter.impl.PersonDateFrag0PresenterImpl;
import com.renvefen.braberio.ui.activity.PersonDateActivity;

/**
 * 个人详情第一页面
 * 
 */
public class PersonDateFrag0 extends LinearLayout {
	/**
	 * Row containers that the presenter or activity can hide or attach handlers to; findViewById
	 * leaves a field null when the inflated layout has no matching id.
	 */
	public View layoutAvatar, layoutNickname, iconStatusLayout;
	/**
	 * Owning activity, also used as the inflation context, so this page can only be built inside a
	 * PersonDateActivity.
	 */
	public PersonDateActivity activity;

	private PersonDateFrag0Presenter presenter;
	
	public UserPageRoundView   icon;
	/**
	 * Value labels that the presenter fills; this class only looks them up and never sets their
	 * text.
	 */
	public TextView  iconStatusText,nickname,idText,sexText,addressText,starText,
			bloodText,heightText,weightText,educationText,
			professionText,incomeText,birthdayText,qqText,
			weixinText,qqStatusText,weixinStatusText;
	public View layoutAddress,layoutStar,layoutBlood,layoutHeight,layoutWeight,
	layoutEducation,layoutProfession,layoutIncome,layoutBirthday,layoutQq,layoutWeixin;
	/**
	 * Builds the whole view tree synchronously, so the presenter's initViewDate has already run by
	 * the time the constructor returns.
	 */
	public PersonDateFrag0(PersonDateActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	public void initViews() {
		// Passing this as the root attaches the inflated children directly to this LinearLayout,
		// which is what lets the findViewById calls below reach them.
		LayoutInflater.from(activity).inflate(R.layout.persondate_pager1, this);
		
		layoutAvatar = findViewById(R.id.alter_updatePicture);
		layoutNickname = findViewById(R.id.alter_nickname);
		// The cast throws ClassCastException if alter_icon in the layout is not a
		// UserPageRoundView.
		icon =(UserPageRoundView) findViewById(R.id.alter_icon);
		iconStatusLayout = findViewById(R.id.icon_status);
		iconStatusText = (TextView) findViewById(R.id.icon_status_tv);
		nickname = (TextView) findViewById(R.id.nickname);
		idText = (TextView) findViewById(R.id.alter_id_tv);
		sexText = (TextView) findViewById(R.id.alter_sex_tv);
		layoutAddress= findViewById(R.id.data_layout_address);
		layoutStar = findViewById(R.id.data_layout_xinzhuo);
		layoutBlood = findViewById(R.id.data_layout_bloodType);
		layoutHeight = findViewById(R.id.data_layout_height);
		layoutWeight = findViewById(R.id.data_layout_weight);
		layoutEducation= findViewById(R.id.data_layout_education);
		layoutProfession= findViewById(R.id.data_layout_professional);
		layoutIncome = findViewById(R.id.data_layout_income);
		layoutBirthday= findViewById(R.id.data_layout_birthday);
		layoutQq = findViewById(R.id.data_layout_qq);
		layoutWeixin = findViewById(R.id.data_layout_weixin);
		
		addressText = (TextView) findViewById(R.id.address_select);
		starText = (TextView) findViewById(R.id.xinzhuo_select);
		bloodText= (TextView) findViewById(R.id.bloodType_select);
		heightText= (TextView) findViewById(R.id.height_select);
		weightText= (TextView) findViewById(R.id.weight_select);
		educationText= (TextView) findViewById(R.id.education_select);
		professionText= (TextView) findViewById(R.id.professional_select);
		incomeText= (TextView) findViewById(R.id.income_select);
		birthdayText= (TextView) findViewById(R.id.birthday_select);
		qqText= (TextView) findViewById(R.id.qq_account);
		weixinText= (TextView) findViewById(R.id.weixin_account);
		qqStatusText= (TextView) findViewById(R.id.qq_select);
		weixinStatusText= (TextView) findViewById(R.id.weixin_select);
		// Created only after every field is bound, because initData hands control to the presenter
		// straight away.
		presenter = new PersonDateFrag0PresenterImpl(this);
		initData();
	}

	/**
	 * Public, so the page can be refreshed later; each call re-runs the presenter's initViewDate
	 * against the fields bound in initViews.
	 */
	public void initData() {
		presenter.initViewDate();
	}

	

}
