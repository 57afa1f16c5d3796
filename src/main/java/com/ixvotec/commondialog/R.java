package com.ixvotec.commondialog;

public final class R {
  public static final class attr {
    public static final int circleCrop = 2130772222;
    public static final int imageAspectRatio = 2130772221;
    public static final int imageAspectRatioAdjust = 2130772220;
    public static final int buttonSize = 2130772243;
    public static final int colorScheme = 2130772244;
    public static final int scopeUris = 2130772245;
  }
  public static final class drawable {
    public static final int googleg_disabled_color_18 = 2130837830;
    public static final int googleg_standard_color_18 = 2130837831;
    public static final int ixvotec_boost_tag_ic_closed = 2130837590;
    public static final int ixvotec_common_dialog_enable_dialog_left_btn_bkg = 2130837591;
    public static final int ixvotec_common_dialog_enable_dialog_right_btn_bkg = 2130837592;
    public static final int ixvotec_common_dialog_left_btn_bkg = 2130837593;
    public static final int ixvotec_common_dialog_right_btn_bkg = 2130837594;
    public static final int ixvotec_dialog_left_button_bkg_pressed = 2130837595;
    public static final int ixvotec_dialog_right_button_bkg_pressed = 2130837596;
    public static final int ixvotec__gdpr_pic_game = 2130837586;
    public static final int ixvotec_bg_gdpr_dialog = 2130837587;
    public static final int ixvotec_bg_gdpr_dialog_circle_normal = 2130837588;
    public static final int ixvotec_bg_gdpr_dialog_circle_selected = 2130837589;
    public static final int ixvotec_gdpr_dialog_scrollbar = 2130837597;
    public static final int common_full_open_on_phone = 2130837624;
    public static final int common_google_signin_btn_icon_dark = 2130837625;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837626;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837627;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2130837628;
    public static final int common_google_signin_btn_icon_disabled = 2130837629;
    public static final int common_google_signin_btn_icon_light = 2130837630;
    public static final int common_google_signin_btn_icon_light_focused = 2130837631;
    public static final int common_google_signin_btn_icon_light_normal = 2130837632;
    public static final int common_google_signin_btn_icon_light_normal_background = 2130837633;
    public static final int common_google_signin_btn_text_dark = 2130837634;
    public static final int common_google_signin_btn_text_dark_focused = 2130837635;
    public static final int common_google_signin_btn_text_dark_normal = 2130837636;
    public static final int common_google_signin_btn_text_dark_normal_background = 2130837637;
    public static final int common_google_signin_btn_text_disabled = 2130837638;
    public static final int common_google_signin_btn_text_light = 2130837639;
    public static final int common_google_signin_btn_text_light_focused = 2130837640;
    public static final int common_google_signin_btn_text_light_normal = 2130837641;
    public static final int common_google_signin_btn_text_light_normal_background = 2130837642;
  }
  public static final class id {
    public static final int none = 2131427350;
    public static final int adjust_height = 2131427374;
    public static final int adjust_width = 2131427375;
    public static final int auto = 2131427384;
    public static final int dark = 2131427385;
    public static final int icon_only = 2131427381;
    public static final int light = 2131427386;
    public static final int standard = 2131427382;
    public static final int wide = 2131427383;
    public static final int bottom_desc = 2131427462;
    public static final int close_btn = 2131427455;
    public static final int content = 2131427456;
    public static final int dot_layout = 2131427461;
    public static final int exit_btn = 2131427457;
    public static final int main_content = 2131427459;
    public static final int main_pager = 2131427460;
    public static final int next_btn = 2131427458;
    public static final int pager_content = 2131427466;
    public static final int pager_image = 2131427464;
    public static final int pager_scrollview = 2131427463;
    public static final int pager_title = 2131427465;
    public static final int root = 2131427454;
  }
  public static final class integer {
    public static final int google_play_services_version = 2131296265;
  }
  public static final class layout {
    public static final int ixvotec_dialog_gdpr_cancel_main_layout = 2130903067;
    public static final int ixvotec_dialog_gdpr_policy_main_layout = 2130903068;
    public static final int ixvotec_pager_gdpr_dialog_layout = 2130903069;
  }
  public static final class string {
    public static final int common_google_play_services_enable_button = 2131034148;
    public static final int common_google_play_services_enable_text = 2131034149;
    public static final int common_google_play_services_enable_title = 2131034150;
    public static final int common_google_play_services_install_button = 2131034151;
    public static final int common_google_play_services_install_text = 2131034152;
    public static final int common_google_play_services_install_title = 2131034153;
    public static final int common_google_play_services_notification_ticker = 2131034154;
    public static final int common_google_play_services_unknown_issue = 2131034155;
    public static final int common_google_play_services_unsupported_text = 2131034156;
    public static final int common_google_play_services_update_button = 2131034157;
    public static final int common_google_play_services_update_text = 2131034158;
    public static final int common_google_play_services_update_title = 2131034159;
    public static final int common_google_play_services_updating_text = 2131034160;
    public static final int common_google_play_services_wear_update_text = 2131034161;
    public static final int common_open_on_phone = 2131034162;
    public static final int common_signin_button_text = 2131034163;
    public static final int common_signin_button_text_long = 2131034164;
    public static final int gdpr_cancel_dialog_button = 2131034327;
    public static final int gdpr_cancel_dialog_button_exit = 2131034328;
    public static final int gdpr_cancel_dialog_desc = 2131034329;
    public static final int gdpr_custom_content = 2131034330;
    public static final int gdpr_custom_title = 2131034331;
    public static final int gdpr_policy_content = 2131034332;
    public static final int gdpr_policy_dialog_button = 2131034333;
    public static final int gdpr_policy_dialog_out_desc = 2131034334;
    public static final int gdpr_policy_title = 2131034335;
  }
  public static final class color {
    public static final int black = 2131361803;
    public static final int common_google_signin_btn_text_dark_default = 2131361845;
    public static final int common_google_signin_btn_text_dark_disabled = 2131361846;
    public static final int common_google_signin_btn_text_dark_focused = 2131361847;
    public static final int common_google_signin_btn_text_dark_pressed = 2131361848;
    public static final int common_google_signin_btn_text_light_default = 2131361849;
    public static final int common_google_signin_btn_text_light_disabled = 2131361850;
    public static final int common_google_signin_btn_text_light_focused = 2131361851;
    public static final int common_google_signin_btn_text_light_pressed = 2131361852;
    public static final int common_google_signin_btn_tint = 2131361947;
    public static final int common_google_signin_btn_text_dark = 2131361945;
    public static final int common_google_signin_btn_text_light = 2131361946;
    public static final int font_blue = 2131361866;
    public static final int light_gray = 2131361887;
    public static final int light_white = 2131361888;
    public static final int gdpr_dialog_click_text = 2131361869;
    public static final int white = 2131361928;
  }
  public static final class styleable {
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
    public static final int[] LoadingImageView = { 2130772220, 2130772221, 2130772222 };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] SignInButton = { 2130772243, 2130772244, 2130772245 };
  }
  public static final class style {
    public static final int dialog = 2131231082;
  }
}
