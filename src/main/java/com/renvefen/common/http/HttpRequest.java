/*
 * Sends an AsyncBean request through HttpUtil and routes the outcome to a BaseLoadedListener,
 * falling back to an alternate host when the connection itself fails. getDate checks connectivity,
 * records an analytics start event, and dispatches with a ResultCallback tagged with the bean's
 * event tag. On failure, a worker thread copies the bean's URL and tag into the shared mUrl and
 * url_tag fields under a lock and calls checkUrl. checkUrl maps the failed host to an alternate
 * base URL and reruns getDate on the current activity's UI thread, or reports onException when no
 * mapping exists.
 */
package com.renvefen.common.http;

import android.os.Handler;
import android.os.Looper;

import com.logging.config.DebugLog;
import com.tool.ui.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.UrlSelector;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.device.DeviceUtils;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.common.text.StringUtil;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.braberio.R;

import org.apache.http.Header;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

	private static HttpRequest mHttpRequest;

	public static HttpRequest getInstance() {
		if (mHttpRequest == null) {
			mHttpRequest = new HttpRequest();
		}
		return mHttpRequest;
	}

	/**
	 * URL of the failed request being retried; checkUrl reads it, so it and url_tag must be set
	 * first, as onFailure does inside the synchronized block.
	 */
	String mUrl;// 请求后续进行出错处理
	String url_tag;

	public void checkUrl(final AsyncBean bean, final BaseLoadedListener listener){

		try {
			URI uri = new URI(mUrl);
			String host = uri.getHost();
			int port = uri.getPort();
				//请求出错
				//然后再尝试
				String baseurl = null;

				if (!StringUtil.isBlank(host)) {
					if (host.equals("uc.service.example")) {
						baseurl = UrlSelector
								.resolveUrl("url_lp_author_msc");
					}
					if (host.equals("busmsc.service.example")) {
						baseurl = UrlSelector
								.resolveUrl("url_lp_bus_msc");
					}
					if (host.equals("filemsc.service.example")) {
						baseurl = UrlSelector
								.resolveUrl("url_lp_file_msc");
					}
					if (host.equals("upgrade.service.example")) {
						baseurl = UrlSelector
								.resolveUrl("url_lp_upgrade_msc");
					}
					if (host.equals("h5.service.example")) {
						baseurl = UrlSelector
								.resolveUrl("url_lp_h5_msc");
					}
				}
				if (!StringUtil.isBlank(baseurl)){
					try {
						URI uri2 = new URI(baseurl);
						String host2 = uri2.getHost();
						int port2 = uri2.getPort();
						if (!StringUtil.isBlank(host2)) {
							// String.replace changes every occurrence of the old host text,
							// including any in the path or query.
							mUrl = mUrl.replace(host, host2);
							bean.setUrl(mUrl);
							bean.setEvent_tag(url_tag);
							// The retry is handed to the foreground activity's UI thread rather
							// than run on the worker thread that called checkUrl.
							AppManager.getAppManager().currentActivity().runOnUiThread(
									new Runnable() {
										@Override
										public void run() {
											getDate(bean,listener);
										}
									});
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}

				}else{
					AppManager.getAppManager().currentActivity().runOnUiThread(
							new Runnable() {
								@Override
								public void run() {
									// Code 0 with an empty message tells the listener no alternate
									// host exists for this URL.
									listener.onException(bean, 0, "");
								}
							});
				}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求网络，公共部分
	 */
	public void getDate(final AsyncBean bean, final BaseLoadedListener<String> listener) {
		// When offline, no request is sent and onError gets -1 with the network-error string
		// resource.
		if (!NetWorkUtils.isConnectNet(InstanceUtilApplication.getmContext())) {
			listener.onError(
					bean,
					-1,
					InstanceUtilApplication
							.getmContext()
							.getString(
									R.string.networke_exception));
			return;
		}

		// The callback decrypts only if the bean asks for it, and carries the bean's event tag so
		// results can be matched to the bean.
		ResultCallback callback = new ResultCallback(bean.ismDecryption(), bean.getEvent_tag()) {

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, final Throwable error) {

				Map map = new HashMap();
				map.put("IMEI", DeviceUtils.getIMEI(InstanceUtilApplication.getmContext()));
				map.put("IMSI", DeviceUtils.getIMSI(InstanceUtilApplication.getmContext()));
				map.put("onFinish", "" + DateUtils.formatDateTime(System.currentTimeMillis()));
				MobclickAgent.onEvent(InstanceUtilApplication.getmContext(), "ResultCallback_onFinish", map);

				if (error != null) {
					String errorString = error.toString();
					// Throwable.toString gives "class: message", so the text before the first
					// colon is the class name. For example, "java.net.ConnectException: timeout"
					// yields "java.net.ConnectException". These names must match exactly; a
					// toString with no colon goes straight to onException.
					int index = errorString.indexOf(":");
					if (index != -1) {
						errorString = error.toString().substring(0, index);

						if (errorString
								.equals("java.io.IOException")
								|| errorString
								.equals("java.net.ConnectException")
								|| errorString
								.equals("org.apache.http.conn.HttpHostConnectException")) {
							// 连接失败时换用备用地址重试
							new Thread() {

								@Override
								public void run() {
									// prepare gives this worker thread a Looper; loop() runs until
									// the posted quit is handled.
									Looper.prepare();
									// checkUrl reads mUrl and restores url_tag onto the bean; the
									// lock keeps another failure's retry from changing them meanwhile.
									synchronized (HttpRequest.this) {
										mUrl = bean.getUrl();
										url_tag = bean.getEvent_tag();
										checkUrl(bean, listener);
									}
									// The quit is queued on this thread's new Looper, so loop()
									// handles it and returns, letting the thread end once checkUrl
									// has returned.
									new Handler().post(new Runnable() {
										@Override
										public void run() {
											Looper.myLooper().quit();
										}
									});
									Looper.loop();
								}

							}.start();
						} else {
							// The listener is told only while the bean's event tag still equals
							// this callback's tag.
							if (bean.getEvent_tag().equals(getTag())) {
								listener.onException(bean,
										statusCode, error.getMessage());
								if (DebugLog.allowLog) {
									DebugLog.log(getRequestURI()
											.getHost());
								}
							}
						}
					} else {
						if (bean.getEvent_tag().equals(getTag())) {
							listener.onException(bean,
									statusCode, error.getMessage());
							if (DebugLog.allowLog) {
								DebugLog.log(getRequestURI()
										.getHost());
							}
						}
					}
				}
				// Reported for every failure, including those that go on to a retry.
				MobclickAgent.reportError(InstanceUtilApplication.getmContext(), "error-->" + error + "asyncBean.getEvent_tag()-->" + bean.getEvent_tag() + "asyncBean.getParams()-->" + String.valueOf(bean.getParams()));
			}


			@Override
			public void onResultSuccess(int stateCode, Header[] headers,
										String date) {
				Map map = new HashMap();
				map.put("IMEI", DeviceUtils.getIMEI(InstanceUtilApplication.getmContext()));
				map.put("IMSI", DeviceUtils.getIMSI(InstanceUtilApplication.getmContext()));
				map.put("onFinish", "" + DateUtils.formatDateTime(System.currentTimeMillis()));
				MobclickAgent.onEvent(InstanceUtilApplication.getmContext(), "ResultCallback_onFinish", map);

				if (bean.getEvent_tag().equals(getTag())) {
					// Only 200 counts as success; any other status passes the body to onError.
					if (stateCode == 200) {
						listener.onSuccess(bean, date);
					} else {
						if (InstanceUtilApplication.getmContext() != null)
							MobclickAgent.reportError(InstanceUtilApplication.getmContext(), "statusCode" + stateCode);
						listener.onError(bean, stateCode, date);
					}
				}
			}
		};
		callback.setTag(bean.getEvent_tag());
		Map map = new HashMap();
		map.put("onStart", "" + DateUtils.formatDateTime(System.currentTimeMillis()));
		MobclickAgent.onEvent(InstanceUtilApplication.getmContext(), "ResultCallback_onStart", map);
		HttpUtil.getInstance().request(bean, callback);
	}
}
