package com.galsavik.ralnoro;

/** The checkout's own resource ids; res/values/public.xml pins these values in the resource table. */
public final class R {
    /**
     * Color resource ids, one int per name. Each field is a compile-time constant, so any class that
     * reads it gets the number copied in when it compiles. A changed value here reaches a caller only
     * after that caller is recompiled too.
     */
    public static final class color {
            public static final int background_color = 2131099679;
            public static final int background_color_black = 2131099680;
            public static final int black_30 = 2131099687;
            public static final int bottom_sheet_text_color = 2131099692;
            public static final int card_background_color = 2131099706;
            public static final int colorPrimary = 2131099721;
            public static final int colorPrimaryDark = 2131099722;
            public static final int color_arc_color = 2131099732;
            public static final int color_background_marker = 2131099733;
            public static final int color_black = 2131099734;
            public static final int color_center_circle = 2131099735;
            public static final int color_circle_blue = 2131099736;
            /**
             * color_circle_blue and its alpha10 and alpha20 variants are three separate ids. Picking
             * one never selects the others.
             */
            public static final int color_circle_blue_alpha10 = 2131099737;
            public static final int color_circle_blue_alpha20 = 2131099738;
            public static final int color_circle_green = 2131099739;
            public static final int color_circle_red = 2131099740;
            public static final int color_error = 2131099744;
            public static final int color_marker = 2131099746;
            /**
             * The values jump here, from 2131099746 to 2131100755. Ids are not contiguous, so never
             * derive one color's id by adding to or subtracting from a neighbour's.
             */
            public static final int color_timer_hint = 2131100755;
            public static final int color_transactions = 2131100756;
            public static final int color_view_details = 2131100757;
            public static final int color_white = 2131100758;
            public static final int color_white_dim = 2131100759;
            public static final int color_white_dim_80 = 2131100760;
            public static final int default_tools_text_color = 2131100774;
            public static final int purple_200 = 2131101435;
            public static final int recharge_toolbar = 2131101439;
            public static final int saavn_btn = 2131101442;
            public static final int sdk_black = 2131101443;
            public static final int sdk_upi_black = 2131101444;
            public static final int stb_help_subtitle_color = 2131101462;
            public static final int teal_200 = 2131101472;
            public static final int teal_700 = 2131101473;
            public static final int text_display_color = 2131101480;
            public static final int text_list_title_color = 2131101481;
            public static final int text_title_color = 2131101483;
            public static final int title_button_text_color = 2131101485;
            public static final int transparent = 2131101488;
            public static final int upi_gray = 2131101535;
            public static final int upi_text_color = 2131101536;
            public static final int white = 2131101547;
            public static final int white_85 = 2131101548;
            public static final int yellow_end = 2131101553;
            public static final int yellow_middle = 2131101554;
        }

    /**
     * Drawable resource ids, inlined into callers like every constant in these classes. Refer to them
     * by name. A stored or logged number only means something against this exact table.
     */
    public static final class drawable {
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

