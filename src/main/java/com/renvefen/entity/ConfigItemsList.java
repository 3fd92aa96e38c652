/*
 * Groups a list of config items under one shared enum code.
 */
package com.renvefen.entity;

import java.util.List;

public class ConfigItemsList {
    public String enumCode;
    public List<ConfigItem> dataList;
}
