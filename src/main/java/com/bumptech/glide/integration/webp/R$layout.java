/*
 * Holds one integer constant per layout name, so other code can refer to a layout by a fixed
 * number instead of by its name. The class has no state and no methods, and every field is a
 * static final int. Java copies the value of such a compile-time constant into the code that reads
 * it, so a changed number here only reaches callers once they are recompiled.
 */
package com.bumptech.glide.integration.webp;

public final class R$layout{

	/**
	 * The private constructor stops the class from being instantiated, so its members can only be
	 * reached statically.
	 */
	private R$layout() {
	}

	/**
	 * The abc_ entries take consecutive values, each one greater than the last by one, from this
	 * field down to abc_tooltip. No value repeats anywhere in the class, so a new entry needs a
	 * number that is not already used.
	 */
	public static final int abc_action_bar_title_item = 2131492876;
	public static final int abc_action_bar_up_container = 2131492877;
	public static final int abc_action_menu_item_layout = 2131492878;
	public static final int abc_action_menu_layout = 2131492879;
	public static final int abc_action_mode_bar = 2131492880;
	public static final int abc_action_mode_close_item_material = 2131492881;
	public static final int abc_activity_chooser_view = 2131492882;
	public static final int abc_activity_chooser_view_list_item = 2131492883;
	public static final int abc_alert_dialog_button_bar_material = 2131492884;
	public static final int abc_alert_dialog_material = 2131492885;
	public static final int abc_alert_dialog_title_material = 2131492886;
	public static final int abc_cascading_menu_item_layout = 2131492887;
	public static final int abc_dialog_title_material = 2131492888;
	public static final int abc_expanded_menu_layout = 2131492889;
	public static final int abc_list_menu_item_checkbox = 2131492890;
	public static final int abc_list_menu_item_icon = 2131492891;
	public static final int abc_list_menu_item_layout = 2131492892;
	public static final int abc_list_menu_item_radio = 2131492893;
	public static final int abc_popup_menu_header_item_layout = 2131492894;
	public static final int abc_popup_menu_item_layout = 2131492895;
	public static final int abc_screen_content_include = 2131492896;
	public static final int abc_screen_simple = 2131492897;
	public static final int abc_screen_simple_overlay_action_mode = 2131492898;
	public static final int abc_screen_toolbar = 2131492899;
	public static final int abc_search_dropdown_item_icons_2line = 2131492900;
	public static final int abc_search_view = 2131492901;
	public static final int abc_select_dialog_material = 2131492902;
	public static final int abc_tooltip = 2131492903;
	/**
	 * From here to the end the values keep rising but are no longer consecutive, so neighbouring
	 * fields do not differ by one.
	 */
	public static final int custom_dialog = 2131493029;
	public static final int notification_action = 2131493462;
	public static final int notification_action_tombstone = 2131493463;
	public static final int notification_template_custom_big = 2131493474;
	public static final int notification_template_icon_group = 2131493475;
	public static final int notification_template_part_chronometer = 2131493479;
	public static final int notification_template_part_time = 2131493480;
	public static final int select_dialog_item_material = 2131493535;
	public static final int select_dialog_multichoice_material = 2131493536;
	public static final int select_dialog_singlechoice_material = 2131493537;
	public static final int support_simple_spinner_dropdown_item = 2131493568;
}
