/*
 * Collects public static final int constants, one per name, so that other code can refer to each
 * value by a symbolic name instead of a literal. The class has no state or methods and is
 * abstract, so it serves only as a namespace for these fields. Names fall into prefix groups, and
 * values rise as the names go in alphabetical order.
 */
package chat;

/**
 * Each field is a static final int with a literal initializer, so Java treats it as a constant
 * variable and copies its value into every class that references it at compile time. A changed
 * number here reaches callers only once they are recompiled.
 */
public abstract class DrawableResources {
    /**
     * Values are unique and ascend from 2131231366 here to 2131232292 at the end, but they are not
     * consecutive, so never derive one constant by adding an offset to another.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231366;
    public static final int abc_action_bar_item_background_material = 2131231367;
    public static final int abc_btn_borderless_material = 2131231368;
    public static final int abc_btn_check_material = 2131231369;
    /**
     * The _anim variant has its own value, one above the base name (2131231369 against
     * 2131231370); because values strictly ascend, no two names here share a number.
     */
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
    /**
     * The run breaks here: the previous constant is 2131231428 and this one is 2131231431, so
     * 2131231429 and 2131231430 belong to no constant in this class.
     */
    public static final int abc_switch_thumb_material = 2131231431;
    public static final int abc_switch_track_mtrl_alpha = 2131231432;
    public static final int abc_tab_indicator_material = 2131231433;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231434;
    public static final int abc_text_cursor_material = 2131231435;
    /**
     * Another gap: the value jumps from 2131231435 to 2131231439, so three values in between have
     * no name here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231439;
    public static final int abc_textfield_default_mtrl_alpha = 2131231440;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231441;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231442;
    public static final int abc_textfield_search_material = 2131231443;
    public static final int abc_vector_test = 2131231444;
    /**
     * The abc_ block ends at 2131231444; the two avd_ entries follow at 2131231455 and 2131231464,
     * nine apart rather than adjacent.
     */
    public static final int avd_hide_password = 2131231455;
    public static final int avd_show_password = 2131231464;
    /**
     * The belvedere_ constants form one unbroken run, 2131231484 through 2131231497: fourteen
     * names for fourteen consecutive values.
     */
    public static final int belvedere_fam_icon_add = 2131231484;
    public static final int belvedere_fam_icon_add_file = 2131231485;
    public static final int belvedere_fam_icon_close = 2131231486;
    public static final int belvedere_fam_icon_send = 2131231487;
    public static final int belvedere_ic_camera = 2131231488;
    public static final int belvedere_ic_camera_black = 2131231489;
    public static final int belvedere_ic_check_bg = 2131231490;
    public static final int belvedere_ic_check_circle = 2131231491;
    public static final int belvedere_ic_close = 2131231492;
    public static final int belvedere_ic_collections = 2131231493;
    public static final int belvedere_ic_file = 2131231494;
    public static final int belvedere_ic_image = 2131231495;
    public static final int belvedere_round_corner_background = 2131231496;
    public static final int belvedere_toolbar_shadow = 2131231497;
    /**
     * The btn_ entries run from 2131231536 to 2131231543 without gaps; each checked, unchecked, on
     * and off state and each transition between them has a value of its own.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231536;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231537;
    public static final int btn_checkbox_unchecked_mtrl = 2131231538;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231539;
    public static final int btn_radio_off_mtrl = 2131231540;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231541;
    public static final int btn_radio_on_mtrl = 2131231542;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231543;
    /**
     * The five design_ constants are contiguous, 2131231593 through 2131231597, including separate
     * values for design_ic_visibility and its _off form.
     */
    public static final int design_fab_background = 2131231593;
    public static final int design_ic_visibility = 2131231594;
    public static final int design_ic_visibility_off = 2131231595;
    public static final int design_password_eye = 2131231596;
    public static final int design_snackbar_background = 2131231597;
    /**
     * The ic_ entries lie far apart (2131231731, 2131231767, then 2131231791), so neighbours in
     * this file are not necessarily neighbours in value.
     */
    public static final int ic_clock_black_24dp = 2131231731;
    public static final int ic_keyboard_black_24dp = 2131231767;
    public static final int ic_mtrl_checked_circle = 2131231791;
    public static final int ic_mtrl_chip_checked_black = 2131231792;
    public static final int ic_mtrl_chip_checked_circle = 2131231793;
    public static final int ic_mtrl_chip_close_circle = 2131231794;
    /**
     * The material_ run covers 2131231975 through 2131231984, ten names with ten consecutive
     * values.
     */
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
     * The mtrl_ values are not contiguous: after 2131232009 they jump to 2131232013, 2131232015
     * and then 2131232030.
     */
    public static final int mtrl_dialog_background = 2131232005;
    public static final int mtrl_dropdown_arrow = 2131232006;
    public static final int mtrl_ic_arrow_drop_down = 2131232007;
    public static final int mtrl_ic_arrow_drop_up = 2131232008;
    public static final int mtrl_ic_cancel = 2131232009;
    public static final int mtrl_ic_error = 2131232013;
    public static final int mtrl_navigation_bar_item_background = 2131232015;
    public static final int mtrl_popupmenu_background = 2131232016;
    public static final int mtrl_tabs_default_indicator = 2131232030;
    public static final int navigation_empty_icon = 2131232043;
    /**
     * The notification_ entries run from 2131232046 to 2131232053 and resume at 2131232055;
     * 2131232054 has no constant here.
     */
    public static final int notification_action_background = 2131232046;
    public static final int notification_bg = 2131232047;
    public static final int notification_bg_low = 2131232048;
    public static final int notification_bg_low_normal = 2131232049;
    public static final int notification_bg_low_pressed = 2131232050;
    public static final int notification_bg_normal = 2131232051;
    public static final int notification_bg_normal_pressed = 2131232052;
    public static final int notification_icon_background = 2131232053;
    public static final int notification_template_icon_bg = 2131232055;
    public static final int notification_template_icon_low_bg = 2131232056;
    public static final int notification_tile_bg = 2131232057;
    public static final int notify_panel_notification_icon_bg = 2131232058;
    /**
     * The two tooltip_frame_ constants sit next to each other at 2131232205 and 2131232206.
     */
    public static final int tooltip_frame_dark = 2131232205;
    public static final int tooltip_frame_light = 2131232206;
    /**
     * The zui_ block, 2131232262 through 2131232292, has 31 names with 31 consecutive values, so
     * here each value is the previous one plus one.
     */
    public static final int zui_avatar_bot_default = 2131232262;
    public static final int zui_avd_typing_indicator = 2131232263;
    public static final int zui_background_agent_cell = 2131232264;
    public static final int zui_background_attachments_indicator_counter = 2131232265;
    public static final int zui_background_cell_errored = 2131232266;
    public static final int zui_background_cell_file = 2131232267;
    public static final int zui_background_cell_options_content = 2131232268;
    public static final int zui_background_cell_options_footer = 2131232269;
    public static final int zui_background_composer_disabled = 2131232270;
    public static final int zui_background_composer_inactive = 2131232271;
    public static final int zui_background_composer_pressed = 2131232272;
    public static final int zui_background_composer_selected = 2131232273;
    public static final int zui_background_end_user_cell = 2131232274;
    public static final int zui_background_progressbar = 2131232275;
    public static final int zui_background_response_option = 2131232276;
    public static final int zui_background_response_option_selected = 2131232277;
    public static final int zui_background_supplementary_label = 2131232278;
    public static final int zui_background_typing_indicator_dot = 2131232279;
    public static final int zui_cell_option_background = 2131232280;
    public static final int zui_composer = 2131232281;
    public static final int zui_ic_article = 2131232282;
    public static final int zui_ic_attach_file = 2131232283;
    public static final int zui_ic_back = 2131232284;
    public static final int zui_ic_default_avatar_16 = 2131232285;
    public static final int zui_ic_insert_drive_file = 2131232286;
    public static final int zui_ic_send = 2131232287;
    public static final int zui_ic_status_fail = 2131232288;
    public static final int zui_ic_status_pending = 2131232289;
    public static final int zui_ic_status_sent = 2131232290;
    public static final int zui_shadow_toolbar = 2131232291;
    /**
     * The last and highest constant in the table.
     */
    public static final int zui_view_stacked_response_options_divider = 2131232292;
}
