/*
 * Chooses a working base URL for a service code. resolveUrl looks the code up in the server config
 * JSON stored in UserPrefs, falls back to built-in host pairs, then pings each candidate in order
 * through pickReachableUrl, all as blocking calls. The async variants hand the same ping work to
 * UrlPingThread or UrlPingTask, whose callbacks run on that new thread.
 */
package com.renvefen.common;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.ConfigItem;
import com.renvefen.entity.ConfigItemsList;
import com.renvefen.entity.http.Result;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * url地址选择帮助类
 *
 */
public class UrlSelector {

    /**
     * Blocking; returns the first reachable candidate for enumCode, or null. Example: if the
     * config entry for the code lists two items, their enumValues become the candidates in that
     * order; if the stored JSON is blank, the entry is missing or its list is empty,
     * getDefaultUrls supplies them.
     */
    public static String resolveUrl(String enumCode) {
        String reachableUrl = null;
        String jSONConfigItems = UserPrefs.getConfigItems();
        List<String> ips = new ArrayList<String>();
        List<ConfigItem> configItems = null;
        if (!StringUtil.isBlank(jSONConfigItems)) {
            Type type = new ConfigListType().getType();
            Result<List<ConfigItemsList>> result = GsonHolder.getGson().fromJson(jSONConfigItems, type);
            if (result != null) {
                List<ConfigItemsList> configItemsLists = result.body;
                if (configItemsLists != null && configItemsLists.size() > 0) {
                    //查找url域名
                    for (int i = 0; i < configItemsLists.size(); i++) {
                        // Matching is exact and case-sensitive, and the first entry with that code
                        // wins.
                        if (!StringUtil.isBlank(configItemsLists.get(i).enumCode) && configItemsLists.get(i).enumCode.equals(enumCode)) {
                            configItems = configItemsLists.get(i).dataList;
                            break;
                        }
                    }
                    //判断域名服务器的范围是否有效
                    if (configItems != null && configItems.size() > 0) {
                        for (int j = 0; j < configItems.size(); j++) {
                            ips.add(configItems.get(j).enumValue);
                        }
                    } else {
                        ips = getDefaultUrls(enumCode);
                    }
                } else {
                    ips = getDefaultUrls(enumCode);
                }
            } else {
                ips = getDefaultUrls(enumCode);
            }
        } else {
            ips = getDefaultUrls(enumCode);
        }
        // An unknown code yields an empty list here, so null is returned without any network call.
        if (ips != null && ips.size() > 0) {
            reachableUrl = pickReachableUrl(ips);
            if (!StringUtil.isBlank(reachableUrl)) {
                return reachableUrl;
            }
        }

        return null;
    }

    /**
     * 校验这些地址, 并且返回第一个通信正常的地址; endpoints至少包含一个地址值.
     *
     * @param endpoints URL地址列表
     * @return
     */
    public static String pickReachableUrl(List<String> endpoints) {
        // Starts as the first entry, so with no network the first URL comes back unchecked; an
        // empty list throws here.
        String reachableUrl = endpoints.get(0);
        if (NetWorkUtils.isConnectNet(InstanceUtilApplication.mContext)) {
            HttpResponse response;
            for (int i = 0; i < endpoints.size(); i++) {
                try {
                    response = pingUrl(endpoints.get(i));
                    if (null != response) {
                        reachableUrl = endpoints.get(i);
                        break;
                    }
                } catch (Exception e) {
                    // A throwing URL clears the result but the loop goes on: with A throwing and B
                    // answering the result is B, with both throwing it is null.
                    reachableUrl = null;
                    e.printStackTrace();
                }
            }
        }

        return reachableUrl;
    }

    /**
     * 对URL进行异步校验; 校验通过后,就会回调UrlCallback.
     *
     * @param url
     * @param uc
     */
    public static void resolveUrlAsync(final String url, UrlCallback uc) {
        UrlPingThread t = new UrlPingThread(url, uc);
        t.start();
    }

    /**
     * 对URL进行异步校验, 校验通过后,就会回调UrlCallback.
     *
     * @param urls
     * @param uc
     */
    public static void pickReachableUrlAsync(final List<String> urls, UrlCallback uc) {
        UrlPingTask task = new UrlPingTask(urls, uc);
        new Thread(task).start();
    }

    /**
     * enumCode must not be null; each known code adds two hosts, and any other code returns an
     * empty list.
     */
    public static List<String> getDefaultUrls(String enumCode) {
        List<String> ips = new ArrayList<String>();
        if (enumCode.equals("url_lp_author_msc")) {
            ips.add("http://author.api-main.example");
            ips.add("http://author.api-backup.example");
        }
        if (enumCode.equals("url_lp_bus_msc")) {
            ips.add("http://bus.api-main.example");
            ips.add("http://bus.api-backup.example");
        }
        if (enumCode.equals("url_lp_file_msc")) {
            ips.add("http://file.api-main.example");
            ips.add("http://file.api-backup.example");
        }
        if (enumCode.equals("url_lp_upgrade_msc")) {
            ips.add("http://upgrade.update-host.example");
            ips.add("http://upgrade.update-host.example");
        }
        if (enumCode.equals("url_lp_pay_msc")) {
            ips.add("http://pay.api-main.example");
            ips.add("http://pay.api-backup.example");
        }
        if (enumCode.equals("url_lp_h5_msc")) {
            ips.add("http://h5.api-main.example");
            ips.add("http://h5.api-backup.example");
        }
        return ips;
    }

    /**
     * Any HTTP response, whatever its status, counts as reachable; only connection or protocol
     * failures raise IOException. A new client is built on each call.
     */
    public static HttpResponse pingUrl(String url) throws IOException {
        HttpGet httpGet = new HttpGet(url);
        HttpClient httpClient = new DefaultHttpClient();
        HttpResponse response = null;
        response = httpClient.execute(httpGet);
        return response;
    }
}
