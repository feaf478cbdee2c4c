/*
 * Holds slide animation resource ids; slide_in_hce alone is a blank final assigned in the static
 * block.
 */
package com.chinaums.pppay;

public final class SlideAnimRes {

  public static final int slide_in = 2130771984;
  public static final int display_view_setting_slide_in = 2130771982;
  public static final int display_view_setting_slide_out = 2130771983;
  public static final int slide_in_hce;
  public static final int slide_out = 2130771986;

  static {
    slide_in_hce = 2130771985;
  }
}
