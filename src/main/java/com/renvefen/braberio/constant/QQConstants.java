/*
 * Holds two string constants under the QQ app id and key names.
 */
package com.renvefen.braberio.constant;

public class QQConstants {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
}
