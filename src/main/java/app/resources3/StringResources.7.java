package app.resources3;

/**
 * Abstract so it cannot be created with new. Every member shown is static, so an instance would
 * carry nothing. Callers read the fields through the class name.
 */
public abstract class StringResources {
    /**
     * These fields are compile-time constants. Java copies their values into every class that
     * refers to them when that class is compiled. Changing a number here without recompiling those
     * classes leaves the old number in them. Because they are constants, they can be used as
     * switch case labels, and reading one does not start initialization of this class.
     */
    public static final int add_a_page_button_book = 2132017200;
    public static final int add_a_page_button_calendar = 2132017201;
    public static final int add_a_page_button_generic = 2132017202;
    public static final int add_a_page_button_mural = 2132017203;
    public static final int add_a_page_button_plural_book = 2132017204;
    public static final int add_a_page_button_plural_calendar = 2132017205;
    /**
     * The values are not contiguous: 2132017206 and 2132017209 are skipped. A neighbouring field
     * cannot be reached by adding an offset, so each name has to be referenced on its own.
     */
    public static final int add_a_page_button_plural_generic_quantity = 2132017207;
    public static final int add_a_page_button_plural_mural = 2132017208;
    public static final int add_a_page_button_print = 2132017210;
    public static final int add_a_picture_button = 2132017211;
    public static final int add_more_photos_button = 2132017226;
    public static final int add_new_pack_dialog_cancel_button = 2132017227;
    public static final int add_new_pack_dialog_description2_book = 2132017228;
    public static final int add_new_pack_dialog_description2_generic = 2132017230;
    public static final int add_new_pack_dialog_title_book = 2132017238;
    public static final int add_new_pack_dialog_title_generic = 2132017240;
    public static final int add_new_pack_dialog_validation_button = 2132017243;
    public static final int add_pictures_button = 2132017245;
    public static final int add_print_block_message = 2132017247;
    public static final int add_print_block_title = 2132017248;
    public static final int add_print_block_title_complete = 2132017249;
    /**
     * In both sections, alphabetical order of names matches ascending order of values. No two
     * fields share a value. Keep both when adding a field, or two names would point at the same
     * entry.
     */
    public static final int add_to_cart = 2132017256;
    public static final int add_to_cart_navigation_button = 2132017258;
    public static final int add_video_button = 2132017262;
    public static final int album_title_placeholder = 2132017337;
    public static final int apply_button = 2132017356;
    public static final int autofill_view_back_button_title = 2132017372;
    public static final int autofill_view_first_check_text = 2132017373;
    public static final int autofill_view_hand_filling_button_title = 2132017374;
    public static final int autofill_view_second_check_text = 2132017375;
    public static final int autofill_view_smart_filling_button_title = 2132017376;
    public static final int autofill_view_third_check_text = 2132017377;
    public static final int autofill_view_title = 2132017378;
    public static final int back_to_cart_no_updates_modal_text = 2132017382;
    public static final int back_to_cart_no_updates_modal_title = 2132017383;
    public static final int back_to_cart_no_updates_primary_button = 2132017384;
    public static final int back_to_cart_no_updates_secondary_button = 2132017385;
    public static final int back_to_cart_with_updates_modal_secondary_button = 2132017386;
    public static final int book_options_title = 2132017413;
    public static final int book_plural = 2132017414;
    public static final int book_singular = 2132017415;
    public static final int calendar_add_event_button = 2132017433;
    public static final int calendar_event_delete_this_event = 2132017446;
    public static final int calendar_event_empty_state = 2132017448;
    public static final int calendar_event_info_message = 2132017449;
    public static final int calendar_event_info_title = 2132017450;
    public static final int calendar_event_screen_event_date = 2132017454;
    public static final int calendar_event_screen_event_title = 2132017455;
    public static final int calendar_event_screen_title_creation = 2132017457;
    public static final int calendar_event_screen_title_edition = 2132017458;
    public static final int calendar_event_screen_title_list = 2132017459;
    public static final int calendar_event_screen_title_list_deletion_plural = 2132017460;
    public static final int calendar_event_screen_title_list_deletion_singular = 2132017461;
    public static final int calendar_event_toast_event_added = 2132017462;
    public static final int calendar_event_toast_event_updated = 2132017463;
    public static final int calendar_event_toast_events_deleted_plural = 2132017464;
    public static final int calendar_event_toast_events_deleted_singular = 2132017465;
    public static final int calendar_singular = 2132017474;
    public static final int calendar_starting_date_title = 2132017476;
    public static final int calendar_title_placeholder = 2132017477;
    public static final int cancel_button = 2132017487;
    public static final int cart_back_modal_primary_button = 2132017500;
    public static final int cart_back_modal_text = 2132017502;
    public static final int cart_back_modal_title = 2132017503;
    public static final int cart_toast_article_successful_update = 2132017569;
    public static final int cell_color_option_title = 2132017590;
    public static final int change_color_button_toolbar = 2132017592;
    public static final int choose_cover_title = 2132017605;
    public static final int choose_start_month_quick_choice_title = 2132017609;
    public static final int choose_start_month_title = 2132017610;
    public static final int choose_tab_name = 2132017611;
    public static final int color_option_title = 2132017635;
    public static final int cover_add_title_button_label = 2132017759;
    public static final int cover_choose_photo = 2132017760;
    public static final int cover_header_title = 2132017765;
    public static final int cover_layout_color_more_than_five_colors = 2132017766;
    public static final int cover_layout_title = 2132017767;
    public static final int cover_title_button_label = 2132017768;
    public static final int crop_modal_primary_button = 2132017774;
    public static final int crop_modal_secondary_button = 2132017775;
    public static final int crop_support_body = 2132017779;
    public static final int crop_support_positive_button = 2132017780;
    public static final int crop_support_title = 2132017781;
    public static final int cta_close = 2132017784;
    public static final int cta_delete = 2132017788;
    public static final int delete_pack_dialog_cancel_button = 2132017868;
    public static final int delete_pack_dialog_title_generic = 2132017871;
    public static final int delete_pack_dialog_validation_button = 2132017874;
    public static final int delete_page_plural_book = 2132017875;
    public static final int delete_page_plural_calendar = 2132017876;
    public static final int delete_page_plural_generic = 2132017877;
    public static final int delete_page_plural_mural = 2132017878;
    public static final int delete_page_plural_print = 2132017879;
    public static final int delete_pages_screen_title_page_selected_plural = 2132017885;
    public static final int delete_pages_screen_title_page_selected_singular = 2132017886;
    public static final int delete_tab_name = 2132017887;
    public static final int draft_back_modal_primary_button = 2132017940;
    public static final int draft_back_modal_primary_button_alternative = 2132017941;
    public static final int draft_back_modal_secondary_button = 2132017942;
    public static final int draft_back_modal_text = 2132017943;
    public static final int draft_back_modal_text_alternative = 2132017944;
    public static final int draft_back_modal_third_button = 2132017945;
    public static final int draft_back_modal_title = 2132017946;
    public static final int draft_back_modal_title_alternative = 2132017947;
    public static final int draft_toast_successful_save = 2132017986;
    public static final int drop_delete_label = 2132017988;
    public static final int edit_design_options_button = 2132018000;
    public static final int edit_video_button = 2132018003;
    public static final int empty_button = 2132018024;
    public static final int empty_page_primary_button = 2132018039;
    public static final int envelope_add_photos_dialog_message_full = 2132018040;
    public static final int envelope_add_photos_dialog_title_full = 2132018042;
    /**
     * The values jump from 2132018042 straight to 2132019757. The range between is filled by the
     * assignments in the static block below, which start at 2132018041 and end at 2132019751. The
     * two sections interleave by value, not by position in the file.
     */
    public static final int welcome_message_first_time_title = 2132019757;
    public static final int will_ask_login_dialog_desc = 2132019760;
    public static final int will_ask_login_dialog_title = 2132019761;
    public static final int withdraw_information_first_description = 2132019762;
    public static final int withdraw_information_navigation_bar_title = 2132019763;
    public static final int withdraw_information_phone_number_placeholder = 2132019764;
    public static final int withdraw_information_second_description = 2132019765;
    public static final int wooden_frame_option_description = 2132019766;
    public static final int wooden_frame_option_title = 2132019767;
    public static final int your_email = 2132019769;
    public static final int zip_code_warning_correct = 2132019777;
    public static final int zip_code_warning_description = 2132019778;
    public static final int zip_code_warning_ignore = 2132019779;
    public static final int zip_code_warning_title = 2132019780;
    /**
     * This is the largest value in the class. Integer.MAX_VALUE is 2147483647, so there are
     * 15463866 left above it. Any arithmetic on these values must stay under that limit, or it
     * wraps to a negative int.
     */
    public static final int zoom_tab_name = 2132019781;

