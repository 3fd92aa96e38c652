package com.renvefen.braberio.app.entity;

import com.renvefen.entity.ConfigItem;

/**
 * One star sign offered in the profile: its name, its icon and its config item.
 */
public class GossipItem {
    private String name;
    private int icon;
    /**
     * Holds a ConfigItem, not a number; getIndex hands back the object passed to the constructor.
     */
    private ConfigItem index;

    public GossipItem(String name, int icon, ConfigItem index) {
        this.name = name;
        this.icon = icon;
        this.index = index;
    }

    public int getIcon() {
        return icon;
    }

    public ConfigItem getIndex() {
        return index;
    }
}
