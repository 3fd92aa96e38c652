/*
 * Re-exports the int values of R.dimen's fields as public constants under the same names, so
 * callers can refer to each one through DimenRes instead of R.
 */
package com.c.a;

public final class DimenRes {
	public static final int activity_horizontal_margin = R.dimen.activity_horizontal_margin;
	public static final int activity_vertical_margin = R.dimen.activity_vertical_margin;
	public static final int horizontalspit_view_height = R.dimen.horizontalspit_view_height;
	public static final int indicator_margin = R.dimen.indicator_margin;
	public static final int verticalspit_view_width = R.dimen.verticalspit_view_width;
	public static final int bar_height = R.dimen.bar_height;
	public static final int bar_tool_btn_width = R.dimen.bar_tool_btn_width;
	public static final int item_emoticon_size_default = R.dimen.item_emoticon_size_default;

}
