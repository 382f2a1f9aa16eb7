/*
 * Holds 634 named int constants and no methods, so the class works only as a fixed table from a
 * name to a number, read as ViewIds.NAME. The values rise in the same order as the names sort by
 * character code: digits before uppercase, uppercase before underscore, underscore before
 * lowercase. No two constants share a value. The first 578 are written in decimal. The last 56 are
 * written in hex and fill gaps in that same sequence: for example 0x7f0a006c is 2131361900, which
 * lands between anticipate (2131361899) and arc (2131361902). No state changes and no call order
 * applies.
 */
package app.resources3;

/**
 * Declared abstract, so `new ViewIds()` does not compile, while the static members stay reachable
 * without an instance. No constructor is declared, so a subclass would get the implicit one and
 * inherit nothing but these constants.
 */
public abstract class ViewIds {
    /**
     * Each field is static final and set from a constant expression, which makes it a compile-time
     * constant in Java. Its value is copied into the classes that use it, so a changed number
     * reaches them only when they are rebuilt. For the same reason the names can serve as case
     * labels in a switch.
     */
    public static final int BOTTOM_END = 2131361793;

    /**
     * BOTTOM_START, 2131361794, is 0x7f0a0002 in hex. The smallest value here is BOTTOM_END at
     * 0x7f0a0001 and the largest is zoom at 2131363257, which is 0x7f0a05b9. Every constant,
     * decimal or hex, therefore shares the high part 0x7f0a.
     */
    public static final int BOTTOM_START = 2131361794;

    /**
     * No constant here takes 2131361795 to 2131361797, between BOTTOM_START and NO_DEBUG. Nor does
     * any take 2131361799 or 2131361803. Unused values like these recur throughout the table.
     */
    public static final int NO_DEBUG = 2131361798;

    public static final int SHOW_ALL = 2131361800;

    public static final int SHOW_PATH = 2131361801;

    public static final int SHOW_PROGRESS = 2131361802;

    public static final int TOP_END = 2131361804;

    public static final int TOP_START = 2131361805;

    /**
     * The uppercase names come before this one only because uppercase letters (65 to 90) sort
     * below lowercase ones (97 to 122). The lowercase run starts at 2131361806, one past
     * TOP_START.
     */
    public static final int accelerate = 2131361806;

    public static final int accessibility_action_clickable_span = 2131361807;

    /**
     * The numbered accessibility_custom_action names cover 0 to 31, but their values follow string
     * order, not numeric order. Here _0 is 2131361808, _1 is 2131361809, _10 is 2131361810, and _2
     * does not appear until 2131361820.
     */
    public static final int accessibility_custom_action_0 = 2131361808;

    public static final int accessibility_custom_action_1 = 2131361809;

    public static final int accessibility_custom_action_10 = 2131361810;

    public static final int accessibility_custom_action_11 = 2131361811;

    public static final int accessibility_custom_action_12 = 2131361812;

    public static final int accessibility_custom_action_13 = 2131361813;

    public static final int accessibility_custom_action_14 = 2131361814;

    public static final int accessibility_custom_action_15 = 2131361815;

    public static final int accessibility_custom_action_16 = 2131361816;

    public static final int accessibility_custom_action_17 = 2131361817;

    public static final int accessibility_custom_action_18 = 2131361818;

    public static final int accessibility_custom_action_19 = 2131361819;

    /**
     * Because of that string order, taking accessibility_custom_action_0 and adding an index gives
     * the right constant only for index 0 and 1. Index 2 gives 2131361810, which is _10, not _2.
     * The mapping from index to field has to be written out name by name.
     */
    public static final int accessibility_custom_action_2 = 2131361820;

    public static final int accessibility_custom_action_20 = 2131361821;

    public static final int accessibility_custom_action_21 = 2131361822;

    public static final int accessibility_custom_action_22 = 2131361823;

    public static final int accessibility_custom_action_23 = 2131361824;

    public static final int accessibility_custom_action_24 = 2131361825;

    public static final int accessibility_custom_action_25 = 2131361826;

    public static final int accessibility_custom_action_26 = 2131361827;

    public static final int accessibility_custom_action_27 = 2131361828;

    public static final int accessibility_custom_action_28 = 2131361829;

    public static final int accessibility_custom_action_29 = 2131361830;

    public static final int accessibility_custom_action_3 = 2131361831;

    public static final int accessibility_custom_action_30 = 2131361832;

    public static final int accessibility_custom_action_31 = 2131361833;

    public static final int accessibility_custom_action_4 = 2131361834;

    public static final int accessibility_custom_action_5 = 2131361835;

    public static final int accessibility_custom_action_6 = 2131361836;

    public static final int accessibility_custom_action_7 = 2131361837;

    public static final int accessibility_custom_action_8 = 2131361838;

    public static final int accessibility_custom_action_9 = 2131361839;

    /**
     * 2131361840 is skipped between accessibility_custom_action_9 (2131361839) and action0
     * (2131361841).
     */
    public static final int action0 = 2131361841;

    /**
     * The sort puts action0 (digit 48) first, then actionDown and actionDownUp (D is 68), then
     * actionUp (U is 85), then action_bar (underscore is 95). Their values climb from 2131361841
     * to 2131361845 in that order.
     */
    public static final int actionDown = 2131361842;

