/*
 * Maps drawable names to fixed int numbers. Each public static final int field holds one number,
 * and code that reads a field by name gets that number. Most fields get their value from an
 * initializer, which makes them compile-time constants that the compiler copies into any class
 * that reads them. The rest are blank finals that the static block at the end assigns when this
 * class is first initialized. Read in declaration order, with the static-block values put in their
 * fields' places, the numbers rise strictly from 2131231363 to 2131232219, so no two names share a
 * number.
 */
package app.resources8;

/**
 * Declared abstract, yet it has no abstract members and no explicit constructor, so it cannot be
 * created with new. Every member is static and is reached as Drawables.name. Changing an
 * initialized value means rebuilding every class that reads it, because the compiler copies such
 * constants into the reader. A value set in the static block is instead read from this class at
 * run time.
 */
public abstract class Drawables {

    /**
     * The lowest number in the class. Values rise by position in the file, not by spelling. A new
     * field given a value out of that order would break the strictly rising sequence that now
     * keeps every name on its own number.
     */
    public static final int a3ds2_ic_arrow_down_24 = 2131231363;

    public static final int a3ds2_ic_error_outline_24 = 2131231364;

    public static final int a3ds2_toolbar_background = 2131231365;

    /**
     * This name and the seventy-eight abc_ names after it take every value from 2131231366 to
     * 2131231444 with no gap, since 2131231366 plus 78 is 2131231444.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231366;

    public static final int abc_action_bar_item_background_material = 2131231367;

    public static final int abc_btn_borderless_material = 2131231368;

    public static final int abc_btn_check_material = 2131231369;

    public static final int abc_btn_check_material_anim = 2131231370;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131231371;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131231372;

    public static final int abc_btn_colored_material = 2131231373;

    public static final int abc_btn_default_mtrl_shape = 2131231374;

    public static final int abc_btn_radio_material = 2131231375;

    public static final int abc_btn_radio_material_anim = 2131231376;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231377;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231378;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231379;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231380;

    public static final int abc_cab_background_internal_bg = 2131231381;

    public static final int abc_cab_background_top_material = 2131231382;

    public static final int abc_cab_background_top_mtrl_alpha = 2131231383;

    public static final int abc_control_background_material = 2131231384;

    public static final int abc_dialog_material_background = 2131231385;

    public static final int abc_edit_text_material = 2131231386;

    public static final int abc_ic_ab_back_material = 2131231387;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231388;

    public static final int abc_ic_clear_material = 2131231389;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231390;

    public static final int abc_ic_go_search_api_material = 2131231391;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231392;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231393;

    public static final int abc_ic_menu_overflow_material = 2131231394;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231395;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231396;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131231397;

    public static final int abc_ic_search_api_material = 2131231398;

    public static final int abc_ic_voice_search_api_material = 2131231399;

    public static final int abc_item_background_holo_dark = 2131231400;

    public static final int abc_item_background_holo_light = 2131231401;

    public static final int abc_list_divider_material = 2131231402;

    public static final int abc_list_divider_mtrl_alpha = 2131231403;

    public static final int abc_list_focused_holo = 2131231404;

    public static final int abc_list_longpressed_holo = 2131231405;

    public static final int abc_list_pressed_holo_dark = 2131231406;

    public static final int abc_list_pressed_holo_light = 2131231407;

    public static final int abc_list_selector_background_transition_holo_dark = 2131231408;

    public static final int abc_list_selector_background_transition_holo_light = 2131231409;

    public static final int abc_list_selector_disabled_holo_dark = 2131231410;

    public static final int abc_list_selector_disabled_holo_light = 2131231411;

    public static final int abc_list_selector_holo_dark = 2131231412;

    public static final int abc_list_selector_holo_light = 2131231413;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231414;

    public static final int abc_popup_background_mtrl_mult = 2131231415;

    public static final int abc_ratingbar_indicator_material = 2131231416;

    public static final int abc_ratingbar_material = 2131231417;

    public static final int abc_ratingbar_small_material = 2131231418;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231419;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231420;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231421;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131231422;

    public static final int abc_scrubber_track_mtrl_alpha = 2131231423;

    public static final int abc_seekbar_thumb_material = 2131231424;

    public static final int abc_seekbar_tick_mark_material = 2131231425;

    public static final int abc_seekbar_track_material = 2131231426;

    public static final int abc_spinner_mtrl_am_alpha = 2131231427;

    public static final int abc_spinner_textfield_background_material = 2131231428;

    public static final int abc_star_black_48dp = 2131231429;

    public static final int abc_star_half_black_48dp = 2131231430;

    public static final int abc_switch_thumb_material = 2131231431;

    public static final int abc_switch_track_mtrl_alpha = 2131231432;

    public static final int abc_tab_indicator_material = 2131231433;

    public static final int abc_tab_indicator_mtrl_alpha = 2131231434;

    public static final int abc_text_cursor_material = 2131231435;

    public static final int abc_text_select_handle_left_mtrl = 2131231436;

    public static final int abc_text_select_handle_middle_mtrl = 2131231437;

    public static final int abc_text_select_handle_right_mtrl = 2131231438;

    public static final int abc_textfield_activated_mtrl_alpha = 2131231439;

    public static final int abc_textfield_default_mtrl_alpha = 2131231440;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231441;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131231442;

    public static final int abc_textfield_search_material = 2131231443;

    public static final int abc_vector_test = 2131231444;

    /** The image of an order's article until its product image loads (app.orders.OrderArticle). */
    public static final int article_placeholder = 2131231449;

