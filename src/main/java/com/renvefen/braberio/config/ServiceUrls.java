/*
 * Builds the full address of each server call and HTML page once, at class initialisation, by
 * appending a fixed file name to the result of one of six getters on the UrlConfig singleton. The
 * fields are static final but not compile-time constants. UrlConfig must therefore hold its base
 * addresses before any field here is first read, and later changes to UrlConfig are not picked up.
 * One page address, pageUrlAbout, is a pattern: String.format(pageUrlAbout, v) puts v after
 * "version=".
 */
package com.renvefen.braberio.config;

/**
 * 存储与服务器连接需要的url地址
 */
public class ServiceUrls {
    /**
     * Initialisers run top to bottom, so an exception from any getter here fails the whole class,
     * and later accesses then throw NoClassDefFoundError. If a getter returns null, concatenation
     * writes the text null, giving "nullf_101_10_1.service".
     */
    public static final String serviceUrl101_10_1 = UrlConfig.getInstance().getLogFullUrl() + "f_101_10_1.service";
    /**
     * All f_118, f_119, f_120 and f_132 fields use the uc base except serviceUrl119_11_2, which
     * uses the log base, so check the getter when adding a line.
     */
    public static final String serviceUrl118_10_1 = UrlConfig.getInstance().getUcFullUrl() + "f_118_10_1.service";
    public static final String serviceUrl119_11_1 = UrlConfig.getInstance().getUcFullUrl() + "f_119_11_1.service";
    public static final String serviceUrl119_10_1 = UrlConfig.getInstance().getUcFullUrl() + "f_119_10_1.service";

    public static final String serviceUrl120_10_1 = UrlConfig.getInstance().getUcFullUrl() + "f_120_10_1.service";

    public static final String serviceUrl119_12_1 = UrlConfig.getInstance().getUcFullUrl() + "f_119_12_1.service";

    public static final String serviceUrl120_13_1 = UrlConfig.getInstance().getUcFullUrl() + "f_120_13_1.service";

    public static final String serviceUrl120_15_1 = UrlConfig.getInstance().getUcFullUrl() + "f_120_15_1.service";

    public static final String serviceUrl120_14_1 = UrlConfig.getInstance().getUcFullUrl() + "f_120_14_1.service";

    public static final String serviceUrl120_12_1 = UrlConfig.getInstance().getUcFullUrl() + "f_120_12_1.service";

    public static final String serviceUrl119_11_2 = UrlConfig.getInstance().getLogFullUrl() + "f_119_11_2.service";
    public static final String serviceUrl108_13_1 = UrlConfig.getInstance().getLogFullUrl() + "f_108_13_1.service";

    public static final String serviceUrl106_10_2 = UrlConfig.getInstance().getLogFullUrl() + "f_106_10_2.service";

    public static final String serviceUrl106_12_3 = UrlConfig.getInstance().getLogFullUrl() + "f_106_12_3.service";

    public static final String serviceUrl108_14_1 = UrlConfig.getInstance().getLogFullUrl() + "f_108_14_1.service";

    public static final String serviceUrl115_11_1 = UrlConfig.getInstance().getLogFullUrl() + "f_115_11_1.service";

    public static final String serviceUrl115_13_1 = UrlConfig.getInstance().getLogFullUrl() + "f_115_13_1.service";

    /**
     * This field and some others end in "?", so a query can be appended directly ("a=1" gives
     * "…f_107_11_1.service?a=1"). On a field without "?", the query would be glued onto the file
     * name.
     */
    public static final String serviceUrl107_11_1 = UrlConfig.getInstance().getFileFullUrl() + "f_107_11_1.service?";

    public static final String serviceUrl107_10_2 = UrlConfig.getInstance().getFileFullUrl() + "f_107_10_2.service?";

    public static final String serviceUrl111_11_1 = UrlConfig.getInstance().getFileFullUrl() + "f_111_11_1.service?";

    public static final String serviceUrl111_10_2 = UrlConfig.getInstance().getFileFullUrl() + "f_111_10_2.service?";

