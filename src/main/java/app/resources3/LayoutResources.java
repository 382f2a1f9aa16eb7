/*
 * Named int constants for layout entries, held in an abstract class with no instances made here.
 * Most fields carry their value in the declaration, while ten are blank finals filled in by the
 * static initializer. Those ten are ordinary static reads rather than constants copied into
 * callers' code. Every value is distinct, so each one maps back to one name in this class.
 */
package app.resources3;

public abstract class LayoutResources {
    /**
     * Values climb by one through the abc_ run, from 2131558412 here to 2131558439 at abc_tooltip.
     * They keep rising in declaration order through the rest of the class.
     */
    public static final int abc_action_bar_title_item = 2131558412;
    public static final int abc_action_bar_up_container = 2131558413;
    public static final int abc_action_menu_item_layout = 2131558414;
    public static final int abc_action_menu_layout = 2131558415;
    public static final int abc_action_mode_bar = 2131558416;
    public static final int abc_action_mode_close_item_material = 2131558417;
    public static final int abc_activity_chooser_view = 2131558418;
    public static final int abc_activity_chooser_view_list_item = 2131558419;
    public static final int abc_alert_dialog_button_bar_material = 2131558420;
    public static final int abc_alert_dialog_material = 2131558421;
    public static final int abc_alert_dialog_title_material = 2131558422;
    public static final int abc_cascading_menu_item_layout = 2131558423;
    public static final int abc_dialog_title_material = 2131558424;
    public static final int abc_expanded_menu_layout = 2131558425;
    public static final int abc_list_menu_item_checkbox = 2131558426;
    public static final int abc_list_menu_item_icon = 2131558427;
    public static final int abc_list_menu_item_layout = 2131558428;
    public static final int abc_list_menu_item_radio = 2131558429;
    public static final int abc_popup_menu_header_item_layout = 2131558430;
    public static final int abc_popup_menu_item_layout = 2131558431;
    public static final int abc_screen_content_include = 2131558432;
    public static final int abc_screen_simple = 2131558433;
    public static final int abc_screen_simple_overlay_action_mode = 2131558434;
    public static final int abc_screen_toolbar = 2131558435;
    public static final int abc_search_dropdown_item_icons_2line = 2131558436;
    public static final int abc_search_view = 2131558437;
    public static final int abc_select_dialog_material = 2131558438;
    public static final int abc_tooltip = 2131558439;
    /**
     * Blank final set in the static block to 2131558440, one above abc_tooltip. Because it is not
     * a constant expression, it cannot be used as a switch case label, and code in other classes
     * fetches it at runtime.
     */
    public static final int activity_album_preview;
    /**
     * Also set in the static block, to 2131558446, which places it between activity_album_preview
     * and banner_notification at 2131558452 in value order.
     */
    public static final int activity_pages_organization;
    /**
     * After banner_notification at 2131558452 the next value is 2131558482. Neighbouring
     * declarations can differ by more than one, so a value cannot be inferred from the field next
     * to it.
     */
    public static final int banner_notification = 2131558452;
    public static final int content_notification = 2131558482;
    public static final int custom_dialog = 2131558485;
    public static final int design_bottom_navigation_item = 2131558486;
    public static final int design_bottom_sheet_dialog = 2131558487;
    public static final int design_layout_snackbar = 2131558488;
    public static final int design_layout_snackbar_include = 2131558489;
    public static final int design_layout_tab_icon = 2131558490;
    public static final int design_layout_tab_text = 2131558491;
    public static final int design_menu_item_action_area = 2131558492;
    public static final int design_navigation_item = 2131558493;
    public static final int design_navigation_item_header = 2131558494;
    public static final int design_navigation_item_separator = 2131558495;
    public static final int design_navigation_item_subheader = 2131558496;
    public static final int design_navigation_menu = 2131558497;
    public static final int design_navigation_menu_item = 2131558498;
    public static final int design_text_input_end_icon = 2131558499;
    public static final int design_text_input_start_icon = 2131558500;
    public static final int dialog_title = 2131558502;
    public static final int exo_legacy_player_control_view = 2131558506;
    public static final int exo_list_divider = 2131558507;
    public static final int exo_player_control_ffwd_button = 2131558508;
    public static final int exo_player_control_rewind_button = 2131558509;
    public static final int exo_player_control_view = 2131558510;
    public static final int exo_player_view = 2131558511;
    public static final int exo_styled_settings_list = 2131558512;
    public static final int exo_styled_settings_list_item = 2131558513;
    public static final int exo_styled_sub_settings_list_item = 2131558514;
    public static final int exo_track_selection_dialog = 2131558515;
    /**
     * Receives 2131558533 in the static block, just below ime_base_split_test_activity at
     * 2131558534. Reading it from another class first runs this class's static initialization if
     * that has not happened yet.
     */
    public static final int image_element_layout;
    public static final int ime_base_split_test_activity = 2131558534;
    public static final int ime_secondary_split_test_activity = 2131558535;
    /**
     * Set to 2131558537 in the static block, above ime_secondary_split_test_activity at 2131558535
     * and below item_photo_empty_state at 2131558544.
     */
    public static final int item_album_preview;
    public static final int item_photo_empty_state = 2131558544;
    public static final int item_photo_selection = 2131558545;
    /**
     * The values from m3_alert_dialog at 2131558553 through material_timepicker_textinput_display
     * at 2131558571 step by one across both name prefixes.
     */
    public static final int m3_alert_dialog = 2131558553;
    public static final int m3_alert_dialog_actions = 2131558554;
    public static final int m3_alert_dialog_title = 2131558555;
    public static final int m3_auto_complete_simple_item = 2131558556;
    public static final int m3_side_sheet_dialog = 2131558557;
    public static final int material_chip_input_combo = 2131558558;
    public static final int material_clock_display = 2131558559;
    public static final int material_clock_display_divider = 2131558560;
    public static final int material_clock_period_toggle = 2131558561;
    public static final int material_clock_period_toggle_land = 2131558562;
    public static final int material_clockface_textview = 2131558563;
    public static final int material_clockface_view = 2131558564;
    public static final int material_radial_view_group = 2131558565;
    public static final int material_textinput_timepicker = 2131558566;
    public static final int material_time_chip = 2131558567;
    public static final int material_time_input = 2131558568;
    public static final int material_timepicker = 2131558569;
    public static final int material_timepicker_dialog = 2131558570;
    public static final int material_timepicker_textinput_display = 2131558571;
    /**
     * The values from mtrl_alert_dialog at 2131558580 through mtrl_search_view at 2131558611 run
     * without a break, each one above the previous.
     */
    public static final int mtrl_alert_dialog = 2131558580;
    public static final int mtrl_alert_dialog_actions = 2131558581;
    public static final int mtrl_alert_dialog_title = 2131558582;
    public static final int mtrl_alert_select_dialog_item = 2131558583;
    public static final int mtrl_alert_select_dialog_multichoice = 2131558584;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131558585;
    public static final int mtrl_auto_complete_simple_item = 2131558586;
    public static final int mtrl_calendar_day = 2131558587;
    public static final int mtrl_calendar_day_of_week = 2131558588;
    public static final int mtrl_calendar_days_of_week = 2131558589;
    public static final int mtrl_calendar_horizontal = 2131558590;
    public static final int mtrl_calendar_month = 2131558591;
    public static final int mtrl_calendar_month_labeled = 2131558592;
    public static final int mtrl_calendar_month_navigation = 2131558593;
    public static final int mtrl_calendar_months = 2131558594;
    public static final int mtrl_calendar_vertical = 2131558595;
    public static final int mtrl_calendar_year = 2131558596;
    public static final int mtrl_layout_snackbar = 2131558597;
    public static final int mtrl_layout_snackbar_include = 2131558598;
    public static final int mtrl_navigation_rail_item = 2131558599;
    public static final int mtrl_picker_actions = 2131558600;
    public static final int mtrl_picker_dialog = 2131558601;
    public static final int mtrl_picker_fullscreen = 2131558602;
    public static final int mtrl_picker_header_dialog = 2131558603;
    public static final int mtrl_picker_header_fullscreen = 2131558604;
    public static final int mtrl_picker_header_selection_text = 2131558605;
    public static final int mtrl_picker_header_title_text = 2131558606;
    public static final int mtrl_picker_header_toggle = 2131558607;
    public static final int mtrl_picker_text_input_date = 2131558608;
    public static final int mtrl_picker_text_input_date_range = 2131558609;
    public static final int mtrl_search_bar = 2131558610;
    public static final int mtrl_search_view = 2131558611;
    /**
     * The notification_ entries run from 2131558618 to 2131558633, one apart.
     */
    public static final int notification_action = 2131558618;
    public static final int notification_action_tombstone = 2131558619;
    public static final int notification_layout = 2131558620;
    public static final int notification_media_action = 2131558621;
    public static final int notification_media_cancel_action = 2131558622;
    public static final int notification_template_big_media = 2131558623;
    public static final int notification_template_big_media_custom = 2131558624;
    public static final int notification_template_big_media_narrow = 2131558625;
    public static final int notification_template_big_media_narrow_custom = 2131558626;
    public static final int notification_template_custom_big = 2131558627;
    public static final int notification_template_icon_group = 2131558628;
    public static final int notification_template_lines_media = 2131558629;
    public static final int notification_template_media = 2131558630;
    public static final int notification_template_media_custom = 2131558631;
    public static final int notification_template_part_chronometer = 2131558632;
    public static final int notification_template_part_time = 2131558633;
    public static final int page_buttons = 2131558637;
    public static final int photos_selection_view = 2131558645;
    /**
     * This field and quality_warning_dialog_view take 2131558660 and 2131558661 in the static
     * block, directly below quantity_button at 2131558662.
     */
    public static final int presentation_frame_layout;
    public static final int quality_warning_dialog_view;
    public static final int quantity_button = 2131558662;
    public static final int quantity_buttons = 2131558663;
    public static final int quantity_updater_tool_layout = 2131558664;
    public static final int select_dialog_item_material = 2131558665;
    public static final int select_dialog_multichoice_material = 2131558666;
    public static final int select_dialog_singlechoice_material = 2131558667;
    /**
     * At 2131558682, this follows select_dialog_singlechoice_material at 2131558667, a jump of 15.
     * After it, the tab_item_ and text_ entries climb by one up to 2131558686.
     */
    public static final int support_simple_spinner_dropdown_item = 2131558682;
    public static final int tab_item_text_icon_horizontal = 2131558683;
    public static final int tab_item_text_icon_vertical = 2131558684;
    public static final int text_and_image_button_layout = 2131558685;
    /**
     * Gets 2131558686 from the static block, one above text_and_image_button_layout at 2131558685.
     */
    public static final int text_element_layout;
    /**
     * This field and unzoomed_view_page_layout receive the consecutive values 2131558706 and
     * 2131558707, ahead of view_loading at 2131558710.
     */
    public static final int unzoomed_view_info_layout;
    public static final int unzoomed_view_page_layout;
    public static final int view_loading = 2131558710;
    public static final int view_option = 2131558712;
    /**
     * Holds the highest value in the class, 2131558713, assigned last in the static block. An
     * entry added after it keeps the ascending pattern only if it has a larger value.
     */
    public static final int view_season_animation;

    static {
        // Each of the ten blank finals above is assigned exactly once here, in the same order as
        // their declarations. The compiler rejects the class if one is left out or assigned twice,
        // so adding a blank final also means adding its line here.
        activity_album_preview = 2131558440;
        activity_pages_organization = 2131558446;
        image_element_layout = 2131558533;
        item_album_preview = 2131558537;
        presentation_frame_layout = 2131558660;
        quality_warning_dialog_view = 2131558661;
        text_element_layout = 2131558686;
        unzoomed_view_info_layout = 2131558706;
        unzoomed_view_page_layout = 2131558707;
        view_season_animation = 2131558713;
    }
}