    public static final int actionDownUp = 2131361843;

    public static final int actionUp = 2131361844;

    public static final int action_bar = 2131361845;

    public static final int action_bar_activity_content = 2131361846;

    public static final int action_bar_container = 2131361847;

    public static final int action_bar_root = 2131361848;

    public static final int action_bar_spinner = 2131361849;

    public static final int action_bar_subtitle = 2131361850;

    public static final int action_bar_title = 2131361851;

    public static final int action_container = 2131361852;

    public static final int action_context_bar = 2131361853;

    public static final int action_divider = 2131361854;

    public static final int action_image = 2131361855;

    public static final int action_menu_divider = 2131361856;

    public static final int action_menu_presenter = 2131361857;

    public static final int action_mode_bar = 2131361858;

    public static final int action_mode_bar_stub = 2131361859;

    public static final int action_mode_close_button = 2131361860;

    public static final int action_text = 2131361861;

    /**
     * actions follows every action_ name, at 2131361862, because underscore (95) sorts before s
     * (115).
     */
    public static final int actions = 2131361862;

    public static final int activity_chooser_view_content = 2131361863;

    /**
     * add jumps from 2131361863 to 2131361880, leaving 16 values unused in between.
     */
    public static final int add = 2131361880;

    public static final int add_photos_button = 2131361881;

    public static final int adjust_height = 2131361885;

    public static final int adjust_width = 2131361886;

    public static final int alertTitle = 2131361887;

    public static final int aligned = 2131361890;

    public static final int all = 2131361891;

    public static final int allStates = 2131361892;

    public static final int always = 2131361893;

    public static final int androidx_compose_ui_view_composition_context = 2131361894;

    public static final int animateToEnd = 2131361896;

    public static final int animateToStart = 2131361897;

    public static final int antiClockwise = 2131361898;

    public static final int anticipate = 2131361899;

    /**
     * The one free value between anticipate and arc, 2131361900, is taken by app_bar in the hex
     * block.
     */
    public static final int arc = 2131361902;

    public static final int asConfigured = 2131361910;

    public static final int async = 2131361912;

    public static final int auto = 2131361916;

    public static final int autoComplete = 2131361917;

    public static final int autoCompleteToEnd = 2131361918;

    public static final int autoCompleteToStart = 2131361919;

    public static final int automatic = 2131361920;

    public static final int barrier = 2131361925;

    public static final int baseline = 2131361926;

    public static final int bestChoice = 2131361937;

    public static final int blocking = 2131361940;

    public static final int bottom = 2131361941;

    /**
     * 2131361943, between bottom (2131361941) and bounce (2131361949), is bottom_guideline in the
     * hex block.
     */
    public static final int bounce = 2131361949;

    public static final int btn = 2131361959;

    public static final int btnLink = 2131361960;

    public static final int btn_add_photo = 2131361962;

    /**
     * btn_close takes 2131361963, between btn_add_photo and btn_filter, even though it is written
     * in hex further down.
     */
    public static final int btn_filter = 2131361967;

    public static final int btn_minus = 2131361972;

    /**
     * btn_next_page, 0x7f0a00b6 or 2131361974, sits between btn_minus (2131361972) and
     * btn_option_title (2131361976).
     */
    public static final int btn_option_title = 2131361976;

    public static final int btn_options = 2131361977;

    public static final int btn_plus = 2131361979;

    /**
     * btn_previous_page, 0x7f0a00bc or 2131361980, sits between btn_plus (2131361979) and
     * btn_remove (2131361982).
     */
    public static final int btn_remove = 2131361982;

    public static final int btn_rotate = 2131361984;

    public static final int btn_second_page_options = 2131361986;

    public static final int btn_text = 2131361991;

    /**
     * btn_validate is 2131361992, one past btn_text, so btn_text and btn_validate are adjacent
     * values.
     */
    public static final int buttonIcon = 2131361997;

    public static final int buttonPanel = 2131361998;

    public static final int buttonText = 2131361999;

    public static final int buttons = 2131362006;

    public static final int callMeasure = 2131362008;

    public static final int cancel_action = 2131362009;

    public static final int cancel_button = 2131362010;

    public static final int carryVelocity = 2131362011;

    public static final int center = 2131362013;

    public static final int centerCrop = 2131362014;

    public static final int centerInside = 2131362015;

    public static final int center_horizontal = 2131362016;

    public static final int center_vertical = 2131362017;

    /**
     * centered_page, at 2131362018, sits between center_vertical (2131362017) and chain
     * (2131362019), with no free value on either side.
     */
    public static final int chain = 2131362019;

    public static final int chain2 = 2131362020;

    public static final int checkbox = 2131362025;

    public static final int checked = 2131362027;

    public static final int chronometer = 2131362030;

    public static final int circle_center = 2131362031;

    public static final int clear_text = 2131362036;

    public static final int clip_horizontal = 2131362037;

    public static final int clip_vertical = 2131362038;

    public static final int clockwise = 2131362039;

    public static final int closest = 2131362040;