    public static final String serviceUrl111_12_3 = UrlConfig.getInstance().getFileFullUrl() + "f_111_12_3.service?";

    public static final String serviceUrl113_11_5 = UrlConfig.getInstance().getLogFullUrl() + "f_113_11_5.service?";

    public static final String serviceUrl113_10_5 = UrlConfig.getInstance().getLogFullUrl() + "f_113_10_5.service";

    public static final String serviceUrl108_10_1 = UrlConfig.getInstance().getLogFullUrl() + "f_108_10_1.service";

    public static final String serviceUrl108_11_2 = UrlConfig.getInstance().getLogFullUrl() + "f_108_11_2.service";

    public static final String serviceUrl110_10_1 = UrlConfig.getInstance().getLogFullUrl() + "f_110_10_1.service";

    public static final String serviceUrl110_11_2 = UrlConfig.getInstance().getLogFullUrl() + "f_110_11_2.service?";

    public static final String serviceUrl109_12_1 = UrlConfig.getInstance().getLogFullUrl() + "f_109_12_1.service";

    public static final String serviceUrl105_13_1 = UrlConfig.getInstance().getLogFullUrl() + "f_105_13_1.service";

    public static final String serviceUrl109_10_1 = UrlConfig.getInstance().getLogFullUrl() + "f_109_10_1.service?";

    public static final String serviceUrl109_11_2 = UrlConfig.getInstance().getLogFullUrl() + "f_109_11_2.service?";

    public static final String serviceUrl105_11_1 = UrlConfig.getInstance().getLogFullUrl() + "f_105_11_1.service?";

    public static final String serviceUrl105_10_2 = UrlConfig.getInstance().getLogFullUrl() + "f_105_10_2.service?";

    public static final String serviceUrl105_12_3 = UrlConfig.getInstance().getLogFullUrl() + "f_105_12_3.service?";

    /**
     * serviceUrl111_15_1Alt names the same file on the same base without the trailing "?", so the
     * two strings differ in that character and are not equal.
     */
    public static final String serviceUrl111_15_1 = UrlConfig.getInstance().getLogFullUrl() + "f_111_15_1.service?";

    public static final String serviceUrl111_17_1 = UrlConfig.getInstance().getLogFullUrl() + "f_111_17_1.service?";

    public static final String serviceUrl108_12_1 = UrlConfig.getInstance().getLogFullUrl() + "f_108_12_1.service?";

    public static final String serviceUrl114_10_2 = UrlConfig.getInstance().getLogFullUrl() + "f_114_10_2.service?";

    public static final String serviceUrl114_11_1 = UrlConfig.getInstance().getLogFullUrl() + "f_114_11_1.service?";

    /**
     * This is the only field built on getUpgradeUrlText instead of a …FullUrl getter.
     */
    public static final String serviceUrl104_10_1 = UrlConfig.getInstance().getUpgradeUrlText() + "f_104_10_1.service";

    public static final String serviceUrl115_10_2 = UrlConfig.getInstance().getLogFullUrl() + "f_115_10_2.service";

    public static final String serviceUrl117_10_1 = UrlConfig.getInstance().getLogFullUrl() + "f_117_10_1.service";

    public static final String serviceUrl103_10_2 = UrlConfig.getInstance().getLogFullUrl() + "f_103_10_2.service";

    /**
     * Unlike serviceUrl111_15_1 and serviceUrl111_17_1, which use the log base, this f_111 call
     * uses the file base and has no trailing "?".
     */
    public static final String serviceUrl111_14_4 = UrlConfig.getInstance().getFileFullUrl() + "f_111_14_4.service";

    public static final String serviceUrl112_11_2 = UrlConfig.getInstance().getLogFullUrl() + "f_112_11_2.service";

    /**
     * This address already carries type=0, so further parameters need "&" rather than "?": adding
     * a=1 gives "p4.html?type=0&a=1".
     */
    public static final String pageUrlP4 = UrlConfig.getInstance().getH5FullUrl() + "p4.html?type=0";

    public static final String serviceUrl108_16_1 = UrlConfig.getInstance().getLogFullUrl() + "f_108_16_1.service";

