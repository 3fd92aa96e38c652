/*
 * Holds the server endpoint addresses the app calls, plus the chat server's host and port. Each
 * endpoint is built when the class loads by joining one of four roots with a service path. Entries
 * ending in '?' are prefixes, and callers append a query string to them. ABOUT_US has a %s
 * placeholder for String.format; with a version of 2.1 it becomes about.html?version=2.1. Every
 * member is a constant, so the class holds no state and needs no setup.
 */
package com.renvefen.braberio.common;

/**
 * Each URL is a constant expression, so the Java compiler copies its value into every class that
 * reads it. A changed root therefore reaches callers only after they are recompiled.
 */
public class HttpURLs {

    /**
     * Spells the same prefix that the page constants below get by joining ROOT_H5_WEBURL with
     * lp-h5-msc/.
     */
    private static final String ROOT_WEBURL = "http://h5.app.example/lp-h5-msc/";

    /**
     * Bare web host; the about, VIP and stick pages append lp-h5-msc/ and a page name to it.
     */
    private static final String ROOT_H5_WEBURL = "http://h5.app.example/";
    
    /**
     * Root for the account calls: number check, registration, login, SMS code, password change and
     * reset, phone binding and keep-alive.
     */
    private static final String ROOT_LP = "http://uc.app.example/lp-author-msc/";// author

    /**
     * The only public root, so other classes can build more bus-service URLs from it; most
     * constants below are built on it.
     */
    public static final String ROOT_BUS_MSC = "http://busmsc.app.example/lp-bus-msc/";// bus
    
    /**
     * Root for the calls that carry files: avatar, album upload, delete and query, and the bottle
     * upload.
     */
    private static final String ROOT_FILE = "http://filemsc.app.example/lp-file-msc/";// file
    
    /**校验通行证号码*/
    public static final String ACCONTPHONEREGISTE=ROOT_LP+"f_119_10_1.service";
    /**通行证账号注册*/
    public static final String ACCOUNTREGISTE=ROOT_LP+"f_119_11_1.service";
    /**账号登录*/
    public static final String ACCOUNLOGIN=ROOT_LP+"f_120_10_1.service";
    /**获取短信验证码*/
    public static final String GETSMSCODE=ROOT_LP+"f_118_10_1.service";
    /**修改密码*/
    public static final String UPDATEPASS=ROOT_LP+"f_120_13_1.service";
    /**重置密码*/
    public static final String RESTPASS=ROOT_LP+"f_120_15_1.service";
    /**绑定手机号*/
    public static final String BINDINGPHONE=ROOT_LP+"f_120_14_1.service";
    /**在线保活*/
    public static final String USR_ALIVE=ROOT_LP+"f_120_12_1.service";

    /**获取开关配置服务*/
    public static final String APPCONFIG=ROOT_BUS_MSC+"f_101_10_1.service";
    // 意见反馈/建议
    public static final String SUGGEST=ROOT_BUS_MSC+"f_103_10_2.service";
    
    /**软件升级服务*/
    public static final String SEEK_APP_UPDATE=ROOT_BUS_MSC+"f_104_10_1.service";
    /**验证VIP是否有效*/
    public static final String CHECK_VIP=ROOT_BUS_MSC+"f_115_13_1.service";
    /**更新位置*/
    public static final String UP_LOCTION=ROOT_BUS_MSC+"f_112_11_2.service";

    /**查询我的关注列表*/
    public static final String SELECT_FOCUS=ROOT_BUS_MSC+"f_105_11_1.service?";
    /**保存关注*/
    public static final String SAVE_FOCUS=ROOT_BUS_MSC+"f_105_10_2.service?";
    /**查询我的访客列表*/
    public static final String SELECT_VISITORS=ROOT_BUS_MSC+"f_109_10_1.service?";
    /**保存我的访客列表*/
    public static final String SAVE_VISITORS=ROOT_BUS_MSC+"f_109_11_2.service?";
    /**查询头像地址*/
    public static final String SELECT_HEADER_ICON=ROOT_FILE+"f_107_11_1.service?";
    /**保存头像地址*/
    public static final String SAVE_HEADER_ICON=ROOT_FILE+"f_107_10_2.service?";
    /**保存用户简单信息*/
    public static final String SAVE_DATA=ROOT_BUS_MSC+"f_108_11_2.service";
    /**查询用户简单信息*/
    public static final String SELECT_DATA=ROOT_BUS_MSC+"f_108_10_1.service";
    /**查询机器人列表*/
    public static final String ROBOT_LIST=ROOT_BUS_MSC+"f_108_15_1.service";
    
