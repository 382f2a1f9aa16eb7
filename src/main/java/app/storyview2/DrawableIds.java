/*
 * Holds a flat table of named integer identifiers for drawables, one public static final int per
 * name, with no methods, state or logic of its own. Other code reads these constants by name, and
 * nothing here looks anything up or checks it. The names are listed in alphabetical order and the
 * values rise strictly from top to bottom, so every value is distinct. The sequence has gaps, so
 * it must not be treated as a range to loop over.
 */
package app.storyview2;

/**
 * Abstract only so it cannot be created with new; it declares no abstract members, so a subclass
 * would compile but add nothing. Every field is a compile-time constant, so the Java compiler
 * copies each value into the code that references it, and changing a number here has no effect on
 * an already compiled caller until that caller is rebuilt. Being constant expressions, the fields
 * can also serve as switch case labels, which is one reason values must stay distinct: two equal
 * labels in one switch fail to compile.
 */
public abstract class DrawableIds {
    /**
     * Start of the abc_ names. From here down to abc_spinner_textfield_background_material the
     * values run without a break: 2131231366 plus 62 gives 2131231428, matching the 62 lines
     * between the two fields.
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
    /**
     * The run breaks here: 2131231428 is followed by 2131231431, so the two integers in between
     * belong to no field in this class. Code must take each identifier from its own field rather
     * than compute it from a neighbour, for example by adding one to the previous value.
     */
    public static final int abc_switch_thumb_material = 2131231431;
    public static final int abc_switch_track_mtrl_alpha = 2131231432;
    public static final int abc_tab_indicator_material = 2131231433;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231434;
    public static final int abc_text_cursor_material = 2131231435;
    /**
     * Another skip, from 2131231435 to 2131231439; from this line to abc_vector_test the values
     * are consecutive again, 2131231439 through 2131231444.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131231439;
    public static final int abc_textfield_default_mtrl_alpha = 2131231440;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231441;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231442;
    public static final int abc_textfield_search_material = 2131231443;
    public static final int abc_vector_test = 2131231444;
    /**
     * The two avd_ values are nine apart (2131231455 and 2131231464), so the ordering follows the
     * names only and has no fixed step between entries.
     */
    public static final int avd_hide_password = 2131231455;
    public static final int avd_show_password = 2131231464;
    /**
     * The eight btn_ entries are consecutive, 2131231536 through 2131231543. Because the order is
     * alphabetical, each _animation name sits right after the plain name it starts with.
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
     * The five design_ entries are consecutive, 2131231593 through 2131231597.
     */
    public static final int design_fab_background = 2131231593;
    public static final int design_ic_visibility = 2131231594;
    public static final int design_ic_visibility_off = 2131231595;
    public static final int design_password_eye = 2131231596;
    public static final int design_snackbar_background = 2131231597;
    /**
     * These ic_ values are widely spaced (2131231731, then 2131231767, then 2131231791 onward),
     * another place where neighbouring integers are not assigned to any field here.
     */
    public static final int ic_clock_black_24dp = 2131231731;
    public static final int ic_keyboard_black_24dp = 2131231767;
    public static final int ic_mtrl_checked_circle = 2131231791;
    public static final int ic_mtrl_chip_checked_black = 2131231792;
    public static final int ic_mtrl_chip_checked_circle = 2131231793;
    public static final int ic_mtrl_chip_close_circle = 2131231794;
    /**
     * The ten material_ entries are consecutive, 2131231975 through 2131231984; the arrow names
     * are ordered by spelling, so left, next, previous and right do not follow any directional
     * pattern.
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
     * The mtrl_ values are consecutive from 2131232005 to mtrl_ic_cancel at 2131232009, then jump
     * to 2131232013, 2131232015, 2131232016 and 2131232030, so this group cannot be treated as a
     * block either.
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
     * The eight notification_ names from here through notification_icon_background are
     * consecutive, 2131232046 to 2131232053. The template entry that follows skips 2131232054 and
     * lands on 2131232055.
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
     * The st_ names form the longest unbroken run: 106 fields from 2131232093 to 2131232198, since
     * 2131232198 minus 2131232093 is 105. A new name placed here in alphabetical order has no free
     * integer between its neighbours. Keeping values ascending would then mean renumbering the
     * rest of the block, and every caller compiled against the old numbers would have to be
     * rebuilt.
     */
    public static final int st_action_arrow_up = 2131232093;
    public static final int st_alarm_dark_off = 2131232094;
    public static final int st_alarm_light_off = 2131232095;
    public static final int st_alarm_on = 2131232096;
    public static final int st_basket = 2131232097;
    public static final int st_basket_icon = 2131232098;
    public static final int st_bottom_sheet_corners_bg = 2131232099;
    public static final int st_bottom_sheet_indicator = 2131232100;
    public static final int st_button_action_bg = 2131232101;
    public static final int st_close = 2131232102;
    public static final int st_comment_icon_load = 2131232103;
    public static final int st_comment_icon_send = 2131232104;
    public static final int st_comment_icon_tick = 2131232105;
    public static final int st_copied = 2131232106;
    public static final int st_copy_link = 2131232107;
    public static final int st_decrease_icon = 2131232108;
    public static final int st_default_interactive_bg = 2131232109;
    public static final int st_dismiss = 2131232110;
    public static final int st_facebook = 2131232111;
    public static final int st_footer_gradient = 2131232112;
    public static final int st_header_gradient = 2131232113;
    public static final int st_header_options = 2131232114;
    public static final int st_ic_countdown_small_notification_icon = 2131232115;
    public static final int st_icon_foreground = 2131232116;
    public static final int st_icon_notification = 2131232117;
    /**
     * The image quiz values show that order follows spelling, not letter groups: a is 2131232118,
     * b 2131232119, c 2131232120, correct_answer 2131232121 and d 2131232122. Code that assumes a,
     * b, c and d are four consecutive values would pick the correct_answer entry for d.
     */
    public static final int st_image_quiz_a = 2131232118;
    public static final int st_image_quiz_b = 2131232119;
    public static final int st_image_quiz_c = 2131232120;
    public static final int st_image_quiz_correct_answer = 2131232121;
    public static final int st_image_quiz_d = 2131232122;
    public static final int st_image_quiz_wrong_answer = 2131232123;
    public static final int st_incrase_icon = 2131232124;
    public static final int st_insta_direct = 2131232125;
    public static final int st_insta_stories = 2131232126;
    public static final int st_lid = 2131232127;
    public static final int st_lid_big = 2131232128;
    public static final int st_like_heart = 2131232129;
    public static final int st_liked = 2131232130;
    public static final int st_link = 2131232131;
    public static final int st_link_cta_tooltip_arrow = 2131232132;
    public static final int st_load_icon = 2131232133;
    public static final int st_loading_inner_circle = 2131232134;
    public static final int st_loading_outer_circle = 2131232135;
    public static final int st_loading_view = 2131232136;
    public static final int st_moments_analytics_button_background = 2131232137;
    public static final int st_moments_analytics_eye = 2131232138;
    public static final int st_moments_analytics_like = 2131232139;
    public static final int st_moments_analytics_unlike = 2131232140;
    public static final int st_moments_reported_icon = 2131232141;
    public static final int st_navigation_icon_left = 2131232142;
    public static final int st_navigation_icon_right = 2131232143;
    public static final int st_phone = 2131232144;
    public static final int st_pin_icon = 2131232145;
    public static final int st_product_sheet_dialog_bg = 2131232146;
    public static final int st_product_tag_chevron = 2131232147;
    public static final int st_product_tag_icon_dot = 2131232148;
    public static final int st_product_tag_icon_percent = 2131232149;
    public static final int st_product_tag_icon_price_tag = 2131232150;
    public static final int st_product_tag_icon_shopping_bag = 2131232151;
    public static final int st_product_tag_icon_shopping_cart = 2131232152;
    public static final int st_progress_bar = 2131232153;
    public static final int st_promo_code_arrow_dark = 2131232154;
    public static final int st_promo_code_arrow_light = 2131232155;
    public static final int st_promo_code_copy = 2131232156;
    /**
     * Here the letters do line up: dark a to d are 2131232157 to 2131232160 and light a to d are
     * 2131232161 to 2131232164. Each group's d value is therefore its a value plus three, but
     * reading the named field keeps callers correct if an entry is added in between.
     */
    public static final int st_quiz_dark_a = 2131232157;
    public static final int st_quiz_dark_b = 2131232158;
    public static final int st_quiz_dark_c = 2131232159;
    public static final int st_quiz_dark_d = 2131232160;
    public static final int st_quiz_light_a = 2131232161;
    public static final int st_quiz_light_b = 2131232162;
    public static final int st_quiz_light_c = 2131232163;
    public static final int st_quiz_light_d = 2131232164;
    public static final int st_quiz_right_answer = 2131232165;
    public static final int st_quiz_wrong_answer = 2131232166;
    public static final int st_quiz_wrong_answer_ns = 2131232167;
    /**
     * These two similarly named rectangle entries are separate fields with separate values,
     * 2131232168 and 2131232169. Neither aliases the other, so swapping one name for the other in
     * a caller changes which identifier is used.
     */
    public static final int st_rectangle_drawable_shape = 2131232168;
    public static final int st_rectangle_shape_drawable = 2131232169;
    public static final int st_report_alert_icon = 2131232170;
    public static final int st_right_arrow_icon = 2131232171;
    public static final int st_round_error = 2131232172;
    public static final int st_rounded_dialog = 2131232173;
    public static final int st_shape = 2131232174;
    public static final int st_share_icon = 2131232175;
    public static final int st_share_via = 2131232176;
    public static final int st_success = 2131232177;
    public static final int st_success_sheet_corners_bg = 2131232178;
    public static final int st_swipe_button_action_bg = 2131232179;
    public static final int st_swipe_up_button = 2131232180;
    public static final int st_swipe_up_image_bg = 2131232181;
    public static final int st_swipe_up_rounded_button = 2131232182;
    public static final int st_swipe_up_single_arrow_up = 2131232183;
    public static final int st_tooltip = 2131232184;
    public static final int st_tooltip_left = 2131232185;
    public static final int st_tooltip_right = 2131232186;
    public static final int st_tooltip_right_arrow = 2131232187;
    public static final int st_trash_icon = 2131232188;
    public static final int st_twitter = 2131232189;
    public static final int st_unliked = 2131232190;
    public static final int st_video_fast_forward_left = 2131232191;
    public static final int st_video_fast_forward_right = 2131232192;
    public static final int st_video_pause = 2131232193;
    public static final int st_video_play = 2131232194;
    public static final int st_video_play_pause_selector = 2131232195;
    public static final int st_video_seek_bar = 2131232196;
    public static final int st_video_seek_bar_thumb = 2131232197;
    public static final int st_whatsapp = 2131232198;
    /**
     * The tooltip_frame pair follows a gap from 2131232198 to 2131232205 and ends the table at
     * 2131232206. That is still below Integer.MAX_VALUE (2147483647), so every value here fits in
     * a positive int.
     */
    public static final int tooltip_frame_dark = 2131232205;
    public static final int tooltip_frame_light = 2131232206;
}
