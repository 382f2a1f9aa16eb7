package app.resources3;

/*
 * Resource identifiers for page, payment, photo, pickup, product, promo,
 * quality and recap texts.
 */
public abstract class StringResources {

    /**
     * The class is abstract so it cannot be created with new. Every member is a static int field
     * read through the class name. Fields appear in name order, and among those with a value the
     * value rises in the same order, from 2132018838 up to 2132019232.
     */
    public static final int page_layout_rotate_button;
    /**
     * A static final int with a constant initializer is a constant variable, so javac copies the
     * number into each class that reads it. After a value changes, every class using the field
     * must be recompiled, or it keeps the old number. Such fields can also be used as switch case
     * labels. The largest value, 2132019232, is 15464415 below Integer.MAX_VALUE (2147483647), so
     * every value here is a positive int.
     */
    public static final int page_layout_tab_name = 2132018838;

    /**
     * The five variants use the suffixes book, calendar, generic, mural and print in that order.
     * Because they sort together, their ids are consecutive, 2132018839 to 2132018843. That holds
     * only while the set of names stays the same. Adding or renaming one shifts the numbers after
     * it, so a variant found by adding an index to 2132018839 would then point at the wrong text.
     */
    public static final int page_number_only_book = 2132018839;
    public static final int page_number_only_calendar = 2132018840;
    public static final int page_number_only_generic = 2132018841;
    public static final int page_number_only_mural = 2132018842;
    public static final int page_number_only_print = 2132018843;

    /**
     * The unsuffixed page_number_panel_edition, 2132018844, is an id of its own and is not one of
     * the per-product variants below it.
     */
    public static final int page_number_panel_edition = 2132018844;
    public static final int page_number_panel_edition_book;
    public static final int page_number_panel_edition_calendar;
    public static final int page_number_panel_edition_generic;
    public static final int page_number_panel_edition_mural;
    public static final int page_number_panel_edition_print;

    public static final int pages_count_modal_primary_button;
    /**
     * text2_generic sorts between pages_count_modal_text and the text_ variants, so it holds
     * 2132018852, directly after 2132018851.
     */
    public static final int pages_count_modal_text = 2132018851;
    public static final int pages_count_modal_text2_generic = 2132018852;
    public static final int pages_count_modal_text_book;
    public static final int pages_count_modal_text_calendar;
    public static final int pages_count_modal_text_generic;
    public static final int pages_count_modal_text_mural;
    public static final int pages_count_modal_text_print;

    public static final int pages_count_modal_title = 2132018858;
    public static final int pages_count_modal_title_book;
    public static final int pages_count_modal_title_calendar;
    public static final int pages_count_modal_title_generic;
    public static final int pages_count_modal_title_mural;
    public static final int pages_count_modal_title_print;

    /**
     * Both subscription groups are fully numbered, five values each, with the same suffix order.
     * Texts run from 2132018864 to 2132018868 and titles from 2132018869 to 2132018873, so the
     * title for a suffix is always five above its text.
     */
    public static final int pages_count_subscription_modal_text_book = 2132018864;
    public static final int pages_count_subscription_modal_text_calendar = 2132018865;
    public static final int pages_count_subscription_modal_text_generic = 2132018866;
    public static final int pages_count_subscription_modal_text_mural = 2132018867;
    public static final int pages_count_subscription_modal_text_print = 2132018868;

    public static final int pages_count_subscription_modal_title_book = 2132018869;
    public static final int pages_count_subscription_modal_title_calendar = 2132018870;
    public static final int pages_count_subscription_modal_title_generic = 2132018871;
    public static final int pages_count_subscription_modal_title_mural = 2132018872;
    public static final int pages_count_subscription_modal_title_print = 2132018873;

    public static final int pages_header_title = 2132018874;

    /**
     * Ordering goes by full name, not by feature. That is why the password toggle and
     * path_password_ ids sit between fentezo_ and payment_.
     */
    public static final int fentezo_no_express_date_delivery = 2132018875;
    public static final int fentezo_out_of_stock_label = 2132018876;
    public static final int password_toggle_content_description = 2132018877;
    public static final int path_password_eye = 2132018878;
    public static final int path_password_eye_mask_strike_through = 2132018879;
    public static final int path_password_eye_mask_visible = 2132018880;
    public static final int path_password_strike_through = 2132018881;

