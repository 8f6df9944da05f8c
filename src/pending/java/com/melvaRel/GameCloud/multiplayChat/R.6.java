package com.melvaRel.GameCloud.multiplayChat;

/**
 * Resource-identifier holders for styles, strings, layouts, interpolators,
 * integers and ids, each value forwarding to the matching constant in the
 * webjs resource class.
 */
public final class R {

	public static final class layout {
		public static int chat_message = com.melvaRel.GameCloud.webjs.R.layout.chat_message;
		public static int chat_room = com.melvaRel.GameCloud.webjs.R.layout.chat_room;
		public static int chat_toast = com.melvaRel.GameCloud.webjs.R.layout.chat_toast;

	}

	public static final class id {
		public static int NO_DEBUG = com.melvaRel.GameCloud.webjs.R.id.NO_DEBUG;
		public static int SHOW_ALL = com.melvaRel.GameCloud.webjs.R.id.SHOW_ALL;
		public static int SHOW_PATH = com.melvaRel.GameCloud.webjs.R.id.SHOW_PATH;
		public static int SHOW_PROGRESS = com.melvaRel.GameCloud.webjs.R.id.SHOW_PROGRESS;
		public static int accelerate = com.melvaRel.GameCloud.webjs.R.id.accelerate;
		public static int accessibility_action_clickable_span = com.melvaRel.GameCloud.webjs.R.id.accessibility_action_clickable_span;
		public static int accessibility_custom_action_0 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_0;
		public static int accessibility_custom_action_1 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_1;
		public static int accessibility_custom_action_10 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_10;
		public static int accessibility_custom_action_11 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_11;
		public static int accessibility_custom_action_12 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_12;
		public static int accessibility_custom_action_13 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_13;
		public static int accessibility_custom_action_14 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_14;
		public static int accessibility_custom_action_15 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_15;
		public static int accessibility_custom_action_16 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_16;
		public static int accessibility_custom_action_17 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_17;
		public static int accessibility_custom_action_18 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_18;
		public static int accessibility_custom_action_19 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_19;
		public static int accessibility_custom_action_2 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_2;
		public static int accessibility_custom_action_20 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_20;
		public static int accessibility_custom_action_21 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_21;
		public static int accessibility_custom_action_22 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_22;
		public static int accessibility_custom_action_23 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_23;
		public static int accessibility_custom_action_24 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_24;
		public static int accessibility_custom_action_25 = com.melvaRel.GameCloud.webjs.R.id.accessibility_custom_action_25;

	}

	public static final class string {
        public static int search_menu_title = com.melvaRel.GameCloud.webjs.R.string.search_menu_title;
        public static int chat_title = com.melvaRel.GameCloud.webjs.R.string.chat_title;
        public static int chat_edittext_hint = com.melvaRel.GameCloud.webjs.R.string.chat_edittext_hint;
        public static int abc_action_bar_home_description = com.melvaRel.GameCloud.webjs.R.string.abc_action_bar_home_description;
        public static int abc_action_bar_up_description = com.melvaRel.GameCloud.webjs.R.string.abc_action_bar_up_description;
        public static int abc_action_menu_overflow_description = com.melvaRel.GameCloud.webjs.R.string.abc_action_menu_overflow_description;
        public static int abc_action_mode_done = com.melvaRel.GameCloud.webjs.R.string.abc_action_mode_done;
        public static int abc_activity_chooser_view_see_all = com.melvaRel.GameCloud.webjs.R.string.abc_activity_chooser_view_see_all;
        public static int abc_activitychooserview_choose_application = com.melvaRel.GameCloud.webjs.R.string.abc_activitychooserview_choose_application;
        public static int abc_capital_off = com.melvaRel.GameCloud.webjs.R.string.abc_capital_off;
        public static int abc_capital_on = com.melvaRel.GameCloud.webjs.R.string.abc_capital_on;
        public static int abc_menu_alt_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_alt_shortcut_label;
        public static int abc_menu_ctrl_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_ctrl_shortcut_label;
        public static int abc_menu_delete_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_delete_shortcut_label;
        public static int abc_menu_enter_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_enter_shortcut_label;
        public static int abc_menu_function_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_function_shortcut_label;
        public static int abc_menu_meta_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_meta_shortcut_label;
        public static int abc_menu_shift_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_shift_shortcut_label;
        public static int abc_menu_space_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_space_shortcut_label;
        public static int abc_menu_sym_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_menu_sym_shortcut_label;
        public static int abc_prepend_shortcut_label = com.melvaRel.GameCloud.webjs.R.string.abc_prepend_shortcut_label;
        public static int abc_search_hint = com.melvaRel.GameCloud.webjs.R.string.abc_search_hint;
        public static int abc_searchview_description_clear = com.melvaRel.GameCloud.webjs.R.string.abc_searchview_description_clear;
        public static int abc_searchview_description_query = com.melvaRel.GameCloud.webjs.R.string.abc_searchview_description_query;
        public static int abc_searchview_description_search = com.melvaRel.GameCloud.webjs.R.string.abc_searchview_description_search;
        public static int abc_searchview_description_submit = com.melvaRel.GameCloud.webjs.R.string.abc_searchview_description_submit;
        public static int abc_searchview_description_voice = com.melvaRel.GameCloud.webjs.R.string.abc_searchview_description_voice;
        public static int abc_shareactionprovider_share_with = com.melvaRel.GameCloud.webjs.R.string.abc_shareactionprovider_share_with;
        public static int abc_shareactionprovider_share_with_application = com.melvaRel.GameCloud.webjs.R.string.abc_shareactionprovider_share_with_application;
        public static int abc_toolbar_collapse_description = com.melvaRel.GameCloud.webjs.R.string.abc_toolbar_collapse_description;
        public static int status_bar_notification_info_overflow = com.melvaRel.GameCloud.webjs.R.string.status_bar_notification_info_overflow;

	}

