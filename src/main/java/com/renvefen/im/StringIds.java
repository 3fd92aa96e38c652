/*
 * Gives fixed int values a name each, one public static final int per field, with no methods or
 * state. Each field is a compile-time constant that javac inlines into the code using it, so a
 * changed value only takes effect in callers that are recompiled. No two fields here share a
 * value. Some names, such as normal and action_settings, also appear in ViewIds with different
 * values.
 */
package com.renvefen.im;

public final class StringIds {

  /**
   * Names starting with a capital come first because the list mostly follows character-code order,
   * where capitals sort before lower-case letters. LOADING and Network_connection_not_available,
   * together with the abc_* fields and status_bar_notification_info_overflow, fill 2131099648
   * through 2131099669 without a hole.
   */
  public static final int LOADING = 2131099668;
  public static final int Network_connection_not_available = 2131099669;
  /**
   * The 19 abc_* fields take consecutive values in listed order, so
   * abc_toolbar_collapse_description, the last, is 2131099648 + 18 = 2131099666.
   */
  public static final int abc_action_bar_home_description = 2131099648;
  public static final int abc_action_bar_home_description_format = 2131099649;
  public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
  public static final int abc_action_bar_up_description = 2131099651;
  public static final int abc_action_menu_overflow_description = 2131099652;
  public static final int abc_action_mode_done = 2131099653;
  public static final int abc_activity_chooser_view_see_all = 2131099654;
  public static final int abc_activitychooserview_choose_application = 2131099655;
  public static final int abc_capital_off = 2131099656;
  public static final int abc_capital_on = 2131099657;
  public static final int abc_search_hint = 2131099658;
  public static final int abc_searchview_description_clear = 2131099659;
  public static final int abc_searchview_description_query = 2131099660;
  public static final int abc_searchview_description_search = 2131099661;
  public static final int abc_searchview_description_submit = 2131099662;
  public static final int abc_searchview_description_voice = 2131099663;
  public static final int abc_shareactionprovider_share_with = 2131099664;
  public static final int abc_shareactionprovider_share_with_application = 2131099665;
  public static final int abc_toolbar_collapse_description = 2131099666;
  public static final int action_settings = 2131099679;
  public static final int app_name = 2131099728;
  public static final int appbar_scrolling_view_behavior = 2131099729;
  /**
   * The eight btn_text_* fields run consecutively from 2131099753 to 2131099760 in name order.
   */
  public static final int btn_text_normal = 2131099753;
  public static final int btn_text_recording = 2131099754;
  public static final int btn_text_send = 2131099755;
  public static final int btn_text_shouzhishanghua = 2131099756;
  public static final int btn_text_speak = 2131099757;
  public static final int btn_text_speak_over = 2131099758;
  public static final int btn_text_tooshort = 2131099759;
  public static final int btn_text_want_to_cancle = 2131099760;
  public static final int character_counter_pattern = 2131099767;
  public static final int chat_send_btn_hint = 2131099768;
  public static final int copy = 2131099774;
  public static final int delete = 2131099782;
  public static final int dialog_cancel = 2131099787;
  public static final int dialog_default_title = 2131099788;
  public static final int dialog_ok = 2131099789;
  public static final int hello_blank_fragment = 2131099836;
  public static final int hello_world = 2131099838;
  public static final int hint_input_txt = 2131099839;
  public static final int input_msg = 2131099849;
  public static final int input_msg_len = 2131099850;
  public static final int mail_box_tip = 2131099867;


  public static final int message_notice = 2131099880;

  /**
   * networke_no is 2131099892, yet it is listed above networke_exception at 2131099891, so the
   * order of lines is not the order of values here.
   */
  public static final int networke_no = 2131099892;
  public static final int networke_exception = 2131099891;

  public static final int normal = 2131099897;
  public static final int notify_number = 2131099900;
  public static final int recording = 2131099955;
  public static final int search_blank_tip_1 = 2131099979;
  public static final int send = 2131099995;
  public static final int shouzhishanghua = 2131099998;
  public static final int status_bar_notification_info_overflow = 2131099667;
  public static final int test_long_string = 2131100009;
  public static final int time_just = 2131100017;
  public static final int tooshort = 2131100022;
  /**
   * The five txt_* fields hold 2131100025 through 2131100029 in listed order.
   */
  public static final int txt_img_mbox = 2131100025;
  public static final int txt_location = 2131100026;
  public static final int txt_loction_mbox = 2131100027;
  public static final int txt_video_mbox = 2131100028;
  public static final int txt_voice_mbox = 2131100029;
  public static final int want_to_cancle = 2131100078;
}