    public static final int payment_address_title = 2132018882;
    public static final int payment_confirm_payment_express_shipping_after_12pm = 2132018883;
    public static final int payment_confirm_payment_express_shipping_before_12pm = 2132018884;
    public static final int payment_confirm_payment_free = 2132018885;
    public static final int payment_confirm_payment_normal_shipping = 2132018886;
    public static final int payment_confirm_promo_code = 2132018887;
    public static final int payment_credit_card_cvv = 2132018888;
    public static final int payment_credit_card_title = 2132018889;

    /**
     * The payment_error_ ids run unbroken from 2132018890 to 2132018900, eleven values. Each error
     * has its own id, so no two of these constants share a text.
     */
    public static final int payment_error_card_number_invalid_amount_of_numbers = 2132018890;
    public static final int payment_error_empty_field = 2132018891;
    public static final int payment_error_expired_card = 2132018892;
    public static final int payment_error_expiry_month_bounds = 2132018893;
    public static final int payment_error_generic = 2132018894;
    public static final int payment_error_letters_in_field = 2132018895;
    public static final int payment_error_luhn_algorithm_failed = 2132018896;
    public static final int payment_error_missing_card_information = 2132018897;
    public static final int payment_error_network = 2132018898;
    public static final int payment_error_payment_refused_by_the_bank = 2132018899;
    public static final int payment_error_too_short_cvc = 2132018900;

    public static final int payment_expiry_date_placeholder = 2132018901;
    public static final int payment_method_add_credit_card = 2132018902;
    public static final int payment_method_choose_button_title = 2132018903;
    public static final int payment_method_or_fill_in_the_form = 2132018904;
    public static final int payment_method_scan_your_card = 2132018905;

    public static final int payment_method_section_alternative_payment = 2132018906;
    public static final int payment_method_section_credit_card = 2132018907;
    public static final int payment_method_selection_bancontact = 2132018908;
    public static final int payment_method_selection_credit_card = 2132018909;
    public static final int payment_method_selection_paypal = 2132018910;
    public static final int payment_method_selection_sofort = 2132018911;
    public static final int payment_navigation_bar_right_cta = 2132018912;
    public static final int payment_navigation_bar_title = 2132018913;

    /**
     * payment_navigation_bar_title is 2132018913 and this field is 2132018915. Neighbouring fields
     * can differ by more than one, so an id is never the previous one plus one by rule.
     */
    public static final int payment_remember_card = 2132018915;
    public static final int payment_save_your_time = 2132018916;
    public static final int payment_scan_card = 2132018917;
    public static final int payment_secure_message = 2132018918;
    public static final int payment_secure_payment_message = 2132018919;
    public static final int payment_secure_payment_with_SSL_and_TLS = 2132018920;
    public static final int payment_thanks_newsletter_iubenda = 2132018921;
    public static final int payment_thanks_newsletter_tags = 2132018922;
    public static final int payment_thanks_subscribe_newsletter = 2132018923;
    public static final int payment_validate = 2132018924;

    public static final int photo_edition_cut_area;
    public static final int photo_edition_fit_button;
    public static final int photo_edition_photo_number;
    public static final int photo_edition_title;

    public static final int photos_selection_drawer_add_more_photos;
    public static final int photos_selection_drawer_all_photos_already_used = 2132018930;
    public static final int photos_selection_drawer_no_used_photos_yet = 2132018931;
    public static final int photos_selection_drawer_title = 2132018932;

    public static final int photos_selection_filter_all = 2132018933;
    public static final int photos_selection_filter_all_with_quantity;
    public static final int photos_selection_filter_title = 2132018935;
    public static final int photos_selection_filter_unused = 2132018936;
    public static final int photos_selection_filter_unused_with_quantity;
    public static final int photos_selection_filter_used = 2132018938;
    public static final int photos_selection_filter_used_with_quantity;

    public static final int photos_selection_no_photo_on_filter_all;
    public static final int photos_selection_no_photo_on_filter_unused;
    public static final int photos_selection_no_photo_on_filter_used;
    public static final int photos_toolbar;

    /**
     * Each pickup_ field holds its own id. Names sort in the order of their full text, so nearby
     * ids do not follow screen or reading order.
     */
    public static final int pickup_address_hint = 2132018944;
    public static final int pickup_close = 2132018945;
    public static final int pickup_closest_pickup = 2132018946;
    public static final int pickup_collect_package = 2132018947;
    public static final int pickup_delivery_description = 2132018948;

