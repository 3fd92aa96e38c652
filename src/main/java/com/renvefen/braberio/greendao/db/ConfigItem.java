/*
 * Plain holder for one configuration entry row, stored and loaded by ConfigItemDao and filtered by
 * ConfigItenDB on its name, code, value and parent fields.
 */
package com.renvefen.braberio.greendao.db;

public class ConfigItem {
	/**
	 * Null until the row is inserted, after which ConfigItemDao writes the SQLite row id here.
	 */
	private Long id;

	private String enumName; //名称

	private String enumCode; //代码

	private String enumValue; //解释

	/**
	 * Boxed so that a NULL SORT column reads back as null instead of 0.
	 */
	private Integer sort; //显示顺序

	private String parent; //parent名称

	public ConfigItem() {
	}

	public ConfigItem(Long id) {
		this.id = id;
	}

	/**
	 * Arguments follow the column order that ConfigItemDao.readEntity reads, from id first to
	 * parent last.
	 */
	public ConfigItem(Long id, String enumName, String enumCode,
			String enumValue, Integer sort, String parent) {
		this.id = id;
		this.enumName = enumName;
		this.enumCode = enumCode;
		this.enumValue = enumValue;
		this.sort = sort;
		this.parent = parent;
	}

	public String getEnumCode() {
		return enumCode;
	}

	public String getEnumName() {
		return enumName;
	}

	public String getEnumValue() {
		return enumValue;
	}

	public Long getId() {
		return id;
	}

	public String getParent() {
		return parent;
	}

	public Integer getSort() {
		return sort;
	}

	public void setEnumCode(String enumCode) {
		this.enumCode = enumCode;
	}

	public void setEnumName(String enumName) {
		this.enumName = enumName;
	}

	public void setEnumValue(String enumValue) {
		this.enumValue = enumValue;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	@Override
	public String toString() {
		return "ConfigItem{" +
				"id=" + id +
				", enumName='" + enumName + '\'' +
				", enumCode='" + enumCode + '\'' +
				", enumValue='" + enumValue + '\'' +
				", sort=" + sort +
				", parent='" + parent + '\'' +
				'}';
	}
}
