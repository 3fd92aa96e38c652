/*
 * First step of the registration pager: it inflates its layout, pre-fills nickname and birthday
 * from LoginUserInfo, and collects a head image, nickname, birthday, sex and intent into the
 * hosting RegisterActivity's registData. The sex and intent radio groups write to registData each
 * time their checked item changes, and the defaults are seeded by checking items after the
 * listeners are attached. The intent buttons are built at construction from the "purpose" config
 * table, and each button's view id is its list index, so the change listener can find the matching
 * ConfigItem. The next button validates the fields, requires registData.headFile, copies nickname
 * and birth, then advances viewPager by one and posts a DefaultEBI event. The view must be created
 * with a RegisterActivity context, because init casts it.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.zennovio.TimePopupWindow;
import com.renvefen.braberio.R;
import com.renvefen.entity.ConfigItem;
import com.renvefen.braberio.app.entity.DefaultEBI;
import com.renvefen.braberio.common.DateUtil;
import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.db.TableConst;
import com.renvefen.braberio.imageutils.crop.ImageCropHandler;
import com.renvefen.im.chat.widgit.ImageViewEx;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.RegisterActivity;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 注册第一步Page
 */
public class RegPage0 extends LibLinearLayout {
    /**
     * Set by casting the constructor's context in init, so any other Context type throws
     * ClassCastException; all listeners read and write its registData, viewPager and screen data
     * through this reference.
     */
    private RegisterActivity mContext;
    private RadioGroup mIntentGroup;
    private RadioGroup mSexGroup;

    /**
     * Public because RegPage2 clears both fields through mContext.page0 after a successful
     * registration.
     */
    public TextView mBirth;
    public EditText mNickName;

    private View mNext;
    private ImageViewEx mHeadImage;
    private String mIntent;

    public ImageViewEx getHeadImage() {
        return mHeadImage;
    }

    public RegPage0(Context context) {
        super(context);
        init(context);
    }

