/*
 * The constructor converts each Province and its cityList into the picker's Provence and City
 * beans, and hands them to a ProvenceAdpter together with this popup. The city column stays empty
 * until setmCity and then initCityAdpter run. setProvenceId records the province that confirm
 * reports. On confirm the current city list is scanned for the flagged city.
 */
package com.zennovio;

import android.content.Context;
import android.widget.ListView;

import com.renvefen.entity.Province;
import com.zennovio.bean.City;
import com.zennovio.bean.Provence;
import com.zennovio.lib.CityAdpter;
import com.zennovio.lib.ProvenceAdpter;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city picker: a province column drives the city column; confirm hands on the flagged
 * city (or the first one when none is flagged) with its province.
 */
public class ProvencePopupWindow extends PickerPopup {

    private final Context context;
    private final ListView cityList;
    private int provenceId;
    private List<City> mCity;
    private OnProvinceSelectListener listener;

    public ProvencePopupWindow(Context context, List<Province> provinces) {
        super(context, R.layout.pickerview_province);
        this.context = context;
        cityList = (ListView) getContentView().findViewById(R.id.picker_city_list);
        List<Provence> provences = new ArrayList<Provence>();
        for (Province province : provinces) {
            List<City> cities = new ArrayList<City>();
            for (com.renvefen.entity.City city : province.cityList) {
                cities.add(new City(city.cityCode, city.cityName));
            }
            provences.add(new Provence(province.provenceId, province.provenceName, cities));
        }
        ListView provinceList = (ListView) getContentView().findViewById(R.id.picker_province_list);
        provinceList.setAdapter(new ProvenceAdpter(provences, context, this));
    }

    public void setProvenceId(int provenceId) {
        this.provenceId = provenceId;
    }

    public void setmCity(List<City> mCity) {
        this.mCity = mCity;
    }

    /**
     * Uses the list last given to setmCity; if setmCity was never called, the adapter gets null.
     */
    public void initCityAdpter() {
        cityList.setAdapter(new CityAdpter(mCity, context));
    }

    public void setOnProvinceSelectListener(OnProvinceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        // With no listener, or no city list, confirm only closes the popup.
        if (listener == null || mCity == null || mCity.isEmpty()) {
            return;
        }
        // Starts from the first city, and the loop keeps the last flagged one, e.g. A, B flagged,
        // C flagged gives C.
        City chosen = mCity.get(0);
        for (City city : mCity) {
            if (city.isClick()) {
                chosen = city;
            }
        }
        listener.onOptionsSelect(chosen.getCityId(), chosen.getCityName(), provenceId);
    }
}