    public static final int pickup_detail_confirm_email = 2132018949;
    public static final int pickup_detail_email = 2132018950;
    public static final int pickup_detail_first_name = 2132018951;
    public static final int pickup_detail_last_name = 2132018952;
    public static final int pickup_detail_message = 2132018953;
    public static final int pickup_detail_phone_number = 2132018954;
    public static final int pickup_detail_title = 2132018955;
    public static final int pickup_detail_who_will_pick_up = 2132018956;
    public static final int pickup_detail_who_will_receive_order = 2132018957;
    public static final int pickup_detail_who_will_receive_orders_update = 2132018958;
    /**
     * The plain distance text and the meters text are separate ids, 2132018959 and 2132018960.
     * Choosing the unit means choosing the field.
     */
    public static final int pickup_distance = 2132018959;
    public static final int pickup_distance_meters = 2132018960;
    /**
     * The weekday ids follow name order, not week order. friday is 2132018961, monday 2132018964,
     * saturday 2132018967, sunday 2132018972, thursday 2132018973, tuesday 2132018975 and
     * wednesday 2132018976. Listing days from Monday therefore needs each field named, not a range
     * of numbers.
     */
    public static final int pickup_friday = 2132018961;
    public static final int pickup_go_final_step = 2132018962;
    public static final int pickup_localisation = 2132018963;
    public static final int pickup_monday = 2132018964;
    public static final int pickup_mondial_relay = 2132018965;
    public static final int pickup_opening_hours = 2132018966;
    public static final int pickup_saturday = 2132018967;

    public static final int pickup_search_message = 2132018968;
    public static final int pickup_search_result = 2132018969;
    public static final int pickup_see_in_maps = 2132018970;
    public static final int pickup_select_this_pickup_point = 2132018971;
    public static final int pickup_sunday = 2132018972;
    public static final int pickup_thursday = 2132018973;
    public static final int pickup_try_other_one = 2132018974;
    public static final int pickup_tuesday = 2132018975;
    public static final int pickup_wednesday = 2132018976;

    public static final int pill_view_discount = 2132018977;
    /**
     * Numbers jump here from 2132018977 to 2132018986. Across the class, ids cannot be computed
     * from their neighbours.
     */
    public static final int please_input_phone_number = 2132018986;
    public static final int popup_warning_delete_element_message;
    public static final int popup_warning_delete_element_title;
    public static final int popup_warning_delete_several_elements_message;
    public static final int popup_warning_delete_several_elements_title;

    public static final int popup_warning_loss_content_cancel;
    public static final int popup_warning_loss_content_page = 2132019006;
    public static final int popup_warning_loss_content_title = 2132019007;
    public static final int popup_warning_loss_content_validation;
    public static final int postal_code_or_address_placeholder = 2132019009;

    /**
     * The three poster_ texts take 2132019010 to 2132019012. The tab titles follow straight on at
     * 2132019013.
     */
    public static final int poster_empty_add_photos_indication = 2132019010;
    public static final int poster_empty_photo_button = 2132019011;
    public static final int poster_full = 2132019012;

    /**
     * The four tab titles are in name order, color, photos, rotate and template, from 2132019013
     * to 2132019016. That is not necessarily the order the tabs appear in.
     */
    public static final int poster_tab_title_color = 2132019013;
    public static final int poster_tab_title_photos = 2132019014;
    public static final int poster_tab_title_rotate = 2132019015;
    public static final int poster_tab_title_template = 2132019016;

    public static final int poster_wood_frame_option_modale_description = 2132019017;
    public static final int poster_wood_frame_option_modale_title = 2132019018;
    public static final int preferences_notifications_settings = 2132019019;
    public static final int preferences_notifications_title = 2132019020;
    public static final int press_hard_to_zoom_press_harder_to_duplicate = 2132019021;
    public static final int previous_button;
    public static final int price_selector_custom_amount_error = 2132019023;
    public static final int price_selector_custom_amount_label = 2132019024;
    public static final int price_selector_custom_amount_selector = 2132019025;
    public static final int print_photos_from_device = 2132019026;

    public static final int prints_custo_2018_main_button_add_to_cart = 2132019027;

    // Product Emoji
    public static final int prints_emoji_stickers_cart_title = 2132019028;
    public static final int prints_emoji_stickers_description = 2132019029;
    public static final int prints_emoji_stickers_title = 2132019030;

    public static final int prints_little_scrapbook_description = 2132019031;
    public static final int prints_little_scrapbook_title = 2132019032;