	public static final class integer {
		public static int abc_config_activityDefaultDur = com.melvaRel.GameCloud.webjs.R.integer.abc_config_activityDefaultDur;
		public static int abc_config_activityShortDur = com.melvaRel.GameCloud.webjs.R.integer.abc_config_activityShortDur;
		public static int cancel_button_image_alpha = com.melvaRel.GameCloud.webjs.R.integer.cancel_button_image_alpha;
		public static int config_tooltipAnimTime = com.melvaRel.GameCloud.webjs.R.integer.config_tooltipAnimTime;
		public static int status_bar_notification_info_maxnum = com.melvaRel.GameCloud.webjs.R.integer.status_bar_notification_info_maxnum;

	}

	public static final class interpolator {
		public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = com.melvaRel.GameCloud.webjs.R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
		public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = com.melvaRel.GameCloud.webjs.R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
		public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = com.melvaRel.GameCloud.webjs.R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
		public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = com.melvaRel.GameCloud.webjs.R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
		public static int btn_radio_to_off_mtrl_animation_interpolator_0 = com.melvaRel.GameCloud.webjs.R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
		public static int btn_radio_to_on_mtrl_animation_interpolator_0 = com.melvaRel.GameCloud.webjs.R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
		public static int fast_out_slow_in = com.melvaRel.GameCloud.webjs.R.interpolator.fast_out_slow_in;

	}