    /**
     * Every value from 2131231445 to 2131231448 is unused by any name here.
     */
    public static final int artwork_optin_newsletter_preview = 2131231450;

    public static final int artwork_thank_you_page_referal = 2131231451;

    /**
     * The numbers 2131231452 to 2131231454, between the previous field and this one, belong to no
     * name. Within the avd_ names, 2131231456 and 2131231458 are skipped as well.
     */
    public static final int avd_hide_password = 2131231455;

    public static final int avd_oblong = 2131231457;

    public static final int avd_progress_indeterminate_circular = 2131231459;

    public static final int avd_season_fall = 2131231460;

    public static final int avd_season_spring = 2131231461;

    public static final int avd_season_summer = 2131231462;

    public static final int avd_season_winter = 2131231463;

    public static final int avd_show_password = 2131231464;

    /**
     * The five background_cart_ names hold the consecutive values 2131231465 to 2131231469. The
     * next name jumps to 2131231472, leaving 2131231470 and 2131231471 unnamed.
     */
    public static final int background_cart_checkout_panel = 2131231465;

    public static final int background_cart_more_option = 2131231466;

    public static final int background_cart_out_of_stock_overlay = 2131231467;

    public static final int background_cart_out_of_stock_overlay_red = 2131231468;

    public static final int background_cart_rounded = 2131231469;

    public static final int background_dropdown = 2131231472;

    public static final int background_recap_block = 2131231474;

    public static final int background_recap_block_creation = 2131231475;

    public static final int background_recap_total = 2131231476;

    public static final int background_round_white = 2131231477;

    public static final int background_rounded_corner_secondary_94 = 2131231478;

    public static final int background_rounded_corner_secondary_97 = 2131231479;

    public static final int background_rounded_s_primary96 = 2131231481;

    public static final int background_valid_promo_code = 2131231483;

    /**
     * From 2131231483 just above to 2131231499 here, the fifteen values 2131231484 to 2131231498
     * are unused, the widest gap up to this point.
     */
    public static final int bg_bottom_sheet_toggle = 2131231499;

    public static final int bg_cart_promo_banner = 2131231500;

    public static final int bg_cart_swipeable_banner = 2131231501;

    public static final int bg_rect_3_totally_rounded_top_left = 2131231515;

    public static final int bg_rect_rounded_xs = 2131231516;

    public static final int bg_rect_totally_rounded = 2131231517;

    public static final int bg_tab_layout_16 = 2131231526;

    public static final int bg_tab_layout_8 = 2131231527;

    public static final int bg_tab_layout_selected_16 = 2131231528;

    public static final int bg_tab_layout_selected_8 = 2131231529;

    public static final int bg_tab_layout_selected_text_icon = 2131231530;

    public static final int bg_tab_layout_text_icon = 2131231531;

    /**
     * Declared without a value, so this is a blank final that the static block sets to 2131231532,
     * between its neighbours 2131231531 and 2131231536. Unlike the initialized fields, it is not a
     * compile-time constant. Readers fetch it from this class at run time, reading it triggers
     * class initialization, and it cannot serve as a case label in a switch. The compiler rejects
     * the class unless the static block assigns it exactly once.
     */
    public static final int bg_thankyoupage_christmas;