    static {
        // These assignments run once, in the order written, when the class is initialized. They
        // are not compile-time constants, so they are not copied into callers. A read from another
        // class starts this class's initialization first. They cannot be used as switch case
        // labels. Moving one of them up into a constant declaration changes all of that for its
        // callers. 2132018041 and 2132018043 sit one above the full variants, 2132018040 and
        // 2132018042, declared above.
        envelope_add_photos_dialog_message_not_full = 2132018041;
        envelope_add_photos_dialog_title_not_full = 2132018043;
        envelope_color_selection_title = 2132018044;
        envelope_edit_texts = 2132018045;
        envelope_inside = 2132018048;
        envelope_outside = 2132018051;
        envelope_text_edition_button_label = 2132018052;
        envelope_text_edition_no_text_inside_notification_message = 2132018053;
        envelope_text_edition_title = 2132018054;
        envelope_title = 2132018055;
        etcetera = 2132018078;
        filled_pack_add_photos_cell_subtitle = 2132018168;
        filled_pack_page_cell_subtitle = 2132018171;
        filled_pack_page_cell_title = 2132018172;
        filled_pack_page_notification_title = 2132018173;
        filter_tab_name = 2132018183;
        fixed_pages_info_book = 2132018186;
        fixed_pages_info_book_layflat = 2132018187;
        font_option_title = 2132018189;
        gallery_need_storage_permission_android = 2132018241;
        gallery_need_storage_permission_open_settings = 2132018242;
        layout_category_other = 2132018364;
        layout_option_title = 2132018365;
        // The plural and singular forms have separate values, 2132018400 and 2132018401. Nothing
        // here picks between them by count, so the caller must name the one it wants.
        low_quality_pictures_quantity_plural = 2132018400;
        low_quality_pictures_quantity_singular = 2132018401;
        maximum_reached_modal_primary_button = 2132018506;
        maximum_reached_modal_text = 2132018507;
        min_pages_info_book = 2132018576;
        min_pages_info_book_layflat = 2132018577;
        more_info_button = 2132018584;
        multi_options_main_button_continue_without_options = 2132018654;
        murals_singular = 2132018657;
        next_button = 2132018729;
        option_cta_apply_to_all = 2132018768;
        option_tab_name = 2132018772;
        organize_tooltip_description = 2132018795;
        organize_tooltip_description_layflat = 2132018796;
        // There is one field per product suffix: book, calendar, generic, mural and print. The
        // five values run consecutively from 2132018798 to 2132018802. A new suffix would have to
        // take a free value without breaking the ascending order.
        pack_count_incremental_validation_content_book = 2132018798;
        pack_count_incremental_validation_content_calendar = 2132018799;
        pack_count_incremental_validation_content_generic = 2132018800;
        pack_count_incremental_validation_content_mural = 2132018801;
        pack_count_incremental_validation_content_print = 2132018802;
        // pack_count_title, 2132018803, sits between the two suffix groups. The value 2132018804
        // is unused, so the validation group starts at 2132018805.
        pack_count_title = 2132018803;
        pack_count_validation_content_book = 2132018805;
        pack_count_validation_content_calendar = 2132018806;
        pack_count_validation_content_generic = 2132018807;
        pack_count_validation_content_mural = 2132018808;
        pack_count_validation_content_print = 2132018809;
        pack_count_validation_primary_button = 2132018810;
        page_error_crop_message = 2132018811;
        page_error_crop_title = 2132018812;
        page_error_empty_linked_page_message = 2132018813;
        page_error_empty_linked_page_title = 2132018814;
        page_error_empty_page_message = 2132018815;
        page_error_empty_page_title_book = 2132018817;
        page_error_empty_page_title_generic = 2132018819;
        page_error_empty_page_title_mural = 2132018820;
        page_error_empty_page_title_print = 2132018821;
        page_error_envelope_empty_message = 2132018822;
        page_error_envelope_empty_title = 2132018823;
        page_error_envelope_partly_filled_message = 2132018824;
        page_error_envelope_partly_filled_title = 2132018825;
        page_error_event_message = 2132018826;
        page_error_event_title = 2132018827;
        page_error_no_video_added_message_book = 2132018829;
        page_error_no_video_added_message_calendar = 2132018830;
        page_error_no_video_added_message_generic = 2132018831;
        page_error_no_video_added_message_mural = 2132018832;
        page_error_no_video_added_message_print = 2132018833;
        page_error_no_video_added_title = 2132018834;
        // page_error_title is a single value with no suffix. Unlike the page_error_* groups above,
        // it has no per-product variants.
        page_error_title = 2132018835;
        page_layout_rotate_button = 2132018837;
        page_number_panel_edition_book = 2132018845;
        page_number_panel_edition_calendar = 2132018846;
        page_number_panel_edition_generic = 2132018847;
        page_number_panel_edition_mural = 2132018848;
        page_number_panel_edition_print = 2132018849;
        pages_count_modal_primary_button = 2132018850;
        pages_count_modal_text_book = 2132018853;
        pages_count_modal_text_calendar = 2132018854;
        pages_count_modal_text_generic = 2132018855;
        pages_count_modal_text_mural = 2132018856;
        pages_count_modal_text_print = 2132018857;
        pages_count_modal_title_book = 2132018859;
        pages_count_modal_title_calendar = 2132018860;
        pages_count_modal_title_generic = 2132018861;
        pages_count_modal_title_mural = 2132018862;
        pages_count_modal_title_print = 2132018863;
        photo_edition_cut_area = 2132018925;
        photo_edition_fit_button = 2132018926;
        photo_edition_photo_number = 2132018927;
        photo_edition_title = 2132018928;
        photos_selection_drawer_add_more_photos = 2132018929;
        photos_selection_filter_all_with_quantity = 2132018934;
        photos_selection_filter_unused_with_quantity = 2132018937;
        photos_selection_filter_used_with_quantity = 2132018939;
        photos_selection_no_photo_on_filter_all = 2132018940;
        photos_selection_no_photo_on_filter_unused = 2132018941;
        photos_selection_no_photo_on_filter_used = 2132018942;
        photos_toolbar = 2132018943;
        popup_warning_delete_element_message = 2132019001;
        popup_warning_delete_element_title = 2132019002;
        popup_warning_delete_several_elements_message = 2132019003;
        popup_warning_delete_several_elements_title = 2132019004;
        popup_warning_loss_content_cancel = 2132019005;
        popup_warning_loss_content_validation = 2132019008;
        previous_button = 2132019022;
        prints_plural = 2132019037;
        prints_singular = 2132019038;
        quality_warning_dialog_button = 2132019200;
        quality_warning_dialog_message_block_change_image = 2132019202;
        quality_warning_dialog_message_block_dezoom = 2132019203;
        quality_warning_dialog_message_block_layout = 2132019204;
        quality_warning_dialog_message_intro = 2132019205;
        quality_warning_dialog_title = 2132019206;
        redo_tab_name = 2132019272;
        remove_button = 2132019289;
        remove_tab_name = 2132019290;
        reorder_button_toolbar = 2132019292;
        replace_tab_name = 2132019298;
        retry_button = 2132019334;
        rotate_tab_name = 2132019342;
        save_modal_success_feedback = 2132019346;
        save_to_cart_navigation_button = 2132019354;
        scheduler_finishing = 2132019356;
        scheduler_template_creation = 2132019357;
        show_events_button_toolbar = 2132019455;
        // All eight subscription_validation fields have only the generic suffix. There is no
        // per-product variant here to fall back on.
        subscription_validation_finish_or_reduce_inspiration_text_generic = 2132019525;
        subscription_validation_finish_or_reduce_modal_text_generic = 2132019526;
        subscription_validation_finish_or_reduce_modal_title_generic = 2132019527;
        subscription_validation_finish_or_reduce_toast_text_generic = 2132019528;
        subscription_validation_finish_or_reduce_toast_title_generic = 2132019529;
        subscription_validation_reach_minimum_inspiration_text_generic = 2132019530;
        subscription_validation_reach_minimum_modal_text_generic = 2132019531;
        subscription_validation_reach_minimum_modal_title_generic = 2132019532;
        template_change_warning_text = 2132019567;
        text_edition_personalize_notification = 2132019575;
        text_edition_personalize_notification_mural = 2132019576;
        text_edition_personalize_notification_print = 2132019577;
        title_display_cover = 2132019594;
        title_display_matters = 2132019595;
        title_display_spine = 2132019596;
        title_edition_maximum_characters_format = 2132019599;
        title_edition_placeholder = 2132019600;
        title_edition_title = 2132019601;
        // The seven display_info values, 2132019602 to 2132019608, cover each combination of
        // cover, spine and flyleaf by name. Callers pick one by its exact name; nothing here
        // builds the name from parts.
        title_edition_title_display_info_cover = 2132019602;
        title_edition_title_display_info_cover_flyleaf = 2132019603;
        title_edition_title_display_info_cover_spine = 2132019604;
        title_edition_title_display_info_cover_spine_flyleaf = 2132019605;
        title_edition_title_display_info_flyleaf = 2132019606;
        title_edition_title_display_info_spine = 2132019607;
        title_edition_title_display_info_spine_flyleaf = 2132019608;
        toast_apply_back_generic = 2132019616;
        tooltip_crop_description = 2132019618;
        tooltip_delete_description_generic_message = 2132019619;
        tooltip_delete_description_generic_title = 2132019620;
        tooltip_dragdrop_description = 2132019622;
        tooltip_print_layout_description = 2132019624;
        undo_tab_name = 2132019630;
        upload_error = 2132019660;
        upload_error_restart_upload = 2132019663;
        // Another singular/plural pair, 2132019689 and 2132019690. Here the plural comes first in
        // value, the reverse of the low_quality pair, because the values follow the names
        // alphabetically.
        uploading_photos_failed_quantity_plural = 2132019689;
        uploading_photos_failed_quantity_singular = 2132019690;
        upsell_oblong_text = 2132019697;
        upsell_selection_header_body = 2132019702;
        upsell_selection_header_title = 2132019703;
        validate_button = 2132019707;
        video_cancel_upload_button = 2132019708;
        video_deletion_positive_button = 2132019709;
        video_deletion_success = 2132019710;
        video_deletion_title = 2132019711;
        video_edit_title = 2132019712;
        video_edit_validation_button = 2132019713;
        video_edition_loading_error_message = 2132019714;
        video_edition_loading_error_title = 2132019715;
        video_edition_title = 2132019716;
        video_error_format_not_supported_body = 2132019717;
        video_error_format_not_supported_title = 2132019718;
        video_error_not_compatible_help = 2132019719;
        video_error_not_compatible_replace_button = 2132019720;
        video_error_too_big_body = 2132019721;
        video_error_too_big_title = 2132019722;
        video_error_too_long_body = 2132019723;
        video_error_too_long_title = 2132019724;
        video_error_too_short_body = 2132019725;
        video_error_too_short_title = 2132019726;
        video_picker_fatal_error_message = 2132019727;
        video_picker_fatal_error_title = 2132019728;
        video_upload_cancellation_negative_button = 2132019732;
        video_upload_cancellation_positive_button = 2132019733;
        video_upload_cancellation_title = 2132019734;
        video_upload_error_view_title = 2132019735;
        video_upload_fatal_error_subtitle = 2132019736;
        video_upload_fatal_error_title = 2132019737;
        // The fields video_upload_retryable_error_code through video_upload_retryable_error_title
        // are consecutive values, 2132019738 to 2132019743. The help steps 1 to 4 are 2132019739
        // to 2132019742. No code here steps through them by arithmetic, so each one should be
        // referenced by name.
        video_upload_retryable_error_code = 2132019738;
        video_upload_retryable_error_help_step1 = 2132019739;
        video_upload_retryable_error_help_step2 = 2132019740;
        video_upload_retryable_error_help_step3 = 2132019741;
        video_upload_retryable_error_help_step4 = 2132019742;
        video_upload_retryable_error_title = 2132019743;
        video_upload_subtitle = 2132019744;
        video_upload_success = 2132019745;
        video_upload_title = 2132019746;
        video_upload_view_title = 2132019747;
        video_user_recommendation_body = 2132019748;
        video_user_recommendation_negative_button = 2132019749;
        video_user_recommendation_positive_button = 2132019750;
        // This is the last assignment in the block and the largest value set here, 2132019751. The
        // next value in the class, 2132019757, is declared as a constant at the top of the file.
        video_user_recommendation_title = 2132019751;
    }
}