    // Product Prints options
    public static final int prints_option_format_with_border = 2132019033;
    public static final int prints_option_format_without_border = 2132019034;
    public static final int prints_option_paper_glossy = 2132019035;
    public static final int prints_option_paper_matte = 2132019036;

    // Prints
    public static final int prints_plural;
    public static final int prints_singular;

    // Product Slim Masking Tapes
    public static final int prints_slim_masking_tapes_cart_title = 2132019039;
    public static final int prints_slim_masking_tapes_description = 2132019040;
    public static final int prints_slim_masking_tapes_title = 2132019041;

    public static final int prints_topbar_title = 2132019042;

    public static final int privacy_policy_cta = 2132019043;
    public static final int privacy_settings_title = 2132019044;
    public static final int privacy_terms_and_settings_title = 2132019045;
    public static final int privacy_terms_title = 2132019046;

    /**
     * The processout_error_ ids run unbroken from 2132019049 to 2132019149, 101 values in name
     * order. The block starts three numbers above privacy_terms_title at 2132019046.
     */
    public static final int processout_error_applepay_no_success_handler = 2132019049;
    public static final int processout_error_applepay_not_available = 2132019050;
    public static final int processout_error_applepay_not_supported = 2132019051;
    public static final int processout_error_card_acquirer_failed = 2132019052;
    public static final int processout_error_card_bad_track_data = 2132019053;
    public static final int processout_error_card_blacklisted = 2132019054;
    public static final int processout_error_card_contact_bank = 2132019055;
    public static final int processout_error_card_currency_unsupported = 2132019056;
    public static final int processout_error_card_declined = 2132019057;
    public static final int processout_error_card_do_not_honor = 2132019058;
    public static final int processout_error_card_dont_retry = 2132019059;
    public static final int processout_error_card_duplicate = 2132019060;
    public static final int processout_error_card_exceeded_activity_limits = 2132019061;
    public static final int processout_error_card_exceeded_limits = 2132019062;
    public static final int processout_error_card_exceeded_withdrawal_limit = 2132019063;
    public static final int processout_error_card_expired = 2132019064;
    public static final int processout_error_card_expired_3ds = 2132019065;
    public static final int processout_error_card_failed_3ds = 2132019066;
    public static final int processout_error_card_failed_avs = 2132019067;
    public static final int processout_error_card_failed_avs_address = 2132019068;
    public static final int processout_error_card_failed_avs_postal = 2132019069;
    public static final int processout_error_card_failed_cvc = 2132019070;
    public static final int processout_error_card_failed_cvc_and_avs = 2132019071;
    public static final int processout_error_card_invalid = 2132019072;
    public static final int processout_error_card_invalid_account = 2132019073;
    public static final int processout_error_card_invalid_address = 2132019074;
    public static final int processout_error_card_invalid_cvc = 2132019075;
    public static final int processout_error_card_invalid_expiry_date = 2132019076;
    public static final int processout_error_card_invalid_expiry_month = 2132019077;
    public static final int processout_error_card_invalid_expiry_year = 2132019078;
    public static final int processout_error_card_invalid_month = 2132019079;
    public static final int processout_error_card_invalid_name = 2132019080;
    public static final int processout_error_card_invalid_number = 2132019081;
    public static final int processout_error_card_invalid_pin = 2132019082;
    public static final int processout_error_card_invalid_year = 2132019083;
    public static final int processout_error_card_invalid_zip = 2132019084;
    public static final int processout_error_card_issuer_down = 2132019085;
    public static final int processout_error_card_issuer_failed = 2132019086;
    public static final int processout_error_card_issuer_not_found = 2132019087;
    public static final int processout_error_card_lost = 2132019088;
    public static final int processout_error_card_maximum_attempts = 2132019089;
    public static final int processout_error_card_missing_3ds = 2132019090;
    public static final int processout_error_card_missing_cvc = 2132019091;
    public static final int processout_error_card_missing_expiry = 2132019092;
    public static final int processout_error_card_missing_number = 2132019093;
    public static final int processout_error_card_needs_authentication = 2132019094;
    public static final int processout_error_card_network_failed = 2132019095;
    public static final int processout_error_card_no_action_taken = 2132019096;
    public static final int processout_error_card_no_money = 2132019097;
    public static final int processout_error_card_not_activated = 2132019098;
    public static final int processout_error_card_not_authorized = 2132019099;
    public static final int processout_error_card_not_registered = 2132019100;
    public static final int processout_error_card_not_supported = 2132019101;
    public static final int processout_error_card_please_retry = 2132019102;
    public static final int processout_error_card_possible_fraud = 2132019103;
    public static final int processout_error_card_processing_error = 2132019104;
    public static final int processout_error_card_revoked = 2132019105;
    public static final int processout_error_card_revoked_all = 2132019106;
    public static final int processout_error_card_security_violation = 2132019107;
    public static final int processout_error_card_stolen = 2132019108;
    public static final int processout_error_card_test = 2132019109;
    public static final int processout_error_card_type_not_supported = 2132019110;
    public static final int processout_error_card_unsupported_3ds = 2132019111;
    public static final int processout_error_customer_canceled = 2132019112;
    public static final int processout_error_customer_popup_blocked = 2132019113;
    public static final int processout_error_gateway_declined = 2132019114;
    public static final int processout_error_gateway_invalid_response = 2132019115;
    public static final int processout_error_gateway_possible_fraud = 2132019116;
    public static final int processout_error_gateway_unknown_error = 2132019117;
    public static final int processout_error_order_not_found = 2132019118;
    public static final int processout_error_payment_declined = 2132019119;
    public static final int processout_error_payment_pending = 2132019120;
    public static final int processout_error_processout_js_customer_action_not_supported = 2132019121;
    public static final int processout_error_processout_js_field_unavailable = 2132019122;
    public static final int processout_error_processout_js_invalid_config = 2132019123;
    public static final int processout_error_processout_js_invalid_field = 2132019124;
    public static final int processout_error_processout_js_invalid_field_type = 2132019125;
    public static final int processout_error_processout_js_invalid_type = 2132019126;
    public static final int processout_error_processout_js_missing_invoice_id = 2132019127;
    public static final int processout_error_processout_js_missing_project_id = 2132019128;
    public static final int processout_error_processout_js_missing_resource_id = 2132019129;
    public static final int processout_error_processout_js_missing_source = 2132019130;
    public static final int processout_error_processout_js_modal_unavailable = 2132019131;
    public static final int processout_error_processout_js_network_issue = 2132019132;
    public static final int processout_error_processout_js_no_customer_action = 2132019133;
    public static final int processout_error_processout_js_not_hosted = 2132019134;
    public static final int processout_error_processout_js_undefined_field = 2132019135;
    public static final int processout_error_processout_js_wrong_type_for_action = 2132019136;
    public static final int processout_error_request_gateway_not_available = 2132019137;
    public static final int processout_error_request_gateway_not_supported = 2132019138;
    public static final int processout_error_request_validation_error = 2132019139;

