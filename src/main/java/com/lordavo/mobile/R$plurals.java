/*
 * Three quantity-string IDs under type byte 0x10, read with Resources.getQuantityString and a
 * count.
 */
package com.lordavo.mobile;

public final class R$plurals {
  public static final int error_over_count = 0x7f100000;

  public static final int hwpush_delete_tip = 0x7f100001;

  public static final int mtrl_badge_content_description = 0x7f100002;

  private R$plurals() {
  }
}
