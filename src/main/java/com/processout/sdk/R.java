package com.processout.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int poCodeEditTextStyle = 2130969675;
        private attr() {
        }
    }

    public static final class color {
        public static final int poBackgroundGreyDark = 2131100490;
        public static final int poBackgroundGreyLight = 2131100491;
        public static final int poBackgroundInput = 2131100492;
        public static final int poBackgroundPrimary = 2131100493;
        public static final int poBackgroundSuccessDark = 2131100494;
        public static final int poBackgroundSuccessDarker = 2131100495;
        public static final int poBackgroundSuccessLight = 2131100496;
        public static final int poBlack = 2131100497;
        public static final int poBorderActive = 2131100498;
        public static final int poBorderError = 2131100499;
        public static final int poBorderPrimary = 2131100500;
        public static final int poButtonPrimary = 2131100501;
        public static final int poButtonPrimaryDisabled = 2131100502;
        public static final int poButtonPrimaryPressed = 2131100503;
        public static final int poButtonPrimaryText = 2131100504;
        public static final int poButtonPrimaryTextDisabled = 2131100505;
        public static final int poButtonPrimaryTextPressed = 2131100506;
        public static final int poButtonSecondary = 2131100507;
        public static final int poButtonSecondaryBorder = 2131100508;
        public static final int poButtonSecondaryBorderDisabled = 2131100509;
        public static final int poButtonSecondaryBorderPressed = 2131100510;
        public static final int poButtonSecondaryDisabled = 2131100511;
        public static final int poButtonSecondaryPressed = 2131100512;
        public static final int poButtonSecondaryText = 2131100513;
        public static final int poButtonSecondaryTextDisabled = 2131100514;
        public static final int poButtonSecondaryTextPressed = 2131100515;
        public static final int poIconPrimary = 2131100516;
        public static final int poTextDisabled = 2131100517;
        public static final int poTextError = 2131100518;
        public static final int poTextLink = 2131100519;
        public static final int poTextPrimary = 2131100520;
        public static final int poTextSecondary = 2131100521;
        public static final int poTextSuccess = 2131100522;
        public static final int poWhite = 2131100523;
        public static final int po_button_primary_background_states = 2131100524;
        public static final int po_button_primary_text_states = 2131100525;
        public static final int po_button_secondary_background_states = 2131100526;
        public static final int po_button_secondary_border_states = 2131100527;
        public static final int po_button_secondary_text_states = 2131100528;
        private color() {
        }
    }

    public static final class dimen {
        public static final int po_background_layers_offset = 2131166086;
        public static final int po_background_size = 2131166087;
        public static final int po_background_translationY = 2131166088;
        public static final int po_borderWidth = 2131166089;
        public static final int po_bottomSheet_buttons_marginBottom = 2131166090;
        public static final int po_bottomSheet_buttons_marginHorizontal = 2131166091;
        public static final int po_bottomSheet_content_marginBottom = 2131166092;
        public static final int po_bottomSheet_cornerRadius = 2131166093;
        public static final int po_bottomSheet_marginHorizontal = 2131166094;
        public static final int po_bottomSheet_marginTop = 2131166095;
        public static final int po_bottomSheet_minHeight = 2131166096;
        public static final int po_button_circularProgressIndicator_size = 2131166097;
        public static final int po_button_insetHorizontal = 2131166098;
        public static final int po_button_insetVertical = 2131166099;
        public static final int po_button_marginTop = 2131166100;
        public static final int po_button_padding = 2131166101;
        public static final int po_capture_image_action_width = 2131166102;
        public static final int po_capture_image_height = 2131166103;
        public static final int po_capture_image_success_width = 2131166104;
        public static final int po_capture_logo_height = 2131166105;
        public static final int po_capture_logo_marginTop = 2131166106;
        public static final int po_capture_message_marginVertical = 2131166107;
        public static final int po_codeEditText_height = 2131166108;
        public static final int po_codeEditText_space = 2131166109;
        public static final int po_codeEditText_width = 2131166110;
        public static final int po_cornerRadius = 2131166111;
        public static final int po_dragHandle_height = 2131166112;
        public static final int po_dragHandle_marginTop = 2131166113;
        public static final int po_dragHandle_width = 2131166114;
        public static final int po_input_marginVertical = 2131166115;
        public static final int po_input_paddingHorizontal = 2131166116;
        public static final int po_input_paddingVertical = 2131166117;
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int po_background_decoration = 2131232068;
        public static final int po_drag_handle = 2131232069;
        public static final int po_success_image = 2131232070;
        public static final int po_text_cursor = 2131232071;
        public static final int po_text_select_handle = 2131232072;
        public static final int po_text_select_handle_left = 2131232073;
        public static final int po_text_select_handle_material = 2131232074;
        public static final int po_text_select_handle_material_left = 2131232075;
        public static final int po_text_select_handle_material_right = 2131232076;
        public static final int po_text_select_handle_right = 2131232077;
        private drawable() {
        }
    }

    public static final class id {
        public static final int po_action_image = 2131362676;
        public static final int po_background_decoration = 2131362677;
        public static final int po_background_layer_inner = 2131362678;
        public static final int po_background_layer_outer = 2131362679;
        public static final int po_buttons_container = 2131362680;
        public static final int po_circular_progress_indicator = 2131362681;
        public static final int po_container = 2131362682;
        public static final int po_content = 2131362683;
        public static final int po_drag_handle = 2131362684;
        public static final int po_edit_text = 2131362685;
        public static final int po_error_message = 2131362686;
        public static final int po_inputs_container = 2131362687;
        public static final int po_loading = 2131362688;
        public static final int po_logo = 2131362689;
        public static final int po_message = 2131362690;
        public static final int po_primary_button = 2131362691;
        public static final int po_scrollable_content = 2131362692;
        public static final int po_secondary_button = 2131362693;
        public static final int po_success_image = 2131362694;
        public static final int po_title = 2131362695;
        private id() {
        }
    }

    public static final class layout {
        public static final int po_activity_test = 2131558654;
        public static final int po_bottom_sheet_capture = 2131558655;
        public static final int po_bottom_sheet_loading = 2131558656;
        public static final int po_bottom_sheet_native_apm = 2131558657;
        public static final int po_code_input = 2131558658;
        public static final int po_text_input = 2131558659;
        private layout() {
        }
    }

    public static final class plurals {
        public static final int po_native_apm_error_invalid_length = 2131886083;
        private plurals() {
        }
    }

    public static final class string {
        public static final int po_locale_language_code = 2132018987;
        public static final int po_native_apm_awaiting_capture_message = 2132018988;
        public static final int po_native_apm_cancel_button_default_text = 2132018989;
        public static final int po_native_apm_error_invalid_email = 2132018990;
        public static final int po_native_apm_error_invalid_number = 2132018991;
        public static final int po_native_apm_error_invalid_phone = 2132018992;
        public static final int po_native_apm_error_invalid_text = 2132018993;
        public static final int po_native_apm_error_required_parameter = 2132018994;
        public static final int po_native_apm_input_hint_email = 2132018995;
        public static final int po_native_apm_input_hint_phone = 2132018996;
        public static final int po_native_apm_submit_button_default_text = 2132018997;
        public static final int po_native_apm_submit_button_text_format = 2132018998;
        public static final int po_native_apm_success_message = 2132018999;
        public static final int po_native_apm_title_format = 2132019000;
        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_ProcessOut_Action_Default = 2132083363;
        public static final int TextAppearance_ProcessOut_Action_Default_Medium = 2132083364;
        public static final int TextAppearance_ProcessOut_Body_Default = 2132083365;
        public static final int TextAppearance_ProcessOut_Body_Default_Medium = 2132083366;
        public static final int TextAppearance_ProcessOut_Body_Small = 2132083367;
        public static final int TextAppearance_ProcessOut_Body_Small_Medium = 2132083368;
        public static final int TextAppearance_ProcessOut_Input_Label = 2132083369;
        public static final int TextAppearance_ProcessOut_Input_String = 2132083370;
        public static final int TextAppearance_ProcessOut_Title_Default = 2132083371;
        public static final int TextAppearance_ProcessOut_Title_Large = 2132083372;
        public static final int ThemeOverlay_ProcessOut_BottomSheetDialog = 2132083619;
        public static final int Theme_ProcessOut_Base_Transparent = 2132083499;
        public static final int Theme_ProcessOut_Default = 2132083500;
        public static final int Theme_ProcessOut_Default_Input = 2132083501;
        public static final int Widget_ProcessOut_Body_Medium = 2132084020;
        public static final int Widget_ProcessOut_BottomSheet_Modal = 2132084021;
        public static final int Widget_ProcessOut_Button = 2132084022;
        public static final int Widget_ProcessOut_Button_Primary = 2132084023;
        public static final int Widget_ProcessOut_Button_Secondary = 2132084024;
        public static final int Widget_ProcessOut_CodeEditText = 2132084025;
        public static final int Widget_ProcessOut_EditText = 2132084026;
        public static final int Widget_ProcessOut_Input_ErrorMessage = 2132084027;
        public static final int Widget_ProcessOut_Input_Title = 2132084028;
        public static final int Widget_ProcessOut_Title = 2132084029;
        private style() {
        }
    }

    public static final class styleable {
        public static final int ThemeProcessOutCodeEditText_poCodeEditTextStyle = 0;
        public static final int[] ThemeProcessOutCodeEditText = { 2130969675 };

        private styleable() {}
    }
}
