/*
 * Gives each of 546 drawable names a fixed int value, held as public static final fields on one
 * type so other code can refer to a resource by name instead of by a raw number. There are no
 * methods, no instance state and nothing mutable, so the class is only a table of constants.
 * Values rise strictly from the first field to the last, so no two names share a value. The
 * sequence has gaps, and where value order and name order disagree the fields follow value order.
 * Every field is a compile-time constant, so the Java compiler copies its number into each class
 * that reads it.
 */
package app.resources3;

/**
 * Declared abstract with no constructor written, so new DrawableResources() is rejected while the
 * implicit constructor stays available to a subclass, which would see every field without
 * qualification. No instance is ever needed because every member is static. Each field is a
 * constant expression, so it can be used as a case label in a switch. Readers compiled against
 * this class hold their own copy of each number, so editing a value here has no effect on a class
 * that was not recompiled with it.
 */
public abstract class DrawableResources {
  /**
   * Smallest value in the table. From here through abc_vector_test the run is unbroken: 79 names
   * take 2131231366 to 2131231444, one value each. The last field holds 2131232206, so 546 names
   * are spread over 841 possible values, and 295 values in that range belong to no constant in
   * this class. One id therefore cannot be found from another by counting fields. The largest
   * value is still 16251441 below Integer.MAX_VALUE, so every value is a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131231366;

  public static final int abc_action_bar_item_background_material = 2131231367;

  public static final int abc_btn_borderless_material = 2131231368;

  /**
   * This constant and abc_btn_check_material_anim on the next field are adjacent, 2131231369 and
   * 2131231370. Reaching the animated form by adding one to this value works only while both lines
   * keep these exact numbers, whereas naming the field does not depend on them.
   */
  public static final int abc_btn_check_material = 2131231369;

  public static final int abc_btn_check_material_anim = 2131231370;

  /**
   * The digits that end a name carry no numeric meaning in the value. The _000 form is 2131231371
   * and the _015 form is 2131231372, one apart rather than fifteen. The _00001 and _00012 pair
   * below likewise differs by one: 2131231379 and 2131231380.
   */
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

  /**
   * Each holo_dark constant in this block is exactly one below its holo_light partner, for example
   * 2131231406 and 2131231407 for the pressed pair. That relation comes only from the order of the
   * names; nothing in the class enforces it.
   */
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

  /**
   * The suffixes 1, 4 and 6 map to 2131231445, 2131231446 and 2131231447. The values are
   * consecutive even though the suffixes are not, so a suffix cannot be used as an offset.
   */
  public static final int album_shadow_rect_1 = 2131231445;

  public static final int album_shadow_rect_4 = 2131231446;

  public static final int album_shadow_rect_6 = 2131231447;

  /**
   * The value jumps from 2131231447 to 2131231451 here. The three values between them belong to no
   * constant in this class, which is one of the places where arithmetic between neighbouring
   * fields would give a wrong id.
   */
  public static final int artwork_thank_you_page_referal = 2131231451;

  /**
   * The avd_ values are spaced unevenly: 2131231455, 2131231457 and 2131231459 step by two, then
   * the season entries and avd_show_password continue one apart up to 2131231464.
   */
  public static final int avd_hide_password = 2131231455;

  public static final int avd_oblong = 2131231457;

  public static final int avd_progress_indeterminate_circular = 2131231459;

  /**
   * The four season constants are consecutive, 2131231460 to 2131231463, in name order: fall,
   * spring, summer and winter. That is not calendar order, so code that picks one of them from a
   * season index gets the right drawable only by mapping each season to its field by name.
   */
  public static final int avd_season_fall = 2131231460;

  public static final int avd_season_spring = 2131231461;

  public static final int avd_season_summer = 2131231462;

  public static final int avd_season_winter = 2131231463;

  public static final int avd_show_password = 2131231464;

  public static final int background_dropdown = 2131231472;

  /**
   * The _94 and _97 forms are 2131231478 and 2131231479. They are one apart although their
   * suffixes differ by three.
   */
  public static final int background_rounded_corner_secondary_94 = 2131231478;

  public static final int background_rounded_corner_secondary_97 = 2131231479;

  /**
   * The bg_ block holds 33 names over the 38 values from 2131231498 to 2131231535. The values
   * 2131231500, 2131231501, 2131231512, 2131231513 and 2131231532 belong to no field.
   */
  public static final int bg_border_primary_dark = 2131231498;