    /**
     * View, destination and action ids all live in this one class. Every value below is distinct, so a
     * lookup with one kind of id never matches an entry of another kind.
     */
    public static final class id {
            public static final int accept_btn = 2131361808;
            /**
             * action_ fields identify transitions between the nav destinations listed further down. An
             * action id and a destination id are never equal, so passing one where the other is
             * expected selects nothing it was meant to.
             */
            public static final int action_navAcceptSubscription_to_navPaymentModes = 2131361868;
            public static final int action_navAddCard_to_navAddCardFail = 2131361869;
            public static final int action_navAddCard_to_navPaymentProcess = 2131361870;
            public static final int action_navAuthentication_to_accept_subscription = 2131361871;
            public static final int action_navAuthentication_to_navPaymentModes = 2131361872;
            public static final int action_navConfirmDeleteMode_to_navPaymentMode = 2131361873;
            public static final int action_navDeleteMode_to_navConfirmDeleteMode = 2131361874;
            /**
             * action_navInvoice_fail (2131361875) and action_nav_invoice_fail (2131361890) are two
             * separate ids. One cannot stand in for the other.
             */
            public static final int action_navInvoice_fail = 2131361875;
            public static final int action_navInvoice_success = 2131361876;
            /**
             * This name has no "_to_" between its two parts, unlike its siblings. Refer to it by the
             * exact name as it stands.
             */
            public static final int action_navPaymentModes_navPaymentProcess = 2131361877;
            public static final int action_navPaymentModes_to_accept_subscription = 2131361878;
            public static final int action_navPaymentModes_to_navAddCard = 2131361879;
            public static final int action_navPaymentModes_to_navAddUpi = 2131361880;
            public static final int action_navPaymentModes_to_navCardCvvInfoDialog = 2131361881;
            public static final int action_navPaymentModes_to_navDeleteMode = 2131361882;
            public static final int action_navPaymentModes_to_navNewOTP = 2131361883;
            public static final int action_navPaymentModes_to_navUPITimerFragment = 2131361884;
            public static final int action_navPaymentModes_to_navUpiAppsFilter = 2131361885;
            public static final int action_navPaymentProcess_to_navNewOTPFragment = 2131361886;
            public static final int action_navPaymentProcess_to_navTransactionStatus = 2131361887;
            public static final int action_navPaymentProcess_to_navUPITimerFragment = 2131361888;
            /**
             * Like action_navPaymentModes_navPaymentProcess, this action name lacks "_to_". It must be
             * spelled exactly as declared.
             */
            public static final int action_navUPITimerFragment_navTransactionStatus = 2131361889;
            public static final int action_nav_invoice_fail = 2131361890;
            public static final int addOnList = 2131361915;
            public static final int add_card_constraint_layout = 2131361916;
            public static final int amount_payable_tv = 2131361925;
            public static final int amount_value_txt = 2131361926;
            public static final int app_nav_host_fragment_container = 2131361934;
            /**
             * bottom, left, right and top are plain single-word ids. Being generic names, they still
             * resolve to one fixed value each.
             */
            public static final int bottom = 2131361981;
            public static final int branding = 2131361991;
            public static final int btn_cancel = 2131362008;
            public static final int btn_confirm = 2131362012;
            public static final int btn_cvv_gotit = 2131362019;
            public static final int btn_delete = 2131362020;
            public static final int btn_done = 2131362022;
            public static final int btn_invalid_user = 2131362025;
            public static final int btn_no = 2131362033;
            public static final int btn_otp_submit = 2131362034;
            public static final int btn_retry_card = 2131362045;
            public static final int btn_sdk = 2131362046;
            public static final int btn_submit = 2131362053;
            public static final int btn_verify_card = 2131362056;
            public static final int btn_view_invoice = 2131362057;
            public static final int cancel_button = 2131362071;
            public static final int cancel_status_button = 2131362072;
            public static final int cardIcon = 2131362075;
            public static final int cardLayout = 2131362076;
            public static final int cards_list_view = 2131362091;
            public static final int chk_save_card = 2131362205;
            public static final int chk_save_upi = 2131362206;
            public static final int close_image = 2131362235;
            public static final int close_image_cvv_info = 2131362236;
            public static final int consent_value_txt = 2131362254;
            public static final int content_layout = 2131362271;
            public static final int custom_header_tv = 2131362306;
            public static final int custom_message_tv = 2131362307;
            public static final int cvv_btn_group_layout = 2131362318;
            public static final int cvv_info = 2131362319;
            public static final int cvv_info_linear = 2131362320;
            public static final int cvv_pay_layout = 2131362321;
            public static final int defaultRadio = 2131362332;
            public static final int default_account_bank_image = 2131362333;
            public static final int delete = 2131362337;
            public static final int delete_constraint_layout = 2131362338;
            public static final int divider_line = 2131362369;
            public static final int done_button = 2131362372;
            public static final int edit_card_cvv = 2131362393;
            public static final int edit_card_expiry = 2131362394;
            public static final int edit_card_holder_name = 2131362395;
            public static final int edit_card_number = 2131362396;
            public static final int edit_otp = 2131362397;
            public static final int edit_upi = 2131362399;
            public static final int footer_layout = 2131362524;
            /**
             * global_ ids are declared separately from the action_ ids with matching targets. They
             * carry different values, so code keyed on one won't react to the other.
             */
            public static final int global_navAuthentication = 2131362551;
            public static final int global_navInvoice = 2131362552;
            public static final int global_nav_accept_subscription = 2131362553;
            public static final int global_nav_paymentModes = 2131362554;
            public static final int global_nav_process_transaction = 2131362555;
            public static final int global_nav_transaction_status = 2131362556;
            public static final int home = 2131362603;
            public static final int how_to_pay_close_iv = 2131362610;
            /**
             * icon_pay and icon_pays differ by one letter and are distinct ids. A lookup with the
             * wrong one finds a different view or none at all.
             */
            public static final int icon_pay = 2131362619;
            public static final int icon_pays = 2131362620;
            public static final int input_card_cvv_layout = 2131362693;
            public static final int input_card_expiry_layout = 2131362694;
            public static final int input_card_holder_name_layout = 2131362695;
            public static final int input_card_number_layout = 2131362696;
            public static final int input_otp_layout = 2131362698;
            public static final int input_upi_layout = 2131362699;
            public static final int intro_image = 2131362709;
            public static final int invoiceDialogFragment = 2131362711;
            public static final int invoiceNavRoot = 2131362712;
            /**
             * This container id is separate from app_nav_host_fragment_container. Each host must be
             * looked up by its own name.
             */
            public static final int invoice_app_nav_host_invoice_fragment_container = 2131362713;
            public static final int iv_client_logo = 2131362734;
            public static final int iv_delete_payment = 2131362743;
            public static final int iv_error = 2131362750;
            public static final int iv_icon = 2131362758;
            public static final int iv_pager_swipe = 2131362767;
            public static final int iv_title_upi = 2131362796;
            public static final int jio_icon = 2131362817;
            public static final int learn_more_down = 2131362878;
            public static final int learn_more_layout = 2131362879;
            public static final int learn_more_up = 2131362880;
            public static final int left = 2131362881;
            public static final int linearLayout = 2131362895;
            public static final int loader = 2131362969;
            public static final int loader_layout = 2131362970;
            public static final int lottie_addupi_loader = 2131362981;
            /**
             * Each lottie_ loader id names a different view. Showing or hiding one has no effect on
             * the others.
             */
            public static final int lottie_invoice_loader = 2131362983;
            public static final int lottie_loader = 2131362985;
            public static final int lottie_upi_loader = 2131362986;
            /**
             * mainLayout and main_layout are separate ids with 2131362992 and 2131362994. Mixing them
             * up finds a different view or none.
             */
            public static final int mainLayout = 2131362992;
            public static final int main_layout = 2131362994;
            public static final int message = 2131363057;
            /**
             * nav destination ids start here. navOTPFragment and navNewOTPFragment are two
             * destinations with their own values.
             */
            public static final int navAcceptSubscription = 2131363100;
            public static final int navAddCard = 2131363101;
            public static final int navAddCardFail = 2131363102;
            public static final int navAddUpi = 2131363103;
            public static final int navAuthentication = 2131363104;
            public static final int navCardCvvInfoDialog = 2131363105;
            public static final int navConfirmDeleteMode = 2131363106;
            public static final int navDeleteMode = 2131363107;
            public static final int navInvoiceFail = 2131363108;
            public static final int navInvoiceSuccess = 2131363109;
            public static final int navNewOTPFragment = 2131363110;
            /**
             * navOTPFragment has no action_ entry naming it in this table. The OTP actions listed
             * above all target navNewOTP or navNewOTPFragment.
             */
            public static final int navOTPFragment = 2131363111;
            public static final int navPaymentModes = 2131363112;
            public static final int navPaymentProcess = 2131363113;
            public static final int navRoot = 2131363114;
            public static final int navTransactionStatus = 2131363115;
            public static final int navUPITimerFragment = 2131363116;
            public static final int navUpiAppsFilter = 2131363117;
            public static final int next_image = 2131363132;
            public static final int no_button = 2131363135;
            public static final int one_constraint = 2131363156;
            public static final int otp_layout = 2131363157;
            public static final int otp_resend_timer_tv = 2131363158;
            public static final int otp_resend_tv = 2131363159;
            public static final int pagerIndicatorLayout = 2131363167;
            public static final int pay = 2131363176;
            public static final int pay_rl = 2131363177;
            public static final int paymentModesList = 2131363178;
            public static final int payment_to_value_txt = 2131363179;
            public static final int person_iv = 2131363185;
            public static final int powered_by_iv = 2131363197;
            public static final int prefCardLayout = 2131363198;
            public static final int previous_image = 2131363200;
            /**
             * processTransactionWebView and process_transaction_web_view are two ids that differ only
             * in naming style. Views declared with one are not found through the other.
             */
            public static final int processTransactionWebView = 2131363201;
            public static final int process_transaction_web_view = 2131363202;
            public static final int progress_circular = 2131363208;
            public static final int recharge_success_constraint = 2131363222;
            public static final int relative = 2131363230;
            /**
             * resendOtp_countdown, resend_otp, otp_resend_timer_tv and otp_resend_tv are four
             * independent view ids.
             */
            public static final int resendOtp_countdown = 2131363232;
            public static final int resend_otp = 2131363233;
            public static final int response_iv = 2131363234;
            public static final int retry_button = 2131363236;
            public static final int retry_cancel_ll = 2131363237;
            /**
             * retry_cancel_ll and retry_cancel_status_ll are separate ids, as are retry_button and
             * retry_status_button.
             */
            public static final int retry_cancel_status_ll = 2131363238;
            public static final int retry_status_button = 2131363239;
            public static final int right = 2131363243;
            public static final int saavan_learn_more = 2131363307;
            public static final int splash_frame = 2131363391;
            public static final int status_iv = 2131363415;
            public static final int status_ok_btn = 2131363416;
            public static final int status_tv = 2131363417;
            public static final int stb_logo = 2131363418;
            public static final int stb_splash_helper_bottom = 2131363419;
            public static final int summary_text = 2131363446;
            public static final int text1 = 2131363507;
            public static final int text_desc = 2131363535;
            public static final int textview_app_version = 2131363563;
            public static final int textview_sdk_version = 2131363564;
            public static final int toolBar = 2131363607;
            public static final int top = 2131363612;
            public static final int trial_linear = 2131363633;
            public static final int tvTimeCount = 2131363635;
            public static final int tv_add_cards = 2131363638;
            public static final int tv_add_on_title = 2131363639;
            public static final int tv_add_upi = 2131363640;
            public static final int tv_amount = 2131363643;
            public static final int tv_cancel = 2131363658;
            public static final int tv_card_name = 2131363661;
            public static final int tv_card_number = 2131363662;
            public static final int tv_cards_title = 2131363663;
            public static final int tv_date = 2131363688;
            public static final int tv_days_free_trial = 2131363689;
            public static final int tv_delete = 2131363690;
            public static final int tv_desc = 2131363692;
            public static final int tv_invalid_card_error = 2131363717;
            public static final int tv_invalid_card_title = 2131363718;
            public static final int tv_note = 2131363747;
            public static final int tv_pay_amount = 2131363751;
            public static final int tv_pay_amount_value = 2131363752;
            public static final int tv_pay_from_title = 2131363753;
            public static final int tv_pay_name = 2131363754;
            public static final int tv_pay_status = 2131363755;
            public static final int tv_plan = 2131363756;
            public static final int tv_plan_amount = 2131363757;
            public static final int tv_plan_amount_value = 2131363758;
            public static final int tv_plan_ref_value = 2131363759;
            public static final int tv_plan_validity_value = 2131363760;
            public static final int tv_powered_by = 2131363783;
            public static final int tv_pref_cards_title = 2131363784;
            public static final int tv_proceed_pay = 2131363788;
            public static final int tv_staring = 2131363807;
            public static final int tv_staring_from = 2131363808;
            public static final int tv_title = 2131363839;
            public static final int tv_title_cvv = 2131363840;
            /**
             * tv_title, tv_title_cvv and tv_titles are three distinct ids. The plural is part of the
             * name.
             */
            public static final int tv_titles = 2131363846;
            public static final int tv_toolbar_title = 2131363847;
            public static final int tv_transaction_message = 2131363853;
            public static final int tv_upi_info = 2131363854;
            public static final int tv_upi_name = 2131363855;
            public static final int tv_utr_number = 2131363857;
            public static final int tv_utr_number_title = 2131363858;
            public static final int tv_validity = 2131363859;
            public static final int tv_validity_consent = 2131363860;
            public static final int tv_validity_value = 2131363861;
            public static final int tv_view_details = 2131363864;
            public static final int tv_vpa_handler = 2131363865;
            public static final int tv_yes = 2131363874;
            public static final int upiAppsList = 2131363912;
            public static final int upiLayout = 2131363913;
            public static final int upi_app_icon = 2131363914;
            public static final int upi_app_name = 2131363915;
            public static final int upi_btn_group_layout = 2131363916;
            public static final int upi_countdown_timer = 2131363917;
            public static final int upi_edt_rl = 2131363918;
            public static final int upi_handler_list = 2131363919;
            public static final int upi_id_constraint_layout = 2131363920;
            public static final int upi_id_tv = 2131363921;
            public static final int upi_option_cardview = 2131363922;
            public static final int upi_pager_layout = 2131363923;
            public static final int user_mobile_number = 2131363925;
            /**
             * valid_upto_date keeps its spelling as declared; callers must match it exactly.
             */
            public static final int valid_upto_date = 2131363926;
            public static final int viewpager1 = 2131363964;
            public static final int yes_button = 2131364017;
        }

