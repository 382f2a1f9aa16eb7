package app.resources3;

// Resource identifiers for UI strings.
public abstract class StringResources {
    /**
     * Each field with an initializer is a compile-time constant, so the Java compiler copies its
     * value into every class that reads it. Changing a number here reaches those classes only when
     * they are recompiled too. The class is abstract and holds only static fields, so it is read
     * through the class name and cannot be instantiated itself. The values rise with the
     * alphabetical order of the names, from 2132018462 for this first field to 2132018836 for
     * page_layout_apply_button at the end.
     */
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
    public static final int manage_your_account = 2132018473;
    public static final int manage_your_account_advice = 2132018474;
    public static final int manage_your_account_and_data = 2132018475;
    public static final int manage_your_account_button_delete = 2132018476;
    public static final int manage_your_account_contact_support_description = 2132018477;
    public static final int manage_your_account_contact_support_link = 2132018478;
    public static final int manage_your_account_contact_support_webview_title = 2132018479;
    public static final int manage_your_account_privacy_policies_description = 2132018480;
    public static final int manage_your_account_privacy_policies_link = 2132018481;
    public static final int manage_your_account_subtitle = 2132018482;
    public static final int manage_your_account_verifications = 2132018483;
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
    public static final int maximum_reached_modal_primary_button;
    public static final int maximum_reached_modal_text;
    public static final int memory_account_info_modal_classic_cta = 2132018508;
    public static final int memory_account_info_modal_description = 2132018509;
    public static final int memory_account_info_modal_discover = 2132018510;
    public static final int memory_account_info_modal_title = 2132018511;
    public static final int memory_account_signed_no_box_activate_button = 2132018512;
    public static final int memory_account_signed_no_box_code_enter = 2132018513;
    public static final int memory_account_signed_no_box_code_explanation = 2132018514;
    public static final int memory_account_signed_no_box_code_placeholder = 2132018515;
    public static final int memory_account_signed_no_box_description = 2132018516;
    public static final int memory_account_signed_no_box_email_explanation = 2132018517;
    public static final int memory_account_signed_no_box_modal_code_description = 2132018518;
    public static final int memory_account_signed_no_box_modal_code_not_found = 2132018519;
    public static final int memory_account_signed_no_box_modal_code_title = 2132018520;
    public static final int memory_account_signed_no_box_modal_code_understood = 2132018521;
    /**
     * The signed_with_box and signed_no_box groups sort apart only because of the word that
     * differs. Their values therefore form two separate consecutive runs rather than one
     * interleaved range.
     */
    public static final int memory_account_signed_with_box_activate_new_box = 2132018522;
    public static final int memory_account_signed_with_box_error_no_prints_available = 2132018523;
    public static final int memory_account_signed_with_box_order_prints = 2132018524;
    public static final int memory_account_signed_with_box_remaining_days = 2132018525;
    public static final int memory_account_signed_with_box_remaining_photos = 2132018526;
    public static final int memory_account_unsigned_description = 2132018527;
    public static final int memory_account_unsigned_sign_in_button = 2132018528;
    public static final int memory_account_unsigned_title = 2132018529;
    public static final int memory_box_account_title = 2132018530;
    public static final int memory_box_activated_printed_prints = 2132018531;
    public static final int memory_box_activated_select_prints = 2132018532;
    public static final int memory_box_activated_valid_until = 2132018533;
    public static final int memory_box_activation_already_activated_box = 2132018534;
    public static final int memory_box_activation_code_not_found = 2132018535;
    public static final int memory_box_activation_description_activate = 2132018536;
    public static final int memory_box_activation_description_customize = 2132018537;
    public static final int memory_box_activation_description_print = 2132018538;
    public static final int memory_box_activation_description_select_photos = 2132018539;
    public static final int memory_box_activation_expired_code = 2132018540;
    public static final int memory_box_activation_how_it_works = 2132018541;
    public static final int memory_box_activation_login = 2132018542;
    public static final int memory_box_activation_subtitle = 2132018543;
    public static final int memory_box_block_already_have_a_box = 2132018544;
    public static final int memory_box_block_description = 2132018545;
    public static final int memory_box_block_how_it_works = 2132018546;
    public static final int memory_box_invalid_code_default = 2132018547;
    public static final int memory_box_notification_activation = 2132018548;
    public static final int memory_box_notification_description = 2132018549;
    public static final int memory_box_popup_account_link_description = 2132018550;
    public static final int memory_box_popup_account_link_negative_button = 2132018551;
    public static final int memory_box_popup_account_link_positive_button = 2132018552;
    public static final int memory_box_popup_account_link_title = 2132018553;
    public static final int memory_box_popup_already_subscribed_description = 2132018554;
    public static final int memory_box_popup_already_subscribed_positive_button = 2132018555;
    public static final int memory_box_popup_already_subscribed_title = 2132018556;
    public static final int memory_box_popup_error_activation_description = 2132018557;
    public static final int memory_box_popup_error_activation_positive_button = 2132018558;
    public static final int memory_box_popup_error_activation_title = 2132018559;
    public static final int memory_box_popup_not_connected_description = 2132018560;
    public static final int memory_box_popup_not_connected_positive_button = 2132018561;
    public static final int memory_box_popup_not_connected_title = 2132018562;
    public static final int memory_box_title = 2132018563;
    public static final int memory_box_where_to_find_code_contact_email = 2132018564;
    public static final int memory_box_where_to_find_code_description = 2132018565;
    public static final int memory_box_where_to_find_code_ok = 2132018566;
    public static final int memory_box_where_to_find_code_title = 2132018567;
    public static final int memory_cart_elements_wording = 2132018568;
    public static final int memory_page_product_modal_activate = 2132018569;
    public static final int memory_page_product_modal_buy = 2132018570;
    public static final int memory_page_product_modal_description = 2132018571;
    public static final int memory_page_product_modal_title = 2132018572;
    /**
     * The value steps from 2132018572 straight to 2132018574 here, so the IDs ascend but are not
     * contiguous. Adding an offset to one ID to reach another can produce a number that no field
     * in this class holds.
     */
    public static final int metallic_print_custo_add_velcro_desc = 2132018574;
    public static final int metallic_print_custo_add_velcro_title = 2132018575;
    public static final int min_pages_info_book;
    public static final int min_pages_info_book_layflat;
    public static final int modale_button_answer_perfect = 2132018579;
    public static final int modale_title_one_more_thing = 2132018580;
    public static final int monday = 2132018581;
    public static final int mondial_relay_pickup_location_choose_relay = 2132018582;
    public static final int mondial_relay_pickup_location_instruction = 2132018583;
    public static final int more_info_button;
    public static final int mothers_day_frame_text_placeholder = 2132018585;
    public static final int msa_delete_warning_description = 2132018586;
    public static final int msa_selection_subtitle = 2132018587;
    public static final int msa_selection_title = 2132018588;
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
    public static final int multi_option_free_option_price = 2132018651;
    public static final int multi_options_cell_button_title_add = 2132018652;
    public static final int multi_options_cell_button_title_added = 2132018653;
    public static final int multi_options_main_button_continue_without_options;
    public static final int multi_options_title = 2132018655;
    /**
     * murals_plural is a separate ID from murals_singular on the next line. Choosing between the
     * two forms is left to the caller, as with the other singular and plural pairs here.
     */
    public static final int murals_plural = 2132018656;
    public static final int murals_singular;
    /**
     * The _1 and _2 suffixes are part of the names, not indexes. These two happen to hold
     * consecutive values (2132018658 and 2132018659), but that adjacency comes only from the sort
     * order. Code should name the field it wants rather than add one to the first.
     */
    public static final int my_account_birthday_1 = 2132018658;
    public static final int my_account_birthday_2 = 2132018659;
    public static final int my_account_birthday_today_1 = 2132018660;
    public static final int my_account_code_of_conduct = 2132018661;
    public static final int my_account_contact_body = 2132018662;
    public static final int my_account_contact_email = 2132018663;
    public static final int my_account_contact_live_chat = 2132018664;
    public static final int my_account_contact_live_chat_desc = 2132018665;
    public static final int my_account_contact_order_shipping_info = 2132018666;
    public static final int my_account_contact_order_shipping_info_desc = 2132018667;
    public static final int my_account_contact_orders = 2132018668;
    public static final int my_account_contact_send_email = 2132018669;
    public static final int my_account_contact_send_email_desc = 2132018670;
    public static final int my_account_contact_title = 2132018671;
    public static final int my_account_contact_whatsapp = 2132018672;
    public static final int my_account_contact_whatsapp_desc = 2132018673;
    public static final int my_account_display_birthday_format = 2132018674;
    public static final int my_account_faq = 2132018675;
    public static final int my_account_happy_birthday = 2132018676;
    public static final int my_account_join_the_team = 2132018677;
    public static final int my_account_legal_notice = 2132018678;
    public static final int my_account_login_signup = 2132018679;
    public static final int my_account_my_preferences = 2132018680;
    public static final int my_account_my_profile = 2132018681;
    public static final int my_account_my_profile_birthday_placeholder = 2132018682;
    public static final int my_account_my_profile_email = 2132018683;
    public static final int my_account_my_profile_navigation_bar_title = 2132018684;
    public static final int my_account_my_profile_question_1 = 2132018685;
    public static final int my_account_my_profile_question_2 = 2132018686;
    public static final int my_account_my_profile_question_children = 2132018687;
    public static final int my_account_my_profile_question_gender = 2132018688;
    public static final int my_account_nb_photos_printed_1 = 2132018689;
    public static final int my_account_nb_photos_printed_2 = 2132018690;
    public static final int my_account_orders_history = 2132018691;
    public static final int my_account_printed = 2132018692;
    public static final int my_account_privacy_policy = 2132018693;
    public static final int my_account_privacy_settings = 2132018694;
    public static final int my_account_profile = 2132018695;
    public static final int my_account_profile_email_missing_dialog_desc = 2132018696;
    public static final int my_account_profile_email_missing_dialog_title = 2132018697;
    public static final int my_account_subscribable_memory_box = 2132018698;
    public static final int my_account_terms_and_conditions = 2132018699;
    public static final int my_account_title = 2132018700;
    public static final int my_account_upload = 2132018701;
    public static final int my_account_upload_add_photos_cta = 2132018702;
    public static final int my_account_upload_how_to_content_done_1 = 2132018703;
    public static final int my_account_upload_how_to_content_done_2 = 2132018704;
    public static final int my_account_upload_how_to_content_select = 2132018705;
    public static final int my_account_upload_how_to_content_select_offline = 2132018706;
    public static final int my_account_upload_how_to_title = 2132018707;
    public static final int my_account_upload_how_to_title_done = 2132018708;
    public static final int my_account_upload_navigation_bar_title = 2132018709;
    public static final int my_account_upload_select_photos_cta = 2132018710;
    public static final int my_account_user_preferences_currency = 2132018711;
    public static final int my_account_user_preferences_logout = 2132018712;
    public static final int my_account_user_preferences_social_network = 2132018713;
    public static final int my_account_write_us = 2132018714;
    public static final int my_account_your_birthday = 2132018715;
    public static final int my_notifications = 2132018716;
    /**
     * Another uneven step: my_notifications is 2132018716 and this is 2132018721. A field's
     * position in the list does not tell its value, so refer to each one by name.
     */
    public static final int navigation_menu = 2132018721;
    public static final int network_error_description = 2132018723;
    public static final int network_error_title = 2132018724;
    public static final int newsletter_optin_accept = 2132018725;
    public static final int newsletter_optin_description = 2132018726;
    public static final int newsletter_optin_refuse = 2132018727;
    public static final int newsletter_optin_title = 2132018728;
    public static final int next_button;
    public static final int no_available_pickup = 2132018730;
    public static final int no_express_date_delivery = 2132018731;
    public static final int no_internet_access = 2132018732;
    public static final int no_order_number_description = 2132018733;
    public static final int no_provider_photos = 2132018734;
    public static final int no_thanks_alert_action = 2132018735;
    public static final int not_selected = 2132018736;
    public static final int notifications = 2132018737;
    public static final int notifications_inbox_access_accessibility = 2132018738;
    public static final int notifications_inbox_close_button = 2132018739;
    public static final int notifications_inbox_expired = 2132018740;
    public static final int notifications_inbox_header_title = 2132018741;
    public static final int off = 2132018742;
    public static final int ok = 2132018743;
    /**
     * ok is 2132018743 and on is 2132018745. A loop over every integer from the first ID to the
     * last would also visit 2132018744, which no field here declares.
     */
    public static final int on = 2132018745;
    public static final int onboarding_btn_continue = 2132018746;
    public static final int onboarding_btn_next = 2132018747;
    public static final int onboarding_btn_skip = 2132018748;
    public static final int onboarding_cta_next = 2132018749;
    public static final int onboarding_first_oblong = 2132018750;
    public static final int onboarding_one_cta = 2132018751;
    public static final int onboarding_one_description = 2132018752;
    public static final int onboarding_page_one_description = 2132018753;
    public static final int onboarding_page_one_title = 2132018754;
    public static final int onboarding_page_two_description = 2132018755;
    public static final int onboarding_page_two_title = 2132018756;
    public static final int onboarding_second_oblong = 2132018757;
    public static final int onboarding_step1_desc = 2132018758;
    public static final int onboarding_step1_title = 2132018759;
    public static final int onboarding_step2_desc = 2132018760;
    public static final int onboarding_step2_title = 2132018761;
    public static final int onboarding_step3_desc = 2132018762;
    public static final int onboarding_step3_title = 2132018763;
    public static final int onboarding_title = 2132018764;
    public static final int onboarding_two_cta = 2132018765;
    public static final int onboarding_two_description = 2132018766;
    public static final int oops_error_fetching_photos = 2132018767;
    public static final int option_cta_apply_to_all;
    /**
     * The null, plural and singular quantity entries are three independent IDs. Nothing in this
     * class maps a count to one of them, so choosing among them is left to the code that reads
     * them.
     */
    public static final int option_layout_photo_quantity_null = 2132018769;
    public static final int option_layout_photo_quantity_plural = 2132018770;
    public static final int option_layout_photo_quantity_singular = 2132018771;
    public static final int option_tab_name;
    /**
     * options_global_title_* sorts after option_tab_name because the underscore comes before the
     * letter s. A new name starting with option_ or options_ has to be placed by that same
     * character order to keep the values ascending.
     */
    public static final int options_global_title_book = 2132018773;
    public static final int options_global_title_generic = 2132018774;
    public static final int options_global_title_mural = 2132018775;
    public static final int options_global_title_print = 2132018776;
    /**
     * "or" sorts before "order" as a shorter prefix, which is why it takes the lower value
     * 2132018777 ahead of order_again at 2132018778.
     */
    public static final int or = 2132018777;
    public static final int order_again = 2132018778;
    public static final int order_bill = 2132018779;
    public static final int order_bill_not_available = 2132018780;
    public static final int order_complete_cta = 2132018781;
    public static final int order_dates_pattern = 2132018782;
    public static final int order_estimated_delivery = 2132018783;
    public static final int order_nbr = 2132018784;
    public static final int order_no_past_orders = 2132018785;
    public static final int order_sent_to = 2132018786;
    public static final int order_shipped = 2132018787;
    public static final int order_title = 2132018788;
    public static final int orders_empty_cta = 2132018789;
    public static final int orders_empty_desc = 2132018790;
    public static final int orders_empty_title = 2132018791;
    public static final int orders_history_estimated_delivery = 2132018792;
    public static final int orders_history_follow_this_order = 2132018793;
    public static final int organize_tab_name = 2132018794;
    public static final int organize_tooltip_description;
    public static final int organize_tooltip_description_layflat;
    public static final int orientation_tab_name = 2132018797;
    public static final int pack_count_incremental_validation_content_book;
    public static final int pack_count_incremental_validation_content_calendar;
    public static final int pack_count_incremental_validation_content_generic;
    public static final int pack_count_incremental_validation_content_mural;
    public static final int pack_count_incremental_validation_content_print;
    public static final int pack_count_title;
    public static final int pack_count_validation_content = 2132018804;
    public static final int pack_count_validation_content_book;
    public static final int pack_count_validation_content_calendar;
    public static final int pack_count_validation_content_generic;
    public static final int pack_count_validation_content_mural;
    public static final int pack_count_validation_content_print;
    public static final int pack_count_validation_primary_button;
    public static final int page_error_crop_message;
    public static final int page_error_crop_title;
    public static final int page_error_empty_linked_page_message;
    public static final int page_error_empty_linked_page_title;
    public static final int page_error_empty_page_message;
    public static final int page_error_empty_page_title = 2132018816;
    public static final int page_error_empty_page_title_book;
    public static final int page_error_empty_page_title_calendar = 2132018818;
    public static final int page_error_empty_page_title_generic;
    public static final int page_error_empty_page_title_mural;
    public static final int page_error_empty_page_title_print;
    public static final int page_error_envelope_empty_message;
    public static final int page_error_envelope_empty_title;
    public static final int page_error_envelope_partly_filled_message;
    public static final int page_error_envelope_partly_filled_title;
    public static final int page_error_event_message;
    public static final int page_error_event_title;
    public static final int page_error_no_video_added_message = 2132018828;
    public static final int page_error_no_video_added_message_book;
    public static final int page_error_no_video_added_message_calendar;
    public static final int page_error_no_video_added_message_generic;
    public static final int page_error_no_video_added_message_mural;
    public static final int page_error_no_video_added_message_print;
    public static final int page_error_no_video_added_title;
    public static final int page_error_title;
    public static final int page_layout_apply_button = 2132018836;
}