  public static final int bg_bottom_sheet_toggle = 2131231499;

  public static final int bg_circle = 2131231502;

  public static final int bg_cover_color_selected = 2131231503;

  public static final int bg_cover_color_unselected = 2131231504;

  public static final int bg_cover_layout = 2131231505;

  public static final int bg_cover_layout_selected = 2131231506;

  public static final int bg_cover_layout_unselected = 2131231507;

  public static final int bg_delete_photo_area = 2131231508;

  public static final int bg_delete_photo_area_over = 2131231509;

  public static final int bg_font_option_selected = 2131231510;

  public static final int bg_font_option_unselected = 2131231511;

  public static final int bg_neutral100_with_primary48_bottom_end_corner = 2131231514;

  public static final int bg_rect_3_totally_rounded_top_left = 2131231515;

  public static final int bg_rect_rounded_xs = 2131231516;

  public static final int bg_rect_totally_rounded = 2131231517;

  public static final int bg_remove_page_selected = 2131231518;

  /**
   * These sizes are ordered as text, not as numbers: 12dp is 2131231519, 14dp 2131231520, 16dp
   * 2131231521, then 3dp 2131231522, 4dp 2131231523 and 8dp 2131231524. The 3dp form therefore has
   * a larger value than the 16dp form, and sorting by value does not sort by size.
   */
  public static final int bg_rounded_rectangle_12dp = 2131231519;

  public static final int bg_rounded_rectangle_14dp = 2131231520;

  public static final int bg_rounded_rectangle_16dp = 2131231521;

  public static final int bg_rounded_rectangle_3dp = 2131231522;

  public static final int bg_rounded_rectangle_4dp = 2131231523;

  public static final int bg_rounded_rectangle_8dp = 2131231524;

  public static final int bg_rounded_rectangle_s = 2131231525;

  /**
   * As with the rounded rectangles, _16 (2131231526) comes before _8 (2131231527). Also,
   * selected_text_icon at 2131231530 is below text_icon at 2131231531, because "selected" sorts
   * before "text".
   */
  public static final int bg_tab_layout_16 = 2131231526;

  public static final int bg_tab_layout_8 = 2131231527;

  public static final int bg_tab_layout_selected_16 = 2131231528;

  public static final int bg_tab_layout_selected_8 = 2131231529;

  public static final int bg_tab_layout_selected_text_icon = 2131231530;

  public static final int bg_tab_layout_text_icon = 2131231531;

  public static final int bg_top_rounded_rectangle_32dp = 2131231533;

  public static final int bg_top_rounded_rectangle_no_shadow_totally_round = 2131231534;

  public static final int bg_wood = 2131231535;

  /**
   * Eight btn_ constants fill 2131231536 to 2131231543 without a gap. Each transition entry sits
   * directly after the state it starts from: checked is 2131231536, checked_to_unchecked
   * 2131231537, unchecked 2131231538 and unchecked_to_checked 2131231539. The radio entries repeat
   * that pattern.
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
   * After a jump from 2131231543, the 19 common_ constants occupy 2131231569 to 2131231587 in one
   * unbroken run, one value per name in name order.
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

  /**
   * Three single entries take 2131231590, 2131231591 and 2131231592. The five design_ constants
   * that follow continue straight on through 2131231597.
   */
  public static final int cover_placeholder = 2131231590;

  public static final int crop_grid = 2131231591;

  public static final int cup_of_coffee = 2131231592;

  public static final int design_fab_background = 2131231593;

  public static final int design_ic_visibility = 2131231594;

  public static final int design_ic_visibility_off = 2131231595;

  public static final int design_password_eye = 2131231596;

  public static final int design_snackbar_background = 2131231597;

  /**
   * The exo_ block is fully packed: 79 names take 2131231601 to 2131231679, and every value in
   * that range is used once.
   */
  public static final int exo_edit_mode_logo = 2131231601;

  public static final int exo_ic_audiotrack = 2131231602;

  public static final int exo_ic_check = 2131231603;

  public static final int exo_ic_chevron_left = 2131231604;

  public static final int exo_ic_chevron_right = 2131231605;

  public static final int exo_ic_default_album_image = 2131231606;

  public static final int exo_ic_forward = 2131231607;

  public static final int exo_ic_fullscreen_enter = 2131231608;

