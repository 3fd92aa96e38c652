/*
 * Sends a POST whose parameters are appended to the URL text and returns the whole 200 response
 * body as one string with line breaks dropped. postWithFallback resolves an alternate address
 * through UrlSelector, puts its host in place of the original host and then calls post. Both
 * return null on a malformed URL, a rejected method, a non-200 reply, a blank host or no alternate
 * address. Other IOExceptions reach the caller.
 */
package com.renvefen.paylibrary.synthesizepay.net;

import android.util.Log;

import com.renvefen.common.UrlSelector;
import com.renvefen.common.text.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class HttpUtil {

    public static String post(String url, String param) throws IOException {

        URL serverUrl = null;
        String result = null;
        StringBuffer out = new StringBuffer();
        HttpURLConnection connection = null;

        try {
            // The parameter string is joined directly onto the URL, so it must already be in the
            // form the URL needs. Nothing is written to the request body.
            serverUrl = new URL(url + param);
            connection = (HttpURLConnection) serverUrl.openConnection();

            configureConnection(connection);

            connection.setRequestMethod("POST");

            connection.connect();
            // This sends the request. An IOException here is not caught, so it reaches the caller
            // after the finally block disconnects.
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {

                InputStream inputStream = connection.getInputStream();
                String line;
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                // Lines are joined with no separator, so a body of "{a" and "b}" on two lines
                // comes back as "{ab}".
                while (true) {
                    line = reader.readLine();

                    if (line != null) {
                        out.append(line);
                    } else {
                        break;
                    }
                }
                result = out.toString();
            } else {
                // result stays null, so the caller gets null for any non-200 code.
                Log.i("网络异常", "响应码:" + connection.getResponseCode());
                connection.disconnect();
            }
        } catch (MalformedURLException e) {
            Log.e("net error", "网络地址解析错误");
            return null;
        } catch (ProtocolException e) {
            Log.e("net error", "HTTP方法名设置错误");
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * The read timeout is 15 s and the connect timeout is 30 s.
     */
    private static void configureConnection(HttpURLConnection connect) {
        connect.setReadTimeout(15 * 1000);
        connect.setConnectTimeout(30 * 1000);
        connect.setDoInput(true);
        connect.setDoOutput(true);
        connect.setUseCaches(false);

        connect.setRequestProperty("Connection", "Keep-Alive");
        connect.setRequestProperty("Accept-Charset", "UTF-8");
        connect.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    }

    public static String postWithFallback(String url, String param) throws IOException {

        URI uri = null;
        String redirectUrl;
        String result = null;

        try {

            uri = new URI(url);
            String host = uri.getHost();
            int port = uri.getPort();
            String redirectHost;
            // A URL with no host leaves redirectUrl null, and the blank check below returns null.
            if (!StringUtil.isBlank(host)) {
                redirectUrl = UrlSelector.resolveUrl("url_lp_pay_msc");
            } else {
                redirectUrl = null;
            }

            if (StringUtil.isBlank(redirectUrl)) {
                return null;
            }

            uri = new URI(redirectUrl);
            redirectHost = uri.getHost();
            port = uri.getPort();

            // Swap in the configured backup host; keep the original url if it has none
            String requestUrl = url;
            if (!StringUtil.isBlank(redirectHost)) {

                requestUrl = url.replace(host, redirectHost);
            }
            result = post(requestUrl, param);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }
}
