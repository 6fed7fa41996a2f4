package com.birbit.android.jobqueue;

public final class R {
  public static final class string {
     public static final int common_google_play_services_enable_button = 2131361809;
     public static final int common_google_play_services_enable_text = 2131361810;
     public static final int common_google_play_services_enable_title = 2131361811;
     public static final int common_google_play_services_install_button = 2131361812;
     public static final int common_google_play_services_install_title = 2131361814;
     public static final int common_google_play_services_notification_ticker = 2131361816;
     public static final int common_google_play_services_unknown_issue = 2131361817;
     public static final int common_google_play_services_unsupported_text = 2131361818;
     public static final int common_google_play_services_update_button = 2131361819;
     public static final int common_google_play_services_update_text = 2131361820;
     public static final int common_google_play_services_update_title = 2131361821;
     public static final int common_google_play_services_updating_text = 2131361822;
     public static final int common_google_play_services_wear_update_text = 2131361823;
     public static final int common_open_on_phone = 2131361824;
     public static final int common_signin_button_text = 2131361825;
     public static final int common_signin_button_text_long = 2131361826;
  }
  public static final class color {
     public static final int common_google_signin_btn_text_dark = 2131755591;
     public static final int common_google_signin_btn_text_dark_default = 2131755199;
     public static final int common_google_signin_btn_text_dark_disabled = 2131755200;
     public static final int common_google_signin_btn_text_dark_focused = 2131755201;
     public static final int common_google_signin_btn_text_dark_pressed = 2131755202;
     public static final int common_google_signin_btn_text_light = 2131755592;
     public static final int common_google_signin_btn_text_light_default = 2131755203;
     public static final int common_google_signin_btn_text_light_disabled = 2131755204;
     public static final int common_google_signin_btn_text_light_focused = 2131755205;
     public static final int common_google_signin_btn_text_light_pressed = 2131755206;
  }
  public static final class drawable {
     public static final int common_full_open_on_phone = 2130837737;
     public static final int common_google_signin_btn_icon_dark = 2130837738;
     public static final int common_google_signin_btn_icon_dark_focused = 2130837739;
     public static final int common_google_signin_btn_icon_dark_normal = 2130837740;
     public static final int common_google_signin_btn_icon_light = 2130837743;
     public static final int common_google_signin_btn_icon_light_focused = 2130837744;
     public static final int common_google_signin_btn_icon_light_normal = 2130837745;
     public static final int common_google_signin_btn_text_dark = 2130837747;
     public static final int common_google_signin_btn_text_dark_focused = 2130837748;
     public static final int common_google_signin_btn_text_dark_normal = 2130837749;
     public static final int common_google_signin_btn_text_light = 2130837752;
     public static final int common_google_signin_btn_text_light_focused = 2130837753;
     public static final int common_google_signin_btn_text_light_normal = 2130837754;
  }
  public static final class attr {
     public static final int buttonSize = 2130772693;
     public static final int circleCrop = 2130772468;
     public static final int colorScheme = 2130772694;
     public static final int imageAspectRatio = 2130772467;
     public static final int imageAspectRatioAdjust = 2130772466;
     public static final int scopeUris = 2130772695;
  }
  public static final class integer {
     public static final int google_play_services_version = 2131689536;
  }
  public static final class id {
     public static final int adjust_height = 2131820723;
     public static final int adjust_width = 2131820724;
     public static final int auto = 2131820689;
     public static final int dark = 2131820748;
     public static final int icon_only = 2131820746;
     public static final int light = 2131820749;
     public static final int none = 2131820652;
     public static final int standard = 2131820653;
     public static final int wide = 2131820747;
  }
  public static final class styleable {
    public static final int[] LoadingImageView = { 2130772466, 2130772467, 2130772468 };
     public static final int LoadingImageView_circleCrop = 2;
     public static final int LoadingImageView_imageAspectRatio = 1;
     public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] SignInButton = { 2130772693, 2130772694, 2130772695 };
     public static final int SignInButton_buttonSize = 0;
     public static final int SignInButton_colorScheme = 1;
     public static final int SignInButton_scopeUris = 2;
  }
}
