/*
 * Loads one user's profile and fills the profile screen with it. initViewDate wires the activity's
 * views to this object, reads the viewer's VIP flag and asks UserQueryApi for the user. The reply
 * arrives in onSuccess, which parses it into PersonInfo and hands it to bindViews. bindViews and
 * its string builders turn stored codes into display text by looking them up in the local
 * ConfigItem table. personInfo, userIsVIP, userPageMyself and userUpPhotos are shared by the
 * binding, click and follow-toggle paths, so userIsVIP must be read before the reply is bound.
 */
package com.renvefen.braberio.presenter.impl;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.braberio.R;
import com.renvefen.braberio.api.UserQueryApi;
import com.renvefen.braberio.api.impl.UserRequest;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.string.KVConvUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.photoalbum.activity.ImagePagerActivity;
import com.renvefen.braberio.presenter.UserPagePresenter;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;
import com.renvefen.braberio.ui.activity.UserPageActivity;
import com.renvefen.braberio.ui.activity.VipMonthActivity;
import com.renvefen.braberio.ui.adpter.UserPhotoAdapter;
import com.renvefen.braberio.ui.widget.UserPageView;
import com.renvefen.braberio.util.StringHelper;
import com.renvefen.braberio.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Acts as presenter, click listener and HTTP callback at once: initViewDate registers this
 * instance on the activity's views and scroll view, and refrechData passes it to queryUser so the
 * reply comes back to onSuccess, onError or onException.
 */
public class UserPagePresenterImpl extends UserPagePresenter implements View.OnClickListener, UserPageView {
    /**
     * The screen this presenter drives; every UI change is made by writing to its public view
     * fields.
     */
    UserPageActivity mActivity;

    /**
     * Id of the profile being shown; it is sent to queryUser and forwarded as PERSON_ID when
     * photos are opened full screen.
     */
    public String userId;
    /**
     * Request object created in the constructor; callers pass either this presenter or an
     * anonymous listener to receive each reply.
     */
    private UserQueryApi userPageIterator;

    private Animation animationChat;

    /**
     * Last parsed profile body, null until a reply with code 200 arrives and reset to whatever
     * body that reply holds; sendMessage and touchGirl do nothing while it is null, and touchGirl
     * flips its attenFlag in place.
     */
    public PersonInfo personInfo;

    /**FLAG of VIp or not VIP*/
    private boolean userIsVIP = false;
    /**FLAG to identify user page or myself*/
    private boolean userPageMyself = false;
    /** FLAG to identity this user upload photo or not*/
    boolean userUpPhotos = false;
    /**Object for image loading*/
    private ImageLoader imageLoader;
    /**Photo list*/
    private List<AlbumInfo> photos;
    /** title bar animation*/
    private Animation animation;
    /** Photos WRAPPER object*/
    UserPhotoAdapter userPageAdapter;
    private List<String> userPics;

    /**
     * Passed to startActivityForResult in goAlbum so the album screen's result can be matched when
     * it returns.
     */
    public static final int REQUEST_CODE = 1;
    /** vip*/
    private final int VIP = 1;
    /** not vip*/
    private final int NOT_VIP = 2;

    /**
     * Given by the constructor and only copied into the "touch_changed" broadcast extras by
     * touchGirl.
     */
    int viewType;