    /**
     * After coil_request_manager (2131362043) comes a run of 52 values that no constant here uses,
     * before compose_view_saveable_id_tag at 2131362096.
     */
    public static final int coil_request_manager = 2131362043;

    public static final int compose_view_saveable_id_tag = 2131362096;

    public static final int compress = 2131362097;

    public static final int confirm_button = 2131362099;

    public static final int constraint = 2131362102;

    public static final int consume_window_insets_tag = 2131362104;

    public static final int container = 2131362106;

    public static final int content = 2131362107;

    public static final int contentPanel = 2131362108;

    public static final int content_notification = 2131362109;

    public static final int contiguous = 2131362110;

    public static final int continuousVelocity = 2131362112;

    public static final int coordinator = 2131362113;

    public static final int cos = 2131362115;

    public static final int counterclockwise = 2131362117;

    /**
     * cover_background, 0x7f0a0147 or 2131362119, falls between counterclockwise (2131362117) and
     * cradle (2131362120).
     */
    public static final int cradle = 2131362120;

    public static final int currentState = 2131362125;

    public static final int custom = 2131362126;

    public static final int customPanel = 2131362127;

    public static final int cut = 2131362128;

    public static final int dark = 2131362129;

    public static final int date_picker_actions = 2131362132;

    public static final int decelerate = 2131362134;

    public static final int decelerateAndComplete = 2131362135;

    public static final int decor_content_parent = 2131362136;

    public static final int default_activity_button = 2131362138;

    public static final int deltaRelative = 2131362141;

    public static final int design_bottom_sheet = 2131362143;

    public static final int design_menu_item_action_area = 2131362144;

    public static final int design_menu_item_action_area_stub = 2131362145;

    public static final int design_menu_item_text = 2131362146;

    public static final int design_navigation_view = 2131362147;

    public static final int dialog_button = 2131362150;

    public static final int disabled = 2131362157;

    public static final int disjoint = 2131362158;

    public static final int dragAnticlockwise = 2131362168;

    public static final int dragClockwise = 2131362169;

    public static final int dragDown = 2131362170;

    public static final int dragEnd = 2131362171;

    public static final int dragLeft = 2131362172;

    public static final int dragRight = 2131362173;

    public static final int dragStart = 2131362174;

    public static final int dragUp = 2131362175;

    /**
     * drop_indicator, 2131362176, comes just before dropdown_menu because underscore (95) sorts
     * below d (100).
     */
    public static final int dropdown_menu = 2131362177;

    public static final int easeIn = 2131362178;

    public static final int easeInOut = 2131362179;

    public static final int easeOut = 2131362180;

    public static final int east = 2131362181;

    public static final int edge = 2131362182;

    public static final int edit_query = 2131362184;

    public static final int edit_text_id = 2131362186;

    public static final int elastic = 2131362187;

    public static final int embed = 2131362192;

    public static final int enabled = 2131362196;

    public static final int end = 2131362197;

    public static final int endToStart = 2131362198;

    /**
     * end_anchor takes 2131362199, between endToStart (2131362198) and end_padder (2131362200).
     */
    public static final int end_padder = 2131362200;

    public static final int error = 2131362203;

    /**
     * The exo_ names form one unbroken run of 49 values, 2131362205 through 2131362253, so no
     * number inside that run is free.
     */
    public static final int exo_ad_overlay = 2131362205;

    public static final int exo_artwork = 2131362206;

    public static final int exo_audio_track = 2131362207;

    public static final int exo_basic_controls = 2131362208;

    public static final int exo_bottom_bar = 2131362209;

    public static final int exo_buffering = 2131362210;

    public static final int exo_center_controls = 2131362211;

    public static final int exo_check = 2131362212;

    public static final int exo_content_frame = 2131362213;

    public static final int exo_controller = 2131362214;

    public static final int exo_controller_placeholder = 2131362215;

    public static final int exo_controls_background = 2131362216;

    public static final int exo_duration = 2131362217;

    public static final int exo_error_message = 2131362218;

    public static final int exo_extra_controls = 2131362219;

    public static final int exo_extra_controls_scroll_view = 2131362220;

    public static final int exo_ffwd = 2131362221;

    public static final int exo_ffwd_with_amount = 2131362222;

    public static final int exo_fullscreen = 2131362223;

    public static final int exo_icon = 2131362224;

    public static final int exo_main_text = 2131362225;

    public static final int exo_minimal_controls = 2131362226;

    public static final int exo_minimal_fullscreen = 2131362227;

    public static final int exo_next = 2131362228;

    public static final int exo_overflow_hide = 2131362229;

    public static final int exo_overflow_show = 2131362230;

    public static final int exo_overlay = 2131362231;

    public static final int exo_pause = 2131362232;

    public static final int exo_play = 2131362233;

    public static final int exo_play_pause = 2131362234;

    public static final int exo_playback_speed = 2131362235;

    public static final int exo_position = 2131362236;

    public static final int exo_prev = 2131362237;

    public static final int exo_progress = 2131362238;

    public static final int exo_progress_placeholder = 2131362239;

    public static final int exo_repeat_toggle = 2131362240;

    public static final int exo_rew = 2131362241;

    public static final int exo_rew_with_amount = 2131362242;

    public static final int exo_settings = 2131362243;

