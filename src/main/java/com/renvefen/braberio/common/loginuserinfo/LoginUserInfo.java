/*
 * Keeps the signed-in user's state as static helpers over SharedPreferenceUtils keys, plus a few
 * values held only in memory: position, visitor sex and the cached UUID. saveUser stores the login
 * object, the user name and the password, then marks the user type as logged in. isLogin and
 * checkLogin compare that stored type, and logout reverses it after UserDataCleaner.clean.
 * Profile, search condition and registration or phone-change form fields each go through their own
 * key. The greenDAO login table records each login time so the latest login can be found again.
 */
package com.renvefen.braberio.common.loginuserinfo;

import android.location.Location;

import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.data.UserDataCleaner;
import com.renvefen.braberio.app.entity.LocEntity;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.SearchCondition;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.constant.UserType;
import com.renvefen.braberio.greendao.db.DBManage;
import com.renvefen.common.UrlSelector;

/**
 * 用户登录信息管理类
 */

public class LoginUserInfo {

    private static final String SP_LOGINFO = "PASSWORD";

    private static final String SP_USERINFO = "USERINFO";
    private static final String SP_PASSWORD = "PASSWORD";
    private static final String SP_USERNAME = "USERNAME";

    private static final String SP_USRLOGININFO = "LOGONUSRINFO";


    /**
     * Returns the empty string when nothing was saved, as the other string getters here do.
     */
    public static String getUserName() {
        return SharedPreferenceUtils.getString(SP_USERNAME, "");
    }

    public static String getPassword() {
        return SharedPreferenceUtils.getString(SP_PASSWORD, "");
    }


    private static final String ISBINDINGPHONE = "ISBINDINGPHONE";

    public static void setIsBinding(boolean isBinding) {
        SharedPreferenceUtils.setBoolean(ISBINDINGPHONE, isBinding);
    }

    public static Boolean getIsBinding() {
        return SharedPreferenceUtils.getBoolean(ISBINDINGPHONE, false);
    }

    private static final String ISRESET = "ISRESET";

    public static void setIsReset(boolean isReset) {
        SharedPreferenceUtils.setBoolean(ISRESET, isReset);
    }

    public static Boolean getIsReset() {
        return SharedPreferenceUtils.getBoolean(ISRESET, false);
    }


    private static final String BINDING_PHONE = "BINDING_PHONE";

    public static void setBindingPhone(String bindingPhone) {
        SharedPreferenceUtils.setString(BINDING_PHONE, bindingPhone);
    }

    public static String getBindingPhone() {
        return SharedPreferenceUtils.getString(BINDING_PHONE, "");
    }

    /**
     * 保存用户登录信息
     *
     * @param loginInfo
     */
    public static void saveUser(LoginInfo loginInfo) {
        SharedPreferenceUtils.setObject(SP_USRLOGININFO, loginInfo);
        // The older screens fill name and pwd, the newer ones userName and password.
        SharedPreferenceUtils.setString(SP_USERNAME, loginInfo.userName != null ? loginInfo.userName : loginInfo.name);
        SharedPreferenceUtils.setString(SP_PASSWORD, loginInfo.password != null ? loginInfo.password : loginInfo.pwd);
        // The type is set last, so isLogin only turns true after the login object and credentials
        // have been written.
        setUserType(UserType.LOGIN);
    }

    public static int getUserType() {
        // 1003 is both the default here and the value setVisitorSex writes, so a device that never
        // saved a type reads the same as a visitor, and isLogin stays false until saveUser runs.
        return SharedPreferenceUtils.getInt("sp_login", 1003);
    }

    public static void setUserType(int type) {
        SharedPreferenceUtils.setInt("sp_login", type);
    }

    public static boolean isLogin() {
        return getUserType() == UserType.LOGIN;

    }

    /**
     * Makes the same comparison as isLogin.
     */
    public static boolean checkLogin() {

        return getUserType() == UserType.LOGIN;
    }


    /**
     * Filled on the first getUUID call and kept for the life of the process.
     */
    private static String UUID = null;

