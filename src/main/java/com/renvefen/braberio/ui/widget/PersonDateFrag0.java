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
	 * Public view fields; each stays null if persondate_pager1 has no view with the matching id.
	 */
	public View updatePictureLayout, nicknameLayout, iconStatusLayout;
	public PersonDateActivity activity;

	private PersonDateFrag0Presenter presenter;
	
	public UserPageRoundView   icon;
	public TextView  iconStatusText,nickname,idText,sexText,addressSelect,xinzhuoSelect,
			bloodTypeSelect,heightSelect,weightSelect,educationSelect,
			professionalSelect,incomeSelect,birthdaySelect,qqAccount,
			weixinAccount,qqSelect,weixinSelect;
	public View addressLayout,xinzhuoLayout,bloodTypeLayout,heightLayout,weightLayout,
	educationLayout,professionalLayout,incomeLayout,birthdayLayout,qqLayout,weixinLayout;
	/**
	 * Builds the whole page at once: inflates, binds every view, then loads data. The activity
	 * must be ready to serve as context here.
	 */
	public PersonDateFrag0(PersonDateActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	public void initViews() {
		// Children attach directly to this LinearLayout, and the lookups below search its subtree,
		// so they must run after this.
		LayoutInflater.from(activity).inflate(R.layout.persondate_pager1, this);
		
		updatePictureLayout = findViewById(R.id.alter_updatePicture);
		nicknameLayout = findViewById(R.id.alter_nickname);
		icon =(UserPageRoundView) findViewById(R.id.alter_icon);
		iconStatusLayout = findViewById(R.id.icon_status);
		iconStatusText = (TextView) findViewById(R.id.icon_status_tv);
		nickname = (TextView) findViewById(R.id.nickname);
		idText = (TextView) findViewById(R.id.alter_id_tv);
		sexText = (TextView) findViewById(R.id.alter_sex_tv);
		addressLayout= findViewById(R.id.data_layout_address);
		xinzhuoLayout = findViewById(R.id.data_layout_xinzhuo);
		bloodTypeLayout = findViewById(R.id.data_layout_bloodType);
		heightLayout = findViewById(R.id.data_layout_height);
		weightLayout = findViewById(R.id.data_layout_weight);
		educationLayout= findViewById(R.id.data_layout_education);
		professionalLayout= findViewById(R.id.data_layout_professional);
		incomeLayout = findViewById(R.id.data_layout_income);
		birthdayLayout= findViewById(R.id.data_layout_birthday);
		qqLayout = findViewById(R.id.data_layout_qq);
		weixinLayout = findViewById(R.id.data_layout_weixin);
		
		addressSelect = (TextView) findViewById(R.id.address_select);
		xinzhuoSelect = (TextView) findViewById(R.id.xinzhuo_select);
		bloodTypeSelect= (TextView) findViewById(R.id.bloodType_select);
		heightSelect= (TextView) findViewById(R.id.height_select);
		weightSelect= (TextView) findViewById(R.id.weight_select);
		educationSelect= (TextView) findViewById(R.id.education_select);
		professionalSelect= (TextView) findViewById(R.id.professional_select);
		incomeSelect= (TextView) findViewById(R.id.income_select);
		birthdaySelect= (TextView) findViewById(R.id.birthday_select);
		qqAccount= (TextView) findViewById(R.id.qq_account);
		weixinAccount= (TextView) findViewById(R.id.weixin_account);
		qqSelect= (TextView) findViewById(R.id.qq_select);
		weixinSelect= (TextView) findViewById(R.id.weixin_select);
		// The presenter is created only after every field is assigned, so it receives this page
		// with all views bound.
		presenter = new PersonDateFrag0PresenterImpl(this);
		initData();
	}

	/**
	 * Public, so it can be called again after construction. Each call runs presenter.initViewDate
	 * once more.
	 */
	public void initData() {
		presenter.initViewDate();
	}

	

}
