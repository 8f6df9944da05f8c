package com.melvaRel.GameCloud.menuLayer;

public final class R {

    public static final class dimen {
        public static int tv_menu_hint_icon_size = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_hint_icon_size;
        public static int tv_menu_width = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_width;
        public static int menu_item_height = com.melvaRel.GameCloud.webjs.R.dimen.menu_item_height;
        public static int menu_item_arrow_height = com.melvaRel.GameCloud.webjs.R.dimen.menu_item_arrow_height;
        public static int menu_item_divider_width_ratio = com.melvaRel.GameCloud.webjs.R.dimen.menu_item_divider_width_ratio;
        public static int menu_item_icon_height = com.melvaRel.GameCloud.webjs.R.dimen.menu_item_icon_height;
        public static int menu_title_height = com.melvaRel.GameCloud.webjs.R.dimen.menu_title_height;
        public static int menu_element_margin_horizontal = com.melvaRel.GameCloud.webjs.R.dimen.menu_element_margin_horizontal;
        public static int menu_item_margin_horizontal = com.melvaRel.GameCloud.webjs.R.dimen.menu_item_margin_horizontal;
        public static int menu_title_margin_horizontal = com.melvaRel.GameCloud.webjs.R.dimen.menu_title_margin_horizontal;

        public static int menu_setting_icon_size = com.melvaRel.GameCloud.webjs.R.dimen.menu_setting_icon_size;

        public static int tv_menu_list_padding_horizontal = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_list_padding_horizontal;

        public static int tv_menu_layout_item_border_width = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_item_border_width;
        public static int tv_menu_layout_item_corner_radius = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_item_corner_radius;
        public static int tv_menu_layout_item_padding_vertical = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_item_padding_vertical;
        public static int tv_menu_layout_item_padding_horizontal = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_item_padding_horizontal;
        public static int tv_menu_layout_picture_only_item_padding = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_picture_only_item_padding;
        public static int tv_menu_layout_item_height = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_item_height;
        public static int tv_menu_layout_item_icon_size = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_item_icon_size;
        public static int tv_menu_layout_list_vertical_spacing = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_list_vertical_spacing;
        public static int tv_menu_layout_list_horizontal_spacing = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_layout_list_horizontal_spacing;

        public static int tv_menu_chat_list_vertical_spacing = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_chat_list_vertical_spacing;
        public static int tv_menu_chat_edittext_padding_horizontal = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_chat_edittext_padding_horizontal;
        public static int tv_menu_chat_edittext_padding_vertical = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_chat_edittext_padding_vertical;

        public static int tv_menu_keyboard_edittext_padding_horizontal = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_keyboard_edittext_padding_horizontal;
        public static int tv_menu_keyboard_edittext_padding_vertical = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_keyboard_edittext_padding_vertical;
        public static int tv_menu_keyboard_list_vertical_spacing = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_keyboard_list_vertical_spacing;
        public static int tv_menu_keyboard_backspace_width = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_keyboard_backspace_width;
        public static int tv_menu_keyboard_backspace_horizontal_spacing = com.melvaRel.GameCloud.webjs.R.dimen.tv_menu_keyboard_backspace_horizontal_spacing;

        public static int compat_notification_large_icon_max_height = com.melvaRel.GameCloud.webjs.R.dimen.compat_notification_large_icon_max_height;
        public static int compat_notification_large_icon_max_width = com.melvaRel.GameCloud.webjs.R.dimen.compat_notification_large_icon_max_width;
        public static int notification_action_icon_size = com.melvaRel.GameCloud.webjs.R.dimen.notification_action_icon_size;
        public static int notification_action_text_size = com.melvaRel.GameCloud.webjs.R.dimen.notification_action_text_size;
        public static int notification_big_circle_margin = com.melvaRel.GameCloud.webjs.R.dimen.notification_big_circle_margin;
        public static int notification_content_margin_start = com.melvaRel.GameCloud.webjs.R.dimen.notification_content_margin_start;
        public static int notification_large_icon_height = com.melvaRel.GameCloud.webjs.R.dimen.notification_large_icon_height;
        public static int notification_large_icon_width = com.melvaRel.GameCloud.webjs.R.dimen.notification_large_icon_width;
        public static int notification_main_column_padding_top = com.melvaRel.GameCloud.webjs.R.dimen.notification_main_column_padding_top;
        public static int notification_media_narrow_margin = com.melvaRel.GameCloud.webjs.R.dimen.notification_media_narrow_margin;
        public static int notification_right_icon_size = com.melvaRel.GameCloud.webjs.R.dimen.notification_right_icon_size;
        public static int notification_right_side_padding_top = com.melvaRel.GameCloud.webjs.R.dimen.notification_right_side_padding_top;
        public static int notification_small_icon_background_padding = com.melvaRel.GameCloud.webjs.R.dimen.notification_small_icon_background_padding;
        public static int notification_small_icon_size_as_large = com.melvaRel.GameCloud.webjs.R.dimen.notification_small_icon_size_as_large;
        public static int notification_subtext_size = com.melvaRel.GameCloud.webjs.R.dimen.notification_subtext_size;
        public static int notification_top_pad = com.melvaRel.GameCloud.webjs.R.dimen.notification_top_pad;
        public static int notification_top_pad_large_text = com.melvaRel.GameCloud.webjs.R.dimen.notification_top_pad_large_text;