    public static final int btn_checkbox_checked_mtrl = 2131231536;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231537;

    public static final int btn_checkbox_unchecked_mtrl = 2131231538;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231539;

    public static final int btn_radio_off_mtrl = 2131231540;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231541;

    public static final int btn_radio_on_mtrl = 2131231542;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231543;

    /**
     * Holds 2131231544, a different number from article_placeholder's 2131231449, so the two
     * placeholder names are not interchangeable.
     */
    public static final int cart_article_placeholder = 2131231544;

    public static final int circle = 2131231545;

    /**
     * This name and the eighteen after it fill every value from 2131231569 to 2131231587 without a
     * gap. The numbers 2131231546 to 2131231568, after circle's 2131231545, are unused.
     */
    public static final int common_full_open_on_phone = 2131231569;

    public static final int common_google_signin_btn_icon_dark = 2131231570;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231571;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231572;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231573;

    public static final int common_google_signin_btn_icon_disabled = 2131231574;

    public static final int common_google_signin_btn_icon_light = 2131231575;

    public static final int common_google_signin_btn_icon_light_focused = 2131231576;

    public static final int common_google_signin_btn_icon_light_normal = 2131231577;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231578;

    public static final int common_google_signin_btn_text_dark = 2131231579;

    public static final int common_google_signin_btn_text_dark_focused = 2131231580;

    public static final int common_google_signin_btn_text_dark_normal = 2131231581;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231582;

    public static final int common_google_signin_btn_text_disabled = 2131231583;

    public static final int common_google_signin_btn_text_light = 2131231584;

    public static final int common_google_signin_btn_text_light_focused = 2131231585;

    public static final int common_google_signin_btn_text_light_normal = 2131231586;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231587;

    public static final int design_fab_background = 2131231593;

    public static final int design_ic_visibility = 2131231594;

    public static final int design_ic_visibility_off = 2131231595;

    public static final int design_password_eye = 2131231596;

    public static final int design_snackbar_background = 2131231597;

    public static final int dotted_line_primary = 2131231598;

    public static final int dotted_line_secondary = 2131231599;

    /**
     * Jumps from 2131231599 to 2131231685, so the 85 numbers in between belong to no name here.
     */
    public static final int googleg_disabled_color_18 = 2131231685;

    public static final int googleg_standard_color_18 = 2131231686;

    public static final int ic_add_photos_16 = 2131231690;

    public static final int ic_add_photos_24 = 2131231691;

    public static final int ic_alert_24 = 2131231692;

    /**
     * Initialized and blank-final fields alternate here. 2131231692, 2131231694, 2131231696,
     * 2131231698 and 2131231700 are written inline as constants, while 2131231693, 2131231695,
     * 2131231697 and 2131231699 come from the static block. A switch may therefore use ic_alert_24
     * as a case label but not this field, even though their values differ by only one.
     */
    public static final int ic_alert_error_upload;

    public static final int ic_alert_triangle_24 = 2131231694;

    public static final int ic_alert_wifi;

    public static final int ic_arrow_back_black_24 = 2131231696;

    public static final int ic_arrow_down_24;

    public static final int ic_arrow_left_24 = 2131231698;

    public static final int ic_arrow_right_16;

    public static final int ic_arrow_right_24 = 2131231700;

    public static final int ic_arrow_up_24 = 2131231701;

    public static final int ic_bell_24 = 2131231703;

    public static final int ic_bin_24 = 2131231704;

    public static final int ic_brush_line_24 = 2131231706;

    public static final int ic_calendar_16 = 2131231708;

    public static final int ic_call_answer = 2131231709;

    public static final int ic_call_answer_low = 2131231710;

    public static final int ic_call_answer_video = 2131231711;

    public static final int ic_call_answer_video_low = 2131231712;

    public static final int ic_call_decline = 2131231713;

    public static final int ic_call_decline_low = 2131231714;

    public static final int ic_camera = 2131231715;

    public static final int ic_chatbot_24;

    public static final int ic_check = 2131231717;

    public static final int ic_check_circle_24;

    public static final int ic_check_line_24 = 2131231719;

    public static final int ic_check_white_20 = 2131231720;

    public static final int ic_lanbedor_logo = 2131231721;

    public static final int ic_lanbedor_splash = 2131231724;

