/*
 * Three string constants under the WeChat app id, key and secret names.
 */
package com.renvefen.braberio.constant;

public class WXConstants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
}
