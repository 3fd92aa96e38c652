/*
 * Plain holder pairing a long time value with string data and a URL.
 */
package com.renvefen.braberio.model;

public class CacheData {
    public long time;
    public String data;
    public String url;
}
