package app.resources3;

/**
 * Holds only static int constants, so it is never instantiated. Being abstract, it blocks new
 * StringResources() but still allows subclasses. Every value set in its declaration is a
 * compile-time constant: javac copies it into each class that reads it. If a number here changes,
 * callers compiled earlier keep the old number until they are recompiled too. Check that every
 * user is rebuilt along with this file.
 */
public abstract class StringResources {
    /**
     * The shown numbers run upward by one, in the same alphabetical order as the names. This first
     * one, 2132017156, is 0x7F140004, and the last, 2132017577, is 0x7F1401A9. Every value between
     * them therefore shares the upper bits 0x7F14, and only the low part goes from 4 to 425. A new
     * entry given a number outside that span, or one already taken, breaks both the rising order
     * and the shared prefix. Each number appears only once here; two names with the same value
     * could not be told apart by anything that reads the int back.
     */
    public static final int abc_action_bar_home_description = 2132017156;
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
    public static final int about_open_sources = 2132017183;
    public static final int access_gallery_button = 2132017184;
    public static final int accessibility_add_quantity = 2132017185;
    public static final int accessibility_alternative_vendor_logo = 2132017186;
    public static final int accessibility_decrease = 2132017187;
    public static final int accessibility_delete_quantity = 2132017188;
    public static final int accessibility_help = 2132017189;
    public static final int accessibility_increase = 2132017190;
    public static final int accessibility_mastercard_logo = 2132017191;
    public static final int accessibility_more_details = 2132017192;
    public static final int accessibility_remove_quantity = 2132017193;
    public static final int accessibility_visa_logo = 2132017194;
    public static final int activate_cta = 2132017195;
    public static final int activate_notification_button = 2132017196;
    public static final int activate_notification_description = 2132017197;
    public static final int activated_cta = 2132017198;
    public static final int add_a_page_button = 2132017199;
    /**
     * The declarations from here without an initializer are blank finals. Unlike the numbered
     * fields, they are not constant expressions. They cannot serve as switch case labels or
     * annotation values, and javac does not copy them into the classes that read them. Turning one
     * into a numbered field, or the reverse, changes how callers compile.
     */
    public static final int add_a_page_button_book;
    public static final int add_a_page_button_calendar;
    public static final int add_a_page_button_generic;
    public static final int add_a_page_button_mural;
    public static final int add_a_page_button_plural_book;
    public static final int add_a_page_button_plural_calendar;
    public static final int add_a_page_button_plural_generic = 2132017206;
    public static final int add_a_page_button_plural_generic_quantity;
    public static final int add_a_page_button_plural_mural;
    public static final int add_a_page_button_plural_print = 2132017209;
    public static final int add_a_page_button_print;
    public static final int add_a_picture_button;
    public static final int add_address_manually = 2132017212;
    public static final int add_as_custom_address = 2132017213;
    public static final int add_billing_address_sheet_title = 2132017214;
    public static final int add_button = 2132017215;
    public static final int add_credit_card_cardholder_name = 2132017216;
    public static final int add_credit_card_ccv = 2132017217;
    public static final int add_credit_card_expiration_date = 2132017218;
    public static final int add_credit_card_help_ccv_button = 2132017219;
    public static final int add_credit_card_help_ccv_description = 2132017220;
    public static final int add_credit_card_help_ccv_title = 2132017221;
    public static final int add_credit_card_number = 2132017222;
    public static final int add_credit_card_remember_card = 2132017223;
    public static final int add_credit_card_review_order = 2132017224;
    public static final int add_frame = 2132017225;
    public static final int add_more_photos_button;
    public static final int add_new_pack_dialog_cancel_button;
    public static final int add_new_pack_dialog_description2_book;
    public static final int add_new_pack_dialog_description2_calendar = 2132017229;
    public static final int add_new_pack_dialog_description2_generic;
    public static final int add_new_pack_dialog_description2_mural = 2132017231;
    public static final int add_new_pack_dialog_description2_print = 2132017232;
    public static final int add_new_pack_dialog_description_book = 2132017233;
    public static final int add_new_pack_dialog_description_calendar = 2132017234;
    public static final int add_new_pack_dialog_description_generic = 2132017235;
    public static final int add_new_pack_dialog_description_mural = 2132017236;
    public static final int add_new_pack_dialog_description_print = 2132017237;
    public static final int add_new_pack_dialog_title_book;
    public static final int add_new_pack_dialog_title_calendar = 2132017239;
    public static final int add_new_pack_dialog_title_generic;
    public static final int add_new_pack_dialog_title_mural = 2132017241;
    public static final int add_new_pack_dialog_title_print = 2132017242;
    public static final int add_new_pack_dialog_validation_button;
    public static final int add_payment_credit_card_title = 2132017244;
    public static final int add_pictures_button;
    public static final int add_print_block_button_label = 2132017246;
    public static final int add_print_block_message;
    public static final int add_print_block_title;
    public static final int add_print_block_title_complete;
    public static final int add_promo_code_apply = 2132017250;
    public static final int add_promo_code_error = 2132017251;
    public static final int add_promo_code_input_hint = 2132017252;
    public static final int add_promo_code_subtitle = 2132017253;
    public static final int add_promo_code_success = 2132017254;
    public static final int add_promo_code_title = 2132017255;
    public static final int add_to_cart;
    public static final int add_to_cart_navigation_button;
    public static final int add_to_cart_upsells = 2132017259;
    public static final int add_to_cart_upsells_cta_disabled = 2132017260;
    public static final int add_type_button = 2132017261;
    public static final int add_video_button;
    public static final int add_x_pages_button_plural_book = 2132017263;
    public static final int add_x_pages_button_plural_calendar = 2132017264;
    public static final int add_x_pages_button_plural_generic = 2132017265;
    public static final int add_x_pages_button_plural_mural = 2132017266;
    public static final int add_x_pages_button_plural_print = 2132017267;
    public static final int address_country_error = 2132017268;
    public static final int address_editor_continue_cta = 2132017269;
    public static final int address_sheet_add_company_apt = 2132017270;
    public static final int address_sheet_apt = 2132017271;
    public static final int address_sheet_choose_a_country = 2132017272;
    public static final int address_sheet_company_name = 2132017273;
    public static final int address_sheet_gift_description = 2132017274;
    public static final int address_validate_button = 2132017275;
    public static final int album_autofill_description = 2132017276;
    public static final int album_autofill_show_me = 2132017277;
    public static final int album_autofill_start_from_scratch = 2132017278;
    public static final int album_autofill_subtitle = 2132017279;
    public static final int album_autofill_title = 2132017280;
    public static final int album_cover_custo_view_title = 2132017281;
    public static final int album_cover_discard_alert_description = 2132017282;
    public static final int album_cover_discard_alert_title = 2132017283;
    public static final int album_cover_display_title_on_cover_checkbox_description = 2132017284;
    public static final int album_cover_type_christmas_fullpage_2019 = 2132017285;
    public static final int album_cover_type_custom = 2132017286;
    public static final int album_cover_type_flower = 2132017287;
    public static final int album_cover_type_fullpage = 2132017288;
    public static final int album_cover_type_green = 2132017289;
    public static final int album_cover_type_milanaise = 2132017290;
    public static final int album_cover_type_mothersday = 2132017291;
    public static final int album_cover_type_newyorkaise = 2132017292;
    public static final int album_cover_type_parisienne = 2132017293;
    public static final int album_cover_type_spring = 2132017294;
    public static final int album_cover_type_summer2019 = 2132017295;
    public static final int album_cover_type_waves = 2132017296;
    public static final int album_cover_type_winter = 2132017297;
    public static final int album_cover_unopened_alert_description = 2132017298;
    public static final int album_cover_unopened_alert_title = 2132017299;
    public static final int album_cta_reset = 2132017300;
    public static final int album_custo_hint_for_cover = 2132017301;
    public static final int album_custo_selection_change_layout = 2132017302;
    public static final int album_custo_template_drawer_header = 2132017303;
    public static final int album_delete_drawer_done_button = 2132017304;
    public static final int album_delete_empty_page = 2132017305;
    public static final int album_delete_from_selection = 2132017306;
    public static final int album_delete_page_modale_desc = 2132017307;
    public static final int album_delete_remove_page = 2132017308;
    public static final int album_delete_reset_album = 2132017309;
    public static final int album_delete_tap_page = 2132017310;
    public static final int album_drag_and_drop = 2132017311;
    public static final int album_empty_cover = 2132017312;
    public static final int album_empty_cover_toaster = 2132017313;
    public static final int album_empty_pages_alert_description = 2132017314;
    public static final int album_empty_pages_alert_title = 2132017315;
    public static final int album_empty_toaster = 2132017316;
    public static final int album_format_chooser_title = 2132017317;
    public static final int album_global_add_to_this_page = 2132017318;
    public static final int album_modale_check_crop_description = 2132017319;
    public static final int album_not_enough_pictures_dialog_desc = 2132017320;
    public static final int album_option_hard_cover_upsell_description = 2132017321;
    public static final int album_option_hard_cover_upsell_title = 2132017322;
    public static final int album_organize_drag_drop = 2132017323;
    public static final int album_page_full = 2132017324;
    public static final int album_preview = 2132017325;
    public static final int album_preview_tool_tip = 2132017326;
    public static final int album_put_back_in_selection = 2132017327;
    public static final int album_reset_alert_view_description = 2132017328;
    public static final int album_review_album_cta = 2132017329;
    public static final int album_selection_add_photo_first_toaster = 2132017330;
    public static final int album_selection_no_more_photos = 2132017331;
    public static final int album_swipe_to_global_view = 2132017332;
    public static final int album_tap_to_add_photo = 2132017333;
    public static final int album_tap_to_delete = 2132017334;
    /**
     * The sequence skips 2132017335 here: album_tap_to_delete holds 2132017334, and this field
     * starts at 2132017336. That number is not used anywhere in this class. Do not assume that
     * consecutive names always differ by exactly one.
     */
    public static final int album_templates_add_more = 2132017336;
    public static final int album_title_placeholder;
    public static final int album_tooltip_selection = 2132017338;
    public static final int album_tooltip_selection_tap_or_drag_drop = 2132017339;
    public static final int album_tuto_lets_go = 2132017340;
    public static final int albums = 2132017341;
    public static final int alert_error_payment_could_not_be_processed = 2132017342;
    public static final int alert_error_retry = 2132017343;
    public static final int alert_top_bar_connection = 2132017344;
    public static final int alert_view_classic_title = 2132017345;
    public static final int alert_view_offline_content = 2132017346;
    /**
     * Before this field 2132017347 is unused, and the next entry jumps from 2132017348 to
     * 2132017354. Values 2132017349 to 2132017353 therefore do not appear in this class. Gaps like
     * this are why a value cannot be worked out from a name's position in the list.
     */
    public static final int alternative_payment_method_description = 2132017348;
    /**
     * Like its neighbors, this holds a number from the same rising sequence, not version text.
     * Comparing it with another int as if it were a version gives meaningless results.
     */
    public static final int app_version = 2132017354;
    public static final int appbar_scrolling_view_behavior = 2132017355;
    public static final int apply_button;
    public static final int apply_changes_title = 2132017357;
    public static final int apply_font_everywhere_modale_accept = 2132017358;
    public static final int apply_font_everywhere_modale_deny = 2132017359;
    public static final int apply_font_everywhere_modale_description = 2132017360;
    public static final int apply_font_everywhere_modale_title = 2132017361;
    public static final int apply_global_options_message = 2132017362;
    public static final int apply_to_all_pages = 2132017363;
    public static final int apply_to_all_warning_dialog_message = 2132017364;
    public static final int apply_to_all_warning_dialog_negative_button = 2132017365;
    public static final int apply_to_all_warning_dialog_positive_button = 2132017366;
    public static final int apply_to_all_warning_dialog_title = 2132017367;
    /**
     * Values 2132017368 to 2132017370 are skipped between apply_to_all_warning_dialog_title and
     * this field. The unnumbered autofill and back_to_cart names that follow sit between this
     * field and back (2132017380), and between back_navigation_button (2132017381) and
     * banner_kountries_see_more (2132017387).
     */
    public static final int auto_save_annotation = 2132017371;
    public static final int autofill_view_back_button_title;
    public static final int autofill_view_first_check_text;
    public static final int autofill_view_hand_filling_button_title;
    public static final int autofill_view_second_check_text;
    public static final int autofill_view_smart_filling_button_title;
    public static final int autofill_view_third_check_text;
    public static final int autofill_view_title;
    public static final int back = 2132017380;
    public static final int back_navigation_button = 2132017381;
    public static final int back_to_cart_no_updates_modal_text;
    public static final int back_to_cart_no_updates_modal_title;
    public static final int back_to_cart_no_updates_primary_button;
    public static final int back_to_cart_no_updates_secondary_button;
    public static final int back_to_cart_with_updates_modal_secondary_button;
    public static final int banner_kountries_see_more = 2132017387;
    /**
     * The largest jump in the class comes here: from 2132017387 straight to 2132017409. The 21
     * values 2132017388 to 2132017408 do not appear in this file. Code that loops over a numeric
     * range of these constants, instead of naming them, would meet numbers with no field behind
     * them.
     */
    public static final int black_frame_option_description = 2132017409;
    public static final int black_frame_option_title = 2132017410;
    public static final int blocked_alert_description = 2132017411;
    public static final int blocked_alert_title = 2132017412;
    public static final int book_options_title;
    public static final int book_plural;
    public static final int book_singular;
    public static final int bottom_sheet_behavior = 2132017416;
    public static final int bottom_views_default_close_button = 2132017417;
    public static final int bottomsheet_action_collapse = 2132017418;
    public static final int bottomsheet_action_expand = 2132017419;
    public static final int bottomsheet_action_expand_halfway = 2132017420;
    public static final int bottomsheet_drag_handle_clicked = 2132017421;
    public static final int bottomsheet_drag_handle_content_description = 2132017422;
    public static final int box_album_option_description = 2132017423;
    public static final int box_album_option_refuse = 2132017424;
    public static final int box_album_option_title = 2132017425;
    public static final int box_description_christmas = 2132017426;
    public static final int box_title = 2132017427;
    /**
     * Values 2132017428 and 2132017429 are skipped between box_title and this field. The calendar_
     * names that follow form one alphabetical run. Their numbered members keep rising up to
     * 2132017479, with unnumbered names in between.
     */
    public static final int calendar = 2132017430;
    public static final int calendar_add_date = 2132017431;
    public static final int calendar_add_event = 2132017432;
    public static final int calendar_add_event_button;
    public static final int calendar_add_photo = 2132017434;
    public static final int calendar_choose_photo = 2132017435;
    public static final int calendar_colors = 2132017436;
    public static final int calendar_cover = 2132017437;
    public static final int calendar_cover_title_hint = 2132017438;
    public static final int calendar_empty_page = 2132017439;
    public static final int calendar_event_already_at_this_date = 2132017440;
    public static final int calendar_event_bottom_sheet_add = 2132017441;
    public static final int calendar_event_bottom_sheet_save = 2132017442;
    public static final int calendar_event_date = 2132017443;
    public static final int calendar_event_delete_confirmation_title = 2132017444;
    public static final int calendar_event_delete_event = 2132017445;
    public static final int calendar_event_delete_this_event;
    public static final int calendar_event_done_missing_date = 2132017447;
    public static final int calendar_event_empty_state;
    public static final int calendar_event_info_message;
    public static final int calendar_event_info_title;
    public static final int calendar_event_placeholder = 2132017451;
    public static final int calendar_event_replace_event_dialog_message = 2132017452;
    public static final int calendar_event_replace_event_dialog_title = 2132017453;
    public static final int calendar_event_screen_event_date;
    public static final int calendar_event_screen_event_title;
    public static final int calendar_event_screen_existing_event = 2132017456;
    public static final int calendar_event_screen_title_creation;
    public static final int calendar_event_screen_title_edition;
    public static final int calendar_event_screen_title_list;
    public static final int calendar_event_screen_title_list_deletion_plural;
    public static final int calendar_event_screen_title_list_deletion_singular;
    public static final int calendar_event_toast_event_added;
    public static final int calendar_event_toast_event_updated;
    public static final int calendar_event_toast_events_deleted_plural;
    public static final int calendar_event_toast_events_deleted_singular;
    public static final int calendar_events = 2132017466;
    public static final int calendar_full = 2132017467;
    public static final int calendar_photos = 2132017468;
    public static final int calendar_pick_date = 2132017469;
    public static final int calendar_plural = 2132017470;
    public static final int calendar_selection_go_to_layout_drawer = 2132017471;
    public static final int calendar_selection_no_internet = 2132017472;
    public static final int calendar_shapes = 2132017473;
    /**
     * An unnumbered name between calendar_shapes (2132017473) and calendar_starting_date_subtitle
     * (2132017475). Only 2132017474 is free between those two, so any number written here by hand
     * must be that one to keep the order.
     */
    public static final int calendar_singular;
    public static final int calendar_starting_date_subtitle = 2132017475;
    public static final int calendar_starting_date_title;
    public static final int calendar_title_placeholder;
    public static final int calendar_warning_event_already_exist_subtitle = 2132017478;
    public static final int calendar_warning_event_already_exist_title = 2132017479;
    public static final int call_notification_answer_action = 2132017480;
    public static final int call_notification_answer_video_action = 2132017481;
    public static final int call_notification_decline_action = 2132017482;
    public static final int call_notification_hang_up_action = 2132017483;
    public static final int call_notification_incoming_text = 2132017484;
    public static final int call_notification_ongoing_text = 2132017485;
    public static final int call_notification_screening_text = 2132017486;
    public static final int cancel_button;
    public static final int cancel_navigation_button = 2132017488;
    public static final int canvas_custo_add_velcro_cart_title = 2132017489;
    public static final int canvas_custo_add_velcro_desc = 2132017490;
    public static final int canvas_custo_add_velcro_title = 2132017491;
    public static final int canvas_option_float_frame_cart_title = 2132017492;
    public static final int canvas_option_float_frame_description = 2132017493;
    public static final int canvas_option_float_frame_title = 2132017494;
    public static final int cardholder_name_placeholder = 2132017495;
    public static final int cart_add_new_product = 2132017496;
    public static final int cart_add_product = 2132017497;
    public static final int cart_article_out_of_stock = 2132017498;
    public static final int cart_available_promo_codes = 2132017499;
    public static final int cart_back_modal_primary_button;
    public static final int cart_back_modal_secondary_button = 2132017501;
    public static final int cart_back_modal_text;
    public static final int cart_back_modal_title;
    public static final int cart_box_option_for_album = 2132017504;
    public static final int cart_catalogue = 2132017505;
    public static final int cart_checkout = 2132017506;
    public static final int cart_cta_update_failed = 2132017507;
    public static final int cart_delete_article_modal_descritption = 2132017508;
    public static final int cart_delete_article_modal_discard = 2132017509;
    public static final int cart_delete_article_modal_title = 2132017510;
    public static final int cart_delete_article_modal_validation = 2132017511;
    public static final int cart_delete_product = 2132017512;
    public static final int cart_delete_product_popup_cta_cancel = 2132017513;
    public static final int cart_delete_product_popup_cta_delete = 2132017514;
    public static final int cart_delete_product_popup_title = 2132017515;
    public static final int cart_duplicate_this_design = 2132017516;
    public static final int cart_duplicated_article_title_suffix = 2132017517;
    public static final int cart_edit_article_modal_descritption = 2132017518;
    public static final int cart_edit_article_modal_title = 2132017519;
    public static final int cart_edit_my_design = 2132017520;
    public static final int cart_edit_product = 2132017521;
    public static final int cart_empty_cta = 2132017522;
    public static final int cart_empty_desc = 2132017523;
    public static final int cart_empty_title = 2132017524;
    public static final int cart_error_connection_failed_message = 2132017525;
    public static final int cart_error_connection_failed_title = 2132017526;
    public static final int cart_error_service_unavailable_message = 2132017527;
    public static final int cart_error_service_unavailable_title = 2132017528;
    public static final int cart_estimated_delivery = 2132017529;
    public static final int cart_estimated_shipping_costs = 2132017530;
    public static final int cart_express_delivery = 2132017531;
    public static final int cart_failed_load_btn = 2132017532;
    public static final int cart_failed_load_subtitle = 2132017533;
    public static final int cart_failed_load_title = 2132017534;
    public static final int cart_gift_hide_price = 2132017535;
    public static final int cart_gift_option = 2132017536;
    public static final int cart_hide_price_modal_button = 2132017537;
    public static final int cart_hide_price_modal_message = 2132017538;
    public static final int cart_hide_price_modal_title = 2132017539;
    public static final int cart_hook_option_for_calendar = 2132017540;
    public static final int cart_login = 2132017541;
    public static final int cart_modal_out_of_stock_message = 2132017542;
    public static final int cart_move_to_drafts_snackbar_action = 2132017543;
    public static final int cart_move_to_drafts_snackbar_success = 2132017544;
    public static final int cart_navigation_bar_right_cta = 2132017545;
    public static final int cart_navigation_bar_title = 2132017546;
    public static final int cart_option_with_3_frames = 2132017547;
    public static final int cart_order_without_apple_pay = 2132017548;
    public static final int cart_order_without_express_payment = 2132017549;
    public static final int cart_out_of_stock = 2132017550;
    public static final int cart_out_of_stock_warning = 2132017551;
    public static final int cart_photo_singular = 2132017552;
    public static final int cart_plexi_with_clip_hook = 2132017553;
    public static final int cart_plexi_with_screw_hook = 2132017554;
    public static final int cart_promo_button_tootip = 2132017555;
    public static final int cart_promo_code = 2132017556;
    public static final int cart_promo_code_gift_card = 2132017557;
    public static final int cart_quantity = 2132017558;
    public static final int cart_requires_login_alert_action = 2132017559;
    public static final int cart_requires_login_alert_message = 2132017560;
    public static final int cart_requires_login_alert_title = 2132017561;
    public static final int cart_retry = 2132017562;
    public static final int cart_shipping_cost = 2132017563;
    public static final int cart_standard_delivery = 2132017564;
    public static final int cart_subtotal = 2132017565;
    public static final int cart_synchronization_failed = 2132017566;
    public static final int cart_synchronization_failed_banner_description = 2132017567;
    public static final int cart_synchronization_impossible_banner_description = 2132017568;
    public static final int cart_toast_article_successful_update;
    public static final int cart_toolbar_title = 2132017570;
    public static final int cart_total = 2132017571;
    public static final int cart_total_discount = 2132017572;
    public static final int cart_update_error_missing_product = 2132017573;
    public static final int cart_upload_failed_banner_description = 2132017574;
    public static final int cart_upload_inProgress_banner_description = 2132017575;
    public static final int cart_upload_inProgress_percentage_banner_description = 2132017576;
    /**
     * The last entry, 2132017577, is 421 more than the first (2132017577 − 2132017156). All values
     * stay far below the int limit of 2147483647, so none of them is negative or overflows.
     * Appending a name after cart_upload_in_progress keeps the alphabetical order only if the new
     * name sorts after it.
     */
    public static final int cart_upload_in_progress = 2132017577;

}
