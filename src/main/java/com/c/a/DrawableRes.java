/*
 * Re-exports the int values of R.drawable's fields as public constants, one per field and, with a
 * single exception, under the same name, so callers can reach them through DrawableRes. Blank
 * lines only group the constants for reading; they do not affect any value, and the class holds no
 * state beyond these final fields.
 */
package com.c.a;

public final class DrawableRes {
	public static final int bg_emoticon = R.drawable.bg_emoticon;
	public static final int bg_emoticon_pressed = R.drawable.bg_emoticon_pressed;

	/**
	 * Each nomal and press variant is a separate constant read from its own R.drawable field, so
	 * renaming one field there breaks only the constant that names it.
	 */
	public static final int btn_multi_bg = R.drawable.btn_multi_bg;
	public static final int btn_voice = R.drawable.btn_voice;
	public static final int btn_voice_nomal = R.drawable.btn_voice_nomal;
	public static final int btn_voice_press = R.drawable.btn_voice_press;
	public static final int cancel = R.drawable.cancel;
	public static final int button_recording = R.drawable.button_recording;
	public static final int button_recordnormal = R.drawable.button_recordnormal;
	/**
	 * The only constant whose name differs from its source field: recorder copies
	 * R.drawable.recorder_ic_volume_1.
	 */
	public static final int recorder = R.drawable.recorder_ic_volume_1;
	public static final int voice_to_short = R.drawable.voice_to_short;
	public static final int dialog_loading_bg = R.drawable.dialog_loading_bg;
	public static final int icon_add_nomal = R.drawable.icon_add_nomal;
	public static final int icon_add_press = R.drawable.icon_add_press;
	public static final int icon_softkeyboard_nomal = R.drawable.icon_softkeyboard_nomal;
	public static final int icon_softkeyboard_press = R.drawable.icon_softkeyboard_press;
	public static final int icon_voice_nomal = R.drawable.icon_voice_nomal;
	public static final int icon_voice_press = R.drawable.icon_voice_press;

	public static final int btn_send_bg = R.drawable.btn_send_bg;
	public static final int btn_send_bg_disable = R.drawable.btn_send_bg_disable;
	public static final int btn_toolbtn_bg = R.drawable.btn_toolbtn_bg;
	public static final int btn_voice_or_text = R.drawable.btn_voice_or_text;
	public static final int btn_voice_or_text_keyboard = R.drawable.btn_voice_or_text_keyboard;
	public static final int icon_face_nomal = R.drawable.icon_face_nomal;
	public static final int icon_face_pop = R.drawable.icon_face_pop;
	public static final int indicator_point_nomal = R.drawable.indicator_point_nomal;
	public static final int indicator_point_select = R.drawable.indicator_point_select;

	public static final int input_bg_gray = R.drawable.input_bg_gray;
	public static final int input_bg_green = R.drawable.input_bg_green;
	public static final int input_white_bg = R.drawable.input_white_bg;

	/**
	 * v1 through v7 copy R.drawable fields of identical names; an added entry compiles only if
	 * R.drawable has a field with the same name.
	 */
	public static final int v1 = R.drawable.v1;
	public static final int v2 = R.drawable.v2;
	public static final int v3 = R.drawable.v3;
	public static final int v4 = R.drawable.v4;
	public static final int v5 = R.drawable.v5;
	public static final int v6 = R.drawable.v6;
	public static final int v7 = R.drawable.v7;
}
