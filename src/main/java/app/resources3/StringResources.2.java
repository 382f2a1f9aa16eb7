package app.resources3;

// String resource identifiers for UI text, such as cart, cover, catalog, delivery,
// draft and email notification strings.
public abstract class StringResources {

    /**
     * Every initialized field below is a compile-time constant, so javac copies its number into
     * each class that reads it. Changing a value here without recompiling those classes leaves
     * them using the old number.
     */
    public static final int cart_upload_warning = 2132017578;
    public static final int catalog_category_motherday_2018_header = 2132017579;
    public static final int catalog_page_switch_products_title = 2132017580;
    public static final int catalog_preview_mode = 2132017581;
    public static final int catalog_preview_mode_alert_message = 2132017582;
    public static final int catalog_preview_mode_alert_message_deactivate = 2132017583;
    public static final int catalog_product_creation_time = 2132017584;
    public static final int catalog_product_page_buy = 2132017585;
    public static final int catalog_product_page_create = 2132017586;
    public static final int catalog_reorder_closed_hint = 2132017587;
    public static final int catalog_reorder_title = 2132017588;
    /**
     * The jump from 2132017588 to 2132017591 leaves 2132017589 and 2132017590 unassigned in this
     * class. The numbers are not a dense index, so code must not derive one id from another by
     * adding an offset.
     */
    public static final int change_color_button = 2132017591;
    public static final int change_credit_card_number = 2132017593;
    public static final int change_design_button = 2132017594;
    public static final int change_layout_button = 2132017595;
    public static final int character_counter_content_description = 2132017596;
    public static final int character_counter_overflowed_content_description = 2132017597;
    public static final int character_counter_pattern = 2132017598;
    public static final int chat_bot_title = 2132017599;
    public static final int lanbedor_live_category_title = 2132017600;
    public static final int lanbedor_live_product_page_cta = 2132017601;
    public static final int lanbedor_live_tag_title = 2132017602;
    public static final int choices_out_of_stock_label_title = 2132017603;
    public static final int choose_a_format = 2132017604;
    public static final int choose_my_cover_title = 2132017606;
    public static final int choose_payment_method = 2132017607;
    public static final int choose_picture_placeholder = 2132017608;
    public static final int christmas_2020_album_name = 2132017612;
    public static final int christmas_corner_bottom_description = 2132017613;
    public static final int christmas_corner_bottom_title = 2132017614;
    public static final int christmas_corner_card_button_title = 2132017615;
    public static final int christmas_corner_card_description_all_photos = 2132017616;
    public static final int christmas_corner_card_description_few_photos = 2132017617;
    public static final int christmas_corner_card_description_one_photo = 2132017618;
    public static final int christmas_corner_card_title_all_photos = 2132017619;
    public static final int christmas_corner_card_title_few_photos = 2132017620;
    public static final int christmas_corner_card_title_one_photo = 2132017621;
    public static final int christmas_corner_peltedor_top_button = 2132017622;
    public static final int christmas_corner_top_description = 2132017623;
    public static final int christmas_corner_top_title = 2132017624;
    public static final int christmas_fullpage_2020_album_name = 2132017625;
    public static final int clear_text_end_icon_content_description = 2132017626;
    public static final int click_me_scenario = 2132017627;
    public static final int clip_hook_description = 2132017628;
    public static final int clip_hook_title = 2132017629;
    public static final int close_drawer = 2132017630;
    public static final int close_sheet = 2132017631;
    public static final int close_tool = 2132017632;
    public static final int collection_products_list_product_discover = 2132017633;
    public static final int collection_products_list_title = 2132017634;
    /**
     * Here the sequence jumps from 2132017634 to 2132017683, leaving 48 numbers unused by this
     * class. This is the largest gap in the list, and it is one more reason never to step between
     * ids arithmetically.
     */
    public static final int common_google_play_services_enable_button = 2132017683;
    public static final int common_google_play_services_enable_text = 2132017684;
    public static final int common_google_play_services_enable_title = 2132017685;
    public static final int common_google_play_services_install_button = 2132017686;
    public static final int common_google_play_services_install_text = 2132017687;
    public static final int common_google_play_services_install_title = 2132017688;
    public static final int common_google_play_services_notification_channel_name = 2132017689;
    public static final int common_google_play_services_notification_ticker = 2132017690;
    public static final int common_google_play_services_unknown_issue = 2132017691;
    public static final int common_google_play_services_unsupported_text = 2132017692;
    public static final int common_google_play_services_update_button = 2132017693;
    public static final int common_google_play_services_update_text = 2132017694;
    public static final int common_google_play_services_update_title = 2132017695;
    public static final int common_google_play_services_updating_text = 2132017696;
    public static final int common_google_play_services_wear_update_text = 2132017697;
    public static final int common_open_on_phone = 2132017698;
    public static final int common_signin_button_text = 2132017699;
    public static final int common_signin_button_text_long = 2132017700;
    public static final int conditions_of_use_content = 2132017701;
    public static final int confirm_apply_button = 2132017702;
    public static final int confirm_button = 2132017703;
    public static final int confirm_custo_ended_dialog_cta_change = 2132017704;
    public static final int confirm_custo_ended_dialog_cta_great = 2132017705;
    public static final int confirm_custo_ended_dialog_desc = 2132017706;
    public static final int confirm_custo_ended_dialog_title = 2132017707;
    public static final int consumption_code_faq_bullet_points = 2132017708;
    public static final int consumption_code_faq_link = 2132017709;
    public static final int consumption_code_faq_subtitle = 2132017710;
    public static final int consumption_code_faq_title = 2132017711;
    public static final int copper_frame_in_black_color_cart_title = 2132017714;
    public static final int copper_frame_in_copper_color_cart_title = 2132017715;
    /**
     * The country entries run without a break from 2132017716 to 2132017733, one id per name in
     * alphabetical order. Adding a country between two of them would need a number outside this
     * run, because every number inside it is already taken.
     */
    public static final int countries_list_australia = 2132017716;
    public static final int countries_list_canada = 2132017717;
    public static final int countries_list_chile = 2132017718;
    public static final int countries_list_china = 2132017719;
    public static final int countries_list_colombia = 2132017720;
    public static final int countries_list_croatia = 2132017721;
    public static final int countries_list_hong_kong = 2132017722;
    public static final int countries_list_india = 2132017723;
    public static final int countries_list_mexico = 2132017724;
    public static final int countries_list_morocco = 2132017725;
    public static final int countries_list_new_zealand = 2132017726;
    public static final int countries_list_qatar = 2132017727;
    public static final int countries_list_singapore = 2132017728;
    public static final int countries_list_south_africa = 2132017729;
    public static final int countries_list_thailand = 2132017730;
    public static final int countries_list_turkey = 2132017731;
    public static final int countries_list_uae = 2132017732;
    public static final int countries_list_usa = 2132017733;
    public static final int country = 2132017734;
    public static final int cover_edit_button = 2132017761;
    public static final int cover_edition_text_edit_title = 2132017762;
    public static final int cover_edition_title = 2132017763;
    public static final int cover_edition_title_is_displayed_on = 2132017764;
    public static final int credit_card_cvv_error = 2132017769;
    public static final int credit_card_description = 2132017770;
    public static final int credit_card_expiration_date_error = 2132017771;
    public static final int credit_card_holder_name_error = 2132017772;
    public static final int credit_card_number_error = 2132017773;
    public static final int crop_modal_text = 2132017776;
    public static final int crop_modal_title = 2132017777;
    public static final int crop_rotate_image_button = 2132017778;
    public static final int crop_tab_name = 2132017782;
    public static final int cta_cancel = 2132017783;
    public static final int cta_color = 2132017785;
    public static final int cta_connect = 2132017786;
    public static final int cta_continue = 2132017787;
    public static final int cta_next = 2132017789;
    public static final int cta_no = 2132017790;
    public static final int cta_ok = 2132017791;
    public static final int cta_options = 2132017792;
    public static final int cta_retry = 2132017793;
    public static final int cta_select = 2132017794;
    public static final int cta_size = 2132017795;
    public static final int cta_try_again = 2132017796;
    public static final int cta_yes = 2132017797;
    public static final int cta_yes_leave = 2132017798;
    public static final int custo_option_10x10_with_3_frames_desc = 2132017800;
    public static final int custo_option_11x15_with_3_frames_desc = 2132017801;
    public static final int custo_option_15x20_with_3_frames_desc = 2132017802;
    public static final int custo_option_20x20_with_3_frames_desc = 2132017803;
    public static final int custo_option_20x30_with_3_frames_desc = 2132017804;
    public static final int custo_option_with_3_frames_title = 2132017805;
    public static final int custo_tabbar_item_autofill = 2132017806;
    public static final int custo_tabbar_item_remove = 2132017807;
    public static final int custo_top_bar_title = 2132017808;
    public static final int customization_album_add_double_page = 2132017809;
    public static final int customization_album_add_more_photos = 2132017810;
    public static final int customization_album_autofill = 2132017811;
    public static final int customization_album_coverpage_color_button = 2132017812;
    public static final int customization_album_coverpage_continue_button = 2132017813;
    public static final int customization_album_coverpage_done_button = 2132017814;
    public static final int customization_album_coverpage_hint_name = 2132017815;
    public static final int customization_album_coverpage_no_number_text = 2132017816;
    public static final int customization_album_coverpage_number_button = 2132017817;
    public static final int customization_album_coverpage_number_text = 2132017818;
    public static final int customization_album_coverpage_picture_button = 2132017819;
    public static final int customization_album_coverpage_shape_button = 2132017820;
    public static final int customization_album_coverpage_themes_button = 2132017821;
    public static final int customization_album_coverpage_title = 2132017822;
    public static final int customization_album_coverpage_title_edition_hint = 2132017823;
    public static final int customization_album_coverpage_title_edition_jacket_hint = 2132017824;
    public static final int customization_album_coverpage_title_hint = 2132017825;
    public static final int customization_album_coverpage_title_inside_edition_hint = 2132017826;
    public static final int customization_album_doublepage_add_message_hint = 2132017827;
    public static final int customization_album_doublepage_characters_left = 2132017828;
    public static final int customization_album_empty_page = 2132017829;
    public static final int customization_album_global_view = 2132017830;
    public static final int customization_album_nav_bar_title = 2132017831;
    public static final int customization_album_number_of_pages = 2132017832;
    public static final int customization_album_page_view = 2132017833;
    public static final int customization_album_pic_pixelated = 2132017834;
    public static final int customization_album_scratch_dialog_back_bt = 2132017835;
    public static final int customization_album_scratch_dialog_confirm_bt = 2132017836;
    public static final int customization_album_scratch_dialog_desc = 2132017837;
    public static final int customization_album_start_from_sratch = 2132017838;
    public static final int customization_albums_double_page_numbers = 2132017839;
    public static final int customization_calendar_coverpage_title_edition_hint = 2132017840;
    public static final int customization_current_popover_instruction = 2132017841;
    public static final int customize_button = 2132017842;
    public static final int deeplink_confirmation_modale_description = 2132017848;
    public static final int deeplink_confirmation_modale_title = 2132017849;
    public static final int default_error_message = 2132017854;
    public static final int default_popup_window_title = 2132017855;
    public static final int delete_account_confirmation_popup_button_cancel = 2132017856;
    public static final int delete_account_confirmation_popup_button_confirm = 2132017857;
    public static final int delete_account_confirmation_popup_headline = 2132017858;
    public static final int delete_account_confirmation_popup_message = 2132017859;
    public static final int delete_account_confirmation_popup_title = 2132017860;
    public static final int delete_account_error_popup_button_confirm = 2132017861;
    public static final int delete_account_error_popup_message = 2132017862;
    public static final int delete_account_error_popup_title = 2132017863;
    public static final int delete_account_success_popup_button_confirm = 2132017864;
    public static final int delete_account_success_popup_message = 2132017865;
    public static final int delete_account_success_popup_title = 2132017866;
    public static final int delete_frame = 2132017867;
    public static final int delete_pack_dialog_title_book = 2132017869;
    public static final int delete_pack_dialog_title_calendar = 2132017870;
    public static final int delete_pack_dialog_title_mural = 2132017872;
    public static final int delete_pack_dialog_title_print = 2132017873;
    /**
     * These singular variants carry fixed numbers, but their plural counterparts
     * (delete_page_plural_book and the rest, further down) are declared without a value. Code
     * reading a pair therefore gets one id inlined at compile time and the other read from this
     * class when it runs.
     */
    public static final int delete_page_singular_book = 2132017880;
    public static final int delete_page_singular_calendar = 2132017881;
    public static final int delete_page_singular_generic = 2132017882;
    public static final int delete_page_singular_mural = 2132017883;
    public static final int delete_page_singular_print = 2132017884;
    /**
     * This field sits in name order between 2132017884 and 2132017889 but has no value in its
     * declaration. That makes it a blank final rather than a compile-time constant. It cannot be
     * used as a switch case label, and callers read it from this class when they run instead of
     * copying a number into themselves.
     */
    public static final int delete_tab_name;
    public static final int delivery_method_billing_title = 2132017889;
    public static final int delivery_method_billing_warning_caption = 2132017890;
    public static final int delivery_method_classic_price = 2132017891;
    public static final int delivery_method_pickup_location_closed = 2132017892;
    public static final int delivery_method_pickup_location_distance = 2132017893;
    public static final int delivery_method_pickup_location_hours = 2132017894;
    public static final int delivery_method_pickup_title = 2132017895;
    public static final int delivery_method_selection_home = 2132017896;
    public static final int delivery_method_selection_mondial_relay = 2132017897;
    public static final int delivery_method_selection_subtitle_express = 2132017898;
    public static final int delivery_method_selection_subtitle_standard = 2132017899;
    public static final int delivery_method_selection_title = 2132017900;
    public static final int delivery_terms_description = 2132017901;
    public static final int delivery_terms_go_back = 2132017902;
    public static final int delivery_terms_learn_more = 2132017903;
    public static final int delivery_terms_title = 2132017904;
    public static final int deprecated_alert_description = 2132017905;
    public static final int deprecated_alert_title = 2132017906;
    public static final int design_and_options_title = 2132017907;
    public static final int dibond_bad_quality = 2132017910;
    public static final int dibond_cart_while_no_photo_toaster = 2132017911;
    public static final int dibond_cart_with_metallic_frame = 2132017912;
    public static final int dibond_empty_photo_button = 2132017913;
    public static final int dibond_format_panoramic = 2132017914;
    public static final int dibond_format_portrait_32 = 2132017915;
    public static final int dibond_format_square = 2132017916;
    public static final int dibond_good_quality = 2132017917;
    public static final int dibond_no_option = 2132017918;
    public static final int dibond_option_frame_desc = 2132017919;
    public static final int dibond_option_frame_title = 2132017920;
    public static final int dibond_option_hanger_desc = 2132017921;
    public static final int dibond_option_hanger_title = 2132017922;
    public static final int dibond_tab_title_photos = 2132017923;
    public static final int dibond_tab_title_rotate = 2132017924;
    public static final int dibond_with_frame = 2132017925;
    public static final int dibond_with_hanger = 2132017926;
    public static final int discard_changes_title = 2132017927;
    public static final int discard_photo_edits_message = 2132017928;
    public static final int diy_emoji_stickers_cart_title = 2132017929;
    public static final int diy_emoji_stickers_description = 2132017930;
    public static final int diy_emoji_stickers_title = 2132017931;
    public static final int diy_slim_masking_tapes_cart_title = 2132017932;
    public static final int diy_slim_masking_tapes_description = 2132017933;
    public static final int diy_slim_masking_tapes_title = 2132017934;
    public static final int done = 2132017938;
    public static final int draft_add_new_product = 2132017939;
    public static final int draft_back_warning_description = 2132017948;
    public static final int draft_back_warning_title = 2132017949;
    public static final int draft_confirmation_delete_toast = 2132017950;
    public static final int draft_delete_item = 2132017951;
    public static final int draft_delete_modal__description = 2132017952;
    public static final int draft_delete_modal_cancel_cta = 2132017953;
    public static final int draft_delete_modal_delete_cta = 2132017954;
    public static final int draft_delete_modal_title = 2132017955;
    public static final int draft_delete_product = 2132017956;
    public static final int draft_edit_item = 2132017957;
    public static final int draft_edit_my_design = 2132017958;
    /**
     * Each time unit has its own singular and plural constant with a distinct id. Swapping the two
     * numbers in a pair would compile without complaint, but every caller would get the other
     * form.
     */
    public static final int draft_elapsed_time_day_plural = 2132017959;
    public static final int draft_elapsed_time_day_singular = 2132017960;
    public static final int draft_elapsed_time_hour_plural = 2132017961;
    public static final int draft_elapsed_time_hour_singular = 2132017962;
    public static final int draft_elapsed_time_minute_plural = 2132017963;
    public static final int draft_elapsed_time_minute_singular = 2132017964;
    public static final int draft_elapsed_time_month_plural = 2132017965;
    public static final int draft_elapsed_time_month_singular = 2132017966;
    public static final int draft_empty_item_btn = 2132017967;
    public static final int draft_empty_item_message = 2132017968;
    public static final int draft_empty_item_title = 2132017969;
    public static final int draft_error_modal_description = 2132017970;
    public static final int draft_error_modal_ok_cta = 2132017971;
    public static final int draft_error_modal_title = 2132017972;
    public static final int draft_header_description = 2132017973;
    public static final int draft_header_learn_more = 2132017974;
    public static final int draft_modale_delete_confirmation = 2132017975;
    public static final int draft_modale_save_confirmation = 2132017976;
    public static final int draft_not_found_error = 2132017977;
    public static final int draft_out_of_stock = 2132017978;
    public static final int draft_out_of_stock_message = 2132017979;
    public static final int draft_override_warning_create_new_product = 2132017980;
    public static final int draft_override_warning_description = 2132017981;
    public static final int draft_override_warning_resume_draft = 2132017982;
    public static final int draft_override_warning_title = 2132017983;
    public static final int draft_restoration_button = 2132017984;
    public static final int draft_restoration_error = 2132017985;
    public static final int draft_toolbar_title = 2132017987;
    public static final int dropdown_menu = 2132017989;
    public static final int edit_address_change_home_address_cta = 2132017990;
    public static final int edit_address_change_pickup_cta = 2132017991;
    public static final int edit_address_change_pickup_point = 2132017992;
    public static final int edit_address_home_delivery = 2132017993;
    public static final int edit_address_switch_home_delivery = 2132017994;
    public static final int edit_address_update_country_error = 2132017995;
    public static final int edit_billing_address_sheet_add_company_vat = 2132017996;
    public static final int edit_billing_address_sheet_switch_same_address = 2132017997;
    public static final int edit_billing_address_sheet_title = 2132017998;
    public static final int edit_button_cell = 2132017999;
    public static final int edit_payment_method = 2132018001;
    public static final int edit_promo_code = 2132018002;
    public static final int editable_element_edition_validation_button = 2132018004;
    public static final int editor_filters = 2132018005;
    public static final int editor_remove_confirm_desc = 2132018006;
    public static final int editor_remove_confirm_title = 2132018007;
    public static final int editor_rotate = 2132018008;
    public static final int editor_selection = 2132018009;
    public static final int email_address_not_valid = 2132018011;
    public static final int email_notifications_description = 2132018012;
    public static final int email_notifications_not_logged_description = 2132018013;
    public static final int email_notifications_not_subscribed_description = 2132018014;
    public static final int email_notifications_read_confidentiality_policy = 2132018015;
    public static final int email_notifications_subscribe_button = 2132018016;
    public static final int email_notifications_subscribe_confirmation_description = 2132018017;
    public static final int email_notifications_subscribe_confirmation_subtitle = 2132018018;
    public static final int email_notifications_title = 2132018019;
    public static final int email_notifications_unsubscribe_button = 2132018020;
    public static final int email_notifications_unsubscribe_confirmation_description = 2132018021;
    public static final int email_notifications_unsubscribe_description_part_one = 2132018022;
    public static final int email_notifications_unsubscribe_description_part_two = 2132018023;
    public static final int empty_cart_no_draft_btn = 2132018025;
    public static final int empty_cart_no_draft_subtitle = 2132018026;
    public static final int empty_cart_no_draft_title = 2132018027;
    public static final int empty_cart_with_draft_btn = 2132018028;
    public static final int empty_cart_with_draft_subtitle = 2132018029;
    public static final int empty_cart_with_draft_title = 2132018030;
    public static final int empty_content_modal_primary_button = 2132018031;
    public static final int empty_content_modal_secondary_button = 2132018032;
    public static final int empty_content_modal_text = 2132018033;
    public static final int empty_editable_picture_placeholder = 2132018034;
    public static final int empty_field_error = 2132018035;
    public static final int empty_notifications_inbox_description = 2132018036;
    public static final int empty_notifications_inbox_title = 2132018037;
    public static final int empty_page_button = 2132018038;
    public static final int envelope_finish_title = 2132018046;
    public static final int envelope_incomplete_alert_title = 2132018047;
    public static final int envelope_missing_alert_title = 2132018049;
    public static final int envelope_modify_title = 2132018050;

