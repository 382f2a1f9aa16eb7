/*
 * Holds integer identifiers for string resources as static final int fields, one per name, for
 * code that passes them where a string identifier is expected. Most are constant expressions that
 * javac inlines into callers. accessibility_decrease, accessibility_increase, back,
 * error_dialog_title and ok are blank finals assigned in the static block, so reads of those five
 * go through this class at run time. There are no methods, no mutable state and no call order to
 * keep; the only ordering is that the static block finishes before the first read of a blank final
 * completes.
 */
package app.resources;

/**
 * Keeps unread constants from raising unused warnings; it changes nothing at run time.
 */
@SuppressWarnings("unused")
public abstract class StringResources {


	/**
	 * Values rise with the alphabetical order of names throughout, the static-block ones included,
	 * but with gaps: abc_toolbar_collapse_description is 2132017182 and accessibility_decrease is
	 * 2132017187. No identifier should be computed from a neighbour plus an offset.
	 */
	public static final int abc_action_bar_home_description = 2132017156;
	/**
	 * Each inline value is copied into compiled callers, so after one changes, callers compiled
	 * earlier keep the old number until they are rebuilt, and a partial build can pass a number
	 * that no longer matches this field.
	 */
	public static final int abc_action_bar_up_description = 2132017157;
	public static final int abc_action_menu_overflow_description = 2132017158;
	public static final int abc_action_mode_done = 2132017159;
	public static final int abc_activity_chooser_view_see_all = 2132017160;
	public static final int abc_activitychooserview_choose_application = 2132017161;
	public static final int abc_capital_off = 2132017162;
	public static final int abc_capital_on = 2132017163;
	public static final int abc_menu_alt_shortcut_label = 2132017164;
	public static final int abc_menu_ctrl_shortcut_label = 2132017165;
	public static final int abc_menu_delete_shortcut_label = 2132017166;
	public static final int abc_menu_enter_shortcut_label = 2132017167;
	public static final int abc_menu_function_shortcut_label = 2132017168;
	public static final int abc_menu_meta_shortcut_label = 2132017169;
	public static final int abc_menu_shift_shortcut_label = 2132017170;
	public static final int abc_menu_space_shortcut_label = 2132017171;
	public static final int abc_menu_sym_shortcut_label = 2132017172;
	public static final int abc_prepend_shortcut_label = 2132017173;
	public static final int abc_search_hint = 2132017174;
	public static final int abc_searchview_description_clear = 2132017175;
	public static final int abc_searchview_description_query = 2132017176;
	public static final int abc_searchview_description_search = 2132017177;
	public static final int abc_searchview_description_submit = 2132017178;
	public static final int abc_searchview_description_voice = 2132017179;
	public static final int abc_shareactionprovider_share_with = 2132017180;
	public static final int abc_shareactionprovider_share_with_application = 2132017181;
	public static final int abc_toolbar_collapse_description = 2132017182;
	/**
	 * Blank final with no initializer, assigned 2132017187 in the static block; because it is not
	 * a constant expression it cannot appear as a switch case label or an annotation element,
	 * unlike abc_toolbar_collapse_description.
	 */
	public static final int accessibility_decrease;
	/**
	 * Also a blank final, set to 2132017190 in the static block; its gap of three from
	 * accessibility_decrease shows that neighbouring names do not get neighbouring numbers.
	 */
	public static final int accessibility_increase;
	/**
	 * The value 2132017355 follows accessibility_increase at 2132017190, a gap of 165, and the
	 * numbers in that range have no field in this class.
	 */
	public static final int appbar_scrolling_view_behavior = 2132017355;
	/**
	 * Blank final assigned 2132017380 in the static block, which places it between
	 * appbar_scrolling_view_behavior at 2132017355 and bottom_sheet_behavior at 2132017416.
	 */
	public static final int back;
	public static final int bottom_sheet_behavior = 2132017416;
	public static final int bottomsheet_action_collapse = 2132017418;
	public static final int bottomsheet_action_expand = 2132017419;
	public static final int bottomsheet_action_expand_halfway = 2132017420;
	public static final int bottomsheet_drag_handle_clicked = 2132017421;
	public static final int bottomsheet_drag_handle_content_description = 2132017422;
	/**
	 * Seven consecutive values run from 2132017480 to 2132017486; within the run each name is one
	 * higher than the one before, and the run ends at call_notification_screening_text.
	 */
	public static final int call_notification_answer_action = 2132017480;
	public static final int call_notification_answer_video_action = 2132017481;
	public static final int call_notification_decline_action = 2132017482;
	public static final int call_notification_hang_up_action = 2132017483;
	public static final int call_notification_incoming_text = 2132017484;
	public static final int call_notification_ongoing_text = 2132017485;
	public static final int call_notification_screening_text = 2132017486;
	/**
	 * Three consecutive values run from 2132017596 to 2132017598, and two of the names differ only
	 * in overflowed, so passing the wrong one yields a different valid int that no compiler check
	 * catches.
	 */
	public static final int character_counter_content_description = 2132017596;
	public static final int character_counter_overflowed_content_description = 2132017597;
	public static final int character_counter_pattern = 2132017598;
	public static final int clear_text_end_icon_content_description = 2132017626;
	public static final int close_drawer = 2132017630;
	public static final int close_sheet = 2132017631;
	public static final int common_google_play_services_unknown_issue = 2132017691;
	public static final int default_error_message = 2132017854;
	public static final int default_popup_window_title = 2132017855;
	public static final int dropdown_menu = 2132017989;
	public static final int error_a11y_label = 2132018056;
	/**
	 * Blank final set to 2132018057 in the static block, filling the slot between error_a11y_label
	 * at 2132018056 and error_icon_content_description at 2132018058; an inline initializer would
	 * keep that number but make the field a compile-time constant that callers then inline.
	 */
	public static final int error_dialog_title;
	public static final int error_icon_content_description = 2132018058;
	/**
	 * The error_msg_ values are not consecutive: 2132018062 here, then 2132018066, 2132018067 and
	 * 2132018068, so each must be read from its own field.
	 */
	public static final int error_msg_default = 2132018062;
	public static final int error_msg_login_failed = 2132018066;
	public static final int error_msg_network = 2132018067;
	public static final int error_msg_server_under_maintenance = 2132018068;
	public static final int error_product_init = 2132018074;
	public static final int exposed_dropdown_menu_content_description = 2132018133;
	public static final int fab_transformation_scrim_behavior = 2132018140;
	public static final int fab_transformation_sheet_behavior = 2132018141;
	public static final int hide_bottom_view_on_scroll_behavior = 2132018337;
	public static final int icon_content_description = 2132018352;
	/**
	 * in_progress at 2132018356 and indeterminate at 2132018358 skip 2132018357, another number
	 * with no field here.
	 */
	public static final int in_progress = 2132018356;
	public static final int indeterminate = 2132018358;
	public static final int item_view_role_description = 2132018362;
	/**
	 * The m3_ entries run from 2132018402 through 2132018416 and continue directly into the m3c_
	 * entries at 2132018417, so one contiguous span covers names with both prefixes.
	 */
	public static final int m3_ref_typeface_brand_medium = 2132018402;
	public static final int m3_ref_typeface_brand_regular = 2132018403;
	public static final int m3_ref_typeface_plain_medium = 2132018404;
	public static final int m3_ref_typeface_plain_regular = 2132018405;
	public static final int m3_sys_motion_easing_emphasized = 2132018406;
	public static final int m3_sys_motion_easing_emphasized_accelerate = 2132018407;
	public static final int m3_sys_motion_easing_emphasized_decelerate = 2132018408;
	public static final int m3_sys_motion_easing_emphasized_path_data = 2132018409;
	public static final int m3_sys_motion_easing_legacy = 2132018410;
	public static final int m3_sys_motion_easing_legacy_accelerate = 2132018411;
	public static final int m3_sys_motion_easing_legacy_decelerate = 2132018412;
	public static final int m3_sys_motion_easing_linear = 2132018413;
	public static final int m3_sys_motion_easing_standard = 2132018414;
	public static final int m3_sys_motion_easing_standard_accelerate = 2132018415;
	public static final int m3_sys_motion_easing_standard_decelerate = 2132018416;
	public static final int m3c_bottom_sheet_collapse_description = 2132018417;
	public static final int m3c_bottom_sheet_dismiss_description = 2132018418;
	public static final int m3c_bottom_sheet_drag_handle_description = 2132018419;
	public static final int m3c_bottom_sheet_expand_description = 2132018420;
	public static final int m3c_bottom_sheet_pane_title = 2132018421;
	/**
	 * The m3c_date_ entries rise by one from 2132018422 to 2132018452, in the same order as their
	 * names.
	 */
	public static final int m3c_date_input_headline = 2132018422;
	public static final int m3c_date_input_headline_description = 2132018423;
	public static final int m3c_date_input_invalid_for_pattern = 2132018424;
	public static final int m3c_date_input_invalid_not_allowed = 2132018425;
	public static final int m3c_date_input_invalid_year_range = 2132018426;
	public static final int m3c_date_input_label = 2132018427;
	public static final int m3c_date_input_no_input_description = 2132018428;
	public static final int m3c_date_input_title = 2132018429;
	public static final int m3c_date_picker_headline = 2132018430;
	public static final int m3c_date_picker_headline_description = 2132018431;
	public static final int m3c_date_picker_navigate_to_year_description = 2132018432;
	public static final int m3c_date_picker_no_selection_description = 2132018433;
	public static final int m3c_date_picker_scroll_to_earlier_years = 2132018434;
	public static final int m3c_date_picker_scroll_to_later_years = 2132018435;
	public static final int m3c_date_picker_switch_to_calendar_mode = 2132018436;
	public static final int m3c_date_picker_switch_to_day_selection = 2132018437;
	public static final int m3c_date_picker_switch_to_input_mode = 2132018438;
	public static final int m3c_date_picker_switch_to_next_month = 2132018439;
	public static final int m3c_date_picker_switch_to_previous_month = 2132018440;
	public static final int m3c_date_picker_switch_to_year_selection = 2132018441;
	public static final int m3c_date_picker_title = 2132018442;
	public static final int m3c_date_picker_today_description = 2132018443;
	public static final int m3c_date_picker_year_picker_pane_title = 2132018444;
	public static final int m3c_date_range_input_invalid_range_input = 2132018445;
	public static final int m3c_date_range_input_title = 2132018446;
	public static final int m3c_date_range_picker_day_in_range = 2132018447;
	public static final int m3c_date_range_picker_end_headline = 2132018448;
	public static final int m3c_date_range_picker_scroll_to_next_month = 2132018449;
	public static final int m3c_date_range_picker_scroll_to_previous_month = 2132018450;
	public static final int m3c_date_range_picker_start_headline = 2132018451;
	public static final int m3c_date_range_picker_title = 2132018452;
	public static final int m3c_dialog = 2132018453;
	public static final int m3c_dropdown_menu_collapsed = 2132018454;
	public static final int m3c_dropdown_menu_expanded = 2132018455;
	public static final int m3c_search_bar_search = 2132018456;
	public static final int m3c_snackbar_dismiss = 2132018457;
	public static final int m3c_suggestions_available = 2132018458;
	/**
	 * The time picker entries rise by one from 2132018459 to 2132018472 with no gaps, ending at
	 * m3c_tooltip_pane_description.
	 */
	public static final int m3c_time_picker_am = 2132018459;
	public static final int m3c_time_picker_hour = 2132018460;
	public static final int m3c_time_picker_hour_24h_suffix = 2132018461;
	public static final int m3c_time_picker_hour_selection = 2132018462;
	public static final int m3c_time_picker_hour_suffix = 2132018463;
	public static final int m3c_time_picker_hour_text_field = 2132018464;
	public static final int m3c_time_picker_minute = 2132018465;
	public static final int m3c_time_picker_minute_selection = 2132018466;
	public static final int m3c_time_picker_minute_suffix = 2132018467;
	public static final int m3c_time_picker_minute_text_field = 2132018468;
	public static final int m3c_time_picker_period_toggle_description = 2132018469;
	public static final int m3c_time_picker_pm = 2132018470;
	public static final int m3c_tooltip_long_press_label = 2132018471;
	public static final int m3c_tooltip_pane_description = 2132018472;
	/**
	 * This material_clock_display_divider is 2132018484, while LayoutResources has a field of the
	 * same name set to 2131558559; the two tables are separate, so the class prefix decides which
	 * number a caller gets.
	 */
	public static final int material_clock_display_divider = 2132018484;
	public static final int material_clock_toggle_content_description = 2132018485;
	public static final int material_hour_24h_suffix = 2132018486;
	public static final int material_hour_selection = 2132018487;
	public static final int material_hour_suffix = 2132018488;
	public static final int material_minute_selection = 2132018489;
	public static final int material_minute_suffix = 2132018490;
	public static final int material_motion_easing_accelerated = 2132018491;
	public static final int material_motion_easing_decelerated = 2132018492;
	public static final int material_motion_easing_emphasized = 2132018493;
	public static final int material_motion_easing_linear = 2132018494;
	public static final int material_motion_easing_standard = 2132018495;
	public static final int material_slider_range_end = 2132018496;
	public static final int material_slider_range_start = 2132018497;
	public static final int material_slider_value = 2132018498;
	public static final int material_timepicker_am = 2132018499;
	public static final int material_timepicker_clock_mode_description = 2132018500;
	public static final int material_timepicker_hour = 2132018501;
	public static final int material_timepicker_minute = 2132018502;
	public static final int material_timepicker_pm = 2132018503;
	public static final int material_timepicker_select_time = 2132018504;
	public static final int material_timepicker_text_input_mode_description = 2132018505;
	/**
	 * After a gap from 2132018505 to 2132018589, the mtrl_ values run by one up to
	 * mtrl_timepicker_confirm at 2132018650.
	 */
	public static final int mtrl_badge_numberless_content_description = 2132018589;
	public static final int mtrl_checkbox_button_icon_path_checked = 2132018590;
	public static final int mtrl_checkbox_button_icon_path_group_name = 2132018591;
	public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132018592;
	public static final int mtrl_checkbox_button_icon_path_name = 2132018593;
	public static final int mtrl_checkbox_button_path_checked = 2132018594;
	public static final int mtrl_checkbox_button_path_group_name = 2132018595;
	public static final int mtrl_checkbox_button_path_name = 2132018596;
	public static final int mtrl_checkbox_button_path_unchecked = 2132018597;
	public static final int mtrl_checkbox_state_description_checked = 2132018598;
	public static final int mtrl_checkbox_state_description_indeterminate = 2132018599;
	public static final int mtrl_checkbox_state_description_unchecked = 2132018600;
	public static final int mtrl_chip_close_icon_content_description = 2132018601;
	public static final int mtrl_exceed_max_badge_number_content_description = 2132018602;
	public static final int mtrl_exceed_max_badge_number_suffix = 2132018603;
	public static final int mtrl_picker_a11y_next_month = 2132018604;
	public static final int mtrl_picker_a11y_prev_month = 2132018605;
	public static final int mtrl_picker_announce_current_range_selection = 2132018606;
	public static final int mtrl_picker_announce_current_selection = 2132018607;
	public static final int mtrl_picker_announce_current_selection_none = 2132018608;
	public static final int mtrl_picker_cancel = 2132018609;
	public static final int mtrl_picker_confirm = 2132018610;
	public static final int mtrl_picker_date_header_selected = 2132018611;
	public static final int mtrl_picker_date_header_title = 2132018612;
	public static final int mtrl_picker_date_header_unselected = 2132018613;
	public static final int mtrl_picker_day_of_week_column_header = 2132018614;
	public static final int mtrl_picker_end_date_description = 2132018615;
	public static final int mtrl_picker_invalid_format = 2132018616;
	public static final int mtrl_picker_invalid_format_example = 2132018617;
	public static final int mtrl_picker_invalid_format_use = 2132018618;
	public static final int mtrl_picker_invalid_range = 2132018619;
	public static final int mtrl_picker_navigate_to_current_year_description = 2132018620;
	public static final int mtrl_picker_navigate_to_year_description = 2132018621;
	public static final int mtrl_picker_out_of_range = 2132018622;
	public static final int mtrl_picker_range_header_only_end_selected = 2132018623;
	public static final int mtrl_picker_range_header_only_start_selected = 2132018624;
	public static final int mtrl_picker_range_header_selected = 2132018625;
	public static final int mtrl_picker_range_header_title = 2132018626;
	public static final int mtrl_picker_range_header_unselected = 2132018627;
	public static final int mtrl_picker_save = 2132018628;
	public static final int mtrl_picker_start_date_description = 2132018629;
	public static final int mtrl_picker_text_input_date_hint = 2132018630;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2132018631;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2132018632;
	public static final int mtrl_picker_text_input_day_abbr = 2132018633;
	public static final int mtrl_picker_text_input_month_abbr = 2132018634;
	public static final int mtrl_picker_text_input_year_abbr = 2132018635;
	public static final int mtrl_picker_today_description = 2132018636;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018637;
	public static final int mtrl_picker_toggle_to_day_selection = 2132018638;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2132018639;
	public static final int mtrl_picker_toggle_to_year_selection = 2132018640;
	public static final int mtrl_switch_thumb_group_name = 2132018641;
	public static final int mtrl_switch_thumb_path_checked = 2132018642;
	public static final int mtrl_switch_thumb_path_morphing = 2132018643;
	public static final int mtrl_switch_thumb_path_name = 2132018644;
	public static final int mtrl_switch_thumb_path_pressed = 2132018645;
	public static final int mtrl_switch_thumb_path_unchecked = 2132018646;
	public static final int mtrl_switch_track_decoration_path = 2132018647;
	public static final int mtrl_switch_track_path = 2132018648;
	public static final int mtrl_timepicker_cancel = 2132018649;
	public static final int mtrl_timepicker_confirm = 2132018650;
	public static final int navigation_menu = 2132018721;
	public static final int not_selected = 2132018736;
	public static final int off = 2132018742;
	/**
	 * Blank final assigned 2132018743 in the static block; it sits between off at 2132018742 and
	 * on at 2132018745, and 2132018744 has no field here.
	 */
	public static final int ok;
	public static final int on = 2132018745;
	public static final int password_toggle_content_description = 2132018877;
	/**
	 * The four path_password_ values run from 2132018878 to 2132018881 right after
	 * password_toggle_content_description at 2132018877, five in a row.
	 */
	public static final int path_password_eye = 2132018878;
	public static final int path_password_eye_mask_strike_through = 2132018879;
	public static final int path_password_eye_mask_visible = 2132018880;
	public static final int path_password_strike_through = 2132018881;
	/**
	 * range_end and range_start are 2132019208 and 2132019209, while material_slider_range_end and
	 * material_slider_range_start are 2132018496 and 2132018497, so similar names do not imply
	 * related numbers.
	 */
	public static final int range_end = 2132019208;
	public static final int range_start = 2132019209;
	public static final int remove_button = 2132019289;
	public static final int retry_button = 2132019334;
	public static final int search_menu_title = 2132019361;
	public static final int searchbar_scrolling_view_behavior = 2132019362;
	public static final int searchview_clear_text_content_description = 2132019363;
	public static final int searchview_navigation_content_description = 2132019364;
	public static final int selected = 2132019367;
	public static final int side_sheet_accessibility_pane_title = 2132019456;
	public static final int side_sheet_behavior = 2132019457;
	public static final int status_bar_notification_info_overflow = 2132019505;
	public static final int switch_role = 2132019553;
	/**
	 * tab is 2132019558 and switch_role 2132019553; the constants are plain ints, so passing one
	 * where a LayoutResources identifier is expected compiles without complaint.
	 */
	public static final int tab = 2132019558;
	public static final int template_percent = 2132019570;
	public static final int tooltip_description = 2132019621;
	/**
	 * The largest value in the class is 2132019623; tooltip_description is 2132019621, so
	 * 2132019622 has no field between them.
	 */
	public static final int tooltip_label = 2132019623;

	static {
		// Runs once during class initialization and must assign each of the five blank finals
		// exactly once, since dropping a line or adding a second assignment is a compile error.
		// First access to any of these five fields triggers this block, whereas reading an inline
		// constant such as abc_search_hint does not initialize the class.
		accessibility_decrease = 2132017187;
		// accessibility_increase gets 2132017190 here; the five assignments may appear in any
		// order, since none of them reads another.
		accessibility_increase = 2132017190;
		back = 2132017380;
		error_dialog_title = 2132018057;
		ok = 2132018743;
	}
}