    /**
     * Declaration order is not alphabetical at this point, because the chevron names follow two
     * names that sort after them. The values still rise, 2131231724 then 2131231725, so the
     * sequence follows position in the file, not spelling; 2131231722 and 2131231723 are unused.
     */
    public static final int ic_chevron_down_16 = 2131231725;

    public static final int ic_chevron_left_16 = 2131231726;

    public static final int ic_chevron_left_24 = 2131231727;

    public static final int ic_chevron_right_24 = 2131231728;

    public static final int ic_chevron_right_rounded = 2131231729;

    public static final int ic_clear_black_24 = 2131231730;

    public static final int ic_clock_black_24dp = 2131231731;

    public static final int ic_close_16 = 2131231733;

    /**
     * Three blank finals in a row, assigned 2131231734, 2131231736 and 2131231737 in the static
     * block. The constant ic_close_16 just above holds 2131231733, and 2131231735 between them is
     * unused.
     */
    public static final int ic_close_circle;

    public static final int ic_copy;

    public static final int ic_credit_card_24;

    public static final int ic_crop_24 = 2131231738;

    public static final int ic_cross_nav = 2131231741;

    public static final int ic_deer_bicolors = 2131231742;

    public static final int ic_drop_24 = 2131231743;

    public static final int ic_error_24 = 2131231744;

    public static final int ic_facebook_16 = 2131231746;

    public static final int ic_filter_16 = 2131231748;

    public static final int ic_frown_24 = 2131231750;

    public static final int ic_ghost = 2131231753;

    public static final int ic_google_photos_16 = 2131231754;

    /**
     * ic_heart_16, ic_help_circle_24 and ic_home_white take the static-block values 2131231756 to
     * 2131231758. The constant 2131231759 of ic_icon_arrow_right_16 follows directly, so a run of
     * consecutive numbers can cross from one kind of field to the other.
     */
    public static final int ic_heart_16;

    public static final int ic_help_circle_24;

    public static final int ic_home_white;

    public static final int ic_icon_arrow_right_16 = 2131231759;

    public static final int ic_image_16 = 2131231761;

    public static final int ic_image_24 = 2131231762;

    public static final int ic_image_crash_16 = 2131231763;

    public static final int ic_image_crash_24 = 2131231764;

    public static final int ic_images = 2131231765;

    public static final int ic_info_24 = 2131231766;

    public static final int ic_keyboard_black_24dp = 2131231767;

    public static final int ic_launcher_foreground = 2131231770;

    public static final int ic_layout_24 = 2131231773;

    public static final int ic_lod = 2131231775;

    public static final int ic_lod_label = 2131231776;

    public static final int ic_m3_chip_check = 2131231778;

    public static final int ic_m3_chip_checked_circle = 2131231779;

    public static final int ic_m3_chip_close = 2131231780;

    public static final int ic_magic_16 = 2131231781;

    public static final int ic_magic_24 = 2131231782;

    public static final int ic_map_pin;

    public static final int ic_maximize_16 = 2131231784;

    public static final int ic_message_circle_24 = 2131231785;

    public static final int ic_minimize_16 = 2131231786;

    public static final int ic_minus_16 = 2131231787;

    public static final int ic_minus_24 = 2131231788;

    public static final int ic_more_horizontal_16;

    public static final int ic_move_24 = 2131231790;

    public static final int ic_mtrl_checked_circle = 2131231791;

    public static final int ic_mtrl_chip_checked_black = 2131231792;

    public static final int ic_mtrl_chip_checked_circle = 2131231793;

    public static final int ic_mtrl_chip_close_circle = 2131231794;

    public static final int ic_options_24 = 2131231795;

    public static final int ic_package;

    /**
     * The 16 size is a blank final set to 2131231797, while the 24 size below is the constant
     * 2131231798. Code that needs both sizes as switch case labels can use only the latter.
     */
    public static final int ic_pencil_16;

    public static final int ic_pencil_24 = 2131231798;

    public static final int ic_plus_16 = 2131231799;

    public static final int ic_plus_24 = 2131231800;

    public static final int ic_plus_circle;

    public static final int ic_plus_circle_primary48 = 2131231802;

    public static final int ic_redo_16 = 2131231806;

    public static final int ic_repeat_24 = 2131231807;

    public static final int ic_rocket = 2131231808;

    public static final int ic_rotate_right_16 = 2131231810;

    public static final int ic_rotate_right_24 = 2131231811;

    public static final int ic_search = 2131231813;

