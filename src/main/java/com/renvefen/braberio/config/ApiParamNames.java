/*
 * Holds string keys as public static fields so other code can refer to each text by field name.
 * The fields are not final, so they are not compile-time constants: readers fetch the value at run
 * time instead of having it inlined. Any class can reassign a field, and every later reader in the
 * same process then sees the new text. The class has no methods.
 */
package com.renvefen.braberio.config;

public class ApiParamNames {
    public static String systemConfigParams = "system_configuration_parameters";
    public static String smsVerificationCode = "SMS_verification_code";
    public static String registrationSystem = "registration_system";
    public static String mobileRegistration = "mobile_phone_registration";
    public static String customerLogin = "customer_login";
    public static String userAlive = "user_alive";
    public static String welcomeNews = "welcome_news";
    public static String resetPassword = "reset_password";
    /**
     * This is the only value here that holds spaces instead of underscores, so copy it exactly as
     * written, spaces included.
     */
    public static String resetSystemPassword = "system account password reset";
    public static String bindPhoneNumber = "binding_mobile_phone_number";
    public static String personalDetails = "personal_details";
    public static String userInfoQuery = "user_information_query";
    public static String vipPrivilegeExtraction = "extraction_of_vip_privileges";
    public static String vipQuery = "whether_vip_query";
    public static String specialRecommendation = "special_recommendation";
    public static String userImgQuery = "user_img_query";
    public static String userImgSave = "user_img_save";
    public static String albumQuery = "user_query_album";
    public static String albumSave = "user_save_album";
    /**
     * This holds the same text as albumSave, so equals() is true between the two, and any map or
     * switch keyed on the string treats them as one key; only the field name tells them apart.
     */
    public static String albumSaveAlt = "user_save_album";
    public static String albumPraiseCancel = "user_canceled_album_praise";
    public static String albumPraise = "users_praise_album";
    public static String userPreference = "user_preference";
    public static String userPreferenceSaveSex = "user_preference_save_sex";
    public static String userPreferenceSave = "user_preference_save";
    public static String partnerConditions = "partner_conditions";
    public static String partnerConditionSave = "partner_condition_save";
    public static String visitorTotal = "total_number_visitors";
    public static String touchTotal = "total_number_touches";
    public static String recentVisitorsQuery = "read_my_recent_visitors_query";
    public static String recentVisitorsSave = "read_my_recent_visitors_save";
    public static String attentionQuery = "pay_attention_query";
    public static String attentionSave = "pay_attention_save";
    public static String attentionDelete = "pay_attention_del";
    public static String firstSightAttraction = "first_sight_attraction";
    public static String search = "search";
    public static String searchSave = "search_save";
    public static String searchConditionsQuery = "search_query_conditions";
    public static String searchQuery = "search_query";

    public static String setAttraction = "set_attraction";
    public static String uploadLocation = "upload_user_location";
    public static String lookAround = "look_around";
    public static String cityCountrySpeed = "city_country_About_speed";
    public static String threadLoginBinding = "thread_login_binding";
    public static String threadLogin = "thread_login";
    /**
     * These two values are mixed case, and String comparison is case-sensitive, so
     * "countryrecommend" would not match countryRecommend.
     */
    public static String countryRecommend = "CountryRecommend";
    public static String cityRecommend = "CityRecommend";
    public static String suggest = "suggest";
    public static String vipPayWebUrl = "vip_pay_weburl";
    public static String appVersion = "appversion";
    public static String aboutMe = "about_me";
    public static String userTypeStatistics = "usertype_statistics";
    public static String pointStatistics = "point_statistics";
    public static String payMethod = "pay_method";
    public static String vipPackage = "pay_vippackge";
    public static String toBePaidCount = "tobepaid_count";
    public static String vipCode = "vip_code";
    public static String vipNlCode = "vip_nlcode";
    public static String privilegeOne = "privilege_one";
    public static String privilegeTwo = "privilege_two";
    public static String privilegeThree = "privilege_three";
    public static String privilegeFour = "privilege_for";
    public static String privilegeFive = "privilege_five";
    public static String privilegeSix = "privilege_six";
    public static String privilegeSeven = "privilege_seven";
    public static String privilegeEight = "privilege_eight";
    /**
     * threadLoginInfo below copies this reference once, at class initialisation, which runs in
     * textual order, so it must stay below this field. Reassigning threadUserInfoQuery later
     * leaves threadLoginInfo holding the old text.
     */
    public static String threadUserInfoQuery = "thread_userinfo_query";
    /** The third-party login screens read the answer of threadUserInfoQuery under this name. */
    public static String threadLoginInfo = threadUserInfoQuery;
}
