/*
 * Holds the int IDs of navigation graph resources under prefix 0x7f0f, entries 0 through 7. These
 * are for APIs that take a navigation resource ID.
 */
package com.lordavo.mobile;

public final class R$navigation {
  public static final int auth_other_confirm_navigation = 0x7f0f0000;

  public static final int auth_other_navigation = 0x7f0f0001;

  public static final int face_navigation = 0x7f0f0002;

  public static final int nav_call_record = 0x7f0f0003;

  public static final int pay_track_navigation = 0x7f0f0004;

  public static final int syvovo_application_record_navigation = 0x7f0f0005;

  public static final int syvovo_choose_department_navigation = 0x7f0f0006;

  public static final int syvovo_navigation = 0x7f0f0007;

  /**
   * No instances. The class is only a holder for its eight constants.
   */
  private R$navigation() {
  }
}
