package com.galsavik.ralnoro;

/**
 * View, destination and action ids all live in this one class. Every value below is distinct, so a
 * lookup with one kind of id never matches an entry of another kind.
 */
public final class R$id {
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
