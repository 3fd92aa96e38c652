package com.renvefen.entity;

/**
 * sort is a primitive int, so a missing value reads as 0.
 */
public class ConfigItem {
    public Long id;   //配置表id
    public String parent;   //父节点
    public String enumName;   //键值名称
    public String enumCode;   //键值编码
    public String enumValue;   //键值值
    public int sort;   //排序
}
