/*
 * Holds the string keys used to put and read extras when passing data between Android components
 * through Intent. Sender and receiver must use the same constant so the key strings match. Each
 * value is a plain literal, mostly equal to the constant's own name, so changing a value breaks
 * any code that still puts or reads extras under the old string.
 */
package com.renvefen.braberio.common;

/**
 * Intent传值使用的Key
 */
public class IntentConstant {
    /** 焦点图中传递的数据 **/
    public static final String FOCUS_PAGER_DATA = "FOCUS_PAGER_DATA";
    /** 用户id **/
    public static final String PERSON_ID = "PERSON_ID";
    /** 选择查找条件传递的值 **/
    public static final String SEARCH_CONDITION = "SEARCH_CONDITION";
    /** 用户查找 **/
    public static final String  PERSON_INFO = "SEARCH_CONDITION";
    /** 不可操作 **/
    public static final String  INOPERABLE_ATTENTION = "INOPERABLE_ATTENTION";
    /** webview显示的URL **/
    public static final String WEBVIEW_URL = "WEBVIEW_URL";
    /** webview是否标题控件 **/
    public static final String WEBVIEW_IS_TITLEVIEW = "WEBVIEW_IS_TITLEVIEW";
    /** 打开登陆Activity的标识 **/
    public static final String LOGIN_TAG = "LOGIN_TAG";
    /** 从哪打开了支付 **/
    public static final String PAY_COUNTER_PARCEDATA = "PAY_COUNTER_PARCEDATA";
    /** 传递标题 **/
    public static final String PASS_INTENT_TITLE = "PASS_INTENT_TITLE";
    /** 注册Activity传递的数据 **/
    public static final String REGIST_ACTIVITY_DATA = "REGIST_ACTIVITY_DATA";

    public static final String REGIST_AGE_EXTRA_DATA = "REGIST_AGE_EXTRA_DATA";

    public static final String REGIST_SEX_EXTRA_DATA = "REGIST_SEX_EXTRA_DATA";
    /** 传递聊天未读的数据 **/
    public static final String CLIENT_INTENT_INFO = "CLIENT_INTENT_INFO";

    /** 传递聊天未读的数据 **/
    public static final String CHAT_RECEV_DATA = "CHAT_RECEV_DATA";

    /** 是否是注册 **/
    public static final String IS_ADD = "IS_ADD";

    /** 是否是找回密码 **/
    public static final String JOIN_FINDPWD = "JOIN_FINDPWD";

    /** H5 **/
    public static final String ASSETS_HTML = "ASSETS";

}
