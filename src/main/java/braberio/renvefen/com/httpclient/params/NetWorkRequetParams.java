/*
 * Holds the settings for one network request: a url, an int request type, extra string parameters,
 * a force-refresh flag and a cache mode. Every constructor sets url and requestType. Any field a
 * constructor does not take keeps its declared default, so the two-argument form gives
 * forceRefresh false, an empty map and INCLUDE.
 */
package braberio.renvefen.com.httpclient.params;

import java.util.HashMap;
import java.util.Map;

public class NetWorkRequetParams {
    public int requestType = 1;
    public boolean forceRefresh = false;//==是否需要强制刷新 false 不刷新，true 刷新==
    public String url = null;//==请求的url＝＝＝
    public Map<String,String> extraParams = new HashMap<>();//==一级的扩展参数＝＝＝
    public CacheN cacheMode = CacheN.INCLUDE;
    //    ===是否使用缓存数据 EXCLUDE 不适用， INCLUDE 使用缓存数据===

    //默认的就是缓存
    public NetWorkRequetParams(String url, int requestType) {
        this.url = url;
        this.requestType = requestType;
    }

    public NetWorkRequetParams(String url, int requestType, HashMap<String,String> extraParams) {
        this.url = url;
        this.requestType = requestType;
        // Stores a reference to the caller's map rather than a copy, and a null argument leaves
        // extraParams null instead of the empty default.
        this.extraParams = extraParams;
    }

    public NetWorkRequetParams(String url, int requestType, HashMap<String,String> extraParams, boolean forceRefresh) {
        this.url = url;
        this.requestType = requestType;
        this.extraParams = extraParams;
        this.forceRefresh = forceRefresh;
    }

    //指定缓存模式
    public NetWorkRequetParams(String url, int requestType, CacheN cacheMode) {
        this(url, requestType);
        // Runs after the delegated constructor, so it replaces the INCLUDE default.
        this.cacheMode = cacheMode;
    }

    //指定缓存模式
    public NetWorkRequetParams(String url, int requestType, HashMap<String,String> extraParams, CacheN cacheMode) {
        this(url, requestType, extraParams);
        this.cacheMode = cacheMode;
    }

    public static enum CacheN {
        EXCLUDE, INCLUDE
    }

}
