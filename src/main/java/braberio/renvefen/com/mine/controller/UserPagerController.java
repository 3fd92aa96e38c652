/*
 * Shows another member's page from the id and avatar URL in the starting intent. loadData draws
 * the avatar at once when one was passed and asks queryUser. onSuccess keeps the answer in two
 * forms: PersonInfo for photos, partner conditions and the follow flag, and a UserInfo parsed from
 * body.userinfo. bind then fills every row, writing the secret text for blank values and the
 * click-to-see text in the contact rows unless the viewer is VIP. love, sayHello and sendMessage
 * do nothing until a successful answer has arrived.
 */
package braberio.renvefen.com.mine.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.api.UserQueryApi;
import com.renvefen.braberio.api.impl.UserRequest;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.ui.adpter.UserPhotoAdapter;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.connect.ImConnector;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.activity.UserPagerActivity;

/**
 * Another member's page: his profile, photos, dating information and partner conditions, as the
 * program's user page queries them. His contact rows (last online, QQ, phone, WeChat) show only to
 * a VIP; a member without VIP sees a prompt there, which leads to the VIP purchase.
 */
public class UserPagerController implements BaseLoadedListener {

    private final UserPagerActivity activity;
    /**
     * One UserRequest serves every call on this page: the profile query and both follow calls.
     */
    private final UserQueryApi requests = new UserRequest();
    private String userId;
    /**
     * person and user are set together in onSuccess and stay null until a successful answer; love
     * checks person, sayHello and sendMessage check user.
     */
    private PersonInfo person;
    private UserInfo user;

    public UserPagerController(UserPagerActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        userId = activity.getIntent().getStringExtra("userPagerId");
        String avatarUrl = activity.getIntent().getStringExtra("userPagerAvatarUrl");
        // The passed avatar shows before the query returns; bind draws the server's photo only
        // when none was passed.
        if (!StringUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayImage(activity.userIcon, avatarUrl);
        }
        requests.queryUser(userId, this);
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        Result<PersonInfo> result = GsonHolder.getGson().fromJson(obj.toString(),
                new TypeToken<Result<PersonInfo>>() {}.getType());
        // A failed parse, a non-200 code or an answer without body.userinfo leaves the page as
        // loadData drew it and person null.
        if (result == null || result.code != 200 || result.body == null || result.body.userinfo == null) {
            return;
        }
        person = result.body;
        // The same JSON is parsed again so that body.userinfo maps onto the UserInfo entity whose
        // getters bind reads, while person keeps the PersonInfo form.
        JsonObject body = new JsonParser().parse(obj.toString()).getAsJsonObject().getAsJsonObject("body");
        user = GsonHolder.getGson().fromJson(body.get("userinfo"), UserInfo.class);
        bind();
    }

