package com.renvefen.entity;

/**
 * City record; provenceId and provenceName link it back to its Province.
 */
public class City {
    public Integer cityCode;   //非空城识别值
    public String cityName;   //非空城市名称
    public Integer provenceId;   //省份识别值
    public String provenceName;   //省份名称
}
