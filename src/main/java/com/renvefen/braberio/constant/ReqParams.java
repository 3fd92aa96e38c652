/*
 * Request parameter names kept as instance fields, reached through a lazily created singleton,
 * plus static int codes running from 1001 to 1005.
 */
package com.renvefen.braberio.constant;

public class ReqParams {
    private static ReqParams mReqParams;
    public final String a9 = "a9";
    public final String a67 = "a67";
    public final String a40 = "a40";
    public final String a38 = "a38";
    public final String a117 = "a117";
    public final String p1 = "p1";
    public final String p2 = "p2";
    //START_HEARTS
    public final static int START_HEART = 1001;
    //登录
    public final static int LOGIN = 1002;
    //保存个人信息
    public final static int SAVE_DATA = 1003;
    //获取用户资料
    public final static int GET_USERDATA = 1004;
    //打招呼新闻
    public final static int SEND_WELCOMENEWS = 1005;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static ReqParams getInstance() {
        if (mReqParams == null) {
            mReqParams = new ReqParams();
        }
        return mReqParams;
    }
}
