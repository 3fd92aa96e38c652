/*
 * Maps ConfigItem objects to the tb_configItem table through greenDAO's AbstractDao, keyed by the
 * Long id in _id. The Properties ordinals, the column list in createTable, the bind indices in
 * bindValues and the cursor offsets in both readEntity methods all follow one sequence from id to
 * parent, so they must change together. ConfigItenDB builds its queries from these Properties. The
 * key written back by updateKeyAfterInsert is what later updates and identity-scope lookups use.
 */
package com.renvefen.braberio.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ConfigItemDao extends AbstractDao<ConfigItem, Long> {

	/**
	 * createTable and dropTable both build their SQL from this name. Renaming it changes which
	 * table they create and drop, and leaves any existing table under the old name.
	 */
	public static final String TABLENAME = "tb_configItem";

	/**
	 * Properties of entity ConfigItem.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true,
				"_id");
		public final static Property EnumName = new Property(1, String.class,
				"enumName", false, "ENUM_NAME");
		public final static Property EnumCode = new Property(2, String.class,
				"enumCode", false, "ENUM_CODE");
		public final static Property EnumValue = new Property(3, String.class,
				"enumValue", false, "ENUM_VALUE");
		/**
		 * Sort is the only Integer property. It is stored in an INTEGER column, bound with
		 * bindLong and read with getInt.
		 */
		public final static Property Sort = new Property(4, Integer.class, "sort",
				false, "SORT");
		public final static Property Parent = new Property(5, String.class, "parent",
				false, "PARENT");
	}

	public ConfigItemDao(DaoConfig config) {
		super(config);
	}

	public ConfigItemDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// With ifNotExists true, an existing table and its rows are left untouched. With false,
		// execSQL throws if the table already exists.
		db.execSQL("CREATE TABLE " + constraint + "'"
				+ TABLENAME
				+ "' ("
				+ //
				"'_id' INTEGER PRIMARY KEY ,"
				+ // 0: id
				"'ENUM_NAME' TEXT," + // 1: enumName
				"'ENUM_CODE' TEXT," + // 2: enumCode
				"'ENUM_VALUE' TEXT," + // 3: enumValue
				"'SORT' INTEGER," + // 4: sort
				"'PARENT' TEXT);"); // 5: parent
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'"
				+ TABLENAME + "'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ConfigItem entity) {
		// The statement is reused, and null fields below are not bound. Without clearing, a null
		// field would keep the previous entity's value instead of becoming NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String enumName = entity.getEnumName();
		if (enumName != null) {
			stmt.bindString(2, enumName);
		}

		String enumCode = entity.getEnumCode();
		if (enumCode != null) {
			stmt.bindString(3, enumCode);
		}

		String enumValue = entity.getEnumValue();
		if (enumValue != null) {
			stmt.bindString(4, enumValue);
		}

		Integer sort = entity.getSort();
		if (sort != null) {
			// The Integer is widened to long for binding. A null sort leaves the SORT column NULL.
			stmt.bindLong(5, sort);
		}

		String parent = entity.getParent();
		if (parent != null) {
			stmt.bindString(6, parent);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public ConfigItem readEntity(Cursor cursor, int offset) {
		ConfigItem entity = new ConfigItem(//
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // enumName
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // enumCode
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enumValue
				cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sort
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // parent
		);
		return entity;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public void readEntity(Cursor cursor, ConfigItem entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor
				.getLong(offset + 0));
		entity.setEnumName(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setEnumCode(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
		entity.setEnumValue(cursor.isNull(offset + 3) ? null : cursor
				.getString(offset + 3));
		entity.setSort(cursor.isNull(offset + 4) ? null : cursor
				.getInt(offset + 4));
		entity.setParent(cursor.isNull(offset + 5) ? null : cursor
				.getString(offset + 5));
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected Long updateKeyAfterInsert(ConfigItem entity, long rowId) {
		// Writes SQLite's row id back into the entity. If bindValues already bound an id, rowId
		// equals that id.
		entity.setId(rowId);
		return rowId;
	}

	/**
	 * @inheritdoc
	 */
	@Override
	public Long getKey(ConfigItem entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/**
	 * @inheritdoc
	 */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
