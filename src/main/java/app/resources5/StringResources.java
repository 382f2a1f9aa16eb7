/*
 * Maps about 1,700 string names to int identifiers. Each is a public static final int field of an
 * abstract class that has no methods and no instance state. Nearly every field has its value
 * written inline, which makes it a compile-time constant that javac copies into each class that
 * reads it. Three fields are declared blank and get their values from the static block at the end.
 * Values rise from the first field to the last, and some runs of numbers between groups belong to
 * no field. Nothing writes any field after class initialization, so every reader sees the same
 * fixed values.
 */
package app.resources5;

/**
 * Being abstract only stops a direct new StringResources(). No constructor is declared, so Java
 * supplies a public no-argument one, and a subclass could still be created. Every member is
 * static, so StringResources.cart_total reads 2132017571 without any instance. With no methods,
 * there is no lookup from name to number or back. Code holding a bare int can only compare it with
 * these fields, and the class itself does nothing to check that a given int is one of them.
 */
public abstract class StringResources {
  /**
   * The 27 abc_ fields run without a break from 2132017156 to 2132017182, one number per field in
   * name order. Each initializer is a literal, so a class compiled against this one stores the
   * literal itself. Editing a number here changes nothing in already-built callers until they are
   * recompiled. Until then, a stale caller keeps comparing against the old value without any
   * error.
   */
  public static final int abc_action_bar_home_description = 2132017156;

  public static final int abc_action_bar_up_description = 2132017157;

  public static final int abc_action_menu_overflow_description = 2132017158;

  public static final int abc_action_mode_done = 2132017159;

  public static final int abc_activity_chooser_view_see_all = 2132017160;

  public static final int abc_activitychooserview_choose_application = 2132017161;

  /**
   * abc_capital_off (2132017162) and abc_capital_on (2132017163) are neighbours only because their
   * names sort together. No code here ties them, so deriving one from the other by adding or
   * subtracting 1 depends on that adjacency. It would silently yield a different field if either
   * value moved.
   */
  public static final int abc_capital_off = 2132017162;

  public static final int abc_capital_on = 2132017163;

  /**
   * The nine abc_menu_*_shortcut_label fields take 2132017164 to 2132017172 in character order of
   * the key word: alt, ctrl, delete, enter, function, meta, shift, space, sym.
   * abc_prepend_shortcut_label follows at 2132017173.
   */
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

  /**
   * abc_search_hint (2132017174) and the five abc_searchview_description_ fields (2132017175 to
   * 2132017179) sit in one unbroken run. Because every value is distinct, a switch can list each
   * of them as its own case label without a duplicate-label compile error.
   */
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
   * about_open_sources ends the first unbroken run at 2132017183, and the next field starts at
   * 2132017185, so no field in this class holds 2132017184. A table indexed by value minus
   * 2132017156, the first value here, would therefore have an empty slot at index 28.
   */
  public static final int about_open_sources = 2132017183;

  /**
   * The ten accessibility_ fields run from 2132017185 to 2132017194 with no hole, and the four
   * activate fields continue from 2132017195 to 2132017198. Inline constants like these can serve
   * as switch case labels and annotation element values, because the compiler sees their values.
   * The three blank finals cannot be used that way.
   */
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

  /**
   * add_address_manually jumps to 2132017212, so the 13 numbers from 2132017199 to 2132017211
   * belong to no field. The add_ run that starts here holds 14 consecutive fields, ending at
   * add_frame with 2132017225.
   */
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

  /**
   * add_payment_credit_card_title sits at 2132017244, after 18 numbers, 2132017226 to 2132017243,
   * that no field takes. The promo-code fields below start at 2132017250, skipping five more
   * numbers, 2132017245 to 2132017249.
   */
  public static final int add_payment_credit_card_title = 2132017244;

  /**
   * The six add_promo_code_ fields are consecutive from 2132017250 (apply) to 2132017255 (title).
   * Their suffixes sort as apply, error, input_hint, subtitle, success, title, which is also their
   * value order.
   */
  public static final int add_promo_code_apply = 2132017250;

  public static final int add_promo_code_error = 2132017251;

  public static final int add_promo_code_input_hint = 2132017252;

  public static final int add_promo_code_subtitle = 2132017253;

  public static final int add_promo_code_success = 2132017254;

  public static final int add_promo_code_title = 2132017255;

  public static final int add_to_cart = 2132017256;

  /**
   * add_to_cart_upsells is 2132017259, so 2132017257 and 2132017258, between it and add_to_cart
   * (2132017256), are held by no field. add_to_cart_upsells_cta_disabled follows directly at
   * 2132017260.
   */
  public static final int add_to_cart_upsells = 2132017259;

  public static final int add_to_cart_upsells_cta_disabled = 2132017260;

  /**
   * The eight address_ fields take 2132017268 to 2132017275, after a seven-number hole from
   * 2132017261 to 2132017267. address_country_error sorts first because its 'c' precedes the 'e',
   * 's' and 'v' that start the other suffixes.
   */
  public static final int address_country_error = 2132017268;

  public static final int address_editor_continue_cta = 2132017269;

  public static final int address_sheet_add_company_apt = 2132017270;

  public static final int address_sheet_apt = 2132017271;

  public static final int address_sheet_choose_a_country = 2132017272;

  public static final int address_sheet_company_name = 2132017273;

  public static final int address_sheet_gift_description = 2132017274;

  public static final int address_validate_button = 2132017275;

  /**
   * The album_ fields from here through album_tuto_lets_go are 63 names spread over the 65 numbers
   * 2132017276 to 2132017340. Only 2132017335 and 2132017337 in that span belong to no field.
   */
  public static final int album_autofill_description = 2132017276;

  public static final int album_autofill_show_me = 2132017277;

  public static final int album_autofill_start_from_scratch = 2132017278;

  public static final int album_autofill_subtitle = 2132017279;

  public static final int album_autofill_title = 2132017280;

  public static final int album_cover_custo_view_title = 2132017281;

  public static final int album_cover_discard_alert_description = 2132017282;

  public static final int album_cover_discard_alert_title = 2132017283;

  public static final int album_cover_display_title_on_cover_checkbox_description = 2132017284;

  /**
   * The 13 album_cover_type_ fields are consecutive, 2132017285 to 2132017297, and are ordered by
   * the word after the prefix. Digits inside a name do not move its value out of that character
   * order.
   */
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

  /**
   * album_cover_unopened_alert_description (2132017298) sorts before its _title sibling
   * (2132017299), so in this pair the title is the higher number.
   */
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

  /**
   * album_empty_cover (2132017312) and album_empty_cover_toaster (2132017313) show that a name
   * which is a prefix of another sorts first and so gets the lower value.
   */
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
   * album_templates_add_more is 2132017336 and album_tooltip_selection is 2132017338. The numbers
   * 2132017335 and 2132017337 on either side of the first are held by no field, so the album run
   * has holes even where neighbouring names look continuous.
   */
  public static final int album_templates_add_more = 2132017336;

  public static final int album_tooltip_selection = 2132017338;

  public static final int album_tooltip_selection_tap_or_drag_drop = 2132017339;

  public static final int album_tuto_lets_go = 2132017340;

  /**
   * albums (2132017341) sorts after every album_ name because the underscore comes before 's' in
   * character order. The five alert_ fields then continue from 2132017342 to 2132017346.
   */
  public static final int albums = 2132017341;

  public static final int alert_error_payment_could_not_be_processed = 2132017342;

  public static final int alert_error_retry = 2132017343;

  public static final int alert_top_bar_connection = 2132017344;

  public static final int alert_view_classic_title = 2132017345;

  public static final int alert_view_offline_content = 2132017346;

  /**
   * alternative_payment_method_description is 2132017348, leaving 2132017347 to no field.
   * app_version then jumps to 2132017354, over the five numbers 2132017349 to 2132017353.
   */
  public static final int alternative_payment_method_description = 2132017348;

  public static final int app_version = 2132017354;

  public static final int appbar_scrolling_view_behavior = 2132017355;

  /**
   * The four apply_font_everywhere_modale_ fields run from 2132017358 to 2132017361, after two
   * unheld numbers, 2132017356 and 2132017357. back then jumps to 2132017380 over 18 more,
   * 2132017362 to 2132017379.
   */
  public static final int apply_font_everywhere_modale_accept = 2132017358;

  public static final int apply_font_everywhere_modale_deny = 2132017359;

  public static final int apply_font_everywhere_modale_description = 2132017360;

  public static final int apply_font_everywhere_modale_title = 2132017361;

  public static final int back = 2132017380;

  public static final int banner_kountries_see_more = 2132017387;

  public static final int black_frame_option_description = 2132017409;

  public static final int black_frame_option_title = 2132017410;

  public static final int blocked_alert_description = 2132017411;

  public static final int blocked_alert_title = 2132017412;

  /**
   * bottom_sheet_behavior (2132017416) and the bottomsheet_ fields from 2132017418 differ in name
   * only by an underscore. Both spellings compile, so a caller using the wrong one silently gets
   * the other value. No field holds 2132017417, or 2132017413 to 2132017415 above.
   */
  public static final int bottom_sheet_behavior = 2132017416;

  public static final int bottomsheet_action_collapse = 2132017418;

  public static final int bottomsheet_action_expand = 2132017419;

  public static final int bottomsheet_action_expand_halfway = 2132017420;

  public static final int bottomsheet_drag_handle_clicked = 2132017421;

  public static final int bottomsheet_drag_handle_content_description = 2132017422;

  /**
   * The five box_ fields take 2132017423 to 2132017427, directly after the bottomsheet_ run.
   * calendar follows at 2132017430, and 2132017428 and 2132017429 are held by no field.
   */
  public static final int box_album_option_description = 2132017423;

  public static final int box_album_option_refuse = 2132017424;

  public static final int box_album_option_title = 2132017425;

  public static final int box_description_christmas = 2132017426;

  public static final int box_title = 2132017427;

  /**
   * The calendar field and its 20 calendar_ relatives are 21 names spread over the 47 numbers from
   * 2132017430 to 2132017476. 26 numbers in that span belong to no field. The largest stretch is
   * the 14 from 2132017452 to 2132017465, just before calendar_events.
   */
  public static final int calendar = 2132017430;

