/*
 * Holds the app's base urls in one shared instance, each starting as getServerUrl. The uc, log,
 * h5, file and upgrade getters start a UrlSelector resolution and then return the field, holding
 * whatever the callback has written by then; a result arriving later shows only on the next call.
 * When getconfigAllowLog is true, a getter first resets its field: to IDNUrl.CHECKOUT_URL for
 * resolved urls, to getServerUrl for collect. The private suffixes never change from the empty
 * string, so each full url equals its base.
 */
package com.renvefen.braberio.config;

import android.util.Log;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.UrlSelector;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.http.constant.IDNUrl;

public class UrlConfig {
	private static UrlConfig instance;
	// Each host stands for the app's server, which is at the address that getServerUrl gives.
	public String ucUrl = getServerUrl();
	String logUrl = getServerUrl();
	String h5Url = getServerUrl();
	String fileUrl = getServerUrl();
	private String collectUrl = getServerUrl();
	String upgradeUrl = getServerUrl();
	private String appUrl = getServerUrl();
	private String ucSuffix = "";
	private String logSuffix = "";
	private String h5Suffix = "";
	private String fileSuffix = "";
	private String collectSuffix = "";

	/**
	 * The server's address, ending with "/": the system property braberio.server when it is set
	 * (the start command and the tests set it to the replacement server), else port 8104 of this
	 * machine.
	 */
	public static String getServerUrl() {
		return System.getProperty("braberio.server", "http://127.0.0.1:8104/");
	}

	/**
	 * Created on first call and then reused, so every caller shares the fields the callbacks
	 * write.
	 */
	public static UrlConfig getInstance() {
		if (instance == null)
			instance = new UrlConfig();
		return instance;
	}

	/**
	 * Unlike the other urls, collect is never resolved through UrlSelector.
	 */
	private String getCollectBaseUrl() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			collectUrl = getServerUrl();
		}
		return collectUrl;
	}

	public String getUcUrl() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			ucUrl = IDNUrl.CHECKOUT_URL;
		}
		UrlSelector.resolveUrlAsync(ucUrl, new UcUrlCallback(this));
		return ucUrl;
	}

	// Counts resolved uc urls; only the first one is announced.
	public int ucLoadCount = 0;

	public String getLogUrl() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			logUrl = IDNUrl.CHECKOUT_URL;
		}

		UrlSelector.resolveUrlAsync(logUrl, new LogUrlCallback(this));
		// Saves logUrl as it stands right after starting resolution, so a result written later
		// reaches UserPrefs only on the next call.
		UserPrefs.saveImUrl(logUrl + logSuffix);
		return logUrl;
	}

	public String getH5Url() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			h5Url = IDNUrl.CHECKOUT_URL;
		}

		UrlSelector.resolveUrlAsync(h5Url, new H5UrlCallback(this));
		return h5Url;
	}

	public String getFileUrl() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			fileUrl = IDNUrl.CHECKOUT_URL;
		}

		UrlSelector.resolveUrlAsync(fileUrl, new FileUrlCallback(this));
		return fileUrl;
	}

	public String getUpgradeUrl() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			upgradeUrl = IDNUrl.CHECKOUT_URL;
		}

		UrlSelector.resolveUrlAsync(upgradeUrl, new UpgradeUrlCallback(this));
		Log.e("update=====>", upgradeUrl);
		return upgradeUrl;
	}

	public String getUpgradeUrlText() {
		// Appending the empty string yields the same text getUpgradeUrl returned, including its
		// resolution and log line.
		return getUpgradeUrl() + "";
	}

	public String getCollectFullUrl() {
		return getCollectBaseUrl() + collectSuffix;
	}

	public String getAppFullUrl() {
		// appUrl is returned as set at construction, with no reset or resolution.
		return appUrl;
	}

	public String getUcFullUrl() {
		return getUcUrl() + ucSuffix;
	}

	public String getLogFullUrl() {
		return getLogUrl() + logSuffix;
	}

	public String getH5FullUrl() {
		return getH5Url() + h5Suffix;
	}

	public String getFileFullUrl() {
		return getFileUrl() + fileSuffix;
	}

}