        public static int compat_button_inset_horizontal_material = com.melvaRel.GameCloud.webjs.R.dimen.compat_button_inset_horizontal_material;
        public static int compat_button_inset_vertical_material = com.melvaRel.GameCloud.webjs.R.dimen.compat_button_inset_vertical_material;
        public static int compat_button_padding_horizontal_material = com.melvaRel.GameCloud.webjs.R.dimen.compat_button_padding_horizontal_material;
        public static int compat_button_padding_vertical_material = com.melvaRel.GameCloud.webjs.R.dimen.compat_button_padding_vertical_material;
        public static int compat_control_corner_material = com.melvaRel.GameCloud.webjs.R.dimen.compat_control_corner_material;

        public static int abc_action_bar_content_inset_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_content_inset_material;
        public static int abc_action_bar_content_inset_with_nav = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_content_inset_with_nav;
        public static int abc_action_bar_default_height_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_default_height_material;
        public static int abc_action_bar_default_padding_end_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_default_padding_end_material;
        public static int abc_action_bar_default_padding_start_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_default_padding_start_material;
        public static int abc_action_bar_elevation_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_elevation_material;
        public static int abc_action_bar_icon_vertical_padding_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_icon_vertical_padding_material;

        public static int abc_action_bar_overflow_padding_end_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_overflow_padding_end_material;
        public static int abc_action_bar_overflow_padding_start_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_overflow_padding_start_material;
        public static int abc_action_bar_stacked_max_height = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_stacked_max_height;
        public static int abc_action_bar_stacked_tab_max_width = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_stacked_tab_max_width;
        public static int abc_action_bar_subtitle_bottom_margin_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_subtitle_bottom_margin_material;
        public static int abc_action_bar_subtitle_top_margin_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_bar_subtitle_top_margin_material;
        public static int abc_action_button_min_height_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_button_min_height_material;
        public static int abc_action_button_min_width_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_button_min_width_material;
        public static int abc_action_button_min_width_overflow_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_action_button_min_width_overflow_material;

        public static int abc_alert_dialog_button_bar_height = com.melvaRel.GameCloud.webjs.R.dimen.abc_alert_dialog_button_bar_height;
        public static int abc_alert_dialog_button_dimen = com.melvaRel.GameCloud.webjs.R.dimen.abc_alert_dialog_button_dimen;
        public static int abc_button_inset_horizontal_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_button_inset_horizontal_material;
        public static int abc_button_inset_vertical_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_button_inset_vertical_material;
        public static int abc_button_padding_horizontal_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_button_padding_horizontal_material;
        public static int abc_button_padding_vertical_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_button_padding_vertical_material;
        public static int abc_cascading_menus_min_smallest_width = com.melvaRel.GameCloud.webjs.R.dimen.abc_cascading_menus_min_smallest_width;
        public static int abc_config_prefDialogWidth = com.melvaRel.GameCloud.webjs.R.dimen.abc_config_prefDialogWidth;
        public static int abc_control_corner_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_control_corner_material;
        public static int abc_control_inset_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_control_inset_material;
        public static int abc_control_padding_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_control_padding_material;

