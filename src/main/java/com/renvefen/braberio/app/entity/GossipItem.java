package com.renvefen.braberio.app.entity;

import com.renvefen.entity.ConfigItem;

/**
 * One star sign offered in the profile: its name, its dates and its config item.
 */
public class GossipItem {
    private String name;
    private String date;
    private ConfigItem index;

    public GossipItem(String name, String date, ConfigItem index) {
        this.name = name;
        this.date = date;
        this.index = index;
    }

    public ConfigItem getIndex() {
        return index;
    }
}