    /**
     * From here to the end, every field is a blank static final with no value in its declaration.
     * The same rules as for delete_tab_name apply: exactly one assignment during class
     * initialization, no use as a switch case label, and no inlining into callers.
     */
    public static final int cell_color_option_title;

    public static final int change_color_button_toolbar;

    public static final int choose_cover_title;

    public static final int choose_start_month_quick_choice_title;

    public static final int choose_start_month_title;

    public static final int choose_tab_name;

    public static final int color_option_title;

    public static final int cover_add_title_button_label;

    public static final int cover_choose_photo;

    public static final int cover_header_title;

    public static final int cover_layout_color_more_than_five_colors;

    public static final int cover_layout_title;

    public static final int cover_title_button_label;

    public static final int crop_modal_primary_button;

    public static final int crop_modal_secondary_button;

    public static final int crop_support_body;

    public static final int crop_support_positive_button;

    public static final int crop_support_title;

    /**
     * cta_close and cta_delete share the cta_ prefix with constants above such as cta_cancel and
     * cta_ok, which have fixed numbers. Only these two are resolved when the program runs.
     */
    public static final int cta_close;

    public static final int cta_delete;

    /**
     * delete_pack_dialog_title_generic joins delete_pack_dialog_title_book, _calendar, _mural and
     * _print from the numbered block. The cancel and validation button constants for the same
     * dialog are also blank finals.
     */
    public static final int delete_pack_dialog_cancel_button;