    private void bind() {
        activity.userNameText.setText(user.getNickName());
        // The VIP badge shows only when vip equals 1; null or any other value hides it.
        activity.vipIcon.setVisibility(Integer.valueOf(1).equals(user.getVip()) ? View.VISIBLE : View.GONE);
        if (StringUtils.isEmpty(activity.getIntent().getStringExtra("userPagerAvatarUrl"))
                && !StringUtils.isEmpty(user.getPhotoUrl())) {
            ImageLoader.getInstance().displayImage(activity.userIcon, user.getPhotoUrl());
        }
        // A province and city naming the same place give that name once. A blank result hides the
        // address line, and the address row below then shows the secret text.
        String address = RowPicker.address(user.getProvince(), user.getCity());
        activity.userAddressText.setText(address);
        activity.pointAddressLayout.setVisibility(StringUtils.isBlank(address) ? View.GONE : View.VISIBLE);
        activity.pointDistanceLayout.setVisibility(user.getDistance() == null ? View.GONE : View.VISIBLE);
        if (user.getDistance() != null) {
            activity.userDistanceText.setText(user.getDistance() + "km");
        }
        // A null like count leaves the text empty rather than showing the secret text.
        activity.userLoveText.setText(user.getLikeNum() == null ? ""
                : activity.getString(R.string.user_page_like_num, user.getLikeNum()));
        activity.describeText.setText(user.getDescribe());
        bindAlbum(person.photoList);

        // The contact rows follow the viewer's own VIP state from the session, not the visited
        // member's. Without VIP, all five rows show the same click-to-see text.
        boolean vip = UserSession.getInstance().isVip();
        String closed = activity.getString(R.string.user_page_click_see);
        show(activity.onlineTimeText, vip ? user.getLoginTime() : closed);
        show(activity.qqText, vip ? user.getQq() : closed);
        show(activity.userQqText, vip ? user.getQq() : closed);
        show(activity.wxText, vip ? user.getWx() : closed);
        // The phone is the mobile field when set, else the user name when Validation.isMobile
        // accepts it, else null, which a VIP then sees as the secret text.
        String phone = !StringUtils.isEmpty(user.getPhoneMobile()) ? user.getPhoneMobile()
                : user.getUserName() != null && Validation.isMobile(user.getUserName()) ? user.getUserName() : null;
        show(activity.phoneText, vip ? phone : closed);

        // Each settings value is looked up in its list by RowPicker.configName; a null value, or
        // one not in the list, gives null and so the secret text.
        show(activity.purposeText, RowPicker.configName(activity, "datingPurpose", user.getDatingPurpose()));
        show(activity.indulgedText, RowPicker.configName(activity, "indulged", user.getIndulged()));
        show(activity.meetPlaceText, RowPicker.configName(activity, "meetPlace", user.getMeetPlace()));
        show(activity.lovePlaceText, RowPicker.configName(activity, "lovePlace", user.getLovePlace()));

        // A unit suffix is added from resources. Height and weight are cut to whole numbers by
        // intValue, e.g. 172.6 shows as 172; null shows the secret text.
        show(activity.ageText, user.getAge() == null ? null : user.getAge() + activity.getString(R.string.age_company));
        show(activity.addressText, address);
        show(activity.heightText, user.getHeight() == null ? null : user.getHeight().intValue() + activity.getString(R.string.height_company));
        show(activity.weightText, user.getWeight() == null ? null : user.getWeight().intValue() + "kg");
        show(activity.educationText, RowPicker.configName(activity, "educationLevel", user.getEducationLevel()));
        show(activity.professionText, RowPicker.configName(activity, "profession", user.getProfession()));
        // Income needs a non-zero minimum, e.g. 3000 and 5000 show as 3000-5000 with the unit; a
        // minimum of 0 or null shows the secret text.
        show(activity.incomeText, user.getWageMin() == null || user.getWageMin() == 0 ? null
                : user.getWageMin() + "-" + user.getWageMax() + activity.getString(R.string.income_company));

        ChooseConditionEntity condition = person.loveInfo;
        // The whole partner-conditions block is hidden when the answer has no loveInfo.
        activity.chooseConditionLayout.setVisibility(condition == null ? View.GONE : View.VISIBLE);
        if (condition != null) {
            show(activity.chooseAgeText, condition.age);
            show(activity.chooseHeightText, condition.height);
            show(activity.chooseIncomeText, condition.wage);
            show(activity.chooseEducationText, RowPicker.configName(activity, "educationLevel", condition.educationLevel));
            // Province and city arrive as strings; both must be non-blank before they are turned
            // into numbers for RowPicker.address.
            show(activity.chooseAddressText, StringUtils.isBlank(condition.province) || StringUtils.isBlank(condition.city) ? null
                    : RowPicker.address(Integer.valueOf(condition.province), Integer.valueOf(condition.city)));
        }
        showFollowed();
    }

    /** The value, or "secret" for what he did not fill in. */
    private void show(TextView view, String value) {
        view.setText(StringUtils.isBlank(value) ? activity.getString(R.string.secret) : value);
    }

    /**
     * A false flag picks user_page_bottom_layout_btn_1; true or a missing flag picks
     * user_page_bottom_layout_btn.
     */
    private void showFollowed() {
        // The server's attenFlag is true while he is not followed yet.
        activity.loveText.setText(activity.getString(Boolean.FALSE.equals(person.attenFlag)
                ? R.string.user_page_bottom_layout_btn_1 : R.string.user_page_bottom_layout_btn));
    }

