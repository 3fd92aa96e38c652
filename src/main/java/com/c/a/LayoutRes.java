/*
 * Re-exports the int values of R.layout's fields as public constants with identical names, so code
 * can refer to each entry through LayoutRes; a constant stops compiling if its R.layout field is
 * removed.
 */
package com.c.a;

public final class LayoutRes {
	public static final int item_emoticonpage = R.layout.item_emoticonpage;
	public static final int ic_spitview_vertical = R.layout.ic_spitview_vertical;
	public static final int ic_spitview_horizontal = R.layout.ic_spitview_horizontal;
	public static final int dialog_manager = R.layout.dialog_manager;
	public static final int view_keyboard_xhs = R.layout.view_keyboard_xhs;
	public static final int view_emoticonstoolbar = R.layout.view_emoticonstoolbar;
	public static final int item_toolbtn = R.layout.item_toolbtn;
	public static final int item_emoticon = R.layout.item_emoticon;
	public static final int view_func_emoticon = R.layout.view_func_emoticon;
}
