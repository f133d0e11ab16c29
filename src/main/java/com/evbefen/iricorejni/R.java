package com.evbefen.iricorejni;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int buttonSize = 0;
        public static int circleCrop = 0;
        public static int colorScheme = 0;
        public static int imageAspectRatio = 0;
        public static int imageAspectRatioAdjust = 0;
        public static int scopeUris = 0;
    }

    public static final class color {
        private color() {}

        public static int common_google_signin_btn_text_dark = 0;
        public static int common_google_signin_btn_text_dark_default = 0;
        public static int common_google_signin_btn_text_dark_disabled = 0;
        public static int common_google_signin_btn_text_dark_focused = 0;
        public static int common_google_signin_btn_text_dark_pressed = 0;
        public static int common_google_signin_btn_text_light = 0;
        public static int common_google_signin_btn_text_light_default = 0;
        public static int common_google_signin_btn_text_light_disabled = 0;
        public static int common_google_signin_btn_text_light_focused = 0;
        public static int common_google_signin_btn_text_light_pressed = 0;
    }

    public static final class drawable {
        private drawable() {}

        public static int common_full_open_on_phone = 0;
        public static int common_google_signin_btn_icon_dark = 0;
        public static int common_google_signin_btn_icon_dark_disabled = 0;
        public static int common_google_signin_btn_icon_dark_focused = 0;
        public static int common_google_signin_btn_icon_dark_normal = 0;
        public static int common_google_signin_btn_icon_dark_pressed = 0;
        public static int common_google_signin_btn_icon_light = 0;
        public static int common_google_signin_btn_icon_light_disabled = 0;
        public static int common_google_signin_btn_icon_light_focused = 0;
        public static int common_google_signin_btn_icon_light_normal = 0;
        public static int common_google_signin_btn_icon_light_pressed = 0;
        public static int common_google_signin_btn_text_dark = 0;
        public static int common_google_signin_btn_text_dark_disabled = 0;
        public static int common_google_signin_btn_text_dark_focused = 0;
        public static int common_google_signin_btn_text_dark_normal = 0;
        public static int common_google_signin_btn_text_dark_pressed = 0;
        public static int common_google_signin_btn_text_light = 0;
        public static int common_google_signin_btn_text_light_disabled = 0;
        public static int common_google_signin_btn_text_light_focused = 0;
        public static int common_google_signin_btn_text_light_normal = 0;
        public static int common_google_signin_btn_text_light_pressed = 0;
        public static int common_ic_googleplayservices = 0;
    }

    public static final class id {
        private id() {}

        public static int adjust_height = 0;
        public static int adjust_width = 0;
        public static int auto = 0;
        public static int dark = 0;
        public static int icon_only = 0;
        public static int light = 0;
        public static int none = 0;
        public static int standard = 0;
        public static int wide = 0;
    }

    public static final class integer {
        private integer() {}

        public static int google_play_services_version = 0;
    }

    public static final class string {
        private string() {}

        public static int common_google_play_services_enable_button = 0;
        public static int common_google_play_services_enable_text = 0;
        public static int common_google_play_services_enable_title = 0;
        public static int common_google_play_services_install_button = 0;
        public static int common_google_play_services_install_text_phone = 0;
        public static int common_google_play_services_install_text_tablet = 0;
        public static int common_google_play_services_install_title = 0;
        public static int common_google_play_services_notification_ticker = 0;
        public static int common_google_play_services_unknown_issue = 0;
        public static int common_google_play_services_unsupported_text = 0;
        public static int common_google_play_services_unsupported_title = 0;
        public static int common_google_play_services_update_button = 0;
        public static int common_google_play_services_update_text = 0;
        public static int common_google_play_services_update_title = 0;
        public static int common_google_play_services_updating_text = 0;
        public static int common_google_play_services_updating_title = 0;
        public static int common_google_play_services_wear_update_text = 0;
        public static int common_open_on_phone = 0;
        public static int common_signin_button_text = 0;
        public static int common_signin_button_text_long = 0;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] LoadingImageView = {};
        public static int LoadingImageView_circleCrop = 0;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;
        public static int[] SignInButton = {};
        public static int SignInButton_buttonSize = 0;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;
    }
}
