package com.renvefen.braberio.location;

/**
 * The app's location updates. The splash screen stops them before it logs in; nothing in this
 * version of the app starts them, so there are none to end.
 */
public class LocationManager {

    private static LocationManager instance;

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * Does nothing, so calling it any number of times has no effect.
     */
    public void stop() {
    }
}
