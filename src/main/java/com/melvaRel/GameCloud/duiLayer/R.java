package com.melvaRel.GameCloud.duiLayer;

public final class R {
    public static final class attr {
        public static int css = com.melvaRel.GameCloud.webjs.R.attr.css;
        public static int svg = com.melvaRel.GameCloud.webjs.R.attr.svg;
    }
    public static final class drawable {
        public static int ic_a_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_a_normal;
        public static int ic_a_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_a_pressed;
        public static int ic_b_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_b_normal;
        public static int ic_b_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_b_pressed;
        public static int ic_cancel = com.melvaRel.GameCloud.webjs.R.drawable.ic_cancel;
        public static int ic_dpad_down_left_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_down_left_pressed;
        public static int ic_dpad_down_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_down_pressed;
        public static int ic_dpad_left_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_left_pressed;
        public static int ic_dpad_left_up_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_left_up_pressed;
        public static int ic_dpad_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_normal;
        public static int ic_dpad_right_down_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_right_down_pressed;
        public static int ic_dpad_right_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_right_pressed;
        public static int ic_dpad_up_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_up_pressed;
        public static int ic_dpad_up_right_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_dpad_up_right_pressed;
        public static int ic_joystick_bg = com.melvaRel.GameCloud.webjs.R.drawable.ic_joystick_bg;
        public static int ic_joystick_top_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_joystick_top_normal;
        public static int ic_joystick_top_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_joystick_top_pressed;
        public static int ic_lb_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_lb_normal;
        public static int ic_lb_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_lb_pressed;
        public static int ic_ls_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_ls_normal;
        public static int ic_ls_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_ls_pressed;
        public static int ic_lt_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_lt_normal;
        public static int ic_lt_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_lt_pressed;
        public static int ic_rb_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_rb_normal;
        public static int ic_rb_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_rb_pressed;
        public static int ic_rs_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_rs_normal;
        public static int ic_rs_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_rs_pressed;
        public static int ic_rt_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_rt_normal;
        public static int ic_rt_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_rt_pressed;
        public static int ic_select_ano_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_select_ano_normal;
        public static int ic_select_ano_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_select_ano_pressed;
        public static int ic_start_ano_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_start_ano_normal;
        public static int ic_start_ano_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_start_ano_pressed;
        public static int ic_touch_panel_border = com.melvaRel.GameCloud.webjs.R.drawable.ic_touch_panel_border;
        public static int ic_trigger_bg = com.melvaRel.GameCloud.webjs.R.drawable.ic_trigger_bg;
        public static int ic_x_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_x_normal;
        public static int ic_x_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_x_pressed;
        public static int ic_y_normal = com.melvaRel.GameCloud.webjs.R.drawable.ic_y_normal;
        public static int ic_y_pressed = com.melvaRel.GameCloud.webjs.R.drawable.ic_y_pressed;
        public static int ic_zoom_in = com.melvaRel.GameCloud.webjs.R.drawable.ic_zoom_in;
        public static int ic_zoom_out = com.melvaRel.GameCloud.webjs.R.drawable.ic_zoom_out;
    }
    public static final class string {
        public static int dui_edit_cancel = com.melvaRel.GameCloud.webjs.R.string.dui_edit_cancel;
        public static int dui_edit_done_title = com.melvaRel.GameCloud.webjs.R.string.dui_edit_done_title;
        public static int dui_edit_ok = com.melvaRel.GameCloud.webjs.R.string.dui_edit_ok;
        public static int dui_reset_cancel = com.melvaRel.GameCloud.webjs.R.string.dui_reset_cancel;
        public static int dui_reset_ok = com.melvaRel.GameCloud.webjs.R.string.dui_reset_ok;
        public static int dui_reset_title = com.melvaRel.GameCloud.webjs.R.string.dui_reset_title;
    }
    public static final class styleable {
        public static int[] SVGImageView = com.melvaRel.GameCloud.webjs.R.styleable.SVGImageView;
        public static int SVGImageView_css = com.melvaRel.GameCloud.webjs.R.styleable.SVGImageView_css;
        public static int SVGImageView_svg = com.melvaRel.GameCloud.webjs.R.styleable.SVGImageView_svg;
    }
}
