package com.ralravo;

// Android dimension resource IDs for the hqpay, item_touch_helper and m3 dimensions.
public final class R$dimen {
    /**
     * Each value packs three parts as 0xPPTTEEEE: package 0x7f, resource type 0x07 and an entry
     * index. Here the entry is 0x0759, which is index 1881.
     */
    public static final int hqpay_dimen_h_160 = 0x7f070759;
    /**
     * Entries are ordered by name as text, not by the number in the name. That is why h_17 follows
     * h_160: "160" sorts before "17" because '6' comes before '7'.
     */
    public static final int hqpay_dimen_h_17 = 0x7f07075a;
    public static final int hqpay_dimen_h_18 = 0x7f07075b;
    public static final int hqpay_dimen_h_180 = 0x7f07075c;
    public static final int hqpay_dimen_h_190 = 0x7f07075d;
    public static final int hqpay_dimen_h_197 = 0x7f07075e;
    /**
     * h_2 lands after h_197 at 0x75f, six entries past h_160 at 0x759. Any new name that sorts
     * ahead of it moves this ID and every later one up by one.
     */
    public static final int hqpay_dimen_h_2 = 0x7f07075f;
    /**
     * A shorter name sorts before longer names that begin with it, so h_20 comes right after h_2.
     */
    public static final int hqpay_dimen_h_20 = 0x7f070760;
    public static final int hqpay_dimen_h_216 = 0x7f070761;
    public static final int hqpay_dimen_h_22 = 0x7f070762;
    public static final int hqpay_dimen_h_24 = 0x7f070763;
    public static final int hqpay_dimen_h_25 = 0x7f070764;
    public static final int hqpay_dimen_h_276 = 0x7f070765;
    public static final int hqpay_dimen_h_28 = 0x7f070766;
    public static final int hqpay_dimen_h_3 = 0x7f070767;
    public static final int hqpay_dimen_h_30 = 0x7f070768;
    public static final int hqpay_dimen_h_300 = 0x7f070769;
    public static final int hqpay_dimen_h_315 = 0x7f07076a;
    public static final int hqpay_dimen_h_32 = 0x7f07076b;
    public static final int hqpay_dimen_h_33 = 0x7f07076c;
    public static final int hqpay_dimen_h_35 = 0x7f07076d;
    public static final int hqpay_dimen_h_36 = 0x7f07076e;
    public static final int hqpay_dimen_h_4 = 0x7f07076f;
    public static final int hqpay_dimen_h_40 = 0x7f070770;
    public static final int hqpay_dimen_h_42 = 0x7f070771;
    public static final int hqpay_dimen_h_43 = 0x7f070772;
    public static final int hqpay_dimen_h_44 = 0x7f070773;
    public static final int hqpay_dimen_h_45 = 0x7f070774;
    public static final int hqpay_dimen_h_46 = 0x7f070775;
    public static final int hqpay_dimen_h_465 = 0x7f070776;
    public static final int hqpay_dimen_h_47 = 0x7f070777;
    public static final int hqpay_dimen_h_48 = 0x7f070778;
    public static final int hqpay_dimen_h_5 = 0x7f070779;
    public static final int hqpay_dimen_h_50 = 0x7f07077a;
    public static final int hqpay_dimen_h_52 = 0x7f07077b;
    public static final int hqpay_dimen_h_55 = 0x7f07077c;
    public static final int hqpay_dimen_h_6 = 0x7f07077d;
    public static final int hqpay_dimen_h_60 = 0x7f07077e;
    public static final int hqpay_dimen_h_68 = 0x7f07077f;
    public static final int hqpay_dimen_h_7 = 0x7f070780;
    public static final int hqpay_dimen_h_70 = 0x7f070781;
    public static final int hqpay_dimen_h_72 = 0x7f070782;
    public static final int hqpay_dimen_h_8 = 0x7f070783;
    public static final int hqpay_dimen_h_80 = 0x7f070784;
    public static final int hqpay_dimen_h_85 = 0x7f070785;
    public static final int hqpay_dimen_h_90 = 0x7f070786;
    public static final int hqpay_dimen_h_92 = 0x7f070787;
    /**
     * The s group starts exactly where the h group ends. 0x788 - 0x759 = 0x2f, so the h group
     * holds 47 entries.
     */
    public static final int hqpay_dimen_s_10 = 0x7f070788;
    public static final int hqpay_dimen_s_11 = 0x7f070789;
    public static final int hqpay_dimen_s_12 = 0x7f07078a;
    public static final int hqpay_dimen_s_13 = 0x7f07078b;
    public static final int hqpay_dimen_s_14 = 0x7f07078c;
    public static final int hqpay_dimen_s_15 = 0x7f07078d;
    public static final int hqpay_dimen_s_16 = 0x7f07078e;
    public static final int hqpay_dimen_s_18 = 0x7f07078f;
    public static final int hqpay_dimen_s_20 = 0x7f070790;
    public static final int hqpay_dimen_s_22 = 0x7f070791;
    public static final int hqpay_dimen_s_24 = 0x7f070792;
    /**
     * The w group runs from 0x793 to 0x7c0, which is 46 entries. There is no gap between groups.
     */
    public static final int hqpay_dimen_w_10 = 0x7f070793;
    public static final int hqpay_dimen_w_100 = 0x7f070794;
    public static final int hqpay_dimen_w_105 = 0x7f070795;
    public static final int hqpay_dimen_w_11 = 0x7f070796;
    public static final int hqpay_dimen_w_110 = 0x7f070797;
    public static final int hqpay_dimen_w_115 = 0x7f070798;
    public static final int hqpay_dimen_w_12 = 0x7f070799;
    public static final int hqpay_dimen_w_120 = 0x7f07079a;
    public static final int hqpay_dimen_w_125 = 0x7f07079b;
    public static final int hqpay_dimen_w_14 = 0x7f07079c;
    public static final int hqpay_dimen_w_140 = 0x7f07079d;
    public static final int hqpay_dimen_w_15 = 0x7f07079e;
    public static final int hqpay_dimen_w_150 = 0x7f07079f;
    public static final int hqpay_dimen_w_16 = 0x7f0707a0;
    public static final int hqpay_dimen_w_160 = 0x7f0707a1;
    public static final int hqpay_dimen_w_2 = 0x7f0707a2;
    public static final int hqpay_dimen_w_20 = 0x7f0707a3;
    public static final int hqpay_dimen_w_21 = 0x7f0707a4;
    public static final int hqpay_dimen_w_22 = 0x7f0707a5;
    public static final int hqpay_dimen_w_220 = 0x7f0707a6;
    public static final int hqpay_dimen_w_24 = 0x7f0707a7;
    public static final int hqpay_dimen_w_25 = 0x7f0707a8;
    public static final int hqpay_dimen_w_250 = 0x7f0707a9;
    public static final int hqpay_dimen_w_26 = 0x7f0707aa;
    public static final int hqpay_dimen_w_280 = 0x7f0707ab;
    public static final int hqpay_dimen_w_290 = 0x7f0707ac;
    public static final int hqpay_dimen_w_3 = 0x7f0707ad;
    public static final int hqpay_dimen_w_30 = 0x7f0707ae;
    public static final int hqpay_dimen_w_300 = 0x7f0707af;
    public static final int hqpay_dimen_w_34 = 0x7f0707b0;
    public static final int hqpay_dimen_w_4 = 0x7f0707b1;
    public static final int hqpay_dimen_w_40 = 0x7f0707b2;
    public static final int hqpay_dimen_w_45 = 0x7f0707b3;
    public static final int hqpay_dimen_w_48 = 0x7f0707b4;
    public static final int hqpay_dimen_w_5 = 0x7f0707b5;
    public static final int hqpay_dimen_w_50 = 0x7f0707b6;
    public static final int hqpay_dimen_w_58 = 0x7f0707b7;
    public static final int hqpay_dimen_w_60 = 0x7f0707b8;
    public static final int hqpay_dimen_w_64 = 0x7f0707b9;
    public static final int hqpay_dimen_w_70 = 0x7f0707ba;
    public static final int hqpay_dimen_w_75 = 0x7f0707bb;
    public static final int hqpay_dimen_w_8 = 0x7f0707bc;
    public static final int hqpay_dimen_w_80 = 0x7f0707bd;
    public static final int hqpay_dimen_w_85 = 0x7f0707be;
    public static final int hqpay_dimen_w_90 = 0x7f0707bf;
    public static final int hqpay_dimen_w_95 = 0x7f0707c0;
    /**
     * "divider" sorts after "dimen_w_95" because 'v' comes after 'm', so this takes the next
     * index, 0x7c1.
     */
    public static final int hqpay_divider_height = 0x7f0707c1;
    /**
     * A different name prefix does not start a new range. The type byte stays 0x07 and the index
     * simply continues.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0707c2;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0707c3;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0707c4;
    /**
     * The m3 names follow item_touch_helper because 'm' sorts after 'i'. From here on they stay in
     * one unbroken run to the end of the class.
     */
    public static final int m3_alert_dialog_action_bottom_padding = 0x7f0707c5;
    public static final int m3_alert_dialog_action_top_padding = 0x7f0707c6;
    public static final int m3_alert_dialog_corner_size = 0x7f0707c7;
    public static final int m3_alert_dialog_elevation = 0x7f0707c8;
    public static final int m3_alert_dialog_icon_margin = 0x7f0707c9;
    public static final int m3_alert_dialog_icon_size = 0x7f0707ca;
    public static final int m3_alert_dialog_title_bottom_margin = 0x7f0707cb;
    public static final int m3_appbar_expanded_title_margin_bottom = 0x7f0707cc;
    public static final int m3_appbar_expanded_title_margin_horizontal = 0x7f0707cd;
    public static final int m3_appbar_scrim_height_trigger = 0x7f0707ce;
    public static final int m3_appbar_scrim_height_trigger_large = 0x7f0707cf;
    public static final int m3_appbar_scrim_height_trigger_medium = 0x7f0707d0;
    public static final int m3_appbar_size_compact = 0x7f0707d1;
    public static final int m3_appbar_size_large = 0x7f0707d2;
    public static final int m3_appbar_size_medium = 0x7f0707d3;
    public static final int m3_badge_horizontal_offset = 0x7f0707d4;
    public static final int m3_badge_offset = 0x7f0707d5;
    public static final int m3_badge_size = 0x7f0707d6;
    public static final int m3_badge_vertical_offset = 0x7f0707d7;
    public static final int m3_badge_with_text_horizontal_offset = 0x7f0707d8;
    public static final int m3_badge_with_text_offset = 0x7f0707d9;
    public static final int m3_badge_with_text_size = 0x7f0707da;
    public static final int m3_badge_with_text_vertical_offset = 0x7f0707db;
    public static final int m3_bottom_nav_item_active_indicator_height = 0x7f0707dc;
    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 0x7f0707dd;
    public static final int m3_bottom_nav_item_active_indicator_width = 0x7f0707de;
    public static final int m3_bottom_nav_item_padding_bottom = 0x7f0707df;
    public static final int m3_bottom_nav_item_padding_top = 0x7f0707e0;
    public static final int m3_bottom_nav_min_height = 0x7f0707e1;
    public static final int m3_bottom_sheet_drag_handle_bottom_padding = 0x7f0707e2;
    public static final int m3_bottom_sheet_elevation = 0x7f0707e3;
    public static final int m3_bottom_sheet_modal_elevation = 0x7f0707e4;
    /**
     * "bottomappbar" sorts after "bottom_sheet" because '_' (0x5f) comes before 'a' (0x61) in
     * character order.
     */
    public static final int m3_bottomappbar_fab_cradle_margin = 0x7f0707e5;
    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0707e6;
    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 0x7f0707e7;
    public static final int m3_bottomappbar_fab_end_margin = 0x7f0707e8;
    public static final int m3_bottomappbar_height = 0x7f0707e9;
    public static final int m3_bottomappbar_horizontal_padding = 0x7f0707ea;
    public static final int m3_btn_dialog_btn_min_width = 0x7f0707eb;
    public static final int m3_btn_dialog_btn_spacing = 0x7f0707ec;
    public static final int m3_btn_disabled_elevation = 0x7f0707ed;
    public static final int m3_btn_disabled_translation_z = 0x7f0707ee;
    public static final int m3_btn_elevated_btn_elevation = 0x7f0707ef;
    public static final int m3_btn_elevation = 0x7f0707f0;
    public static final int m3_btn_icon_btn_padding_left = 0x7f0707f1;
    public static final int m3_btn_icon_btn_padding_right = 0x7f0707f2;
    public static final int m3_btn_icon_only_default_padding = 0x7f0707f3;
    public static final int m3_btn_icon_only_default_size = 0x7f0707f4;
    public static final int m3_btn_icon_only_icon_padding = 0x7f0707f5;
    public static final int m3_btn_icon_only_min_width = 0x7f0707f6;
    public static final int m3_btn_inset = 0x7f0707f7;
    public static final int m3_btn_max_width = 0x7f0707f8;
    public static final int m3_btn_padding_bottom = 0x7f0707f9;
    public static final int m3_btn_padding_left = 0x7f0707fa;
    public static final int m3_btn_padding_right = 0x7f0707fb;
    public static final int m3_btn_padding_top = 0x7f0707fc;
    public static final int m3_btn_stroke_size = 0x7f0707fd;
    public static final int m3_btn_text_btn_icon_padding_left = 0x7f0707fe;
    /**
     * The index carries from 0x7ff into 0x800 with no gap. The entry part is one plain counter,
     * not a separate count per prefix.
     */
    public static final int m3_btn_text_btn_icon_padding_right = 0x7f0707ff;
    public static final int m3_btn_text_btn_padding_left = 0x7f070800;
    public static final int m3_btn_text_btn_padding_right = 0x7f070801;
    public static final int m3_btn_translation_z_base = 0x7f070802;
    public static final int m3_btn_translation_z_hovered = 0x7f070803;
    public static final int m3_card_disabled_z = 0x7f070804;
    public static final int m3_card_dragged_z = 0x7f070805;
    public static final int m3_card_elevated_disabled_z = 0x7f070806;
    public static final int m3_card_elevated_dragged_z = 0x7f070807;
    public static final int m3_card_elevated_elevation = 0x7f070808;
    public static final int m3_card_elevated_hovered_z = 0x7f070809;
    public static final int m3_card_elevation = 0x7f07080a;
    public static final int m3_card_hovered_z = 0x7f07080b;
    public static final int m3_card_stroke_width = 0x7f07080c;
    public static final int m3_carousel_debug_keyline_width = 0x7f07080d;
    public static final int m3_carousel_extra_small_item_size = 0x7f07080e;
    public static final int m3_carousel_gone_size = 0x7f07080f;
    public static final int m3_carousel_small_item_default_corner_size = 0x7f070810;
    public static final int m3_carousel_small_item_size_max = 0x7f070811;
    public static final int m3_carousel_small_item_size_min = 0x7f070812;
    public static final int m3_chip_checked_hovered_translation_z = 0x7f070813;
    public static final int m3_chip_corner_size = 0x7f070814;
    public static final int m3_chip_disabled_translation_z = 0x7f070815;
    public static final int m3_chip_dragged_translation_z = 0x7f070816;
    public static final int m3_chip_elevated_elevation = 0x7f070817;
    public static final int m3_chip_hovered_translation_z = 0x7f070818;
    public static final int m3_chip_icon_size = 0x7f070819;
    public static final int m3_comp_assist_chip_container_height = 0x7f07081a;
    public static final int m3_comp_assist_chip_elevated_container_elevation = 0x7f07081b;
    public static final int m3_comp_assist_chip_flat_container_elevation = 0x7f07081c;
    public static final int m3_comp_assist_chip_flat_outline_width = 0x7f07081d;
    public static final int m3_comp_assist_chip_with_icon_icon_size = 0x7f07081e;
    public static final int m3_comp_badge_large_size = 0x7f07081f;
    public static final int m3_comp_badge_size = 0x7f070820;
    public static final int m3_comp_bottom_app_bar_container_elevation = 0x7f070821;
    public static final int m3_comp_bottom_app_bar_container_height = 0x7f070822;
    /**
     * Names ending in _opacity are still dimension resources. They use the same ID scheme and type
     * byte as the sizes around them.
     */
    public static final int m3_comp_checkbox_selected_disabled_container_opacity = 0x7f070823;
    public static final int m3_comp_circular_progress_indicator_active_indicator_width = 0x7f070824;
    public static final int m3_comp_divider_thickness = 0x7f070825;
    public static final int m3_comp_elevated_button_container_elevation = 0x7f070826;
    public static final int m3_comp_elevated_button_disabled_container_elevation = 0x7f070827;
    public static final int m3_comp_elevated_card_container_elevation = 0x7f070828;
    public static final int m3_comp_elevated_card_icon_size = 0x7f070829;
    public static final int m3_comp_extended_fab_primary_container_elevation = 0x7f07082a;
    public static final int m3_comp_extended_fab_primary_container_height = 0x7f07082b;
    public static final int m3_comp_extended_fab_primary_focus_container_elevation = 0x7f07082c;
    public static final int m3_comp_extended_fab_primary_focus_state_layer_opacity = 0x7f07082d;
    public static final int m3_comp_extended_fab_primary_hover_container_elevation = 0x7f07082e;
    public static final int m3_comp_extended_fab_primary_hover_state_layer_opacity = 0x7f07082f;
    public static final int m3_comp_extended_fab_primary_icon_size = 0x7f070830;
    public static final int m3_comp_extended_fab_primary_pressed_container_elevation = 0x7f070831;
    public static final int m3_comp_extended_fab_primary_pressed_state_layer_opacity = 0x7f070832;
    public static final int m3_comp_fab_primary_container_elevation = 0x7f070833;
    public static final int m3_comp_fab_primary_container_height = 0x7f070834;
    public static final int m3_comp_fab_primary_focus_state_layer_opacity = 0x7f070835;
    public static final int m3_comp_fab_primary_hover_container_elevation = 0x7f070836;
    public static final int m3_comp_fab_primary_hover_state_layer_opacity = 0x7f070837;
    public static final int m3_comp_fab_primary_icon_size = 0x7f070838;
    public static final int m3_comp_fab_primary_large_container_height = 0x7f070839;
    public static final int m3_comp_fab_primary_large_icon_size = 0x7f07083a;
    public static final int m3_comp_fab_primary_pressed_container_elevation = 0x7f07083b;
    public static final int m3_comp_fab_primary_pressed_state_layer_opacity = 0x7f07083c;
    public static final int m3_comp_fab_primary_small_container_height = 0x7f07083d;
    public static final int m3_comp_fab_primary_small_icon_size = 0x7f07083e;
    public static final int m3_comp_filled_autocomplete_menu_container_elevation = 0x7f07083f;
    public static final int m3_comp_filled_button_container_elevation = 0x7f070840;
    public static final int m3_comp_filled_button_with_icon_icon_size = 0x7f070841;
    public static final int m3_comp_filled_card_container_elevation = 0x7f070842;
    public static final int m3_comp_filled_card_dragged_state_layer_opacity = 0x7f070843;
    public static final int m3_comp_filled_card_focus_state_layer_opacity = 0x7f070844;
    public static final int m3_comp_filled_card_hover_state_layer_opacity = 0x7f070845;
    public static final int m3_comp_filled_card_icon_size = 0x7f070846;
    public static final int m3_comp_filled_card_pressed_state_layer_opacity = 0x7f070847;
    public static final int m3_comp_filled_text_field_disabled_active_indicator_opacity = 0x7f070848;
    public static final int m3_comp_filter_chip_container_height = 0x7f070849;
    public static final int m3_comp_filter_chip_elevated_container_elevation = 0x7f07084a;
    public static final int m3_comp_filter_chip_flat_container_elevation = 0x7f07084b;
    public static final int m3_comp_filter_chip_flat_unselected_outline_width = 0x7f07084c;
    public static final int m3_comp_filter_chip_with_icon_icon_size = 0x7f07084d;
    public static final int m3_comp_input_chip_container_elevation = 0x7f07084e;
    public static final int m3_comp_input_chip_container_height = 0x7f07084f;
    public static final int m3_comp_input_chip_unselected_outline_width = 0x7f070850;
    public static final int m3_comp_input_chip_with_avatar_avatar_size = 0x7f070851;
    public static final int m3_comp_input_chip_with_leading_icon_leading_icon_size = 0x7f070852;
    public static final int m3_comp_linear_progress_indicator_active_indicator_height = 0x7f070853;
    public static final int m3_comp_menu_container_elevation = 0x7f070854;
    public static final int m3_comp_navigation_bar_active_indicator_height = 0x7f070855;
    public static final int m3_comp_navigation_bar_active_indicator_width = 0x7f070856;
    public static final int m3_comp_navigation_bar_container_elevation = 0x7f070857;
    public static final int m3_comp_navigation_bar_container_height = 0x7f070858;
    public static final int m3_comp_navigation_bar_focus_state_layer_opacity = 0x7f070859;
    public static final int m3_comp_navigation_bar_hover_state_layer_opacity = 0x7f07085a;
    public static final int m3_comp_navigation_bar_icon_size = 0x7f07085b;
    public static final int m3_comp_navigation_bar_pressed_state_layer_opacity = 0x7f07085c;
    public static final int m3_comp_navigation_drawer_container_width = 0x7f07085d;
    public static final int m3_comp_navigation_drawer_focus_state_layer_opacity = 0x7f07085e;
    public static final int m3_comp_navigation_drawer_hover_state_layer_opacity = 0x7f07085f;
    public static final int m3_comp_navigation_drawer_icon_size = 0x7f070860;
    public static final int m3_comp_navigation_drawer_modal_container_elevation = 0x7f070861;
    public static final int m3_comp_navigation_drawer_pressed_state_layer_opacity = 0x7f070862;
    public static final int m3_comp_navigation_drawer_standard_container_elevation = 0x7f070863;
    public static final int m3_comp_navigation_rail_active_indicator_height = 0x7f070864;
    public static final int m3_comp_navigation_rail_active_indicator_width = 0x7f070865;
    public static final int m3_comp_navigation_rail_container_elevation = 0x7f070866;
    public static final int m3_comp_navigation_rail_container_width = 0x7f070867;
    public static final int m3_comp_navigation_rail_icon_size = 0x7f070868;
    public static final int m3_comp_outlined_autocomplete_menu_container_elevation = 0x7f070869;
    public static final int m3_comp_outlined_button_disabled_outline_opacity = 0x7f07086a;
    public static final int m3_comp_outlined_button_outline_width = 0x7f07086b;
    public static final int m3_comp_outlined_card_container_elevation = 0x7f07086c;
    public static final int m3_comp_outlined_card_disabled_outline_opacity = 0x7f07086d;
    public static final int m3_comp_outlined_card_icon_size = 0x7f07086e;
    public static final int m3_comp_outlined_card_outline_width = 0x7f07086f;
    public static final int m3_comp_outlined_icon_button_unselected_outline_width = 0x7f070870;
    public static final int m3_comp_outlined_text_field_disabled_input_text_opacity = 0x7f070871;
    public static final int m3_comp_outlined_text_field_disabled_label_text_opacity = 0x7f070872;
    public static final int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 0x7f070873;
    public static final int m3_comp_outlined_text_field_focus_outline_width = 0x7f070874;
    public static final int m3_comp_outlined_text_field_outline_width = 0x7f070875;
    public static final int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 0x7f070876;
    public static final int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 0x7f070877;
    public static final int m3_comp_primary_navigation_tab_active_indicator_height = 0x7f070878;
    public static final int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 0x7f070879;
    public static final int m3_comp_primary_navigation_tab_divider_height = 0x7f07087a;
    public static final int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 0x7f07087b;
    public static final int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 0x7f07087c;
    public static final int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 0x7f07087d;
    public static final int m3_comp_primary_navigation_tab_with_icon_icon_size = 0x7f07087e;
    public static final int m3_comp_radio_button_disabled_selected_icon_opacity = 0x7f07087f;
    public static final int m3_comp_radio_button_disabled_unselected_icon_opacity = 0x7f070880;
    public static final int m3_comp_radio_button_selected_focus_state_layer_opacity = 0x7f070881;
    public static final int m3_comp_radio_button_selected_hover_state_layer_opacity = 0x7f070882;
    public static final int m3_comp_radio_button_selected_pressed_state_layer_opacity = 0x7f070883;
    public static final int m3_comp_radio_button_unselected_focus_state_layer_opacity = 0x7f070884;
    public static final int m3_comp_radio_button_unselected_hover_state_layer_opacity = 0x7f070885;
    public static final int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 0x7f070886;
    public static final int m3_comp_search_bar_avatar_size = 0x7f070887;
    public static final int m3_comp_search_bar_container_elevation = 0x7f070888;
    public static final int m3_comp_search_bar_container_height = 0x7f070889;
    public static final int m3_comp_search_bar_hover_state_layer_opacity = 0x7f07088a;
    public static final int m3_comp_search_bar_pressed_state_layer_opacity = 0x7f07088b;
    public static final int m3_comp_search_view_container_elevation = 0x7f07088c;
    public static final int m3_comp_search_view_docked_header_container_height = 0x7f07088d;
    public static final int m3_comp_search_view_full_screen_header_container_height = 0x7f07088e;
    /**
     * Last entry, at index 0x088f. From 0x0759 that spans 0x136 + 1 = 311 consecutive IDs, one per
     * field.
     */
    public static final int m3_comp_secondary_navigation_tab_active_indicator_height = 0x7f07088f;
}