    /**
     * Layout ids used for inflation. Each int selects exactly one layout; neighbouring values don't
     * relate to each other.
     */
    public static final class layout {
            /**
             * accept_subscrption must be referenced with this exact spelling.
             */
            public static final int accept_subscrption = 2131558428;
            public static final int accept_terms_service = 2131558429;
            public static final int activity_get_order = 2131558445;
            public static final int activity_main = 2131558450;
            public static final int add_card_details = 2131558458;
            public static final int add_upi_details = 2131558459;
            public static final int all_upi_apps_layout = 2131558462;
            public static final int bank_otp_fragment = 2131558466;
            public static final int cards_list_cell_view = 2131558473;
            public static final int confirm_delete_mode_fragment = 2131558485;
            public static final int custom_dialog_fragment = 2131558490;
            public static final int cvv_info_dialog = 2131558495;
            public static final int cvv_info_layout = 2131558496;
            public static final int delete_mode_fragment = 2131558499;
            public static final int delete_popup = 2131558500;
            public static final int footer = 2131558543;
            public static final int home_tool_bar = 2131558592;
            public static final int intro = 2131558614;
            public static final int invalid_card_details = 2131558615;
            public static final int invoice_download = 2131558616;
            public static final int invoice_download_failure = 2131558617;
            public static final int invoice_download_main = 2131558618;
            public static final int invoice_download_success = 2131558619;
            public static final int jio_pay_main = 2131558653;
            /**
             * native_otp_fragment and native_new_otp_fragment are separate layouts. Inflating one
             * never loads the other.
             */
            public static final int native_new_otp_fragment = 2131558720;
            public static final int native_otp_fragment = 2131558721;
            public static final int payment_cancel_dialog_fragment = 2131558737;
            public static final int payment_mode_layout = 2131558738;
            /**
             * payment_new_response_layout and payment_response_layout have distinct ids. Switching
             * between them changes which layout inflates.
             */
            public static final int payment_new_response_layout = 2131558739;
            public static final int payment_response_layout = 2131558740;
            public static final int payment_status_fragment = 2131558741;
            /**
             * pro_savan_data_balance_layout and savan_data_balance_layout are two layouts. Both differ
             * from saavan_plan_info_layout in spelling.
             */
            public static final int pro_savan_data_balance_layout = 2131558761;
            public static final int process_transaction_fragment = 2131558762;
            public static final int progress_view_layout = 2131558764;
            public static final int saavan_plan_info_layout = 2131558823;
            public static final int savan_data_balance_layout = 2131558824;
            public static final int splash_layout = 2131558841;
            public static final int toolbar_payment_info = 2131558866;
            public static final int upi_app_list_cell_view = 2131558882;
            public static final int upi_bank_list_cell_view = 2131558883;
            public static final int upi_delete_list_cell_view = 2131558884;
            public static final int upi_list_cell_view = 2131558885;
            public static final int upi_option_layout = 2131558886;
            public static final int upi_pay_time_out_layout_new = 2131558887;
            public static final int upi_timer_games_fragment = 2131558888;
            public static final int vpa_handler_info_layout = 2131558891;
        }