    public static String getUUID() {
        String savedUuid = SharedPreferenceUtils.getString("UUID_KEY", "");
        // 优先使用已保存的UUID
        if (UUID == null && savedUuid != null && !savedUuid.isEmpty()) {
            UUID = savedUuid;
        }
        // Example: on a fresh install the saved key is empty, so a random UUID is made and stored;
        // after a restart the step above reads the stored value back, so the id stays the same
        // across launches.
        if (UUID == null) {
            UUID = java.util.UUID.randomUUID().toString();
            SharedPreferenceUtils.setString("UUID_KEY", UUID);
        }


        return UUID;


    }

    public static LoginInfo getLogonInfo() {
        return SharedPreferenceUtils.getObject(SP_USRLOGININFO, LoginInfo.class);
    }


    public static String getUserId() {

        // Returns "" when no login object is stored.
        return getLogonInfo() != null ? getLogonInfo().userId : "";
    }

    public static String getSID() {
        return getLogonInfo() != null ? getLogonInfo().sessionId : "";
    }

    /**
     * Held only in memory, so it is null after a restart until setPosition is called again;
     * getmLocation, getLatitude, getlongitude and getCity all read it.
     */
    private static LocEntity position;

    public static LocEntity getPosition() {

        return position;
    }

    public static void setPosition(LocEntity position1) {
        position = position1;
    }


    public static PersonInfo getUserInfo() {
        return SharedPreferenceUtils.getObject(SP_USERINFO, PersonInfo.class);
    }


    public static void setUserInfo(PersonInfo userInfo) {
        SharedPreferenceUtils.setObject(SP_USERINFO, userInfo);
    }


    /**
     * Defaults to 1 and is not persisted, so a restart brings it back to 1.
     */
    private static int VISIT_SEX = 1;

    public static void setVisitorSex(int visitSex) {
        // Switching to a visitor also sets the user type, so isLogin turns false.
        setUserType(1003);

        VISIT_SEX = visitSex;
    }

    public static int getVisitSex() {
        return VISIT_SEX;
    }

    /** Keeps the login in the login table (greenDAO) as the newest one; getOldUserid reads it back. */
    public static void saveLoginInfo(LoginInfo loginInfo) {
        // The time is set before the write because getOldUserid picks the row by login time.
        loginInfo.loginTime = System.currentTimeMillis();
        DBManage.getInstance(ApplicationEx.appContext).getLoginInfoDB().insertOrUpdate(loginInfo);
    }

    /** The user id of the member who signed in last on this device, or null. */
    public static String getOldUserid() {
        LoginInfo last = DBManage.getInstance(ApplicationEx.appContext).getLoginInfoDB().getLoginByTime();
        // Null when the table has no row.
        return last != null ? last.getUserId() : null;
    }

    public static UserDetails getUserDetails() {
        PersonInfo personInfo = getUserInfo();
        return personInfo != null ? personInfo.userinfo : null;
    }

    public static boolean getUserVIP() {
        UserDetails details = getUserDetails();
        // vip is checked for null before the compare, so a missing flag counts as not VIP instead
        // of failing on unboxing.
        return details != null && details.vip != null && details.vip == 1;
    }

    /** A reachable address of the server named by key (url_lp_author_msc, ...), or null. */
    public static String getUrl(String key) {
        return UrlSelector.resolveUrl(key);
    }

    public static Location getmLocation() {
        return position != null ? position.location : null;
    }

    public static Double getLatitude() {
        // Returns null when no position or location is known, so callers must check it before
        // unboxing to a double.
        return getmLocation() != null ? getmLocation().getLatitude() : null;
    }

    public static Double getlongitude() {
        return getmLocation() != null ? getmLocation().getLongitude() : null;
    }

    public static String getCity() {
        // Null when either the position or its city is missing.
        return position != null && position.mCity != null ? position.mCity.cityName : null;
    }

    public static interface OnLogOutListener {
        public void onLogout();
    }

    private static String UPDATE_PHONE = "UPDATE_PHONE";