    private void bindAlbum(final List<AlbumInfo> photos) {
        // A null list counts as 0 photos and gets an empty adapter, so there is nothing to tap and
        // the click handler never sees null.
        int count = photos == null ? 0 : photos.size();
        activity.galleryText.setText(count + "");
        activity.personAlbum.setAdapter(new UserPhotoAdapter(activity, photos != null ? photos : new ArrayList<AlbumInfo>()));
        activity.personAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Joins the large photo URLs with commas in album order, e.g. three photos give
                // "a,b,c", and opens the image page at the tapped position.
                StringBuilder urls = new StringBuilder();
                for (AlbumInfo photo : photos) {
                    urls.append(urls.length() > 0 ? "," : "").append(photo.photoUrlBig);
                }
                try {
                    JSONObject params = new JSONObject();
                    params.put(UIInterpreterParam.UIParam.IMAGEPAGE_USERID.key, userId);
                    params.put(UIInterpreterParam.UIParam.IMAGEPAGE_INDEX.key, position + "");
                    params.put(UIInterpreterParam.UIParam.IMAGEPAGE_LIST.key, urls.toString());
                    UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.IMAGEPAGE, params));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Follows him, or stops following him, as the program's user page does. */
    public void love() {
        if (person == null) {
            return;
        }
        // A true or missing attenFlag means not followed yet, so this tap follows; false means it
        // unfollows.
        final boolean follow = !Boolean.FALSE.equals(person.attenFlag);
        BaseLoadedListener done = new BaseLoadedListener() {
            @Override
            public void onSuccess(AsyncBean callBean, Object obj) {
                Result<?> result = GsonHolder.getGson().fromJson(obj.toString(), new TypeToken<Result<?>>() {}.getType());
                if (result != null && result.code == 200) {
                    // On code 200 the flag flips, e.g. following sets it to false, so the label
                    // and the next tap's direction change. Any other answer leaves the flag as it
                    // was.
                    person.attenFlag = !follow;
                    showFollowed();
                    ToastUtils.showToast(activity, activity.getString(follow ? R.string.touch_succ : R.string.touch_failure));
                } else if (result != null && !StringUtils.isBlank(result.msg)) {
                    ToastUtils.showToast(activity, result.msg);
                }
            }

            // Errors and exceptions are ignored, so the flag and label stay unchanged.
            @Override
            public void onError(AsyncBean callBean, int errorCode, String msg) {
            }

            @Override
            public void onException(AsyncBean callBean, int errorCode, String msg) {
            }
        };
        // Following calls queryUserDetail and unfollowing calls queryUserStatus, both with the
        // member's id and the same listener.
        if (follow) {
            requests.queryUserDetail(userId, done);
        } else {
            requests.queryUserStatus(userId, done);
        }
    }

    /** Sends him a greeting over the chat. */
    public void sayHello() {
        if (user == null) {
            return;
        }
        // Builds a text message with the hello string, addressed to userId, and sends it. The sent
        // toast shows right after the call, not after any delivery answer.
        ImConnector.getInstance().sendMessage2(ImConnector.getInstance().buildTextMessage(
                activity.getString(R.string.user_page_hello), userId));
        ToastUtils.showToast(activity, activity.getString(R.string.user_page_hello_sent));
    }

    /** The chat with him. */
    public void sendMessage() {
        if (user == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            // The chat route gets the member's id and nickname as parameters.
            params.put(UIInterpreterParam.UIParam.CHAT_ID.key, userId);
            params.put(UIInterpreterParam.UIParam.CHAT_NICK_NAME.key, user.getNickName());
            UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.CHAT, params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** His contact information takes VIP: the VIP purchase. */
    public void showContactInfo() {
        // Opens the VIP purchase route with no parameters, without checking the viewer's VIP
        // state.
        UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.OPEN_VIP, null));
    }

    /**
     * A failed profile query leaves the page as loadData drew it.
     */
    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }
}
