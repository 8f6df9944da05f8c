package com.galsavik.ralnoro;

/**
 * Layout ids used for inflation. Each int selects exactly one layout; neighbouring values don't
 * relate to each other.
 */
public final class R$layout {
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
