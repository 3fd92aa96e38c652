/*
 * Holds the end marker that ImClient.sendMessage appends after each JSON message.
 */
package com.talratia.im.client.common;

public final class BusiDataConstant {
    public final static String WORD_TOCKEN = "$_$";
}
