/*
 * Conversational registration questionnaire hosted in an AccountRegistActivity. Each question
 * shows as a prompt row with an avatar, and the user picks an answer from AnswerTextGrid pages in
 * a ForbidScrollViewPager. The chosen value is written into the activity's registEntity and echoed
 * back as an answer row. index selects the question and avatar for the current step; it is
 * advanced after each answer, followed by a delayed 300px scroll down. The age step is built by
 * showAgeGrid from an assets JSON file. Other steps are built by setPageSize from config items
 * stored under a parent key, and setGridListeners must be called after it so the grids it creates
 * get listeners.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.ui.activity.AccountRegistActivity;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectTextGrid extends LibLinearLayout implements
		View.OnClickListener {
	public static int count = 0;
	/**
	 * Each numbered register/answer pair is a prompt row and its reply row; this class fills
	 * answer rows 2, 3 and 4.
	 */
	public View registerLayout1, registerLayout2, registerLayout3,
			registerLayout4, registerLayout5, answerLayout1, answerLayout2,
			answerLayout3, answerLayout4, answerLayout5, regItemLayout1, skipView,
			roundLayout;
	/**
	 * Page-indicator dots: onPageSelected highlights the dot whose position matches the selected
	 * page, one dot for each of the three pages setPageSize can build.
	 */
	public int[] roundIds = { R.id.round1, R.id.round2, R.id.round3 };
	public ScrollView scrollView;
	private GenernalPagerAdapter pagerAdapter;
	/**
	 * Rebuilt by showAgeGrid and setPageSize on every call, and each rebuild also replaces the
	 * pager adapter.
	 */
	private View[] pages;
	private StringBuilder stringBuilder;
	AnswerTextGrid answerGrid1;
	private ForbidScrollViewPager answerPager;
	private AnswerTextGrid answerGrid2;
	private AnswerTextGrid answerGrid3;
	public TextView answerText1, answerText2, answerText3, answerText4,
			answerText5,registerText1, registerText2, registerText3, registerText4,
			registerText5, titleText;
	public ImageView answerImage1, answerImage2, answerImage3, answerImage4,
			answerImage5,registerImage1, registerImage2, registerImage3, registerImage4,
			registerImage5;
	public EditText ageEdit;
	public Button finishButton;
	/**
	 * Cast from the constructor context, so this view throws ClassCastException in any other host
	 * activity.
	 */
	AccountRegistActivity activity;
	/**
	 * Step index into activity.questions, primaryAvatars and secondaryAvatars; it stays -1 on the
	 * XML constructor path, because apart from the two-argument constructor only advanceIndex
	 * changes it.
	 */
	int index = -1;

	public SelectTextGrid(Context context, int index) {
		super(context);
		this.index = index;
		activity = (AccountRegistActivity) context;
		inflateViews();

	}

	public SelectTextGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (AccountRegistActivity) context;
		inflateViews();
	}

	private void inflateViews() {
		// The order matters: inflate, then findViews, then the listeners, since finishButton and
		// skipView stay null until findViews binds them.
		LayoutInflater.from(activity).inflate(R.layout.selecttextgrid, this);
		stringBuilder = new StringBuilder();
		findViews();
		finishButton.setOnClickListener(this);
		skipView.setOnClickListener(this);
	}

	public void findViews() {
		registerImage1 = findView(R.id.register_image1);
		registerImage3 = findView(R.id.register_image3);
		registerImage2 = findView(R.id.register_image2);
		registerImage4 = findView(R.id.register_image4);
		registerImage5 = findView(R.id.register_image5);
		registerText1 = findView(R.id.register_text1);
		registerText2 = findView(R.id.register_text2);
		registerText3 = findView(R.id.register_text3);
		registerText4 = findView(R.id.register_text4);
		registerText5 = findView(R.id.register_text5);
		answerImage1 = findView(R.id.answer_image1);
		answerImage2 = findView(R.id.answer_image2);
		answerImage3 = findView(R.id.answer_image3);
		answerImage4 = findView(R.id.answer_image4);
		answerImage5 = findView(R.id.answer_image5);
		answerText1 = findView(R.id.answer_text1);
		answerText2 = findView(R.id.answer_text2);
		answerText3 = findView(R.id.answer_text3);
		answerText4 = findView(R.id.answer_text4);
		answerText5 = findView(R.id.answer_text5);
		registerLayout1 = findView(R.id.register_layout1);
		registerLayout2= findView(R.id.register_layout2);
		registerLayout3 = findView(R.id.register_layout3);
		registerLayout4 = findView(R.id.register_layout4);
		registerLayout5 = findView(R.id.register_layout5);
		answerLayout1 = findView(R.id.answer_layout1);
		answerLayout2 = findView(R.id.answer_layout2);
		answerLayout3 = findView(R.id.answer_layout3);
		answerLayout4 = findView(R.id.answer_layout4);
		answerLayout5 = findView(R.id.answer_layout5);
		regItemLayout1 = findView(R.id.reg_item_layout1);
		ageEdit = findView(R.id.editText1);
		titleText = findView(R.id.r1_text1);
		finishButton = findView(R.id.finish);
		skipView = findView(R.id.skip);
		// Forced visible here, whatever visibility the XML gives it.
		skipView.setVisibility(VISIBLE);
		scrollView = findView(R.id.r1);
		answerPager = findView(R.id.answer_pager);
		this.roundLayout = findView(R.id.round_lay);
	}

	/**
	 * Covers up to three grids. Grids left null by a one-page setup are skipped, and grids rebuilt
	 * later need a fresh call. The parent key is captured in each listener so that a click reaches
	 * the matching branch of onConfigSelected.
	 */
	public void setGridListeners(final String parent) {
		// parent 是configItem的parentKey
		if (answerGrid1 != null) {
			answerGrid1.setGridItemListener(new AnswerTextGrid.GridItemClickListener() {

				@Override
				public void onConfigSelected(ConfigItem cfg) {
					SelectTextGrid.this.onConfigSelected(parent, cfg);
				}
			});
		}
		if (answerGrid2 != null) {
			answerGrid2.setGridItemListener(new AnswerTextGrid.GridItemClickListener() {
	
				@Override
				public void onConfigSelected(ConfigItem cfg) {
					SelectTextGrid.this.onConfigSelected(parent, cfg);
				}
			});
		}
		if (answerGrid3 != null) {
			answerGrid3.setGridItemListener(new AnswerTextGrid.GridItemClickListener() {
	
				@Override
				public void onConfigSelected(ConfigItem cfg) {
					SelectTextGrid.this.onConfigSelected(parent, cfg);
				}
			});
		}
	}

	/**
	 * Dispatches on the parent key. The checks are separate ifs, but the keys are distinct, so at
	 * most one branch runs and an unknown key does nothing. Every branch stores cfg's enum value
	 * in registEntity and hides the pager and the dots.
	 */
	public void onConfigSelected(String parent, ConfigItem cfg) {
		if (parent.equals("educationLevel")) {
			activity.registEntity.educationLevel = cfg.getEnumValue();
			answerLayout3.setVisibility(View.VISIBLE);
			answerImage3.setImageResource(activity.secondaryAvatars[index]);
			// When the chosen name equals the there_is_no_limit string, the answer row just made
			// visible is hidden again, so no education answer is echoed.
			if(!cfg.getEnumName().equals(activity.getString(R.string.there_is_no_limit))){
				answerText3.setText(String.format(activity.getString(R.string.answer_educationLevel), cfg.getEnumName()));
			}else{
				answerLayout3.setVisibility(View.GONE);
			}
			answerPager.setVisibility(View.GONE);
			roundLayout.setVisibility(View.GONE);
			advanceIndex();
			advanceAfterEducation();
		}
		if (parent.equals("loveType-2")) {
			// loveType-2 and kidney-2 share answer row 4 and the same follow-up scroll; only
			// loveType passes the name through a format template.
			activity.registEntity.loveType = cfg.getEnumValue();
			answerText4.setText(String.format(activity.getString(R.string.answer_loveType), cfg.getEnumName()));
			answerLayout4.setVisibility(View.VISIBLE);
			answerImage4.setImageResource(activity.secondaryAvatars[index]);
			answerPager.setVisibility(View.GONE);
			roundLayout.setVisibility(View.GONE);
			advanceIndex();
			advanceAfterLove();
		}
		if (parent.equals("kidney-2")) {
			activity.registEntity.kidney = cfg.getEnumValue();
			answerText4.setText(cfg.getEnumName());
			answerLayout4.setVisibility(View.VISIBLE);
			answerImage4.setImageResource(activity.secondaryAvatars[index]);
			answerPager.setVisibility(View.GONE);
			roundLayout.setVisibility(View.GONE);
			advanceIndex();
			advanceAfterLove();
		}
		if (parent.equals("purpose")){
			// Unlike the other keys, purpose neither advances index nor scrolls; it ends with the
			// same activity call the skip button makes.
			activity.registEntity.purpose = cfg.getEnumValue();
			answerPager.setVisibility(View.GONE);
			roundLayout.setVisibility(View.GONE);
			activity.getStatusBarHeight();
		}
	}

	public void scrollToTop() {
		// Posting delays the scroll until after pending layout work, when the content height is
		// settled.
		scrollView.post(new Runnable() {
			public void run() {
				scrollView.scrollTo(0, 0);
			}
		});
	}

	/**
	 * Starts the questionnaire when this grid is the first page: the age question.
	 */
	public void initAsFirstPage() {
		showAgeGrid();
	}

	/**
	 * 显示设置年龄的view
	 */
	public void showAgeGrid() { 
		// Age step: shows prompt row 2 for the current index and the manual age-entry row, then
		// builds a single answer page from age.json.
		registerLayout2.setVisibility(View.VISIBLE);
		registerText2.setText(activity.questions[index]);
		registerImage2.setImageResource(activity.primaryAvatars[index]);
		ageEdit.setText("");
		titleText.setText("其他");
		regItemLayout1.setVisibility(View.VISIBLE);
		String content = StringUtils.FileReadAssetsText("age.json");
		// The anonymous TypeToken subclass keeps the nested generic type, so Gson builds
		// ConfigItem objects rather than maps.
		Type listType = new TypeToken<ArrayList<ArrayList<ConfigItem>>>() {
		}.getType();
		ArrayList<ArrayList<ConfigItem>> ageList = GsonHolder.getGson().fromJson(
				content, listType);
		pages = new View[1];
		answerGrid1 = new AnswerTextGrid(activity, index);
		pages[0] = answerGrid1;
		answerGrid1.setAgeListData(ageList);
		pagerAdapter = new GenernalPagerAdapter(pages);
		answerPager.setAdapter(pagerAdapter);
		// Replaces any listener set by setGridListeners; a grid pick sets the age from the item's
		// enum value, while the finish button sets it from the typed text.
		answerGrid1
				.setGridItemListener(new AnswerTextGrid.GridItemClickListener() {

					@Override
					public void onConfigSelected(ConfigItem cfg) {
						activity.registEntity.age = cfg.getEnumValue();
						answerPager.setVisibility(View.GONE);
						roundLayout.setVisibility(View.GONE);
						answerText2.setText(String.format(activity.getString(R.string.answer_age), cfg.getEnumName()));
						answerImage2.setImageResource(activity.secondaryAvatars[index]);
						answerLayout2.setVisibility(View.VISIBLE);
						regItemLayout1.setVisibility(View.GONE);
						// Hides AnswerTextGrid's inner grid as well as the pager.
						answerGrid1.answerGrid.setVisibility(View.GONE);
						advanceIndex();
						advanceAfterAge();
					}
				});
	}

	/**
	 * advanceAfterAge, advanceAfterEducation and advanceAfterLove have identical bodies: each
	 * posts one 300px smooth scroll to run 1000 ms later, on a new Handler bound to the calling
	 * thread's Looper.
	 */
	public void advanceAfterAge() {
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				scrollView.smoothScrollBy(0, 300);
			}
		};
		handler.postDelayed(runnable, 1000);
	}

	public void advanceAfterEducation() {
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				scrollView.smoothScrollBy(0, 300);
			}
		};
		handler.postDelayed(runnable, 1000);
	}

	public void advanceAfterLove() {
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				scrollView.smoothScrollBy(0, 300);
			}
		};
		handler.postDelayed(runnable, 1000);
	}

	/**
	 * 小于5时自加1
	 */
	public void advanceIndex() {
		if (index < 5) {
			index++;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			// On step 0 the finish button does nothing. Otherwise the typed age must be non-empty
			// and pass Validation.isAge; either failure shows a toast and breaks out, leaving the
			// step unchanged.
			if (index != 0) {
				String age = ageEdit.getText().toString();
				if (TextUtils.isEmpty(age)) {
					activity.showToast(activity.getString(R.string.register_age_null));
					break;
				}
				if(!Validation.isAge(age)){
					activity.showToast(activity.getString(R.string.edit_age_err));
					break;
				}
				activity.registEntity.age = ageEdit.getText().toString();
				answerText2.setText(String.format(activity.getString(R.string.answer_age), ageEdit.getText().toString()));
				// Uses avatar slot 1 directly instead of index.
				answerImage2.setImageResource(activity.secondaryAvatars[1]);
				answerLayout2.setVisibility(View.VISIBLE);
				regItemLayout1.setVisibility(View.GONE);
				answerGrid1.answerGrid.setVisibility(View.GONE);
				advanceIndex();
				advanceAfterAge();
			}
			break;
		case R.id.skip:
			// Skip hands off to the activity without recording an answer or advancing index.
			activity.getStatusBarHeight();
			break;

		default:
			break;
		}

	}

	/**
	 * Loads the config items for a parent key from the local database and lays them out nine per
	 * page in three-column grids; a null result leaves the pager untouched.
	 */
	public void setPageSize(String parent){
		List<ConfigItem> items = DBManage.getInstance(activity).getmConfigItenDB().getValueParent(parent);
		if (items != null) {
			// Worked cases: 20 items give pages of 9, 9 and 2; 12 items give 9 and 3, leaving the
			// third grid without data; 9 or fewer use a single page with no dots.
			if (items.size() > 9) {
				pages = new View[3];
				answerGrid1 = new AnswerTextGrid(activity, index);
				answerGrid2 = new AnswerTextGrid(activity, index);
				answerGrid3 = new AnswerTextGrid(activity, index);
				pages[0] = answerGrid1;
				pages[1] = answerGrid2;
				pages[2] = answerGrid3;
				pagerAdapter = new GenernalPagerAdapter(pages);
				answerPager.setAdapter(pagerAdapter);
				// Allows swiping between the answer pages; the single-page branch leaves this
				// setting as it was.
				answerPager.setNoScroll(false);
				answerGrid1.answerGrid.setNumColumns(3);
				answerGrid2.answerGrid.setNumColumns(3);
				answerGrid3.answerGrid.setNumColumns(3);
				answerPager.setVisibility(View.VISIBLE);
				roundLayout.setVisibility(View.VISIBLE);
				List<ConfigItem> listOne = new ArrayList<ConfigItem>();
				for (int i = 0; i < 9; i++) {
					listOne.add(items.get(i));
				}
				answerGrid1.setListData(listOne);
				// removeAll changes the list returned by the database call, so the remaining items
				// start at position 0 for the next slice of nine.
				items.removeAll(listOne);
				if (items.size() > 9) {
					List<ConfigItem> listTwo = new ArrayList<ConfigItem>();
					for (int i = 0; i < 9; i++) {
						listTwo.add(items.get(i));
					}
					answerGrid2.setListData(listTwo);
					items.removeAll(listTwo);
					if (items.size() > 9) {
						List<ConfigItem> listThree = new ArrayList<ConfigItem>();
						for (int i = 0; i < 9; i++) {
							listThree.add(items.get(i));
						}
						answerGrid3.setListData(listThree);
						items.removeAll(listThree);
					} else {
						answerGrid3.setListData(items);
					}
				} else {
					answerGrid2.setListData(items);
				}
				answerPager
						.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

							@Override
							public void onPageScrolled(int position,
									float positionOffset, int positionOffsetPixels) {

							}

							@Override
							public void onPageSelected(int position) {
								for (int i = 0; i < roundIds.length; i++) {
									// Dots are looked up again on every page change, and any id
									// that is not found is skipped.
									ImageView view = findView(roundIds[i]);
									if (view != null) {
										if (position == i) {
											view.setImageResource(R.drawable.point_select);
										} else {
											view.setImageResource(R.drawable.point_normal);
										}
									}
								}
							}

							@Override
							public void onPageScrollStateChanged(int state) {

							}
						});
			} else {
				pages = new View[1];
				answerGrid1 = new AnswerTextGrid(activity, index);
				pages[0] = answerGrid1;
				pagerAdapter = new GenernalPagerAdapter(pages);
				answerPager.setAdapter(pagerAdapter);
				answerGrid1.setListData(items);
				answerPager.setVisibility(View.VISIBLE);
				answerGrid1.answerGrid.setNumColumns(3);
				this.roundLayout.setVisibility(View.GONE);
				// Clears any dot listener that an earlier multi-page step may have set.
				answerPager.setOnPageChangeListener(null);
			}
		}
	}
}
