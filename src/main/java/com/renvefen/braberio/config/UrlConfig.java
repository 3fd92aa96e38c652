package com.renvefen.braberio.config;

import android.util.Log;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.UrlSelector;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.common.http.constant.IDNUrl;

public class UrlConfig {
	private static UrlConfig instance;
	public String ucUrl = "http://uc.app.example";
	String logUrl = "";
	String h5Url = "http://h5.app.example";
	String fileUrl = "http://filemsc.app.example";
	private String collectUrl = "http://collect.app.example";
	String upgradeUrl = "http://upgrade.app.example";
	private String ucSuffix = "";
	private String logSuffix = "";
	private String h5Suffix = "";
	private String fileSuffix = "";
	private String collectSuffix = "";

	public static UrlConfig getInstance() {
		if (instance == null)
			instance = new UrlConfig();
		return instance;
	}

	private String getCollectBaseUrl() {
		if (InstanceUtilApplication.getconfigAllowLog()) {
			collectUrl = "http://192.168.0.122:8104/";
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
		return getUpgradeUrl() + "";
	}

	public String getCollectFullUrl() {
		return getCollectBaseUrl() + collectSuffix;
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