  public static final int exo_ic_fullscreen_exit = 2131231609;

  public static final int exo_ic_pause_circle_filled = 2131231610;

  public static final int exo_ic_play_circle_filled = 2131231611;

  public static final int exo_ic_rewind = 2131231612;

  public static final int exo_ic_settings = 2131231613;

  public static final int exo_ic_skip_next = 2131231614;

  public static final int exo_ic_skip_previous = 2131231615;

  public static final int exo_ic_speed = 2131231616;

  public static final int exo_ic_subtitle_off = 2131231617;

  public static final int exo_ic_subtitle_on = 2131231618;

  public static final int exo_icon_circular_play = 2131231619;

  public static final int exo_icon_fastforward = 2131231620;

  public static final int exo_icon_fullscreen_enter = 2131231621;

  public static final int exo_icon_fullscreen_exit = 2131231622;

  public static final int exo_icon_next = 2131231623;

  public static final int exo_icon_pause = 2131231624;

  public static final int exo_icon_play = 2131231625;

  public static final int exo_icon_previous = 2131231626;

  public static final int exo_icon_repeat_all = 2131231627;

  public static final int exo_icon_repeat_off = 2131231628;

  public static final int exo_icon_repeat_one = 2131231629;

  public static final int exo_icon_rewind = 2131231630;

  public static final int exo_icon_shuffle_off = 2131231631;

  public static final int exo_icon_shuffle_on = 2131231632;

  public static final int exo_icon_stop = 2131231633;

  public static final int exo_icon_vr = 2131231634;

  /**
   * The legacy controls group has 14 names on 2131231635 to 2131231648. The notification group has
   * 8 names on 2131231649 to 2131231656, and the styled controls group has 22 names on 2131231658
   * to 2131231679. The same final word maps to a different value in each group: play is 2131231625
   * as exo_icon_play, 2131231640 here, 2131231652 for notifications and 2131231667 for styled
   * controls.
   */
  public static final int exo_legacy_controls_fastforward = 2131231635;

  public static final int exo_legacy_controls_fullscreen_enter = 2131231636;

  public static final int exo_legacy_controls_fullscreen_exit = 2131231637;

  public static final int exo_legacy_controls_next = 2131231638;

  public static final int exo_legacy_controls_pause = 2131231639;

  public static final int exo_legacy_controls_play = 2131231640;

  public static final int exo_legacy_controls_previous = 2131231641;

  public static final int exo_legacy_controls_repeat_all = 2131231642;

  public static final int exo_legacy_controls_repeat_off = 2131231643;

  public static final int exo_legacy_controls_repeat_one = 2131231644;

  public static final int exo_legacy_controls_rewind = 2131231645;

  public static final int exo_legacy_controls_shuffle_off = 2131231646;

  public static final int exo_legacy_controls_shuffle_on = 2131231647;

  public static final int exo_legacy_controls_vr = 2131231648;

  public static final int exo_notification_fastforward = 2131231649;

  public static final int exo_notification_next = 2131231650;

  public static final int exo_notification_pause = 2131231651;

  public static final int exo_notification_play = 2131231652;

  public static final int exo_notification_previous = 2131231653;

  public static final int exo_notification_rewind = 2131231654;

  public static final int exo_notification_small_icon = 2131231655;

  public static final int exo_notification_stop = 2131231656;

  public static final int exo_rounded_rectangle = 2131231657;

  public static final int exo_styled_controls_audiotrack = 2131231658;

  public static final int exo_styled_controls_check = 2131231659;

  public static final int exo_styled_controls_fastforward = 2131231660;

  public static final int exo_styled_controls_fullscreen_enter = 2131231661;

  public static final int exo_styled_controls_fullscreen_exit = 2131231662;

  public static final int exo_styled_controls_next = 2131231663;

  public static final int exo_styled_controls_overflow_hide = 2131231664;

  public static final int exo_styled_controls_overflow_show = 2131231665;

  public static final int exo_styled_controls_pause = 2131231666;

  public static final int exo_styled_controls_play = 2131231667;

  public static final int exo_styled_controls_previous = 2131231668;

  public static final int exo_styled_controls_repeat_all = 2131231669;

  public static final int exo_styled_controls_repeat_off = 2131231670;

  public static final int exo_styled_controls_repeat_one = 2131231671;

  public static final int exo_styled_controls_rewind = 2131231672;

