package braberio.renvefen.com.framework.session;

import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.vip.VipManager;
import com.renvefen.common.GsonHolder;

import java.util.List;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.httpclient.entity.ThirdPartyEntity;

/**
 * The signed-in member, as the program keeps him (LoginUserInfo's login and profile in the
 * member's preferences, VipManager's VIP flag): one member for both package trees.
 */
public class UserSession {
    /**
     * Created eagerly with the class. It holds no state of its own besides the third-party list.
     */
    private static final UserSession instance = new UserSession();
    private List<ThirdPartyEntity> thirdPartyList;

    public static UserSession getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return LoginUserInfo.isLogin();
    }

    /** The member's id, or -1 when no member is signed in. */
    public long getUserId() {
        String userId = LoginUserInfo.getUserId();
        // isLoggedIn is checked before parsing, so a stale id from a signed-out member still gives
        // -1.
        if (!isLoggedIn() || userId == null || userId.length() == 0) {
            return -1;
        }
        return Long.parseLong(userId);
    }

    public String getPassword() {
        return LoginUserInfo.getPassword();
    }

    /** The member signs in to the IM server with his password, so it is his token there too. */
    public String getToken() {
        return getPassword();
    }

    public String getSessionId() {
        return LoginUserInfo.getSID();
    }

    /** The member's profile in the tree's form, or null before it was fetched. */
    public UserInfo getUserInfo() {
        UserDetails details = LoginUserInfo.getUserDetails();
        if (details == null) {
            return null;
        }
        // Converts by a JSON round trip: fields are matched by name, and any field UserInfo lacks
        // is dropped. Each call builds a new object, so changes to it do not reach the stored
        // profile.
        return GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(details), UserInfo.class);
    }

    /** 1 a man, 2 a woman, 0 unknown: the profile's sex, else the one the login answered. */
    public int getSex() {
        UserDetails details = LoginUserInfo.getUserDetails();
        if (details != null && details.sex != null) {
            return details.sex;
        }
        LoginInfo login = LoginUserInfo.getLogonInfo();
        // The digit check keeps parseInt from throwing: "2" gives 2, while "female" or "" falls
        // through to 0.
        if (login != null && login.sex != null && login.sex.matches("\\d+")) {
            return Integer.parseInt(login.sex);
        }
        return 0;
    }

    public boolean isVip() {
        return VipManager.getInstance().isVip();
    }

    public List<ThirdPartyEntity> getThirdPartyList() {
        return thirdPartyList;
    }

    /** The member's QQ/WeChat bindings, as his account answer lists them. */
    public void setThirdPartyList(List<ThirdPartyEntity> thirdPartyList) {
        // Kept only in memory. It is null until set, and is lost when the process ends.
        this.thirdPartyList = thirdPartyList;
    }

    /** When the upgrade prompt last showed (yyyy-MM-dd HH:mm:ss), or "" when it never did. */
    public String getLastUpgradeTime() {
        // The "" default is what callers see before the first prompt.
        return SharedPreferenceUtils.getString("last_upgrade_time", "");
    }

    public void setLastUpgradeTime(String time) {
        SharedPreferenceUtils.setString("last_upgrade_time", time);
    }
}
