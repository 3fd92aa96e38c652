package com.app.config;

/**
 * Build settings of the pay library. useIdnUrl sends the order requests to
 * IDNUrl.CHECKOUT_URL instead of the public pay host; both may be set at run time.
 */
public class AppConfig {

    /**
     * Process-wide and mutable. The default false keeps requests on the public pay host.
     */
    public static boolean useIdnUrl = false;
}