  public static final int calendar_add_date = 2132017431;

  public static final int calendar_add_event = 2132017432;

  public static final int calendar_add_photo = 2132017434;

  public static final int calendar_choose_photo = 2132017435;

  public static final int calendar_colors = 2132017436;

  public static final int calendar_cover = 2132017437;

  public static final int calendar_cover_title_hint = 2132017438;

  public static final int calendar_empty_page = 2132017439;

  /**
   * calendar_event_already_at_this_date is 2132017440, while the next field is 2132017447. The six
   * numbers 2132017441 to 2132017446 between them have no field. Three more, 2132017448 to
   * 2132017450, come before calendar_event_placeholder.
   */
  public static final int calendar_event_already_at_this_date = 2132017440;

  public static final int calendar_event_done_missing_date = 2132017447;

  public static final int calendar_event_placeholder = 2132017451;

  public static final int calendar_events = 2132017466;

  public static final int calendar_full = 2132017467;

  public static final int calendar_photos = 2132017468;

  public static final int calendar_pick_date = 2132017469;

  public static final int calendar_selection_go_to_layout_drawer = 2132017471;

  public static final int calendar_selection_no_internet = 2132017472;

  public static final int calendar_shapes = 2132017473;

  public static final int calendar_starting_date_subtitle = 2132017475;

  public static final int calendar_starting_date_title = 2132017476;

  /**
   * The seven call_notification_ fields are consecutive from 2132017480 to 2132017486, after
   * 2132017477 to 2132017479, which no field holds. cancel_button continues directly at
   * 2132017487.
   */
  public static final int call_notification_answer_action = 2132017480;

  public static final int call_notification_answer_video_action = 2132017481;

  public static final int call_notification_decline_action = 2132017482;

  public static final int call_notification_hang_up_action = 2132017483;

  public static final int call_notification_incoming_text = 2132017484;

  public static final int call_notification_ongoing_text = 2132017485;

  public static final int call_notification_screening_text = 2132017486;

  public static final int cancel_button = 2132017487;

  /**
   * The six canvas_ fields take 2132017489 to 2132017494, skipping 2132017488.
   * cardholder_name_placeholder follows at 2132017495 because the 'r' in cardholder sorts after
   * the 'n' in canvas.
   */
  public static final int canvas_custo_add_velcro_cart_title = 2132017489;

  public static final int canvas_custo_add_velcro_desc = 2132017490;

  public static final int canvas_custo_add_velcro_title = 2132017491;

  public static final int canvas_option_float_frame_cart_title = 2132017492;

  public static final int canvas_option_float_frame_description = 2132017493;

  public static final int canvas_option_float_frame_title = 2132017494;

  public static final int cardholder_name_placeholder = 2132017495;

  /**
   * The cart_ fields are 79 names spread over the 83 numbers from 2132017496 to 2132017578. The
   * only hole is 2132017500 to 2132017503, just before cart_box_option_for_album. From there to
   * cart_upload_warning, each value is exactly one above the previous.
   */
  public static final int cart_add_new_product = 2132017496;

  public static final int cart_add_product = 2132017497;

  public static final int cart_article_out_of_stock = 2132017498;

  public static final int cart_available_promo_codes = 2132017499;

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

  /**
   * cart_option_with_3_frames (2132017547) sits among letter-only names because the comparison is
   * settled earlier, at 'op' versus 'or'. A digit inside a name matters to the order only at the
   * first character where two names differ.
   */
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

  public static final int cart_toast_article_successful_update = 2132017569;

  public static final int cart_toolbar_title = 2132017570;

  public static final int cart_total = 2132017571;

  public static final int cart_total_discount = 2132017572;

  public static final int cart_update_error_missing_product = 2132017573;

  public static final int cart_upload_failed_banner_description = 2132017574;

  /**
   * cart_upload_inProgress_banner_description (2132017575) comes before cart_upload_in_progress
   * (2132017577) because the capital 'P' sorts before the underscore. Letter case therefore
   * affects the order, as it does in Java names.
   */
  public static final int cart_upload_inProgress_banner_description = 2132017575;

  public static final int cart_upload_inProgress_percentage_banner_description = 2132017576;

  public static final int cart_upload_in_progress = 2132017577;

  public static final int cart_upload_warning = 2132017578;

  /**
   * The ten catalog_ fields are consecutive, 2132017579 to 2132017588. change_credit_card_number
   * then jumps to 2132017593, over four numbers no field holds, 2132017589 to 2132017592.
   */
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

  public static final int change_credit_card_number = 2132017593;

  /**
   * The three character_counter_ fields take 2132017596 to 2132017598, after two unheld numbers,
   * 2132017594 and 2132017595.
   */
  public static final int character_counter_content_description = 2132017596;

  public static final int character_counter_overflowed_content_description = 2132017597;

  public static final int character_counter_pattern = 2132017598;

  /**
   * After chat_bot_title (2132017599), the next three names do not sort after it alphabetically,
   * yet their values 2132017600 to 2132017602 continue the run. choices_out_of_stock_label_title
   * resumes name order at 2132017603. Ordering these fields by value and ordering them by name
   * disagree here, so neither order can be taken from the other.
   */
  public static final int chat_bot_title = 2132017599;

  public static final int lanbedor_live_category_title = 2132017600;

  public static final int lanbedor_live_product_page_cta = 2132017601;

  public static final int lanbedor_live_tag_title = 2132017602;

  public static final int choices_out_of_stock_label_title = 2132017603;

  public static final int choose_a_format = 2132017604;

  /**
   * choose_payment_method is 2132017607, leaving 2132017605 and 2132017606 to no field. The first
   * christmas_ field jumps to 2132017612, over 2132017608 to 2132017611.
   */
  public static final int choose_payment_method = 2132017607;

  public static final int christmas_2020_album_name = 2132017612;

  /**
   * The twelve christmas_corner_ fields are consecutive, 2132017613 to 2132017624. The photo-count
   * words in the card variants sort as all, few, one. So _description_all_photos is 2132017616,
   * _few_photos is 2132017617 and _one_photo is 2132017618, the reverse of the counts they name.
   */
  public static final int christmas_corner_bottom_description = 2132017613;

  public static final int christmas_corner_bottom_title = 2132017614;

  public static final int christmas_corner_card_button_title = 2132017615;

  public static final int christmas_corner_card_description_all_photos = 2132017616;

  public static final int christmas_corner_card_description_few_photos = 2132017617;

  public static final int christmas_corner_card_description_one_photo = 2132017618;

  public static final int christmas_corner_card_title_all_photos = 2132017619;

  public static final int christmas_corner_card_title_few_photos = 2132017620;

  public static final int christmas_corner_card_title_one_photo = 2132017621;

  public static final int christmas_corner_storyly_top_button = 2132017622;

  public static final int christmas_corner_top_description = 2132017623;

  public static final int christmas_corner_top_title = 2132017624;

  public static final int christmas_fullpage_2020_album_name = 2132017625;

  public static final int clear_text_end_icon_content_description = 2132017626;

  /**
   * clip_hook_description (2132017628) and clip_hook_title (2132017629) follow 2132017627, which
   * no field holds. The two close_ fields take 2132017630 and 2132017631, and the collection_ pair
   * at 2132017633 and 2132017634 skips 2132017632.
   */
  public static final int clip_hook_description = 2132017628;

  public static final int clip_hook_title = 2132017629;

  public static final int close_drawer = 2132017630;

  public static final int close_sheet = 2132017631;

  public static final int collection_products_list_product_discover = 2132017633;

  public static final int collection_products_list_title = 2132017634;

  /**
   * This field's value, 2132017691, follows a hole of 56 numbers, 2132017635 to 2132017690, that
   * belong to no field. conditions_of_use_content below jumps again, to 2132017701, over the nine
   * numbers 2132017692 to 2132017700.
   */
  public static final int common_google_play_services_unknown_issue = 2132017691;

  public static final int conditions_of_use_content = 2132017701;

  /**
   * The four confirm_custo_ended_dialog_ fields take 2132017704 to 2132017707, after the unheld
   * 2132017702 and 2132017703. The four consumption_code_faq_ fields continue directly from
   * 2132017708 to 2132017711.
   */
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
   * The 18 countries_list_ fields are consecutive, from 2132017716 (australia) to 2132017733
   * (usa), and country follows at 2132017734. Code that walks all of them has to name each field,
   * since nothing here enumerates them.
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

  /**
   * The five credit_card_ fields take 2132017769 to 2132017773, after a 34-number hole from
   * 2132017735 to 2132017768.
   */
  public static final int credit_card_cvv_error = 2132017769;

  public static final int credit_card_description = 2132017770;

  public static final int credit_card_expiration_date_error = 2132017771;

  public static final int credit_card_holder_name_error = 2132017772;

  public static final int credit_card_number_error = 2132017773;

  /**
   * The 16 cta_ fields run from 2132017783 to 2132017798 without a break, after nine unheld
   * numbers, 2132017774 to 2132017782. cta_yes (2132017797) and cta_yes_leave (2132017798) are
   * separate values, so a comparison with one does not match the other.
   */
  public static final int cta_cancel = 2132017783;

  public static final int cta_close = 2132017784;

  public static final int cta_color = 2132017785;

  public static final int cta_connect = 2132017786;

  public static final int cta_continue = 2132017787;

  public static final int cta_delete = 2132017788;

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

  /**
   * From here to customization_current_popover_instruction at 2132017841 there are 42 fields on 42
   * numbers, so this stretch has no hole. The five size variants sort by character (10x10, 11x15,
   * 15x20, 20x20, 20x30), which here happens to match numeric size.
   */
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

  /**
   * customization_albums_double_page_numbers (2132017839) follows every customization_album_ field
   * because the underscore sorts before 's'. The same rule puts albums after the album_ run.
   */
  public static final int customization_albums_double_page_numbers = 2132017839;

  public static final int customization_calendar_coverpage_title_edition_hint = 2132017840;

  public static final int customization_current_popover_instruction = 2132017841;