    public static final int exo_settings_listview = 2131362244;

    public static final int exo_shuffle = 2131362245;

    public static final int exo_shutter = 2131362246;

    public static final int exo_sub_text = 2131362247;

    public static final int exo_subtitle = 2131362248;

    public static final int exo_subtitles = 2131362249;

    public static final int exo_text = 2131362250;

    public static final int exo_time = 2131362251;

    public static final int exo_track_selection_view = 2131362252;

    public static final int exo_vr = 2131362253;

    public static final int expand_activities_button = 2131362254;

    public static final int expanded_menu = 2131362257;

    public static final int fade = 2131362258;

    public static final int fill = 2131362260;

    public static final int fill_horizontal = 2131362261;

    public static final int fill_vertical = 2131362262;

    public static final int filled = 2131362263;

    public static final int fit = 2131362266;

    public static final int fitCenter = 2131362267;

    public static final int fitEnd = 2131362268;

    public static final int fitStart = 2131362269;

    public static final int fitXY = 2131362271;

    public static final int fixed = 2131362272;

    public static final int fixed_height = 2131362273;

    public static final int fixed_width = 2131362274;

    public static final int flip = 2131362277;

    public static final int floating = 2131362278;

    public static final int forever = 2131362281;

    public static final int fragment_container_view_tag = 2131362283;

    public static final int frost = 2131362289;

    public static final int fullscreen_header = 2131362291;

    public static final int ghost_view = 2131362300;

    public static final int ghost_view_holder = 2131362301;

    public static final int glide_custom_view_target_tag = 2131362302;

    public static final int gone = 2131362303;

    public static final int group_divider = 2131362306;

    /**
     * guideline_bottom, 2131362310, is a different constant from bottom_guideline, 2131361943. The
     * two names cannot stand in for each other.
     */
    public static final int guideline_bottom = 2131362310;

    /**
     * The three values after guideline_bottom, 2131362311 to 2131362313, belong to guideline_end,
     * guideline_start and guideline_top in the hex block.
     */
    public static final int hardware = 2131362314;

    public static final int header_title = 2131362316;

    public static final int hide_ime_id = 2131362320;

    public static final int hide_in_inspector_tag = 2131362321;

    public static final int home = 2131362323;

    public static final int honorRequest = 2131362327;

    public static final int horizontal_only = 2131362329;

    public static final int icon = 2131362331;

    public static final int icon_group = 2131362332;

    public static final int icon_only = 2131362333;

    public static final int ignore = 2131362335;

    public static final int ignoreRequest = 2131362336;

    public static final int image = 2131362340;

    /**
     * image_snap, 0x7f0a022b or 2131362347, lies between image (2131362340) and immediateStop
     * (2131362351).
     */
    public static final int immediateStop = 2131362351;

    public static final int included = 2131362352;

    public static final int indeterminate = 2131362353;

    public static final int indicator_number = 2131362354;

    public static final int info = 2131362355;

    public static final int inspection_slot_table_set = 2131362392;

    public static final int invisible = 2131362393;

    public static final int inward = 2131362395;

    public static final int italic = 2131362397;

    public static final int item_all = 2131362398;

    public static final int item_not_used = 2131362411;

    public static final int item_touch_helper_previous_elevation = 2131362412;

    public static final int item_used = 2131362413;

    /**
     * iv_above_background (2131362414) and iv_below_background (2131362416) come before this name
     * in both sort order and value.
     */
    public static final int iv_empty_state_illustration = 2131362418;

    public static final int iv_icon = 2131362420;

    public static final int iv_image = 2131362421;

    /**
     * iv_oblong and iv_seasons_animation take 2131362424 and 2131362425, between iv_image
     * (2131362421) and jumpToEnd (2131362433).
     */
    public static final int jumpToEnd = 2131362433;

    public static final int jumpToStart = 2131362434;

    public static final int labeled = 2131362435;

    public static final int large = 2131362436;

    public static final int layout = 2131362439;

    public static final int layout_quantity = 2131362444;

    public static final int left = 2131362445;

    public static final int leftToRight = 2131362446;

    /**
     * left_page (2131362447) and left_page_shadow (2131362448) fill the gap between leftToRight
     * and legacy.
     */
    public static final int legacy = 2131362449;

    public static final int light = 2131362451;

    public static final int line1 = 2131362452;

    public static final int line3 = 2131362453;

    public static final int linear = 2131362454;

    public static final int listMode = 2131362456;

    public static final int list_item = 2131362458;

    public static final int lottie_layer_name = 2131362488;

    public static final int m3_side_sheet = 2131362490;

    public static final int margin_bottom = 2131362492;

    public static final int margin_top = 2131362493;

    public static final int marquee = 2131362494;

    public static final int masked = 2131362495;

    public static final int match_constraint = 2131362496;

    public static final int match_parent = 2131362497;

    public static final int material_clock_display = 2131362498;

    public static final int material_clock_display_and_toggle = 2131362499;

    public static final int material_clock_face = 2131362500;

    public static final int material_clock_hand = 2131362501;

    public static final int material_clock_level = 2131362502;

    public static final int material_clock_period_am_button = 2131362503;

    public static final int material_clock_period_pm_button = 2131362504;

