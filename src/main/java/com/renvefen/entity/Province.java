/*
 * Describes a province by id, code and name; its city list starts empty, not null.
 */
package com.renvefen.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    public Integer provenceId;   //省份识别值
    public Integer provenceCode;   //省份编码
    public String provenceName;   //省份名称
    public List<City> cityList = new ArrayList<>();   //城市列表
}
