package com.renvefen.paylibrary.synthesizepay.sign;

import com.app.config.AppConfig;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.common.http.constant.IDNUrl;

public class PayUrlProvider {

    private static String baseUrl;

    /**
     * Rebuilt on every call, e.g. getServerUrl() + "lp-pay-msc/f_124_10_1.service"; useIdnUrl
     * swaps in the IDNUrl checkout host.
     */
    public static String getUrl() {
        // The pay host stands for the app's server, at the address that UrlConfig.getServerUrl gives.
        baseUrl = UrlConfig.getServerUrl() + "lp-pay-msc/";
        if (AppConfig.useIdnUrl) {
            baseUrl = IDNUrl.CHECKOUT_URL + "/lp-pay-msc/";
        }
        return baseUrl + "f_124_10_1.service";
    }
}