  /**
   * The two deeplink_confirmation_modale_ fields are 2132017848 and 2132017849, after six unheld
   * numbers, 2132017842 to 2132017847. default_error_message then skips four more, 2132017850 to
   * 2132017853.
   */
  public static final int deeplink_confirmation_modale_description = 2132017848;

  public static final int deeplink_confirmation_modale_title = 2132017849;

  public static final int default_error_message = 2132017854;

  public static final int default_popup_window_title = 2132017855;

  /**
   * The eleven delete_account_ fields run from 2132017856 to 2132017866, grouped by name as
   * confirmation, error, success. A popup's confirm button therefore has a different value per
   * state: 2132017857 for confirmation, 2132017861 for error and 2132017864 for success.
   */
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

  /**
   * The 16 delivery_ fields take 2132017889 to 2132017904 without a break, after 21 numbers held
   * by no field, 2132017868 to 2132017888.
   */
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

  /**
   * The two deprecated_alert_ fields are 2132017905 and 2132017906. The 17 fields that follow run
   * from 2132017910 to 2132017926, after three unheld numbers, 2132017907 to 2132017909.
   */
  public static final int deprecated_alert_description = 2132017905;

  public static final int deprecated_alert_title = 2132017906;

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

  /**
   * The six diy_ fields take 2132017929 to 2132017934, skipping 2132017927 and 2132017928. done
   * jumps to 2132017938, over 2132017935 to 2132017937.
   */
  public static final int diy_emoji_stickers_cart_title = 2132017929;

  public static final int diy_emoji_stickers_description = 2132017930;

  public static final int diy_emoji_stickers_title = 2132017931;

  public static final int diy_slim_masking_tapes_cart_title = 2132017932;

  public static final int diy_slim_masking_tapes_description = 2132017933;

  public static final int diy_slim_masking_tapes_title = 2132017934;

  public static final int done = 2132017938;

  /**
   * The draft_ fields are 41 names over the 49 numbers from 2132017939 to 2132017987. The only
   * hole is the eight numbers 2132017940 to 2132017947, between draft_add_new_product and
   * draft_back_warning_description.
   */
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
   * The eight draft_elapsed_time_ fields are consecutive, 2132017959 to 2132017966, ordered by
   * name as day, hour, minute, month. Month (2132017965 plural, 2132017966 singular) therefore
   * sits above minute, so value order does not follow unit size. In each pair, the plural is one
   * below the singular.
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

  public static final int draft_toast_successful_save = 2132017986;

  public static final int draft_toolbar_title = 2132017987;

  /**
   * dropdown_menu is 2132017989, after 2132017988, which no field holds. The nine edit_ address
   * and billing fields continue directly from 2132017990 to 2132017998.
   */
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

  /**
   * edit_payment_method is 2132018001, so 2132017999 and 2132018000 are held by no field.
   * edit_promo_code follows directly at 2132018002.
   */
  public static final int edit_payment_method = 2132018001;

  public static final int edit_promo_code = 2132018002;

  /**
   * The five editor_ fields take 2132018005 to 2132018009, after 2132018003 and 2132018004.
   * email_address_not_valid skips 2132018010 and sits at 2132018011.
   */
  public static final int editor_filters = 2132018005;

  public static final int editor_remove_confirm_desc = 2132018006;

  public static final int editor_remove_confirm_title = 2132018007;

  public static final int editor_rotate = 2132018008;

  public static final int editor_selection = 2132018009;

  public static final int email_address_not_valid = 2132018011;

  /**
   * The twelve email_notifications_ fields are consecutive, 2132018012 to 2132018023. _part_one
   * (2132018022) and _part_two (2132018023) are two separate values, and nothing here joins the
   * texts they name.
   */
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

  /**
   * The six empty_cart_ fields take 2132018025 to 2132018030, skipping 2132018024.
   * empty_field_error then jumps to 2132018035, over 2132018031 to 2132018034.
   */
  public static final int empty_cart_no_draft_btn = 2132018025;

  public static final int empty_cart_no_draft_subtitle = 2132018026;

  public static final int empty_cart_no_draft_title = 2132018027;

  public static final int empty_cart_with_draft_btn = 2132018028;

  public static final int empty_cart_with_draft_subtitle = 2132018029;

  public static final int empty_cart_with_draft_title = 2132018030;

  public static final int empty_field_error = 2132018035;

  public static final int empty_notifications_inbox_description = 2132018036;

  public static final int empty_notifications_inbox_title = 2132018037;

  /**
   * error_a11y_label is 2132018056, after 18 numbers from 2132018038 to 2132018055 that no field
   * holds. error_dialog_title and error_icon_content_description follow directly.
   */
  public static final int error_a11y_label = 2132018056;

  public static final int error_dialog_title = 2132018057;

  public static final int error_icon_content_description = 2132018058;

  /**
   * error_msg_default (2132018062) and error_msg_login_failed (2132018066) each come after three
   * unheld numbers: 2132018059 to 2132018061, and 2132018063 to 2132018065. The network and
   * server-maintenance fields follow login_failed directly.
   */
  public static final int error_msg_default = 2132018062;

  public static final int error_msg_login_failed = 2132018066;

  public static final int error_msg_network = 2132018067;

  public static final int error_msg_server_under_maintenance = 2132018068;

  public static final int error_product_init = 2132018074;

  public static final int estimated_date_delivery = 2132018075;

  public static final int estimated_date_delivery_before = 2132018076;

  public static final int estimated_date_delivery_from = 2132018077;

  /**
   * This field is 2132018133, after 55 numbers, 2132018078 to 2132018132, that no field here
   * holds. The express_ fields follow directly from 2132018134.
   */
  public static final int exposed_dropdown_menu_content_description = 2132018133;

  public static final int express_checkout_title = 2132018134;

  public static final int express_chekout_other_method = 2132018135;

  public static final int express_delivery = 2132018136;

  /**
   * With no initializer, this field is not a constant variable. It cannot be a switch case label
   * or an annotation element value, and reading it from another class makes the JVM initialize
   * StringResources first if that has not yet happened. The static block gives it 2132018137,
   * exactly between express_delivery (2132018136) and express_shipping_before_12pm (2132018138),
   * so the rising order of values still holds.
   */
  public static final int express_estimation_disclaimer;

  public static final int express_shipping_before_12pm = 2132018138;

  /**
   * The two fab_transformation_ fields take 2132018140 and 2132018141, after 2132018139. The four
   * fairy_lights_ fields continue at 2132018144 to 2132018147, after 2132018142 and 2132018143.
   */
  public static final int fab_transformation_scrim_behavior = 2132018140;

  public static final int fab_transformation_sheet_behavior = 2132018141;

  public static final int fairy_lights_cart_title = 2132018144;

  public static final int fairy_lights_description = 2132018145;

  public static final int fairy_lights_description_christmas = 2132018146;

  public static final int fairy_lights_title = 2132018147;

  public static final int fatal_photo_upload_error_popup_button_confirm = 2132018148;

  /**
   * The fbe_10_ fields (2132018149, 2132018150) sort before the fbe_7_ fields (2132018151,
   * 2132018152) because the character '1' precedes '7'. The digits in these names do not order
   * their values numerically.
   */
  public static final int fbe_10_error_incompatible_format_banner_message = 2132018149;

  public static final int fbe_10_error_incompatible_format_popup_description = 2132018150;

  public static final int fbe_7_error_process_image_banner_message = 2132018151;

  public static final int fbe_7_error_process_image_popup_description = 2132018152;

  public static final int felix_schuller_cart_title = 2132018154;

  public static final int felix_schuller_description = 2132018155;

  public static final int felix_schuller_title = 2132018156;

  /**
   * flowers_album_name sits at 2132018188, after 31 numbers, 2132018157 to 2132018187, held by no
   * field. The two frame_ fields follow at 2132018192 and 2132018193, after three more, 2132018189
   * to 2132018191.
   */
  public static final int flowers_album_name = 2132018188;

  public static final int frame_custo_add_velcro_desc = 2132018192;

  public static final int frame_full = 2132018193;

  /**
   * The three free_shipping_banner_ fields take 2132018194 to 2132018196. friday (2132018197) and
   * from_cta (2132018198) then continue without a break.
   */
  public static final int free_shipping_banner_amount_left = 2132018194;

  public static final int free_shipping_banner_promo_code = 2132018195;

  public static final int free_shipping_banner_success = 2132018196;

  /**
   * The seven plain weekday fields are spread across the class by name: friday 2132018197, monday
   * 2132018581, saturday 2132019343, sunday 2132019543, thursday 2132019592, tuesday 2132019627,
   * wednesday 2132019756. Code that needs calendar order has to list them explicitly, because
   * sorting by value gives alphabetical order.
   */
  public static final int friday = 2132018197;

  public static final int from_cta = 2132018198;

  /**
   * The 59 gallery_ fields run from 2132018199 to 2132018257 with no hole. Each value therefore
   * equals 2132018199 plus the field's place in the run; for example, gallery_title, 53 places in,
   * is 2132018252.
   */
  public static final int gallery_album_photo_count = 2132018199;

  public static final int gallery_all_photos_authorization_button_title = 2132018200;

  public static final int gallery_all_photos_authorization_description = 2132018201;

  public static final int gallery_all_photos_authorization_title = 2132018202;

  public static final int gallery_deselection_all_button_title = 2132018203;

  public static final int gallery_deselection_by_date_button_title = 2132018204;

  public static final int gallery_error_banner_photos = 2132018205;

  public static final int gallery_error_loading_albums = 2132018206;

  public static final int gallery_error_maximum_selected_photo_description = 2132018207;

  public static final int gallery_error_maximum_selected_photo_title = 2132018208;

  public static final int gallery_facebook_cta = 2132018209;

  public static final int gallery_facebook_description = 2132018210;

  public static final int gallery_facebook_login_description = 2132018211;

  public static final int gallery_facebook_title = 2132018212;

  public static final int gallery_generic_error_description = 2132018213;

  public static final int gallery_generic_error_title = 2132018214;

  public static final int gallery_google_cta = 2132018215;

  public static final int gallery_google_description = 2132018216;