    public static final int ic_search_black_24 = 2131231814;

    public static final int ic_star_label = 2131231818;

    /**
     * ic_step_1 to ic_step_3 are blank finals holding 2131231819 to 2131231821, and ic_step_4 is a
     * constant holding 2131231822. The five ic_step_recap_ names continue with static-block values
     * 2131231823 to 2131231827, so nine consecutive numbers span both kinds of field.
     */
    public static final int ic_step_1;

    public static final int ic_step_2;

    public static final int ic_step_3;

    public static final int ic_step_4 = 2131231822;

    public static final int ic_step_recap_1;

    public static final int ic_step_recap_1_creation;

    public static final int ic_step_recap_2;

    public static final int ic_step_recap_2_creation;

    public static final int ic_step_recap_2_disable;

    public static final int ic_sun_24 = 2131231828;

    public static final int ic_tab_indicator = 2131231839;

    /**
     * Both trash sizes are blank finals, set to 2131231841 and 2131231842. The number 2131231840,
     * between ic_tab_indicator's 2131231839 and these, is unused.
     */
    public static final int ic_trash_16;

    public static final int ic_trash_24;

    public static final int ic_type2_24 = 2131231843;

    public static final int ic_undo_16 = 2131231845;

    public static final int ic_user_24 = 2131231847;

    public static final int ic_video_24 = 2131231850;

    public static final int ic_video_plus_24 = 2131231851;

    public static final int ic_warning_24 = 2131231852;

    public static final int ic_warning_24_bicolore;

    public static final int ic_x_16 = 2131231855;

    public static final int icon_arrow_left_header = 2131231856;

    public static final int icon_arrow_right_24 = 2131231857;

    public static final int icon_clipboard = 2131231861;

    public static final int icon_clock = 2131231862;

    /**
     * Set in the static block to 2131231863, and icon_help_circle below to 2131231864, between the
     * constants 2131231862 and 2131231865.
     */
    public static final int icon_credit_card_white;

    public static final int icon_help_circle;

    public static final int icon_mail_white = 2131231865;

    public static final int img_access_bicolors_72 = 2131231871;

    public static final int img_alert_warning_72 = 2131231872;

    public static final int img_alert_warning_72_forced_night = 2131231873;

    public static final int img_all_check_bicolors_72 = 2131231874;

    /**
     * This name and its _small partner take the adjacent static-block values 2131231878 and
     * 2131231879. The same pairing of a plain name with a _small name on adjacent values recurs
     * for two later pairs.
     */
    public static final int img_bancontact;

    public static final int img_bancontact_small;

    public static final int img_bicolor_loupe_72 = 2131231881;

    public static final int img_calendar_72 = 2131231882;

    public static final int img_calendar_bicolors_24 = 2131231883;

    public static final int img_clients_bicolors_72 = 2131231885;

    public static final int img_crayon_bicolor_24 = 2131231886;

    public static final int img_crayon_bicolor_48 = 2131231887;

    public static final int img_crop_bicolors_72 = 2131231888;

    public static final int img_delete_bicolors_72 = 2131231889;

    public static final int img_download_bicolors_72 = 2131231890;

    /**
     * Blank final set to 2131231891, between img_download_bicolors_72's 2131231890 and
     * img_empty_draft_72's 2131231892.
     */
    public static final int img_empty_cart_72;

    public static final int img_empty_draft_72 = 2131231892;

    public static final int img_enveloppe_bicolor_48 = 2131231893;

    public static final int img_fatal_error_upload_72;

    public static final int img_fire_24 = 2131231895;

    public static final int img_gift_bicolors_160 = 2131231897;

    public static final int img_home_house_24;

    public static final int img_idea_bicolors_24 = 2131231899;

    public static final int img_localisation_24;

    public static final int img_lot_photos_bicolor_48 = 2131231902;

    public static final int img_magnifiying_glass_72 = 2131231903;

    public static final int img_master_card = 2131231904;

    public static final int img_memory_box = 2131231905;

    public static final int img_memory_box_bicolors_72 = 2131231907;

    public static final int img_message_send_48 = 2131231908;

    public static final int img_min_photo_bicolors_72 = 2131231909;

    public static final int img_no_pickup;

    public static final int img_notifications_bicolors_72 = 2131231911;

    public static final int img_notifications_bicolors_72_constant = 2131231912;