    /**
     * The request_validation_ ids go on directly from 2132019139, from 2132019140 to 2132019146,
     * one per line.
     */
    public static final int processout_error_request_validation_invalid_address = 2132019140;
    public static final int processout_error_request_validation_invalid_country = 2132019141;
    public static final int processout_error_request_validation_invalid_email = 2132019142;
    public static final int processout_error_request_validation_invalid_name = 2132019143;
    public static final int processout_error_request_validation_missing_email = 2132019144;
    public static final int processout_error_request_validation_missing_name = 2132019145;
    public static final int processout_error_request_validation_no_method_selected = 2132019146;
    public static final int processout_error_resource_invalid_type = 2132019147;
    public static final int processout_error_routing_rule_transaction_blocked = 2132019148;
    public static final int processout_error_three_d_s_2_fingerprint_timed_out = 2132019149;

    /**
     * The product_ ids continue from 2132019150 to 2132019172 without a break. This holds even
     * across the blank lines, which only group names.
     */
    public static final int product_infos_close_description = 2132019150;
    public static final int product_infos_display_description = 2132019151;
    public static final int product_option_free = 2132019152;
    public static final int product_pack_choice_title = 2132019153;
    public static final int product_page_app_version_warning_button = 2132019154;
    public static final int product_page_app_version_warning_subtitle = 2132019155;
    public static final int product_page_app_version_warning_title = 2132019156;
    public static final int product_page_banner_content_footer_text = 2132019157;
    public static final int product_page_banner_content_header_text = 2132019158;
    public static final int product_page_banner_content_title_text = 2132019159;
    public static final int product_page_cross_sell_subtitle = 2132019160;

    public static final int product_page_cross_sell_title = 2132019161;
    public static final int product_page_delivered_at_the_earliest_in_x_working_days = 2132019162;
    public static final int product_page_delivery = 2132019163;
    public static final int product_page_delivery_from = 2132019164;
    public static final int product_page_details_title = 2132019165;
    public static final int product_page_out_of_stock_button_title = 2132019166;
    public static final int product_page_out_of_stock_description = 2132019167;
    public static final int product_page_price_unit = 2132019168;
    public static final int product_page_price_with_choices = 2132019169;

