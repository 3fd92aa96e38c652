package com.zennovio;

/** Gets the chosen city's id and name and its province's id. */
public interface OnProvinceSelectListener {
    /**
     * provinceId is the id last set on the popup, not one looked up from the city.
     */
    void onOptionsSelect(int cityId, String cityName, int provinceId);
}
