/*
 * Looks up configuration entries grouped by a parent name, using queries built on ConfigItemDao.
 * Each single-result lookup filters on name, code or value together with parent, and returns the
 * first match or null. The list lookups return every row for a given name or parent.
 * saveConfigItems stamps a parent onto a batch before inserting it, so lookups by that parent find
 * the new rows.
 */
package com.renvefen.braberio.greendao.db;

import com.renvefen.braberio.common.string.StringUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ConfigItenDB {
    private ConfigItemDao mConfigItemDao;

    public void delAll() {
        mConfigItemDao.deleteAll();
    }

    public ConfigItem getCodeByName(String parent, String name) {
        QueryBuilder<ConfigItem> builder = mConfigItemDao.queryBuilder();
        // Both conditions are ANDed, so a name only matches within the given parent. If several
        // rows match, the first row the query returns is used, because no ordering is set.
        builder.where(ConfigItemDao.Properties.EnumName.eq(name), ConfigItemDao.Properties.Parent.eq(parent));
        List<ConfigItem> mList = builder.build().list();
        if (mList != null && mList.size() > 0) {
            return mList.get(0);
        } else {
            return null;
        }
    }

    /**
     * The name argument is compared against ENUM_VALUE, not ENUM_NAME, so this returns the same
     * row as getValueByValue for the same arguments.
     */
    public ConfigItem getCodeByValues(String parent, String name) {
        QueryBuilder<ConfigItem> builder = mConfigItemDao.queryBuilder();
        builder.where(ConfigItemDao.Properties.EnumValue.eq(name), ConfigItemDao.Properties.Parent.eq(parent));
        List<ConfigItem> mList = builder.build().list();
        if (mList != null && mList.size() > 0) {
            return mList.get(0);
        } else {
            return null;
        }
    }

    public ConfigItenDB(ConfigItemDao mConfigItemDao) {
        this.mConfigItemDao = mConfigItemDao;
    }

    public ConfigItem getValueByCode(String parent, String code) {
        QueryBuilder<ConfigItem> builder = mConfigItemDao.queryBuilder();
        builder.where(ConfigItemDao.Properties.EnumCode.eq(code), ConfigItemDao.Properties.Parent.eq(parent));
        List<ConfigItem> mList = builder.build().list();
        if (mList.size() > 0) {
            return builder.build().list().get(0);
        } else {
            return null;
        }
    }

    public List<ConfigItem> getValueByEnumName(String name) {
        QueryBuilder<ConfigItem> builder = mConfigItemDao.queryBuilder();
        // Filters on name alone, across all parents.
        builder.where(ConfigItemDao.Properties.EnumName.eq(name));
        builder.build();
        return builder.list();
    }

    public ConfigItem getValueByValue(String parent, String value) {
        QueryBuilder<ConfigItem> builder = mConfigItemDao.queryBuilder();
        builder.where(ConfigItemDao.Properties.EnumValue.eq(value), ConfigItemDao.Properties.Parent.eq(parent));
        builder.build();
        List<ConfigItem> mList = builder.list();
        if (mList != null && mList.size() > 0) {
            return mList.get(0);
        } else {
            return null;
        }
    }


    public List<ConfigItem> getValueParent(String parent) {
        QueryBuilder<ConfigItem> builder = mConfigItemDao.queryBuilder();
        builder.where(ConfigItemDao.Properties.Parent.eq(parent));
        builder.build();
        List<ConfigItem> mList = builder.list();
        return (List<ConfigItem>) (mList == null ? null : mList);
    }

    public long queryAllCount() {
        // Counts rows with an SQL count instead of loading the entities.
        return mConfigItemDao.queryBuilder().buildCount().count();
    }

    public long saveConfigItem(ConfigItem mConfigItem) {
        // Returns the new row id. Inserting an item whose id already exists in the table fails on
        // the primary key.
        return mConfigItemDao.insert(mConfigItem);
    }

    public void saveConfigItems(final List<ConfigItem> mList, String parent) {
        if (mList != null) {
            for (ConfigItem mConfigItem : mList) {
                // A blank parent leaves each item's own parent unchanged. A non-blank parent
                // overwrites it on every item: for example, parent "A" turns items with parents
                // null and "B" into two "A" rows.
                if (!StringUtils.isBlank(parent)) {
                    mConfigItem.setParent(parent);
                }
                saveConfigItem(mConfigItem);
            }
        }
    }
}