    public static final int img_pack_photos_bicolors_24 = 2131231913;

    public static final int img_pack_photos_bicolors_72 = 2131231914;

    public static final int img_pack_photos_sad_72 = 2131231915;

    /**
     * This blank final and the pair that follows hold 2131231916 to 2131231918 from the static
     * block. Constants resume at 2131231919 with img_photo_bicolors_24.
     */
    public static final int img_package_delivery_24;

    public static final int img_paypal;

    public static final int img_paypal_small;

    public static final int img_photo_bicolors_24 = 2131231919;

    public static final int img_photo_crop_72 = 2131231920;

    public static final int img_photos_bicolors_72 = 2131231921;

    public static final int img_pickup_24 = 2131231922;

    public static final int img_profile_24;

    public static final int img_quality_bicolors_72 = 2131231925;

    public static final int img_ring = 2131231926;

    public static final int img_rocket_24;

    public static final int img_rocket_green_24 = 2131231928;

    public static final int img_sad_bicolors_72 = 2131231929;

    public static final int img_save_bicolors_72 = 2131231930;

    public static final int img_search_bicolors_72 = 2131231931;

    public static final int img_send_bicolors_72;

    public static final int img_shield_24;

    public static final int img_sleigh_32 = 2131231934;

    /**
     * Blank finals 2131231935 to 2131231937 belong to this name, its _small partner and
     * img_speach_bubble_24. The 48 and 72 sizes of that bubble name are the constants 2131231938
     * and 2131231939.
     */
    public static final int img_sofort;

    public static final int img_sofort_small;

    public static final int img_speach_bubble_24;

    public static final int img_speach_bubble_48 = 2131231938;

    public static final int img_speach_bubble_72 = 2131231939;

    public static final int img_stars_bicolors_72 = 2131231941;

    public static final int img_telephone_bicolor_48 = 2131231942;

    public static final int img_telephone_video_72 = 2131231943;

    public static final int img_telephone_video_72_forced_day = 2131231944;

    public static final int img_truck_48 = 2131231945;

    public static final int img_truck_delivery_24 = 2131231946;

    public static final int img_truck_delivery_bicolors_72;

    public static final int img_unsubscribe_bicolor_72 = 2131231948;

    public static final int img_update_app_bicolors_72 = 2131231949;

    public static final int img_video_wifi_72 = 2131231950;

    public static final int img_video_wifi_72_forced_night = 2131231951;

    public static final int img_visa = 2131231952;

    public static final int img_visa_mastercard;

    public static final int img_whatsapp_48 = 2131231954;

    /**
     * The last img_ name, a blank final at 2131231955. input_cursor_color follows at 2131231956,
     * and 2131231957 to 2131231963 then go unused before the m3_ names.
     */
    public static final int img_wifi_bicolors_72;

    public static final int input_cursor_color = 2131231956;

    /**
     * The eleven m3_ names and the ten material_ names after them form one unbroken run from
     * 2131231964 to 2131231984: 21 names, and 2131231964 plus 20 is 2131231984.
     */
    public static final int m3_appbar_background = 2131231964;

    public static final int m3_avd_hide_password = 2131231965;

    public static final int m3_avd_show_password = 2131231966;

    public static final int m3_password_eye = 2131231967;

    public static final int m3_popupmenu_background_overlay = 2131231968;

    public static final int m3_radiobutton_ripple = 2131231969;

    public static final int m3_selection_control_ripple = 2131231970;

    public static final int m3_tabs_background = 2131231971;

    public static final int m3_tabs_line_indicator = 2131231972;

    public static final int m3_tabs_rounded_line_indicator = 2131231973;

    public static final int m3_tabs_transparent_background = 2131231974;

    public static final int material_cursor_drawable = 2131231975;

    public static final int material_ic_calendar_black_24dp = 2131231976;

    public static final int material_ic_clear_black_24dp = 2131231977;

    public static final int material_ic_edit_black_24dp = 2131231978;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231979;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231980;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231981;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231982;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231983;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231984;

