/*
 * Holds a flat table of public static final int constants, one per name, for other code to read as
 * ViewIds.name. Most fields are initialised inline, which makes them compile-time constants that
 * the Java compiler copies into every class that reads them. common_toolbar, loading_layout and
 * root_layout are instead left blank and set in the static initializer, so reads of those three go
 * through the class at run time and trigger its initialisation. The class has no methods and no
 * instance state.
 */
package com.renvefen.resources;

/**
 * Because no constructor is declared, Java supplies a public no-argument one; an instance would
 * carry nothing, as every member is static, and final only prevents subclassing.
 */
public final class ViewIds {
    /**
     * Fields are kept in ASCII order of their names, with digits and capitals sorting before
     * underscore and lower case, so action0 precedes action_bar and contentPanel precedes
     * content_text; the numeric values do not follow that order, so place a new field by its name.
     */
    public static final int action0 = 2131559098;
    public static final int action_bar = 2131558505;
    /**
     * Changing one of these inline values means recompiling every class that reads it, because
     * each reader holds its own copy of the literal and a stale class file keeps the old number.
     */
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
    /**
     * action_settings holds the largest value in the table (2131559314) and
     * action_bar_activity_content the smallest (2131558400); nothing in this class checks values
     * against any range.
     */
    public static final int action_settings = 2131559314;
    public static final int activity_chooser_view_content = 2131558476;
    public static final int alertTitle = 2131558488;
    public static final int always = 2131558462;
    public static final int beginning = 2131558458;
    public static final int big = 2131558461;
    public static final int bottom = 2131558438;
    public static final int btn_empty_retry = 2131558404;
    public static final int btn_error_retry = 2131558405;
    public static final int buttonPanel = 2131558483;
    public static final int cancel_action = 2131559099;
    public static final int cancel_button = 2131558835;
    public static final int center = 2131558439;
    public static final int center_horizontal = 2131558440;
    public static final int center_vertical = 2131558441;
    public static final int checkbox = 2131558497;
    public static final int chronometer = 2131559104;
    public static final int circle = 2131558417;
    public static final int clip_horizontal = 2131558453;
    public static final int clip_vertical = 2131558454;
    public static final int collapseActionView = 2131558463;
    /**
     * Blank final that gets its value only in the static block, so it is not a constant variable
     * and cannot serve as a switch case label or annotation element, unlike inline neighbours such
     * as confirm_button.
     */
    public static final int common_toolbar;
    public static final int confirm_button = 2131558836;
    public static final int contentPanel = 2131558489;
    public static final int content_text = 2131558834;
    public static final int custom = 2131558495;
    public static final int customPanel = 2131558494;
    public static final int custom_image = 2131558823;
    public static final int decor_content_parent = 2131558503;
    public static final int default_activity_button = 2131558479;
    public static final int design_menu_item_action_area = 2131558881;
    public static final int design_menu_item_action_area_stub = 2131558880;
    public static final int design_menu_item_text = 2131558879;
    public static final int design_navigation_view = 2131558878;
    public static final int disableHome = 2131558422;
    public static final int edit_query = 2131558507;
    public static final int end = 2131558442;
    public static final int end_padder = 2131559108;
    public static final int enterAlways = 2131558429;
    public static final int enterAlwaysCollapsed = 2131558430;
    public static final int error_frame = 2131558824;
    public static final int error_x = 2131558825;
    public static final int exitUntilCollapsed = 2131558431;
    public static final int expand_activities_button = 2131558477;
    public static final int expanded_menu = 2131558496;
    public static final int fill = 2131558455;
    public static final int fill_horizontal = 2131558456;
    public static final int fill_vertical = 2131558443;
    public static final int fixed = 2131558470;
    public static final int higher = 2131558460;
    public static final int home = 2131558406;
    public static final int homeAsUp = 2131558423;
    public static final int icon = 2131558481;
    public static final int ifRoom = 2131558464;
    public static final int image = 2131558478;
    public static final int info = 2131559107;
    public static final int invisible = 2131558434;
    public static final int item_touch_helper_previous_elevation = 2131558411;
    public static final int left = 2131558444;
    public static final int line1 = 2131559103;
    public static final int line3 = 2131559105;
    public static final int listMode = 2131558419;
    public static final int list_item = 2131558480;
    public static final int loading = 2131558822;
    /**
     * Blank final like common_toolbar; reading it forces initialisation of ViewIds and yields the
     * value assigned in the static block, 2131558839.
     */
    public static final int loading_layout;
    public static final int loading_view = 2131558952;
    public static final int mask_left = 2131558828;
    public static final int mask_right = 2131558827;
    public static final int media_actions = 2131559101;
    public static final int middle = 2131558459;
    public static final int mini = 2131558457;
    public static final int multiply = 2131558448;
    public static final int navigation_header_container = 2131558877;
    public static final int never = 2131558465;
    public static final int none = 2131558424;
    public static final int normal = 2131558420;
    public static final int parallax = 2131558436;
    public static final int parentPanel = 2131558485;
    public static final int pin = 2131558437;
    public static final int progressWheel = 2131558832;
    public static final int progress_circular = 2131558412;
    public static final int progress_dialog = 2131558831;
    public static final int progress_horizontal = 2131558413;
    public static final int radio = 2131558499;
    public static final int right = 2131558445;
    /**
     * Third blank final; Java requires it to be assigned exactly once before the static
     * initializer ends, or the class does not compile.
     */
    public static final int root_layout;
    public static final int round = 2131558418;
    public static final int screen = 2131558449;
    public static final int scroll = 2131558432;
    public static final int scrollIndicatorDown = 2131558493;
    public static final int scrollIndicatorUp = 2131558490;
    public static final int scrollView = 2131558491;
    public static final int scrollable = 2131558471;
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
    public static final int snackbar_action = 2131558876;
    public static final int snackbar_text = 2131558875;
    public static final int snap = 2131558433;
    public static final int spacer = 2131558484;
    public static final int split_action_bar = 2131558414;
    public static final int src_atop = 2131558450;
    public static final int src_in = 2131558451;
    public static final int src_over = 2131558452;
    public static final int start = 2131558446;
    public static final int status_bar_latest_event_content = 2131559100;
    public static final int submit_area = 2131558516;
    public static final int success_frame = 2131558826;
    public static final int success_tick = 2131558829;
    public static final int tabMode = 2131558421;
    public static final int text = 2131559106;
    /**
     * text and text2 are separate fields with unrelated values (2131559106 and 2131558981); the
     * trailing digit links them in name only.
     */
    public static final int text2 = 2131558981;
    public static final int textSpacerNoButtons = 2131558492;
    public static final int time = 2131558853;
    public static final int title = 2131558482;
    public static final int title_template = 2131558487;
    public static final int title_text = 2131558833;
    public static final int top = 2131558447;
    public static final int topPanel = 2131558486;
    public static final int up = 2131558415;
    public static final int useLogo = 2131558428;
    public static final int view_offset_helper = 2131558416;
    public static final int visible = 2131558435;
    public static final int warning_frame = 2131558830;
    public static final int withText = 2131558466;
    public static final int wrap_content = 2131558472;
    public static final int x = 2131558467;
    public static final int y = 2131558468;
    public static final int z = 2131558469;

    static {
        // These three assignments run once, when ViewIds is first initialised; the class has no
        // other static state, so their order among themselves does not matter.
        common_toolbar = 2131558838;
        loading_layout = 2131558839;
        root_layout = 2131558840;
    }
}
