/*
 * Maps request keys from ApiParamNames to ServiceUrls entries, building one HashMap on the first
 * getKeyMap call and returning that same mutable map afterwards, so entries a caller adds or
 * removes stay for later callers. UrlKeyResolver holds one UrlKeyMap and reads single keys from
 * this map.
 */
package com.renvefen.braberio.config;

import java.util.HashMap;
import java.util.Map;

public class UrlKeyMap {

    /**
     * Null until the first getKeyMap call; once set it is never replaced.
     */
    private Map<String, String> keyMap;

    // Built once on first use, then reused.
    public Map<String, String> getKeyMap() {
        // A non-null field means the map is already filled, so the puts below run once per
        // UrlKeyMap instance.
        if (keyMap != null) {
            return keyMap;
        }
        keyMap = new HashMap<String, String>();

        // Put order matters only if two ApiParamNames constants share a value; then the later
        // put's url replaces the earlier one.
        keyMap.put(ApiParamNames.systemConfigParams, ServiceUrls.serviceUrl101_10_1);
        keyMap.put(ApiParamNames.smsVerificationCode, ServiceUrls.serviceUrl118_10_1);

        // Each of these account keys gets its own ServiceUrls constant, and no other key in the
        // map uses these constants.
        keyMap.put(ApiParamNames.registrationSystem, ServiceUrls.serviceUrl119_11_1);
        keyMap.put(ApiParamNames.mobileRegistration, ServiceUrls.serviceUrl119_10_1);
        keyMap.put(ApiParamNames.customerLogin, ServiceUrls.serviceUrl120_10_1);
        keyMap.put(ApiParamNames.resetPassword, ServiceUrls.serviceUrl120_13_1);
        keyMap.put(ApiParamNames.resetSystemPassword, ServiceUrls.serviceUrl120_15_1);
        keyMap.put(ApiParamNames.bindPhoneNumber, ServiceUrls.serviceUrl120_14_1);
        keyMap.put(ApiParamNames.personalDetails, ServiceUrls.serviceUrl108_13_1);
        keyMap.put(ApiParamNames.userInfoQuery, ServiceUrls.serviceUrl108_14_1);

        keyMap.put(ApiParamNames.vipPrivilegeExtraction, ServiceUrls.serviceUrl115_11_1);

        keyMap.put(ApiParamNames.vipQuery, ServiceUrls.serviceUrl115_13_1);
        keyMap.put(ApiParamNames.userImgQuery, ServiceUrls.serviceUrl107_11_1);
        keyMap.put(ApiParamNames.userImgSave, ServiceUrls.serviceUrl107_10_2);

        // Query, save and alternate save each map to a different constant, so the key alone picks
        // the variant.
        keyMap.put(ApiParamNames.albumQuery, ServiceUrls.serviceUrl111_11_1);
        keyMap.put(ApiParamNames.albumSave, ServiceUrls.serviceUrl111_10_2);

        keyMap.put(ApiParamNames.albumSaveAlt, ServiceUrls.serviceUrl111_12_3);

        keyMap.put(ApiParamNames.albumPraiseCancel, ServiceUrls.serviceUrl113_11_5);
        keyMap.put(ApiParamNames.albumPraise, ServiceUrls.serviceUrl113_10_5);

        keyMap.put(ApiParamNames.userPreference, ServiceUrls.serviceUrl108_10_1);
        keyMap.put(ApiParamNames.userPreferenceSave, ServiceUrls.serviceUrl108_11_2);

        keyMap.put(ApiParamNames.partnerConditions, ServiceUrls.serviceUrl110_10_1);
        keyMap.put(ApiParamNames.partnerConditionSave, ServiceUrls.serviceUrl110_11_2);

        keyMap.put(ApiParamNames.visitorTotal, ServiceUrls.serviceUrl109_12_1);
        keyMap.put(ApiParamNames.touchTotal, ServiceUrls.serviceUrl105_13_1);

        // Query, save and delete variants are separate keys, each mapped to its own constant.
        keyMap.put(ApiParamNames.recentVisitorsQuery, ServiceUrls.serviceUrl109_10_1);
        keyMap.put(ApiParamNames.recentVisitorsSave, ServiceUrls.serviceUrl109_11_2);

        keyMap.put(ApiParamNames.attentionQuery, ServiceUrls.serviceUrl105_11_1);
        keyMap.put(ApiParamNames.attentionSave, ServiceUrls.serviceUrl105_10_2);
        keyMap.put(ApiParamNames.attentionDelete, ServiceUrls.serviceUrl105_12_3);

        keyMap.put(ApiParamNames.firstSightAttraction, ServiceUrls.serviceUrl111_15_1Alt);

        // search, searchSave and searchQuery are three keys with three different constants.
        keyMap.put(ApiParamNames.search, ServiceUrls.serviceUrl108_12_1);
        keyMap.put(ApiParamNames.searchSave, ServiceUrls.serviceUrl114_10_2);
        keyMap.put(ApiParamNames.searchQuery, ServiceUrls.serviceUrl114_11_1);

        keyMap.put(ApiParamNames.setAttraction, ServiceUrls.serviceUrl111_14_4);
        keyMap.put(ApiParamNames.uploadLocation, ServiceUrls.serviceUrl112_11_2);

        keyMap.put(ApiParamNames.lookAround, ServiceUrls.serviceUrl108_16_1);
        keyMap.put(ApiParamNames.lookAround, ServiceUrls.serviceUrl108_16_1);
        keyMap.put(ApiParamNames.cityCountrySpeed, ServiceUrls.serviceUrl108_17_1);

        // Page urls share this map with service urls, so resolve returns either kind the same way.
        keyMap.put(ApiParamNames.vipPayWebUrl, ServiceUrls.pageUrlP1);
        keyMap.put(ApiParamNames.aboutMe, ServiceUrls.pageUrlAbout);

        keyMap.put(ApiParamNames.payMethod, ServiceUrls.serviceUrl125_12_1);

        // vipCode and vipNlCode map to the same constant, serviceUrl115_14_1, so resolving either
        // gives one url.
        keyMap.put(ApiParamNames.vipCode, ServiceUrls.serviceUrl115_14_1);
        keyMap.put(ApiParamNames.vipNlCode, ServiceUrls.serviceUrl115_14_1);


        // The eight privilege keys map in order to pageUrlP3_0 through pageUrlP3_7: privilegeOne
        // gets pageUrlP3_0 and privilegeEight gets pageUrlP3_7.
        keyMap.put(ApiParamNames.privilegeOne, ServiceUrls.pageUrlP3_0);
        keyMap.put(ApiParamNames.privilegeTwo, ServiceUrls.pageUrlP3_1);
        keyMap.put(ApiParamNames.privilegeThree, ServiceUrls.pageUrlP3_2);
        keyMap.put(ApiParamNames.privilegeFour, ServiceUrls.pageUrlP3_3);
        keyMap.put(ApiParamNames.privilegeFive, ServiceUrls.pageUrlP3_4);
        keyMap.put(ApiParamNames.privilegeSix, ServiceUrls.pageUrlP3_5);
        keyMap.put(ApiParamNames.privilegeSeven, ServiceUrls.pageUrlP3_6);
        keyMap.put(ApiParamNames.privilegeEight, ServiceUrls.pageUrlP3_7);

        // Returns the field itself rather than a copy, so later calls take the early return above.
        return keyMap;
    }
}