    public static final int material_clock_period_toggle = 2131362505;

    public static final int material_hour_text_input = 2131362506;

    public static final int material_hour_tv = 2131362507;

    public static final int material_label = 2131362508;

    public static final int material_minute_text_input = 2131362509;

    public static final int material_minute_tv = 2131362510;

    public static final int material_textinput_timepicker = 2131362511;

    public static final int material_timepicker_cancel_button = 2131362512;

    public static final int material_timepicker_container = 2131362513;

    public static final int material_timepicker_mode_button = 2131362514;

    public static final int material_timepicker_ok_button = 2131362515;

    public static final int material_timepicker_view = 2131362516;

    public static final int material_value_index = 2131362517;

    public static final int matrix = 2131362518;

    public static final int media_actions = 2131362519;

    public static final int media_controller_compat_view_tag = 2131362520;

    public static final int message = 2131362523;

    public static final int middle = 2131362528;

    /**
     * middle_guideline, 2131362529, takes the value between middle (2131362528) and mini
     * (2131362530).
     */
    public static final int mini = 2131362530;

    public static final int month_grid = 2131362531;

    public static final int month_navigation_bar = 2131362532;

    public static final int month_navigation_fragment_toggle = 2131362533;

    public static final int month_navigation_next = 2131362534;

    public static final int month_navigation_previous = 2131362535;

    public static final int month_title = 2131362536;

    public static final int motion_base = 2131362537;

    /**
     * The mtrl_ names hold 23 consecutive values, 2131362538 through 2131362560.
     */
    public static final int mtrl_anchor_parent = 2131362538;

    public static final int mtrl_calendar_day_selector_frame = 2131362539;

    public static final int mtrl_calendar_days_of_week = 2131362540;

    public static final int mtrl_calendar_frame = 2131362541;

    public static final int mtrl_calendar_main_pane = 2131362542;

    public static final int mtrl_calendar_months = 2131362543;

    public static final int mtrl_calendar_selection_frame = 2131362544;

    public static final int mtrl_calendar_text_input_frame = 2131362545;

    public static final int mtrl_calendar_year_selector_frame = 2131362546;

    public static final int mtrl_card_checked_layer_id = 2131362547;

    public static final int mtrl_child_content_container = 2131362548;

    public static final int mtrl_internal_children_alpha_tag = 2131362549;

    public static final int mtrl_motion_snapshot_view = 2131362550;

    public static final int mtrl_picker_fullscreen = 2131362551;

    public static final int mtrl_picker_header = 2131362552;

    public static final int mtrl_picker_header_selection_text = 2131362553;

    public static final int mtrl_picker_header_title_and_selection = 2131362554;

    public static final int mtrl_picker_header_toggle = 2131362555;

    public static final int mtrl_picker_text_input_date = 2131362556;

    public static final int mtrl_picker_text_input_range_end = 2131362557;

    public static final int mtrl_picker_text_input_range_start = 2131362558;

    public static final int mtrl_picker_title_text = 2131362559;

    public static final int mtrl_view_tag_bottom_padding = 2131362560;

    public static final int multiply = 2131362561;

    public static final int nav_controller_view_tag = 2131362582;

    public static final int navigation_bar_item_active_indicator_view = 2131362584;

    public static final int navigation_bar_item_icon_container = 2131362585;

    public static final int navigation_bar_item_icon_view = 2131362586;

    public static final int navigation_bar_item_labels_group = 2131362587;

    public static final int navigation_bar_item_large_label_view = 2131362588;

    public static final int navigation_bar_item_small_label_view = 2131362589;

    public static final int navigation_header_container = 2131362590;

    public static final int never = 2131362591;

    public static final int neverCompleteToEnd = 2131362592;

    public static final int neverCompleteToStart = 2131362593;

    public static final int noState = 2131362596;

    public static final int none = 2131362598;

    public static final int normal = 2131362599;

    public static final int north = 2131362600;

    public static final int notification_background = 2131362601;

    public static final int notification_main_column = 2131362602;

    public static final int notification_main_column_container = 2131362603;

    public static final int off = 2131362605;

    public static final int on = 2131362606;

    public static final int options_grid = 2131362613;

    public static final int outline = 2131362618;

    public static final int outward = 2131362619;

    /**
     * overlay, 0x7f0a033c or 2131362620, sits between outward (2131362619) and overshoot
     * (2131362622).
     */
    public static final int overshoot = 2131362622;

    public static final int packed = 2131362624;

    /**
     * page, page_number and pages take 2131362626, 2131362628 and 2131362629. page_number comes
     * before pages because underscore sorts below s.
     */
    public static final int parallax = 2131362631;

    public static final int parent = 2131362632;

    public static final int parentPanel = 2131362634;

    public static final int parentRelative = 2131362635;

    public static final int parent_matrix = 2131362636;

    public static final int password_toggle = 2131362637;

    public static final int path = 2131362638;

    public static final int pathRelative = 2131362639;

    public static final int percent = 2131362652;

    public static final int photo = 2131362654;

    /**
     * photos_container, 2131362656, lies between photo (2131362654) and pin (2131362657).
     */
    public static final int pin = 2131362657;

