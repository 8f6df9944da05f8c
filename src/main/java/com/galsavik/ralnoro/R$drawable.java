package com.galsavik.ralnoro;

/**
 * Drawable resource ids, inlined into callers like every constant in these classes. Refer to them
 * by name. A stored or logged number only means something against this exact table.
 */
public final class R$drawable {
        public static final int bank_otp_bg_edt = 2131231111;
        public static final int bank_otp_bg_edt_radius = 2131231112;
        public static final int bank_otp_ic_merchant = 2131231113;
        public static final int bank_otp_ic_otp = 2131231114;
        public static final int bank_otp_ic_success = 2131231115;
        public static final int bg_card_views = 2131231119;
        public static final int bg_done_view = 2131231123;
        public static final int bg_done_view_white = 2131231124;
        public static final int bottom_sheet_bg_black = 2131231151;
        public static final int button_background = 2131231161;
        public static final int button_preferred_background = 2131231163;
        /**
         * circle_bg_gradient and circle_shape are distinct ids even though both names suggest
         * circles. Each lookup loads only its own drawable.
         */
        public static final int circle_bg_gradient = 2131231238;
        public static final int circle_shape = 2131231242;
        public static final int custom_btn_checkbox = 2131231281;
        public static final int custom_btn_radio = 2131231282;
        public static final int delete_popup_bg = 2131231284;
        public static final int dialog_rounded_bg = 2131231290;
        public static final int dotted_line = 2131231292;
        public static final int drawable_circularprogressbar = 2131231294;
        public static final int ic_add_new = 2131231406;
        public static final int ic_american = 2131231408;
        public static final int ic_app_logo = 2131231409;
        public static final int ic_back_arrow_switcher = 2131231422;
        public static final int ic_back_arrow_white = 2131231423;
        public static final int ic_baseline_error_24 = 2131231428;
        public static final int ic_baseline_more_horiz_24 = 2131231430;
        public static final int ic_bg_payment_success = 2131231434;
        public static final int ic_bg_speed_view = 2131231435;
        public static final int ic_bhim = 2131231437;
        public static final int ic_btn_in_active = 2131231440;
        public static final int ic_btn_prefered_in_active = 2131231441;
        public static final int ic_button_active = 2131231443;
        public static final int ic_button_active_white = 2131231444;
        public static final int ic_button_background = 2131231445;
        public static final int ic_button_disabled = 2131231446;
        public static final int ic_button_done = 2131231447;
        public static final int ic_button_light = 2131231448;
        public static final int ic_buy_button_active = 2131231449;
        public static final int ic_checkbox_active = 2131231461;
        public static final int ic_checkbox_inactive = 2131231462;
        /**
         * ic_checked/ic_un_checked, ic_selected/ic_un_selected and
         * ic_checkbox_active/ic_checkbox_inactive are three independent sets of ids. Changing one
         * set leaves the other two as they are.
         */
        public static final int ic_checked = 2131231463;
        public static final int ic_complete_payment = 2131231472;
        public static final int ic_complete_payment_jiogames = 2131231473;
        /**
         * ic_cvv_info, ic_cvv_info_card and ic_cvv_info_vector each have their own id. Code
         * holding one of them does not pick up edits made to the others.
         */
        public static final int ic_cvv_info = 2131231493;
        public static final int ic_cvv_info_card = 2131231494;
        public static final int ic_cvv_info_vector = 2131231495;
        public static final int ic_data_circle_blue = 2131231496;
        public static final int ic_data_circle_green = 2131231497;
        public static final int ic_delete_payment_details = 2131231498;
        public static final int ic_dialog_close_vector = 2131231499;
        public static final int ic_disabled_back_arrow = 2131231501;
        public static final int ic_disabled_next = 2131231502;
        public static final int ic_down_arrow = 2131231503;
        public static final int ic_enabled_next_arrow = 2131231522;
        public static final int ic_error = 2131231523;
        public static final int ic_genric_error = 2131231539;
        public static final int ic_gpay = 2131231541;
        /**
         * ic_group_powered_by, ic_power_by and ic_pwoered_by_group are three different ids with
         * 2131231544, 2131232966 and 2131232971. Use the exact spelling, since the names are not
         * aliases.
         */
        public static final int ic_group_powered_by = 2131231544;
        public static final int ic_hdfc = 2131231545;
        public static final int ic_indicator = 2131231547;
        /**
         * ic_indicator_old keeps its own id alongside ic_indicator. Removing either one breaks
         * only the callers that name it.
         */
        public static final int ic_indicator_old = 2131231548;
        public static final int ic_info = 2131231549;
        public static final int ic_intro1 = 2131231550;
        public static final int ic_intro_pin = 2131231551;
        public static final int ic_invalid_card = 2131231552;
        public static final int ic_invalid_error = 2131231553;
        public static final int ic_invoice_failed = 2131231554;
        public static final int ic_invoice_success = 2131231555;
        /**
         * Another gap, from 2131231555 to 2131232863. As with colors, an id can't be computed from
         * its neighbours.
         */
        public static final int ic_jio_branding = 2131232863;
        public static final int ic_jio_footer = 2131232864;
        public static final int ic_jio_red = 2131232865;
        public static final int ic_jio_timer = 2131232866;
        public static final int ic_jio_toolbar = 2131232867;
        public static final int ic_ralnoro_footer = 2131232868;
        /**
         * The dark and light logo variants are separate ids. Nothing here switches between them;
         * the caller chooses which one to pass.
         */
        public static final int ic_ralnoro_logo_dark = 2131232869;
        public static final int ic_ralnoro_logo_light = 2131232870;
        public static final int ic_launcher_background = 2131232878;
        public static final int ic_launcher_foreground = 2131232879;
        public static final int ic_low_data_balance = 2131232893;
        public static final int ic_low_data_red = 2131232894;
        public static final int ic_master = 2131232902;
        public static final int ic_meter_divider = 2131232928;
        public static final int ic_meter_view_bg = 2131232929;
        /**
         * ic_more, ic_more_png, ic_more_down and ic_more_up are four ids. The suffix is part of
         * the name, not a variant selector.
         */
        public static final int ic_more = 2131232931;
        public static final int ic_more_down = 2131232932;
        public static final int ic_more_png = 2131232933;
        public static final int ic_more_up = 2131232934;
        public static final int ic_nav_home = 2131232940;
        public static final int ic_new_custom_error = 2131232941;
        public static final int ic_next_arrow_switcher = 2131232942;
        public static final int ic_next_disabled = 2131232943;
        public static final int ic_other_upi = 2131232946;
        public static final int ic_page_indicator_active = 2131232948;
        public static final int ic_page_indicator_in_active = 2131232949;
        public static final int ic_pager_left = 2131232950;
        public static final int ic_pager_right = 2131232951;
        public static final int ic_payment_add = 2131232956;
        public static final int ic_paytm = 2131232957;
        public static final int ic_phone_pe = 2131232958;
        public static final int ic_power_by = 2131232966;
        public static final int ic_proceed_pay_person = 2131232969;
        public static final int ic_pwoered_by_group = 2131232971;
        public static final int ic_radio_check = 2131232972;
        public static final int ic_recharge_failed = 2131232976;
        public static final int ic_rupay = 2131232985;
        public static final int ic_saavan_content = 2131232988;
        public static final int ic_saavan_downloads = 2131232989;
        public static final int ic_saavan_hifi = 2131232990;
        public static final int ic_saavan_home = 2131232991;
        public static final int ic_saavan_no_ads = 2131232992;
        public static final int ic_sdk_back_arrow_disabled = 2131232993;
        public static final int ic_sdk_failed = 2131232994;
        public static final int ic_sdk_next = 2131232995;
        public static final int ic_sdk_pending = 2131232996;
        public static final int ic_sdk_success = 2131232997;
        public static final int ic_selected = 2131233000;
        public static final int ic_step_one = 2131233005;
        public static final int ic_step_two = 2131233006;
        public static final int ic_swap_me = 2131233010;
        public static final int ic_timer_card = 2131233017;
        public static final int ic_timer_steps = 2131233018;
        public static final int ic_un_checked = 2131233026;
        public static final int ic_un_selected = 2131233027;
        public static final int ic_up_arrow = 2131233029;
        public static final int ic_upi_close = 2131233030;
        public static final int ic_upi_error = 2131233031;
        public static final int ic_upi_image = 2131233032;
        public static final int ic_upi_mode = 2131233033;
        public static final int ic_upi_one = 2131233034;
        public static final int ic_upi_sdk_back_arrow = 2131233035;
        public static final int ic_upi_three = 2131233036;
        public static final int ic_upi_timer_desc = 2131233037;
        public static final int ic_upi_two = 2131233038;
        public static final int ic_vector_back_white = 2131233040;
        /**
         * ic_visa and ic_visa_dark are distinct. Swapping the name changes which drawable loads,
         * not how it is tinted.
         */
        public static final int ic_visa = 2131233042;
        public static final int ic_visa_dark = 2131233043;
        public static final int ic_vpa_bg = 2131233048;
        public static final int payment_cell_background = 2131233330;
        public static final int pb_circular_determinative = 2131233331;
        public static final int recharge_bg_done_view = 2131233340;
        public static final int rect_background_white = 2131233341;
        public static final int rounded_background_white = 2131233353;
        public static final int rounded_layout_bg = 2131233358;
        public static final int rounded_layout_timer_bg = 2131233359;
        public static final int rounded_sheet_bg_black = 2131233360;
        public static final int text_switcher = 2131233382;
        public static final int text_switcher_button = 2131233383;
        public static final int toolbar_background = 2131233386;
        public static final int white_cursor = 2131233430;
    }