  public static final int gallery_google_photos_login_description = 2132018217;

  public static final int gallery_google_title = 2132018218;

  public static final int gallery_instagram_cta = 2132018219;

  public static final int gallery_instagram_description = 2132018220;

  public static final int gallery_instagram_login_description = 2132018221;

  public static final int gallery_instagram_title = 2132018222;

  public static final int gallery_layout_options_automatically_description = 2132018223;

  public static final int gallery_layout_options_automatically_title = 2132018224;

  public static final int gallery_layout_options_manually_description = 2132018225;

  public static final int gallery_layout_options_manually_title = 2132018226;

  public static final int gallery_layout_options_subtitle = 2132018227;

  public static final int gallery_layout_options_title = 2132018228;

  public static final int gallery_login_button_title = 2132018229;

  public static final int gallery_login_title = 2132018230;

  public static final int gallery_max_photos_message = 2132018231;

  public static final int gallery_max_photos_title = 2132018232;

  public static final int gallery_need_all_photos_access_permission_android = 2132018233;

  public static final int gallery_need_all_photos_access_permission_android_authorize = 2132018234;

  public static final int gallery_need_authorization_button_title = 2132018235;

  public static final int gallery_need_authorization_button_title_2 = 2132018236;

  public static final int gallery_need_authorization_description = 2132018237;

  public static final int gallery_need_authorization_description_2 = 2132018238;

  public static final int gallery_need_authorization_title = 2132018239;

  public static final int gallery_need_authorization_title_2 = 2132018240;

  public static final int gallery_need_storage_permission_android = 2132018241;

  public static final int gallery_need_storage_permission_open_settings = 2132018242;

  public static final int gallery_network_error_description = 2132018243;

  public static final int gallery_newtork_error_title = 2132018244;

  public static final int gallery_no_data_description = 2132018245;

  public static final int gallery_no_data_title = 2132018246;

  /**
   * gallery_number_photo_plural (2132018247) sorts before gallery_number_photo_singular
   * (2132018248), so in this pair the singular form is the higher number. Choose between them by
   * name rather than by an offset.
   */
  public static final int gallery_number_photo_plural = 2132018247;

  public static final int gallery_number_photo_singular = 2132018248;

  public static final int gallery_selection_all_button_title = 2132018249;

  public static final int gallery_selection_by_date_button_title = 2132018250;

  public static final int gallery_skip_button = 2132018251;

  public static final int gallery_title = 2132018252;

  public static final int gallery_too_big_photo_button = 2132018253;

  public static final int gallery_too_big_photo_message = 2132018254;

  public static final int gallery_too_big_photo_title = 2132018255;

  public static final int gallery_untitled_album = 2132018256;

  public static final int gallery_validation_button = 2132018257;

  /**
   * gift_bag_xmas_upsell_description is 2132018260, after 2132018258 and 2132018259. The four
   * gift_card_faq_ fields take 2132018262 to 2132018265, skipping 2132018261.
   */
  public static final int gift_bag_xmas_upsell_description = 2132018260;

  public static final int gift_card_faq_bullet_points = 2132018262;

  public static final int gift_card_faq_link = 2132018263;

  public static final int gift_card_faq_subtitle = 2132018264;

  public static final int gift_card_faq_title = 2132018265;

  public static final int gift_lets_go = 2132018266;

  public static final int gift_note_cart_description = 2132018267;

  public static final int gift_note_cart_title = 2132018268;

  public static final int gift_note_instructions = 2132018269;

  public static final int gift_note_placeholder = 2132018270;

  public static final int gift_note_save = 2132018271;

  public static final int gift_option_custo_description_christmas = 2132018272;

  public static final int gift_option_custo_title = 2132018273;

  public static final int giftable_promo_code = 2132018274;

  /**
   * The four giftcard_sendable_modale_ fields take 2132018275 to 2132018278, right after
   * giftable_promo_code (2132018274). The order gift_, then giftable, then giftcard follows from
   * '_' preceding 'a' and 'a' preceding 'c'.
   */
  public static final int giftcard_sendable_modale_accept_button = 2132018275;

  public static final int giftcard_sendable_modale_description = 2132018276;

  public static final int giftcard_sendable_modale_refuse_button = 2132018277;

  public static final int giftcard_sendable_modale_title = 2132018278;

  /**
   * The 25 global_ fields cover 2132018279 to 2132018304, with a single unheld number, 2132018299.
   * The twelve month fields among them are in alphabetical order: global_april is 2132018279 and
   * global_january is 2132018291. Comparing these values gives alphabetical order, not calendar
   * order.
   */
  public static final int global_april = 2132018279;

  public static final int global_are_you_sure = 2132018280;

  public static final int global_august = 2132018281;

  public static final int global_cta_discard = 2132018282;

  public static final int global_cta_i_am_done = 2132018283;

  public static final int global_cta_i_ll_check = 2132018284;

  public static final int global_cta_yes_i_am_done = 2132018285;

  public static final int global_december = 2132018286;

  public static final int global_drag_and_drop = 2132018287;

  public static final int global_february = 2132018288;

  public static final int global_from = 2132018289;

  public static final int global_insert_text_here = 2132018290;

  public static final int global_january = 2132018291;

  public static final int global_july = 2132018292;

  public static final int global_june = 2132018293;

  public static final int global_layout = 2132018294;

  public static final int global_march = 2132018295;

  public static final int global_may = 2132018296;

  public static final int global_november = 2132018297;

  public static final int global_october = 2132018298;

  /**
   * global_order_again is 2132018300, one step past the unheld 2132018299 that follows
   * global_october (2132018298).
   */
  public static final int global_order_again = 2132018300;

  public static final int global_reorganize = 2132018301;

  public static final int global_september = 2132018302;

  public static final int global_tap = 2132018303;

  public static final int global_whoops = 2132018304;

  /**
   * glossy_paper_description_album (2132018305) and _calendar (2132018306) are followed by
   * go_back_home at 2132018307. 'glossy' sorts before 'go' because 'l' precedes 'o'.
   */
  public static final int glossy_paper_description_album = 2132018305;

  public static final int glossy_paper_description_calendar = 2132018306;

  public static final int go_back_home = 2132018307;

  /**
   * The three good_ greetings are ordered by name: early_morning is 2132018308, evening is
   * 2132018309 and morning is 2132018310, which is not time-of-day order. Picking one by hour has
   * to map each hour range to a field explicitly.
   */
  public static final int good_early_morning = 2132018308;

  public static final int good_evening = 2132018309;

  public static final int good_morning = 2132018310;

  /**
   * This field is 2132018314, after three numbers held by no field, 2132018311 to 2132018313. The
   * next field follows directly, and the three after that skip 2132018316 and 2132018317.
   */
  public static final int google_autocomplete_hint = 2132018314;

  public static final int google_autofill_error_message = 2132018315;

  public static final int google_photos_connected_as = 2132018318;

  public static final int google_photos_disconnect = 2132018319;

  public static final int google_photos_disconnect_message = 2132018320;

  /**
   * hello is 2132018324, after 2132018321 to 2132018323, and the field after it is 2132018325.
   * hide_bottom_view_on_scroll_behavior then jumps over eleven numbers, 2132018326 to 2132018336.
   */
  public static final int hello = 2132018324;

  public static final int hellomybot_share_file_intent = 2132018325;

  public static final int hide_bottom_view_on_scroll_behavior = 2132018337;

  public static final int hint_card_month = 2132018338;

  public static final int hint_card_year = 2132018339;

  public static final int hold_to_duplicate = 2132018340;

  /**
   * The eight home_ fields are consecutive, 2132018341 to 2132018348.
   * hook_calendar_option_description continues directly at 2132018349.
   */
  public static final int home_address_email_confirmation = 2132018341;

  public static final int home_address_email_not_matching = 2132018342;

  public static final int home_cart_empty_view_content = 2132018343;

  public static final int home_cart_empty_view_cta = 2132018344;

  public static final int home_cart_empty_view_title = 2132018345;

  public static final int home_delivery_description = 2132018346;

  public static final int home_loading_error_description = 2132018347;

  public static final int home_welcome_button_text = 2132018348;

  public static final int hook_calendar_option_description = 2132018349;

  public static final int hook_calendar_option_title = 2132018350;

  /**
   * icon_content_description is 2132018352, skipping 2132018351. The three idfa_ fields follow
   * from 2132018353 to 2132018355, and in_progress, included_price and indeterminate take
   * 2132018356 to 2132018358.
   */
  public static final int icon_content_description = 2132018352;

  public static final int idfa_description = 2132018353;

  public static final int idfa_reassurance = 2132018354;

  public static final int idfa_title = 2132018355;

  public static final int in_progress = 2132018356;

  public static final int included_price = 2132018357;

  public static final int indeterminate = 2132018358;

  /**
   * item_view_role_description sits at 2132018362, after three unheld numbers, 2132018359 to
   * 2132018361. last_order_alert_title follows at 2132018363.
   */
  public static final int item_view_role_description = 2132018362;

  public static final int last_order_alert_title = 2132018363;

  public static final int learn_more = 2132018366;

  public static final int leave_custo_dialog_description = 2132018367;

  public static final int leave_custo_dialog_title = 2132018368;

  public static final int little_scrapbook_cart_title = 2132018370;

  public static final int little_scrapbook_description = 2132018371;

  public static final int little_scrapbook_title = 2132018372;

  /**
   * login and its 23 login_ relatives take 24 of the 25 numbers from 2132018373 to 2132018397. The
   * one unheld number, 2132018389, falls between login_password_characters_min and
   * login_printer_of_smiles.
   */
  public static final int login = 2132018373;

  public static final int login_check_your_emails = 2132018374;

  public static final int login_choose_your_password = 2132018375;

  public static final int login_click_the_link = 2132018376;

  public static final int login_continue_with_apple = 2132018377;

  public static final int login_continue_with_email = 2132018378;

  public static final int login_continue_with_facebook = 2132018379;

  public static final int login_continue_with_google = 2132018380;

  public static final int login_email_confirmation = 2132018381;

  public static final int login_email_forgotten_password_cta = 2132018382;

