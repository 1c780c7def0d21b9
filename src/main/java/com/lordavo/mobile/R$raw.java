/*
 * Int IDs for raw resources, type byte 0x11, entries 0 through 8. Resources.openRawResource turns
 * such an ID into an InputStream over the file's bytes, unprocessed.
 */
package com.lordavo.mobile;

public final class R$raw {
  public static final int bshop_cover_share_mian_dan = 0x7f110000;

  public static final int door_open = 0x7f110001;

  public static final int keep = 0x7f110002;

  public static final int key_pull_down = 0x7f110003;

  public static final int mine_share_cover = 0x7f110004;

  public static final int outgoing = 0x7f110005;

  public static final int ring = 0x7f110006;

  public static final int safe = 0x7f110007;

  public static final int zeus_keep_res_live = 0x7f110008;

  private R$raw() {
  }
}
