/*
 * Holds a table of named int identifiers, each a public static final field that other code reads
 * through the class name. Nearly all fields take their value from an initializer on the
 * declaration, which makes them compile-time constants that the Java compiler copies into every
 * class that uses them. Four fields in the belvedere_ group are blank finals filled once by the
 * static block at the end, so their values are read from this class at run time. Across the whole
 * table, in declaration order, the values strictly increase with no duplicates, but they skip
 * numbers in many places.
 */
package app.resources7;

/**
 * Abstract and with no declared constructor, so the compiler supplies a default one and the class
 * itself can never be created with new; every member is static, so no instance is needed. Because
 * constant fields are inlined into callers at compile time, changing any value set on its
 * declaration leaves already compiled callers holding the old number until they are rebuilt.
 */
public abstract class DimenIds {
	/**
	 * The abc_ fields run from 2131165203 here up to 2131165283, each one higher than the previous
	 * except at the gap noted below. As constant expressions they may be used as switch case
	 * labels and annotation element values.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165203;
	public static final int abc_action_bar_content_inset_with_nav = 2131165204;
	public static final int abc_action_bar_default_height_material = 2131165205;
	public static final int abc_action_bar_default_padding_end_material = 2131165206;
	public static final int abc_action_bar_default_padding_start_material = 2131165207;
	public static final int abc_action_bar_elevation_material = 2131165208;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165209;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165210;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165211;
	public static final int abc_action_bar_stacked_max_height = 2131165212;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165213;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165214;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165215;
	public static final int abc_action_button_min_height_material = 2131165216;
	public static final int abc_action_button_min_width_material = 2131165217;
	public static final int abc_action_button_min_width_overflow_material = 2131165218;
	public static final int abc_alert_dialog_button_bar_height = 2131165219;
	public static final int abc_alert_dialog_button_dimen = 2131165220;
	public static final int abc_button_inset_horizontal_material = 2131165221;
	public static final int abc_button_inset_vertical_material = 2131165222;
	public static final int abc_button_padding_horizontal_material = 2131165223;
	public static final int abc_button_padding_vertical_material = 2131165224;
	public static final int abc_cascading_menus_min_smallest_width = 2131165225;
	public static final int abc_config_prefDialogWidth = 2131165226;
	public static final int abc_control_corner_material = 2131165227;
	public static final int abc_control_inset_material = 2131165228;
	public static final int abc_control_padding_material = 2131165229;
	public static final int abc_dialog_corner_radius_material = 2131165230;
	public static final int abc_dialog_fixed_height_major = 2131165231;
	public static final int abc_dialog_fixed_height_minor = 2131165232;
	public static final int abc_dialog_fixed_width_major = 2131165233;
	public static final int abc_dialog_fixed_width_minor = 2131165234;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165235;
	public static final int abc_dialog_list_padding_top_no_title = 2131165236;
	public static final int abc_dialog_min_width_major = 2131165237;
	public static final int abc_dialog_min_width_minor = 2131165238;
	public static final int abc_dialog_padding_material = 2131165239;
	public static final int abc_dialog_padding_top_material = 2131165240;
	public static final int abc_dialog_title_divider_material = 2131165241;
	public static final int abc_disabled_alpha_material_dark = 2131165242;
	public static final int abc_disabled_alpha_material_light = 2131165243;
	public static final int abc_dropdownitem_icon_width = 2131165244;
	public static final int abc_dropdownitem_text_padding_left = 2131165245;
	public static final int abc_dropdownitem_text_padding_right = 2131165246;
	public static final int abc_edit_text_inset_bottom_material = 2131165247;
	public static final int abc_edit_text_inset_horizontal_material = 2131165248;
	public static final int abc_edit_text_inset_top_material = 2131165249;
	public static final int abc_floating_window_z = 2131165250;
	public static final int abc_list_item_height_large_material = 2131165251;
	public static final int abc_list_item_height_material = 2131165252;
	public static final int abc_list_item_height_small_material = 2131165253;
	public static final int abc_list_item_padding_horizontal_material = 2131165254;
	public static final int abc_panel_menu_list_width = 2131165255;
	public static final int abc_progress_bar_height_material = 2131165256;
	public static final int abc_search_view_preferred_height = 2131165257;
	public static final int abc_search_view_preferred_width = 2131165258;
	public static final int abc_seekbar_track_background_height_material = 2131165259;
	public static final int abc_seekbar_track_progress_height_material = 2131165260;
	public static final int abc_select_dialog_padding_start_material = 2131165261;
	/**
	 * abc_select_dialog_padding_start_material is 2131165261 and this field is 2131165265, so
	 * 2131165262 through 2131165264 belong to no field in this class; code must never reach one
	 * identifier by adding 1 to another.
	 */
	public static final int abc_switch_padding = 2131165265;
	public static final int abc_text_size_body_1_material = 2131165266;
	public static final int abc_text_size_body_2_material = 2131165267;
	public static final int abc_text_size_button_material = 2131165268;
	public static final int abc_text_size_caption_material = 2131165269;
	public static final int abc_text_size_display_1_material = 2131165270;
	public static final int abc_text_size_display_2_material = 2131165271;
	public static final int abc_text_size_display_3_material = 2131165272;
	public static final int abc_text_size_display_4_material = 2131165273;
	public static final int abc_text_size_headline_material = 2131165274;
	public static final int abc_text_size_large_material = 2131165275;
	public static final int abc_text_size_medium_material = 2131165276;
	public static final int abc_text_size_menu_header_material = 2131165277;
	public static final int abc_text_size_menu_material = 2131165278;
	public static final int abc_text_size_small_material = 2131165279;
	public static final int abc_text_size_subhead_material = 2131165280;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165281;
	public static final int abc_text_size_title_material = 2131165282;
	public static final int abc_text_size_title_material_toolbar = 2131165283;
	/**
	 * Takes 2131165285, skipping 2131165284; the belvedere_ fields that follow continue the count
	 * at 2131165286.
	 */
	public static final int appcompat_dialog_background_inset = 2131165285;
	/**
	 * Declared without an initializer, this blank final receives 2131165286 in the static block,
	 * like the other three uninitialized belvedere_ fields. Reading it from another class is not
	 * inlined: the read goes to this class and, if it has not yet been initialized, first triggers
	 * initialization, which runs the static block.
	 */
	public static final int belvedere_bottom_sheet_elevation;
	/**
	 * Initialized and block-assigned belvedere_ fields interleave by value: 2131165286 (block),
	 * 2131165287 (here), 2131165288 (block), and so on up to 2131165292, then 2131165293 and
	 * 2131165294 below, so the ascending order holds across both styles of assignment.
	 */
	public static final int belvedere_bottom_sheet_height = 2131165287;
	/**
	 * Also a blank final; because it is not a constant variable it cannot appear as a switch case
	 * label or an annotation element value, unlike its initialized neighbours.
	 */
	public static final int belvedere_dummy_edit_text_size;
	public static final int belvedere_fam_item_margin = 2131165289;
	/**
	 * Set to 2131165290 by the static block; Java requires a blank static final to be assigned
	 * exactly once, so deleting its line in the block, or adding an initializer here as well,
	 * fails to compile.
	 */
	public static final int belvedere_image_stream_image_height;
	public static final int belvedere_image_stream_image_padding = 2131165291;
	/**
	 * Last of the four blank finals, assigned 2131165292 in the block; its neighbours 2131165291
	 * and 2131165293 are ordinary constants.
	 */
	public static final int belvedere_image_stream_item_radius;
	public static final int belvedere_spacing_medium = 2131165293;
	public static final int belvedere_spacing_small = 2131165294;
	/**
	 * The cardview_ fields jump from 2131165294 to 2131165306, leaving eleven values between the
	 * groups unused, then run consecutively to 2131165308.
	 */
	public static final int cardview_compat_inset_shadow = 2131165306;
	public static final int cardview_default_elevation = 2131165307;
	public static final int cardview_default_radius = 2131165308;
	/**
	 * The compat_ fields are seven consecutive values, 2131165328 through 2131165334, after
	 * 2131165309 to 2131165327 are skipped.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165328;
	public static final int compat_button_inset_vertical_material = 2131165329;
	public static final int compat_button_padding_horizontal_material = 2131165330;
	public static final int compat_button_padding_vertical_material = 2131165331;
	public static final int compat_control_corner_material = 2131165332;
	public static final int compat_notification_large_icon_max_height = 2131165333;
	public static final int compat_notification_large_icon_max_width = 2131165334;
	/**
	 * The design_ fields start at 2131165337, skipping 2131165335 and 2131165336, and mostly count
	 * up by one.
	 */
	public static final int design_appbar_elevation = 2131165337;
	public static final int design_bottom_navigation_active_item_max_width = 2131165338;
	public static final int design_bottom_navigation_active_item_min_width = 2131165339;
	public static final int design_bottom_navigation_active_text_size = 2131165340;
	public static final int design_bottom_navigation_elevation = 2131165341;
	public static final int design_bottom_navigation_height = 2131165342;
	public static final int design_bottom_navigation_icon_size = 2131165343;
	public static final int design_bottom_navigation_item_max_width = 2131165344;
	public static final int design_bottom_navigation_item_min_width = 2131165345;
	/**
	 * design_bottom_navigation_item_min_width holds 2131165345 and this field 2131165347, so
	 * 2131165346 is assigned to no field here.
	 */
	public static final int design_bottom_navigation_margin = 2131165347;
	public static final int design_bottom_navigation_shadow_height = 2131165348;
	public static final int design_bottom_navigation_text_size = 2131165349;
	public static final int design_bottom_sheet_elevation = 2131165350;
	public static final int design_bottom_sheet_modal_elevation = 2131165351;
	public static final int design_bottom_sheet_peek_height_min = 2131165352;
	public static final int design_fab_border_width = 2131165353;
	public static final int design_fab_elevation = 2131165354;
	public static final int design_fab_image_size = 2131165355;
	public static final int design_fab_size_mini = 2131165356;
	public static final int design_fab_size_normal = 2131165357;
	public static final int design_fab_translation_z_hovered_focused = 2131165358;
	public static final int design_fab_translation_z_pressed = 2131165359;
	public static final int design_navigation_elevation = 2131165360;
	public static final int design_navigation_icon_padding = 2131165361;
	public static final int design_navigation_icon_size = 2131165362;
	public static final int design_navigation_item_horizontal_padding = 2131165363;
	public static final int design_navigation_item_icon_padding = 2131165364;
	/**
	 * 2131165365 is skipped between design_navigation_item_icon_padding (2131165364) and this
	 * field (2131165366).
	 */
	public static final int design_navigation_max_width = 2131165366;
	public static final int design_navigation_padding_bottom = 2131165367;
	public static final int design_navigation_separator_vertical_padding = 2131165368;
	public static final int design_snackbar_action_inline_max_width = 2131165369;
	public static final int design_snackbar_action_text_color_alpha = 2131165370;
	public static final int design_snackbar_background_corner_radius = 2131165371;
	public static final int design_snackbar_elevation = 2131165372;
	public static final int design_snackbar_extra_spacing_horizontal = 2131165373;
	public static final int design_snackbar_max_width = 2131165374;
	public static final int design_snackbar_min_width = 2131165375;
	public static final int design_snackbar_padding_horizontal = 2131165376;
	public static final int design_snackbar_padding_vertical = 2131165377;
	public static final int design_snackbar_padding_vertical_2lines = 2131165378;
	public static final int design_snackbar_text_size = 2131165379;
	public static final int design_tab_max_width = 2131165380;
	public static final int design_tab_scrollable_min_width = 2131165381;
	public static final int design_tab_text_size = 2131165382;
	public static final int design_tab_text_size_2line = 2131165383;
	public static final int design_textinput_caption_translate_y = 2131165384;
	/**
	 * This unprefixed disabled_alpha_ pair takes 2131165386 and 2131165387, after 2131165385 is
	 * skipped; it is separate from the abc_disabled_alpha_ pair at 2131165242 and 2131165243, and
	 * since the names differ only by prefix, code must name the intended one explicitly.
	 */
	public static final int disabled_alpha_material_dark = 2131165386;
	public static final int disabled_alpha_material_light = 2131165387;
	/**
	 * The fastscroll_ values 2131165430 to 2131165432 follow a jump of 43 from 2131165387.
	 */
	public static final int fastscroll_default_thickness = 2131165430;
	public static final int fastscroll_margin = 2131165431;
	public static final int fastscroll_minimum_range = 2131165432;
	/**
	 * The highlight_ and hint_ fields form one unbroken run, 2131165435 through 2131165441, after
	 * 2131165433 and 2131165434 are skipped.
	 */
	public static final int highlight_alpha_material_colored = 2131165435;
	public static final int highlight_alpha_material_dark = 2131165436;
	public static final int highlight_alpha_material_light = 2131165437;
	public static final int hint_alpha_material_dark = 2131165438;
	public static final int hint_alpha_material_light = 2131165439;
	public static final int hint_pressed_alpha_material_dark = 2131165440;
	public static final int hint_pressed_alpha_material_light = 2131165441;
	/**
	 * The item_touch_helper_ fields take 2131165443 to 2131165445, after 2131165442 is skipped.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165443;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131165444;
	public static final int item_touch_helper_swipe_escape_velocity = 2131165445;
	/**
	 * The material_emphasis_ values are 2131165826, 2131165828 and 2131165829; 2131165827 is
	 * unused, so the three are not evenly spaced.
	 */
	public static final int material_emphasis_disabled = 2131165826;
	public static final int material_emphasis_high_type = 2131165828;
	public static final int material_emphasis_medium = 2131165829;
	/**
	 * The mtrl_ fields are the largest group, running from 2131165846 to 2131166041 with several
	 * skipped values; their subgroups (alert dialog, badge, bottom app bar, button, calendar,
	 * card, chip, fab, ripple, navigation, shape, slider, snackbar, switch, text input, toolbar,
	 * tooltip, transition) follow each other in ascending order.
	 */
	public static final int mtrl_alert_dialog_background_inset_bottom = 2131165846;
	public static final int mtrl_alert_dialog_background_inset_end = 2131165847;
	public static final int mtrl_alert_dialog_background_inset_start = 2131165848;
	public static final int mtrl_alert_dialog_background_inset_top = 2131165849;
	public static final int mtrl_alert_dialog_picker_background_inset = 2131165850;
	public static final int mtrl_badge_horizontal_edge_offset = 2131165851;
	public static final int mtrl_badge_long_text_horizontal_padding = 2131165852;
	/**
	 * 2131165853 is skipped between mtrl_badge_long_text_horizontal_padding (2131165852) and this
	 * field.
	 */
	public static final int mtrl_badge_text_horizontal_edge_offset = 2131165854;
	public static final int mtrl_badge_text_size = 2131165855;
	/**
	 * mtrl_bottomappbar_fabOffsetEndMode (2131165859) comes before
	 * mtrl_bottomappbar_fab_bottom_margin (2131165860) in both position and value; 2131165856 to
	 * 2131165858 are skipped before it.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165859;
	public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165860;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165861;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165862;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165863;
	public static final int mtrl_bottomappbar_height = 2131165864;
	public static final int mtrl_btn_corner_radius = 2131165865;
	public static final int mtrl_btn_dialog_btn_min_width = 2131165866;
	public static final int mtrl_btn_disabled_elevation = 2131165867;
	public static final int mtrl_btn_disabled_z = 2131165868;
	public static final int mtrl_btn_elevation = 2131165869;
	public static final int mtrl_btn_focused_z = 2131165870;
	public static final int mtrl_btn_hovered_z = 2131165871;
	public static final int mtrl_btn_icon_btn_padding_left = 2131165872;
	public static final int mtrl_btn_icon_padding = 2131165873;
	public static final int mtrl_btn_inset = 2131165874;
	public static final int mtrl_btn_letter_spacing = 2131165875;
	/**
	 * mtrl_btn_letter_spacing is 2131165875 and this field 2131165877, so 2131165876 is unused.
	 */
	public static final int mtrl_btn_padding_bottom = 2131165877;
	public static final int mtrl_btn_padding_left = 2131165878;
	public static final int mtrl_btn_padding_right = 2131165879;
	public static final int mtrl_btn_padding_top = 2131165880;
	public static final int mtrl_btn_pressed_z = 2131165881;
	/**
	 * 2131165882 is skipped between mtrl_btn_pressed_z and this field.
	 */
	public static final int mtrl_btn_stroke_size = 2131165883;
	public static final int mtrl_btn_text_btn_icon_padding = 2131165884;
	public static final int mtrl_btn_text_btn_padding_left = 2131165885;
	public static final int mtrl_btn_text_btn_padding_right = 2131165886;
	public static final int mtrl_btn_text_size = 2131165887;
	public static final int mtrl_btn_z = 2131165888;
	/**
	 * The mtrl_calendar_ fields are 41 consecutive values, 2131165890 through 2131165930, after
	 * 2131165889 is skipped.
	 */
	public static final int mtrl_calendar_action_height = 2131165890;
	public static final int mtrl_calendar_action_padding = 2131165891;
	public static final int mtrl_calendar_bottom_padding = 2131165892;
	public static final int mtrl_calendar_content_padding = 2131165893;
	public static final int mtrl_calendar_day_corner = 2131165894;
	public static final int mtrl_calendar_day_height = 2131165895;
	public static final int mtrl_calendar_day_horizontal_padding = 2131165896;
	public static final int mtrl_calendar_day_today_stroke = 2131165897;
	public static final int mtrl_calendar_day_vertical_padding = 2131165898;
	public static final int mtrl_calendar_day_width = 2131165899;
	public static final int mtrl_calendar_days_of_week_height = 2131165900;
	public static final int mtrl_calendar_dialog_background_inset = 2131165901;
	public static final int mtrl_calendar_header_content_padding = 2131165902;
	public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165903;
	public static final int mtrl_calendar_header_divider_thickness = 2131165904;
	public static final int mtrl_calendar_header_height = 2131165905;
	public static final int mtrl_calendar_header_height_fullscreen = 2131165906;
	public static final int mtrl_calendar_header_selection_line_height = 2131165907;
	public static final int mtrl_calendar_header_text_padding = 2131165908;
	public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165909;
	public static final int mtrl_calendar_header_toggle_margin_top = 2131165910;
	public static final int mtrl_calendar_landscape_header_width = 2131165911;
	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165912;
	public static final int mtrl_calendar_month_horizontal_padding = 2131165913;
	public static final int mtrl_calendar_month_vertical_padding = 2131165914;
	public static final int mtrl_calendar_navigation_bottom_padding = 2131165915;
	public static final int mtrl_calendar_navigation_height = 2131165916;
	public static final int mtrl_calendar_navigation_top_padding = 2131165917;
	public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165918;
	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165919;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165920;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165921;
	public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165922;
	public static final int mtrl_calendar_text_input_padding_top = 2131165923;
	public static final int mtrl_calendar_title_baseline_to_top = 2131165924;
	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165925;
	public static final int mtrl_calendar_year_corner = 2131165926;
	public static final int mtrl_calendar_year_height = 2131165927;
	public static final int mtrl_calendar_year_horizontal_padding = 2131165928;
	public static final int mtrl_calendar_year_vertical_padding = 2131165929;
	public static final int mtrl_calendar_year_width = 2131165930;
	/**
	 * From here through mtrl_min_touch_target_size the values continue without a gap, 2131165931
	 * up to 2131165970.
	 */
	public static final int mtrl_card_checked_icon_margin = 2131165931;
	public static final int mtrl_card_checked_icon_size = 2131165932;
	public static final int mtrl_card_corner_radius = 2131165933;
	public static final int mtrl_card_dragged_z = 2131165934;
	public static final int mtrl_card_elevation = 2131165935;
	public static final int mtrl_card_spacing = 2131165936;
	public static final int mtrl_chip_pressed_translation_z = 2131165937;
	public static final int mtrl_chip_text_size = 2131165938;
	public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165939;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165940;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165941;
	public static final int mtrl_extended_fab_bottom_padding = 2131165942;
	public static final int mtrl_extended_fab_disabled_elevation = 2131165943;
	public static final int mtrl_extended_fab_disabled_translation_z = 2131165944;
	public static final int mtrl_extended_fab_elevation = 2131165945;
	public static final int mtrl_extended_fab_end_padding = 2131165946;
	public static final int mtrl_extended_fab_end_padding_icon = 2131165947;
	public static final int mtrl_extended_fab_icon_size = 2131165948;
	public static final int mtrl_extended_fab_icon_text_spacing = 2131165949;
	public static final int mtrl_extended_fab_min_height = 2131165950;
	public static final int mtrl_extended_fab_min_width = 2131165951;
	public static final int mtrl_extended_fab_start_padding = 2131165952;
	public static final int mtrl_extended_fab_start_padding_icon = 2131165953;
	public static final int mtrl_extended_fab_top_padding = 2131165954;
	public static final int mtrl_extended_fab_translation_z_base = 2131165955;
	public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165956;
	public static final int mtrl_extended_fab_translation_z_pressed = 2131165957;
	public static final int mtrl_fab_elevation = 2131165958;
	public static final int mtrl_fab_min_touch_target = 2131165959;
	public static final int mtrl_fab_translation_z_hovered_focused = 2131165960;
	public static final int mtrl_fab_translation_z_pressed = 2131165961;
	public static final int mtrl_high_ripple_default_alpha = 2131165962;
	public static final int mtrl_high_ripple_focused_alpha = 2131165963;
	public static final int mtrl_high_ripple_hovered_alpha = 2131165964;
	public static final int mtrl_high_ripple_pressed_alpha = 2131165965;
	public static final int mtrl_low_ripple_default_alpha = 2131165966;
	public static final int mtrl_low_ripple_focused_alpha = 2131165967;
	public static final int mtrl_low_ripple_hovered_alpha = 2131165968;
	public static final int mtrl_low_ripple_pressed_alpha = 2131165969;
	public static final int mtrl_min_touch_target_size = 2131165970;
	/**
	 * 2131165971 and 2131165972 are skipped; the mtrl_navigation_ fields then run 2131165973 to
	 * 2131165978.
	 */
	public static final int mtrl_navigation_elevation = 2131165973;
	public static final int mtrl_navigation_item_horizontal_padding = 2131165974;
	public static final int mtrl_navigation_item_icon_padding = 2131165975;
	public static final int mtrl_navigation_item_icon_size = 2131165976;
	public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165977;
	public static final int mtrl_navigation_item_shape_vertical_margin = 2131165978;
	/**
	 * The value jumps from 2131165978 to 2131166002, so 23 values sit between the navigation and
	 * shape fields.
	 */
	public static final int mtrl_shape_corner_size_large_component = 2131166002;
	public static final int mtrl_shape_corner_size_medium_component = 2131166003;
	public static final int mtrl_shape_corner_size_small_component = 2131166004;
	public static final int mtrl_slider_halo_radius = 2131166005;
	public static final int mtrl_slider_label_padding = 2131166006;
	public static final int mtrl_slider_label_radius = 2131166007;
	public static final int mtrl_slider_label_square_side = 2131166008;
	public static final int mtrl_slider_thumb_elevation = 2131166009;
	public static final int mtrl_slider_thumb_radius = 2131166010;
	/**
	 * 2131166011 is skipped between mtrl_slider_thumb_radius and this field.
	 */
	public static final int mtrl_slider_track_height = 2131166012;
	public static final int mtrl_slider_track_side_padding = 2131166013;
	public static final int mtrl_slider_widget_height = 2131166014;
	public static final int mtrl_snackbar_action_text_color_alpha = 2131166015;
	public static final int mtrl_snackbar_background_corner_radius = 2131166016;
	public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166017;
	public static final int mtrl_snackbar_margin = 2131166018;
	/**
	 * Takes 2131166022, skipping 2131166019 through 2131166021 after mtrl_snackbar_margin.
	 */
	public static final int mtrl_switch_thumb_elevation = 2131166022;
	/**
	 * After 2131166023 to 2131166025 are skipped, the text input, toolbar, tooltip and transition
	 * fields run consecutively from 2131166026 to 2131166041.
	 */
	public static final int mtrl_textinput_box_corner_radius_medium = 2131166026;
	public static final int mtrl_textinput_box_corner_radius_small = 2131166027;
	public static final int mtrl_textinput_box_label_cutout_padding = 2131166028;
	public static final int mtrl_textinput_box_stroke_width_default = 2131166029;
	public static final int mtrl_textinput_box_stroke_width_focused = 2131166030;
	public static final int mtrl_textinput_counter_margin_start = 2131166031;
	public static final int mtrl_textinput_end_icon_margin_start = 2131166032;
	public static final int mtrl_textinput_outline_box_expanded_padding = 2131166033;
	public static final int mtrl_textinput_start_icon_margin_end = 2131166034;
	public static final int mtrl_toolbar_default_height = 2131166035;
	public static final int mtrl_tooltip_arrowSize = 2131166036;
	public static final int mtrl_tooltip_cornerSize = 2131166037;
	public static final int mtrl_tooltip_minHeight = 2131166038;
	public static final int mtrl_tooltip_minWidth = 2131166039;
	public static final int mtrl_tooltip_padding = 2131166040;
	public static final int mtrl_transition_shared_axis_slide_distance = 2131166041;
	/**
	 * The notification_ fields are 15 consecutive values, 2131166045 to 2131166059, after
	 * 2131166042 to 2131166044 are skipped.
	 */
	public static final int notification_action_icon_size = 2131166045;
	public static final int notification_action_text_size = 2131166046;
	public static final int notification_big_circle_margin = 2131166047;
	public static final int notification_content_margin_start = 2131166048;
	public static final int notification_large_icon_height = 2131166049;
	public static final int notification_large_icon_width = 2131166050;
	public static final int notification_main_column_padding_top = 2131166051;
	public static final int notification_media_narrow_margin = 2131166052;
	public static final int notification_right_icon_size = 2131166053;
	public static final int notification_right_side_padding_top = 2131166054;
	public static final int notification_small_icon_background_padding = 2131166055;
	public static final int notification_small_icon_size_as_large = 2131166056;
	public static final int notification_subtext_size = 2131166057;
	public static final int notification_top_pad = 2131166058;
	public static final int notification_top_pad_large_text = 2131166059;
	/**
	 * The tooltip_ fields start at 2131166216, a skip of 156 values after 2131166059, and end at
	 * 2131166223, the largest value in the class and still well below Integer.MAX_VALUE
	 * (2147483647).
	 */
	public static final int tooltip_corner_radius = 2131166216;
	public static final int tooltip_horizontal_padding = 2131166217;
	public static final int tooltip_margin = 2131166218;
	public static final int tooltip_precise_anchor_extra_offset = 2131166219;
	public static final int tooltip_precise_anchor_threshold = 2131166220;
	public static final int tooltip_vertical_padding = 2131166221;
	public static final int tooltip_y_offset_non_touch = 2131166222;
	public static final int tooltip_y_offset_touch = 2131166223;

	// Assigned at class load, so these are not compile-time constants.
	static {
		// Each statement assigns a literal, so the order of the four lines has no effect; the
		// block runs once, during initialization of this class, which a read of one of these
		// non-constant fields triggers while a read of the inlined constant fields alone does not.
		belvedere_bottom_sheet_elevation = 2131165286;
		belvedere_dummy_edit_text_size = 2131165288;
		belvedere_image_stream_image_height = 2131165290;
		belvedere_image_stream_item_radius = 2131165292;
	}
}
