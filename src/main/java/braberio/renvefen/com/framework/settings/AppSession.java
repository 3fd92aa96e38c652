package braberio.renvefen.com.framework.settings;

import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.braberio.vip.VipManager;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.framework.session.UserSession;

/**
 * The app's state for the tree's screens: the signed-in member (UserSession), his VIP state and
 * privileges (VipManager), the settings that the server's system config sends (parent
 * "system_pm", kept in the config table by the start) and the member's own switches.
 */
public class AppSession {
    private static final String SYSTEM_PM = "system_pm";
    private static final AppSession instance = new AppSession();
    private UserInfo currentChatUser;
    private CallState callState;
    private long diamondCount;

    public static AppSession getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }

    /** The member's id, or -1 when no member is signed in. */
    public long getUserId() {
        return UserSession.getInstance().getUserId();
    }

    /** 1 a man, 2 a woman. */
    public int getGender() {
        return UserSession.getInstance().getSex();
    }

    public UserInfo getUserInfo() {
        return UserSession.getInstance().getUserInfo();
    }

    /** The member's user type from his profile, 0 when unknown. */
    public int getUserType() {
        UserInfo userInfo = getUserInfo();
        // A profile that is missing, or has no user type, both give 0.
        return userInfo != null && userInfo.getUserType() != null ? userInfo.getUserType() : 0;
    }

    /** The member's role is his user type. */
    public int getUserRole() {
        return getUserType();
    }

    public boolean isVip() {
        return VipManager.getInstance().isVip();
    }

    /** Whether the member holds the privilege (role) with this code. */
    public boolean hasPrivilege(int code) {
        return VipManager.getInstance().hasRole(code);
    }

    /** The config item code under parent; an empty item when the server sent none. */
    public ConfigItem getEnumConfig(String parent, String code) {
        ConfigItem item = DBManage.getInstance(LoadInitApplication.getmApplication()).getmConfigItenDB().getValueByCode(parent, code);
        // A missing item gives a fresh ConfigItem, so callers may read it without a null check.
        return item != null ? item : new ConfigItem();
    }

    private boolean isConfigOn(String code) {
        // Only the exact value "1" turns a switch on. Any other value, or none at all, leaves it
        // off.
        return "1".equals(getEnumConfig(SYSTEM_PM, code).getEnumValue());
    }

    public boolean isVipEntryDisabled() {
        return isConfigOn("vip_entry_disabled");
    }

    public boolean isVipEntryRestricted() {
        return isConfigOn("vip_entry_restricted");
    }

    public boolean isBannerDisabled() {
        return isConfigOn("banner_disabled");
    }

    public boolean isDealHidden() {
        return isConfigOn("deal_hidden");
    }

    public boolean isWxExchangeLimited() {
        return isConfigOn("wx_exchange_limited");
    }

    public boolean isBillExchangeLimited() {
        return isConfigOn("bill_exchange_limited");
    }

    public boolean isRobotEnabled() {
        return isConfigOn("robot_enabled");
    }

    /** Gift greetings a day, or -1 when the server sets no limit. */
    public int getGiftSayHiLimit() {
        String value = getEnumConfig(SYSTEM_PM, "gift_say_hi_limit").getEnumValue();
        // "20" gives 20. A null, an empty value or "-5" fails the digit check and gives -1. "0"
        // gives a limit of 0, not "no limit".
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : -1;
    }

    /** The member's switch for a sound on a new message; on until he turns it off. */
    public boolean isSoundEnabled() {
        // Defaults to true, so a member who never touched the switch hears the sound.
        return SharedPreferenceUtils.getBoolean("msg_sound_enabled", true);
    }

    public boolean isVibrateEnabled() {
        // Like the sound switch, this is on until the member turns it off.
        return SharedPreferenceUtils.getBoolean("msg_vibrate_enabled", true);
    }

    /** The member whose chat is open, or null. */
    public UserInfo getCurrentChatUser() {
        return currentChatUser;
    }

    public void setCurrentChatUser(UserInfo currentChatUser) {
        // Kept in memory only; set it to null when the chat closes.
        this.currentChatUser = currentChatUser;
    }

    /** The video call going on, or null. */
    public CallState getCallState() {
        return callState;
    }

    public void setCallState(CallState callState) {
        // Kept in memory only; a new call replaces the old state rather than resetting it.
        this.callState = callState;
    }

    /** The member's diamond balance as the server last gave it. */
    public long getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }
}