    // SET PHONE;
    public static void setUpdatePhone(String phone) {

        SharedPreferenceUtils.setString(UPDATE_PHONE, phone);
    }

    // GET PHONE;
    public static String getUpdatePhone() {

        return SharedPreferenceUtils.getString(UPDATE_PHONE, "");
    }

    private static String UPDATE_NEWPWD = "UPDATE_NEWPWD";

    // SET NEWPWD;
    public static void setUpdateNewpwd(String newpwd) {

        SharedPreferenceUtils.setString(UPDATE_NEWPWD, newpwd);
    }

    // GET NEWPWD;
    public static String getUpdateNewpwd() {

        return SharedPreferenceUtils.getString(UPDATE_NEWPWD, "");
    }


    private static String UPDATE_AGINEPWD = "UPDATE_AGINEPWD";

    // SET AGINEPWD;
    public static void setUpdateAginepwd(String aginepwd) {

        SharedPreferenceUtils.setString(UPDATE_AGINEPWD, aginepwd);
    }

    // GET AGINEPWD;
    public static String getUpdateAginepwd() {

        return SharedPreferenceUtils.getString(UPDATE_AGINEPWD, "");
    }


    private static String REGISTER_USERNAME = "REGISTER_USERNAME";

    // SET  REGISTER_USERNAME ;
    public static void setRegisterUsername(String phone) {

        SharedPreferenceUtils.setString(REGISTER_USERNAME, phone);
    }

    // GET REGISTER_USERNAME;
    public static String getRegisterUsername() {

        return SharedPreferenceUtils.getString(REGISTER_USERNAME, "");
    }


    private static String REGISTER_BIRTHDAY = "REGISTER_BIRTHDAY";

    // SET  REGISTER_BIRTHDAY ;
    public static void setRegisterBirthday(String phone) {

        SharedPreferenceUtils.setString(REGISTER_BIRTHDAY, phone);
    }

    // GET REGISTER_BIRTHDAY;
    public static String getRegisterBirthday() {

        return SharedPreferenceUtils.getString(REGISTER_BIRTHDAY, "");
    }

    private static String REGISTER_PASSWORD = "REGISTER_PASSWORD";

    // SET  REGISTER_PASSWORD ;
    public static void setRegisterPassword(String phone) {

        SharedPreferenceUtils.setString(REGISTER_PASSWORD, phone);
    }

    // GET REGISTER_PASSWORD;
    public static String getRegisterPassword() {

        return SharedPreferenceUtils.getString(REGISTER_PASSWORD, "");
    }

    private static String REGISTER_PHONE = "REGISTER_PHONE";

    // SET  REGISTER_PHONE ;
    public static void setRegisterPhone(String phone) {

        SharedPreferenceUtils.setString(REGISTER_PHONE, phone);
    }

    // GET REGISTER_PHONE;
    public static String getRegisterPhone() {

        return SharedPreferenceUtils.getString(REGISTER_PHONE, "");
    }

    private static String SEARCHCODITION = "SEARCHCODITION";

    public static SearchCondition getSEARCHCODITION() {
        return SharedPreferenceUtils.getObject(SEARCHCODITION, SearchCondition.class);
    }

    public static void setSEARCHCODITION(SearchCondition searchcondition) {
        SharedPreferenceUtils.setObject(SEARCHCODITION, searchcondition);
    }


    public static boolean isVip(){
        // Reads a separate ISVIP flag that no method here writes, while getUserVIP looks at the
        // cached profile instead.
        return SharedPreferenceUtils.getBoolean("ISVIP", false);
    }

    public static void logout(final OnLogOutListener logoutListener) {

        // Cleaning runs first, then the stored login and user name are cleared and the type is set
        // to logged out, so the listener sees the finished logout.
        UserDataCleaner.clean();
        SharedPreferenceUtils.setObject(SP_USRLOGININFO, null);
        SharedPreferenceUtils.setString(SP_USERNAME, "");
        setUserType(UserType.LOGOUT);
        // The listener may be null, in which case it is skipped.
        if (logoutListener != null)
            logoutListener.onLogout();
    }
}