  public static final int login_email_password_incorrect = 2132018383;

  public static final int login_new_user_title = 2132018384;

  public static final int login_optin_iubenda = 2132018385;

  public static final int login_optin_iubenda_url = 2132018386;

  public static final int login_optin_newsletters = 2132018387;

  public static final int login_password_characters_min = 2132018388;

  public static final int login_printer_of_smiles = 2132018390;

  public static final int login_renew_your_password = 2132018391;

  public static final int login_switch_to_login = 2132018392;

  public static final int login_type_your_password = 2132018393;

  public static final int login_welcome_message = 2132018394;

  public static final int login_welcome_message_new = 2132018395;

  public static final int login_what_is_your_email = 2132018396;

  public static final int login_with_new_password = 2132018397;

  /**
   * love_pouch_cart_title is 2132018399, after 2132018398. The four m3_ref_typeface_ fields take
   * 2132018402 to 2132018405, after 2132018400 and 2132018401.
   */
  public static final int love_pouch_cart_title = 2132018399;

  public static final int m3_ref_typeface_brand_medium = 2132018402;

  public static final int m3_ref_typeface_brand_regular = 2132018403;

  public static final int m3_ref_typeface_plain_medium = 2132018404;

  public static final int m3_ref_typeface_plain_regular = 2132018405;

  /**
   * The eleven m3_sys_motion_easing_ fields run from 2132018406 to 2132018416 without a break. m3_
   * sorts before m3c_ because the underscore precedes 'c', so the m3c_ run starts right after, at
   * 2132018417.
   */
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

  /**
   * The 56 m3c_ fields are consecutive, 2132018417 to 2132018472, so each equals 2132018417 plus
   * its place in the run. For example, m3c_dialog, 36 places in, is 2132018453.
   */
  public static final int m3c_bottom_sheet_collapse_description = 2132018417;

  public static final int m3c_bottom_sheet_dismiss_description = 2132018418;

  public static final int m3c_bottom_sheet_drag_handle_description = 2132018419;

  public static final int m3c_bottom_sheet_expand_description = 2132018420;

  public static final int m3c_bottom_sheet_pane_title = 2132018421;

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
   * m3c_time_picker_am (2132018459) and m3c_time_picker_pm (2132018470) are 11 apart, because ten
   * hour, minute and period-toggle fields sort between them.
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
   * The eleven manage_your_account fields take 2132018473 to 2132018483. The bare
   * manage_your_account comes first because a name that is a prefix of the others sorts before
   * them.
   */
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

  /**
   * The 22 material_ fields are consecutive, 2132018484 to 2132018505. They share words with the
   * m3c_ time picker fields but are separate values: material_timepicker_am is 2132018499, while
   * m3c_time_picker_am is 2132018459.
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
   * The 65 memory_ fields run from 2132018508 to 2132018572 with no hole, after 2132018506 and
   * 2132018507. Every memory_account_ name sorts before every memory_box_ name because 'a'
   * precedes 'b'.
   */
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
   * The two metallic_print_custo_add_ fields take 2132018574 and 2132018575, after 2132018573. The
   * modale_ pair jumps to 2132018579 and 2132018580, over three numbers, and monday follows at
   * 2132018581.
   */
  public static final int metallic_print_custo_add_velcro_desc = 2132018574;

  public static final int metallic_print_custo_add_velcro_title = 2132018575;

  public static final int modale_button_answer_perfect = 2132018579;

  public static final int modale_title_one_more_thing = 2132018580;

  public static final int monday = 2132018581;

  public static final int mondial_relay_pickup_location_choose_relay = 2132018582;

  public static final int mondial_relay_pickup_location_instruction = 2132018583;

  /**
   * mothers_day_frame_text_placeholder is 2132018585, leaving 2132018584 to no field. The three
   * msa_ fields continue directly from 2132018586 to 2132018588.
   */
  public static final int mothers_day_frame_text_placeholder = 2132018585;

  public static final int msa_delete_warning_description = 2132018586;

  public static final int msa_selection_subtitle = 2132018587;

  public static final int msa_selection_title = 2132018588;

  /**
   * The 62 mtrl_ fields run from 2132018589 to 2132018650 with no hole, so each value is
   * 2132018589 plus the field's place in the run. For example, mtrl_picker_cancel, 20 places in,
   * is 2132018609.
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

  /**
   * mtrl_picker_a11y_next_month (2132018604) and _prev_month (2132018605) are adjacent only by
   * name. The m3c_ date picker has its own pair, 2132018439 and 2132018440, so the pair a caller
   * picks decides which value it gets.
   */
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

  /**
   * The five multi_option fields take 2132018651 to 2132018655. multi_option_free_option_price
   * sorts before the multi_options_ names because the underscore precedes 's'.
   */
  public static final int multi_option_free_option_price = 2132018651;

  public static final int multi_options_cell_button_title_add = 2132018652;

  public static final int multi_options_cell_button_title_added = 2132018653;

  public static final int multi_options_main_button_continue_without_options = 2132018654;

  public static final int multi_options_title = 2132018655;

  /**
   * The 58 my_account_ fields are consecutive, 2132018658 to 2132018715, after two unheld numbers,
   * 2132018656 and 2132018657. my_notifications follows directly at 2132018716.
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

  /**
   * my_account_nb_photos_printed_1 (2132018689) and _2 (2132018690) are separate values. The
   * trailing digit only orders them by name, and nothing here computes one from the other.
   */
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
   * navigation_menu is 2132018721, after four numbers no field holds, 2132018717 to 2132018720.
   * The two network_error_ fields skip 2132018722, and the four newsletter_optin_ fields continue
   * from 2132018725 to 2132018728.
   */
  public static final int navigation_menu = 2132018721;

  public static final int network_error_description = 2132018723;

  public static final int network_error_title = 2132018724;

  public static final int newsletter_optin_accept = 2132018725;

  public static final int newsletter_optin_description = 2132018726;

  public static final int newsletter_optin_refuse = 2132018727;

  public static final int newsletter_optin_title = 2132018728;

  /**
   * no_available_pickup is 2132018730, after 2132018729. The blank final below takes the next
   * number, 2132018731, from the static block.
   */
  public static final int no_available_pickup = 2132018730;

  /**
   * Until the static block runs, this field holds the default 0. The inline constants already have
   * their values at that point, so only code running during this class's own initialization,
   * before the block, could see 0 here. Other classes see 2132018731, between no_available_pickup
   * (2132018730) and no_internet_access (2132018732).
   */
  public static final int no_express_date_delivery;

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

  /**
   * off (2132018742), ok (2132018743) and on (2132018745) are short names that sort together. No
   * field holds 2132018744, between ok and on, so off and on are three apart, not one.
   */
  public static final int off = 2132018742;

  public static final int ok = 2132018743;

  public static final int on = 2132018745;

  /**
   * The 14 onboarding_ fields fall into three runs: 2132018746 to 2132018748, 2132018750 to
   * 2132018757, and 2132018764 to 2132018766. No field holds 2132018749 or 2132018758 to
   * 2132018763.
   */
  public static final int onboarding_btn_continue = 2132018746;

  public static final int onboarding_btn_next = 2132018747;

  public static final int onboarding_btn_skip = 2132018748;

  public static final int onboarding_first_oblong = 2132018750;

  public static final int onboarding_one_cta = 2132018751;

  public static final int onboarding_one_description = 2132018752;

  public static final int onboarding_page_one_description = 2132018753;

  public static final int onboarding_page_one_title = 2132018754;

  public static final int onboarding_page_two_description = 2132018755;

  public static final int onboarding_page_two_title = 2132018756;

  public static final int onboarding_second_oblong = 2132018757;

  public static final int onboarding_title = 2132018764;

  public static final int onboarding_two_cta = 2132018765;

  public static final int onboarding_two_description = 2132018766;

  public static final int oops_error_fetching_photos = 2132018767;

  /**
   * or is 2132018777, after nine numbers held by no field, 2132018768 to 2132018776, which follow
   * oops_error_fetching_photos (2132018767).
   */
  public static final int or = 2132018777;

  /**
   * The eleven order_ fields run from 2132018778 to 2132018788, and the five orders_ fields
   * continue from 2132018789 to 2132018793. order_ sorts first because the underscore precedes
   * 's'.
   */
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

  /**
   * Blank final, assigned 2132018875 in the static block at the end of the class, one below
   * fentezo_out_of_stock_label (2132018876). Callers read it at run time rather than getting a
   * copied number, so a change here needs no recompilation elsewhere, unlike the inline fields.
   */
  public static final int fentezo_no_express_date_delivery;

  /**
   * The inline sequence resumes here after 81 numbers, 2132018794 to 2132018874, that no field in
   * this class holds.
   */
  public static final int fentezo_out_of_stock_label = 2132018876;

  /**
   * password_toggle_content_description (2132018877) and the four path_ fields (2132018878 to
   * 2132018881) continue the run directly. 'pas' sorts before 'pat' because 's' precedes 't'.
   */
  public static final int password_toggle_content_description = 2132018877;

  public static final int path_password_eye = 2132018878;

  public static final int path_password_eye_mask_strike_through = 2132018879;

  public static final int path_password_eye_mask_visible = 2132018880;

  public static final int path_password_strike_through = 2132018881;

  /**
   * The 42 payment_ fields cover 2132018882 to 2132018924, with one unheld number, 2132018914,
   * between payment_navigation_bar_title and payment_remember_card.
   */
  public static final int payment_address_title = 2132018882;

  public static final int payment_confirm_payment_express_shipping_after_12pm = 2132018883;

  public static final int payment_confirm_payment_express_shipping_before_12pm = 2132018884;

  public static final int payment_confirm_payment_free = 2132018885;

  public static final int payment_confirm_payment_normal_shipping = 2132018886;

  public static final int payment_confirm_promo_code = 2132018887;

  public static final int payment_credit_card_cvv = 2132018888;

  public static final int payment_credit_card_title = 2132018889;

