/*
 * Int IDs for compiled XML resources, all with prefix 0x7f15 and entry indexes from 0x00 to 0x1f.
 * Resources.getXml returns an XmlResourceParser for any of these IDs, so code reads the file as a
 * stream of parse events rather than as raw text. Like the other resource tables, the values are
 * compile-time constants, copied into any class that reads them.
 */
package com.lordavo.mobile;

public final class R$xml {
  /**
   * Entry 0. Each later field adds one, so web_files_paths at 0x7f15001f is entry 31, which makes
   * 32 fields in all.
   */
  public static final int alex_tt_file_path = 0x7f150000;

  public static final int anythink_bk_gdt_file_path = 0x7f150001;

  public static final int anythink_bk_klevin_file_path = 0x7f150002;

  public static final int anythink_bk_sigmob_file_path = 0x7f150003;

  public static final int anythink_bk_tt_file_path = 0x7f150004;

  public static final int backup_rules = 0x7f150005;

  public static final int bd_file_paths = 0x7f150006;

  public static final int bsh_file_paths = 0x7f150007;

  public static final int bsh_widget_info = 0x7f150008;

  public static final int cj_filepaths = 0x7f150009;

  public static final int cpc_external_files = 0x7f15000a;

  public static final int csj_file_paths = 0x7f15000b;

  public static final int data_extraction_rules = 0x7f15000c;

  public static final int gdt_file_path = 0x7f15000d;

  public static final int hr_file_path = 0x7f15000e;

  public static final int insight_file_paths = 0x7f15000f;

  public static final int jyad_file_paths = 0x7f150010;

  public static final int ksad_file_paths = 0x7f150011;

  public static final int lefee_paths = 0x7f150012;

  public static final int lywm_file_path = 0x7f150013;

  public static final int lywm_network_security_config = 0x7f150014;

  /**
   * Entry 0x15, which is 21, reached by counting up one per field from alex_tt_file_path.
   */
  public static final int network_config = 0x7f150015;

  public static final int ptg_core_file_path = 0x7f150016;

  public static final int qy_paths = 0x7f150017;

  public static final int qyiad_file_paths = 0x7f150018;

  public static final int sdm_file_paths = 0x7f150019;

  public static final int standalone_badge = 0x7f15001a;

  public static final int standalone_badge_gravity_bottom_end = 0x7f15001b;

  public static final int standalone_badge_gravity_bottom_start = 0x7f15001c;

  public static final int standalone_badge_gravity_top_start = 0x7f15001d;

  public static final int standalone_badge_offset = 0x7f15001e;

  public static final int web_files_paths = 0x7f15001f;

  /**
   * The private constructor keeps this a pure constant holder, with nothing to create.
   */
  private R$xml() {
  }
}
