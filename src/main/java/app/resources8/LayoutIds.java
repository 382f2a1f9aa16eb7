/*
 * Maps layout names to int resource ids as static final fields of an abstract class that has no
 * other members. Most ids are set inline and are compile-time constants, which the compiler copies
 * into any code that reads them. Nineteen are blank finals given values in the static block, so
 * reading one of those goes through the field and initializes the class. In declaration order the
 * values rise strictly, with gaps where no field is declared.
 */
package app.resources8;

public abstract class LayoutIds {
    /**
     * The twelve a3ds2_ ids run without a gap from 2131558400 to 2131558411.
     */
    public static final int a3ds2_view_challenge_container = 2131558400;
    public static final int a3ds2_view_challenge_html_container = 2131558401;
    public static final int a3ds2_view_challenge_loading = 2131558402;
    public static final int a3ds2_view_challenge_native_container = 2131558403;
    public static final int a3ds2_view_challenge_out_of_band = 2131558404;
    public static final int a3ds2_view_challenge_select = 2131558405;
    public static final int a3ds2_view_challenge_text = 2131558406;
    public static final int a3ds2_view_multi_select_item = 2131558407;
    public static final int a3ds2_view_single_select_item = 2131558408;
    public static final int a3ds2_widget_expandable_info_text = 2131558409;
    public static final int a3ds2_widget_progress_dialog = 2131558410;
    public static final int a3ds2_widget_toolbar = 2131558411;
    /**
     * The abc_ ids follow straight on, twenty-eight in a row from 2131558412 to 2131558439.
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
     * This is a blank final. With no initializer here, the static block must assign it exactly
     * once or the class does not compile, and it cannot be a switch case label because it is not a
     * constant expression.
     */
    public static final int activity_cart;
    public static final int activity_order_confirmation;
    public static final int address_edition_bottom_sheet;
    /**
     * Set inline to 2131558450, one above address_edition_bottom_sheet's 2131558449 from the
     * static block, so inline and block-assigned ids share one rising sequence.
     */
    public static final int address_edition_creation_layout = 2131558450;
    public static final int article_detail_bottom_sheet_layout;
    /**
     * 2131558452 is followed by billing_address_edition_bottom_sheet at 2131558462, which leaves
     * nine values unassigned in this class.
     */
    public static final int banner_notification = 2131558452;
    public static final int billing_address_edition_bottom_sheet;
    /**
     * The two browser_ ids are consecutive, 2131558463 and 2131558464.
     */
    public static final int browser_actions_context_menu_page = 2131558463;
    public static final int browser_actions_context_menu_row = 2131558464;
    /**
     * From content_notification at 2131558482 through design_text_input_start_icon at 2131558500
     * the values run without a gap, mixing inline and block-assigned fields.
     */
    public static final int content_notification = 2131558482;
    public static final int country_activity_layout;
    public static final int credit_card_bottom_sheet;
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
    /**
     * 2131558501 is skipped between design_text_input_start_icon and dialog_title.
     */
    public static final int dialog_title = 2131558502;
    public static final int edit_address_bottom_sheet;
    public static final int edit_payment_method_bottom_sheet;
    /**
     * Follows the two block-assigned edit_ ids at 2131558503 and 2131558504.
     */
    public static final int empty_cart_activity_layout = 2131558505;
    /**
     * The fragment_ ids are 2131558516, 2131558526 and 2131558528, so neighboring names do not
     * imply neighboring values.
     */
    public static final int fragment_apm_webview_container;
    public static final int fragment_recap;
    public static final int fragment_thanks = 2131558528;
    /**
     * The two ime_ ids are consecutive at 2131558534 and 2131558535, and the block-assigned
     * item_country is 2131558538.
     */
    public static final int ime_base_split_test_activity = 2131558534;
    public static final int ime_secondary_split_test_activity = 2131558535;
    public static final int item_country;
    /**
     * The m3_ ids run from 2131558553 to 2131558557, and the material_ ids continue without a gap
     * to 2131558571.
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
     * The mtrl_ ids form the longest gapless run here, thirty-two values from 2131558580 to
     * 2131558611.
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
     * 2131558620 is unused because notification_action_tombstone is 2131558619 and
     * notification_media_action is 2131558621. After that the notification_ ids run on to
     * 2131558633.
     */
    public static final int notification_action = 2131558618;
    public static final int notification_action_tombstone = 2131558619;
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
    /**
     * The five payment_ ids, 2131558640 to 2131558644, are all block-assigned blank finals.
     */
    public static final int payment_thanks_newsletter_section;
    public static final int payment_thanks_order_section;
    public static final int payment_thanks_order_section_item;
    public static final int payment_thanks_referral_section;
    public static final int payment_vendor_button;
    /**
     * The places_ ids run from 2131558646 to 2131558653, and the po_ ids continue without a gap to
     * 2131558659.
     */
    public static final int places_autocomplete_activity = 2131558646;
    public static final int places_autocomplete_fragment = 2131558647;
    public static final int places_autocomplete_impl_error = 2131558648;
    public static final int places_autocomplete_impl_fragment_fullscreen = 2131558649;
    public static final int places_autocomplete_impl_fragment_overlay = 2131558650;
    public static final int places_autocomplete_impl_powered_by_google = 2131558651;
    public static final int places_autocomplete_impl_search_bar = 2131558652;
    public static final int places_autocomplete_prediction = 2131558653;
    public static final int po_activity_test = 2131558654;
    public static final int po_bottom_sheet_capture = 2131558655;
    public static final int po_bottom_sheet_loading = 2131558656;
    public static final int po_bottom_sheet_native_apm = 2131558657;
    public static final int po_code_input = 2131558658;
    public static final int po_text_input = 2131558659;
    /**
     * quantity_button and quantity_buttons are consecutive at 2131558662 and 2131558663.
     */
    public static final int quantity_button = 2131558662;
    public static final int quantity_buttons = 2131558663;
    public static final int select_dialog_item_material = 2131558665;
    public static final int select_dialog_multichoice_material = 2131558666;
    public static final int select_dialog_singlechoice_material = 2131558667;
    /**
     * Block-assigned at 2131558668, one past select_dialog_singlechoice_material, before a jump to
     * 2131558682.
     */
    public static final int shipping_speed_bottom_sheet;
    public static final int support_simple_spinner_dropdown_item = 2131558682;
    public static final int tab_item_text_icon_horizontal = 2131558683;
    public static final int tab_item_text_icon_vertical = 2131558684;
    /**
     * This is the last and largest id, 2131558708, assigned in the static block.
     */
    public static final int update_address_view;

    static {
        // Runs once when the class initializes and gives each of the nineteen blank finals its
        // value, in the same order as their declarations.
        activity_cart = 2131558441;
        activity_order_confirmation = 2131558445;
        address_edition_bottom_sheet = 2131558449;
        article_detail_bottom_sheet_layout = 2131558451;
        billing_address_edition_bottom_sheet = 2131558462;
        country_activity_layout = 2131558483;
        credit_card_bottom_sheet = 2131558484;
        edit_address_bottom_sheet = 2131558503;
        edit_payment_method_bottom_sheet = 2131558504;
        fragment_apm_webview_container = 2131558516;
        fragment_recap = 2131558526;
        item_country = 2131558538;
        payment_thanks_newsletter_section = 2131558640;
        payment_thanks_order_section = 2131558641;
        payment_thanks_order_section_item = 2131558642;
        payment_thanks_referral_section = 2131558643;
        payment_vendor_button = 2131558644;
        shipping_speed_bottom_sheet = 2131558668;
        update_address_view = 2131558708;
    }
}