  public static final int exo_styled_controls_settings = 2131231673;

  public static final int exo_styled_controls_shuffle_off = 2131231674;

  public static final int exo_styled_controls_shuffle_on = 2131231675;

  public static final int exo_styled_controls_speed = 2131231676;

  public static final int exo_styled_controls_subtitle_off = 2131231677;

  public static final int exo_styled_controls_subtitle_on = 2131231678;

  public static final int exo_styled_controls_vr = 2131231679;

  /**
   * The value skips from 2131231679 to 2131231682. The seven names from here through
   * gradient_page_album are then consecutive, ending at 2131231688.
   */
  public static final int fg_shadow_album_preview = 2131231682;

  public static final int filter_gradient = 2131231683;

  public static final int gif_placeholder = 2131231684;

  public static final int googleg_disabled_color_18 = 2131231685;

  public static final int googleg_standard_color_18 = 2131231686;

  public static final int gradient_horizontal_white = 2131231687;

  public static final int gradient_page_album = 2131231688;

  /**
   * The ic_ block starts here at 2131231690 and ends with ic_x_16 at 2131231855. Size variants of
   * one name are usually adjacent, as with _16 at 2131231690 and _24 at 2131231691, but gaps
   * inside the block mean that is not a rule.
   */
  public static final int ic_add_photos_16 = 2131231690;

  public static final int ic_add_photos_24 = 2131231691;

  public static final int ic_alert_24 = 2131231692;

  public static final int ic_alert_error_upload = 2131231693;

  public static final int ic_alert_triangle_24 = 2131231694;

  public static final int ic_alert_wifi = 2131231695;

  public static final int ic_arrow_back_black_24 = 2131231696;

  public static final int ic_arrow_down_24 = 2131231697;

  public static final int ic_arrow_left_24 = 2131231698;

  public static final int ic_arrow_right_16 = 2131231699;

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

  public static final int ic_chatbot_24 = 2131231716;

  public static final int ic_check = 2131231717;

  public static final int ic_check_line_24 = 2131231719;

  public static final int ic_check_white_20 = 2131231720;

  /**
   * This constant and the next are placed between ic_check_white_20 and ic_chevron_down_16 even
   * though their names sort later. Their values, 2131231721 and 2131231724, fit between 2131231720
   * and 2131231725, which shows that declaration order follows value and not name.
   */
  public static final int ic_lanbedor_logo = 2131231721;

  public static final int ic_lanbedor_splash = 2131231724;

  public static final int ic_chevron_down_16 = 2131231725;

  public static final int ic_chevron_left_16 = 2131231726;

  public static final int ic_chevron_left_24 = 2131231727;

  public static final int ic_chevron_right_24 = 2131231728;

  public static final int ic_chevron_right_rounded = 2131231729;

  public static final int ic_clear_black_24 = 2131231730;

  public static final int ic_clock_black_24dp = 2131231731;

  public static final int ic_close_16 = 2131231733;

  public static final int ic_close_circle = 2131231734;

  public static final int ic_color_picker_16 = 2131231735;

  public static final int ic_copy = 2131231736;

  public static final int ic_credit_card_24 = 2131231737;

  public static final int ic_crop_24 = 2131231738;

  public static final int ic_cross_nav = 2131231741;

  public static final int ic_deer_bicolors = 2131231742;

  public static final int ic_drop_24 = 2131231743;

  public static final int ic_error_24 = 2131231744;

  public static final int ic_eye_24 = 2131231745;

  public static final int ic_facebook_16 = 2131231746;

  public static final int ic_filter_16 = 2131231748;

  public static final int ic_font_16 = 2131231749;

  public static final int ic_frown_24 = 2131231750;

  public static final int ic_ghost = 2131231753;

  public static final int ic_google_photos_16 = 2131231754;

  public static final int ic_heart_16 = 2131231756;

  public static final int ic_help_circle_24 = 2131231757;

  public static final int ic_home_white = 2131231758;

  public static final int ic_icon_arrow_right_16 = 2131231759;

  public static final int ic_image_16 = 2131231761;

  public static final int ic_image_24 = 2131231762;

  public static final int ic_image_crash_16 = 2131231763;

  public static final int ic_image_crash_24 = 2131231764;

  public static final int ic_images = 2131231765;

  public static final int ic_info_24 = 2131231766;

