/*
 * Holds color resource ids as int constants, grouped by use, such as grays, public text colors,
 * theme colors and home page backgrounds. Most are given their value in the declaration. A few are
 * declared blank and assigned in the static block at the end. Java treats only the first kind as
 * compile-time constants, which can be inlined into callers and used as switch case labels. The
 * blank ones are read from this class at run time. Because these are resource ids, every value has
 * to equal the id that the app's resource table holds for the same name.
 */
package com.chinaums.pppay;

public final class ColorRes {

  /***
   * Color resource ids
   *
   **/
  public static final int black = 2131099702;
  /**
   * An initialized final, so its value is inlined into code that reads it.
   */
  public static final int white = 2131099881;
  /**
   * Blank final: Java requires it to be assigned exactly once, which the static block does.
   */
  public static final int transparent;

  public static final int black_333333 = 2131099704;
  /**
   * Blank final, assigned in the static block.
   */
  public static final int black_282626;

  /**
   * Blank final, assigned in the static block like the other blank grays below.
   */
  public static final int gray;
  public static final int gray_aca8a8 = 2131099776;
  public static final int gray_dd = 2131099780;
  public static final int gray_dc;
  public static final int gray_c1bdbd = 2131099778;
  public static final int gray_b9b4ae = 2131099777;
  public static final int gray_eef2f5 = 2131099781;
  public static final int gray_f7f3f2 = 2131099782;
  public static final int gray_999999 = 2131099775;

  /**
   * Wrapped across two lines, but it is still a constant initializer like its neighbours.
   */
  public static final int pay_settings_color_textcolor_blue =
      2131099818;

  public static final int public_color_dark_gray = 2131099830;
  public static final int public_color_light_gray = 2131099835;
  public static final int public_color_money_orange = 2131099836;
  public static final int public_color_layout_bg = 2131099834;
  public static final int public_color_gray_layout_bg = 2131099831;
  public static final int public_color_gray_layout_bg_one = 2131099832;
  public static final int public_color_blue_light_one = 2131099829;
  public static final int public_color_gray_line = 2131099833;
  public static final int public_color_blue_black = 2131099828;
  public static final int public_color_textcolor_dark_blue = 2131099838;
  public static final int public_color_textcolor_darkblue_one = 2131099839;
  /**
   * Blank finals, assigned in the static block; they cannot serve as switch case labels.
   */
  public static final int public_color_textcolor_darkblue_two;
  public static final int public_color_textcolor_gray;
  public static final int public_color_textcolor_gray_one;
  public static final int public_color_textcolor_gray_two = 2131099845;
  public static final int public_color_textcolor_gray_three = 2131099844;
  public static final int public_color_textcolor_gray_four = 2131099842;
  public static final int public_color_textcolor_url_blue;
  public static final int public_color_textcolor_about_black = 2131099837;

  public static final int color_2a2927 = 2131099728;
  public static final int color_3D3E3E = 2131099731;
  public static final int color_373737 = 2131099729;
  public static final int color_d15964 = 2131099739;
  public static final int color_e47f4d = 2131099740;
  public static final int color_7ec99e = 2131099734;

  public static final int button_background_color_selector = 2131099714;

  public static final int chinaums_gray_line = 2131099723;
  public static final int lineColor = 2131099794;

  public static final int unselectTxt = 2131099880;
  public static final int textColor = 2131099869;
  public static final int textcolor_blue = 2131099871;

  public static final int red_press = 2131099850;
  public static final int red_release = 2131099851;
  public static final int blue_press = 2131099705;
  public static final int blue_release = 2131099706;
  public static final int unionpay_main_bg_red_theme = 2131099879;
  public static final int unionpay_main_bg_blue_theme = 2131099878;
  public static final int login_bg = 2131099796;
  public static final int top_title_red_theme = 2131099875;
  public static final int top_title_blue_theme = 2131099874;
  public static final int line_bg_blue_theme = 2131099795;
  
  public static final int lightgreen = 2131099793;

  public static final int home_page_bg1 = 2131099786;
  public static final int home_page_bg1_select = 2131099787;
  public static final int home_page_bg2 = 2131099788;
  public static final int home_page_bg2_select = 2131099789;
  public static final int home_page_bg3 = 2131099790;
  public static final int home_page_bg3_select = 2131099791;

  public static final int dialog_textcolor_selector = 2131099760;
  /**
   * These two grays are blank finals assigned in the static block.
   */
  public static final int gray_3c;
  public static final int gray_96;
  public static final int red_EE5964 = 2131099847;
  public static final int red_ed3137 = 2131099849;
  public static final int red_ed2d32;
  public static final int dialog_ani_line_blue = 2131099759;
  /**
   * Blank final; several of the following colors are also assigned later rather than here.
   */
  public static final int bg_gray_dfd9d9;
  public static final int bg_red;
  public static final int orange_ff4127;
  public static final int orange_ea5a18;
  public static final int orange_ff6125 = 2131099815;
  public static final int orange_ff7711 = 2131099816;
  public static final int btn_text_red;
  public static final int result_ok_color;
  public static final int result_false_color;
  public static final int result_phone_color = 2131099855;
  public static final int color_3A99E9 = 2131099730;
  public static final int help_bg_color = 2131099783;

  public static final int color_666666 = 2131099733;
  public static final int color_5280F6 = 2131099732;
  /**
   * Blank final, assigned in the static block.
   */
  public static final int color_F7F7F7;
  public static final int color_a1a1a1 = 2131099737;
  public static final int color_blue_light_3295E8;
  public static final int color_D7D4CF = 2131099735;
  public static final int white_f5 = 2131099882;

  /**
   * Both advert colors are blank finals assigned in the static block.
   */
  public static final int advert_page_bg;
  public static final int advert_page_text;

  static {
    // Assigns every blank final above exactly once; leaving one out, or assigning one twice, fails
    // compilation.
    advert_page_bg = 2131099675;
    advert_page_text = 2131099676;
    bg_gray_dfd9d9 = 2131099700;
    bg_red = 2131099701;
    black_282626 = 2131099703;
    btn_text_red = 2131099713;
    color_F7F7F7 = 2131099736;
    color_blue_light_3295E8 = 2131099738;
    gray = 2131099772;
    gray_3c = 2131099773;
    gray_96 = 2131099774;
    gray_dc = 2131099779;
    orange_ea5a18 = 2131099813;
    orange_ff4127 = 2131099814;
    public_color_textcolor_darkblue_two = 2131099840;
    public_color_textcolor_gray = 2131099841;
    public_color_textcolor_gray_one = 2131099843;
    public_color_textcolor_url_blue = 2131099846;
    red_ed2d32 = 2131099848;
    result_false_color = 2131099853;
    result_ok_color = 2131099854;
    transparent = 2131099877;
  }
}
