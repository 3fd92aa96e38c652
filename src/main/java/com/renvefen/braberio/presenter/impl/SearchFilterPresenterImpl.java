/*
 * Runs the search-filter screen. It registers click handlers on the activity's filter rows and
 * opens a list picker or a province picker for each criterion. Each choice is saved under the
 * search-filter preferences key, with a picker index where there is one so the choice can be
 * restored. bindTextValues reads the saved values back into the labels and shows the income,
 * estate and car rows only to VIP users. search gathers the saved values into one "key/value;"
 * string and hands it back by broadcast or activity result before finishing. initViewDate must run
 * before any click is handled.
 */
package com.renvefen.braberio.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zennovio.OnOptionsSelectListener;
import com.zennovio.OnProvinceSelectListener;
import com.zennovio.OptionsPicker;
import com.zennovio.ProvencePopupWindow;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.SpecialRecommendationApi;
import com.renvefen.braberio.api.impl.SpecialRecommendationRequest;
import com.renvefen.entity.JProvence;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.presenter.SearchFilterPresenter;
import com.renvefen.braberio.ui.activity.SearchFilterActivity;
import com.renvefen.braberio.ui.activity.VipMonthActivity;
import com.renvefen.braberio.util.StringHelper;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.cache.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every filter row and as the selection listener of one shared
 * OptionsPicker. popupWindow.getType(), set in showPop, tells onOptionsSelect which criterion the
 * picker was opened for.
 */
public class SearchFilterPresenterImpl extends SearchFilterPresenter implements View.OnClickListener, OnOptionsSelectListener {

	SearchFilterActivity searchFilterActivity;
	
	private UserDetails userDetails;

	/**
	 * Holds the option list of the picker currently shown; showPop rebuilds it on every call.
	 */
	private ArrayList array;
	
	private OptionsPicker popupWindow;
	/**
	 * Built anew on each chooseLive call. It is kept in a field so showPop can close it before
	 * opening the list picker; it stays null until the place row is first tapped.
	 */
	public ProvencePopupWindow mProvencePopupWindow;
	/**
	 * 性别
	 */
	private int sex = 0;
	/**
	 * The HashMap made in the constructor is replaced by the map returned from
	 * UserPrefs.getPreferences in bindTextValues and search.
	 */
	private Map<String, String> map;
	
	/**
	 * 是否为VIP
	 */
	private boolean isVIP = false;
	
	private SpecialRecommendationApi searchFilterIteractor;
	
	/**
	 * sex and the VIP flag are read once here, so a login or membership change while the screen is
	 * open is not reflected until a new presenter is built.
	 */
	public SearchFilterPresenterImpl(SearchFilterActivity searchFilterActivity) {
		this.searchFilterActivity = searchFilterActivity;
		popupWindow = new OptionsPicker(this.searchFilterActivity);
		popupWindow.setOnOptionsSelectListener(this);
		
		map = new HashMap<String, String>();
		
		isVIP = LoginUserInfo.getUserVIP();
		
		// getUserDetails also stores the result in userDetails, so a non-null return means the
		// field is set before sex is read. Without user details sex stays 0.
		if (getUserDetails() != null)
			sex = userDetails.sex;
		
		searchFilterIteractor = new SpecialRecommendationRequest();
	}

	@Override
	public void onClick(View v) {

		// Ids not listed here are ignored.
		switch(v.getId()) {
			case R.id.filter_back_iv:
				back();
				break;
			case R.id.refresh_img:
				refrech();
				break;
			case R.id.filter_age_tip:
				chooseAge(v);
				break;
			case R.id.filter_height_tip:
				chooseHeight(v);
				break;
			case R.id.filter_marriage_tip:
				chooseMarriage(v);
				break;
			case R.id.filter_school_tip:
				chooseSchool(v);
				break;
			case R.id.filter_place_tip:
				chooseLive(v);
				break;
			case R.id.filter_income_tip:
				chooseIncome(v);
				break;
			case R.id.filter_estate_tip:
				chooseEstate(v);
				break;
			case R.id.filter_car_tip:
				chooseCar(v);
				break;
			case R.id.search_btn:
				search();
				break;
			case R.id.link_vip_layout:
				goVIPLayout();
				break;
		}
		
	}
	
