/*
 * Holds dimension resource ids as int constants for text sizes, margins, spacings and text-size
 * steps. Only normal_text_size is left blank and assigned in the static block. All the others are
 * compile-time constants that callers may inline. Each value has to match the id that the app's
 * resource table holds for that name.
 */
package com.chinaums.pppay;

public final class DimenRes {

  /***
   * Text size dimension ids
   *
   **/
  public static final int normal_text_size;

  /**
   * Named text sizes; normal_text_size, declared blank above, belongs to this group too.
   */
  public static final int large_text_size = 2131165356;
  public static final int big_text_size = 2131165274;
  public static final int smaller_text_size = 2131165437;
  public static final int small_text_size = 2131165435;
  public static final int xlarge_text_size = 2131165448;
  public static final int smaller_size = 2131165436;

  /***
   * Margin and spacing dimension ids
   *
   **/
  public static final int activity_horizontal_margin = 2131165258;
  /**
   * Activity margins, followed by two general-purpose chinaums entries.
   */
  public static final int activity_vertical_margin = 2131165259;

  public static final int chinaums_margin = 2131165279;
  public static final int chinaums_edit_text_size = 2131165278;

  /**
   * The ids do not rise with the number in the name: _10 is 2131165391 while _2 is 2131165399. No
   * id can be computed from another, so look each one up by its exact name.
   */
  public static final int public_space_value_0 = 2131165386;
  public static final int public_space_value_0_3 = 2131165387;
  public static final int public_space_value_0_5 = 2131165388;
  public static final int public_space_value_0_7 = 2131165389;
  public static final int public_space_value_1 = 2131165390;
  public static final int public_space_value_2 = 2131165399;
  public static final int public_space_value_3 = 2131165404;
  public static final int public_space_value_3_8 = 2131165405;
  public static final int public_space_value_4 = 2131165408;
  public static final int public_space_value_5 = 2131165411;
  public static final int public_space_value_6 = 2131165414;
  public static final int public_space_value_7 = 2131165419;
  public static final int public_space_value_8 = 2131165421;
  public static final int public_space_value_9 = 2131165423;
  public static final int public_space_value_10 = 2131165391;
  public static final int public_space_value_12 = 2131165393;
  public static final int public_space_value_13 = 2131165396;
  public static final int public_space_value_14 = 2131165397;
  public static final int public_space_value_15 = 2131165398;
  public static final int public_space_value_20 = 2131165400;
  public static final int public_space_value_23 = 2131165401;
  public static final int public_space_value_25 = 2131165402;
  public static final int public_space_value_27 = 2131165403;
  public static final int public_space_value_30 = 2131165406;
  public static final int public_space_value_35 = 2131165407;
  public static final int public_space_value_40 = 2131165409;
  public static final int public_space_value_45 = 2131165410;
  public static final int public_space_value_50 = 2131165412;
  public static final int public_space_value_55 = 2131165413;
  public static final int public_space_value_61 = 2131165415;
  public static final int public_space_value_62 = 2131165416;
  public static final int public_space_value_65 = 2131165417;
  public static final int public_space_value_68 = 2131165418;
  public static final int public_space_value_70 = 2131165420;
  public static final int public_space_value_80 = 2131165422;
  public static final int public_space_value_90 = 2131165424;
  public static final int public_space_value_100 = 2131165392;
  public static final int public_space_value_120 = 2131165394;
  public static final int public_space_value_125 = 2131165395;

  /**
   * Text-size steps. The numbers in the names are not contiguous, for example 16, 18, 19, 20 and
   * 24.
   */
  public static final int public_textsize_value_10 = 2131165425;
  public static final int public_textsize_value_12 = 2131165426;
  public static final int public_textsize_value_13 = 2131165427;
  public static final int public_textsize_value_14 = 2131165428;
  public static final int public_textsize_value_15 = 2131165429;
  public static final int public_textsize_value_16 = 2131165430;
  public static final int public_textsize_value_18 = 2131165431;
  public static final int public_textsize_value_19 = 2131165432;
  public static final int public_textsize_value_20 = 2131165433;
  public static final int public_textsize_value_24 = 2131165434;

  static {
    // Assigned here rather than in the declaration, so this one field is not a compile-time
    // constant and cannot be used as a switch case label.
    normal_text_size = 2131165370;
  }
}
