/*
 * Holds named int values under the app.drawables package, one public static final field per name,
 * with no methods and no logic. Most fields get their value in the declaration, which makes them
 * compile-time constants that the compiler copies into every class that reads them. Eighteen
 * fields are declared blank and get their values in the static initializer at the end, so they are
 * read at run time. Callers only read fields; being final, none can be changed after
 * initialization, and nothing in the class computes a value from another.
 */
package app.drawables;

/**
 * Declared abstract, so it cannot be created with new. It has no explicit constructor, so the
 * implicit one has public access and a subclass could still be created; such a subclass would see
 * the same static fields and add nothing to them. Every member is static, so callers reach each
 * value through the class name, and no instance is involved in any lookup.
 */
public abstract class DrawableResources {
    /**
     * From here down to tooltip_frame_light the values rise strictly with declaration order, for
     * example 2131231451 here and 2131231472 on the next line. The run has gaps, and some skipped
     * numbers, such as 2131231452, are held by no field in the class. A field's position therefore
     * cannot be computed from its number or the reverse; to find which field holds a number,
     * search for the literal.
     */
    public static final int artwork_thank_you_page_referal = 2131231451;
    /**
     * Each field here has a constant initializer, so code compiled against this class stores the
     * literal itself rather than a reference to the field. Editing a value here is seen by another
     * class only after that class is recompiled. Until then the two disagree silently, with no
     * error at run time.
     */
    public static final int background_dropdown = 2131231472;
    public static final int background_rounded_corner_secondary_94 = 2131231478;
    public static final int background_rounded_corner_secondary_97 = 2131231479;
    public static final int bg_bottom_sheet_toggle = 2131231499;
    public static final int bg_rect_3_totally_rounded_top_left = 2131231515;
    public static final int bg_rect_rounded_xs = 2131231516;
    public static final int bg_rect_totally_rounded = 2131231517;
    public static final int bg_tab_layout_16 = 2131231526;
    public static final int bg_tab_layout_8 = 2131231527;
    public static final int bg_tab_layout_selected_16 = 2131231528;
    public static final int bg_tab_layout_selected_8 = 2131231529;
    public static final int bg_tab_layout_selected_text_icon = 2131231530;
    public static final int bg_tab_layout_text_icon = 2131231531;
    /**
     * In this checkbox and radio group, each plain name is followed in value order by its
     * _animation counterpart. For example, btn_checkbox_checked_mtrl is 2131231536 and
     * btn_checkbox_checked_to_unchecked_mtrl_animation is 2131231537. The eight values from
     * 2131231536 to 2131231543 are consecutive. Reordering the declarations would change nothing,
     * because each value is a literal and not a position.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231536;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231537;
    public static final int btn_checkbox_unchecked_mtrl = 2131231538;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231539;
    public static final int btn_radio_off_mtrl = 2131231540;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231541;
    public static final int btn_radio_on_mtrl = 2131231542;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231543;
    /**
     * The five design_ entries take the consecutive values 2131231593 to 2131231597. That is a
     * jump of fifty above btn_radio_on_to_off_mtrl_animation at 2131231543, and no field anywhere
     * in the class holds a number in between.
     */
    public static final int design_fab_background = 2131231593;
    public static final int design_ic_visibility = 2131231594;
    public static final int design_ic_visibility_off = 2131231595;
    public static final int design_password_eye = 2131231596;
    public static final int design_snackbar_background = 2131231597;
    /**
     * The exo_ entries from here to exo_styled_controls_vr fill 2131231601 through 2131231679 with
     * no gap, seventy-nine consecutive values in declaration order. Inside this block, a field's
     * offset from exo_edit_mode_logo equals its value minus 2131231601. For example, exo_ic_speed
     * is the sixteenth entry, at offset fifteen, and holds 2131231616.
     */
    public static final int exo_edit_mode_logo = 2131231601;
    public static final int exo_ic_audiotrack = 2131231602;
    public static final int exo_ic_check = 2131231603;
    public static final int exo_ic_chevron_left = 2131231604;
    public static final int exo_ic_chevron_right = 2131231605;
    public static final int exo_ic_default_album_image = 2131231606;
    public static final int exo_ic_forward = 2131231607;
    public static final int exo_ic_fullscreen_enter = 2131231608;
    public static final int exo_ic_fullscreen_exit = 2131231609;
    public static final int exo_ic_pause_circle_filled = 2131231610;
    public static final int exo_ic_play_circle_filled = 2131231611;
    public static final int exo_ic_rewind = 2131231612;
    public static final int exo_ic_settings = 2131231613;
    public static final int exo_ic_skip_next = 2131231614;
    public static final int exo_ic_skip_previous = 2131231615;
    public static final int exo_ic_speed = 2131231616;
    public static final int exo_ic_subtitle_off = 2131231617;
    public static final int exo_ic_subtitle_on = 2131231618;
    /**
     * Because these fields are constant expressions, any of them can serve as a case label in a
     * switch on an int or as an annotation element value. The eighteen blank fields assigned in
     * the static initializer cannot, and using one of them that way is a compile error even though
     * its value never changes.
     */
    public static final int exo_icon_circular_play = 2131231619;
    public static final int exo_icon_fastforward = 2131231620;
    public static final int exo_icon_fullscreen_enter = 2131231621;
    public static final int exo_icon_fullscreen_exit = 2131231622;
    public static final int exo_icon_next = 2131231623;
    public static final int exo_icon_pause = 2131231624;
    public static final int exo_icon_play = 2131231625;
    public static final int exo_icon_previous = 2131231626;
    public static final int exo_icon_repeat_all = 2131231627;
    public static final int exo_icon_repeat_off = 2131231628;
    public static final int exo_icon_repeat_one = 2131231629;
    public static final int exo_icon_rewind = 2131231630;
    public static final int exo_icon_shuffle_off = 2131231631;
    public static final int exo_icon_shuffle_on = 2131231632;
    public static final int exo_icon_stop = 2131231633;
    public static final int exo_icon_vr = 2131231634;
    public static final int exo_legacy_controls_fastforward = 2131231635;
    public static final int exo_legacy_controls_fullscreen_enter = 2131231636;
    public static final int exo_legacy_controls_fullscreen_exit = 2131231637;
    public static final int exo_legacy_controls_next = 2131231638;
    public static final int exo_legacy_controls_pause = 2131231639;
    public static final int exo_legacy_controls_play = 2131231640;
    public static final int exo_legacy_controls_previous = 2131231641;
    public static final int exo_legacy_controls_repeat_all = 2131231642;
    public static final int exo_legacy_controls_repeat_off = 2131231643;
    public static final int exo_legacy_controls_repeat_one = 2131231644;
    public static final int exo_legacy_controls_rewind = 2131231645;
    public static final int exo_legacy_controls_shuffle_off = 2131231646;
    public static final int exo_legacy_controls_shuffle_on = 2131231647;
    public static final int exo_legacy_controls_vr = 2131231648;
    public static final int exo_notification_fastforward = 2131231649;
    public static final int exo_notification_next = 2131231650;
    public static final int exo_notification_pause = 2131231651;
    public static final int exo_notification_play = 2131231652;
    public static final int exo_notification_previous = 2131231653;
    public static final int exo_notification_rewind = 2131231654;
    public static final int exo_notification_small_icon = 2131231655;
    public static final int exo_notification_stop = 2131231656;
    public static final int exo_rounded_rectangle = 2131231657;
    public static final int exo_styled_controls_audiotrack = 2131231658;
    public static final int exo_styled_controls_check = 2131231659;
    public static final int exo_styled_controls_fastforward = 2131231660;
    public static final int exo_styled_controls_fullscreen_enter = 2131231661;
    public static final int exo_styled_controls_fullscreen_exit = 2131231662;
    public static final int exo_styled_controls_next = 2131231663;
    public static final int exo_styled_controls_overflow_hide = 2131231664;
    public static final int exo_styled_controls_overflow_show = 2131231665;
    public static final int exo_styled_controls_pause = 2131231666;
    public static final int exo_styled_controls_play = 2131231667;
    public static final int exo_styled_controls_previous = 2131231668;
    public static final int exo_styled_controls_repeat_all = 2131231669;
    public static final int exo_styled_controls_repeat_off = 2131231670;
    public static final int exo_styled_controls_repeat_one = 2131231671;
    public static final int exo_styled_controls_rewind = 2131231672;
    public static final int exo_styled_controls_settings = 2131231673;
    public static final int exo_styled_controls_shuffle_off = 2131231674;
    public static final int exo_styled_controls_shuffle_on = 2131231675;
    public static final int exo_styled_controls_speed = 2131231676;
    public static final int exo_styled_controls_subtitle_off = 2131231677;
    public static final int exo_styled_controls_subtitle_on = 2131231678;
    public static final int exo_styled_controls_vr = 2131231679;
    /**
     * The ic_ entries start at 2131231690, eleven above exo_styled_controls_vr. They run without a
     * gap through ic_arrow_back_black_24 at 2131231696, where the first break in the sequence
     * occurs.
     */
    public static final int ic_add_photos_16 = 2131231690;
    public static final int ic_add_photos_24 = 2131231691;
    public static final int ic_alert_24 = 2131231692;
    public static final int ic_alert_error_upload = 2131231693;
    public static final int ic_alert_triangle_24 = 2131231694;
    public static final int ic_alert_wifi = 2131231695;
    public static final int ic_arrow_back_black_24 = 2131231696;
    /**
     * ic_arrow_right_24 holds 2131231700. The three values just below it, 2131231697 to
     * 2131231699, belong to ic_arrow_down_24, ic_arrow_left_24 and ic_arrow_right_16. Those are
     * declared blank further down and filled in by the static initializer, so a number missing
     * from this run may still be held by a field assigned there.
     */
    public static final int ic_arrow_right_24 = 2131231700;
    /**
     * ic_bin_24 holds 2131231704. Of the skipped values, 2131231701 and 2131231703 go to
     * ic_arrow_up_24 and ic_bell_24 in the static initializer, while 2131231702 is held by no
     * field in the class.
     */
    public static final int ic_bin_24 = 2131231704;
    public static final int ic_brush_line_24 = 2131231706;
    public static final int ic_calendar_16 = 2131231708;
    public static final int ic_call_answer = 2131231709;
    public static final int ic_call_answer_low = 2131231710;
    public static final int ic_call_answer_video = 2131231711;
    public static final int ic_call_answer_video_low = 2131231712;
    public static final int ic_call_decline = 2131231713;
    public static final int ic_call_decline_low = 2131231714;
    public static final int ic_camera = 2131231715;
    public static final int ic_chatbot_24 = 2131231716;
    public static final int ic_check_line_24 = 2131231719;
    public static final int ic_check_white_20 = 2131231720;
    /**
     * ic_lanbedor_splash at 2131231724 sits between the ic_check entries and the ic_chevron
     * entries in value order. In this stretch, 2131231717 belongs to ic_check and 2131231721 to
     * ic_lanbedor_logo, both assigned in the static initializer, while 2131231718, 2131231722 and
     * 2131231723 belong to no field.
     */
    public static final int ic_lanbedor_splash = 2131231724;
    public static final int ic_chevron_down_16 = 2131231725;
    public static final int ic_chevron_left_16 = 2131231726;
    public static final int ic_chevron_left_24 = 2131231727;
    public static final int ic_chevron_right_24 = 2131231728;
    public static final int ic_chevron_right_rounded = 2131231729;
    public static final int ic_clear_black_24 = 2131231730;
    public static final int ic_clock_black_24dp = 2131231731;
    public static final int ic_close_16 = 2131231733;
    public static final int ic_close_circle = 2131231734;
    public static final int ic_copy = 2131231736;
    public static final int ic_credit_card_24 = 2131231737;
    public static final int ic_crop_24 = 2131231738;
    public static final int ic_cross_nav = 2131231741;
    public static final int ic_deer_bicolors = 2131231742;
    public static final int ic_drop_24 = 2131231743;
    public static final int ic_error_24 = 2131231744;
    public static final int ic_facebook_16 = 2131231746;
    /**
     * Between ic_filter_16 at 2131231748 and ic_google_photos_16 at 2131231754, the values
     * 2131231750 and 2131231753 go to ic_frown_24 and ic_ghost in the static initializer.
     */
    public static final int ic_filter_16 = 2131231748;
    public static final int ic_google_photos_16 = 2131231754;
    public static final int ic_heart_16 = 2131231756;
    public static final int ic_help_circle_24 = 2131231757;
    public static final int ic_home_white = 2131231758;
    public static final int ic_icon_arrow_right_16 = 2131231759;
    public static final int ic_image_16 = 2131231761;
    public static final int ic_image_24 = 2131231762;
    public static final int ic_image_crash_16 = 2131231763;
    public static final int ic_image_crash_24 = 2131231764;
    public static final int ic_images = 2131231765;
    public static final int ic_info_24 = 2131231766;
    public static final int ic_keyboard_black_24dp = 2131231767;
    /**
     * ic_layout_24 at 2131231773 is followed in value order by ic_lod at 2131231775 and
     * ic_lod_label at 2131231776, both assigned in the static initializer, and then by
     * ic_m3_chip_check at 2131231778 on the next line.
     */
    public static final int ic_layout_24 = 2131231773;
    public static final int ic_m3_chip_check = 2131231778;
    public static final int ic_m3_chip_checked_circle = 2131231779;
    public static final int ic_m3_chip_close = 2131231780;
    public static final int ic_magic_16 = 2131231781;
    public static final int ic_magic_24 = 2131231782;
    public static final int ic_map_pin = 2131231783;
    public static final int ic_maximize_16 = 2131231784;
    public static final int ic_message_circle_24 = 2131231785;
    public static final int ic_minimize_16 = 2131231786;
    public static final int ic_minus_16 = 2131231787;
    public static final int ic_minus_24 = 2131231788;
    public static final int ic_more_horizontal_16 = 2131231789;
    public static final int ic_move_24 = 2131231790;
    public static final int ic_mtrl_checked_circle = 2131231791;
    public static final int ic_mtrl_chip_checked_black = 2131231792;
    public static final int ic_mtrl_chip_checked_circle = 2131231793;
    public static final int ic_mtrl_chip_close_circle = 2131231794;
    public static final int ic_options_24 = 2131231795;
    public static final int ic_package = 2131231796;
    public static final int ic_pencil_16 = 2131231797;
    public static final int ic_pencil_24 = 2131231798;
    public static final int ic_plus_16 = 2131231799;
    public static final int ic_plus_24 = 2131231800;
    public static final int ic_plus_circle = 2131231801;
    public static final int ic_plus_circle_primary48 = 2131231802;
    /**
     * ic_redo_16 and ic_repeat_24 take 2131231806 and 2131231807. The next value, 2131231808, is
     * ic_rocket in the static initializer, and ic_rotate_right_16 resumes here at 2131231810.
     */
    public static final int ic_redo_16 = 2131231806;
    public static final int ic_repeat_24 = 2131231807;
    public static final int ic_rotate_right_16 = 2131231810;
    public static final int ic_rotate_right_24 = 2131231811;
    /**
     * Between ic_search_black_24 at 2131231814 and ic_step_1 at 2131231819, the values 2131231815
     * and 2131231818 belong to ic_service_background and ic_star_label, both set in the static
     * initializer.
     */
    public static final int ic_search = 2131231813;
    public static final int ic_search_black_24 = 2131231814;
    /**
     * The four step entries are consecutive, so for the digit n in the name the value is
     * 2131231818 plus n. For example, ic_step_3 is 2131231818 + 3 = 2131231821. This holds only
     * while all four stay adjacent; editing any one literal breaks the pattern for that entry
     * without affecting the others.
     */
    public static final int ic_step_1 = 2131231819;
    public static final int ic_step_2 = 2131231820;
    public static final int ic_step_3 = 2131231821;
    public static final int ic_step_4 = 2131231822;
    public static final int ic_sun_24 = 2131231828;
    public static final int ic_tab_indicator = 2131231839;
    public static final int ic_trash_24 = 2131231842;
    public static final int ic_type2_24 = 2131231843;
    public static final int ic_undo_16 = 2131231845;
    public static final int ic_user_24 = 2131231847;
    public static final int ic_video_24 = 2131231850;
    public static final int ic_video_plus_24 = 2131231851;
    public static final int ic_warning_24 = 2131231852;
    public static final int ic_warning_24_bicolore = 2131231853;
    public static final int ic_x_16 = 2131231855;
    /**
     * icon_help_circle holds 2131231864. In this stretch, 2131231856, one above ic_x_16, is held
     * by icon_arrow_left_header in the static initializer.
     */
    public static final int icon_help_circle = 2131231864;
    /**
     * The img_ entries begin at 2131231871 and run in ascending order through img_wifi_bicolors_72
     * at 2131231955.
     */
    public static final int img_access_bicolors_72 = 2131231871;
    public static final int img_alert_warning_72 = 2131231872;
    /**
     * Each suffixed variant directly follows its plain name in value order. img_alert_warning_72
     * is 2131231872 and img_alert_warning_72_forced_night is 2131231873. The two are independent
     * fields, and nothing here derives one from the other.
     */
    public static final int img_alert_warning_72_forced_night = 2131231873;
    public static final int img_all_check_bicolors_72 = 2131231874;
    public static final int img_bancontact = 2131231878;
    public static final int img_bancontact_small = 2131231879;
    public static final int img_bicolor_loupe_72 = 2131231881;
    public static final int img_calendar_72 = 2131231882;
    public static final int img_calendar_bicolors_24 = 2131231883;
    public static final int img_clients_bicolors_72 = 2131231885;
    public static final int img_crayon_bicolor_24 = 2131231886;
    public static final int img_crayon_bicolor_48 = 2131231887;
    public static final int img_crop_bicolors_72 = 2131231888;
    public static final int img_delete_bicolors_72 = 2131231889;
    public static final int img_download_bicolors_72 = 2131231890;
    public static final int img_empty_cart_72 = 2131231891;
    public static final int img_empty_draft_72 = 2131231892;
    public static final int img_enveloppe_bicolor_48 = 2131231893;
    public static final int img_fatal_error_upload_72 = 2131231894;
    public static final int img_fire_24 = 2131231895;
    public static final int img_gift_bicolors_160 = 2131231897;
    public static final int img_home_house_24 = 2131231898;
    public static final int img_idea_bicolors_24 = 2131231899;
    public static final int img_localisation_24 = 2131231901;
    public static final int img_lot_photos_bicolor_48 = 2131231902;
    public static final int img_magnifiying_glass_72 = 2131231903;
    public static final int img_master_card = 2131231904;
    public static final int img_memory_box = 2131231905;
    public static final int img_memory_box_bicolors_72 = 2131231907;
    public static final int img_message_send_48 = 2131231908;
    public static final int img_min_photo_bicolors_72 = 2131231909;
    public static final int img_no_pickup = 2131231910;
    public static final int img_notifications_bicolors_72 = 2131231911;
    public static final int img_notifications_bicolors_72_constant = 2131231912;
    public static final int img_pack_photos_bicolors_24 = 2131231913;
    public static final int img_pack_photos_bicolors_72 = 2131231914;
    public static final int img_pack_photos_sad_72 = 2131231915;
    public static final int img_package_delivery_24 = 2131231916;
    public static final int img_paypal = 2131231917;
    public static final int img_paypal_small = 2131231918;
    public static final int img_photo_bicolors_24 = 2131231919;
    public static final int img_photo_crop_72 = 2131231920;
    public static final int img_photos_bicolors_72 = 2131231921;
    public static final int img_pickup_24 = 2131231922;
    public static final int img_profile_24 = 2131231924;
    public static final int img_quality_bicolors_72 = 2131231925;
    public static final int img_ring = 2131231926;
    public static final int img_rocket_24 = 2131231927;
    public static final int img_rocket_green_24 = 2131231928;
    /**
     * img_save_bicolors_72 holds 2131231930. The value one below it, 2131231929, is
     * img_sad_bicolors_72, assigned in the static initializer, and img_rocket_green_24 just above
     * holds 2131231928.
     */
    public static final int img_save_bicolors_72 = 2131231930;
    public static final int img_search_bicolors_72 = 2131231931;
    public static final int img_send_bicolors_72 = 2131231932;
    public static final int img_shield_24 = 2131231933;
    public static final int img_sleigh_32 = 2131231934;
    public static final int img_sofort = 2131231935;
    public static final int img_sofort_small = 2131231936;
    public static final int img_speach_bubble_24 = 2131231937;
    public static final int img_speach_bubble_48 = 2131231938;
    public static final int img_speach_bubble_72 = 2131231939;
    public static final int img_stars_bicolors_72 = 2131231941;
    public static final int img_telephone_bicolor_48 = 2131231942;
    public static final int img_telephone_video_72 = 2131231943;
    public static final int img_telephone_video_72_forced_day = 2131231944;
    public static final int img_truck_48 = 2131231945;
    public static final int img_truck_delivery_24 = 2131231946;
    public static final int img_truck_delivery_bicolors_72 = 2131231947;
    public static final int img_unsubscribe_bicolor_72 = 2131231948;
    public static final int img_update_app_bicolors_72 = 2131231949;
    public static final int img_video_wifi_72 = 2131231950;
    public static final int img_video_wifi_72_forced_night = 2131231951;
    public static final int img_visa = 2131231952;
    public static final int img_visa_mastercard = 2131231953;
    public static final int img_whatsapp_48 = 2131231954;
    public static final int img_wifi_bicolors_72 = 2131231955;
    /**
     * input_cursor_color at 2131231956 follows img_wifi_bicolors_72 at 2131231955 with no gap,
     * even though its name does not share the img_ prefix. Value order and name prefixes are
     * unrelated.
     */
    public static final int input_cursor_color = 2131231956;
    /**
     * The m3_ entries occupy the eleven consecutive values 2131231964 through 2131231974, in
     * declaration order.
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
    /**
     * The ten material_ entries continue directly from the m3_ block, 2131231975 through
     * 2131231984, with no gap between the two groups.
     */
    public static final int material_cursor_drawable = 2131231975;
    public static final int material_ic_calendar_black_24dp = 2131231976;
    public static final int material_ic_clear_black_24dp = 2131231977;
    public static final int material_ic_edit_black_24dp = 2131231978;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231979;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231980;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231981;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231982;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231983;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231984;
    /**
     * The mtrl_ entries cover 2131231994 through 2131232030 with no gap, thirty-seven consecutive
     * values. Where the decimal digits carry, from mtrl_checkbox_button_icon_checked_unchecked at
     * 2131231999 to mtrl_checkbox_button_icon_indeterminate_checked at 2131232000, the step is
     * still exactly one.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231994;
    public static final int mtrl_checkbox_button = 2131231995;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231996;
    public static final int mtrl_checkbox_button_icon = 2131231997;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231998;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231999;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232000;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232001;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232002;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232003;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232004;
    public static final int mtrl_dialog_background = 2131232005;
    public static final int mtrl_dropdown_arrow = 2131232006;
    public static final int mtrl_ic_arrow_drop_down = 2131232007;
    public static final int mtrl_ic_arrow_drop_up = 2131232008;
    public static final int mtrl_ic_cancel = 2131232009;
    public static final int mtrl_ic_check_mark = 2131232010;
    public static final int mtrl_ic_checkbox_checked = 2131232011;
    public static final int mtrl_ic_checkbox_unchecked = 2131232012;
    public static final int mtrl_ic_error = 2131232013;
    public static final int mtrl_ic_indeterminate = 2131232014;
    public static final int mtrl_navigation_bar_item_background = 2131232015;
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
     * navigation_empty_icon holds 2131232043, a jump of thirteen above
     * mtrl_tabs_default_indicator. None of the values in between are held by any field in the
     * class.
     */
    public static final int navigation_empty_icon = 2131232043;
    /**
     * The notification_ entries together with notify_panel_notification_icon_bg take the thirteen
     * consecutive values 2131232046 through 2131232058.
     */
    public static final int notification_action_background = 2131232046;
    public static final int notification_bg = 2131232047;
    public static final int notification_bg_low = 2131232048;
    public static final int notification_bg_low_normal = 2131232049;
    public static final int notification_bg_low_pressed = 2131232050;
    public static final int notification_bg_normal = 2131232051;
    public static final int notification_bg_normal_pressed = 2131232052;
    public static final int notification_icon_background = 2131232053;
    public static final int notification_oversize_large_icon_bg = 2131232054;
    public static final int notification_template_icon_bg = 2131232055;
    public static final int notification_template_icon_low_bg = 2131232056;
    public static final int notification_tile_bg = 2131232057;
    public static final int notify_panel_notification_icon_bg = 2131232058;
    /**
     * promo_code_rounded_bottom_sheet holds 2131232081. Between it and
     * notify_panel_notification_icon_bg, the values 2131232063 and 2131232079 go to
     * placeholder_gradient and product_page_toolbar_left_arrow in the static initializer, and
     * 2131232080 belongs to no field.
     */
    public static final int promo_code_rounded_bottom_sheet = 2131232081;
    /**
     * The st_ entries from here to st_whatsapp fill 2131232093 through 2131232198 without a gap,
     * one hundred and six values. Within this block, a field's offset from st_action_arrow_up is
     * its value minus 2131232093. For example, st_quiz_right_answer sits at offset seventy-two and
     * holds 2131232165.
     */
    public static final int st_action_arrow_up = 2131232093;
    public static final int st_alarm_dark_off = 2131232094;
    public static final int st_alarm_light_off = 2131232095;
    public static final int st_alarm_on = 2131232096;
    public static final int st_basket = 2131232097;
    public static final int st_basket_icon = 2131232098;
    public static final int st_bottom_sheet_corners_bg = 2131232099;
    public static final int st_bottom_sheet_indicator = 2131232100;
    public static final int st_button_action_bg = 2131232101;
    public static final int st_close = 2131232102;
    public static final int st_comment_icon_load = 2131232103;
    public static final int st_comment_icon_send = 2131232104;
    public static final int st_comment_icon_tick = 2131232105;
    public static final int st_copied = 2131232106;
    public static final int st_copy_link = 2131232107;
    public static final int st_decrease_icon = 2131232108;
    public static final int st_default_interactive_bg = 2131232109;
    public static final int st_dismiss = 2131232110;
    public static final int st_facebook = 2131232111;
    public static final int st_footer_gradient = 2131232112;
    public static final int st_header_gradient = 2131232113;
    public static final int st_header_options = 2131232114;
    public static final int st_ic_countdown_small_notification_icon = 2131232115;
    public static final int st_icon_foreground = 2131232116;
    public static final int st_icon_notification = 2131232117;
    public static final int st_image_quiz_a = 2131232118;
    public static final int st_image_quiz_b = 2131232119;
    public static final int st_image_quiz_c = 2131232120;
    public static final int st_image_quiz_correct_answer = 2131232121;
    public static final int st_image_quiz_d = 2131232122;
    public static final int st_image_quiz_wrong_answer = 2131232123;
    public static final int st_incrase_icon = 2131232124;
    public static final int st_insta_direct = 2131232125;
    public static final int st_insta_stories = 2131232126;
    public static final int st_lid = 2131232127;
    public static final int st_lid_big = 2131232128;
    public static final int st_like_heart = 2131232129;
    public static final int st_liked = 2131232130;
    public static final int st_link = 2131232131;
    public static final int st_link_cta_tooltip_arrow = 2131232132;
    public static final int st_load_icon = 2131232133;
    public static final int st_loading_inner_circle = 2131232134;
    public static final int st_loading_outer_circle = 2131232135;
    public static final int st_loading_view = 2131232136;
    public static final int st_moments_analytics_button_background = 2131232137;
    public static final int st_moments_analytics_eye = 2131232138;
    public static final int st_moments_analytics_like = 2131232139;
    public static final int st_moments_analytics_unlike = 2131232140;
    public static final int st_moments_reported_icon = 2131232141;
    public static final int st_navigation_icon_left = 2131232142;
    public static final int st_navigation_icon_right = 2131232143;
    public static final int st_phone = 2131232144;
    public static final int st_pin_icon = 2131232145;
    public static final int st_product_sheet_dialog_bg = 2131232146;
    public static final int st_product_tag_chevron = 2131232147;
    public static final int st_product_tag_icon_dot = 2131232148;
    public static final int st_product_tag_icon_percent = 2131232149;
    public static final int st_product_tag_icon_price_tag = 2131232150;
    public static final int st_product_tag_icon_shopping_bag = 2131232151;
    public static final int st_product_tag_icon_shopping_cart = 2131232152;
    public static final int st_progress_bar = 2131232153;
    public static final int st_promo_code_arrow_dark = 2131232154;
    public static final int st_promo_code_arrow_light = 2131232155;
    public static final int st_promo_code_copy = 2131232156;
    public static final int st_quiz_dark_a = 2131232157;
    public static final int st_quiz_dark_b = 2131232158;
    public static final int st_quiz_dark_c = 2131232159;
    public static final int st_quiz_dark_d = 2131232160;
    public static final int st_quiz_light_a = 2131232161;
    public static final int st_quiz_light_b = 2131232162;
    public static final int st_quiz_light_c = 2131232163;
    public static final int st_quiz_light_d = 2131232164;
    public static final int st_quiz_right_answer = 2131232165;
    public static final int st_quiz_wrong_answer = 2131232166;
    public static final int st_quiz_wrong_answer_ns = 2131232167;
    /**
     * st_rectangle_drawable_shape and st_rectangle_shape_drawable use the same words in a
     * different order, but they are separate fields with values 2131232168 and 2131232169. Neither
     * one aliases the other, so swapping them at a call site changes the number used.
     */
    public static final int st_rectangle_drawable_shape = 2131232168;
    public static final int st_rectangle_shape_drawable = 2131232169;
    public static final int st_report_alert_icon = 2131232170;
    public static final int st_right_arrow_icon = 2131232171;
    public static final int st_round_error = 2131232172;
    public static final int st_rounded_dialog = 2131232173;
    public static final int st_shape = 2131232174;
    public static final int st_share_icon = 2131232175;
    public static final int st_share_via = 2131232176;
    public static final int st_success = 2131232177;
    public static final int st_success_sheet_corners_bg = 2131232178;
    public static final int st_swipe_button_action_bg = 2131232179;
    public static final int st_swipe_up_button = 2131232180;
    public static final int st_swipe_up_image_bg = 2131232181;
    public static final int st_swipe_up_rounded_button = 2131232182;
    public static final int st_swipe_up_single_arrow_up = 2131232183;
    public static final int st_tooltip = 2131232184;
    public static final int st_tooltip_left = 2131232185;
    public static final int st_tooltip_right = 2131232186;
    public static final int st_tooltip_right_arrow = 2131232187;
    public static final int st_trash_icon = 2131232188;
    public static final int st_twitter = 2131232189;
    public static final int st_unliked = 2131232190;
    public static final int st_video_fast_forward_left = 2131232191;
    public static final int st_video_fast_forward_right = 2131232192;
    public static final int st_video_pause = 2131232193;
    public static final int st_video_play = 2131232194;
    public static final int st_video_play_pause_selector = 2131232195;
    public static final int st_video_seek_bar = 2131232196;
    public static final int st_video_seek_bar_thumb = 2131232197;
    public static final int st_whatsapp = 2131232198;
    /**
     * test_level_drawable and the two tooltip entries hold the largest values in the class, ending
     * at 2131232206 for tooltip_frame_light. That is 16251441 below Integer.MAX_VALUE. Adding any
     * larger offset to one of these values in int arithmetic overflows and wraps to a negative
     * number.
     */
    public static final int test_level_drawable = 2131232204;
    public static final int tooltip_frame_dark = 2131232205;
    public static final int tooltip_frame_light = 2131232206;
    /**
     * These four fields have no initializer, so they are blank finals. Java requires each to be
     * assigned exactly once by the end of the static initializer, or the class does not compile.
     * They are not constant variables: a reading class fetches the current value at run time
     * instead of inlining it, which means a change here takes effect without recompiling those
     * readers.
     */
    public static final int ic_arrow_down_24;
    public static final int ic_arrow_left_24;
    public static final int ic_arrow_right_16;
    public static final int ic_arrow_up_24;
    /**
     * The abc_ entries fill 2131231366 through 2131231444 with no gap, seventy-nine consecutive
     * values. Each one is lower than every field declared above. Each run is sorted on its own,
     * but the class as a whole is not, so a search by value cannot stop at the first larger number
     * it meets.
     */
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
     * The avd_ values span 2131231455 to 2131231464, with 2131231456 and 2131231458 held by no
     * field. They fall between the first two fields of the class, artwork_thank_you_page_referal
     * at 2131231451 and background_dropdown at 2131231472.
     */
    public static final int avd_hide_password = 2131231455;
    public static final int avd_oblong = 2131231457;
    public static final int avd_progress_indeterminate_circular = 2131231459;
    public static final int avd_season_fall = 2131231460;
    public static final int avd_season_spring = 2131231461;
    public static final int avd_season_summer = 2131231462;
    public static final int avd_season_winter = 2131231463;
    public static final int avd_show_password = 2131231464;
    /**
     * Fourteen more blank finals follow, making eighteen in all together with the four above. Each
     * has exactly one assignment in the static initializer. Their declaration order differs from
     * the order of assignment, and that has no effect, because no assignment reads another field.
     */
    public static final int ic_bell_24;
    public static final int ic_check;
    public static final int ic_frown_24;
    public static final int ic_ghost;
    public static final int icon_arrow_left_header;
    public static final int img_sad_bicolors_72;
    public static final int ic_rocket;
    public static final int ic_lod;
    public static final int ic_lod_label;
    public static final int ic_star_label;
    public static final int ic_service_background;
    public static final int product_page_toolbar_left_arrow;
    /**
     * Although it is declared near the end, its value, 2131231721, places it in the first
     * ascending run between ic_check_white_20 and ic_lanbedor_splash. Only its value, not where it
     * is declared, decides where it falls.
     */
    public static final int ic_lanbedor_logo;
    public static final int placeholder_gradient;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The block runs once, when the class is initialized. Reading a compile-time constant from
        // another class does not trigger that, but the first read of any of these eighteen fields
        // does, which sets all eighteen together. The assignments are written in ascending value
        // order, from 2131231697 here to 2131232079 at the end, and each value fills a gap in one
        // of the runs above.
        ic_arrow_down_24 = 2131231697;
        ic_arrow_left_24 = 2131231698;
        ic_arrow_right_16 = 2131231699;
        ic_arrow_up_24 = 2131231701;
        ic_bell_24 = 2131231703;
        ic_check = 2131231717;
        ic_lanbedor_logo = 2131231721;
        ic_frown_24 = 2131231750;
        ic_ghost = 2131231753;
        ic_lod = 2131231775;
        ic_lod_label = 2131231776;
        ic_rocket = 2131231808;
        ic_service_background = 2131231815;
        ic_star_label = 2131231818;
        icon_arrow_left_header = 2131231856;
        img_sad_bicolors_72 = 2131231929;
        // placeholder_gradient and product_page_toolbar_left_arrow, at 2131232063 and 2131232079,
        // are the only values this block assigns above the mtrl_ range. Both fall between
        // notify_panel_notification_icon_bg and promo_code_rounded_bottom_sheet.
        placeholder_gradient = 2131232063;
        product_page_toolbar_left_arrow = 2131232079;
    }
}
