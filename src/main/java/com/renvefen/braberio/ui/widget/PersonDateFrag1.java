/*
 * Second page of the personal-details screen, built the same way as the first. It inflates
 * persondate_pager2 into itself and binds the row containers and value labels for marriage, home,
 * car and the other fields to public fields. It then creates its presenter and asks it to populate
 * them. Binding must finish first, since initData runs inside the constructor.
 */
package com.renvefen.braberio.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonDateFrag1Presenter;
import com.renvefen.braberio.presenter.impl.PersonDateFrag1PresenterImpl;
import com.renvefen.braberio.ui.activity.PersonDateActivity;

/**
 * 个人详情第二页面
 * 
 *
 */
public class PersonDateFrag1 extends LinearLayout {
	/**
	 * Row containers, one per profile field; the matching Select labels below hold the values
	 * shown in them.
	 */
	public View marriageLayout,homeLayout, carLayout, partsLayout,loveLayout,
	sexTypeLayout,sexLayout,parentsLayout,childLayout,pointLayout,emailLayout;
	public PersonDateActivity activity;
	public TextView marriageSelect,homeSelect,carSelect,partsSelect,loveSelect,
	sexTypeSelect,sexSelect,parentsSelect,childSelect,pointSelect,emailSelect;
	private PersonDateFrag1Presenter presenter;
	public PersonDateFrag1(PersonDateActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	public void initViews() {
		// Inflating with this as the root makes the rows children of this view, so findViewById
		// can reach them.
		LayoutInflater.from(activity).inflate(R.layout.persondate_pager2, this);
		
		homeLayout = findViewById(R.id.data_layout_isHome);
		carLayout = findViewById(R.id.data_layout_isCar);
		partsLayout = findViewById(R.id.data_layout_Parts);
		loveLayout = findViewById(R.id.data_layout_isLove);
		sexTypeLayout = findViewById(R.id.data_layout_sexType);
		sexLayout = findViewById(R.id.data_layout_sex);
		parentsLayout= findViewById(R.id.data_layout_isParents);
		childLayout= findViewById(R.id.data_layout_isChild);
		pointLayout= findViewById(R.id.data_layout_point);
		emailLayout = findViewById(R.id.data_layout_email);
		marriageLayout= findViewById(R.id.data_layout_isMarriage);
		
		marriageSelect=(TextView) findViewById(R.id.isMarriage_select);
		homeSelect= (TextView) findViewById(R.id.isHome_select);
		carSelect= (TextView) findViewById(R.id.isCar_select);
		partsSelect= (TextView) findViewById(R.id.Parts_select);
		loveSelect= (TextView) findViewById(R.id.isLove_select);
		sexTypeSelect= (TextView) findViewById(R.id.sexType_select);
		sexSelect= (TextView) findViewById(R.id.sex_select);
		parentsSelect= (TextView) findViewById(R.id.isParents_select);
		childSelect= (TextView) findViewById(R.id.isChild_select);
		pointSelect= (TextView) findViewById(R.id.point_select);
		emailSelect= (TextView) findViewById(R.id.email_select);
		// The presenter receives this page and works through its public fields, so it is created
		// only after every lookup above.
		presenter=new PersonDateFrag1PresenterImpl(this);
		initData();
	}

	/**
	 * Re-runs initViewDate; it is called once from initViews and can be called again to refresh
	 * the page.
	 */
	public void initData() {
		presenter.initViewDate();
	}

}
