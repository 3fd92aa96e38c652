package com.renvefen.braberio.app.entity;

import android.location.Location;
import com.renvefen.entity.City;

/**
 * Where the member is: the city and the fix.
 */
public class LocEntity {
    /**
     * Either field may be null; LoginUserInfo checks both before reading them.
     */
    public City mCity;
    public Location location;
}
