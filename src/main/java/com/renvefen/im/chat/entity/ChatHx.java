/*
 * Holds one chat message for a user, filled by one of three constructors: text content, a location
 * with address and coordinates, or a file path with a length. Fields a constructor does not set
 * keep their defaults, null for strings and zero for numbers. Getters and setters read and replace
 * each field with no checks.
 */
package com.renvefen.im.chat.entity;

public class ChatHx {

	private String	username;
	private String	content;
	private String	filePath;
	private String	locationAddress;
	/**
	 * Set only by the file constructor, so it stays zero for text and location messages.
	 */
	private int		len;
	private double	latitude;
	private double	longitude;

	public ChatHx() {
		super();
	}

	/**
	 * 文本内容
	 * 
	 * @param username
	 * @param content
	 */
	public ChatHx(String username, String content) {
		super();
		this.username = username;
		this.content = content;
	}

	/**
	 * 位置
	 * 
	 * @param username
	 * @param locationAddress
	 * @param latitude
	 * @param longitude
	 */
	public ChatHx(String username, String locationAddress, double latitude,
			double longitude) {
		super();
		this.username = username;
		this.locationAddress = locationAddress;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * File form: stores a path and a length, while content and location fields stay unset.
	 */
	public ChatHx(String username, String filePath, int len) {
		super();
		this.username = username;
		this.filePath = filePath;
		this.len = len;
	}

	public String getContent() {
		return content;
	}

	public String getFilePath() {
		return filePath;
	}

	public double getLatitude() {
		return latitude;
	}

	public int getLen() {
		return len;
	}

	public String getLocationAddress() {
		return locationAddress;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getUsername() {
		return username;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public void setLocationAddress(String locationAddress) {
		this.locationAddress = locationAddress;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
