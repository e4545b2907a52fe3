/*
 * Holds integer identifiers for layout resources, one public constant per layout name, so code can
 * name a layout without a string lookup. Each value is meant for Android APIs that take a layout
 * resource ID, such as LayoutInflater.inflate or Activity.setContentView, which resolve it against
 * the app's packaged resource table. The class has no state beyond these constants and no methods.
 */
package com.fz.badgeview;

/**
 * Declared final with a private constructor, so it serves only as a namespace for constants and
 * can be neither subclassed nor instantiated.
 */
public final class R$layout {
  /**
   * Each field is a compile-time constant, so code that reads it copies the literal in when it is
   * compiled. A changed value reaches callers only after they are recompiled, and it must still
   * match the packaged resource table, or the lookup finds a different layout or none.
   */
  public static final int abc_action_bar_title_item = 0x7f0c000c;
  public static final int abc_action_bar_up_container = 0x7f0c000d;
  public static final int abc_action_menu_item_layout = 0x7f0c000e;
  public static final int abc_action_menu_layout = 0x7f0c000f;
  public static final int abc_action_mode_bar = 0x7f0c0010;
  public static final int abc_action_mode_close_item_material = 0x7f0c0011;
  public static final int abc_activity_chooser_view = 0x7f0c0012;
  public static final int abc_activity_chooser_view_list_item = 0x7f0c0013;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0014;
  public static final int abc_alert_dialog_material = 0x7f0c0015;
  public static final int abc_alert_dialog_title_material = 0x7f0c0016;
  public static final int abc_cascading_menu_item_layout = 0x7f0c0017;
  public static final int abc_dialog_title_material = 0x7f0c0018;
  public static final int abc_expanded_menu_layout = 0x7f0c0019;
  public static final int abc_list_menu_item_checkbox = 0x7f0c001a;
  public static final int abc_list_menu_item_icon = 0x7f0c001b;
  public static final int abc_list_menu_item_layout = 0x7f0c001c;
  public static final int abc_list_menu_item_radio = 0x7f0c001d;
  public static final int abc_popup_menu_header_item_layout = 0x7f0c001e;
  public static final int abc_popup_menu_item_layout = 0x7f0c001f;
  public static final int abc_screen_content_include = 0x7f0c0020;
  public static final int abc_screen_simple = 0x7f0c0021;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0022;
  public static final int abc_screen_toolbar = 0x7f0c0023;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0024;
  public static final int abc_search_view = 0x7f0c0025;
  public static final int abc_select_dialog_material = 0x7f0c0026;
  public static final int abc_tooltip = 0x7f0c0027;
  /**
   * Values rise through the file but are not contiguous, as the jump from 0x7f0c0027 to 0x7f0c00a5
   * shows; lookups depend only on each ID being unique, not on neighbouring IDs.
   */
  public static final int custom_dialog = 0x7f0c00a5;
  public static final int notification_action = 0x7f0c0256;
  public static final int notification_action_tombstone = 0x7f0c0257;
  public static final int notification_template_custom_big = 0x7f0c0262;
  public static final int notification_template_icon_group = 0x7f0c0263;
  public static final int notification_template_part_chronometer = 0x7f0c0267;
  public static final int notification_template_part_time = 0x7f0c0268;
  public static final int select_dialog_item_material = 0x7f0c029f;
  public static final int select_dialog_multichoice_material = 0x7f0c02a0;
  public static final int select_dialog_singlechoice_material = 0x7f0c02a1;
  public static final int support_simple_spinner_dropdown_item = 0x7f0c02c0;

  private R$layout() {}
}