    public RegPage0(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Order matters here: the group listeners are attached before the default sex is checked and
     * before the pre-checked intent button is added, so those defaults reach registData without
     * any user input.
     */
    private void init(Context context) {
        mContext = (RegisterActivity) context;
        LayoutInflater.from(mContext).inflate(R.layout.reg_pager0, this);
        mHeadImage = $(R.id.imageView15);
        mNickName = $(R.id.editText1);
        mNickName.setText(LoginUserInfo.getRegisterUsername());
        mBirth = $(R.id.editText2);
        mBirth.setText(LoginUserInfo.getRegisterBirthday());
        mIntentGroup = $(R.id.intent_group);
        mNext = $(R.id.next);
        mSexGroup = $(R.id.sex_group);

        // 选择头像
        mHeadImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Passes the activity, the target view and the pair {1, 1} to the crop handler,
                // then forwards the click; the next button later refuses to continue while
                // registData.headFile is still null.
                ImageCropHandler.startCrop(mContext, mHeadImage, new int[]{1, 1});
                ImageCropHandler.handleClick(v);
            }
        });
        mBirth.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                NBSEventTrace.onClickEvent(v);
                // Hides the soft keyboard that the nickname field may have open before the date
                // popup is shown from the bottom of the screen.
                Utils.hideKeyBoard(mContext);
                TimePopupWindow pwTime = new TimePopupWindow(mContext, TimePopupWindow.Type.YEAR_MONTH_DAY);
                // 时间选择后回调
                pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        // Example: a picked date of 6 June 1995 becomes "1995-06-06";
                        // registData.birth later takes this text unchanged, and RegPage2 sends it
                        // with the profile.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = format.format(date);
                        mBirth.setText(dateStr);
                    }
                });
                // The popup opens with today's date, then setTime moves it to a fixed default; if
                // DateUtil.getDate throws ParseException, only the stack trace is printed and
                // setTime is skipped.
                pwTime.showAtLocation(v, Gravity.BOTTOM, 0, 0, new Date());
                try {
                    String oldStr = "1995-06-06";
                    Date date = DateUtil.getDate(oldStr, "date");
                    pwTime.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // 下一页
        mNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Checks run in this order and stop at the first failure: both fields non-empty,
                // head file present, Validation.isNickOK, non-empty text, a minimum length for
                // text with no Chinese characters, then the Chinese-character cap.
                if (Utils.validText(mNickName, R.string.nick_not_null)
                        && Utils.validText(mBirth, R.string.bir_not_null)) {
                    if(mContext.registData.headFile == null) {
                        mContext.showToast("\u8bf7\u9009\u62e9\u5934\u50cf~");
                        return ;
                    }
                    // Example: "a" contains no Chinese character and has length 1, so it is
                    // rejected; "ab" passes that branch, and a single Chinese character also
                    // passes because the length-2 rule only applies when Utils.isContainChinese is
                    // false.
                    String s = mNickName.getText().toString();
                    int length = s.length();
                    // 验证昵称合法性
                    boolean isNickOK = Validation.isNickOK(s);
                    if (!isNickOK) {
                        mContext.showToast("\u8bf7\u8f93\u5165\u5408\u6cd5\u6635\u79f0");
                    } else if (length == 0) {
                        mContext.showToast("\u8bf7\u8f93\u5165\u81f3\u5c111\u4e2a\u6c49\u5b57\u6216\u80052\u4e2a\u82f1\u6587\u5b57\u7b26");
                    } else if (!Utils.isContainChinese(s) && length < 2) {
                        mContext.showToast("\u8bf7\u8f93\u5165\u81f3\u5c111\u4e2a\u6c49\u5b57\u6216\u80052\u4e2a\u82f1\u6587\u5b57\u7b26");
                    } else {
                        // Only the count from Utils.getChineseNum is capped here: 8 passes, 9 or
                        // more shows a toast and returns before registData is touched.
                        int count = Utils.getChineseNum(s);
                        if (count >= 9) {
                            mContext.showToast("\u8bf7\u8f93\u51658\u4e2a\u6c49\u5b57\u4ee5\u5185\u7684\u6635\u79f0");
                            return;
                        }
                        // registData is written only after every check passes. The pager then
                        // moves one page from its current position, and a DefaultEBI event is
                        // posted on the default EventBus.
                        mContext.registData.nickName = mNickName.getText().toString();
                        mContext.registData.birth = mBirth.getText().toString();
                        mContext.viewPager.setCurrentItem(mContext.viewPager.getCurrentItem() + 1);
                        EventBus.getDefault().post(new DefaultEBI());
                    }
                }
            }
        });
        // checkedId is used directly as a list index, which works because each intent button's id
        // is set to its position in the purpose list below. The list is queried again here rather
        // than cached.
        mIntentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<ConfigItem> purposeList = getPurposeList();
                mContext.registData.intent = purposeList.get(checkedId).enumValue;
            }
        });

        mSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than sex_rb2 maps to "1", and registData.sex is stored as a
                // string.
                int sex = 1;
                if (checkedId == R.id.sex_rb2) { // 女
                    sex = 2;
                }
                mContext.registData.sex = String.valueOf(sex);
            }
        });

        // 设置默认选中
        if (mContext.sex == 2) {
            // Runs after the sex listener is attached, so check() fires it and seeds
            // registData.sex: mContext.sex of 2 gives "2", and any other value gives "1".
            mSexGroup.check(R.id.sex_rb2);
        } else {
            mSexGroup.check(R.id.sex_rb1);
        }

        // 根据数据库表意图内容动态设置
        List<ConfigItem> purposeList = getPurposeList();
        for (int i = 0; i < purposeList.size(); i++) {
            // Inflated with a null parent, so the button has no layout params until addView gives
            // it RadioGroup.LayoutParams; the params are therefore read only after the button is
            // added.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.view_regist_intent, null);
            radioButton.setText(purposeList.get(i).enumName);
            // Ids 0, 1, 2, … match list positions, which the intent listener relies on.
            radioButton.setId(i);
            if (i == 0) {
                // Checking button 0 before it is added makes the RadioGroup record it as checked
                // and notify the listener, so registData.intent defaults to the first item's
                // enumValue.
                radioButton.setChecked(true);
            }
            mIntentGroup.addView(radioButton);
            // 设置大小
            RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            // Example: with screenWidth 1080, the width is (int)(0.16 × 1080) = (int)172.8 = 172
            // px; the margins are 15 px on the left and right.
            lp.width = (int) (0.16f * mContext.screenWidth);
            lp.setMargins(15, 0, 15, 0);
        }
    }

    /**
     * A null query result becomes an empty list, so no intent buttons are created and the intent
     * listener never indexes into it.
     */
    private List<ConfigItem> getPurposeList() {
        List<ConfigItem> list = TableConst.query("purpose");
        if (list == null) {
            list = new ArrayList<ConfigItem>();
        }
        return list;
    }

}
