package com.renvefen.braberio.greendao.db;

import de.greenrobot.dao.Property;

/**
 * Properties of entity ConfigItem.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ConfigItemDao$Properties {
	/**
	 * Ordinals 0 to 5 must match the CREATE TABLE column order and readEntity's indexes. Column
	 * names are the ones quoted there, and only Id is the primary key.
	 */
	public final static Property Id = new Property(0, Long.class, "id", true,
			"_id");
	public final static Property EnumName = new Property(1, String.class,
			"enumName", false, "ENUM_NAME");
	public final static Property EnumCode = new Property(2, String.class,
			"enumCode", false, "ENUM_CODE");
	public final static Property EnumValue = new Property(3, String.class,
			"enumValue", false, "ENUM_VALUE");
	public final static Property Sort = new Property(4, Integer.class, "sort",
			false, "SORT");
	public final static Property Parent = new Property(5, String.class, "parent",
			false, "PARENT");
}