    /**
     * String resource ids. These ints are not the text; Resources.getString(int) or getText(int)
     * resolve them for the current configuration. Any int not in this table makes those calls throw
     * Resources.NotFoundException.
     */
    public static final class string {
            /**
             * Rs and tv_rs are distinct ids. Code using one does not pick up changes made to the
             * other.
             */
            public static final int Rs = 2131951638;
            /**
             * abc has its own id like every other entry. It is only a name here, and nothing shown
             * ties it to any screen.
             */
            public static final int abc = 2131951646;
            public static final int amount_payable = 2131951699;
            public static final int amount_payable_value = 2131951700;
            public static final int app_name = 2131951703;
            public static final int button_text_cancel = 2131951734;
            public static final int button_text_close = 2131951735;
            public static final int button_text_finish = 2131951736;
            public static final int button_text_next = 2131951737;
            public static final int button_text_proceed = 2131951738;
            public static final int button_text_skip = 2131951739;
            public static final int cancelling_payment_message = 2131951746;
            public static final int card_expiry_subtitle = 2131951751;
            public static final int card_expiry_title = 2131951752;
            public static final int card_name_title = 2131951753;
            /**
             * Names ending in _format, along with plans_counter, are ordinary ids here. How many
             * arguments a caller passes to getString(int, Object...) must match what the string itself
             * declares.
             */
            public static final int card_number_format = 2131951754;
            public static final int changing_default_message = 2131951809;
            public static final int common_error_message = 2131951835;
            public static final int common_internet_error_message = 2131951851;
            public static final int consent_card_value = 2131951867;
            public static final int consent_saved_value = 2131951868;
            public static final int consent_value = 2131951869;
            /**
             * This long name must be referenced verbatim. The int carries no text, so the name says
             * nothing reliable about the content.
             */
            public static final int cvv_number_is_the_last_three_digits_on_the_back_side_of_your_credit_debit_card = 2131951906;
            public static final int delete_saved_payment_details = 2131951915;
            public static final int deleting_payment_message = 2131951916;
            /**
             * empty_, incomplete_ and invalid_ card strings are separate ids per field. Each message
             * is looked up on its own, and none falls back to another.
             */
            public static final int empty_card_expiry = 2131951949;
            public static final int empty_card_name = 2131951950;
            public static final int empty_card_number_digits = 2131951951;
            public static final int empty_cvv_digits = 2131951952;
            public static final int error_vpa_empty = 2131951975;
            public static final int error_vpa_handler = 2131951976;
            public static final int fetching_payment_message = 2131952057;
            public static final int header_current_question_txt = 2131952125;
            public static final int header_title_thank_you = 2131952127;
            public static final int header_title_welcome = 2131952128;
            public static final int header_total_question_txt = 2131952129;
            public static final int hint_card_cvv = 2131952137;
            public static final int hint_card_name = 2131952138;
            public static final int hint_card_number = 2131952139;
            public static final int hint_card_validity = 2131952140;
            public static final int how_to_pay = 2131952152;
            public static final int incomplete_card_expiry = 2131952162;
            public static final int incomplete_card_number_digits = 2131952163;
            public static final int incomplete_cvv_digits = 2131952164;
            public static final int internet_error = 2131952170;
            public static final int internet_error_info = 2131952171;
            public static final int invalid_card_expiry = 2131952176;
            public static final int invalid_card_number = 2131952177;
            public static final int invalid_card_number_digits = 2131952178;
            public static final int lb_cancel = 2131952266;
            public static final int lbl_accept_terms = 2131952267;
            public static final int lbl_add_cards = 2131952268;
            public static final int lbl_add_on_plan_title = 2131952269;
            public static final int lbl_add_upi = 2131952270;
            public static final int lbl_addon_plan = 2131952271;
            public static final int lbl_base_plan = 2131952273;
            public static final int lbl_cards = 2131952276;
            public static final int lbl_credit_debit_card = 2131952277;
            public static final int lbl_cvv = 2131952278;
            public static final int lbl_data = 2131952279;
            public static final int lbl_done = 2131952280;
            public static final int lbl_downloading_invoice = 2131952281;
            public static final int lbl_how_to_pay = 2131952283;
            public static final int lbl_invalid_card_details = 2131952284;
            public static final int lbl_invalid_card_error = 2131952285;
            public static final int lbl_invalid_upi_details = 2131952286;
            public static final int lbl_invalid_upi_error = 2131952287;
            public static final int lbl_jio_pay = 2131952288;
            public static final int lbl_low_balance = 2131952289;
            public static final int lbl_pay = 2131952290;
            public static final int lbl_pay_mode = 2131952291;
            public static final int lbl_placeholder = 2131952292;
            public static final int lbl_plan = 2131952293;
            public static final int lbl_preferred_payment = 2131952294;
            public static final int lbl_process = 2131952295;
            public static final int lbl_retry = 2131952296;
            public static final int lbl_savan_data = 2131952297;
            public static final int lbl_save_card_checkout = 2131952298;
            public static final int lbl_save_upi_checkout = 2131952299;
            public static final int lbl_step_2 = 2131952300;
            public static final int lbl_timer_page_hint = 2131952301;
            public static final int lbl_timer_page_step1 = 2131952302;
            public static final int lbl_timer_page_step2 = 2131952303;
            public static final int lbl_timer_page_title = 2131952304;
            public static final int lbl_upi = 2131952305;
            public static final int lbl_upi_apps = 2131952306;
            public static final int lbl_utr_number = 2131952307;
            public static final int lbl_validity = 2131952308;
            public static final int lbl_verify_proceed = 2131952309;
            public static final int lbl_view_details = 2131952310;
            public static final int lbl_ybl1 = 2131952311;
            public static final int learn_more = 2131952314;
            public static final int msg_address_not_found = 2131952426;
            public static final int msg_process_transaction = 2131952427;
            public static final int msg_transaction_failed = 2131952428;
            public static final int msg_transaction_pending = 2131952429;
            public static final int msg_transaction_success = 2131952430;
            public static final int not_supported_card = 2131952508;
            public static final int okay_got_it = 2131952527;
            public static final int payment = 2131952540;
            public static final int payment_success = 2131952541;
            public static final int plan_mrp_format = 2131952549;
            public static final int plan_validity_format = 2131952550;
            public static final int plans_counter = 2131952551;
            /**
             * please_enter_upi_id_nmobile_number is referenced with this spelling; renaming it breaks
             * every caller at compile time.
             */
            public static final int please_enter_upi_id_nmobile_number = 2131952583;
            public static final int please_select_the_saved_payment_details_to_be_deleted = 2131952586;
            public static final int processing_payment_message = 2131952616;
            public static final int quota_exceeded = 2131952626;
            /**
             * resend_otp also exists as a view id in R$id with a different value. Passing the view id
             * to getString, or this id to findViewById, finds nothing.
             */
            public static final int resend_otp = 2131952641;
            public static final int resend_otp_countdown = 2131952642;
            public static final int resend_otp_native_countdown = 2131952643;
            public static final int saavan = 2131952660;
            public static final int save_upi_id = 2131952663;
            public static final int splash_helper = 2131952719;
            /**
             * The stb_ strings from here to stb_yes_text form their own set. stb_cancel_text,
             * lb_cancel and button_text_cancel are three different ids.
             */
            public static final int stb_admin_text = 2131952731;
            public static final int stb_back_text = 2131952732;
            public static final int stb_cancel_text = 2131952733;
            public static final int stb_continue_text = 2131952734;
            public static final int stb_delete_text = 2131952735;
            public static final int stb_no_text = 2131952736;
            public static final int stb_ok_text = 2131952737;
            public static final int stb_operation_cancel_text = 2131952738;
            public static final int stb_or_text = 2131952739;
            public static final int stb_payment_failed = 2131952740;
            public static final int stb_payment_successful = 2131952741;
            public static final int stb_payment_timed_out = 2131952742;
            public static final int stb_retry_text = 2131952743;
            public static final int stb_skip_text = 2131952744;
            /**
             * stb_transaction_cancelled_text, stb_txn_cancel_text and txn_cancel_text are three ids.
             * Changing which one a caller uses changes the shown text.
             */
            public static final int stb_transaction_cancelled_text = 2131952745;
            public static final int stb_transaction_failed_text = 2131952746;
            public static final int stb_txn_cancel_text = 2131952747;
            public static final int stb_yes_text = 2131952748;
            public static final int survey_error_msg = 2131952753;
            public static final int survey_error_title = 2131952754;
            public static final int tbl_step_1 = 2131952763;
            public static final int thank_you_dialog_message = 2131952778;
            public static final int tv_rs = 2131952825;
            public static final int txn_cancel_text = 2131952826;
            public static final int unable_to_fetch = 2131952842;
            /**
             * upi_id and upi_id_mobile_number are separate. The second is not a formatted form of the
             * first.
             */
            public static final int upi_id = 2131952846;
            public static final int upi_id_mobile_number = 2131952847;
            public static final int validating_card_message = 2131952851;
            public static final int verifying_vpa_message = 2131952856;
            public static final int vpa_handler_format = 2131952862;
            public static final int welcome_dialog_message = 2131952869;
            public static final int what_is_cvv_number = 2131952874;
        }

