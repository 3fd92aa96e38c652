/*
 * Eleven string constants used as statistics event identifiers, each holding a value identical to
 * its own name, so callers can pass these instead of typing the literal text.
 */
package com.renvefen.braberio.common;

/**
 * 统计事件标识
 */
public class Statistical {
	public static final String YS_ANN_14_01 = "YS_ANN_14_01";
	public static final String YS_ANY_09_01 = "YS_ANY_09_01";
	public static final String YS_AN_07_01 = "YS_AN_07_01";
	public static final String YS_AN_8_01 = "YS_AN_8_01";
	public static final String YS_AY_06_01 = "YS_AY_06_01";
	public static final String YS_QM_10_01 = "YS_QM_10_01";
	public static final String YS_SMAN_04_01 = "YS_SMAN_04_01";
	public static final String YS_SWOMAN_05_01 = "YS_SWOMAN_05_01";
	public static final String YS_VS_12_01 = "YS_VS_12_01";
	public static final String YS_V_11_01 = "YS_V_11_01";
	public static final String YS_XS_13_01 = "YS_XS_13_01";

}
