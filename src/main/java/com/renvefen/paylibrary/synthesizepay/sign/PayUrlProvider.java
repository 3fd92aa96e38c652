package com.renvefen.paylibrary.synthesizepay.sign;

import com.app.config.AppConfig;
import com.renvefen.common.http.constant.IDNUrl;

public class PayUrlProvider {

    private static String baseUrl = "http://pay.paysvc.example/lp-pay-msc/";

    public static String getUrl() {
        if (AppConfig.useIdnUrl) {
            baseUrl = IDNUrl.CHECKOUT_URL + "/lp-pay-msc/";
        }
        return baseUrl + "f_124_10_1.service";
    }
}