    /**
     * Style and theme ids. A theme id given to Activity.setTheme affects only views inflated after
     * that call, so it has to come before setContentView.
     */
    public static final class style {
            public static final int AlertDialogTheme = 2132017155;
            public static final int BaseTextTheme = 2132017431;
            public static final int CustomBottomSheetDialogTheme = 2132017450;
            public static final int CustomBottomSheetStyle = 2132017451;
            public static final int ErrorTextAppearance = 2132017462;
            public static final int ErrorTextAppearanceUPI = 2132017463;
            public static final int MY_DIALOG = 2132017506;
            public static final int PopupMenu = 2132017541;
            /**
             * This overlay id is applied like any other style reference. Its value has no link to the
             * CornerSize text in the name.
             */
            public static final int ShapeAppearanceOverlay_App_CornerSize50Percent = 2132017603;
            public static final int TextInputEdit = 2132017753;
            public static final int TextInputEditHelper = 2132017755;
            public static final int TextInputEditUPI = 2132017756;
            /**
             * TextInputEdit_Gray is 2132017754, which falls between TextInputEdit and
             * TextInputEditHelper by value despite being listed later. Value order does not follow
             * field order.
             */
            public static final int TextInputEdit_Gray = 2132017754;
            public static final int Theme_Adapter_Input_Text = 2132017759;
            public static final int Theme_Bottomsheet_Input_Text = 2132017785;
            public static final int Theme_Bottomsheet_UPI_Input_Text = 2132017786;
            public static final int Theme_Button = 2132017787;
            public static final int Theme_Button_Active = 2132017788;
            public static final int Theme_Button_Done = 2132017789;
            public static final int Theme_Button_Preferred_Payment = 2132017790;
            public static final int Theme_Button_bottomSheet_Accept_Active = 2132017791;
            public static final int Theme_Button_bottomSheet_Active = 2132017792;
            public static final int Theme_CheckBox = 2132017796;
            public static final int Theme_Display_Balance_Text = 2132017803;
            public static final int Theme_Display_BottomSheet_Title = 2132017804;
            public static final int Theme_Display_Card_Name_Text = 2132017805;
            public static final int Theme_Display_Card_Number_Text = 2132017806;
            public static final int Theme_Display_MG_Amount = 2132017807;
            public static final int Theme_Display_MG_Title = 2132017808;
            public static final int Theme_Display_Recharge_Medium_Text = 2132017809;
            public static final int Theme_Display_Recharge_Regular_Text = 2132017810;
            public static final int Theme_Display_Recharge_Text = 2132017811;
            public static final int Theme_Display_Text = 2132017812;
            public static final int Theme_Display_UPI_Text = 2132017813;
            public static final int Theme_Home_Plan_Text = 2132017819;
            public static final int Theme_InputTextLayout = 2132017822;
            /**
             * Theme_Input_Text (2132017821) sits just below Theme_InputTextLayout (2132017822)
             * although listed after it. Don't rely on declaration order to guess values.
             */
            public static final int Theme_Input_Text = 2132017821;
            /**
             * The three Sdk themes are independent ids. Selecting one never applies another's
             * attributes.
             */
            public static final int Theme_JioGamesSdk = 2132017823;
            public static final int Theme_LisTitle_Text = 2132017824;
            public static final int Theme_MGMotorInvoicesSdk = 2132017825;
            public static final int Theme_MGMotorsSdk = 2132017826;
            public static final int Theme_Plan_Data_Text = 2132017900;
            public static final int Theme_RadioButton = 2132017902;
            public static final int Theme_Title_Text = 2132017906;
            public static final int Theme_bottomsheet_cvvinfo_title = 2132017907;
            public static final int Theme_bottomsheet_title = 2132017908;
            public static final int Theme_bottomsheet_title_bold = 2132017909;
            public static final int Theme_recharge_header = 2132017910;
            /**
             * Lower-case style names from here on are ordinary style ids, with values continuing above
             * the Theme_ block.
             */
            public static final int all_caps_ww_style = 2132018386;
            public static final int error_appearance = 2132018398;
            public static final int header_text_style = 2132018399;
            public static final int header_text_style_black = 2132018400;
            public static final int link_text_style = 2132018402;
            public static final int question_text_style = 2132018411;
            public static final int text_light_style = 2132018423;
        }

