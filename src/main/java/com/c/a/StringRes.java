/*
 * Re-exports the int values of R.string's fields as public constants with unchanged names,
 * spelling included, so each entry is reachable through StringRes; the blank line only splits the
 * nine constants into two groups visually.
 */
package com.c.a;

public final class StringRes {
	public static final int btn_text_normal = R.string.btn_text_normal;
	public static final int btn_text_speak = R.string.btn_text_speak;
	public static final int btn_text_speak_over = R.string.btn_text_speak_over;
	public static final int hint_input_txt = R.string.hint_input_txt;
	public static final int btn_text_send = R.string.btn_text_send;
	public static final int btn_text_recording = R.string.btn_text_recording;

	public static final int btn_text_want_to_cancle = R.string.btn_text_want_to_cancle;
	public static final int btn_text_shouzhishanghua = R.string.btn_text_shouzhishanghua;
	public static final int btn_text_tooshort = R.string.btn_text_tooshort;
}