    public static final int delete_pack_dialog_title_generic;

    public static final int delete_pack_dialog_validation_button;

    /**
     * The singular and plural forms of the page-selection title are both blank finals, so neither
     * one is inlined into callers.
     */
    public static final int delete_pages_screen_title_page_selected_plural;

    public static final int delete_pages_screen_title_page_selected_singular;

    /**
     * These plural variants pair by suffix with delete_page_singular_book, _calendar, _generic,
     * _mural and _print above. Adding a new product suffix means adding a constant in each block.
     */
    public static final int delete_page_plural_book;

    public static final int delete_page_plural_calendar;

    public static final int delete_page_plural_generic;

    public static final int delete_page_plural_mural;

    public static final int delete_page_plural_print;

    /**
     * The draft_back_modal constants come in a base set and an _alternative set for the primary
     * button, text and title. The secondary and third buttons have only one form each.
     */
    public static final int draft_back_modal_primary_button;

    public static final int draft_back_modal_primary_button_alternative;

    public static final int draft_back_modal_secondary_button;

    public static final int draft_back_modal_text;

    public static final int draft_back_modal_text_alternative;

    public static final int draft_back_modal_third_button;

    public static final int draft_back_modal_title;

    public static final int draft_back_modal_title_alternative;

    public static final int draft_toast_successful_save;

    public static final int drop_delete_label;

    public static final int edit_design_options_button;

    public static final int edit_video_button;

    public static final int empty_button;

    public static final int empty_page_primary_button;

    /**
     * The envelope dialog constants pair a _full and a _not_full variant for both the message and
     * the title. Keep all four together when adding or removing one.
     */
    public static final int envelope_add_photos_dialog_message_full;

    public static final int envelope_add_photos_dialog_message_not_full;

    public static final int envelope_add_photos_dialog_title_full;

    public static final int envelope_add_photos_dialog_title_not_full;

    public static final int envelope_color_selection_title;

    public static final int envelope_edit_texts;

    public static final int envelope_inside;

    public static final int envelope_outside;

    public static final int envelope_text_edition_button_label;

    public static final int envelope_text_edition_no_text_inside_notification_message;
}