        public static int hint_alpha_material_dark = com.melvaRel.GameCloud.webjs.R.dimen.hint_alpha_material_dark;
        public static int hint_alpha_material_light = com.melvaRel.GameCloud.webjs.R.dimen.hint_alpha_material_light;
        public static int disabled_alpha_material_dark = com.melvaRel.GameCloud.webjs.R.dimen.disabled_alpha_material_dark;
        public static int disabled_alpha_material_light = com.melvaRel.GameCloud.webjs.R.dimen.disabled_alpha_material_light;
        public static int highlight_alpha_material_colored = com.melvaRel.GameCloud.webjs.R.dimen.highlight_alpha_material_colored;
        public static int highlight_alpha_material_dark = com.melvaRel.GameCloud.webjs.R.dimen.highlight_alpha_material_dark;
        public static int highlight_alpha_material_light = com.melvaRel.GameCloud.webjs.R.dimen.highlight_alpha_material_light;
        public static int hint_pressed_alpha_material_dark = com.melvaRel.GameCloud.webjs.R.dimen.hint_pressed_alpha_material_dark;
        public static int hint_pressed_alpha_material_light = com.melvaRel.GameCloud.webjs.R.dimen.hint_pressed_alpha_material_light;

        public static int abc_dialog_corner_radius_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_corner_radius_material;
        public static int abc_dialog_fixed_height_major = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_fixed_height_major;
        public static int abc_dialog_fixed_height_minor = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_fixed_height_minor;
        public static int abc_dialog_fixed_width_major = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_fixed_width_major;
        public static int abc_dialog_fixed_width_minor = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_fixed_width_minor;
        public static int abc_dialog_list_padding_bottom_no_buttons = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_list_padding_bottom_no_buttons;
        public static int abc_dialog_list_padding_top_no_title = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_list_padding_top_no_title;
        public static int abc_dialog_min_width_major = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_min_width_major;
        public static int abc_dialog_min_width_minor = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_min_width_minor;
        public static int abc_dialog_padding_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_padding_material;
        public static int abc_dialog_padding_top_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_padding_top_material;
        public static int abc_dialog_title_divider_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_dialog_title_divider_material;

        public static int abc_disabled_alpha_material_dark = com.melvaRel.GameCloud.webjs.R.dimen.abc_disabled_alpha_material_dark;
        public static int abc_disabled_alpha_material_light = com.melvaRel.GameCloud.webjs.R.dimen.abc_disabled_alpha_material_light;
        public static int abc_dropdownitem_icon_width = com.melvaRel.GameCloud.webjs.R.dimen.abc_dropdownitem_icon_width;
        public static int abc_dropdownitem_text_padding_left = com.melvaRel.GameCloud.webjs.R.dimen.abc_dropdownitem_text_padding_left;
        public static int abc_dropdownitem_text_padding_right = com.melvaRel.GameCloud.webjs.R.dimen.abc_dropdownitem_text_padding_right;
        public static int abc_edit_text_inset_bottom_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_edit_text_inset_bottom_material;
        public static int abc_edit_text_inset_horizontal_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_edit_text_inset_horizontal_material;
        public static int abc_edit_text_inset_top_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_edit_text_inset_top_material;
        public static int abc_floating_window_z = com.melvaRel.GameCloud.webjs.R.dimen.abc_floating_window_z;