  public static final int ic_keyboard_black_24dp = 2131231767;

  public static final int ic_kustom_layout_16 = 2131231768;

  public static final int ic_kustom_layout_24 = 2131231769;

  public static final int ic_layers_16 = 2131231772;

  public static final int ic_layout_24 = 2131231773;

  public static final int ic_lod = 2131231775;

  public static final int ic_lod_label = 2131231776;

  /**
   * The three ic_m3_chip_ constants take 2131231778 to 2131231780, directly before the ic_magic_
   * pair. They are separate values from the ic_mtrl_chip_ entries at 2131231792 to 2131231794.
   */
  public static final int ic_m3_chip_check = 2131231778;

  public static final int ic_m3_chip_checked_circle = 2131231779;

  public static final int ic_m3_chip_close = 2131231780;

  public static final int ic_magic_16 = 2131231781;

  public static final int ic_magic_24 = 2131231782;

  public static final int ic_map_pin = 2131231783;

  public static final int ic_maximize_16 = 2131231784;

  public static final int ic_message_circle_24 = 2131231785;

  public static final int ic_minimize_16 = 2131231786;

  public static final int ic_minus_16 = 2131231787;

  public static final int ic_minus_24 = 2131231788;

  public static final int ic_more_horizontal_16 = 2131231789;

  public static final int ic_move_24 = 2131231790;

  public static final int ic_mtrl_checked_circle = 2131231791;

  public static final int ic_mtrl_chip_checked_black = 2131231792;

  public static final int ic_mtrl_chip_checked_circle = 2131231793;

  public static final int ic_mtrl_chip_close_circle = 2131231794;

  public static final int ic_options_24 = 2131231795;

  public static final int ic_package = 2131231796;

  public static final int ic_pencil_16 = 2131231797;

  public static final int ic_pencil_24 = 2131231798;

  public static final int ic_plus_16 = 2131231799;

  public static final int ic_plus_24 = 2131231800;

  public static final int ic_plus_circle = 2131231801;

  public static final int ic_plus_circle_primary48 = 2131231802;

  public static final int ic_quality_warning_round = 2131231804;

  public static final int ic_redo = 2131231805;

  public static final int ic_redo_16 = 2131231806;

  public static final int ic_repeat_24 = 2131231807;

  public static final int ic_rocket = 2131231808;

  public static final int ic_rotate_cw = 2131231809;

  public static final int ic_rotate_right_16 = 2131231810;

  public static final int ic_rotate_right_24 = 2131231811;

  public static final int ic_search = 2131231813;

  public static final int ic_search_black_24 = 2131231814;

  public static final int ic_star_label = 2131231818;

  /**
   * For these four the value happens to equal 2131231818 plus the step number; for example
   * ic_step_3 is 2131231818 + 3 = 2131231821. The base value itself belongs to ic_star_label, so
   * the same formula with zero would give a different image, and nothing here guarantees a fifth
   * step would follow the pattern.
   */
  public static final int ic_step_1 = 2131231819;

  public static final int ic_step_2 = 2131231820;

  public static final int ic_step_3 = 2131231821;

  public static final int ic_step_4 = 2131231822;

  /**
   * Ten values, 2131231829 to 2131231838, lie between ic_sun_24 at 2131231828 and ic_tab_indicator
   * at 2131231839, and belong to no constant in this class.
   */
  public static final int ic_sun_24 = 2131231828;

  public static final int ic_tab_indicator = 2131231839;

  public static final int ic_title_edit = 2131231840;

  public static final int ic_trash_16 = 2131231841;

  public static final int ic_trash_24 = 2131231842;

  public static final int ic_type2_24 = 2131231843;

  public static final int ic_undo = 2131231844;

  public static final int ic_undo_16 = 2131231845;

  public static final int ic_upload_failed = 2131231846;

  public static final int ic_user_24 = 2131231847;

  public static final int ic_video_24 = 2131231850;

  public static final int ic_video_plus_24 = 2131231851;

  public static final int ic_warning_24 = 2131231852;

  public static final int ic_warning_24_bicolore = 2131231853;

  public static final int ic_warning_colored = 2131231854;

  public static final int ic_x_16 = 2131231855;

  /**
   * The icon_ prefix is separate from ic_: icon_arrow_right_24 is 2131231857, ic_arrow_right_24 is
   * 2131231700 and ic_icon_arrow_right_16 is 2131231759. Three similar names give three unrelated
   * values.
   */
  public static final int icon_arrow_left_header = 2131231856;