    public static final String serviceUrl111_15_1Alt = UrlConfig.getInstance().getLogFullUrl() + "f_111_15_1.service";

    public static final String serviceUrl108_17_1 = UrlConfig.getInstance().getLogFullUrl() + "f_108_17_1.service";

    /**
     * This has the same base and file as serviceUrl117_10_1, so the two strings are equal; editing
     * one line leaves the other unchanged.
     */
    public static final String serviceUrl117_10_1Alt = UrlConfig.getInstance().getLogFullUrl() + "f_117_10_1.service";

    public static final String serviceUrl132_11_1 = UrlConfig.getInstance().getUcFullUrl() + "f_132_11_1.service";

    public static final String serviceUrl132_10_1 = UrlConfig.getInstance().getUcFullUrl() + "f_132_10_1.service";

    public static final String serviceUrl132_12_1 = UrlConfig.getInstance().getUcFullUrl() + "f_132_12_1.service";

    public static final String serviceUrl132_13_1 = UrlConfig.getInstance().getUcFullUrl() + "f_132_13_1.service";

    public static final String pageUrlP1 = UrlConfig.getInstance().getH5FullUrl() + "p1.html";

    // %s 为版本号
    public static final String pageUrlAbout = UrlConfig.getInstance().getH5FullUrl() + "about.html?version=%s";

    /**
     * This and the next field are the only ones built on getAppFullUrl.
     */
    public static final String serviceUrl100_10_1 = UrlConfig.getInstance().getAppFullUrl() + "f_100_10_1.service";

    public static final String serviceUrl102_10_1 = UrlConfig.getInstance().getAppFullUrl() + "f_102_10_1.service";

    public static final String serviceUrl125_12_1 = UrlConfig.getInstance().getLogFullUrl() + "f_125_12_1.service";

    public static final String serviceUrl115_12_1 = UrlConfig.getInstance().getLogFullUrl() + "f_115_12_1.service";

    public static final String serviceUrl125_10_1 = UrlConfig.getInstance().getLogFullUrl() + "f_125_10_1.service";

    /**
     * p3-0 through p3-7 are eight separate fields on the H5 base; the names use an underscore for
     * the file's hyphen, since a Java identifier can't contain one.
     */
    public static final String pageUrlP3_0 = UrlConfig.getInstance().getH5FullUrl() + "p3-0.html";

    public static final String pageUrlP3_1 = UrlConfig.getInstance().getH5FullUrl() + "p3-1.html";

    public static final String pageUrlP3_2 = UrlConfig.getInstance().getH5FullUrl() + "p3-2.html";

    public static final String pageUrlP3_3 = UrlConfig.getInstance().getH5FullUrl() + "p3-3.html";

    public static final String pageUrlP3_4 = UrlConfig.getInstance().getH5FullUrl() + "p3-4.html";

    public static final String pageUrlP3_5 = UrlConfig.getInstance().getH5FullUrl() + "p3-5.html";

    public static final String pageUrlP3_6 = UrlConfig.getInstance().getH5FullUrl() + "p3-6.html";

    public static final String pageUrlP3_7 = UrlConfig.getInstance().getH5FullUrl() + "p3-7.html";

    public static final String pageUrlOrder = UrlConfig.getInstance().getH5FullUrl() + "order.html";

    /**
     * The three aliases below copy references to fields declared above; since static initialisers
     * run in textual order, each target is already set when its alias reads it.
     */
    public static final String serviceUrl115_14_1 = UrlConfig.getInstance().getLogFullUrl() + "f_115_14_1.service";

    /** 意见反馈 (f_103_10_2). */
    public static final String serviceUrlSuggest = serviceUrl103_10_2;

    /** The album call that sends a photo's id (a34): f_111_12_3, as UrlKeyMap gives albumSaveAlt. */
    public static final String serviceUrlAlbumRecommend = serviceUrl111_12_3;

    /** 通行证账号注册 (f_119_11_1), as UrlKeyMap gives registrationSystem. */
    public static final String serviceUrlRegistration = serviceUrl119_11_1;
}
