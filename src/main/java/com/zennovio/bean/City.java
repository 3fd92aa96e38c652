package com.zennovio.bean;

/** A city row of the province picker; isClick marks the chosen one. */
public class City {

    private final int cityId;
    private final String cityName;
    /**
     * False on creation; the picker sets it on the chosen row.
     */
    private boolean isClick;

    public City(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }
}