  public static final int icon_arrow_right_24 = 2131231857;

  public static final int icon_check_filled_32 = 2131231858;

  public static final int icon_check_filled_neutral56 = 2131231859;

  public static final int icon_check_filled_primary48 = 2131231860;

  public static final int icon_help_circle = 2131231864;

  public static final int icon_trash = 2131231868;

  public static final int icon_x_24 = 2131231870;

  /**
   * The img_ block runs from 2131231871 to 2131231955. Variants that end in forced_night or
   * forced_day are separate constants one above their base name; for example img_alert_warning_72
   * is 2131231872 and its forced_night form is 2131231873.
   */
  public static final int img_access_bicolors_72 = 2131231871;

  public static final int img_alert_warning_72 = 2131231872;

  public static final int img_alert_warning_72_forced_night = 2131231873;

  public static final int img_all_check_bicolors_72 = 2131231874;

  public static final int img_autofill_book = 2131231875;

  public static final int img_autofill_calendar = 2131231876;

  public static final int img_autofill_mural = 2131231877;

  public static final int img_bancontact = 2131231878;

  public static final int img_bancontact_small = 2131231879;

  public static final int img_bicolor_loupe_72 = 2131231881;

  public static final int img_calendar_72 = 2131231882;

  public static final int img_calendar_bicolors_24 = 2131231883;

  public static final int img_clients_bicolors_72 = 2131231885;

  public static final int img_crayon_bicolor_24 = 2131231886;

  public static final int img_crayon_bicolor_48 = 2131231887;

  public static final int img_crop_bicolors_72 = 2131231888;

  public static final int img_delete_bicolors_72 = 2131231889;

  public static final int img_download_bicolors_72 = 2131231890;

  public static final int img_empty_cart_72 = 2131231891;

  public static final int img_empty_draft_72 = 2131231892;

  public static final int img_enveloppe_bicolor_48 = 2131231893;

  public static final int img_fatal_error_upload_72 = 2131231894;

  public static final int img_fire_24 = 2131231895;

  public static final int img_gift_bicolors_160 = 2131231897;

  public static final int img_home_house_24 = 2131231898;

  public static final int img_idea_bicolors_24 = 2131231899;

  public static final int img_localisation_24 = 2131231901;

  public static final int img_lot_photos_bicolor_48 = 2131231902;

  public static final int img_magnifiying_glass_72 = 2131231903;

  public static final int img_master_card = 2131231904;

  public static final int img_memory_box = 2131231905;

  /**
   * The value skips 2131231906 here, so this name is two above img_memory_box rather than one.
   */
  public static final int img_memory_box_bicolors_72 = 2131231907;

  public static final int img_message_send_48 = 2131231908;

  public static final int img_min_photo_bicolors_72 = 2131231909;

  public static final int img_no_pickup = 2131231910;

  public static final int img_notifications_bicolors_72 = 2131231911;

  public static final int img_notifications_bicolors_72_constant = 2131231912;

  public static final int img_pack_photos_bicolors_24 = 2131231913;

  public static final int img_pack_photos_bicolors_72 = 2131231914;

  public static final int img_pack_photos_sad_72 = 2131231915;

  public static final int img_package_delivery_24 = 2131231916;

  public static final int img_paypal = 2131231917;

  public static final int img_paypal_small = 2131231918;

  public static final int img_photo_bicolors_24 = 2131231919;

  public static final int img_photo_crop_72 = 2131231920;

  public static final int img_photos_bicolors_72 = 2131231921;

  public static final int img_pickup_24 = 2131231922;

  public static final int img_placeholder_cta = 2131231923;

  public static final int img_profile_24 = 2131231924;

  public static final int img_quality_bicolors_72 = 2131231925;

  public static final int img_ring = 2131231926;

  public static final int img_rocket_24 = 2131231927;

  public static final int img_rocket_green_24 = 2131231928;

  public static final int img_sad_bicolors_72 = 2131231929;

  public static final int img_save_bicolors_72 = 2131231930;

  public static final int img_search_bicolors_72 = 2131231931;

  public static final int img_send_bicolors_72 = 2131231932;

  public static final int img_shield_24 = 2131231933;

  public static final int img_sleigh_32 = 2131231934;

