/*
 * Maps string resource names to fixed int identifiers for lookup by field rather than by literal
 * number; as constant expressions the values are inlined into callers at compile time, so callers
 * keep the old numbers unless rebuilt after a change here.
 */
package com.fz.imageloader.glide;

/**
 * Every identifier starts with 0x7f12 and differs only in its low 16 bits, which are unique here
 * but leave gaps, as app_name at 0x7f120087 directly following abc_toolbar_collapse_description at
 * 0x7f12001f shows.
 */
public final class R$string {
  public static final int abc_action_bar_home_description = 0x7f120005;
  public static final int abc_action_bar_up_description = 0x7f120006;
  public static final int abc_action_menu_overflow_description = 0x7f120007;
  public static final int abc_action_mode_done = 0x7f120008;
  public static final int abc_activity_chooser_view_see_all = 0x7f120009;
  public static final int abc_activitychooserview_choose_application = 0x7f12000a;
  public static final int abc_capital_off = 0x7f12000b;
  public static final int abc_capital_on = 0x7f12000c;
  public static final int abc_menu_alt_shortcut_label = 0x7f12000d;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000e;
  public static final int abc_menu_delete_shortcut_label = 0x7f12000f;
  public static final int abc_menu_enter_shortcut_label = 0x7f120010;
  public static final int abc_menu_function_shortcut_label = 0x7f120011;
  public static final int abc_menu_meta_shortcut_label = 0x7f120012;
  public static final int abc_menu_shift_shortcut_label = 0x7f120013;
  public static final int abc_menu_space_shortcut_label = 0x7f120014;
  public static final int abc_menu_sym_shortcut_label = 0x7f120015;
  public static final int abc_prepend_shortcut_label = 0x7f120016;
  public static final int abc_search_hint = 0x7f120017;
  public static final int abc_searchview_description_clear = 0x7f120018;
  public static final int abc_searchview_description_query = 0x7f120019;
  public static final int abc_searchview_description_search = 0x7f12001a;
  public static final int abc_searchview_description_submit = 0x7f12001b;
  public static final int abc_searchview_description_voice = 0x7f12001c;
  public static final int abc_shareactionprovider_share_with = 0x7f12001d;
  public static final int abc_shareactionprovider_share_with_application = 0x7f12001e;
  public static final int abc_toolbar_collapse_description = 0x7f12001f;
  public static final int app_name = 0x7f120087;
  public static final int search_menu_title = 0x7f1203b9;
  public static final int status_bar_notification_info_overflow = 0x7f120400;

  /**
   * Being the only constructor and private, it keeps the class uninstantiable, so its fields are
   * reached only through the class name.
   */
  private R$string() {}
}
