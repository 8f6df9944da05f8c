package com.galsavik.ralnoro;

/**
 * String resource ids. These ints are not the text; Resources.getString(int) or getText(int)
 * resolve them for the current configuration. Any int not in this table makes those calls throw
 * Resources.NotFoundException.
 */
public final class R$string {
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