  /**
   * The eleven payment_error_ fields are consecutive from 2132018890 to 2132018900. No two of them
   * share a value, so a value picks out exactly one of these error names.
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

  /**
   * The 33 pickup_ fields run from 2132018944 to 2132018976 without a break, after 19 numbers,
   * 2132018925 to 2132018943, that no field holds. Their weekday members also follow name order:
   * pickup_friday is 2132018961 and pickup_monday is 2132018964, up to pickup_wednesday at
   * 2132018976.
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
   * pickup_distance (2132018959) and pickup_distance_meters (2132018960) are different values. The
   * shorter name is a prefix of the longer, so it takes the lower number.
   */
  public static final int pickup_distance = 2132018959;

  public static final int pickup_distance_meters = 2132018960;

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
   * please_input_phone_number is 2132018986, after eight unheld numbers, 2132018978 to 2132018985.
   * postal_code_or_address_placeholder then jumps over 22 more, 2132018987 to 2132019008.
   */
  public static final int please_input_phone_number = 2132018986;

  public static final int postal_code_or_address_placeholder = 2132019009;

  /**
   * The nine poster_ fields take 2132019010 to 2132019018, right after the postal_ field. 'poste'
   * sorts after 'posta' because 'e' follows 'a'.
   */
  public static final int poster_empty_add_photos_indication = 2132019010;

  public static final int poster_empty_photo_button = 2132019011;

  public static final int poster_full = 2132019012;

  public static final int poster_tab_title_color = 2132019013;

  public static final int poster_tab_title_photos = 2132019014;

  public static final int poster_tab_title_rotate = 2132019015;

  public static final int poster_tab_title_template = 2132019016;

  public static final int poster_wood_frame_option_modale_description = 2132019017;

  public static final int poster_wood_frame_option_modale_title = 2132019018;

  public static final int preferences_notifications_settings = 2132019019;

  public static final int preferences_notifications_title = 2132019020;

  public static final int press_hard_to_zoom_press_harder_to_duplicate = 2132019021;

  /**
   * The three price_selector_custom_amount_ fields take 2132019023 to 2132019025. They come after
   * 2132019022, which no field holds and which follows
   * press_hard_to_zoom_press_harder_to_duplicate (2132019021).
   */
  public static final int price_selector_custom_amount_error = 2132019023;

  public static final int price_selector_custom_amount_label = 2132019024;

  public static final int price_selector_custom_amount_selector = 2132019025;

  public static final int print_photos_from_device = 2132019026;

  /**
   * The ten prints_ fields from here run from 2132019027 to 2132019036. No field holds 2132019037
   * or 2132019038, and the last four prints_ fields resume at 2132019039 to 2132019042.
   */
  public static final int prints_custo_2018_main_button_add_to_cart = 2132019027;

  public static final int prints_emoji_stickers_cart_title = 2132019028;

  public static final int prints_emoji_stickers_description = 2132019029;

  public static final int prints_emoji_stickers_title = 2132019030;

  public static final int prints_little_scrapbook_description = 2132019031;

  public static final int prints_little_scrapbook_title = 2132019032;

  public static final int prints_option_format_with_border = 2132019033;

  public static final int prints_option_format_without_border = 2132019034;

  public static final int prints_option_paper_glossy = 2132019035;

  public static final int prints_option_paper_matte = 2132019036;

  public static final int prints_slim_masking_tapes_cart_title = 2132019039;

  public static final int prints_slim_masking_tapes_description = 2132019040;

  public static final int prints_slim_masking_tapes_title = 2132019041;

  public static final int prints_topbar_title = 2132019042;

  /**
   * The four privacy_ fields take 2132019043 to 2132019046. The next group begins at 2132019049,
   * leaving 2132019047 and 2132019048 to no field.
   */
  public static final int privacy_policy_cta = 2132019043;

  public static final int privacy_settings_title = 2132019044;

  public static final int privacy_terms_and_settings_title = 2132019045;

  public static final int privacy_terms_title = 2132019046;

  /**
   * 101 consecutive fields sharing one prefix start here, from 2132019049 to 2132019149, each
   * value one above the previous. It is the largest single-prefix group in the class, and
   * product_infos_close_description continues directly at 2132019150.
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
   * The 23 product_ fields take 2132019150 to 2132019172 with no hole. The profile_ fields after
   * them continue directly from 2132019173.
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

  public static final int profile_account_contact_us_zendesk = 2132019173;

  public static final int profile_lanbedor_fan = 2132019174;

  public static final int profile_email_dialog_description = 2132019175;

  public static final int profile_email_dialog_ok_button = 2132019176;

  public static final int profile_email_dialog_title = 2132019177;

  public static final int profile_login_signin = 2132019178;

  public static final int profile_make_it_known = 2132019179;

  /**
   * The three promo_banners_notification_activation_ fields take 2132019181 to 2132019183, after
   * 2132019180. promo_banners sorts before promo_code because 'b' precedes 'c'.
   */
  public static final int promo_banners_notification_activation_button_title = 2132019181;

  public static final int promo_banners_notification_activation_description = 2132019182;

  public static final int promo_banners_notification_activation_title = 2132019183;

  /**
   * Each promo_code_banner_ _html field comes right after its plain counterpart: drag is
   * 2132019184 and drag_html is 2132019185, incentive is 2132019188 and incentive_html is
   * 2132019189. The two forms are separate values, one apart.
   */
  public static final int promo_code_banner_drag = 2132019184;

  public static final int promo_code_banner_drag_html = 2132019185;

  public static final int promo_code_banner_error_cta = 2132019186;

  public static final int promo_code_banner_error_title = 2132019187;

  public static final int promo_code_banner_incentive = 2132019188;

  public static final int promo_code_banner_incentive_html = 2132019189;

  public static final int promo_free_shipping_description = 2132019190;

  public static final int promo_view_subtitle = 2132019191;

  /**
   * promocode_ (2132019192 to 2132019196) and promo_code_ (2132019184 to 2132019189) are different
   * prefixes. The spelling without the underscore sorts after promo_view_subtitle (2132019191)
   * because 'c' follows '_'.
   */
  public static final int promocode_faq_bullet_points = 2132019192;

  public static final int promocode_faq_link = 2132019193;

  public static final int promocode_faq_subtitle = 2132019194;

  public static final int promocode_faq_title = 2132019195;

  public static final int promocode_screen_subtitle = 2132019196;

  public static final int provider_name_phone = 2132019197;

  public static final int push_notification_cell_title = 2132019198;

  public static final int quality_warning_banner = 2132019199;

  /**
   * range_end (2132019208) comes before range_start (2132019209) by name. No field holds
   * 2132019200 to 2132019207, just before it.
   */
  public static final int range_end = 2132019208;

  public static final int range_start = 2132019209;

  public static final int really_delete_masterpiece = 2132019210;

  /**
   * The 60 recap_ fields are consecutive, 2132019211 to 2132019270, so each is 2132019211 plus its
   * place in the run. For example, recap_total, 54 places in, is 2132019265.
   */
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
   * recap_cart_quantity_plurals (2132019220) and _singular (2132019221) put the plural first by
   * name. Their values are adjacent, but that is the only link between them.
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

  public static final int recap_edit_profile_description = 2132019232;

  public static final int recap_edit_profile_email = 2132019233;

  public static final int recap_edit_profile_first_name = 2132019234;

  public static final int recap_edit_profile_last_name = 2132019235;

  public static final int recap_edit_profile_title = 2132019236;

  public static final int recap_express = 2132019237;

  public static final int recap_full_name = 2132019238;

  public static final int recap_full_name_with_company = 2132019239;

  public static final int recap_gift_order = 2132019240;

  public static final int recap_home_delivery = 2132019241;

  public static final int recap_optin = 2132019242;

  public static final int recap_order_for_free = 2132019243;

  public static final int recap_order_now = 2132019244;

  public static final int recap_order_now_with = 2132019245;

  public static final int recap_payment_details = 2132019246;

  public static final int recap_payment_failed_modal_title = 2132019247;

  public static final int recap_payment_method = 2132019248;

  public static final int recap_payment_title = 2132019249;

  public static final int recap_pickup_delivery = 2132019250;

  public static final int recap_product_added = 2132019251;

  public static final int recap_profile = 2132019252;

  public static final int recap_promo_code_placeholder = 2132019253;

  public static final int recap_promo_title = 2132019254;

  public static final int recap_relay_point = 2132019255;

  public static final int recap_same_as_shipping_address = 2132019256;

  public static final int recap_select_delivery_method_description = 2132019257;

  public static final int recap_select_your_payment_method = 2132019258;

  public static final int recap_shipping_address = 2132019259;

  public static final int recap_shipping_address_description = 2132019260;

  public static final int recap_shipping_speed = 2132019261;

  public static final int recap_shipping_speed_estimates_infos = 2132019262;

  public static final int recap_shipping_speed_gift_card = 2132019263;

  public static final int recap_tab_bar_title = 2132019264;

  public static final int recap_total = 2132019265;

  public static final int recap_total_free = 2132019266;

  public static final int recap_warning_cart_changed_action_title = 2132019267;

  public static final int recap_warning_cart_changed_description = 2132019268;

  public static final int recap_warning_cart_changed_title = 2132019269;

  public static final int recap_zipcode_city_country = 2132019270;

  public static final int receive_notifications_description = 2132019271;

  /**
   * The nine referral_ fields take 2132019273 to 2132019281, after 2132019272. refresh follows at
   * 2132019282, and the three remote_provider_ fields skip 2132019283 and 2132019284.
   */
  public static final int referral_ad_asterisk = 2132019273;

  public static final int referral_ad_copied_popup = 2132019274;

  public static final int referral_ad_cta = 2132019275;

  public static final int referral_ad_for_them = 2132019276;

  public static final int referral_ad_for_you = 2132019277;

  public static final int referral_ad_tap_copy = 2132019278;

  public static final int referral_ad_title = 2132019279;

  public static final int referral_share_text = 2132019280;

  public static final int referral_share_your_code = 2132019281;

  public static final int refresh = 2132019282;

  public static final int remote_provider_connected_as = 2132019285;

  public static final int remote_provider_disconnect = 2132019286;

  public static final int remote_provider_disconnect_message = 2132019287;

