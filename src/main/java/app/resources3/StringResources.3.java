package app.resources3;

// String resource identifiers.
public abstract class StringResources {
    /**
     * Each field given a constant initializer is a compile-time constant, so Java copies its value
     * into every class that reads it. A changed value reaches those readers only once they are
     * recompiled as well. The class is abstract and declares no instance members, so it is never
     * instantiated directly and is read only through its static fields.
     */
    public static final int envelope_text_edition_title;
    public static final int envelope_title;
    /**
     * These fields hold int identifiers, not the text itself. Turning one into a displayable
     * string takes a lookup through the platform's resource system at run time.
     */
    public static final int error_a11y_label = 2132018056;
    public static final int error_dialog_title = 2132018057;
    public static final int error_icon_content_description = 2132018058;
    public static final int error_kustom_draft_import = 2132018059;
    public static final int error_kustom_draft_import_not_catchable = 2132018060;
    public static final int error_kustom_draft_import_template_archived = 2132018061;
    /**
     * Neighbouring ids are not always one apart. This field is 2132018062 and the next is
     * 2132018066. So never derive an id by adding an offset to another one; always refer to the
     * field by name.
     */
    public static final int error_msg_default = 2132018062;
    public static final int error_msg_login_failed = 2132018066;
    public static final int error_msg_network = 2132018067;
    public static final int error_msg_server_under_maintenance = 2132018068;
    public static final int error_on_init = 2132018069;
    public static final int error_on_init_validation_button = 2132018070;
    public static final int error_photo_upload_dialog_button = 2132018071;
    public static final int error_photo_upload_dialog_message = 2132018072;
    public static final int error_photo_upload_dialog_title = 2132018073;
    public static final int error_product_init = 2132018074;
    public static final int estimated_date_delivery = 2132018075;
    public static final int estimated_date_delivery_before = 2132018076;
    public static final int estimated_date_delivery_from = 2132018077;
    public static final int etcetera;
    /**
     * This block runs without a gap from 2132018079 to 2132018104, 26 ids in a row. That is only
     * how these values happen to fall. It is not a rule that code stepping through the block may
     * depend on.
     */
    public static final int exo_controls_cc_disabled_description = 2132018079;
    public static final int exo_controls_cc_enabled_description = 2132018080;
    public static final int exo_controls_custom_playback_speed = 2132018081;
    public static final int exo_controls_fastforward_description = 2132018082;
    public static final int exo_controls_fullscreen_enter_description = 2132018083;
    public static final int exo_controls_fullscreen_exit_description = 2132018084;
    public static final int exo_controls_hide = 2132018085;
    public static final int exo_controls_next_description = 2132018086;
    public static final int exo_controls_overflow_hide_description = 2132018087;
    public static final int exo_controls_overflow_show_description = 2132018088;
    public static final int exo_controls_pause_description = 2132018089;
    public static final int exo_controls_play_description = 2132018090;
    public static final int exo_controls_playback_speed = 2132018091;
    public static final int exo_controls_previous_description = 2132018092;
    public static final int exo_controls_repeat_all_description = 2132018093;
    public static final int exo_controls_repeat_off_description = 2132018094;
    public static final int exo_controls_repeat_one_description = 2132018095;
    public static final int exo_controls_rewind_description = 2132018096;
    public static final int exo_controls_seek_bar_description = 2132018097;
    public static final int exo_controls_settings_description = 2132018098;
    public static final int exo_controls_show = 2132018099;
    public static final int exo_controls_shuffle_off_description = 2132018100;
    public static final int exo_controls_shuffle_on_description = 2132018101;
    public static final int exo_controls_stop_description = 2132018102;
    public static final int exo_controls_time_placeholder = 2132018103;
    public static final int exo_controls_vr_description = 2132018104;
    public static final int exo_download_completed = 2132018105;
    public static final int exo_download_description = 2132018106;
    public static final int exo_download_downloading = 2132018107;
    public static final int exo_download_failed = 2132018108;
    public static final int exo_download_notification_channel_name = 2132018109;
    public static final int exo_download_paused = 2132018110;
    public static final int exo_download_paused_for_network = 2132018111;
    public static final int exo_download_paused_for_wifi = 2132018112;
    public static final int exo_download_removing = 2132018113;
    public static final int exo_item_list = 2132018114;
    public static final int exo_track_bitrate = 2132018115;
    public static final int exo_track_mono = 2132018116;
    public static final int exo_track_resolution = 2132018117;
    public static final int exo_track_role_alternate = 2132018118;
    public static final int exo_track_role_closed_captions = 2132018119;
    public static final int exo_track_role_commentary = 2132018120;
    public static final int exo_track_role_supplementary = 2132018121;
    public static final int exo_track_selection_auto = 2132018122;
    public static final int exo_track_selection_none = 2132018123;
    public static final int exo_track_selection_title_audio = 2132018124;
    public static final int exo_track_selection_title_text = 2132018125;
    public static final int exo_track_selection_title_video = 2132018126;
    public static final int exo_track_stereo = 2132018127;
    public static final int exo_track_surround = 2132018128;
    public static final int exo_track_surround_5_point_1 = 2132018129;
    public static final int exo_track_surround_7_point_1 = 2132018130;
    public static final int exo_track_unknown = 2132018131;
    public static final int exo_track_unknown_name = 2132018132;
    public static final int exposed_dropdown_menu_content_description = 2132018133;
    public static final int express_checkout_title = 2132018134;
    public static final int express_chekout_other_method = 2132018135;
    public static final int express_delivery = 2132018136;
    public static final int express_estimation_disclaimer = 2132018137;
    public static final int express_shipping_before_12pm = 2132018138;
    /**
     * The value jumps from 2132018138 on the previous field to 2132018140 here. This is another
     * place where counting forward from a neighbour would reach an id that no field here names.
     */
    public static final int fab_transformation_scrim_behavior = 2132018140;
    public static final int fab_transformation_sheet_behavior = 2132018141;
    public static final int fairy_lights_cart_title = 2132018144;
    public static final int fairy_lights_description = 2132018145;
    public static final int fairy_lights_description_christmas = 2132018146;
    public static final int fairy_lights_title = 2132018147;
    public static final int fatal_photo_upload_error_popup_button_confirm = 2132018148;
    public static final int fbe_10_error_incompatible_format_banner_message = 2132018149;
    public static final int fbe_10_error_incompatible_format_popup_description = 2132018150;
    public static final int fbe_7_error_process_image_banner_message = 2132018151;
    public static final int fbe_7_error_process_image_popup_description = 2132018152;
    public static final int felix_schuller_cart_title = 2132018154;
    public static final int felix_schuller_description = 2132018155;
    public static final int felix_schuller_title = 2132018156;
    public static final int fill_in_pages_automatically_description = 2132018158;
    public static final int fill_in_pages_automatically_title = 2132018159;
    public static final int fill_in_pages_chronologically_title = 2132018160;
    public static final int fill_in_pages_description = 2132018161;
    public static final int fill_in_pages_manually_description = 2132018162;
    public static final int fill_in_pages_manually_title = 2132018163;
    public static final int fill_in_pages_options_legend = 2132018164;
    public static final int fill_in_pages_options_screen_title = 2132018165;
    public static final int fill_in_pages_options_title = 2132018166;
    public static final int fill_in_pages_title = 2132018167;
    public static final int filled_pack_add_photos_cell_subtitle;
    public static final int filled_pack_add_photos_cell_title = 2132018169;
    public static final int filled_pack_add_photos_notification_title = 2132018170;
    public static final int filled_pack_page_cell_subtitle;
    public static final int filled_pack_page_cell_title;
    public static final int filled_pack_page_notification_title;
    public static final int filter_black_and_white = 2132018174;
    public static final int filter_blue_table = 2132018175;
    public static final int filter_lanbedor_greyzou = 2132018176;
    public static final int filter_contrast = 2132018177;
    public static final int filter_dark_fan = 2132018178;
    public static final int filter_greenshrimp = 2132018179;
    public static final int filter_original = 2132018180;
    public static final int filter_red_mug = 2132018181;
    public static final int filter_retro = 2132018182;
    public static final int filter_tab_name;
    public static final int fixed_pages_info_book;
    public static final int fixed_pages_info_book_layflat;
    public static final int flowers_album_name = 2132018188;
    public static final int font_option_title;
    public static final int frame_custo_add_velcro_desc = 2132018192;
    public static final int frame_full = 2132018193;
    public static final int free_shipping_banner_amount_left = 2132018194;
    public static final int free_shipping_banner_promo_code = 2132018195;
    public static final int free_shipping_banner_success = 2132018196;
    /**
     * This day name has a field of its own. Nothing in this class relates it numerically to any
     * other day, so code needing a day's label has to name the field directly.
     */
    public static final int friday = 2132018197;
    public static final int from_cta = 2132018198;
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
    public static final int gallery_need_storage_permission_android;
    public static final int gallery_need_storage_permission_open_settings;
    public static final int gallery_network_error_description = 2132018243;
    public static final int gallery_newtork_error_title = 2132018244;
    public static final int gallery_no_data_description = 2132018245;
    public static final int gallery_no_data_title = 2132018246;
    /**
     * The plural and singular forms have separate ids, 2132018247 and 2132018248. A caller picks
     * one of the two for a given count; neither id is computed from the count.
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
    public static final int giftcard_sendable_modale_accept_button = 2132018275;
    public static final int giftcard_sendable_modale_description = 2132018276;
    public static final int giftcard_sendable_modale_refuse_button = 2132018277;
    public static final int giftcard_sendable_modale_title = 2132018278;
    /**
     * The month fields are sorted by name, not by calendar order. global_april is 2132018279 while
     * global_january is 2132018291, so a month number cannot be mapped to its id by adding it to
     * the January id. Each month has to be listed explicitly wherever such a mapping is built.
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
    public static final int global_options_subtitle = 2132018299;
    public static final int global_order_again = 2132018300;
    public static final int global_reorganize = 2132018301;
    public static final int global_september = 2132018302;
    public static final int global_tap = 2132018303;
    public static final int global_whoops = 2132018304;
    public static final int glossy_paper_description_album = 2132018305;
    public static final int glossy_paper_description_calendar = 2132018306;
    public static final int go_back_home = 2132018307;
    public static final int good_early_morning = 2132018308;
    public static final int good_evening = 2132018309;
    public static final int good_morning = 2132018310;
    /**
     * The jump from 2132018310 on the previous field to 2132018314 here is another gap. Lookups by
     * arithmetic on ids would land on values that no field in this class names.
     */
    public static final int google_autocomplete_hint = 2132018314;
    public static final int google_autofill_error_message = 2132018315;
    public static final int google_login_web_client_id = 2132018317;
    public static final int google_photos_connected_as = 2132018318;
    public static final int google_photos_disconnect = 2132018319;
    public static final int google_photos_disconnect_message = 2132018320;
    public static final int google_photos_web_client_id = 2132018321;
    public static final int google_photos_web_client_secret = 2132018322;
    public static final int hello = 2132018324;
    public static final int hellomybot_share_file_intent = 2132018325;
    public static final int help_overlay_slide1_description = 2132018326;
    public static final int help_overlay_slide1_title = 2132018327;
    public static final int help_overlay_slide2_description = 2132018328;
    public static final int help_overlay_slide2_title = 2132018329;
    public static final int help_overlay_slide3_description = 2132018330;
    public static final int help_overlay_slide3_title = 2132018331;
    public static final int help_overlay_validation_button = 2132018332;
    /**
     * The value rises from 2132018332 on the previous field to 2132018337 here. As elsewhere, only
     * the named fields are valid ids to pass on.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2132018337;
    public static final int hint_card_month = 2132018338;
    public static final int hint_card_year = 2132018339;
    public static final int hold_to_duplicate = 2132018340;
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
    public static final int icon_content_description = 2132018352;
    public static final int idfa_description = 2132018353;
    public static final int idfa_reassurance = 2132018354;
    public static final int idfa_title = 2132018355;
    public static final int in_progress = 2132018356;
    public static final int included_price = 2132018357;
    public static final int indeterminate = 2132018358;
    public static final int information_max_pages = 2132018359;
    public static final int information_missing_pages = 2132018360;
    public static final int item_view_role_description = 2132018362;
    public static final int last_order_alert_title = 2132018363;
    public static final int layout_category_other;
    public static final int layout_option_title;
    public static final int learn_more = 2132018366;
    public static final int leave_custo_dialog_description = 2132018367;
    public static final int leave_custo_dialog_title = 2132018368;
    public static final int little_scrapbook_cart_title = 2132018370;
    public static final int little_scrapbook_description = 2132018371;
    public static final int little_scrapbook_title = 2132018372;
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
    public static final int love_pouch_cart_title = 2132018399;
    public static final int low_quality_pictures_quantity_plural;
    public static final int low_quality_pictures_quantity_singular;
    /**
     * From here on the values stay below 2147483647, the largest int, with room to spare. Still,
     * code that adds to an id can come near that limit sooner than with small numbers, which is
     * one more reason to use the field values as they are.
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
    /**
     * The fields from here to the end form one run that rises by one per field up to 2132018461.
     * Like the other runs, that spacing is a property of the current values, not a guarantee for
     * callers.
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
    public static final int m3c_time_picker_am = 2132018459;
    public static final int m3c_time_picker_hour = 2132018460;
    public static final int m3c_time_picker_hour_24h_suffix = 2132018461;
}