    public static final int position = 2131362697;

    public static final int postLayout = 2131362698;

    public static final int pressed = 2131362700;

    public static final int progress_circular = 2131362706;

    public static final int progress_horizontal = 2131362707;

    public static final int radio = 2131362709;

    public static final int rectangles = 2131362715;

    public static final int recycler_photos = 2131362716;

    /**
     * recycler_view, 2131362717, is the value right after recycler_photos (2131362716). They are
     * two separate constants.
     */
    public static final int report_drawn = 2131362723;

    public static final int restart = 2131362795;

    public static final int reverse = 2131362796;

    public static final int reverseSawtooth = 2131362797;

    public static final int right = 2131362798;

    public static final int rightToLeft = 2131362799;

    public static final int right_icon = 2131362800;

    /**
     * right_page takes 2131362801, between right_icon (2131362800) and right_side (2131362802).
     */
    public static final int right_side = 2131362802;

    public static final int rounded = 2131362803;

    public static final int row_index_key = 2131362805;

    public static final int save_non_transition_alpha = 2131362810;

    public static final int save_overlay_view = 2131362811;

    public static final int sawtooth = 2131362812;

    public static final int scale = 2131362813;

    public static final int screen = 2131362814;

    public static final int scrollIndicatorDown = 2131362816;

    public static final int scrollIndicatorUp = 2131362817;

    public static final int scrollView = 2131362818;

    /**
     * The search_ names from search_badge to search_voice_btn fill 25 consecutive values,
     * 2131362822 through 2131362846.
     */
    public static final int scrollable = 2131362822;

    public static final int search_badge = 2131362823;

    public static final int search_bar = 2131362824;

    public static final int search_bar_text_view = 2131362825;

    public static final int search_button = 2131362826;

    public static final int search_close_btn = 2131362827;

    public static final int search_edit_frame = 2131362828;

    public static final int search_go_btn = 2131362829;

    public static final int search_mag_icon = 2131362830;

    public static final int search_plate = 2131362831;

    public static final int search_src_text = 2131362832;

    public static final int search_view_background = 2131362833;

    public static final int search_view_clear_button = 2131362834;

    public static final int search_view_content_container = 2131362835;

    public static final int search_view_divider = 2131362836;

    public static final int search_view_dummy_toolbar = 2131362837;

    public static final int search_view_edit_text = 2131362838;

    public static final int search_view_header_container = 2131362839;

    public static final int search_view_root = 2131362840;

    public static final int search_view_scrim = 2131362841;

    public static final int search_view_search_prefix = 2131362842;

    public static final int search_view_status_bar_spacer = 2131362843;

    public static final int search_view_toolbar = 2131362844;

    public static final int search_view_toolbar_container = 2131362845;

    public static final int search_voice_btn = 2131362846;

    public static final int select_dialog_listview = 2131362850;

    public static final int selected = 2131362851;

    public static final int selected_filter = 2131362852;

    public static final int selection_type = 2131362853;

    /**
     * separator (2131362854) and shadow_page_1 to shadow_page_3 (2131362857 to 2131362859) fall
     * between selection_type and sharedValueSet.
     */
    public static final int sharedValueSet = 2131362862;

    public static final int sharedValueUnset = 2131362863;

    public static final int shortcut = 2131362866;

    public static final int sin = 2131362876;

    public static final int skipped = 2131362878;

    public static final int slide = 2131362879;

    public static final int small = 2131362882;

    public static final int snackbar_action = 2131362883;

    public static final int snackbar_text = 2131362884;

    public static final int software = 2131362887;

    public static final int south = 2131362888;

    /**
     * space_menu_anchor, 2131362899, is 0x7f0a0453 in hex. The hex space_bottom_shadow_ and
     * space_left_shadow_ values come below it, and the space_right_shadow_ and space_top_shadow_
     * values come above it.
     */
    public static final int space_menu_anchor = 2131362899;

    /**
     * spacer is 2131362908. The eight values just below it, 2131362900 to 2131362907, are the
     * space_right_shadow_ and space_top_shadow_ constants.
     */
    public static final int spacer = 2131362908;

    public static final int special_effects_controller_view_tag = 2131362909;

    public static final int spherical_gl_surface_view = 2131362910;

    /**
     * spiral_asset, 2131362912, sits between spherical_gl_surface_view (2131362910) and spline
     * (2131362913).
     */
    public static final int spline = 2131362913;

    public static final int split_action_bar = 2131362914;

    public static final int spread = 2131362915;

    public static final int spread_inside = 2131362916;

    public static final int spring = 2131362917;

    public static final int square = 2131362918;

    public static final int src_atop = 2131362919;

    public static final int src_in = 2131362920;

    public static final int src_over = 2131362921;

    public static final int standard = 2131362972;

    public static final int start = 2131362973;

    public static final int startHorizontal = 2131362974;

    public static final int startToEnd = 2131362975;

    public static final int startVertical = 2131362976;

    /**
     * start_anchor takes 2131362977, between startVertical (2131362976) and staticLayout
     * (2131362980).
     */
    public static final int staticLayout = 2131362980;

    public static final int staticPostLayout = 2131362981;

    public static final int status_bar_latest_event_content = 2131362982;