    /**
     * The thirty-seven mtrl_ names fill 2131231994 to 2131232030 with no gap, after 2131231985 to
     * 2131231993 go unused; 2131231994 plus 36 is 2131232030.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231994;

    public static final int mtrl_checkbox_button = 2131231995;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131231996;

    public static final int mtrl_checkbox_button_icon = 2131231997;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231998;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231999;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232000;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232001;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232002;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232003;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131232004;

    public static final int mtrl_dialog_background = 2131232005;

    public static final int mtrl_dropdown_arrow = 2131232006;

    public static final int mtrl_ic_arrow_drop_down = 2131232007;

    public static final int mtrl_ic_arrow_drop_up = 2131232008;

    public static final int mtrl_ic_cancel = 2131232009;

    public static final int mtrl_ic_check_mark = 2131232010;

    public static final int mtrl_ic_checkbox_checked = 2131232011;

    public static final int mtrl_ic_checkbox_unchecked = 2131232012;

    public static final int mtrl_ic_error = 2131232013;

    public static final int mtrl_ic_indeterminate = 2131232014;

    public static final int mtrl_navigation_bar_item_background = 2131232015;

    public static final int mtrl_popupmenu_background = 2131232016;

    public static final int mtrl_popupmenu_background_overlay = 2131232017;

    public static final int mtrl_switch_thumb = 2131232018;

    public static final int mtrl_switch_thumb_checked = 2131232019;

    public static final int mtrl_switch_thumb_checked_pressed = 2131232020;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131232021;

    public static final int mtrl_switch_thumb_pressed = 2131232022;

    public static final int mtrl_switch_thumb_pressed_checked = 2131232023;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232024;

    public static final int mtrl_switch_thumb_unchecked = 2131232025;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131232026;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232027;

    public static final int mtrl_switch_track = 2131232028;

    public static final int mtrl_switch_track_decoration = 2131232029;

    public static final int mtrl_tabs_default_indicator = 2131232030;

    /**
     * Follows a gap of twelve values, 2131232031 to 2131232042. After 2131232044 and 2131232045
     * are skipped, the thirteen notification names below fill 2131232046 to 2131232058 without a
     * break.
     */
    public static final int navigation_empty_icon = 2131232043;

    public static final int notification_action_background = 2131232046;

    public static final int notification_bg = 2131232047;

    public static final int notification_bg_low = 2131232048;

    public static final int notification_bg_low_normal = 2131232049;

    public static final int notification_bg_low_pressed = 2131232050;

    public static final int notification_bg_normal = 2131232051;

    public static final int notification_bg_normal_pressed = 2131232052;

    public static final int notification_icon_background = 2131232053;

    public static final int notification_oversize_large_icon_bg = 2131232054;

    public static final int notification_template_icon_bg = 2131232055;

    public static final int notification_template_icon_low_bg = 2131232056;

    public static final int notification_tile_bg = 2131232057;

    public static final int notify_panel_notification_icon_bg = 2131232058;

    public static final int placeholder_gradient = 2131232063;

    public static final int places_autocomplete_toolbar_shadow = 2131232065;

    /**
     * This blank final and the next are set to 2131232066 and 2131232067 in the static block. They
     * take the only two numbers left free between the constants 2131232065 above and 2131232068
     * below.
     */
    public static final int places_powered_by_google_dark;

    public static final int places_powered_by_google_light;

    /**
     * The ten po_ names take 2131232068 to 2131232077 in order. 2131232078 and 2131232079 are
     * unused after them.
     */
    public static final int po_background_decoration = 2131232068;

    public static final int po_drag_handle = 2131232069;

    public static final int po_success_image = 2131232070;

    public static final int po_text_cursor = 2131232071;

    public static final int po_text_select_handle = 2131232072;

    public static final int po_text_select_handle_left = 2131232073;

    public static final int po_text_select_handle_material = 2131232074;

    public static final int po_text_select_handle_material_left = 2131232075;

    public static final int po_text_select_handle_material_right = 2131232076;

    public static final int po_text_select_handle_right = 2131232077;

    /**
     * From here the numbers run unbroken from 2131232080 to 2131232087 across two promo_code_
     * constants, four quantum_ constants and the two rotate_ blank finals.
     */
    public static final int promo_code_cursor_color = 2131232080;

    public static final int promo_code_rounded_bottom_sheet = 2131232081;

    public static final int quantum_ic_arrow_back_grey600_24 = 2131232082;

    public static final int quantum_ic_clear_grey600_24 = 2131232083;

    public static final int quantum_ic_cloud_off_vd_theme_24 = 2131232084;

    public static final int quantum_ic_search_grey600_24 = 2131232085;

    public static final int rotate_vertical_dotted_line;

    public static final int rotate_vertical_dotted_line_creation;