	@Override
	public void back() {
		searchFilterActivity.finish();
	}

	@Override
	public void refrech() {
		// Clears every entry under the search-filter key, including the saved *_index positions.
		// Rebinding then shows the no-limit text in every row.
		UserPrefs.clearPreferences(searchFilterActivity, UserPrefs.getSearchUserFilterKey());
		bindTextValues();
	}

	/**
	 * Only sex 1 or 2 opens a picker. Any other value, such as the default 0 when no user details
	 * exist, does nothing on tap.
	 */
	@Override
	public void chooseAge(View v) {
		// 2 = man, 1 = woman
		if (sex == 2) {
			showPop(v, R.array.man_age_range, R.string.age);
		} else if (sex == 1) {
			showPop(v, R.array.woman_age_range, R.string.age);
		}
		
	}

	/**
	 * As in chooseAge, sex values other than 1 or 2 open no picker.
	 */
	@Override
	public void chooseHeight(View v) {
		if (sex == 2) {
			showPop(v, R.array.man_height_range, R.string.height);
		} else if (sex == 1) {
			showPop(v, R.array.woman_height_range, R.string.height);
		}
		
	}

	@Override
	public void chooseMarriage(View v) {
		showPop(v, R.array.marriage_status, R.string.marriage);
	}

	@Override
	public void chooseLive(View v) {
		// Re-reads and re-parses the province JSON asset on every tap; the asset name comes from a
		// string resource. The parsed body feeds the province popup.
		String provenceData = StringUtils.FileReadAssetsText(searchFilterActivity.getResources().getString(R.string.provence_json));
		final JProvence provence = GsonHolder.getGson().fromJson(provenceData, JProvence.class);
		mProvencePopupWindow = new ProvencePopupWindow(searchFilterActivity, provence.getBody());
		mProvencePopupWindow.getTitleView().setText(searchFilterActivity.getResources().getString(R.string.activity_person_data_adress));
		mProvencePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT
				, 10, 10);
		// Stores the display text under "live" and the province id, as a string, under
		// "provence_id"; both keys are in getSPKey, so search sends both. No index is saved, so
		// this picker does not restore an earlier choice.
		mProvencePopupWindow.setOnProvinceSelectListener(new OnProvinceSelectListener() {

			@Override
			public void onOptionsSelect(int option1, String option2, int data_id) {
				setTextValue(searchFilterActivity.placeValue, option2);
				UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "live", option2);
				UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "provence_id", data_id + "");
			}
		});
	}

	@Override
	public void chooseSchool(View v) {
		showPop(v, R.array.school_status, R.string.school);
	}

	@Override
	public void chooseIncome(View v) {
		showPop(v, R.array.income, R.string.income);
	}

	@Override
	public void chooseEstate(View v) {
		showPop(v, R.array.estate, R.string.estate);
	}

	@Override
	public void chooseCar(View v) {
		showPop(v, R.array.car, R.string.car);
	}

	@Override
	public void goVIPLayout() {
		searchFilterActivity.toNext(VipMonthActivity.class);
	}
	
	@Override
	public void search() {
		
		StringBuilder builder = new StringBuilder();
		
		if (map == null) {
			map = new HashMap<String, String>();
		} else {
			map.clear();
		}
		
		// Only the keys listed in getSPKey are read back, so the *_index entries never reach the
		// search string.
		map = UserPrefs.getPreferences(searchFilterActivity,
				UserPrefs.getSearchUserFilterKey(), getSPKey());
		
		// Entries follow the order of map.keySet(). For example, age "20-30" and income
		// "3000-5000" give "age/20-30;income/3000-5000;", or the same pairs in another order.
		for (String key : map.keySet()) {
			builder.append(key + "/" + map.get(key) + ";");
		}
		
		Intent intent;
		// Both paths put the same string in the "searchFilter" extra and finish the screen. When
		// opened from the search blank page, the string goes out as a broadcast with action
		// "search_changed"; otherwise it is returned as a RESULT_OK activity result.
		if (searchFilterActivity.isFromSearchBlank()) {
			intent = new Intent("search_changed");
			intent.putExtra("searchFilter", builder.toString());
			searchFilterActivity.sendBroadcast(intent);
			searchFilterActivity.finish();
		} else {
			intent = new Intent();
			intent.putExtra("searchFilter", builder.toString());
			searchFilterActivity.setResult(Activity.RESULT_OK, intent);
			searchFilterActivity.finish();
		}
		
	}
	
	/**
	 * 赋值
	 */
	private void bindTextValues() {
		// For non-VIP users the income, estate and car values are not shown, but search still
		// sends any saved ones because getSPKey includes them.
		map = UserPrefs.getPreferences(searchFilterActivity,
				UserPrefs.getSearchUserFilterKey(), getSPKey());
		setTextValue(searchFilterActivity.ageValue, map.get("age"));
		setTextValue(searchFilterActivity.heightValue, map.get("height"));
		setTextValue(searchFilterActivity.marriageValue, map.get("marriage"));
		setTextValue(searchFilterActivity.schoolValue, map.get("school"));
		setTextValue(searchFilterActivity.placeValue, map.get("live"));
		
		if (isVIP) {
			searchFilterActivity.incomeTipLayout.setVisibility(View.VISIBLE);
			searchFilterActivity.estateTipLayout.setVisibility(View.VISIBLE);
			searchFilterActivity.carTipLayout.setVisibility(View.VISIBLE);
			searchFilterActivity.vipLayout.setVisibility(View.GONE);
			//代表VIP会员
			setTextValue(searchFilterActivity.incomeValue, map.get("income"));
			setTextValue(searchFilterActivity.estateValue, map.get("estate"));
			setTextValue(searchFilterActivity.carValue, map.get("car"));
		} else {
			//非VIP会员
			searchFilterActivity.incomeTipLayout.setVisibility(View.GONE);
			searchFilterActivity.estateTipLayout.setVisibility(View.GONE);
			searchFilterActivity.carTipLayout.setVisibility(View.GONE);
			searchFilterActivity.vipLayout.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	/**
	 * 获取
	 */
	private List<String> getSPKey() {
		// Lists the value keys shared by bindTextValues and search. The *_index keys are left out
		// on purpose, so positions are used only to restore the pickers.
		List<String> list = new ArrayList<String>();
		list.add("age");
		list.add("height");
		list.add("marriage");
		list.add("school");
		list.add("live");
		list.add("provence_id");
		list.add("income");
		list.add("estate");
		list.add("car");
		return list;
	}
	
	/**
	 * 赋值
	 * @param tv
	 * @param s
	 */
	final void setTextValue(TextView tv, String s) {
		
		// A null or empty value shows the no-limit text instead.
		if (StringHelper.isEmpty(s))  {
			tv.setText(searchFilterActivity.getString(R.string.there_is_no_limit));
			return;
		}
		
		// Reverses the tip-to-value mapping done in onOptionsSelect, so a stored age or height
		// endpoint value is shown as its tip text. The four pairs are checked in turn, and a value
		// already replaced is compared again as tip text.
		if (searchFilterActivity.getString(R.string.woman_age_value).equals(s)) {
			s = searchFilterActivity.getString(R.string.woman_age_tip);
		} else if (searchFilterActivity.getString(R.string.woman_age_xvalue).equals(s)) {
			s = searchFilterActivity.getString(R.string.woman_age_xtip);
		}
		
		if (searchFilterActivity.getString(R.string.woman_height_value).equals(s)) {
			s = searchFilterActivity.getString(R.string.woman_height_tip);
		} else if (searchFilterActivity.getString(R.string.woman_height_xvalue).equals(s)) {
			s = searchFilterActivity.getString(R.string.woman_height_xtip);
		}
		
		if (searchFilterActivity.getString(R.string.man_age_value).equals(s)) {
			s = searchFilterActivity.getString(R.string.man_age_tip);
		} else if (searchFilterActivity.getString(R.string.man_age_xvalue).equals(s)) {
			s = searchFilterActivity.getString(R.string.man_age_xtip);
		}
		
		if (searchFilterActivity.getString(R.string.man_height_value).equals(s)) {
			s = searchFilterActivity.getString(R.string.man_height_tip);
		} else if (searchFilterActivity.getString(R.string.man_height_xvalue).equals(s)) {
			s = searchFilterActivity.getString(R.string.man_height_xtip);
		}
		
		tv.setText(s);
	}
	
	/**
     * 窗口显示
     * @param view
     */
    private void showPop(View view, int arrays, int title_text_id) {
    	
    	// Closes whichever picker is open, so only one is on screen at a time.
    	dismissPW(popupWindow, mProvencePopupWindow);
    	// Income is an int array shown as two columns of the same list (from and to), joined by
    	// the "to" separator. Every other criterion is a string array in one column.
    	// showSavedValue uses its own argument rather than getType(), so setting the type before
    	// or after it does not matter.
    	if(R.array.income == arrays){
    		
    		int [] idContacts = searchFilterActivity.getResources().getIntArray(arrays);
    		array = new ArrayList();
    		for(int i=0; i<idContacts.length; i++){
    			array.add(idContacts[i]+"");
    		}
    		
    		popupWindow.setOptions(array, array, false);
    		popupWindow.setType(title_text_id);
            showSavedValue(title_text_id);
            popupWindow.setSeparator(searchFilterActivity.getString(R.string.to));
    	}else{
    		String [] arrayStr = searchFilterActivity.getResources().getStringArray(arrays);
    		array = new ArrayList(Arrays.asList(arrayStr));
    		
    		popupWindow.setOptions(array);        //一级选择器
            showSavedValue(title_text_id);        //设置显示该筛选项的值
            popupWindow.setSeparator(null);
            popupWindow.setType(title_text_id);   //设置选择器
    	}
        popupWindow.getTitleView().setText(searchFilterActivity.getString(title_text_id));
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);

    }
    /**
     * 显示状态值
     * @param key
     */
	private void showSavedValue(int key) {
		// Restores the picker position from the matching *_index preference; an empty value leaves
		// the position unchanged. The school key is spelled "SCHOOL_index" both here and where
		// onOptionsSelect writes it.
		String text = "";
		switch (key) {
		case R.string.age:
			text = UserPrefs.getPreference(searchFilterActivity,
					UserPrefs.getSearchUserFilterKey(), "age_index");
			if (!StringHelper.isEmpty(text)) {
				popupWindow.setSelectedPosition(Integer.parseInt(text));
			}
			break;
		case R.string.height:
			text = UserPrefs.getPreference(searchFilterActivity,
					UserPrefs.getSearchUserFilterKey(), "height_index");
			if (!StringHelper.isEmpty(text)) {
				popupWindow.setSelectedPosition(Integer.parseInt(text));
			}
			break;
		case R.string.marriage:
			text = UserPrefs.getPreference(searchFilterActivity,
					UserPrefs.getSearchUserFilterKey(), "marriage_index");
			if (!StringHelper.isEmpty(text)) {
				popupWindow.setSelectedPosition(Integer.parseInt(text));
			}
			break;
		case R.string.school:
			text = UserPrefs.getPreference(searchFilterActivity,
					UserPrefs.getSearchUserFilterKey(), "SCHOOL_index");
			if (!StringHelper.isEmpty(text)) {
				popupWindow.setSelectedPosition(Integer.parseInt(text));
			}
			break;
		case R.string.income:
			text = UserPrefs.getPreference(searchFilterActivity,
					UserPrefs.getSearchUserFilterKey(), "income_index");
			if (!StringHelper.isEmpty(text)) {
				// Income positions are stored as "from;to". For example, "2;5" selects position 2
				// in the first column and 5 in the second.
				String []arr = StringHelper.split(text, ";");
				popupWindow.setSelectedPositions(Integer.parseInt(arr[0])
						, Integer.parseInt(arr[1]));
			}
			break;
		case R.string.estate:
			text = UserPrefs.getPreference(searchFilterActivity,
					UserPrefs.getSearchUserFilterKey(), "estate_index");
			if (!StringHelper.isEmpty(text)) {
				popupWindow.setSelectedPosition(Integer.parseInt(text));
			}
			break;
		case R.string.car:
			text = UserPrefs.getPreference(searchFilterActivity,
					UserPrefs.getSearchUserFilterKey(), "car_index");
			if (!StringHelper.isEmpty(text)) {
				popupWindow.setSelectedPosition(Integer.parseInt(text));
			}
			break;
		}
	}

	@Override
	public void onError(AsyncBean asyncBean, int type, String message) {
	
	}

	@Override
	public void onException(AsyncBean asyncBean, int type, String message) {
		
	}

	/**
	 * 获取当前用户信息
	 *
	 * @return
	 */
	public UserDetails getUserDetails() {
		// When no user info is available this returns null and leaves the userDetails field
		// unchanged.
		if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
			userDetails = LoginUserInfo.getUserInfo().userinfo;
		} else {
			return null;
		}

		return userDetails;
	}

	@Override
	public void initViewDate() {
		
		// Registers this presenter on every row, the refresh image, the search button and the VIP
		// link, then fills the labels from saved preferences.
		searchFilterActivity.backLayout.setOnClickListener(this);
		searchFilterActivity.refreshImg.setOnClickListener(this);
		searchFilterActivity.ageTipLayout.setOnClickListener(this);
		searchFilterActivity.heightTipLayout.setOnClickListener(this);
		searchFilterActivity.marriageTipLayout.setOnClickListener(this);
		searchFilterActivity.schoolTipLayout.setOnClickListener(this);
		searchFilterActivity.placeTipLayout.setOnClickListener(this);
		searchFilterActivity.incomeTipLayout.setOnClickListener(this);
		searchFilterActivity.estateTipLayout.setOnClickListener(this);
		searchFilterActivity.carTipLayout.setOnClickListener(this);
		searchFilterActivity.searchButton.setOnClickListener(this);
		searchFilterActivity.vipLayout.setOnClickListener(this);
		
		bindTextValues();
		
	}

	@Override
	public void onSuccess(AsyncBean asyncBean, Object result) {

	}

	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
		
		// The type is the title string id given to showPop, so each case matches the picker last
		// opened.
		switch (popupWindow.getType()) {
		case R.string.age:
			String age = "";
			// The first and last range entries are shown as tip text but stored as their value
			// strings; setTextValue turns them back into tips for display. If sex is neither 1 nor
			// 2, an empty age is stored and shown as no limit.
			if (sex == 2) {
				age = StringHelper.getArrayItem(searchFilterActivity, R.array.man_age_range
						, options1, false);
				if (searchFilterActivity.getString(R.string.man_age_tip).equals(age)) {
					age = searchFilterActivity.getString(R.string.man_age_value);
				} else if (searchFilterActivity.getString(R.string.man_age_xtip).equals(age)) {
					age = searchFilterActivity.getString(R.string.man_age_xvalue);
				}
				
			} else if (sex == 1) {
				age = StringHelper.getArrayItem(searchFilterActivity, R.array.woman_age_range
						, options1, false);
				if (searchFilterActivity.getString(R.string.woman_age_tip).equals(age)) {
					age = searchFilterActivity.getString(R.string.woman_age_value);
				} else if (searchFilterActivity.getString(R.string.woman_age_xtip).equals(age)) {
					age = searchFilterActivity.getString(R.string.woman_age_xvalue);
				}
			}
			setTextValue(searchFilterActivity.ageValue, age);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "age", age);
			// The index is stored so showSavedValue can reselect this entry next time.
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "age_index", options1 + "");
			break;
		case R.string.height:
			String height = "";
			if (sex == 2) {
				height = StringHelper.getArrayItem(searchFilterActivity, R.array.man_height_range
						, options1, false);
				if (searchFilterActivity.getString(R.string.man_height_tip).equals(height)) {
					height = searchFilterActivity.getString(R.string.man_height_value);
				} else if (searchFilterActivity.getString(R.string.man_height_xtip).equals(height)) {
					height = searchFilterActivity.getString(R.string.man_height_xvalue);
				}
			} else if (sex == 1) {
				height = StringHelper.getArrayItem(searchFilterActivity, R.array.woman_height_range
						, options1, false);
				if (searchFilterActivity.getString(R.string.woman_height_tip).equals(height)) {
					height = searchFilterActivity.getString(R.string.woman_height_value);
				} else if (searchFilterActivity.getString(R.string.woman_height_xtip).equals(height)) {
					height = searchFilterActivity.getString(R.string.woman_height_xvalue);
				}
			}
			setTextValue(searchFilterActivity.heightValue, height);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "height", height);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "height_index", options1 + "");
			break;
		case R.string.marriage:
			String marriage = StringHelper.getArrayItem(searchFilterActivity, R.array.marriage_status
					, options1, false);
			setTextValue(searchFilterActivity.marriageValue, marriage);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "marriage", marriage);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "marriage_index", options1 + "");
			break;
		case R.string.school:
			String school = StringHelper.getArrayItem(searchFilterActivity, R.array.school_status
					, options1, false);
			setTextValue(searchFilterActivity.schoolValue, school);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "school", school);
			// Uses the same "SCHOOL_index" spelling that showSavedValue reads.
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "SCHOOL_index", options1 + "");
			break;
		case R.string.income:
			String before = StringHelper.getArrayItem(searchFilterActivity, R.array.income
					, options1, true);
			String after = StringHelper.getArrayItem(searchFilterActivity, R.array.income
					, option2, true);
			// Both ends must be non-empty, and from must be below to. If from is equal or greater,
			// a toast is shown and nothing is saved. For example, 3000 and 5000 display
			// "3000-5000" plus the yuan text, store "3000-5000", and store the index as "i;j".
			if(!StringHelper.isEmpty(before) && !StringHelper.isEmpty(after)){
				if(Integer.parseInt(before) >= Integer.parseInt(after)){
		    		ToastUtils.showToast(searchFilterActivity, searchFilterActivity.getString(R.string.income_tip));
		    	}else{
					String income = "" + before + "-"+ after + searchFilterActivity.getString(R.string.yuan);
					setTextValue(searchFilterActivity.incomeValue, income);
					UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "income", before + "-"+ after);
					UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "income_index", options1 + ";" + option2);
		    	}
			}
			break;
		case R.string.estate:
			String estate = StringHelper.getArrayItem(searchFilterActivity, R.array.estate
					, options1, false);
			setTextValue(searchFilterActivity.estateValue, estate);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "estate", estate);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "estate_index", options1 + "");
			break;
		case R.string.car:
			String car = StringHelper.getArrayItem(searchFilterActivity, R.array.car
					, options1, false);
			setTextValue(searchFilterActivity.carValue, car);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "car", car);
			UserPrefs.putPreference(searchFilterActivity, UserPrefs.getSearchUserFilterKey(), "car_index", options1 + "");
			break;
		}
	}
	
	/**
     * 隐藏PopupWindow
     */
    public void dismissPW(OptionsPicker popupWindow, ProvencePopupWindow provincePopupWindow) {
		// Both pickers are null-checked because the province popup does not exist until chooseLive
		// runs.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (provincePopupWindow != null && provincePopupWindow.isShowing()) {
			provincePopupWindow.dismiss();
		}
	}
}
