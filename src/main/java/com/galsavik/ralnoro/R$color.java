package com.galsavik.ralnoro;

/**
 * Color resource ids, one int per name. Each field is a compile-time constant, so any class that
 * reads it gets the number copied in when it compiles. A changed value here reaches a caller only
 * after that caller is recompiled too.
 */
public final class R$color {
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
