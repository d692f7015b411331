package com.m3839.sdk.single;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int hykb_thin_green = 0x7f040040;
        public static final int hykb_common_color_dialog_tip_bg = 0x7f040038;
        public static final int hykb_common_color_dialog_title = 0x7f040039;
        public static final int hykb_common_color_dialog_left_border = 0x7f040033;
        public static final int hykb_common_color_dialog_tip = 0x7f040037;
        public static final int hykb_thin_gray = 0x7f04003f;
        public static final int hykb_green = 0x7f04003d;
        public static final int hykb_gray = 0x7f04003a;
        public static final int hykb_common_color_dialog_right_solid = 0x7f040036;
        public static final int hykb_common_color_dialog_right = 0x7f040035;
        public static final int hykb_common_color_dialog_link = 0x7f040034;
        public static final int hykb_common_color_dialog_left = 0x7f040032;
        public static final int hykb_common_color_dialog_content = 0x7f040031;
        public static final int hykb_black = 0x7f040030;
        public static final int hykb_white = 0x7f040041;

        private color() {
        }
    }


    public static final class xml {
        public static final int network_security_config = 0x7f0e0001;

        private xml() {
        }
    }


    public static final class style {
        public static final int CommonDlgTheme = 0x7f0c00a2;
        public static final int CommonDlgBottomTheme = 0x7f0c00a1;

        public static final int TransparentTheme = 0x7f0c011f;

        private style() {
        }
    }


    public static final class layout {
        public static final int hykb_widget_float_pop = 0x7f090042;
        public static final int hykb_common_dialog_abstract_web = 0x7f090034;
        public static final int hykb_anti_dilaog_anti_bottom = 0x7f090030;
        public static final int hykb_anti_float_pop = 0x7f090031;
        public static final int hykb_user_ext_dialog_tip = 0x7f090041;
        public static final int hykb_anti_dialog_real_name = 0x7f09002f;
        public static final int fcm_config_error_dialog = 0x7f09001f;
        public static final int hykb_common_web_placeholder = 0x7f090037;
        public static final int hykb_common_dialog_abstract_body = 0x7f090032;
        public static final int hykb_float_count_down = 0x7f090039;
        public static final int hykb_login_web_fragment = 0x7f09003b;
        public static final int hykb_anti_dialog_anti_landscape = 0x7f09002e;
        public static final int hykb_float_fcm = 0x7f09003a;
        public static final int hykb_activity_contact_land = 0x7f090025;
        public static final int hykb_digit_keyboard = 0x7f090038;
        public static final int hykb_activity_password_land = 0x7f09002b;
        public static final int hykb_activity_fcm_mode_land = 0x7f090029;
        public static final int hykb_activity_fcm_mode = 0x7f090028;
        public static final int hykb_anti_dialog_anti = 0x7f09002d;
        public static final int hykb_common_dialog_abstract_bottom = 0x7f090033;
        public static final int hykb_activity_fcm_dialog_land = 0x7f090027;
        public static final int hykb_common_dialog_tip = 0x7f090035;
        public static final int hykb_activity_fcm_dialog = 0x7f090026;
        public static final int hykb_activity_password = 0x7f09002a;
        public static final int fcm_login_policy = 0x7f090020;
        public static final int hykb_common_toast = 0x7f090036;
        public static final int hykb_activity_contact = 0x7f090024;

        private layout() {
        }
    }


    public static final class id {
        public static final int tip_txt = 0x7f070144;
        public static final int confirm_txt = 0x7f07004d;
        public static final int custom_key_board = 0x7f070054;
        public static final int edit_input = 0x7f07005e;
        public static final int ll_switch_account = 0x7f0700da;
        public static final int tv_warm_tip = 0x7f0701d0;
        public static final int tv_public_policy = 0x7f0701ae;
        public static final int placeholder_view = 0x7f0700f5;
        public static final int tv_open_fcm = 0x7f07019e;
        public static final int ll_bottom = 0x7f0700bd;
        public static final int tv_anti_warn = 0x7f070158;
        public static final int btn_paste = 0x7f070036;
        public static final int btn_sure = 0x7f07003b;
        public static final int tv_confirm = 0x7f070167;
        public static final int ll_container = 0x7f0700c1;
        public static final int tv_detail = 0x7f070174;
        public static final int tv_public_policy_tip = 0x7f0701af;
        public static final int btn_close = 0x7f07002d;
        public static final int content_txt = 0x7f070051;
        public static final int ll_fcm = 0x7f0700c4;
        public static final int tv_get_password = 0x7f070180;
        public static final int cancel_txt = 0x7f07003f;
        public static final int toast_txt = 0x7f07014a;
        public static final int bottom_layout = 0x7f070025;
        public static final int webView = 0x7f0701e1;
        public static final int common_progressbar = 0x7f07004c;
        public static final int dialog_content_layout = 0x7f07005b;
        public static final int tv_title = 0x7f0701c6;
        public static final int dialog_all_layout = 0x7f070058;
        public static final int dialog_bottom_layout = 0x7f070059;
        public static final int tv_close_fcm = 0x7f070166;
        public static final int desc_txt = 0x7f070057;
        public static final int dialog_content = 0x7f07005a;
        public static final int btn_send = 0x7f070039;
        public static final int ll_keyboard = 0x7f0700c8;
        public static final int iv_close = 0x7f07009d;
        public static final int iv_tip = 0x7f0700b0;
        public static final int ll_input = 0x7f0700c7;
        public static final int tv_switch_account = 0x7f0701bb;
        public static final int title_txt = 0x7f070149;
        public static final int bettermovementmethod_highlight_background_span = 0x7f070021;
        public static final int tv_know;
        public static final int tv_exit_game = 0x7f07017a;
        public static final int tv_fcm = 0x7f07017b;
        public static final int common_dialog_web_webView = 0x7f07004b;
        public static final int et_password = 0x7f070069;
        public static final int tv_content;
        public static final int dlg_btn_negative;
        public static final int et_dialog_password = 0x7f070067;
        public static final int tv_tip = 0x7f0701c3;
        public static final int tv_tip_content;
        public static final int tv_tip_title;

        static {
            tv_know = 0x7f07018a;
            tv_content = 0x7f070169;
            dlg_btn_negative = 0x7f07005d;
            tv_tip_content = 0x7f0701c4;
            tv_tip_title = 0x7f0701c5;
        }

        private id() {
        }
    }


    public static final class string {
        public static final int hykb_common_anti_major = 0x7f0b0038;
        public static final int hykb_common_pay_retry_dialog_close = 0x7f0b004c;
        public static final int hykb_common_exit = 0x7f0b0039;
        public static final int hykb_common_pay_dialog_close = 0x7f0b0043;
        public static final int hykb_common_server_exception = 0x7f0b004d;
        public static final int hykb_common_sever_error_content = 0x7f0b004e;
        public static final int hykb_common_pay_good = 0x7f0b0044;
        public static final int hykb_common_login_reset = 0x7f0b003b;
        public static final int hykb_common_anti_dialog_close = 0x7f0b0037;
        public static final int hykb_common_pay_good_long = 0x7f0b0045;
        public static final int hykb_common_pay_limit_dialog_close = 0x7f0b0046;
        public static final int hykb_common_not_init = 0x7f0b0040;
        public static final int hykb_common_login_switch = 0x7f0b003c;
        public static final int hykb_common_login_exit_game = 0x7f0b003a;
        public static final int hykb_common_pay_maintenance_close = 0x7f0b0047;
        public static final int hykb_common_network_bad_tips = 0x7f0b003f;
        public static final int hykb_common_network_bad_content = 0x7f0b003e;
        public static final int hykb_common_pay_order_id = 0x7f0b004a;
        public static final int hykb_common_pay_money_long = 0x7f0b0049;
        public static final int hykb_common_not_login = 0x7f0b0041;
        public static final int hykb_common_pay_order_id_long = 0x7f0b004b;
        public static final int hykb_common_network_bad = 0x7f0b003d;
        public static final int hykb_common_param_error = 0x7f0b0042;
        public static final int hykb_common_pay_money = 0x7f0b0048;

        private string() {
        }
    }


    public static final class dimen {
        public static final int hykb_common_font_dialog_title = 0x7f05005f;
        public static final int hykb_common_font_dialog_tip = 0x7f05005e;
        public static final int hykb_common_dimen_dialog_head_title_bottom = 0x7f05005c;
        public static final int hykb_common_dimen_dialog_head = 0x7f05005b;
        public static final int hykb_common_font_dialog_content = 0x7f05005d;

        private dimen() {
        }
    }


    public static final class drawable {
        public static final int hykb_keyboard_delete_normal = 0x7f0600b0;
        public static final int hykb_switch_account_bg = 0x7f0600b7;
        public static final int hykb_bg_fcm_dialog = 0x7f060070;
        public static final int hkyb_keyboard_delete = 0x7f060055;
        public static final int hykb_keyboard_delete_pressed = 0x7f0600b1;
        public static final int hykb_keyboard_delete = 0x7f0600af;
        public static final int hykb_bg_float_pop = 0x7f060071;
        public static final int hykb_img_teen_head = 0x7f0600ae;
        public static final int hykb_warm_tip_bg = 0x7f0600ba;
        public static final int hykb_img_dialog_head = 0x7f0600ab;
        public static final int hykb_bg_anti_float_pop = 0x7f06005a;
        public static final int hykb_bg_progressbar_indeterminate = 0x7f060078;
        public static final int hykb_ic_back_default = 0x7f060086;
        public static final int hykb_icon_shutoff = 0x7f0600a7;
        public static final int hykb_img_avatar_default = 0x7f0600aa;
        public static final int hykb_icon_teen_hint = 0x7f0600a8;
        public static final int hykb_img_anti_switch = 0x7f0600a9;
        public static final int hykb_icon_anti_switch_account = 0x7f06008c;
        public static final int hykb_icon_anti_right = 0x7f06008a;
        public static final int hykb_icon_anti_person = 0x7f060089;
        public static final int hykb_icon_anti_left = 0x7f060088;
        public static final int hykb_bg_anti_warm = 0x7f06005c;
        public static final int hykb_bg_anti_switch = 0x7f06005b;
        public static final int hykb_bg_close_button = 0x7f060062;
        public static final int hykb_bg_corner_edit_normal = 0x7f060063;
        public static final int hykb_bg_default_dialog = 0x7f060064;
        public static final int hykb_bg_default_dialog_bottom = 0x7f060065;
        public static final int hykb_bg_default_dialog_left_btn = 0x7f060066;
        public static final int hykb_bg_default_dialog_right_btn = 0x7f060067;
        public static final int hykb_bg_default_dialog_single_btn = 0x7f060068;
        public static final int hykb_bg_default_dialog_tip = 0x7f060069;
        public static final int hykb_bg_default_scrollview_thumb_vertical = 0x7f06006a;
        public static final int hykb_bg_dialog_head = 0x7f06006b;
        public static final int hykb_bg_disable_button = 0x7f06006c;
        public static final int hykb_bg_edit = 0x7f06006d;
        public static final int hykb_bg_enable_button = 0x7f06006e;
        public static final int hykb_bg_keyboard_confirm_button_normal = 0x7f060072;
        public static final int hykb_bg_keyboard_confirm_button_press = 0x7f060073;
        public static final int hykb_bg_know_button = 0x7f060074;
        public static final int hykb_bg_open_button = 0x7f060075;
        public static final int hykb_bg_teen_dialog = 0x7f06007b;
        public static final int hykb_bg_toast = 0x7f06007c;
        public static final int hykb_icon_anti_close_grey = 0x7f060087;
        public static final int hykb_icon_anti_switch = 0x7f06008b;
        public static final int hykb_switch_account = 0x7f0600b6;

        private drawable() {
        }
    }


    public static final class attr {
        public static final int hykb_max_height = 0x7f020084;

        private attr() {
        }
    }


    public static final class styleable {

        public static final int[] HykbMaxHeightView = {
                0x7f020084
        };
        public static final int HykbMaxHeightView_hykb_max_height = 0;

        private styleable() {
        }
    }


}
