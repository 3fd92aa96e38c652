/*
 * Holds the base server address as a public, non-final static string.
 */
package com.renvefen.common.http.constant;

public class IDNUrl {

    //地址
    public static String CHECKOUT_URL = "http://192.168.0.122:8080";

}
