package com.android.databinding.library;

public final class R {
    public static final class attr {
        public static final int font = 2130968836;
        public static final int fontProviderAuthority = 2130968838;
        public static final int fontProviderCerts = 2130968839;
        public static final int fontProviderFetchStrategy = 2130968840;
        public static final int fontProviderFetchTimeout = 2130968841;
        public static final int fontProviderPackage = 2130968842;
        public static final int fontProviderQuery = 2130968843;
        public static final int fontStyle = 2130968844;
        public static final int fontWeight = 2130968846;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099850;
        public static final int notification_icon_bg_color = 2131099851;
        public static final int ripple_material_light = 2131099883;
        public static final int secondary_text_default_material_light = 2131099885;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165291;
        public static final int compat_button_inset_vertical_material = 2131165292;
        public static final int compat_button_padding_horizontal_material = 2131165293;
        public static final int compat_button_padding_vertical_material = 2131165294;
        public static final int compat_control_corner_material = 2131165295;
        public static final int notification_action_icon_size = 2131165494;
        public static final int notification_action_text_size = 2131165495;
        public static final int notification_big_circle_margin = 2131165496;
        public static final int notification_content_margin_start = 2131165497;
        public static final int notification_large_icon_height = 2131165498;
        public static final int notification_large_icon_width = 2131165499;
        public static final int notification_main_column_padding_top = 2131165500;
        public static final int notification_media_narrow_margin = 2131165501;
        public static final int notification_right_icon_size = 2131165502;
        public static final int notification_right_side_padding_top = 2131165503;
        public static final int notification_small_icon_background_padding = 2131165504;
        public static final int notification_small_icon_size_as_large = 2131165505;
        public static final int notification_subtext_size = 2131165506;
        public static final int notification_top_pad = 2131165508;
        public static final int notification_top_pad_large_text = 2131165509;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231244;
        public static final int notification_bg = 2131231245;
        public static final int notification_bg_low = 2131231246;
        public static final int notification_bg_low_normal = 2131231247;
        public static final int notification_bg_low_pressed = 2131231248;
        public static final int notification_bg_normal = 2131231249;
        public static final int notification_bg_normal_pressed = 2131231250;
        public static final int notification_icon_background = 2131231251;
        public static final int notification_template_icon_bg = 2131231252;
        public static final int notification_template_icon_low_bg = 2131231253;
        public static final int notification_tile_bg = 2131231254;
        public static final int notify_panel_notification_icon_bg = 2131231255;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296277;
        public static final int action_divider = 2131296279;
        public static final int action_image = 2131296280;
        public static final int action_text = 2131296287;
        public static final int actions = 2131296288;
        public static final int async = 2131296310;
        public static final int blocking = 2131296321;
        public static final int chronometer = 2131296381;
        public static final int dataBinding = 2131296434;
        public static final int forever = 2131296543;
        public static final int icon = 2131296584;
        public static final int icon_group = 2131296585;
        public static final int info = 2131296600;
        public static final int italic = 2131296602;
        public static final int line1 = 2131296742;
        public static final int line3 = 2131296743;
        public static final int normal = 2131296931;
        public static final int notification_background = 2131296932;
        public static final int notification_main_column = 2131296934;
        public static final int notification_main_column_container = 2131296935;
        public static final int right_icon = 2131297047;
        public static final int right_side = 2131297048;
        public static final int text = 2131297257;
        public static final int text2 = 2131297258;
        public static final int time = 2131297280;
        public static final int title = 2131297282;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361809;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493173;
        public static final int notification_action_tombstone = 2131493174;
        public static final int notification_template_custom_big = 2131493181;
        public static final int notification_template_icon_group = 2131493182;
        public static final int notification_template_part_chronometer = 2131493186;
        public static final int notification_template_part_time = 2131493187;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131756127;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820846;
        public static final int TextAppearance_Compat_Notification_Info = 2131820847;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820849;
        public static final int TextAppearance_Compat_Notification_Time = 2131820852;
        public static final int TextAppearance_Compat_Notification_Title = 2131820854;
        public static final int Widget_Compat_NotificationActionContainer = 2131821030;
        public static final int Widget_Compat_NotificationActionText = 2131821031;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968836, 2130968844, 2130968845, 2130968846, 2130969244};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }

    private R() {
    }
}
