/*
 * Plain data holder for one advert record, used as the element type of GetAdertRsp's body list.
 * Each field is filled through its setter and read through its getter, with no checks or
 * conversions in between, and toString prints every field for logging.
 */
package com.renvefen.advert.entity;

public class AdertEntity {

	/**
	 * Like popTimes, softsize and sortOrder, this int reads as 0 until its setter is called.
	 */
	private int id;
	private String appid;
	private String bannerImg;
	private String discribe;
	private String downurl;
	private String name;
	private String packageName;
	private String popImg;
	private int popTimes;
	private int  softsize;
	private int sortOrder;
	private String icoImg;
	private String neturl;
	private String type;
	/**
	 * The explicit false matches the boolean default, so isNoShow() returns false for any record
	 * where setNoShow(true) was never called.
	 */
	private boolean noShow=false;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getBannerImg() {
		return bannerImg;
	}

	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}

	public String getDiscribe() {
		return discribe;
	}

	public void setDiscribe(String discribe) {
		this.discribe = discribe;
	}

	public String getDownurl() {
		return downurl;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPopImg() {
		return popImg;
	}

	public void setPopImg(String popImg) {
		this.popImg = popImg;
	}

	public int getPopTimes() {
		return popTimes;
	}

	public void setPopTimes(int popTimes) {
		this.popTimes = popTimes;
	}

	public int getSoftsize() {
		return softsize;
	}

	public void setSoftsize(int softsize) {
		this.softsize = softsize;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getIcoImg() {
		return icoImg;
	}

	public void setIcoImg(String icoImg) {
		this.icoImg = icoImg;
	}

	public String getNeturl() {
		return neturl;
	}

	public void setNeturl(String neturl) {
		this.neturl = neturl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isNoShow() {
		return noShow;
	}

	public void setNoShow(boolean noShow) {
		this.noShow = noShow;
	}

	/**
	 * String fields are wrapped in single quotes and an unset one prints as 'null', while int and
	 * boolean fields print bare. For example, a new instance with only id 7 set starts
	 * AdertEntity{id=7, appid='null', … and ends noShow=false}.
	 */
	@Override
	public String toString() {
		return "AdertEntity{" +
				"id=" + id +
				", appid='" + appid + '\'' +
				", bannerImg='" + bannerImg + '\'' +
				", discribe='" + discribe + '\'' +
				", downurl='" + downurl + '\'' +
				", name='" + name + '\'' +
				", packageName='" + packageName + '\'' +
				", popImg='" + popImg + '\'' +
				", popTimes=" + popTimes +
				", softsize=" + softsize +
				", sortOrder=" + sortOrder +
				", icoImg='" + icoImg + '\'' +
				", neturl='" + neturl + '\'' +
				", type='" + type + '\'' +
				", noShow=" + noShow +
				'}';
	}
}