        public static int abc_list_item_height_large_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_list_item_height_large_material;
        public static int abc_list_item_height_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_list_item_height_material;
        public static int abc_list_item_height_small_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_list_item_height_small_material;
        public static int abc_list_item_padding_horizontal_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_list_item_padding_horizontal_material;
        public static int abc_panel_menu_list_width = com.melvaRel.GameCloud.webjs.R.dimen.abc_panel_menu_list_width;
        public static int abc_progress_bar_height_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_progress_bar_height_material;
        public static int abc_search_view_preferred_height = com.melvaRel.GameCloud.webjs.R.dimen.abc_search_view_preferred_height;
        public static int abc_search_view_preferred_width = com.melvaRel.GameCloud.webjs.R.dimen.abc_search_view_preferred_width;
        public static int abc_seekbar_track_background_height_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_seekbar_track_background_height_material;
        public static int abc_seekbar_track_progress_height_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_seekbar_track_progress_height_material;
        public static int abc_select_dialog_padding_start_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_select_dialog_padding_start_material;
        public static int abc_switch_padding = com.melvaRel.GameCloud.webjs.R.dimen.abc_switch_padding;
        public static int abc_text_size_body_1_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_body_1_material;
        public static int abc_text_size_body_2_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_body_2_material;
        public static int abc_text_size_button_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_button_material;
        public static int abc_text_size_caption_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_caption_material;
        public static int abc_text_size_display_1_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_display_1_material;
        public static int abc_text_size_display_2_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_display_2_material;
        public static int abc_text_size_display_3_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_display_3_material;
        public static int abc_text_size_display_4_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_display_4_material;
        public static int abc_text_size_headline_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_headline_material;
        public static int abc_text_size_large_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_large_material;
        public static int abc_text_size_medium_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_medium_material;
        public static int abc_text_size_menu_header_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_menu_header_material;
        public static int abc_text_size_menu_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_menu_material;
        public static int abc_text_size_small_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_small_material;
        public static int abc_text_size_subhead_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_subhead_material;
        public static int abc_text_size_subtitle_material_toolbar = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_subtitle_material_toolbar;
        public static int abc_text_size_title_material = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_title_material;
        public static int abc_text_size_title_material_toolbar = com.melvaRel.GameCloud.webjs.R.dimen.abc_text_size_title_material_toolbar;

        public static int tooltip_corner_radius = com.melvaRel.GameCloud.webjs.R.dimen.tooltip_corner_radius;
        public static int tooltip_horizontal_padding = com.melvaRel.GameCloud.webjs.R.dimen.tooltip_horizontal_padding;
        public static int tooltip_margin = com.melvaRel.GameCloud.webjs.R.dimen.tooltip_margin;
        public static int tooltip_precise_anchor_extra_offset = com.melvaRel.GameCloud.webjs.R.dimen.tooltip_precise_anchor_extra_offset;
        public static int tooltip_precise_anchor_threshold = com.melvaRel.GameCloud.webjs.R.dimen.tooltip_precise_anchor_threshold;
        public static int tooltip_vertical_padding = com.melvaRel.GameCloud.webjs.R.dimen.tooltip_vertical_padding;
        public static int tooltip_y_offset_non_touch = com.melvaRel.GameCloud.webjs.R.dimen.tooltip_y_offset_non_touch;
        public static int tooltip_y_offset_touch = com.melvaRel.GameCloud.webjs.R.dimen.tooltip_y_offset_touch;
    }

    public static final class color {
        public static int menu_switch_thumb_tint = com.melvaRel.GameCloud.webjs.R.color.menu_switch_thumb_tint;
        public static int menu_switch_track_tint = com.melvaRel.GameCloud.webjs.R.color.menu_switch_track_tint;
        public static int menu_seekbar_background = com.melvaRel.GameCloud.webjs.R.color.menu_seekbar_background;
        public static int menu_seekbar_thumb_background_color = com.melvaRel.GameCloud.webjs.R.color.menu_seekbar_thumb_background_color;
        public static int menu_switch_thumb_background_color = com.melvaRel.GameCloud.webjs.R.color.menu_switch_thumb_background_color;

        public static int tv_menu_switch_thumb_selector = com.melvaRel.GameCloud.webjs.R.color.tv_menu_switch_thumb_selector;
        public static int tv_menu_layout_item_color_selector = com.melvaRel.GameCloud.webjs.R.color.tv_menu_layout_item_color_selector;
        public static int tv_menu_layout_item_background_selector = com.melvaRel.GameCloud.webjs.R.color.tv_menu_layout_item_background_selector;
        public static int tv_menu_layout_item_border_selector = com.melvaRel.GameCloud.webjs.R.color.tv_menu_layout_item_border_selector;
        public static int tv_menu_layout_item_mask_selector = com.melvaRel.GameCloud.webjs.R.color.tv_menu_layout_item_mask_selector;
        public static int tv_menu_edittext_background_selector = com.melvaRel.GameCloud.webjs.R.color.tv_menu_edittext_background_selector;
        public static int tv_menu_edittext_border_selector = com.melvaRel.GameCloud.webjs.R.color.tv_menu_edittext_border_selector;
        public static int tv_menu_send_button_background_selector = com.melvaRel.GameCloud.webjs.R.color.tv_menu_send_button_background_selector;
    }
}