    /**保存关注前的智能搜索条件*/
    public static final String SEEK_CONDITION_SAVE=ROOT_BUS_MSC+"f_114_10_2.service?";
    /**查询关注前的智能搜索条件*/
    public static final String SEEK_CONDITION_SELECT=ROOT_BUS_MSC+"f_114_11_1.service?";
    /**删除关注列表*/
    public static final String DELETE_FOCUS=ROOT_BUS_MSC+"f_105_12_3.service?";
    /**查询关注数*/
    public static final String FOCUSI_COUNT=ROOT_BUS_MSC+"f_105_13_1.service";
    /**查询访客数*/
    public static final String VISITORS_COUNT=ROOT_BUS_MSC+"f_109_12_1.service";
    /**无痕搜索*/
    public static final String SEEK=ROOT_BUS_MSC+"f_108_12_1.service?";
    
    /**上传相册*/
    public static final String SAVE_USER_ALBUM=ROOT_FILE+"f_111_10_2.service?";
    /**删除相册*/
    public static final String DELETE_USER_ALBUM=ROOT_FILE+"f_111_12_3.service?";
    /**查询用户相册*/
    public static final String SELECT_USER_ALBUM=ROOT_FILE+"f_111_11_1.service?";
    
    /**查询VIP特权*/
    public static final String VIP_PERMISSION=ROOT_BUS_MSC+"f_115_11_1.service";
    /**保存订单*/
    public static final String SUBMIT_ORDERS=ROOT_BUS_MSC+"f_115_10_2.service";
    /**查询好友列表*/
    public static final String FRIEND_QUERY=ROOT_BUS_MSC+"f_106_11_1.service";
    /**删除（拒绝）好友*/
    public static final String FRIEND_DELETE=ROOT_BUS_MSC+"f_106_12_3.service";
    /**同意好友添加*/
    public static final String FRIEND_SAVE=ROOT_BUS_MSC+"f_106_10_2.service";

    /**查询附近的人*/
    public static final String OBTAIN_NEARBY=ROOT_BUS_MSC+"f_108_16_1.service";

    /** 获取漂流瓶 */
    public static final String NEW_PALPEBRAL_RIM = ROOT_BUS_MSC + "f_111_15_1.service";

    /** 上传漂流瓶 */
    public static final String SETTING_RIM = ROOT_FILE + "f_111_14_4.service";

    /** 查询会话未读消息数 */
    public static final String UNREAD_PSON_INFOS = ROOT_BUS_MSC + "f_108_14_1.service";
    /** 获取漂流瓶 */
    public static final String PALPEBRAL_RIM = ROOT_BUS_MSC + "f_111_13_1.service?";
    /** 获取推送机器人消息 */
    public static final String ROBOT_MSGS = ROOT_BUS_MSC + "f_117_10_1.service";
    /** 关于我们 */
    public static final String ABOUT_US = ROOT_H5_WEBURL + "lp-h5-msc/about.html?version=%s";
    
    /** 用户广场点赞 */
    public static final String PRAISE_USER_ALBUM = ROOT_BUS_MSC + "f_113_10_5.service";
    /** 用户广场取消点赞 */
    public static final String PRAISE_USER_ALBUM_CANCEL = ROOT_BUS_MSC + "f_113_11_5.service?";
    
    /** VIP特权web页面**/
    public static final String VIP_CLAUSE_WEBURL = ROOT_H5_WEBURL + "lp-h5-msc/p0.html";
    /** 开通VIP页面 **/
    public static final String VIP_PAY_WEBURL = ROOT_H5_WEBURL + "lp-h5-msc/p1.html";
    /** 开通VIP-支付成功后跳转页面 **/
    public static final String OPENVIP_PAY_WEBURL = ROOT_H5_WEBURL + "lp-h5-msc/p2.html";
    /** 置顶标签 **/
    public static final String STICK_STAMP = ROOT_H5_WEBURL + "lp-h5-msc/p4.html?type=0";
    
    /**
     * Holds the chat socket host and port. ChatHttp is an inner class, but its fields are
     * constants, so HttpURLs.ChatHttp.chat_ip can be read without any HttpURLs instance.
     */
    public class ChatHttp {
        /** 聊天服务器地址 */
        public static final String chat_ip = "203.0.113.10";
        /** 聊天服务端口 */
        public static final int chat_port = 9066;
    }
}