  public static final int img_sofort = 2131231935;

  public static final int img_sofort_small = 2131231936;

  public static final int img_speach_bubble_24 = 2131231937;

  public static final int img_speach_bubble_48 = 2131231938;

  public static final int img_speach_bubble_72 = 2131231939;

  public static final int img_spiral = 2131231940;

  public static final int img_stars_bicolors_72 = 2131231941;

  public static final int img_telephone_bicolor_48 = 2131231942;

  public static final int img_telephone_video_72 = 2131231943;

  /**
   * As with the forced_night variants above, this forced_day form sits one above
   * img_telephone_video_72: 2131231944 against 2131231943.
   */
  public static final int img_telephone_video_72_forced_day = 2131231944;

  public static final int img_truck_48 = 2131231945;

  public static final int img_truck_delivery_24 = 2131231946;

  public static final int img_truck_delivery_bicolors_72 = 2131231947;

  public static final int img_unsubscribe_bicolor_72 = 2131231948;

  public static final int img_update_app_bicolors_72 = 2131231949;

  public static final int img_video_wifi_72 = 2131231950;

  public static final int img_video_wifi_72_forced_night = 2131231951;

  public static final int img_visa = 2131231952;

  public static final int img_visa_mastercard = 2131231953;

  public static final int img_whatsapp_48 = 2131231954;

  public static final int img_wifi_bicolors_72 = 2131231955;

  /**
   * This is the last value before a skip of two. The five lookup_ constants then take 2131231959
   * to 2131231963 in name order.
   */
  public static final int input_cursor_color = 2131231956;

  public static final int lookup_bluetable = 2131231959;

  public static final int lookup_darkfan = 2131231960;

  public static final int lookup_greenshrimp = 2131231961;

  public static final int lookup_greycheerzou = 2131231962;

  public static final int lookup_redmug = 2131231963;

  /**
   * The eleven m3_ constants take 2131231964 to 2131231974 without a gap. m3_avd_hide_password
   * (2131231965) and m3_avd_show_password (2131231966) are distinct from avd_hide_password
   * (2131231455) and avd_show_password (2131231464), so choosing one pair over the other changes
   * the id even though the names differ only by the prefix.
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

  /**
   * The ten material_ constants continue the m3_ run directly, from 2131231975 to 2131231984.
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
   * After ten values that belong to no constant, the 37 mtrl_ constants fill 2131231994 to
   * 2131232030 with no gaps.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231994;

  public static final int mtrl_checkbox_button = 2131231995;

  /**
   * Names built from the same words in a different order are different constants.
   * checked_unchecked here is 2131231996 while unchecked_checked is 2131232004, and the icon forms
   * icon_checked_unchecked and icon_unchecked_checked are 2131231999 and 2131232002. Swapping the
   * words picks the reverse transition, not the same drawable.
   */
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

  /**
   * Ten switch thumb constants take 2131232018 to 2131232027. Word order matters here too:
   * checked_pressed is 2131232020 but pressed_checked is 2131232023, and unchecked_pressed is
   * 2131232027 but pressed_unchecked is 2131232024.
   */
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
   * The values 2131232031 to 2131232042 belong to no constant in this class, so this entry is 13
   * above mtrl_tabs_default_indicator.
   */
  public static final int navigation_empty_icon = 2131232043;

  /**
   * Thirteen notification-related names, from this one through notify_panel_notification_icon_bg,
   * fill 2131232046 to 2131232058 in one run.
   */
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

  /**
   * page_divider and placeholder_gradient are adjacent at 2131232062 and 2131232063.
   * promo_code_rounded_bottom_sheet then jumps to 2131232081.
   */
  public static final int page_divider = 2131232062;

  public static final int placeholder_gradient = 2131232063;

  public static final int promo_code_rounded_bottom_sheet = 2131232081;

  /**
   * The largest jump in the table: from 2131232081 to 2131232204, a difference of 123 with 122
   * values between them that belong to no constant here. The last three fields then run
   * consecutively.
   */
  public static final int test_level_drawable = 2131232204;

  public static final int tooltip_frame_dark = 2131232205;

  /**
   * Largest value in the table, 2131232206, which is 840 above abc_ab_share_pack_mtrl_alpha. The
   * dark and light tooltip frames differ by one, with dark first because it sorts first.
   */
  public static final int tooltip_frame_light = 2131232206;
}
