/*
 * Holds a fixed int identifier for each drawable name so other code can pass a number instead of a
 * string. Every field is a public static final int set from a hex literal, so each is a
 * compile-time constant that the Java compiler copies into every class reading it, rather than a
 * value fetched from this class at run time. The class keeps no mutable state, needs no call order
 * and cannot be instantiated.
 */
package com.fz.countdowntimer;

/**
 * The class is final and its only constructor is private, so it works purely as a namespace of
 * constants. Callers write R$drawable.name and get an int back without loading an object.
 */
public final class R$drawable {
  /**
   * The literal 0x7f080032 equals 2131230770 in decimal. Every literal in this class starts with
   * 0x7f08, keeping the high bit clear, so each value is a positive int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080032;
  /**
   * Values rise with declaration order, and adjacent entries here differ by one: 0x7f080032 is
   * followed by 0x7f080033. Because no two fields share a value, code may tell drawables apart by
   * comparing identifiers with ==.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080033;
  public static final int abc_btn_borderless_material = 0x7f080034;
  public static final int abc_btn_check_material = 0x7f080035;
  public static final int abc_btn_check_material_anim = 0x7f080036;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080037;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080038;
  public static final int abc_btn_colored_material = 0x7f080039;
  public static final int abc_btn_default_mtrl_shape = 0x7f08003a;
  public static final int abc_btn_radio_material = 0x7f08003b;
  public static final int abc_btn_radio_material_anim = 0x7f08003c;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003d;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003e;
  /**
   * The numeric suffixes in names like _00001 and _00012 belong to the names only. The constant
   * values keep counting upward, from 0x7f08003f to 0x7f080040, whatever the suffix says.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003f;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080040;
  public static final int abc_cab_background_internal_bg = 0x7f080041;
  public static final int abc_cab_background_top_material = 0x7f080042;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080043;
  public static final int abc_control_background_material = 0x7f080044;
  public static final int abc_dialog_material_background = 0x7f080045;
  public static final int abc_edit_text_material = 0x7f080046;
  public static final int abc_ic_ab_back_material = 0x7f080047;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080048;
  public static final int abc_ic_clear_material = 0x7f080049;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004a;
  public static final int abc_ic_go_search_api_material = 0x7f08004b;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004d;
  public static final int abc_ic_menu_overflow_material = 0x7f08004e;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004f;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080050;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080051;
  public static final int abc_ic_search_api_material = 0x7f080052;
  public static final int abc_ic_voice_search_api_material = 0x7f080053;
  public static final int abc_item_background_holo_dark = 0x7f080054;
  public static final int abc_item_background_holo_light = 0x7f080055;
  public static final int abc_list_divider_material = 0x7f080056;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080057;
  public static final int abc_list_focused_holo = 0x7f080058;
  public static final int abc_list_longpressed_holo = 0x7f080059;
  public static final int abc_list_pressed_holo_dark = 0x7f08005a;
  public static final int abc_list_pressed_holo_light = 0x7f08005b;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005c;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005d;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005e;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08005f;
  public static final int abc_list_selector_holo_dark = 0x7f080060;
  public static final int abc_list_selector_holo_light = 0x7f080061;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080062;
  public static final int abc_popup_background_mtrl_mult = 0x7f080063;
  public static final int abc_ratingbar_indicator_material = 0x7f080064;
  public static final int abc_ratingbar_material = 0x7f080065;
  public static final int abc_ratingbar_small_material = 0x7f080066;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080067;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080068;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080069;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006a;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006b;
  public static final int abc_seekbar_thumb_material = 0x7f08006c;
  public static final int abc_seekbar_tick_mark_material = 0x7f08006d;
  public static final int abc_seekbar_track_material = 0x7f08006e;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08006f;
  public static final int abc_spinner_textfield_background_material = 0x7f080070;
  public static final int abc_star_black_48dp = 0x7f080071;
  public static final int abc_star_half_black_48dp = 0x7f080072;
  public static final int abc_switch_thumb_material = 0x7f080073;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080074;
  public static final int abc_tab_indicator_material = 0x7f080075;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080076;
  public static final int abc_text_cursor_material = 0x7f080077;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080078;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080079;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08007a;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007b;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08007c;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007d;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007e;
  public static final int abc_textfield_search_material = 0x7f08007f;
  /**
   * Callers compiled against a constant hold the literal itself. So if a value here changes,
   * classes built before the change keep using the old number until they are recompiled.
   */
  public static final int abc_vector_test = 0x7f080080;
  /**
   * Not every neighbouring pair is one apart: 0x7f080080 above is followed by 0x7f080083 here.
   * Code must never compute one identifier by adding an offset to another, and should always name
   * the field.
   */
  public static final int avd_hide_password = 0x7f080083;
  public static final int avd_show_password = 0x7f080084;
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b5;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b6;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b7;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b8;
  public static final int btn_radio_off_mtrl = 0x7f0800bb;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bc;
  public static final int btn_radio_on_mtrl = 0x7f0800bd;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800be;
  /**
   * Identifiers are only ever read, never combined. Treat each as an opaque key: adding, masking
   * or shifting these ints has no meaning that this class defines.
   */
  public static final int design_fab_background = 0x7f080100;
  public static final int design_ic_visibility = 0x7f080101;
  public static final int design_ic_visibility_off = 0x7f080102;
  public static final int design_password_eye = 0x7f080103;
  public static final int design_snackbar_background = 0x7f080104;
  /**
   * Within the entries that share a name prefix, the listing runs alphabetically, and the values
   * still climb, from 0x7f080104 above to 0x7f080171 here.
   */
  public static final int ic_clock_black_24dp = 0x7f080171;
  public static final int ic_keyboard_black_24dp = 0x7f080174;
  public static final int ic_mtrl_checked_circle = 0x7f080179;
  public static final int ic_mtrl_chip_checked_black = 0x7f08017a;
  public static final int ic_mtrl_chip_checked_circle = 0x7f08017b;
  public static final int ic_mtrl_chip_close_circle = 0x7f08017c;
  /**
   * A switch statement may use these fields as case labels, since compile-time constants are
   * allowed there. Two labels with the same value would not compile, and the distinct values here
   * avoid that.
   */
  public static final int material_cursor_drawable = 0x7f080195;
  public static final int material_ic_calendar_black_24dp = 0x7f080196;
  public static final int material_ic_clear_black_24dp = 0x7f080197;
  public static final int material_ic_edit_black_24dp = 0x7f080198;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080199;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08019a;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08019b;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08019c;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08019d;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08019e;
  /**
   * Renaming a field breaks every caller that names it at compile time. Changing only a value
   * compiles silently, with the risk described at the abc_vector_test entry.
   */
  public static final int mtrl_dialog_background = 0x7f0801b3;
  public static final int mtrl_dropdown_arrow = 0x7f0801b4;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0801b5;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0801b6;
  public static final int mtrl_ic_cancel = 0x7f0801b7;
  public static final int mtrl_ic_error = 0x7f0801bb;
  public static final int mtrl_navigation_bar_item_background = 0x7f0801bd;
  public static final int mtrl_popupmenu_background = 0x7f0801be;
  public static final int mtrl_tabs_default_indicator = 0x7f0801cc;
  public static final int navigation_empty_icon = 0x7f0801cd;
  /**
   * Names in this run differ only by suffix (_low, _normal, _pressed), yet each has its own value.
   * Picking the wrong suffix still compiles, because all of them are plain ints.
   */
  public static final int notification_action_background = 0x7f0801d2;
  public static final int notification_bg = 0x7f0801d3;
  public static final int notification_bg_low = 0x7f0801d4;
  public static final int notification_bg_low_normal = 0x7f0801d5;
  public static final int notification_bg_low_pressed = 0x7f0801d6;
  public static final int notification_bg_normal = 0x7f0801d7;
  public static final int notification_bg_normal_pressed = 0x7f0801d8;
  public static final int notification_icon_background = 0x7f0801d9;
  public static final int notification_template_icon_bg = 0x7f0801da;
  public static final int notification_template_icon_low_bg = 0x7f0801db;
  public static final int notification_tile_bg = 0x7f0801dc;
  public static final int notify_panel_notification_icon_bg = 0x7f0801dd;
  /**
   * The two tooltip frames sit next to each other as 0x7f0802d0 and 0x7f0802d1, matching their
   * alphabetical order in the listing.
   */
  public static final int tooltip_frame_dark = 0x7f0802d0;
  public static final int tooltip_frame_light = 0x7f0802d1;
  /**
   * The last and largest value is 0x7f0802f1, which is 2131231473 in decimal. Every value in the
   * class lies between 2131230770 and this number.
   */
  public static final int white_rectangle_bg = 0x7f0802f1;

  /**
   * Declaring a private constructor stops the compiler from adding a public default one, so no
   * code outside this class can create an instance. Nothing inside the class calls it either.
   */
  private R$drawable() {}
}
