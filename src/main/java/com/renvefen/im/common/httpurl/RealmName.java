/*
 * Supplies the base addresses that the endpoint builders append their paths to. Hosts start from
 * fixed defaults. Each host getter checks InstanceUtilApplication.getconfigAllowLog(), and when it
 * is true it overwrites the host field with an override (IDNUrl.CHECKOUT_URL or a fixed local
 * host) before returning it, so the override persists afterwards. The business root instead comes
 * from UserPrefs.getImUrl(), read on every call.
 */
package com.renvefen.im.common.httpurl;

import android.util.Log;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.http.constant.IDNUrl;

public class RealmName {

	private static RealmName mRealmName;
	private String REALM_NAME_AUTHENTICATION_SERVICE = "http://uc.service.example";
	private String REALM_NAME_BUSINESS_SERVICE = "http://busmsc.service.example";
	private String REALM_NAME_H5_SERVICE = "http://h5.service.example";
	private String REALM_NAME_FILE_SERVICE = "http://filemsc.service.example";

	/**
	 * These roots begin and end with a slash, so the host fields they are appended to are expected
	 * to have no trailing slash.
	 */
	private String ROOT_LP = "/lp-author-msc/";
	private String ROOT_BUS_MSC = "/lp-bus-msc/";
	private String ROOT_WEBURL = "/lp-h5-msc/";
	private String ROOT_FILE= "/lp-file-msc/";

	/**
	 * The IM socket's address: settings, from the system properties braberio.im.host and
	 * braberio.im.port when set (the start command and the tests point them at the replacement
	 * server), and assignable at run time like IDNUrl.CHECKOUT_URL.
	 */
	public static String REALM_IM_SERVICE = System.getProperty("braberio.im.host", "im.service.example");
	/**
	 * Integer.getInteger falls back to 9066 when the property is unset or is not a valid integer.
	 */
	public static int REALM_IM_PORT = Integer.getInteger("braberio.im.port", 9066);

	/** The IM file host, from the system property braberio.server when set (see UrlConfig). */
	public static String REALM_IM_FILE_SERVICE = System.getProperty("braberio.server", "http://imfile.service.example/");
	/**
	 * Unlike the other roots this one has no leading slash, so REALM_IM_FILE_SERVICE must end with
	 * one.
	 */
	private String ROOT_IM_FILE = "im-file-msc/";

	/**
	 * Created lazily on the first call and shared afterwards, so the overwritten instance host
	 * fields last as long as this object.
	 */
	public static RealmName getInstance() {
		if (mRealmName == null) {
			mRealmName = new RealmName();
		}
		return mRealmName;
	}

	private String getIMService() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			// The assignment goes to the public static field, so every other reader of
			// REALM_IM_SERVICE sees the replacement too, even after the flag later turns false.
			REALM_IM_SERVICE = "192.168.0.121";
		}
		return REALM_IM_SERVICE;
	}

	private String getRealmNameAuthenticationService() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			REALM_NAME_AUTHENTICATION_SERVICE = IDNUrl.CHECKOUT_URL;
		}
		return REALM_NAME_AUTHENTICATION_SERVICE;
	}

	private String getRealmNameBusinessService() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			REALM_NAME_BUSINESS_SERVICE = IDNUrl.CHECKOUT_URL;
		}
		return REALM_NAME_BUSINESS_SERVICE;
	}

	private String getRealmNameFileService() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			REALM_NAME_FILE_SERVICE = IDNUrl.CHECKOUT_URL;
		}
		return REALM_NAME_FILE_SERVICE;
	}

	private String getRealmNameH5Service() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			REALM_NAME_H5_SERVICE = IDNUrl.CHECKOUT_URL;
		}
		return REALM_NAME_H5_SERVICE;
	}

	public String getIM() { return getIMService(); }

	public String getIMFile() {
		return getIMFileService() + ROOT_IM_FILE;
	}

	public String getIMFileService() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			REALM_IM_FILE_SERVICE = "http://192.168.0.122:8104/";
		}
		return REALM_IM_FILE_SERVICE;
	}

	public String getRootBusMsc() {
		Log.i("get_bus_url ==>", UserPrefs.getImUrl());
		// Read afresh on each call rather than cached, so a value stored by a later login takes
		// effect. It is logged before being returned.
		return UserPrefs.getImUrl();
	}

	public String getRootFile() {
		return getRealmNameFileService() + ROOT_FILE;
	}

	public String getRootLp() {
		return getRealmNameAuthenticationService() + ROOT_LP;
	}

	public String getRootWeburl() {
		return getRealmNameH5Service() + ROOT_WEBURL;
	}

}