    /**
     * Blank final set to 2131232090, after 2131232088 and 2131232089 go unused. square below holds
     * 2131232092, leaving 2131232091 unused.
     */
    public static final int secure_payment_icon;

    public static final int square = 2131232092;

    /**
     * Jumps from 2131232092 to 2131232204, leaving the 111 numbers between them unnamed. This name
     * and the two tooltip_ names then take 2131232204 to 2131232206.
     */
    public static final int test_level_drawable = 2131232204;

    public static final int tooltip_frame_dark = 2131232205;

    public static final int tooltip_frame_light = 2131232206;

    /**
     * The three update_address_ names hold the highest values, 2131232217 to 2131232219, after
     * 2131232207 to 2131232216 go unused.
     */
    public static final int update_address_countdown_background_selected = 2131232217;

    public static final int update_address_countdown_background_selector = 2131232218;

    public static final int update_address_countdown_background_unselected = 2131232219;

    static {
        // Runs once, when the class is initialized, and gives each blank-final field above its
        // single value. Initialization happens on the first use that needs the class, such as
        // reading one of these fields. Reading an initialized constant does not need it, because
        // the constant is already copied into the reader. The assignments follow declaration order
        // and their values rise, so together with the constants the class keeps one strictly
        // increasing sequence.
        bg_thankyoupage_christmas = 2131231532;
        ic_alert_error_upload = 2131231693;
        ic_alert_wifi = 2131231695;
        ic_arrow_down_24 = 2131231697;
        ic_arrow_right_16 = 2131231699;
        ic_chatbot_24 = 2131231716;
        ic_check_circle_24 = 2131231718;
        ic_close_circle = 2131231734;
        ic_copy = 2131231736;
        ic_credit_card_24 = 2131231737;
        ic_heart_16 = 2131231756;
        ic_help_circle_24 = 2131231757;
        ic_home_white = 2131231758;
        ic_map_pin = 2131231783;
        ic_more_horizontal_16 = 2131231789;
        ic_package = 2131231796;
        ic_pencil_16 = 2131231797;
        ic_plus_circle = 2131231801;
        // The three ic_step_ values here end just below the constant ic_step_4 at 2131231822, so
        // the recap values that follow start at 2131231823.
        ic_step_1 = 2131231819;
        ic_step_2 = 2131231820;
        ic_step_3 = 2131231821;
        ic_step_recap_1 = 2131231823;
        ic_step_recap_1_creation = 2131231824;
        ic_step_recap_2 = 2131231825;
        ic_step_recap_2_creation = 2131231826;
        ic_step_recap_2_disable = 2131231827;
        ic_trash_16 = 2131231841;
        ic_trash_24 = 2131231842;
        ic_warning_24_bicolore = 2131231853;
        icon_credit_card_white = 2131231863;
        icon_help_circle = 2131231864;
        // Each plain name and its _small partner in this block differ by one: 2131231878 and
        // 2131231879, then 2131231917 and 2131231918, then 2131231935 and 2131231936.
        img_bancontact = 2131231878;
        img_bancontact_small = 2131231879;
        img_empty_cart_72 = 2131231891;
        img_fatal_error_upload_72 = 2131231894;
        img_home_house_24 = 2131231898;
        img_localisation_24 = 2131231901;
        img_no_pickup = 2131231910;
        img_package_delivery_24 = 2131231916;
        img_paypal = 2131231917;
        img_paypal_small = 2131231918;
        img_profile_24 = 2131231924;
        img_rocket_24 = 2131231927;
        img_send_bicolors_72 = 2131231932;
        img_shield_24 = 2131231933;
        img_sofort = 2131231935;
        img_sofort_small = 2131231936;
        img_speach_bubble_24 = 2131231937;
        img_truck_delivery_bicolors_72 = 2131231947;
        img_visa_mastercard = 2131231953;
        img_wifi_bicolors_72 = 2131231955;
        // These two values sit directly between the constants 2131232065 and 2131232068, so any
        // other number given to either field must come from an unused range.
        places_powered_by_google_dark = 2131232066;
        places_powered_by_google_light = 2131232067;
        rotate_vertical_dotted_line = 2131232086;
        rotate_vertical_dotted_line_creation = 2131232087;
        // The last and highest static-block value, 2131232090. Once this assignment runs, every
        // field in the class holds its final number.
        secure_payment_icon = 2131232090;
    }

}