  /**
   * remove_button is 2132019289, after 2132019288. retro_prints_border_type below then jumps over
   * 41 numbers, 2132019290 to 2132019330.
   */
  public static final int remove_button = 2132019289;

  public static final int retro_prints_border_type = 2132019331;

  public static final int retro_prints_theme_classic = 2132019332;

  public static final int retro_prints_theme_modern = 2132019333;

  /**
   * retry_button (2132019334) follows the three retro_prints_ fields directly. Names starting with
   * 'retr' sort by the next letter, and 'o' comes before 'y'.
   */
  public static final int retry_button = 2132019334;

  public static final int review_in_store_modale_title = 2132019336;

  public static final int ribbon_cart_title = 2132019337;

  public static final int ribbon_description = 2132019338;

  public static final int ribbon_title = 2132019339;

  /**
   * saturday is 2132019343, after three unheld numbers, 2132019340 to 2132019342, and save_cta
   * follows at 2132019344. The two screw_hook_ fields then skip 13 numbers, 2132019345 to
   * 2132019357.
   */
  public static final int saturday = 2132019343;

  public static final int save_cta = 2132019344;

  public static final int screw_hook_description = 2132019358;

  public static final int screw_hook_title = 2132019359;

  /**
   * The five search fields take 2132019360 to 2132019364. see_my_photos skips 2132019365 and lands
   * on 2132019366.
   */
  public static final int search = 2132019360;

  public static final int search_menu_title = 2132019361;

  public static final int searchbar_scrolling_view_behavior = 2132019362;

  public static final int searchview_clear_text_content_description = 2132019363;

  public static final int searchview_navigation_content_description = 2132019364;

  public static final int see_my_photos = 2132019366;

  public static final int selected = 2132019367;

  /**
   * The 53 selection_ fields span 2132019368 to 2132019421, with one unheld number, 2132019419,
   * between selection_strict_feedback_gallery_label_1 and selection_top_bar_albums.
   */
  public static final int selection_albums_back = 2132019368;

  public static final int selection_albums_error = 2132019369;

  public static final int selection_albums_gallery = 2132019370;

  public static final int selection_all_photos = 2132019371;

  /**
   * The seven selection_brief_notification_ fields take 2132019372 to 2132019378 in character
   * order of the counts in their names: 150, 220, 25, 40, 65, 6, 90. The count in a name therefore
   * does not give the position of its value. A caller choosing one by photo count has to map
   * counts to fields itself.
   */
  public static final int selection_brief_notification_150_photos = 2132019372;

  public static final int selection_brief_notification_220_photos = 2132019373;

  public static final int selection_brief_notification_25_photos = 2132019374;

  public static final int selection_brief_notification_40_photos = 2132019375;

  public static final int selection_brief_notification_65_photos = 2132019376;

  public static final int selection_brief_notification_6_photos = 2132019377;

  public static final int selection_brief_notification_90_photos = 2132019378;

  public static final int selection_bucket_today = 2132019379;

  public static final int selection_bucket_yesterday = 2132019380;

  public static final int selection_change_album = 2132019381;

  public static final int selection_end_message_body = 2132019382;

  public static final int selection_feedback_gallery_label = 2132019383;

  public static final int selection_feedback_gallery_label_1 = 2132019384;

  /**
   * The ten selection_next_step_button_ fields take 2132019385 to 2132019394. Their singular and
   * plural forms sit next to each other by name; for example, _continue_with_plural is 2132019390
   * and _continue_with_singular is 2132019391.
   */
  public static final int selection_next_step_button_choose_at_least = 2132019385;

  public static final int selection_next_step_button_choose_at_least_singular = 2132019386;

  public static final int selection_next_step_button_choose_between_min_and_max = 2132019387;

  public static final int selection_next_step_button_choose_x_photos = 2132019388;

  public static final int selection_next_step_button_choose_x_photos_singular = 2132019389;

  public static final int selection_next_step_button_continue_with_plural = 2132019390;

  public static final int selection_next_step_button_continue_with_singular = 2132019391;

  public static final int selection_next_step_button_select_more_photo_plural = 2132019392;

  public static final int selection_next_step_button_select_more_photo_singular = 2132019393;

  public static final int selection_next_step_button_select_one_photo = 2132019394;

  public static final int selection_nice_job = 2132019395;

  public static final int selection_nice_job_first_name = 2132019396;

  public static final int selection_notification_album = 2132019397;

  public static final int selection_notification_fixed_required_count_title = 2132019398;

  public static final int selection_notification_max_description = 2132019399;

  public static final int selection_notification_max_title = 2132019400;

  public static final int selection_notification_pack = 2132019401;

  public static final int selection_notification_standard = 2132019402;

  public static final int selection_notification_title = 2132019403;

  public static final int selection_notification_unlimited = 2132019404;

  public static final int selection_photo_album_count = 2132019405;

  public static final int selection_photo_facebook = 2132019406;

  public static final int selection_photo_google = 2132019407;

  public static final int selection_photo_instagram = 2132019408;

  public static final int selection_photos_error = 2132019409;

  public static final int selection_photos_full_album_bucket = 2132019410;

  public static final int selection_photos_wo_date_bucket = 2132019411;

  public static final int selection_print_feedback_gallery_label_1 = 2132019412;

  public static final int selection_provider_authorize_access = 2132019413;

  public static final int selection_provider_permission_msg = 2132019414;

  public static final int selection_provider_phone = 2132019415;

  public static final int selection_range_feedback_gallery_label = 2132019416;

  public static final int selection_strict_feedback_gallery_label = 2132019417;

  public static final int selection_strict_feedback_gallery_label_1 = 2132019418;

  public static final int selection_top_bar_albums = 2132019420;

  public static final int selection_top_bar_sources = 2132019421;

  /**
   * settings_banner_limited_selection is 2132019428, after six unheld numbers, 2132019422 to
   * 2132019427. share_general_content follows directly, and share_with skips 2132019430.
   */
  public static final int settings_banner_limited_selection = 2132019428;

  public static final int share_general_content = 2132019429;

  public static final int share_with = 2132019431;

  /**
   * The 17 shipping_address_ fields are consecutive, 2132019433 to 2132019449, after 2132019432.
   * The five shipping_choice_, shipping_mode_ and shipping_speed_ fields continue to 2132019454.
   */
  public static final int shipping_address_address_1 = 2132019433;

  public static final int shipping_address_address_2 = 2132019434;

  public static final int shipping_address_billing_title = 2132019435;

  public static final int shipping_address_city = 2132019436;

  public static final int shipping_address_company = 2132019437;

  public static final int shipping_address_copy_shipping = 2132019438;

  public static final int shipping_address_country = 2132019439;

  public static final int shipping_address_custom = 2132019440;

  public static final int shipping_address_email = 2132019441;

  public static final int shipping_address_first_name = 2132019442;

  public static final int shipping_address_last_name = 2132019443;

  public static final int shipping_address_navigation_bar_title = 2132019444;

  public static final int shipping_address_phone = 2132019445;

  public static final int shipping_address_phone_number_error = 2132019446;

  public static final int shipping_address_postcode = 2132019447;

  public static final int shipping_address_state = 2132019448;

  public static final int shipping_address_vat_number = 2132019449;

  public static final int shipping_choice_classic = 2132019450;

  public static final int shipping_choice_express = 2132019451;

  public static final int shipping_mode_classic = 2132019452;

  public static final int shipping_mode_express = 2132019453;

  public static final int shipping_speed_switch_and_save = 2132019454;

  /**
   * The two side_sheet_ fields take 2132019456 and 2132019457, after 2132019455. sources skips
   * three numbers to 2132019461, and the two splash_screen_ fields follow directly.
   */
  public static final int side_sheet_accessibility_pane_title = 2132019456;

  public static final int side_sheet_behavior = 2132019457;

  public static final int sources = 2132019461;

  public static final int splash_screen_loading_view_description = 2132019462;

  public static final int splash_screen_loading_view_title = 2132019463;

  /**
   * standard_delivery is 2132019503, after 39 numbers held by no field, 2132019464 to 2132019502.
   * starting_from and status_bar_notification_info_overflow continue up to 2132019505.
   */
  public static final int standard_delivery = 2132019503;

  public static final int starting_from = 2132019504;

  public static final int status_bar_notification_info_overflow = 2132019505;

  /**
   * The two street_number_ fields take 2132019521 and 2132019522, after 15 unheld numbers,
   * 2132019506 to 2132019520. subscribe_cta and subscribed_cta follow directly.
   */
  public static final int street_number_missing_details = 2132019521;

  public static final int street_number_missing_title = 2132019522;

  public static final int subscribe_cta = 2132019523;

  public static final int subscribed_cta = 2132019524;

  /**
   * The ten summary_order_ fields take 2132019533 to 2132019542, after eight unheld numbers,
   * 2132019525 to 2132019532. sunday follows directly at 2132019543.
   */
  public static final int summary_order_address_block_title = 2132019533;

  public static final int summary_order_billing_address_block_title = 2132019534;

  public static final int summary_order_cart_block_delivery_classic = 2132019535;

  public static final int summary_order_cart_block_delivery_express = 2132019536;

  public static final int summary_order_cart_block_title = 2132019537;

  public static final int summary_order_navigation_bar_title = 2132019538;

  public static final int summary_order_payment_method_block_title = 2132019539;

  public static final int summary_order_shipping_block_title = 2132019540;

  public static final int summary_order_validate_button_free_order = 2132019541;

  public static final int summary_order_validate_button_pay_order = 2132019542;

  public static final int sunday = 2132019543;

  /**
   * switch_role is 2132019553, after nine unheld numbers, 2132019544 to 2132019552. The two
   * switch_to_ fields and the two sync_error_ fields continue without a break to 2132019557.
   */
  public static final int switch_role = 2132019553;

  public static final int switch_to_alternative_payment_method = 2132019554;

  public static final int switch_to_credit_card_payment = 2132019555;

  public static final int sync_error_bottom_sheet_description = 2132019556;

  public static final int sync_error_bottom_sheet_title = 2132019557;

  /**
   * tab (2132019558) and the six tab_bar_ fields (2132019559 to 2132019564) are separate values.
   * tab sorts first because it is a prefix of the others.
   */
  public static final int tab = 2132019558;

