package com.galsavik.ralnoro;

/**
 * Style and theme ids. A theme id given to Activity.setTheme affects only views inflated after
 * that call, so it has to come before setContentView.
 */
public final class R$style {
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
