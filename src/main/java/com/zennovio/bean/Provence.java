/*
 * A province of the picker: id, name and City list are fixed by the constructor, and isClick is
 * the one field the picker changes to mark its chosen row.
 */
package com.zennovio.bean;

import java.util.List;

/** A province row of the province picker; isClick marks the chosen one. */
public class Provence {

    private final int provinceId;
    private final String provinceName;
    private final List<City> citys;
    private boolean isClick;

    public Provence(int provinceId, String provinceName, List<City> citys) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        // The list is stored as passed, so getCitys hands back the caller's own list.
        this.citys = citys;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public List<City> getCitys() {
        return citys;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }
}