    public static final int product_page_price_with_pack = 2132019170;
    public static final int product_page_standard_delivery_two_lines = 2132019171;
    public static final int product_uneditable = 2132019172;

    /**
     * profile_ ids run from 2132019173 to 2132019179. The promo banner group starts at 2132019181.
     */
    public static final int profile_account_contact_us_zendesk = 2132019173;
    public static final int profile_lanbedor_fan = 2132019174;
    public static final int profile_email_dialog_description = 2132019175;
    public static final int profile_email_dialog_ok_button = 2132019176;
    public static final int profile_email_dialog_title = 2132019177;
    public static final int profile_login_signin = 2132019178;
    public static final int profile_make_it_known = 2132019179;

    /**
     * The _html variants at 2132019185 and 2132019189 are distinct ids from their plain forms at
     * 2132019184 and 2132019188. Each field still names one text.
     */
    public static final int promo_banners_notification_activation_button_title = 2132019181;
    public static final int promo_banners_notification_activation_description = 2132019182;
    public static final int promo_banners_notification_activation_title = 2132019183;
    public static final int promo_code_banner_drag = 2132019184;
    public static final int promo_code_banner_drag_html = 2132019185;
    public static final int promo_code_banner_error_cta = 2132019186;
    public static final int promo_code_banner_error_title = 2132019187;
    public static final int promo_code_banner_incentive = 2132019188;

    public static final int promo_code_banner_incentive_html = 2132019189;
    public static final int promo_free_shipping_description = 2132019190;
    public static final int promo_view_subtitle = 2132019191;
    public static final int promocode_faq_bullet_points = 2132019192;
    public static final int promocode_faq_link = 2132019193;
    public static final int promocode_faq_subtitle = 2132019194;
    public static final int promocode_faq_title = 2132019195;
    public static final int promocode_screen_subtitle = 2132019196;
    public static final int provider_name_phone = 2132019197;
    public static final int push_notification_cell_title = 2132019198;

    public static final int quality_warning_banner = 2132019199;
    public static final int quality_warning_dialog_button;
    public static final int quality_warning_dialog_message = 2132019201;

    public static final int quality_warning_dialog_message_block_change_image;
    public static final int quality_warning_dialog_message_block_dezoom;
    public static final int quality_warning_dialog_message_block_layout;
    public static final int quality_warning_dialog_message_intro;
    public static final int quality_warning_dialog_title;
    public static final int quality_warning_modal_text = 2132019207;

    /**
     * Name order puts range_end before range_start, so the end id (2132019208) is smaller than the
     * start id (2132019209). Code comparing these two ids must not read that as start coming after
     * end.
     */
    public static final int range_end = 2132019208;
    public static final int range_start = 2132019209;
    public static final int really_delete_masterpiece = 2132019210;
    public static final int recap_add_a_payment_method = 2132019211;
    public static final int recap_add_an_address = 2132019212;
    public static final int recap_add_billing_address_below = 2132019213;
    public static final int recap_add_billing_address_button = 2132019214;
    public static final int recap_address_edition_error_email_title = 2132019215;
    public static final int recap_address_edition_error_title = 2132019216;

    public static final int recap_alternative_payment_message = 2132019217;
    public static final int recap_billing_address = 2132019218;
    public static final int recap_billing_address_error_message = 2132019219;
    /**
     * The plural and singular cart quantity texts are two plain ids, 2132019220 and 2132019221. By
     * name the plural form comes first and gets the smaller number.
     */
    public static final int recap_cart_quantity_plurals = 2132019220;
    public static final int recap_cart_quantity_singular = 2132019221;
    public static final int recap_caution = 2132019222;
    public static final int recap_caution_link = 2132019223;
    public static final int recap_choose_delivery_method = 2132019224;
    public static final int recap_classic = 2132019225;
    public static final int recap_contact_details = 2132019226;
    public static final int recap_contact_infos = 2132019227;

    public static final int recap_credit_card = 2132019228;
    public static final int recap_date_delivery = 2132019229;
    public static final int recap_edit = 2132019230;
    public static final int recap_edit_profile_confirm_email = 2132019231;
    /**
     * 2132019232 is the highest value in the class, and every other initialised field is smaller.
     */
    public static final int recap_edit_profile_description = 2132019232;
}