    public static final class styleable {
            /**
             * Attribute ids for CircularTimerView in ascending order. The index constants below are
             * positions in this array, so a TypedArray from obtainStyledAttributes with this array is
             * read using those indexes.
             */
            public static final int[] CircularTimerView = {2130968671, 2130968682, 2130969251, 2130969508, 2130969644, 2130969651, 2130969657, 2130969658, 2130969659, 2130969703, 2130969819, 2130969835, 2130969847, 2130969959};
            public static final int CircularTimerView_backgroundColor = 0;
            public static final int CircularTimerView_backgroundWidth = 1;
            public static final int CircularTimerView_isClockwise = 2;
            /**
             * For example, maxValue = 3 reads the fourth entry, 2130969508. Inserting an attribute
             * earlier in the array would shift every later index.
             */
            public static final int CircularTimerView_maxValue = 3;
            public static final int CircularTimerView_prefix = 4;
            public static final int CircularTimerView_progressBackgroundColor = 5;
            public static final int CircularTimerView_progressColor = 6;
            public static final int CircularTimerView_progressText = 7;
            public static final int CircularTimerView_progressTextColor = 8;
            public static final int CircularTimerView_roundedCorners = 9;
            public static final int CircularTimerView_startingPoint = 10;
            public static final int CircularTimerView_strokeWidthDimension = 11;
            public static final int CircularTimerView_suffix = 12;
            public static final int CircularTimerView_textSize = 13;
        }
}