	public static final class style {
        public static int Theme_AppCompat_NoActionBar = com.melvaRel.GameCloud.webjs.R.style.Theme_AppCompat_NoActionBar;
        public static int Theme_AppCompat_Light_NoActionBar = com.melvaRel.GameCloud.webjs.R.style.Theme_AppCompat_Light_NoActionBar;
        public static int Widget_AppCompat_ActionBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionBar;
        public static int Widget_AppCompat_ActionBar_Solid = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionBar_Solid;
        public static int Widget_AppCompat_ActionBar_TabBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionBar_TabBar;
        public static int Widget_AppCompat_ActionBar_TabText = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionBar_TabText;
        public static int Widget_AppCompat_ActionBar_TabView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionBar_TabView;
        public static int Widget_AppCompat_ActionButton = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionButton;
        public static int Widget_AppCompat_ActionButton_CloseMode = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionButton_CloseMode;
        public static int Widget_AppCompat_ActionButton_Overflow = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionButton_Overflow;
        public static int Widget_AppCompat_ActionMode = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActionMode;
        public static int Widget_AppCompat_ActivityChooserView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ActivityChooserView;
        public static int Widget_AppCompat_AutoCompleteTextView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_AutoCompleteTextView;
        public static int Widget_AppCompat_Button = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Button;
        public static int Widget_AppCompat_ButtonBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ButtonBar;
        public static int Widget_AppCompat_ButtonBar_AlertDialog = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ButtonBar_AlertDialog;
        public static int Widget_AppCompat_Button_Borderless = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Button_Borderless;
        public static int Widget_AppCompat_Button_Borderless_Colored = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Button_Borderless_Colored;
        public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public static int Widget_AppCompat_Button_Colored = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Button_Colored;
        public static int Widget_AppCompat_Button_Small = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Button_Small;
        public static int Widget_AppCompat_CompoundButton_CheckBox = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_CompoundButton_CheckBox;
        public static int Widget_AppCompat_CompoundButton_RadioButton = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_CompoundButton_RadioButton;
        public static int Widget_AppCompat_CompoundButton_Switch = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_CompoundButton_Switch;
        public static int Widget_AppCompat_DrawerArrowToggle = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_DrawerArrowToggle;
        public static int Widget_AppCompat_DropDownItem_Spinner = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_DropDownItem_Spinner;
        public static int Widget_AppCompat_EditText = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_EditText;
        public static int Widget_AppCompat_ImageButton = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ImageButton;
        public static int Widget_AppCompat_Light_ActionBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar;
        public static int Widget_AppCompat_Light_ActionBar_Solid = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar_Solid;
        public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
        public static int Widget_AppCompat_Light_ActionBar_TabBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar_TabBar;
        public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
        public static int Widget_AppCompat_Light_ActionBar_TabText = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar_TabText;
        public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public static int Widget_AppCompat_Light_ActionBar_TabView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar_TabView;
        public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
        public static int Widget_AppCompat_Light_ActionButton = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionButton;
        public static int Widget_AppCompat_Light_ActionButton_CloseMode = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionButton_CloseMode;
        public static int Widget_AppCompat_Light_ActionButton_Overflow = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionButton_Overflow;
        public static int Widget_AppCompat_Light_ActionMode_Inverse = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActionMode_Inverse;
        public static int Widget_AppCompat_Light_ActivityChooserView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ActivityChooserView;
        public static int Widget_AppCompat_Light_AutoCompleteTextView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_AutoCompleteTextView;
        public static int Widget_AppCompat_Light_DropDownItem_Spinner = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_DropDownItem_Spinner;
        public static int Widget_AppCompat_Light_ListPopupWindow = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ListPopupWindow;
        public static int Widget_AppCompat_Light_ListView_DropDown = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_ListView_DropDown;
        public static int Widget_AppCompat_Light_PopupMenu = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_PopupMenu;
        public static int Widget_AppCompat_Light_PopupMenu_Overflow = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_PopupMenu_Overflow;
        public static int Widget_AppCompat_Light_SearchView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_SearchView;
        public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
        public static int Widget_AppCompat_ListMenuView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ListMenuView;
        public static int Widget_AppCompat_ListPopupWindow = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ListPopupWindow;
        public static int Widget_AppCompat_ListView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ListView;
        public static int Widget_AppCompat_ListView_DropDown = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ListView_DropDown;
        public static int Widget_AppCompat_ListView_Menu = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ListView_Menu;
        public static int Widget_AppCompat_PopupMenu = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_PopupMenu;
        public static int Widget_AppCompat_PopupMenu_Overflow = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_PopupMenu_Overflow;
        public static int Widget_AppCompat_PopupWindow = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_PopupWindow;
        public static int Widget_AppCompat_ProgressBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ProgressBar;
        public static int Widget_AppCompat_ProgressBar_Horizontal = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_ProgressBar_Horizontal;
        public static int Widget_AppCompat_RatingBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_RatingBar;
        public static int Widget_AppCompat_RatingBar_Indicator = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_RatingBar_Indicator;
        public static int Widget_AppCompat_RatingBar_Small = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_RatingBar_Small;
        public static int Widget_AppCompat_SearchView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_SearchView;
        public static int Widget_AppCompat_SearchView_ActionBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_SearchView_ActionBar;
        public static int Widget_AppCompat_SeekBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_SeekBar;
        public static int Widget_AppCompat_SeekBar_Discrete = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_SeekBar_Discrete;
        public static int Widget_AppCompat_Spinner = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Spinner;
        public static int Widget_AppCompat_Spinner_DropDown = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Spinner_DropDown;
        public static int Widget_AppCompat_Spinner_DropDown_ActionBar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
        public static int Widget_AppCompat_Spinner_Underlined = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Spinner_Underlined;
        public static int Widget_AppCompat_TextView = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_TextView;
        public static int Widget_AppCompat_TextView_SpinnerItem = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_TextView_SpinnerItem;
        public static int Widget_AppCompat_Toolbar = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Toolbar;
        public static int Widget_AppCompat_Toolbar_Button_Navigation = com.melvaRel.GameCloud.webjs.R.style.Widget_AppCompat_Toolbar_Button_Navigation;
        public static int Widget_Compat_NotificationActionContainer = com.melvaRel.GameCloud.webjs.R.style.Widget_Compat_NotificationActionContainer;
        public static int Widget_Compat_NotificationActionText = com.melvaRel.GameCloud.webjs.R.style.Widget_Compat_NotificationActionText;
        public static int chat_message_from_whom = com.melvaRel.GameCloud.webjs.R.style.chat_message_from_whom;
        public static int chat_message_content = com.melvaRel.GameCloud.webjs.R.style.chat_message_content;
        public static int chat_title_text = com.melvaRel.GameCloud.webjs.R.style.chat_title_text;
        public static int chat_title_edittext = com.melvaRel.GameCloud.webjs.R.style.chat_title_edittext;
        public static int chat_title_divider = com.melvaRel.GameCloud.webjs.R.style.chat_title_divider;

	}

}
