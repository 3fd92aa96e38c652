/*
 * Holds named integer identifiers as public static final fields for other code to read. Most are
 * set inline and are compile-time constants, which javac copies into every class that reads them.
 * Two, btn_empty_retry and btn_error_retry, are blank finals assigned in the static initializer
 * instead. The class has no methods and holds no other state.
 */
package com.renvefen.widget;

/**
 * Being final, the class cannot be subclassed, yet it keeps the implicit public constructor; every
 * member is static, so no instance is needed.
 */
public final class ResourceIds {

  /**
   * Each inline value is a constant expression and may be used as a switch case label. Callers
   * compiled against an older value keep that copy until they are recompiled. Fields are listed in
   * ASCII name order, for example action0 before action_bar because '0' sorts before '_', so a new
   * field belongs at its sorted place.
   */
  public static final int action0 = 2131559098;
  public static final int action_bar = 2131558505;
  public static final int action_bar_activity_content = 2131558400;
  public static final int action_bar_container = 2131558504;
  public static final int action_bar_root = 2131558500;
  public static final int action_bar_spinner = 2131558401;
  public static final int action_bar_subtitle = 2131558474;
  public static final int action_bar_title = 2131558473;
  public static final int action_context_bar = 2131558506;
  public static final int action_divider = 2131559102;
  public static final int action_menu_divider = 2131558402;
  public static final int action_menu_presenter = 2131558403;
  public static final int action_mode_bar = 2131558502;
  public static final int action_mode_bar_stub = 2131558501;
  public static final int action_mode_close_button = 2131558475;
  public static final int activity_chooser_view_content = 2131558476;
  public static final int alertTitle = 2131558488;
  public static final int always = 2131558462;
  public static final int beginning = 2131558458;
  public static final int big = 2131558461;
  /**
   * Declared without a value, so Java requires exactly one assignment in a static initializer
   * before class initialization ends. Because this is not a constant expression, it cannot be a
   * switch case label, and readers load the current field value at run time.
   */
  public static final int btn_empty_retry;
  public static final int btn_error_retry;
  public static final int buttonPanel = 2131558483;
  public static final int cancel_action = 2131559099;
  public static final int checkbox = 2131558497;
  public static final int chronometer = 2131559104;
  public static final int circle = 2131558417;
  public static final int collapseActionView = 2131558463;
  public static final int contentPanel = 2131558489;
  public static final int custom = 2131558495;
  public static final int customPanel = 2131558494;
  public static final int decor_content_parent = 2131558503;
  public static final int default_activity_button = 2131558479;
  public static final int disableHome = 2131558422;
  public static final int edit_query = 2131558507;
  public static final int end = 2131558442;
  public static final int end_padder = 2131559108;
  public static final int expand_activities_button = 2131558477;
  public static final int expanded_menu = 2131558496;
  public static final int higher = 2131558460;
  public static final int home = 2131558406;
  public static final int homeAsUp = 2131558423;
  public static final int icon = 2131558481;
  public static final int ifRoom = 2131558464;
  public static final int image = 2131558478;
  public static final int info = 2131559107;
  public static final int invisible = 2131558434;
  public static final int line1 = 2131559103;
  public static final int line3 = 2131559105;
  public static final int listMode = 2131558419;
  public static final int list_item = 2131558480;
  public static final int loading_view = 2131558952;
  public static final int media_actions = 2131559101;
  public static final int middle = 2131558459;
  public static final int multiply = 2131558448;
  public static final int never = 2131558465;
  public static final int none = 2131558424;
  public static final int normal = 2131558420;
  public static final int parentPanel = 2131558485;
  public static final int progress_circular = 2131558412;
  public static final int progress_horizontal = 2131558413;
  public static final int radio = 2131558499;
  public static final int round = 2131558418;
  public static final int screen = 2131558449;
  public static final int scrollView = 2131558491;
  public static final int search_badge = 2131558509;
  public static final int search_bar = 2131558508;
  public static final int search_button = 2131558510;
  public static final int search_close_btn = 2131558515;
  public static final int search_edit_frame = 2131558511;
  public static final int search_go_btn = 2131558517;
  public static final int search_mag_icon = 2131558512;
  public static final int search_plate = 2131558513;
  public static final int search_src_text = 2131558514;
  public static final int search_voice_btn = 2131558518;
  public static final int select_dialog_listview = 2131558519;
  public static final int shortcut = 2131558498;
  public static final int showCustom = 2131558425;
  public static final int showHome = 2131558426;
  public static final int showTitle = 2131558427;
  public static final int split_action_bar = 2131558414;
  public static final int src_atop = 2131558450;
  public static final int src_in = 2131558451;
  public static final int src_over = 2131558452;
  public static final int status_bar_latest_event_content = 2131559100;
  public static final int submit_area = 2131558516;
  public static final int tabMode = 2131558421;
  public static final int text = 2131559106;
  public static final int text2 = 2131558981;
  public static final int textSpacerNoButtons = 2131558492;
  public static final int time = 2131558853;
  public static final int title = 2131558482;
  public static final int title_template = 2131558487;
  public static final int topPanel = 2131558486;
  public static final int up = 2131558415;
  public static final int useLogo = 2131558428;
  public static final int visible = 2131558435;
  public static final int withText = 2131558466;
  public static final int wrap_content = 2131558472;

  static {
    // Runs once, when the class is first initialized. Reading either of these two fields from
    // another class triggers that initialization. Reading the inline constants does not, because
    // their values are already copied into the caller.
    btn_empty_retry = 2131558404;
    btn_error_retry = 2131558405;
  }
}