    public static final int stop = 2131362993;

    public static final int stretch = 2131362995;

    public static final int submenuarrow = 2131362996;

    public static final int submit_area = 2131362997;

    public static final int surface_view = 2131363002;

    public static final int tabMode = 2131363005;

    /**
     * The tag_ names take 13 consecutive values, 2131363009 through 2131363021.
     */
    public static final int tag_accessibility_actions = 2131363009;

    public static final int tag_accessibility_clickable_spans = 2131363010;

    public static final int tag_accessibility_heading = 2131363011;

    public static final int tag_accessibility_pane_title = 2131363012;

    public static final int tag_on_apply_window_listener = 2131363013;

    public static final int tag_on_receive_content_listener = 2131363014;

    public static final int tag_on_receive_content_mime_types = 2131363015;

    public static final int tag_screen_reader_focusable = 2131363016;

    public static final int tag_state_description = 2131363017;

    public static final int tag_transition_group = 2131363018;

    public static final int tag_unhandled_key_event_manager = 2131363019;

    public static final int tag_unhandled_key_listeners = 2131363020;

    public static final int tag_window_insets_animation_callback = 2131363021;

    public static final int text = 2131363025;

    public static final int text2 = 2131363026;

    public static final int textSpacerNoButtons = 2131363028;

    public static final int textSpacerNoTitle = 2131363029;

    public static final int text_input_end_icon = 2131363041;

    public static final int text_input_error_icon = 2131363042;

    public static final int text_input_start_icon = 2131363043;

    public static final int textinput_counter = 2131363044;

    public static final int textinput_error = 2131363045;

    public static final int textinput_helper_text = 2131363046;

    public static final int textinput_placeholder = 2131363047;

    public static final int textinput_prefix_text = 2131363048;

    public static final int textinput_suffix_text = 2131363049;

    public static final int texture_view = 2131363050;

    public static final int time = 2131363051;

    public static final int title = 2131363052;

    public static final int titleDividerNoCustom = 2131363053;

    public static final int title_template = 2131363055;

    public static final int toggle_view_photos = 2131363057;

    /**
     * toolbar, 0x7f0a04f2 or 2131363058, takes the value just below top (2131363060). That
     * placement holds because l (108) sorts below p (112).
     */
    public static final int top = 2131363060;

    public static final int topPanel = 2131363061;

    /**
     * top_anchor (2131363062) and top_guideline (2131363066) lie between topPanel (2131363061) and
     * touch_outside (2131363070).
     */
    public static final int touch_outside = 2131363070;

    public static final int transition_current_scene = 2131363074;

    public static final int transition_layout_save = 2131363075;

    public static final int transition_position = 2131363076;

    public static final int transition_scene_layoutid_cache = 2131363077;

    public static final int transition_transform = 2131363078;

    public static final int triangle = 2131363079;

    /**
     * tv_album_title, 2131363083, comes before tv_body in both name and value.
     */
    public static final int tv_body = 2131363086;

    public static final int tv_count = 2131363091;

    public static final int tv_empty_state_info = 2131363100;

    public static final int tv_message = 2131363106;

    public static final int tv_name = 2131363109;

    public static final int tv_option_value = 2131363111;

    /**
     * tv_page_number, 2131363113, lies between tv_option_value (2131363111) and tv_quantity
     * (2131363118).
     */
    public static final int tv_quantity = 2131363118;

    /**
     * tv_text, 2131363120, sits between tv_quantity and tv_title.
     */
    public static final int tv_title = 2131363122;

    public static final int tv_user_photos_selection = 2131363125;

    public static final int unchecked = 2131363203;

    public static final int uniform = 2131363204;

    public static final int unlabeled = 2131363206;

    public static final int up = 2131363207;

    /**
     * user_customized_image, 2131363213, falls between up (2131363207) and vertical_only
     * (2131363216).
     */
    public static final int vertical_only = 2131363216;

    public static final int video_decoder_gl_surface_view = 2131363217;

    public static final int view_offset_helper = 2131363228;

    public static final int view_transition = 2131363230;

    public static final int view_tree_lifecycle_owner = 2131363231;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363232;

    public static final int view_tree_saved_state_registry_owner = 2131363233;

    public static final int view_tree_view_model_store_owner = 2131363234;

    public static final int visible = 2131363235;

    public static final int visible_removing_fragment_view_tag = 2131363236;

    public static final int warning = 2131363238;

    public static final int west = 2131363244;

    public static final int when_playing = 2131363245;

    public static final int wide = 2131363246;

    public static final int with_icon = 2131363248;

    public static final int withinBounds = 2131363249;

    public static final int wrap = 2131363250;

    public static final int wrap_content = 2131363251;

    public static final int wrap_content_constrained = 2131363252;

    public static final int wrapped_composition_tag = 2131363254;

    public static final int x_left = 2131363255;

    public static final int x_right = 2131363256;

    /**
     * zoom is the largest value in the class. It is 2131363257, or 0x7f0a05b9.
     */
    public static final int zoom = 2131363257;

