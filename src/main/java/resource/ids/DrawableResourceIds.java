/*
 * Holds int identifiers for drawable resources as static final fields, read through the class name
 * without an instance. The values rise in declaration order but with gaps, so no two fields share
 * a value and neighbours need not differ by one. Ten fields are declared blank and set in the
 * static initializer. Their values still fit the rising order: design_password_eye gets
 * 2131231596, between 2131231595 and 2131231597.
 */
package resource.ids;

/**
 * The class is abstract with no declared constructor, so it is never instantiated and serves only
 * as a holder for its static fields.
 */
public abstract class DrawableResourceIds
{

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

	/**
	 * The sequence jumps here from 2131231444 to 2131231455. Code must not derive one identifier
	 * from another by adding an offset.
	 */
	public static final int avd_hide_password = 2131231455;

	public static final int avd_show_password = 2131231464;

	/**
	 * Another gap: the previous value is 2131231464 and this one is 2131231536.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231536;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231537;

	public static final int btn_checkbox_unchecked_mtrl = 2131231538;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231539;

	public static final int btn_radio_off_mtrl = 2131231540;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131231541;

	public static final int btn_radio_on_mtrl = 2131231542;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131231543;

	public static final int design_fab_background = 2131231593;

	public static final int design_ic_visibility = 2131231594;

	public static final int design_ic_visibility_off = 2131231595;

	/**
	 * This field is blank like the others assigned in the static block. Only fields with an
	 * initializer at the declaration are constant expressions that can be switch case labels or
	 * annotation values; this one is read when the class initializes.
	 */
	public static final int design_password_eye;

	public static final int design_snackbar_background = 2131231597;

	/**
	 * The sequence jumps from 2131231597 to 2131231696. The value 2131231730 that follows also
	 * skips many numbers.
	 */
	public static final int ic_arrow_back_black_24 = 2131231696;

	public static final int ic_clear_black_24 = 2131231730;

	public static final int ic_clock_black_24dp = 2131231731;

	public static final int ic_keyboard_black_24dp = 2131231767;

	public static final int ic_m3_chip_check = 2131231778;

	public static final int ic_m3_chip_checked_circle = 2131231779;

	public static final int ic_m3_chip_close = 2131231780;

	public static final int ic_mtrl_checked_circle = 2131231791;

	public static final int ic_mtrl_chip_checked_black = 2131231792;

	public static final int ic_mtrl_chip_checked_circle = 2131231793;

	public static final int ic_mtrl_chip_close_circle = 2131231794;

	public static final int ic_search_black_24 = 2131231814;

	/**
	 * The gap from 2131231814 to 2131231964 follows the same pattern of sparse numbering.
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

	/**
	 * This field is set in the static block to 2131231976, between 2131231975 above and 2131231977
	 * below.
	 */
	public static final int material_ic_calendar_black_24dp;

	public static final int material_ic_clear_black_24dp = 2131231977;

	/**
	 * This field is set in the static block to 2131231978. That fills the single missing number
	 * between its neighbours, so these entries run contiguously.
	 */
	public static final int material_ic_edit_black_24dp;

	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231979;

	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231980;

	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231981;

	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231982;

	public static final int material_ic_menu_arrow_down_black_24dp = 2131231983;

	public static final int material_ic_menu_arrow_up_black_24dp = 2131231984;

	public static final int mtrl_bottomsheet_drag_handle = 2131231994;

	/**
	 * This field and the next two are blank finals set to 2131231995, 2131231996 and 2131231997 in
	 * the static block. They fill the run from 2131231994 up to 2131231998.
	 */
	public static final int mtrl_checkbox_button;

	public static final int mtrl_checkbox_button_checked_unchecked;

	public static final int mtrl_checkbox_button_icon;

	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231998;

	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231999;

	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232000;

	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232001;

	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232002;

	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232003;

	public static final int mtrl_checkbox_button_unchecked_checked = 2131232004;

	public static final int mtrl_dialog_background = 2131232005;

	/**
	 * This field is set in the static block to 2131232006, between mtrl_dialog_background at
	 * 2131232005 and mtrl_ic_arrow_drop_down at 2131232007.
	 */
	public static final int mtrl_dropdown_arrow;

	public static final int mtrl_ic_arrow_drop_down = 2131232007;

	public static final int mtrl_ic_arrow_drop_up = 2131232008;

	/**
	 * This field is set in the static block to 2131232009, between 2131232008 and 2131232010.
	 */
	public static final int mtrl_ic_cancel;

	public static final int mtrl_ic_check_mark = 2131232010;

	public static final int mtrl_ic_checkbox_checked = 2131232011;

	public static final int mtrl_ic_checkbox_unchecked = 2131232012;

	public static final int mtrl_ic_error = 2131232013;

	public static final int mtrl_ic_indeterminate = 2131232014;

	/**
	 * This field is set in the static block to 2131232015, between 2131232014 and 2131232016.
	 */
	public static final int mtrl_navigation_bar_item_background;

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
	 * This field is set in the static block to 2131232043. That lies in the gap between 2131232030
	 * above and 2131232046 below, not next to either neighbour.
	 */
	public static final int navigation_empty_icon;

	public static final int notification_action_background = 2131232046;

	public static final int notification_bg = 2131232047;

	public static final int notification_bg_low = 2131232048;

	public static final int notification_bg_low_normal = 2131232049;

	public static final int notification_bg_low_pressed = 2131232050;

	public static final int notification_bg_normal = 2131232051;

	public static final int notification_bg_normal_pressed = 2131232052;

	public static final int notification_icon_background = 2131232053;

	/**
	 * The value 2131232054 is skipped, so this entry follows 2131232053 with a gap of two.
	 */
	public static final int notification_template_icon_bg = 2131232055;

	public static final int notification_template_icon_low_bg = 2131232056;

	public static final int notification_tile_bg = 2131232057;

	public static final int notify_panel_notification_icon_bg = 2131232058;

	/**
	 * The sequence jumps from 2131232058 to 2131232204 before the last three entries, which then
	 * run contiguously to 2131232206.
	 */
	public static final int test_level_drawable = 2131232204;

	public static final int tooltip_frame_dark = 2131232205;

	public static final int tooltip_frame_light = 2131232206;

	static {
		design_password_eye = 2131231596;
		material_ic_calendar_black_24dp = 2131231976;
		material_ic_edit_black_24dp = 2131231978;
		mtrl_checkbox_button = 2131231995;
		mtrl_checkbox_button_checked_unchecked = 2131231996;
		mtrl_checkbox_button_icon = 2131231997;
		mtrl_dropdown_arrow = 2131232006;
		mtrl_ic_cancel = 2131232009;
		mtrl_navigation_bar_item_background = 2131232015;
		navigation_empty_icon = 2131232043;
	}
}
