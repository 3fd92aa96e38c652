/*
 * Re-exports three R.style field values as public constants under the same names.
 */
package com.c.a;

public final class StyleRes {
	public static final int PopupAnimation = R.style.PopupAnimation;
	public static final int Theme_audioDialog = R.style.Theme_audioDialog;
	public static final int keyboard_dialog = R.style.keyboard_dialog;
}