    /**
     * From here on the values are written in hex. Adding the low part to 2131361792 (0x7f0a0000)
     * gives the decimal form. Here 0x6c is 108, and 2131361792 + 108 = 2131361900. Each of these
     * 56 values fills a gap left by the decimal list.
     */
    public static final int app_bar = 0x7f0a006c;

    /**
     * 0x97 is 151, which gives 2131361943. This is a different value from guideline_bottom.
     */
    public static final int bottom_guideline = 0x7f0a0097;

    public static final int btn_close = 0x7f0a00ab;

    public static final int btn_next_page = 0x7f0a00b6;

    public static final int btn_previous_page = 0x7f0a00bc;

    public static final int btn_validate = 0x7f0a00c8;

    public static final int centered_page = 0x7f0a00e2;

    public static final int cover_background = 0x7f0a0147;

    public static final int drop_indicator = 0x7f0a0180;

    public static final int end_anchor = 0x7f0a0197;

    /**
     * 0x207 is 519, which gives 2131362311, one past guideline_bottom at 0x206. The three
     * guideline_ constants here are consecutive.
     */
    public static final int guideline_end = 0x7f0a0207;

    public static final int guideline_start = 0x7f0a0208;

    public static final int guideline_top = 0x7f0a0209;

    /**
     * 0x22b is 555, which gives 2131362347.
     */
    public static final int image_snap = 0x7f0a022b;

    public static final int iv_above_background = 0x7f0a026e;

    public static final int iv_below_background = 0x7f0a0270;

    public static final int iv_oblong = 0x7f0a0278;

    public static final int iv_seasons_animation = 0x7f0a0279;

    /**
     * 0x28f is 655, which gives 2131362447. left_page_shadow at 0x290 is the next value up.
     */
    public static final int left_page = 0x7f0a028f;

    public static final int left_page_shadow = 0x7f0a0290;

    public static final int middle_guideline = 0x7f0a02e1;

    public static final int overlay = 0x7f0a033c;

    /**
     * 0x342, 0x344 and 0x345 give 2131362626, 2131362628 and 2131362629. 0x343 is 2131362627,
     * which no constant here uses.
     */
    public static final int page = 0x7f0a0342;

    public static final int page_number = 0x7f0a0344;

    public static final int pages = 0x7f0a0345;

    public static final int photos_container = 0x7f0a0360;

    /**
     * 0x39d is 925, which gives 2131362717, one past recycler_photos.
     */
    public static final int recycler_view = 0x7f0a039d;

    public static final int right_page = 0x7f0a03f1;

    public static final int separator = 0x7f0a0426;

    /**
     * The three shadow_page_ constants are consecutive, 0x429 to 0x42b, which is 2131362857 to
     * 2131362859.
     */
    public static final int shadow_page_1 = 0x7f0a0429;

    public static final int shadow_page_2 = 0x7f0a042a;

    public static final int shadow_page_3 = 0x7f0a042b;

    /**
     * 0x44b is 1099, which gives 2131362891. The space_bottom_shadow_ names run from 0x44b to
     * 0x44f.
     */
    public static final int space_bottom_shadow_center_1 = 0x7f0a044b;

    public static final int space_bottom_shadow_center_2 = 0x7f0a044c;

    public static final int space_bottom_shadow_double = 0x7f0a044d;

    public static final int space_bottom_shadow_left = 0x7f0a044e;

    public static final int space_bottom_shadow_right = 0x7f0a044f;

    /**
     * 0x450, which is 2131362896, sits between space_bottom_shadow_right and
     * space_left_shadow_double, and no constant here takes it.
     */
    public static final int space_left_shadow_double = 0x7f0a0451;

    public static final int space_left_shadow_right = 0x7f0a0452;

    /**
     * 0x453, which is 2131362899, is not skipped: it is space_menu_anchor in the decimal list. So
     * space_right_shadow_center_1 starts at 0x454, which is 2131362900.
     */
    public static final int space_right_shadow_center_1 = 0x7f0a0454;

    public static final int space_right_shadow_double = 0x7f0a0455;

    public static final int space_right_shadow_left = 0x7f0a0456;

    public static final int space_right_shadow_right = 0x7f0a0457;

    public static final int space_top_shadow_center_1 = 0x7f0a0458;

    public static final int space_top_shadow_double = 0x7f0a0459;

    public static final int space_top_shadow_left = 0x7f0a045a;

    public static final int space_top_shadow_right = 0x7f0a045b;

    /**
     * 0x460 is 1120, which gives 2131362912.
     */
    public static final int spiral_asset = 0x7f0a0460;

    public static final int start_anchor = 0x7f0a04a1;

    public static final int toolbar = 0x7f0a04f2;

    public static final int top_anchor = 0x7f0a04f6;

    /**
     * 0x4fa is 1274, which gives 2131363066. This is a different value from guideline_top (0x209),
     * despite the similar name.
     */
    public static final int top_guideline = 0x7f0a04fa;

    public static final int tv_album_title = 0x7f0a050b;

    public static final int tv_page_number = 0x7f0a0529;

    public static final int tv_text = 0x7f0a0530;

    /**
     * 0x58d is 1421, which gives 2131363213, the largest of the hex values. It is still below
     * zoom, so the top of the range stays 0x7f0a05b9.
     */
    public static final int user_customized_image = 0x7f0a058d;
}
