/*
 * Drives a screen where the logged-in user sets preferred partner conditions: age, height, marital
 * status, education, monthly income and region. initViewDate loads the cached user info, picks the
 * condition object, hands this presenter to personIteractor.deleteAll as its listener, and wires
 * the six row click listeners. A reply tagged ApiParamNames.partnerConditions then fills the row
 * texts. Each row opens a picker; a choice is posted through updateParams with the shared
 * nickName, sex and id. On code 200 the matching row text and condition field are updated, id
 * takes the returned id, and info is stored back through LoginUserInfo.setUserInfo.
 */
package com.renvefen.braberio.presenter.impl;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.zennovio.OnOptionsSelectListener;
import com.zennovio.OptionsPopupWindow;
import com.zennovio.OnProvinceSelectListener;
import com.zennovio.ProvencePopupWindow;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.RemoteRequestApi;
import com.renvefen.braberio.api.impl.MiscApiImpl;
import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import com.renvefen.entity.JProvence;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.presenter.PersonConditionPresenter;
import com.renvefen.braberio.ui.activity.PersonConditionActivity;
import com.renvefen.braberio.util.StringHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter and as the single click listener for every row, so onClick dispatches
 * on the clicked view's id.
 */
public class PersonConditionPresenterImpl extends PersonConditionPresenter implements View.OnClickListener {

	PersonConditionActivity mActivity;

	/**
	 * One options picker, created once in the constructor and shared by the age, height, marriage,
	 * education and income rows. Each opening resets its title, label, selection and select
	 * listener, so only the most recently opened row's listener can fire.
	 */
	public OptionsPopupWindow mOptionsPopupWindow;

	/**
	 * Filled only as a side effect of getmUserDetails; initViewDate reads it right after that call
	 * returns non-null.
	 */
	private UserDetails mUserDetails;

	/**
	 * id stays null until a load reply with a nonzero id or an update reply sets it. Every update
	 * request sends it as "a34", so later updates carry the id from the previous reply.
	 */
	String nickName, id;

	/**
	 * The value drives which asset lists and defaults the age and height pickers use, and it is
	 * sent as "a69" with every update.
	 */
	public String sex = "1";// 性别 : 1男,2女

	/**
	 * Hold the range string last sent for age and height, after any default label has been mapped
	 * to a range.
	 */
	public String myAge, myHeight;

	/**
	 * Cached login info; each successful update passes this same object back to
	 * LoginUserInfo.setUserInfo.
	 */
	PersonInfo info;

	/**
	 * The condition currently shown on screen; successful updates write the chosen value into it.
	 */
	ChooseConditionEntity condition;

	RemoteRequestApi personIteractor;

	/**
	 * Stays null until searchRegion runs, and is replaced by a new window on every region click.
	 */
	public ProvencePopupWindow mProvencePopupWindow;

	/**
	 * Only the activity and the options picker are created here; condition, info and listeners
	 * wait for initViewDate.
	 */
	public PersonConditionPresenterImpl(PersonConditionActivity activity) {

		mActivity = activity;

		mOptionsPopupWindow = new OptionsPopupWindow(activity);

		personIteractor = new MiscApiImpl();
	}

	@Override
	public void backDismiss() {
		// Closes whichever pickers are open when the user goes back; the province window may still
		// be null here.
		dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
	}