    /**
     * Only stores its arguments and creates the request object; no network call is made until
     * initViewDate runs refrechData.
     */
    public UserPagePresenterImpl(UserPageActivity activity, String userId, boolean isMyself,int viewType) {
        this.mActivity = activity;
        this.userId = userId;
        this.userPageIterator = new UserRequest();
        this.userPageMyself = isMyself;
        this.viewType = viewType;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * bind all views
     */
    private void bindViews(PersonInfo newPersonInfo) {

        // A missing body leaves every view as the layout defines it.
        if (newPersonInfo == null) {
            return;
        }

        // The bottom bar animation starts on every bind, before any field is filled.
        animationChat = AnimationUtils.loadAnimation(mActivity, R.anim.anim_left_to_right);
        mActivity.bottomLayout.startAnimation(animationChat);

        setValues(mActivity.nickNameText, newPersonInfo.userinfo.nickName);
        // attenFlag picks the bottom button label; touchGirl later flips the same flag and sets
        // the matching label.
        if (newPersonInfo.attenFlag) {
            mActivity.followText.setText(mActivity.getString(R.string.user_page_bottom_layout_btn));
        } else {
            mActivity.followText.setText(mActivity.getString(R.string.user_page_bottom_layout_btn_1));
        }
        imageLoader.displayImage(newPersonInfo.userinfo.photoUrl, mActivity.avatarImage);

        // Detail fields (login time, contact, wage, room, car) are filled only when the viewer is
        // VIP or viewing their own page; userIsVIP was read in initViewDate before the request was
        // sent.
        if (userIsVIP || userPageMyself) {
            // A login time made of two space-separated parts is shown as the second part, a line
            // break, then the first; any other shape is shown unchanged by the else branch.
            String str[] = StringHelper.split(newPersonInfo.userinfo.loginTime, " ");
            if (str != null && str.length >= 2) {
                setValues(mActivity.loginTimeText, str[1]+"\n"+str[0]);
            } else {
                setValues(mActivity.loginTimeText, newPersonInfo.userinfo.loginTime);
            }

            // QQ wins over WeChat when both are present; with neither, the owner sees the
            // not-written prompt while other viewers see the secret text.
            if (!StringUtils.isEmpty(newPersonInfo.userinfo.qq)) {
                mActivity.contactIcon.setImageResource(R.mipmap.icon_label_qqchat);
                setValues(mActivity.contactLabel, mActivity.getString(R.string.activity_person_data_QQaccount));
                setValues(mActivity.contactText, newPersonInfo.userinfo.qq);
            } else if (!StringUtils.isEmpty(newPersonInfo.userinfo.wx)) {
                mActivity.contactIcon.setImageResource(R.mipmap.icon_label_weixin);
                setValues(mActivity.contactLabel, mActivity.getString(R.string.activity_person_data_Weixinaccount));
                setValues(mActivity.contactText, newPersonInfo.userinfo.wx);
            } else {
                if (userPageMyself) {
                    setValues(mActivity.contactText, mActivity.getString(R.string.not_write));
                } else {
                    setValues(mActivity.contactText, mActivity.getString(R.string.secret));
                }
            }

            mActivity.vipInfoLayout.setVisibility(View.VISIBLE);
            mActivity.notVipLayout.setVisibility(View.GONE);

            // wageMin is a boxed number, so null and zero both count as unset; for example a
            // minimum of 3000 and a maximum of 5000 is shown as "3000-5000".
            if (newPersonInfo.userinfo.wageMin != null && newPersonInfo.userinfo.wageMin != 0) {
                setValues(mActivity.wageText, newPersonInfo.userinfo.wageMin+"-"+newPersonInfo.userinfo.wageMax);
            } else {
                if (userPageMyself) {
                    setValues(mActivity.wageText, mActivity.getString(R.string.not_write));
                } else {
                    setValues(mActivity.wageText, mActivity.getString(R.string.secret));
                }
            }

            // The field is turned into a string with + "" so the same text is used for the blank
            // check and as the lookup value under category "hasRoom"; if no item matches, the view
            // keeps its previous text.
            if (!StringUtils.isBlank(newPersonInfo.userinfo.hasRoom + "")) {
                // getValueByValue takes a category name and a stored value, and the matching
                // item's enum name is what gets shown.
                ConfigItem mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("hasRoom", newPersonInfo.userinfo.hasRoom + "");
                if (mConfigItem != null) {
                    setValues(mActivity.roomText, mConfigItem.getEnumName());
                }
            } else {
                if (userPageMyself) {
                    setValues(mActivity.roomText, mActivity.getString(R.string.not_write));
                } else {
                    setValues(mActivity.roomText, mActivity.getString(R.string.secret));
                }
            }

            // Same lookup pattern as the room field, using category "hasCar".
            if (!StringUtils.isBlank(newPersonInfo.userinfo.hasCar + "")) {
                ConfigItem mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("hasCar", newPersonInfo.userinfo.hasCar + "");
                if (mConfigItem != null) {
                    setValues(mActivity.carText, mConfigItem.getEnumName());
                }
            } else {
                if (userPageMyself) {
                    setValues(mActivity.carText, mActivity.getString(R.string.not_write));
                } else {
                    setValues(mActivity.carText, mActivity.getString(R.string.secret));
                }
            }
        } else {
            //不是VIP
            setValues(mActivity.loginTimeText, mActivity.getString(R.string.user_page_click_see));
            // Viewers without VIP get the detail panel hidden and the upsell panel shown instead;
            // clicking the login time text then leads to the VIP page through onClick.
            mActivity.vipInfoLayout.setVisibility(View.GONE);
            mActivity.notVipLayout.setVisibility(View.VISIBLE);
        }

        // Only a non-empty photo list builds the gallery; otherwise the no-picture message is set
        // and no adapter or gallery listeners are installed.
        if (newPersonInfo.photoList != null && newPersonInfo.photoList.size() > 0) {
            photos = newPersonInfo.photoList;
            initApapterBindData(photos);
        } else {
            setValues(mActivity.noPicText, mActivity.getString(R.string.be_view_user_no_pic));
        }

        // Unlike the other fields, a blank purpose on the owner's own page hides the whole row
        // instead of showing a prompt.
        if (!StringUtils.isBlank(newPersonInfo.userinfo.purpose + "")) {
            ConfigItem mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("purpose", newPersonInfo.userinfo.purpose + "");
            if (mConfigItem != null) {
                setValues(mActivity.purposeText, mConfigItem.getEnumName());
            }
        } else {
            if (userPageMyself) {
                mActivity.purposeLayout.setVisibility(View.GONE);
            } else {
                setValues(mActivity.purposeText, mActivity.getString(R.string.secret));
            }
        }
        setValues(mActivity.describeText, newPersonInfo.userinfo.describe);

        // getAddress joins province and city into one space-separated string; when both halves are
        // equal, for example "Beijing Beijing", the name is shown once, otherwise the full string
        // is shown.
        String provinces = StringUtils.getAddress(newPersonInfo.userinfo.province + "", newPersonInfo.userinfo.city + "");
        String str[] = StringHelper.split(provinces, " ");
        if (StringUtils.isBlank(provinces) || "".equals(provinces)) {
            mActivity.addressLayout.setVisibility(View.GONE);
        } else {
            // With fewer than two parts the address text is not written at all.
            if (str.length >= 2) {
                if (str[0].equals(str[1])) {
                    mActivity.addressText.setText(str[0]);
                } else {
                    mActivity.addressText.setText(provinces);
                }
            }

        }

        setValues(mActivity.introduceText, toIntroduceMyself(newPersonInfo));

        // At most three marks are shown: three or more fill all slots using only the first three,
        // and one or two hide the unused slots; a null result hides the row. Zero length cannot
        // reach here because the helper returns null for it.
        String[] personal_marks = getPersonalityMark(newPersonInfo);
        if (personal_marks != null) {
            mActivity.personalityLayout.setVisibility(View.VISIBLE);
            if (personal_marks.length >= 3) {
                mActivity.personalityText1.setText(personal_marks[0]);
                mActivity.personalityText2.setText(personal_marks[1]);
                mActivity.personalityText3.setText(personal_marks[2]);
            } else if (personal_marks.length == 1) {
                mActivity.personalityText1.setText(personal_marks[0]);
                mActivity.personalityText2.setVisibility(View.GONE);
                mActivity.personalityText3.setVisibility(View.GONE);
            } else if (personal_marks.length == 2) {
                mActivity.personalityText1.setText(personal_marks[0]);
                mActivity.personalityText2.setText(personal_marks[1]);
                mActivity.personalityText3.setVisibility(View.GONE);
            }

        } else {
            mActivity.personalityLayout.setVisibility(View.GONE);
        }


        // Same three-slot rule as the personality marks, applied to the interest row.
        String[] my_interests = getInterests(newPersonInfo);
        if (my_interests != null) {
            mActivity.interestLayout.setVisibility(View.VISIBLE);
            if (my_interests.length >= 3) {
                mActivity.interestText1.setText(my_interests[0]);
                mActivity.interestText2.setText(my_interests[1]);
                mActivity.interestText3.setText(my_interests[2]);
            } else if (my_interests.length == 1) {
                mActivity.interestText1.setText(my_interests[0]);
                mActivity.interestText2.setVisibility(View.GONE);
                mActivity.interestText3.setVisibility(View.GONE);
            } else if (my_interests.length == 2) {
                mActivity.interestText1.setText(my_interests[0]);
                mActivity.interestText2.setText(my_interests[1]);
                mActivity.interestText3.setVisibility(View.GONE);
            }

        } else {
            mActivity.interestLayout.setVisibility(View.GONE);
        }

        // getDating is built twice, once for the check and once for the text, so its database
        // lookups run twice per bind.
        if (!StringUtils.isBlank(getDating(newPersonInfo))) {
            setValues(mActivity.datingText, getDating(newPersonInfo));
        } else {
            mActivity.datingLayout.setVisibility(View.GONE);
        }

        // getFriendsStandard can still return the sex phrase when loveInfo is null, so the
        // loveInfo check is what hides this row for profiles without partner preferences.
        if (newPersonInfo.loveInfo != null && !StringUtils.isBlank(getFriendsStandard(newPersonInfo))) {
            setValues(mActivity.friendsStandardText, getFriendsStandard(newPersonInfo));
        } else {
            mActivity.friendsStandardLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 相亲标准
     * @return
     */
    private String getDating(PersonInfo personInfo) {
        // Each of the four codes is looked up in its own category, and every match adds one
        // formatted phrase plus a trailing space; unmatched codes add nothing. For example, if
        // only hasChild matches, the result is that single phrase followed by a space.
        StringBuilder stringBuilder = new StringBuilder();
        ConfigItem mConfigItem = null;
        if (!StringUtils.isBlank(personInfo.userinfo.hasLoveOther + "")) {
            mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("hasLoveOther", personInfo.userinfo.hasLoveOther + "");
            if (mConfigItem != null) {
                stringBuilder.append(String.format(mActivity.getString(R.string.dating_has_love_other), mConfigItem.getEnumName()) + " ");
            }
        }
        if (!StringUtils.isBlank(personInfo.userinfo.marrySex + "")) {
            mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("marrySex", personInfo.userinfo.marrySex + "");
            if (mConfigItem != null) {
                stringBuilder.append(String.format(mActivity.getString(R.string.dating_befor_make_love), mConfigItem.getEnumName()) + " ");
            }
        }
        if (!StringUtils.isBlank(personInfo.userinfo.liveTogether + "")) {
            mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("liveTogether", personInfo.userinfo.liveTogether + "");
            if (mConfigItem != null) {
                stringBuilder.append(String.format(mActivity.getString(R.string.dating_with_parents), mConfigItem.getEnumName()) + " ");
            }
        }

        if (!StringUtils.isBlank(personInfo.userinfo.hasChild + "")) {
            mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("hasChild", personInfo.userinfo.hasChild + "");
            if (mConfigItem != null) {
                stringBuilder.append(String.format(mActivity.getString(R.string.dating_child), mConfigItem.getEnumName()) + " ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 交友标准
     *
     * @return
     */
    private String getFriendsStandard(PersonInfo personInfo) {
        // Age, height and wage are inserted as given, while education level and marriage status
        // are first turned into display names through the ConfigItem table.
        StringBuilder stringBuilder = new StringBuilder();
        if (personInfo != null && personInfo.loveInfo != null && !StringUtils.isBlank(personInfo.loveInfo.age)) {
            stringBuilder.append(String.format(mActivity.getString(R.string.friends_standard_age), personInfo.loveInfo.age) + " ");
        }

        if (personInfo != null && personInfo.loveInfo != null && !StringUtils.isBlank(personInfo.loveInfo.height)) {
            stringBuilder.append(String.format(mActivity.getString(R.string.friends_standard_height), personInfo.loveInfo.height) + " ");
        }

        if (personInfo != null && personInfo.loveInfo != null && !StringUtils.isBlank(personInfo.loveInfo.wage)) {
            stringBuilder.append(String.format(mActivity.getString(R.string.friends_standard_income), personInfo.loveInfo.wage) + " ");
        }

        if (personInfo != null && personInfo.loveInfo != null && !StringUtils.isBlank(personInfo.loveInfo.educationLevel)) {
            ConfigItem mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("educationLevel", personInfo.loveInfo.educationLevel);
            if (mConfigItem != null) {
                stringBuilder.append(String.format(mActivity.getString(R.string.friends_standard_school), mConfigItem.getEnumName()) + " ");
            }
        }

        if (personInfo != null && personInfo.loveInfo != null && !StringUtils.isBlank(personInfo.loveInfo.marriageStatus)) {
            ConfigItem mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("marriageStatus", personInfo.loveInfo.marriageStatus);
            // A marriage status whose display name equals the default text resource is left out,
            // so the placeholder is never listed as a preference.
            if (mConfigItem != null && !mConfigItem.getEnumName().equals(mActivity.getString(R.string.marriage_default))) {
                stringBuilder.append(mConfigItem.getEnumName() + " ");
            }
        }
        // The sex phrase comes from the logged-in user, not from the profile. On the own page a
        // code of 1 gives the woman text and any other code the man text; for other profiles the
        // logged-in user's code is converted by KVConvUtils.getSex.
        if ((LoginUserInfo.getUserInfo() != null) && (LoginUserInfo.getUserInfo().userinfo != null)) {
            if (userPageMyself) {
                if (LoginUserInfo.getUserInfo().userinfo.sex == 1) {
                    stringBuilder.append(String.format(mActivity.getString(R.string.friends_standard_sex), mActivity.getString(R.string.woman)) + " ");
                } else {
                    stringBuilder.append(String.format(mActivity.getString(R.string.friends_standard_sex), mActivity.getString(R.string.man)) + " ");
                }
            } else {
                stringBuilder.append(String.format(mActivity.getString(R.string.friends_standard_sex), KVConvUtils.getSex(LoginUserInfo.getUserInfo().userinfo.sex + "", KVConvUtils.OUTPUTTYPE.OUTPUTVALUE)) + " ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 我的兴趣
     * @return
     */
    private String[] getInterests(PersonInfo personInfo) {
        // The favorite string is split on "-" and each id is looked up in category "favorite-"
        // plus the profile's sex code; for example with sex 1 and "3-7", ids "3" and "7" are
        // looked up under "favorite-1".
        if (!StringUtils.isEmpty(personInfo.userinfo.favorite)) {
            String[] temp = null;
            temp = StringHelper.split(personInfo.userinfo.favorite, "-");
            // Returning null here lets bindViews hide the row, so callers never get an empty
            // array.
            if (temp == null || temp.length == 0) {
                return null;
            }
            // The result always has one slot per split piece; a blank or unmatched piece leaves
            // its slot null.
            String[] personal_marks = new String[temp.length];
            int i = 0;
            ConfigItem mConfigItem = null;
            for (String strid : temp) {
                if (!StringUtils.isBlank(strid)) {
                    mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("favorite-"+personInfo.userinfo.sex, strid);
                    if (mConfigItem != null) {
                        personal_marks[i] = mConfigItem.getEnumName();
                    }
                }
                // The index advances for every piece, matched or not, so each name stays at the
                // same position as its id.
                i = i + 1;
            }
            return personal_marks;
        }
        return null;
    }

    /**
     * personality marks
     *
     * @param
     * @return
     */
    private String[] getPersonalityMark(PersonInfo personInfo) {
        // Same split-and-lookup as getInterests, reading the kidney field and using category
        // "kidney-" plus the profile's sex code.
        if (!StringUtils.isEmpty(personInfo.userinfo.kidney)) {
            String[] temp = null;
            temp = StringHelper.split(personInfo.userinfo.kidney, "-");
            if (temp == null || temp.length == 0) {
                return null;
            }
            String[] personal_marks = new String[temp.length];
            int i = 0;
            ConfigItem mConfigItem = null;
            for (String strid : temp) {
                if (!StringUtils.isBlank(strid)) {
                    mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("kidney-"+personInfo.userinfo.sex, strid);
                    if (mConfigItem != null) {
                        personal_marks[i] = mConfigItem.getEnumName();
                    }
                }
                i = i + 1;
            }

            return personal_marks;
        }
        return null;
    }

    /**
     * return this user had upload photo or not
     *
     * @return
     */
    private boolean getThisUserPhoto() {
        // Checks the logged-in user's own photo list, not the list of the profile being viewed.
        if (LoginUserInfo.getUserInfo() != null) {
            if (LoginUserInfo.getUserInfo().photoList != null && LoginUserInfo.getUserInfo().photoList.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * init photos data and apapter
     *
     * @param
     */
    private void initApapterBindData(List<AlbumInfo> listPhoto) {
        // The adapter is rebuilt on every bind, replacing any earlier one.
        userPageAdapter = new UserPhotoAdapter(mActivity, listPhoto);
        mActivity.photoGallery.setAdapter(userPageAdapter);
        // The gallery opens on the middle photo: five photos start at index 2, four photos also
        // start at index 2, and one photo at index 0.
        int startIndex = listPhoto.size()/ 2;
        mActivity.photoGallery.setSelection(startIndex); //设置中间项
        mActivity.photoGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told which position is selected and then redrawn, so its views
                // can reflect the current selection.
                userPageAdapter.setSelectedPosition(position);
                userPageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The click behaviour depends on the viewer: a viewer with uploaded photos opens the
        // tapped photo full screen, and one without is sent to their own album to add photos.
        userUpPhotos = getThisUserPhoto();
        mActivity.photoGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果上传了照片就去查看照片，否则就去添加照片
                if (userUpPhotos) {
                    tobigPicture(listPhoto, position);
                } else {
                    goAlbum();
                }
            }
        });

        // Applies the same flag to the gallery's touch handling and to the upload tip views.
        showAlbum(userUpPhotos);
    }

    /**
     * show TextView values
     *
     * @param v
     * @param str
     */
    private void setValues(TextView v, String str) {
        // An empty value clears the view, so stale text from an earlier bind does not remain.
        if (StringUtils.isEmpty(str)) {
            v.setText("");
        } else {
            v.setText(str);
        }
    }

    /**
     * @param userUpPhotos
     */
    private void showAlbum(boolean userUpPhotos) {
        // The flag is stored again here because refrechAlbum also calls this method. When it is
        // false, the touch listener consumes only ACTION_MOVE, so dragging cannot scroll the
        // gallery while taps still pass through; when it is true, the no-picture text and upload
        // tip are hidden.
        this.userUpPhotos = userUpPhotos;
        if (!userUpPhotos) {
            //滑动监听
            mActivity.photoGallery.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            return true;
                    }
                    return false;
                }
            });
        } else {
            mActivity.noPicText.setVisibility(View.GONE);
            mActivity.uploadTipLayout.setVisibility(View.GONE);
        }
    }


    /**
     * introduce myself
     *
     * @return
     */
    private String toIntroduceMyself(PersonInfo personInfo) {
        // Builds one space-separated line: age (skipped when zero), height and weight as given,
        // then star sign, marriage status, education and profession as display names from the
        // ConfigItem table. Profession is appended last without a trailing space.
        StringBuilder sb = new StringBuilder();
        ConfigItem mConfigItem = null;

        if (!StringUtils.isBlank(personInfo.userinfo.age + "") && personInfo.userinfo.age != 0) {
            sb.append(String.format(mActivity.getString(R.string.introduce_myself_age), personInfo.userinfo.age) + " ");
        }
        if (!StringUtils.isBlank(personInfo.userinfo.height + "")) {
            sb.append(String.format(mActivity.getString(R.string.introduce_myself_height), personInfo.userinfo.height) + " ");
        }
        if (!StringUtils.isBlank(personInfo.userinfo.weight + "")) {
            sb.append(String.format(mActivity.getString(R.string.introduce_myself_weight), personInfo.userinfo.weight) + " ");
        }

        if (!StringUtils.isBlank(personInfo.userinfo.star + "")) {
            if (!StringUtils.isBlank(personInfo.userinfo.star + "")) {
                mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("star", personInfo.userinfo.star + "");
                if (mConfigItem != null) {
                    sb.append(mConfigItem.getEnumName() + " ");
                }
            }
        }
        if (!StringUtils.isBlank(personInfo.userinfo.marriageStatus + "")) {
            if (!StringUtils.isBlank(personInfo.userinfo.marriageStatus + "")) {
                mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("marriageStatus", personInfo.userinfo.marriageStatus + "");
                if (mConfigItem != null) {
                    sb.append(mConfigItem.getEnumName() + " ");
                }
            }
        }

        if (!StringUtils.isBlank(personInfo.userinfo.educationLevel + "")) {
            if (!StringUtils.isBlank(personInfo.userinfo.educationLevel + "")) {
                mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("educationLevel", personInfo.userinfo.educationLevel + "");
                if (mConfigItem != null) {
                    sb.append(String.format(mActivity.getString(R.string.introduce_myself_school), mConfigItem.getEnumName()) + " ");
                }
            }
        }
        if (!StringUtils.isEmpty(personInfo.userinfo.profession + "")) {
            if (!StringUtils.isBlank(personInfo.userinfo.profession + "")) {
                mConfigItem = DBManage.getInstance(mActivity).getmConfigItenDB().getValueByValue("profession", personInfo.userinfo.profession + "");
                if (mConfigItem != null) {
                    sb.append(String.format(mActivity.getString(R.string.introduce_myself_pro), mConfigItem.getEnumName()));
                }
            }
        }
        return sb.toString();
    }

    /**
     * turn to big picture
     *
     * @param position
     */
    final void tobigPicture(List<AlbumInfo> listPhoto, int position) {
        // The whole photo list goes to the pager as Gson JSON, and the tapped position becomes its
        // starting index.
        Intent intent = new Intent(mActivity, ImagePagerActivity.class);
        intent.putExtra("EXTRA_IMAGE_URLS", GsonHolder.getGson().toJson(listPhoto));
        // Person info and id are read through mActivity.presenter rather than this instance's
        // fields.
        intent.putExtra("EXTRA_IMAGE_PERSON_INFO", mActivity.presenter.personInfo);
        intent.putExtra("image_index", position);
        intent.putExtra("EXTRA_SHOW", false);
        intent.putExtra("EXTRA_NO_TITLE", -1);
        intent.putExtra("PERSON_ID", mActivity.presenter.userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void back() {
        mActivity.finish();
    }

    public void goAlbum() {
        // Opens the logged-in user's album in add mode, not the viewed user's album.
        Intent intent = new Intent(mActivity, PersonAlbumActivity.class);
        Bundle b = new Bundle();
        b.putString("PERSON_ID", LoginUserInfo.getUserId());
        b.putBoolean("IS_ADD", true);
        intent.putExtras(b);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void goVIP() {
        mActivity.toNext(VipMonthActivity.class);
    }

    @Override
    public void initViewDate() {
        // Must run once before any reply arrives. It wires listeners, hides the bottom bar on the
        // own page, reads the VIP flag, and only then sends the request.
        mActivity.scrollView.setImageView(mActivity.backgroundView);
        mActivity.scrollView.setOnBorderListener(this);
        mActivity.backArrow.setOnClickListener(this);
        mActivity.titleBackArrow.setOnClickListener(this);
        mActivity.loginTimeText.setOnClickListener(this);
        mActivity.contactText.setOnClickListener(this);
        mActivity.followText.setOnClickListener(this);
        mActivity.vipIcon.setOnClickListener(this);
        mActivity.sendMessageText.setOnClickListener(this);

        // 判断查看我，或查看别人
        if (userPageMyself) {
            mActivity.bottomLayout.setVisibility(View.GONE);
        } else {
            mActivity.bottomLayout.setVisibility(View.VISIBLE);
        }


        // The VIP flag is read only here, so a change in VIP status is not reflected until
        // initViewDate runs again.
        userIsVIP = LoginUserInfo.getUserVIP();
        refrechData();

        // Loading is shown after the request is sent; onSuccess later switches to content, and
        // onError or onException to the error view.
        mActivity.loadingLayout.showLoading();
    }

    public void onBottom() {

    }

    @Override
    public void onClick(View v) {
        // The login time, contact text and VIP icon all fall through to the VIP page, and both
        // back arrows close the screen.
        switch (v.getId()) {
            case R.id.back_arrow:
            case R.id.title_back_arrow:
                back();
                break;
            case R.id.login_time_tv: // 在线时间
            case R.id.user_qq_or_weichat_tv:// qq或者微信
            case R.id.icon_vip_iv: // 跳转VIP
                goVIP();
                break;
            case R.id.user_page_bottom_liao_mei_tv: // chong美女
                touchGirl();
                break;
            case R.id.user_page_bottom_send_message_tv: // 发聊天
                sendMessage();
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(AsyncBean asyncBean, int what, String message) {
        Log.e("onError", "http request error in userPage!!");
        // runOnUiThread posts to the main thread when called from another thread, so the error
        // view is shown on the main thread whichever thread delivers the failure.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.loadingLayout.showError();
            }
        });
    }

    @Override
    public void onException(AsyncBean asyncBean, int what, String message) {
        // Handled the same way as onError, and logged under the same tag.
        Log.e("onError", "http request exception in userPage!!");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.loadingLayout.showError();
            }
        });
    }

    @Override
    public void onHideTitle() {
        // Checking visibility first means repeated calls while the bar is hidden do not restart
        // the animation.
        if (mActivity.titleBar.getVisibility() == View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_down_to_up);
            mActivity.titleBar.setVisibility(View.GONE);
            mActivity.titleBar.startAnimation(animation);
        }
    }

    @Override
    public void onShowTitle() {
        // Mirrors onHideTitle: it animates only when the bar is currently gone.
        if (mActivity.titleBar.getVisibility() == View.GONE) {
            animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_up_to_down);
            mActivity.titleBar.startAnimation(animation);
            mActivity.titleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(AsyncBean asyncBean, Object o) {
        // Replies are told apart by event tag, and only the user info query is handled. Content is
        // shown before parsing, so a reply with a code other than 200, or with a null body, leaves
        // the content view shown but unbound.
        String what = asyncBean.getEvent_tag();
        if (ApiParamNames.userInfoQuery.equals(what)) {
            mActivity.loadingLayout.showContent();
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
            // PersonInfo body rather than a generic map.
            Type type = new TypeToken<Result<PersonInfo>>() {}.getType();
            Result<PersonInfo> result = GsonHolder.getGson().fromJson(o.toString(), type);
            if (result != null && result.code == 200) {
                personInfo = result.body;
                if (personInfo != null) {
                    bindViews(personInfo);
                }
            }
        }
    }

    public void onTop() {

    }

    @Override
    public void refrechAlbum(boolean isAdd) {

        // The caller decides whether the viewer now has photos, and the gallery touch handling and
        // tips are reapplied from that flag.
        showAlbum(isAdd);

    }

    @Override
    public void refrechData() {
        // This presenter is passed as the listener, so the reply lands in onSuccess, onError or
        // onException.
        userPageIterator.queryUser(userId, UserPagePresenterImpl.this);
    }

    @Override
    public void sendMessage() {
        // Chat needs both the target id, sent as a string, and the nickname, so it is skipped
        // until a profile has been bound.
        if (personInfo == null || personInfo.userinfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("SEND_CHAT_ACTIVITY_USERID", personInfo.userinfo.userId + "");
        bundle.putString("SEND_CHAT_ACTIVITY_USERNAME", personInfo.userinfo.nickName);
        mActivity.toNext(ChatActivity.class, bundle);

    }

    @Override
    public void touchGirl() {
        if (personInfo == null) {
            return;
        }
        if (personInfo == null) {
            return;
        }
        // The current attenFlag chooses the request: when it is true, queryUserDetail is sent and
        // a code of 200 sets it false; otherwise queryUserStatus is sent and a code of 200 sets it
        // true. The error and exception callbacks are empty, so a failed request leaves the flag
        // and label unchanged.
        if (personInfo.attenFlag) {
            userPageIterator.queryUserDetail(personInfo.userinfo.userId + "", new BaseLoadedListener() {
                @Override
                public void onError(AsyncBean asyncBean, int i1, String s) {

                }

                @Override
                public void onException(AsyncBean asyncBean, int i1, String s) {

                }

                @Override
                public void onSuccess(AsyncBean asyncBean, Object o) {
                    // Only the reply code is read, so the raw Result type is enough here.
                    Type type = new TypeToken<Result>() {}.getType();
                    Result result = GsonHolder.getGson().fromJson(o.toString(), type);
                    if (result != null && result.code == 200) {
                        ToastUtils.showToast(mActivity, mActivity.getString(R.string.touch_succ));

                        // personInfo is checked again because a reload may have replaced it while
                        // this request was in flight.
                        if (personInfo != null) {
                            personInfo.attenFlag = false;
                            mActivity.followText.setText(mActivity.getString(R.string.user_page_bottom_layout_btn_1));
                            // Other screens get the user id, the new flag and viewType through the
                            // "touch_changed" broadcast, so they can update their own state.
                            Intent intent = new Intent("touch_changed");
                            intent.putExtra("userId",personInfo.userinfo.userId+"");
                            intent.putExtra("isTouch",personInfo.attenFlag);
                            intent.putExtra("viewType",viewType);
                            mActivity.sendBroadcast(intent);
                        }
                    }
                }
            });
        } else {
            userPageIterator.queryUserStatus(personInfo.userinfo.userId + "", new BaseLoadedListener() {
                @Override
                public void onError(AsyncBean asyncBean, int i, String s) {

                }

                @Override
                public void onException(AsyncBean asyncBean, int i, String s) {

                }

                @Override
                public void onSuccess(AsyncBean asyncBean, Object o) {
                    // Same parsing as the other branch; only the code is checked before the state
                    // is flipped.
                    Type type = new TypeToken<Result>() {}.getType();
                    Result result = GsonHolder.getGson().fromJson(o.toString(), type);
                    if (result != null && result.code == 200) {
                        ToastUtils.showToast(mActivity, mActivity.getString(R.string.touch_failure));
                        if (personInfo != null) {
                            personInfo.attenFlag = true;
                            mActivity.followText.setText(mActivity.getString(R.string.user_page_bottom_layout_btn));
                            // Sends the same broadcast as the other branch, now carrying the flag
                            // set to true.
                            Intent intent = new Intent("touch_changed");
                            intent.putExtra("userId",personInfo.userinfo.userId+"");
                            intent.putExtra("isTouch",personInfo.attenFlag);
                            intent.putExtra("viewType",viewType);
                            mActivity.sendBroadcast(intent);
                        }
                    }
                }
            });
        }
    }
}