  public static final int tab_bar_account = 2132019559;

  public static final int tab_bar_cart = 2132019560;

  public static final int tab_bar_christmas = 2132019561;

  public static final int tab_bar_draft = 2132019562;

  public static final int tab_bar_home = 2132019563;

  public static final int tab_bar_product = 2132019564;

  public static final int tech_error_generic = 2132019565;

  public static final int tech_error_network = 2132019566;

  /**
   * The three template_ fields take 2132019568 to 2132019570, after 2132019567. The three
   * text_input_ fields jump over seven numbers, 2132019571 to 2132019577.
   */
  public static final int template_mirroring_did_u_know = 2132019568;

  public static final int template_mirroring_explanation = 2132019569;

  public static final int template_percent = 2132019570;

  public static final int text_input_characters_left_plural = 2132019578;

  public static final int text_input_characters_left_singular = 2132019579;

  public static final int text_input_title = 2132019580;

  /**
   * The eleven thanks_page_ fields are consecutive, 2132019581 to 2132019591, and thursday follows
   * at 2132019592.
   */
  public static final int thanks_page_asterisk = 2132019581;

  public static final int thanks_page_code = 2132019582;

  public static final int thanks_page_confirmation_sent_to = 2132019583;

  public static final int thanks_page_credit_amount_for_them = 2132019584;

  public static final int thanks_page_credit_amount_for_you = 2132019585;

  public static final int thanks_page_estimated_date_of_delivery = 2132019586;

  public static final int thanks_page_notification = 2132019587;

  public static final int thanks_page_notification_description = 2132019588;

  public static final int thanks_page_order_complete = 2132019589;

  public static final int thanks_page_refer_a_friend = 2132019590;

  public static final int thanks_page_will_be_delivered_to = 2132019591;

  public static final int thursday = 2132019592;

  /**
   * The two title_express_shipping_ fields take 2132019609 and 2132019610, after 16 unheld
   * numbers, 2132019593 to 2132019608. title_normal_shipping skips 2132019611.
   */
  public static final int title_express_shipping_after_12pm = 2132019609;

  public static final int title_express_shipping_before_12pm = 2132019610;

  public static final int title_normal_shipping = 2132019612;

  /**
   * From here to tuesday, small holes lie between the fields. to, at 2132019615, skips two
   * numbers; toolbar_close_button, at 2132019617, skips one; tooltip_description, at 2132019621,
   * skips three; tooltip_label, at 2132019623, skips one; and tuesday, at 2132019627, skips three.
   */
  public static final int to = 2132019615;

  public static final int toolbar_close_button = 2132019617;

  public static final int tooltip_description = 2132019621;

  public static final int tooltip_label = 2132019623;

  public static final int tuesday = 2132019627;

  public static final int unable_to_autocomplete = 2132019628;

  public static final int understood = 2132019629;

  /**
   * untitled is 2132019633, after three unheld numbers, 2132019630 to 2132019632. The update_
   * fields continue directly up to 2132019641.
   */
  public static final int untitled = 2132019633;

  public static final int update_address_countdown_btn = 2132019634;

  public static final int update_address_countdown_description = 2132019635;

  public static final int update_address_countdown_modal_btn = 2132019636;

  public static final int update_address_countdown_modal_description = 2132019637;

  public static final int update_address_countdown_modal_title = 2132019638;

  public static final int update_address_toast_country_modification = 2132019639;

  public static final int update_alert_action = 2132019640;

  public static final int update_app_modal_CTA_yes = 2132019641;

  /**
   * The 13 uploadScreen_ fields, 2132019642 to 2132019654, come before the upload_ fields because
   * the capital 'S' sorts before the underscore. upload_ in turn comes before uploading_ because
   * '_' precedes 'i'.
   */
  public static final int uploadScreen_bad_connection_alert_message = 2132019642;

  public static final int uploadScreen_bad_connection_alert_title = 2132019643;

  public static final int uploadScreen_bottom_connection_pb_title = 2132019644;

  public static final int uploadScreen_bottom_icloud_pb_title = 2132019645;

  public static final int uploadScreen_bottom_normal_title = 2132019646;

  public static final int uploadScreen_connection_alert_message = 2132019647;

  public static final int uploadScreen_connection_alert_title = 2132019648;

  public static final int uploadScreen_connection_pb_description = 2132019649;

  public static final int uploadScreen_connection_pb_title = 2132019650;

  public static final int uploadScreen_icloud_pb_description = 2132019651;

  public static final int uploadScreen_icloud_pb_title = 2132019652;

  public static final int uploadScreen_loading_title = 2132019653;

  public static final int uploadScreen_retry_btn_title = 2132019654;

  /**
   * The 24 upload_ fields are consecutive, 2132019655 to 2132019678. upload_error_step_1 to _4
   * take 2132019664 to 2132019667 in digit order.
   */
  public static final int upload_bottom_sheet_fatal_error = 2132019655;

  public static final int upload_bottom_sheet_in_upload = 2132019656;

  public static final int upload_bottom_sheet_retry = 2132019657;

  public static final int upload_cart_percent_uploading = 2132019658;

  public static final int upload_cart_text_still_uploading = 2132019659;

  public static final int upload_error = 2132019660;

  public static final int upload_error_code = 2132019661;

  public static final int upload_error_incompatible_format_message = 2132019662;

  public static final int upload_error_restart_upload = 2132019663;

  public static final int upload_error_step_1 = 2132019664;

  public static final int upload_error_step_2 = 2132019665;

  public static final int upload_error_step_3 = 2132019666;

  public static final int upload_error_step_4 = 2132019667;

  public static final int upload_failed_to_upload_photo = 2132019668;

  public static final int upload_failed_to_upload_photos = 2132019669;

  public static final int upload_fatal_code_error_title = 2132019670;

  public static final int upload_fatal_error_description = 2132019671;

  public static final int upload_fatal_error_description_plural = 2132019672;

  public static final int upload_fatal_error_replace = 2132019673;

  public static final int upload_fatal_error_title = 2132019674;

  public static final int upload_fatal_error_title_plural = 2132019675;

  public static final int upload_fix_it = 2132019676;

  public static final int upload_fix_my_design = 2132019677;

  public static final int upload_move_to_drafts = 2132019678;

  /**
   * The uploading_ fields run from 2132019679 to 2132019684, skip 2132019685, and take 2132019686.
   * They then skip four numbers, 2132019687 to 2132019690, and resume at 2132019691 to 2132019696.
   */
  public static final int uploading_edit_your_photos = 2132019679;

  public static final int uploading_photo_instruction = 2132019680;

  public static final int uploading_photo_not_compatible = 2132019681;

  public static final int uploading_photo_remaining = 2132019682;

  public static final int uploading_photo_status = 2132019683;

  public static final int uploading_photo_title = 2132019684;

  public static final int uploading_photos_failed = 2132019686;

  public static final int uploading_photos_in_progress = 2132019691;

  public static final int uploading_photos_not_compatible = 2132019692;

  public static final int uploading_photos_not_compatible_description = 2132019693;

  public static final int uploading_photos_succeeded = 2132019694;

  public static final int uploading_single_photo_remaining = 2132019695;

  public static final int uploading_undetermined_photos_remaining = 2132019696;

  /**
   * The ten upsell_ fields are consecutive, 2132019697 to 2132019706. wednesday below then jumps
   * over 49 numbers, 2132019707 to 2132019755.
   */
  public static final int upsell_oblong_text = 2132019697;

  public static final int upsell_patafix_cart_title = 2132019698;

  public static final int upsell_patafix_description = 2132019699;

  public static final int upsell_patafix_title = 2132019700;

  public static final int upsell_selection_go_to_cart = 2132019701;

  public static final int upsell_selection_header_body = 2132019702;

  public static final int upsell_selection_header_title = 2132019703;

  public static final int upsell_selection_navigation_bar_title = 2132019704;

  public static final int upsell_vpb_description = 2132019705;

  public static final int upsell_vpb_title = 2132019706;

  public static final int wednesday = 2132019756;

  public static final int welcome_message_first_time_title = 2132019757;

  /**
   * The two will_ask_login_dialog_ fields take 2132019760 and 2132019761, after 2132019758 and
   * 2132019759. The four withdraw_information_ fields and the two wooden_frame_ fields continue
   * without a break up to 2132019767.
   */
  public static final int will_ask_login_dialog_desc = 2132019760;

  public static final int will_ask_login_dialog_title = 2132019761;

  public static final int withdraw_information_first_description = 2132019762;

  public static final int withdraw_information_navigation_bar_title = 2132019763;

  public static final int withdraw_information_phone_number_placeholder = 2132019764;

  public static final int withdraw_information_second_description = 2132019765;

  public static final int wooden_frame_option_description = 2132019766;

  public static final int wooden_frame_option_title = 2132019767;

  /**
   * your_email is 2132019769, after 2132019768. The four zip_code_warning_ fields skip seven
   * numbers, 2132019770 to 2132019776.
   */
  public static final int your_email = 2132019769;

  public static final int zip_code_warning_correct = 2132019777;

  public static final int zip_code_warning_description = 2132019778;

  public static final int zip_code_warning_ignore = 2132019779;

  /**
   * zip_code_warning_title holds 2132019780, the highest value in the class and 2624 above the
   * first field's 2132017156. All values are positive and lie 15463867 below Integer.MAX_VALUE.
   * Adding an offset of that size or more to this value wraps to a negative int without any error.
   */
  public static final int zip_code_warning_title = 2132019780;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // The three assignments in this block read no other field, so their order inside the block
    // does not change any result.
    express_estimation_disclaimer = 2132018137;
    // A blank static final has to be assigned exactly once in a static initializer. Dropping this
    // line, or assigning the field a second time, is a compile error rather than a silent default.
    no_express_date_delivery = 2132018731;
    // This block is the class's only initialization code, and it runs after every inline constant
    // already holds its value. A thread reading this field from another class waits until
    // initialization finishes, so it gets the assigned number rather than 0.
    fentezo_no_express_date_delivery = 2132018875;
  }
}