	/**
	 * Returns null when there is no cached login info or it has no userinfo. Otherwise it also
	 * caches the value in mUserDetails, which initViewDate relies on.
	 */
	public UserDetails getmUserDetails() {
		if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
			mUserDetails = LoginUserInfo.getUserInfo().userinfo;
			return mUserDetails;
		} else {
			return null;
		}
	}

	/**
	 * Passes this presenter as the reply listener, so the reply comes back through onSuccess
	 * below.
	 */
	@Override
	public void initDate() {
		personIteractor.deleteAll(this);
	}

	/**
	 * Must run after condition is set, because every row handler writes into condition once an
	 * update succeeds.
	 */
	public void initListener() {
		mActivity.ageLayout.setOnClickListener(this);
		mActivity.heightLayout.setOnClickListener(this);
		mActivity.marriageLayout.setOnClickListener(this);
		mActivity.educationLayout.setOnClickListener(this);
		mActivity.incomeLayout.setOnClickListener(this);
		mActivity.regionLayout.setOnClickListener(this);
	}

	/**
	 * Sets up the state that every later handler reads, so it has to run before any row can be
	 * clicked. It calls initListener itself, at the end.
	 */
	@Override
	public void initViewDate() {
		// Edits to condition reach info only while condition is the same object as info.loveInfo.
		// A new ChooseConditionEntity, or the body set in onSuccess, is a separate object.
		info = LoginUserInfo.getUserInfo();

		if (info != null && info.loveInfo != null) {
			condition = info.loveInfo;
		} else {
			condition = new ChooseConditionEntity();
		}

		// nickName and sex keep their current values when the details are missing, when the nick
		// name is blank or when sex is null.
		if (getmUserDetails() != null) {
			if (!StringUtils.isBlank(mUserDetails.nickName)) {
				nickName = mUserDetails.nickName;
			}

			if (mUserDetails.sex != null) {
				sex = mUserDetails.sex + "";
			}
		}

		// Sends the request before the listeners are wired. This order only matters for clicks,
		// because the reply is handled asynchronously.
		initDate();
		initListener();
	}

	/**
	 * No handling for exceptions or errors; the screen is left unchanged.
	 */
	@Override
	public void onException(AsyncBean asyncBean, int status, String msg) {

	}

	@Override
	public void onError(AsyncBean asyncBean, int status, String msg) {

	}

	@Override
	public void onSuccess(AsyncBean asyncBean, Object data) {
		// Only replies carrying the partnerConditions tag fill the screen; every other tag is
		// ignored.
		if (asyncBean.getEvent_tag().equals(ApiParamNames.partnerConditions)) {

			if (data == null) {
				return;
			}

			// The reply body is the JSON text of data; Gson maps it into
			// Result<ChooseConditionEntity>.
			Type type = new TypeToken<Result<ChooseConditionEntity>>() {
			}.getType();
			Result<ChooseConditionEntity> result = GsonHolder.getGson().fromJson(data.toString(), type);

			if (result == null) {
				return;
			}

			// Any code other than 200, or a missing body, leaves every row text as it was.
			if (result.code == 200 && result.body != null) {
				condition = result.body;

				// Zero is treated as "no saved condition", so id is left untouched then.
				if (0 != condition.id) {
					id = condition.id + "";
				}

				// The stored ranges map back to their default labels. For example, "18-20" shows
				// the min_age_default text and "40-65" shows girl_max_age_default. Any other range
				// such as "25-30" gets the age_company suffix appended.
				if (!StringUtils.isBlank(condition.age)) {
					if (condition.age.equals("18-20")) {
						mActivity.ageText.setText(mActivity.getResources().getString(R.string.min_age_default));
					} else if (condition.age.equals("40-65")) {
						mActivity.ageText.setText(mActivity.getResources().getString(R.string.girl_max_age_default));
					} else if (condition.age.equals("45-65")) {
						mActivity.ageText.setText(mActivity.getResources().getString(R.string.boy_max_age_default));
					} else {
						mActivity.ageText.setText(condition.age + mActivity.getResources().getString(R.string.age_company));
					}
				}

				// Same reverse mapping for height: the four fixed ranges produce the four default
				// labels, and anything else is shown with the height_company suffix.
				if (!StringUtils.isBlank(condition.height)) {
					if (condition.height.equals("130-170")) {
						mActivity.heightText.setText(mActivity.getResources().getString(R.string.boy_min_height_default));
					} else if (condition.height.equals("130-155")) {
						mActivity.heightText.setText(mActivity.getResources().getString(R.string.girl_min_height_default));
					} else if (condition.height.equals("185-220")) {
						mActivity.heightText.setText(mActivity.getResources().getString(R.string.boy_max_height_default));
					} else if (condition.height.equals("170-220")) {
						mActivity.heightText.setText(mActivity.getResources().getString(R.string.girl_max_height_default));
					} else {
						mActivity.heightText.setText(condition.height + mActivity.getResources().getString(R.string.height_company));
					}
				}

				// The stored enum value is looked up in the local config table under the
				// "marriageStatus" key. The row shows that item's display name, and an unknown
				// value leaves the row unchanged.
				if (!StringUtils.isBlank(condition.marriageStatus)) {
					ConfigItem marriageStatus = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("marriageStatus", condition.marriageStatus);

					if (marriageStatus != null) {
						mActivity.marriageText.setText(marriageStatus.getEnumName());
					}
				}

				if (!StringUtils.isBlank(condition.educationLevel)) {
					ConfigItem educationLevel = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("educationLevel", condition.educationLevel);

					if (educationLevel != null) {
						mActivity.educationText.setText(educationLevel.getEnumName());
					}
				}

				// Wage is already stored as "min-max", so only the income_company suffix is added.
				if (!StringUtils.isBlank(condition.wage)) {
					mActivity.incomeText.setText(condition.wage + mActivity.getResources().getString(R.string.income_company));
				}

				if (!"".equals("" + condition.city) && !"".equals("" + condition.province) && !StringUtils.isBlank("" + condition.city) && !StringUtils.isBlank("" + condition.province)) {
					String region = StringUtils.getAddress("" + condition.province, "" + condition.city);

					// The region text is split on a space to compare its first two parts. For
					// example, "A A" shows just "A", while "A B" shows "A B". Fewer than two parts
					// shows nothing.
					String[] regionArray = StringHelper.split(region, " ");

					if (!StringUtils.isBlank(region) && !"".equals(region)) {
						if (regionArray.length >= 2) {
							if (regionArray[0].equals(regionArray[1])) {
								mActivity.regionText.setText(regionArray[0]);
							} else {
								mActivity.regionText.setText(region);
							}
						}
					}
				}

			}

		}
	}

	@Override
	public boolean isShowing() {
		// True if either picker exists and is currently on screen.
		if ((mOptionsPopupWindow != null && mOptionsPopupWindow.isShowing()) || (mProvencePopupWindow != null && mProvencePopupWindow.isShowing())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks from any other id fall through to the default branch and do nothing.
		switch (view.getId()) {

		case R.id.search_line_age_rl:
			this.searchLineAge(view);
			break;

		case R.id.search_line_hight_rl:
			this.searchLineHight(view);
			break;

		case R.id.search_marriage_state_rl:
			this.searchMarriageState(view);
			break;

		case R.id.search_education_bg_rl:
			this.searchEducationBg(view);
			break;

		case R.id.search_monthly_profit_rl:
			this.searchMonthlyProfit(view);
			break;

		case R.id.search_region_rl:
			this.searchRegion(view);
			break;

		default:
			break;
		}
	}

	/**
	 * 年龄
	 * 
	 * @param view
	 */
	@Override
	public void searchLineAge(View view) {

		dismissPW(mOptionsPopupWindow, mProvencePopupWindow);

		String jString = "";

		// Sex "1" reads girl_age_json and any other non-empty value reads boy_age_json. An empty
		// sex leaves jString as "".
		if (!TextUtils.isEmpty(sex)) {
			if (sex.equals("1")) {
				jString = StringUtils.FileReadAssetsText(mActivity.getResources().getString(R.string.girl_age_json));
			} else {
				jString = StringUtils.FileReadAssetsText(mActivity.getResources().getString(R.string.boy_age_json));
			}
		}

		Type type = new TypeToken<ArrayList<String>>() {
		}.getType();

		// The asset must hold a JSON array of strings; the picker's index is used directly against
		// this list.
		final ArrayList<String> list = GsonHolder.getGson().fromJson(jString, type);

		showView(view, list, mOptionsPopupWindow);

		mOptionsPopupWindow.getTitleView().setText(mActivity.getResources().getString(R.string.search_age_txt));

		// Preselects the entry matching the age_default text.
		setSelectOption(view, list, mActivity.getResources().getString(R.string.age_default), mOptionsPopupWindow);

		mOptionsPopupWindow.setLabel("");
		mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {

				// options1 is the wheel index into the same list that was shown, so list.get
				// returns the visible label.
				final String selected = list.get(options1);

				// Every update request starts from the common phone parameters and then adds
				// nickName, sex and id.
				RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());

				requestParams.put("a52", nickName);
				requestParams.put("a69", sex);
				requestParams.put("a34", id);

				// Default labels become ranges. min_age_default always becomes "18-20".
				// girl_max_age_default becomes "40-65" only when sex is "1", and
				// boy_max_age_default becomes "45-65" only when sex is "2". Any other label is
				// sent as it is.
				if (selected.equals(mActivity.getResources().getString(R.string.min_age_default))) {
					myAge = "18-20";
				} else if (sex.equals("1") && selected.equals(mActivity.getResources().getString(R.string.girl_max_age_default))) {
					myAge = "40-65";
				} else if (sex.equals("2") && selected.equals(mActivity.getResources().getString(R.string.boy_max_age_default))) {
					myAge = "45-65";
				} else {
					myAge = selected;
				}

				requestParams.put("a1", myAge);

				personIteractor.updateParams(requestParams, new BaseLoadedListener() {

					@Override
					public void onException(AsyncBean asyncBean, int status, String msg) {

					}

					@Override
					public void onError(AsyncBean asyncBean, int status, String msg) {

					}

					@Override
					public void onSuccess(AsyncBean asyncBean, Object data) {
						// A null reply is ignored; otherwise the reply must parse to a non-null
						// result with a body whenever code is 200.
						if (data != null) {
							Type personType = new TypeToken<Result<ChooseConditionEntity>>() {
							}.getType();
							Result<ChooseConditionEntity> personResult = GsonHolder.getGson().fromJson(data.toString(), personType);

							// The max labels are shown bare, and every other choice is shown with
							// the age_company suffix. The stored value is myAge, not the label.
							if (personResult.code == 200) {
								if (sex.equals("1") && selected.equals(mActivity.getResources().getString(R.string.girl_max_age_default))) {
									mActivity.ageText.setText(selected);
								} else if (sex.equals("2") && selected.equals(mActivity.getResources().getString(R.string.boy_max_age_default))) {
									mActivity.ageText.setText(selected);
								} else {
									mActivity.ageText.setText(selected + mActivity.getResources().getString(R.string.age_company));
								}

								// condition is updated only after the server accepts the change,
								// so a rejected update leaves the stored condition as it was.
								condition.age = myAge;
								condition.id = personResult.body.id;
								id = personResult.body.id + "";

								LoginUserInfo.setUserInfo(info);
							} else {
								if (!StringUtils.isBlank(personResult.msg)) {
									mActivity.showToast(personResult.msg);
								}
							}
						}
					}
				});
			}
		});
	}

	/**
	 * 身高
	 * 
	 * @param view
	 */
	@Override
	public void searchLineHight(View view) {

		dismissPW(mOptionsPopupWindow, mProvencePopupWindow);

		String jString = "";

		// Here sex "2" selects the girl asset and default, and every other value, empty included,
		// selects the boy ones.
		if (sex.equals("2")) {
			jString = StringUtils.FileReadAssetsText(mActivity.getResources().getString(R.string.girl_height_json));
		} else {
			jString = StringUtils.FileReadAssetsText(mActivity.getResources().getString(R.string.boy_height_json));
		}

		Type type = new TypeToken<ArrayList<String>>() {
		}.getType();

		final ArrayList<String> list = GsonHolder.getGson().fromJson(jString, type);

		showView(view, list, mOptionsPopupWindow);
		mOptionsPopupWindow.getTitleView().setText(mActivity.getResources().getString(R.string.search_hight_txt));

		mOptionsPopupWindow.setLabel("");

		if (sex.equals("2")) {
			setSelectOption(view, list, mActivity.getResources().getString(R.string.girl_height_default), mOptionsPopupWindow);
		} else {
			setSelectOption(view, list, mActivity.getResources().getString(R.string.boy_height_default), mOptionsPopupWindow);
		}

		mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// selected is final so the reply callback below can decide the displayed text from
				// the label that was picked.
				final String selected = list.get(options1);

				RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());

				requestParams.put("a52", nickName);
				requestParams.put("a69", sex);
				requestParams.put("a34", id);

				// When sex is not "2", the boy_ labels map to ranges. When sex is "2", the girl_
				// labels map to ranges. For example, the boy_max_height_default label becomes
				// "185-220".
				if (!sex.equals("2")) {
					if (selected.equals(mActivity.getResources().getString(R.string.boy_min_height_default))) {
						myHeight = "130-170";
					} else if (selected.equals(mActivity.getResources().getString(R.string.boy_max_height_default))) {
						myHeight = "185-220";
					} else {
						myHeight = selected;
					}
				} else {
					if (selected.equals(mActivity.getResources().getString(R.string.girl_min_height_default))) {
						myHeight = "130-155";
					} else if (selected.equals(mActivity.getResources().getString(R.string.girl_max_height_default))) {
						myHeight = "170-220";
					} else {
						myHeight = selected;
					}
				}

				// Sent as the mapped range, for example "185-220", never as the label text.
				requestParams.put("a33", myHeight);

				personIteractor.updateParams(requestParams, new BaseLoadedListener() {

					@Override
					public void onException(AsyncBean asyncBean, int status, String msg) {

					}

					@Override
					public void onError(AsyncBean asyncBean, int status, String msg) {

					}

					@Override
					public void onSuccess(AsyncBean asyncBean, Object data) {
						if (data != null) {
							Type personType = new TypeToken<Result<ChooseConditionEntity>>() {
							}.getType();
							Result<ChooseConditionEntity> personResult = GsonHolder.getGson().fromJson(data.toString(), personType);

							if (personResult.code == 200) {
								// Either max label is shown bare; min labels and plain values get
								// the height_company suffix.
								if (selected.equals(mActivity.getResources().getString(R.string.boy_max_height_default)) || selected.equals(mActivity.getResources().getString(R.string.girl_max_height_default))) {
									mActivity.heightText.setText(selected);
								} else {
									mActivity.heightText.setText(selected + mActivity.getResources().getString(R.string.height_company));
								}

								condition.height = myHeight;
								condition.id = personResult.body.id;
								id = personResult.body.id + "";

								LoginUserInfo.setUserInfo(info);
							} else {
								if (!StringUtils.isBlank(personResult.msg)) {
									mActivity.showToast(personResult.msg);
								}
							}
						}
					}
				});

			}
		});
	}

	/**
	 * 婚恋状态
	 * 
	 * @param view
	 */
	@Override
	public void searchMarriageState(View view) {

		dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
		// Fills the shared picker with config items for the "marriageStatus" key and returns them.
		// If the list is null or empty, no title, selection or listener is set.
		final List<ConfigItem> list = showView(view, "marriageStatus", mOptionsPopupWindow);

		if (list != null && list.size() > 0) {

			setSelectOptionsConfig(view, list, mActivity.getResources().getString(R.string.marriage_default), mOptionsPopupWindow);
			mOptionsPopupWindow.getTitleView().setText(mActivity.getResources().getString(R.string.search_marriage_state_txt));

			mOptionsPopupWindow.setLabel("");
			mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {

				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					final ConfigItem item = list.get(options1);

					RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());

					requestParams.put("a52", nickName);
					requestParams.put("a69", sex);
					requestParams.put("a34", id);

					// The "a46" value is added only when the item has a non-blank enum value; the
					// request is sent either way.
					if (item != null && !StringUtils.isBlank(item.getEnumValue())) {
						requestParams.put("a46", item.getEnumValue());
					}
					
					personIteractor.updateParams(requestParams, new BaseLoadedListener() {
						
						@Override
						public void onException(AsyncBean asyncBean, int status, String msg) {
							
						}
						
						@Override
						public void onError(AsyncBean asyncBean, int status, String msg) {
							
						}
						
						@Override
						public void onSuccess(AsyncBean asyncBean, Object data) {
							if (data != null) {
								Type personType = new TypeToken<Result<ChooseConditionEntity>>() {
								}.getType();
								Result<ChooseConditionEntity> personResult = GsonHolder.getGson().fromJson(data.toString(), personType);
								
								// A null item is treated like a failure, so the toast shows
								// personResult.msg.
								if (personResult.code == 200 && item != null) {
										
									// The row shows the item's display name, while condition keeps
									// its enum value, which the load path later looks up again.
									mActivity.marriageText.setText(item.getEnumName());
										
									condition.marriageStatus = item.getEnumValue();
										
									LoginUserInfo.setUserInfo(info);
										
									condition.id = personResult.body.id;
									id = personResult.body.id + "";
								} else {
									mActivity.showToast(personResult.msg);
								}
							}
						}
					});

				}
			});
		}
	}

	/**
	 * 学历
	 * 
	 * @param view
	 */
	@Override
	public void searchEducationBg(View view) {

		dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
		// Same flow as the marriage row, but with the "educationLevel" key; the value is sent as
		// "a19".
		final List<ConfigItem> list = showView(view, "educationLevel", mOptionsPopupWindow);

		if (list != null && list.size() > 0) {

			setSelectOptionsConfig(view, list, mActivity.getResources().getString(R.string.education_default), mOptionsPopupWindow);
			mOptionsPopupWindow.getTitleView().setText(mActivity.getResources().getString(R.string.search_education_bg_txt));

			mOptionsPopupWindow.setLabel("");
			mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {

				@Override
				public void onOptionsSelect(int options1, int option2, int options3) {
					final ConfigItem item = list.get(options1);

					RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());

					requestParams.put("a52", nickName);
					requestParams.put("a69", sex);
					requestParams.put("a34", id);

					if (item != null && !StringUtils.isBlank(item.getEnumValue())) {
						requestParams.put("a19", item.getEnumValue());
					}
					
					personIteractor.updateParams(requestParams, new BaseLoadedListener() {
						
						@Override
						public void onException(AsyncBean asyncBean, int status, String msg) {
							
						}
						
						@Override
						public void onError(AsyncBean asyncBean, int status, String msg) {
							
						}
						
						@Override
						public void onSuccess(AsyncBean asyncBean, Object data) {
							if (data != null) {
								Type personType = new TypeToken<Result<ChooseConditionEntity>>() {
								}.getType();
								Result<ChooseConditionEntity> personResult = GsonHolder.getGson().fromJson(data.toString(), personType);
								
								if (personResult.code == 200 && item != null) {
										
									mActivity.educationText.setText(item.getEnumName());
										
									condition.educationLevel = item.getEnumValue();
										
									LoginUserInfo.setUserInfo(info);
										
									condition.id = personResult.body.id;
									id = personResult.body.id + "";
								} else {
									mActivity.showToast(personResult.msg);
								}
							}
						}
					});
				}
			});
		}
	}

	/**
	 * 月收入
	 * 
	 * @param view
	 */
	@Override
	public void searchMonthlyProfit(View view) {

		dismissPW(mOptionsPopupWindow, mProvencePopupWindow);

		// Shown at the bottom right, offset by -10 in both directions, before the lists are
		// attached.
		mOptionsPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, -10, -10);

		String jString = StringUtils.FileReadAssetsText(mActivity.getResources().getString(R.string.income_json));

		Type type = new TypeToken<ArrayList<String>>() {
		}.getType();

		final ArrayList<String> list = GsonHolder.getGson().fromJson(jString, type);

		// Passes the same list twice to build two wheels, one for the minimum and one for the
		// maximum.
		showView(view, list, list, mOptionsPopupWindow);
		mOptionsPopupWindow.getTitleView().setText(mActivity.getResources().getString(R.string.activity_person_data_income));

		mOptionsPopupWindow.setLabel(mActivity.getResources().getString(R.string.popupwindow_labels));
		// Preselects the min_income_default and max_income_default entries on the two wheels.
		setSelectOptions(view, list, mActivity.getResources().getString(R.string.min_income_default), mActivity.getResources().getString(R.string.max_income_default), mOptionsPopupWindow);
		mOptionsPopupWindow.setOnOptionsSelectListener(new OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// options1 indexes the minimum wheel and option2 the maximum wheel, both in the
				// same list.
				final String magMin = list.get(options1);
				final String magMax = list.get(option2);
				// Every entry must be an integer string, or Integer.parseInt throws
				// NumberFormatException. Only a strictly smaller minimum is sent; for example,
				// "3000" and "5000" pass, while "5000" and "5000" show income_err.
				if (Integer.parseInt(magMin) < Integer.parseInt(magMax)) {

					RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());

					requestParams.put("a52", nickName);
					requestParams.put("a69", sex);
					requestParams.put("a34", id);

					// Sent as one "min-max" string, for example "3000-5000", which is the same
					// form the load path shows.
					requestParams.put("a85", magMin + "-" + magMax);

					personIteractor.updateParams(requestParams, new BaseLoadedListener() {
						
						@Override
						public void onException(AsyncBean asyncBean, int status, String msg) {
							
						}
						
						@Override
						public void onError(AsyncBean asyncBean, int status, String msg) {
							
						}
						
						@Override
						public void onSuccess(AsyncBean asyncBean, Object data) {
							if (data != null) {
								Type personType = new TypeToken<Result<ChooseConditionEntity>>() {
								}.getType();
								Result<ChooseConditionEntity> personResult = GsonHolder.getGson().fromJson(data.toString(), personType);
								
								if (personResult.code == 200) {
									mActivity.incomeText.setText(magMin + "-" + magMax + mActivity.getResources().getString(R.string.income_company));
									
									condition.wage = magMin + "-" + magMax;
									
									LoginUserInfo.setUserInfo(info);
									
									condition.id = personResult.body.id;
									id = personResult.body.id + "";
								} else {
									mActivity.showToast(personResult.msg);
								}
							}
						}
					});

				} else {
					// No request is made when the range check fails.
					mActivity.showToast(mActivity.getResources().getString(R.string.income_err));
				}

			}
		});
	}

	/**
	 * 期望对象所在地区
	 * 
	 * @param view
	 */
	@Override
	public void searchRegion(View view) {

		dismissPW(mOptionsPopupWindow, mProvencePopupWindow);
		String jProvence = StringUtils.FileReadAssetsText(mActivity.getResources().getString(R.string.provence_json));

		// The province asset is parsed into JProvence, and its body feeds the province window's
		// lists.
		JProvence provence = GsonHolder.getGson().fromJson(jProvence, JProvence.class);

		// A fresh window is created on every click, replacing the field that isShowing and
		// backDismiss read.
		mProvencePopupWindow = new ProvencePopupWindow(mActivity, provence.getBody());

		// 设置标题文字
		mProvencePopupWindow.getTitleView().setText(mActivity.getResources().getString(R.string.activity_person_data_adress));

		// Shown at the bottom right with a +10 offset, unlike the income picker's -10.
		mProvencePopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 10, 10);

		mProvencePopupWindow.setOnProvinceSelectListener(new OnProvinceSelectListener() {

			@Override
			public void onOptionsSelect(int options1, final String selected, int options2) {
				// The row text changes before the request is sent, and is set to the same value
				// again after success.
				mActivity.regionText.setText(selected);

				RequestParams requestParams = RequestParamsHelper.toRequestParams(PhoneUtils.getCommonMapParams(), new RequestParams());

				requestParams.put("a52", nickName);
				requestParams.put("a69", sex);
				requestParams.put("a34", id);

				// The two wheel indexes are sent as numbers in text form under "a9" and "a67"; the
				// selected text itself is not sent.
				requestParams.put("a9", options1 + "");
				requestParams.put("a67", options2 + "");

				personIteractor.updateParams(requestParams, new BaseLoadedListener() {
					
					@Override
					public void onException(AsyncBean asyncBean, int status, String msg) {
						
					}
					
					@Override
					public void onError(AsyncBean asyncBean, int status, String msg) {
						
					}
					
					@Override
					public void onSuccess(AsyncBean asyncBean, Object data) {
						if (data != null) {
							
							Type personType = new TypeToken<Result<ChooseConditionEntity>>() {
							}.getType();
							Result<ChooseConditionEntity> personResult = GsonHolder.getGson().fromJson(data.toString(), personType);
							
							if (personResult.code == 200) {
								mActivity.regionText.setText(selected);
								
								// Only city is updated, to the selected text; province in
								// condition keeps its previous value.
								condition.city = selected;
								
								LoginUserInfo.setUserInfo(info);
								
								condition.id = personResult.body.id;
								id = personResult.body.id + "";
							} else {
								mActivity.showToast(personResult.msg);
							}
						}
					}
				});

			}
		});
	}
}
