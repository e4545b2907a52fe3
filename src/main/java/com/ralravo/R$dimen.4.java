package com.ralravo;

// Generated resource identifiers for dimension values: Material components, search,
// notification, price and spacing dimensions.
public final class R$dimen {
    /**
     * Each value packs three fields: the top byte 0x7f is the package id, the next byte 0x07 is
     * the resource type shared by every field here, and the low 16 bits are the entry index. For
     * this field, 0x7f0709bd gives entry 0x09bd, which is 2493.
     */
    public static final int mtrl_extended_fab_min_width=0x7f0709bd;

    /**
     * These are compile-time constants, so javac copies the number into every class that reads
     * them. If a value changes, every user must be recompiled, or it keeps the old number.
     */
    public static final int mtrl_extended_fab_start_padding=0x7f0709be;

    public static final int mtrl_extended_fab_start_padding_icon=0x7f0709bf;

    /**
     * Each number only selects an entry in the packaged resource table. Editing it here does not
     * change any dimension value. It just points lookups at a different entry, or at none, and
     * then the Resources getters throw Resources.NotFoundException.
     */
    public static final int mtrl_extended_fab_top_padding=0x7f0709c0;

    /**  Elevation for extended FAB  
     */
    public static final int mtrl_extended_fab_translation_z_base=0x7f0709c1;

    /**  Hover translationZ for the extended FAB  
     */
    public static final int mtrl_extended_fab_translation_z_hovered_focused=0x7f0709c2;

    /**  Pressed translationZ for the extended FAB  
     */
    public static final int mtrl_extended_fab_translation_z_pressed=0x7f0709c3;

    public static final int mtrl_fab_elevation=0x7f0709c4;

    public static final int mtrl_fab_min_touch_target=0x7f0709c5;

    /**  Hover translationZ for the FAB  
     */
    public static final int mtrl_fab_translation_z_hovered_focused=0x7f0709c6;

    /**  Pressed translationZ for the FAB  
     */
    public static final int mtrl_fab_translation_z_pressed=0x7f0709c7;

    public static final int mtrl_high_ripple_default_alpha=0x7f0709c8;

    public static final int mtrl_high_ripple_focused_alpha=0x7f0709c9;

    public static final int mtrl_high_ripple_hovered_alpha=0x7f0709ca;

    public static final int mtrl_high_ripple_pressed_alpha=0x7f0709cb;

    public static final int mtrl_low_ripple_default_alpha=0x7f0709cc;

    public static final int mtrl_low_ripple_focused_alpha=0x7f0709cd;

    public static final int mtrl_low_ripple_hovered_alpha=0x7f0709ce;

    public static final int mtrl_low_ripple_pressed_alpha=0x7f0709cf;

    public static final int mtrl_min_touch_target_size=0x7f0709d0;

    public static final int mtrl_navigation_bar_item_default_icon_size=0x7f0709d1;

    public static final int mtrl_navigation_bar_item_default_margin=0x7f0709d2;

    public static final int mtrl_navigation_elevation=0x7f0709d3;

    public static final int mtrl_navigation_item_horizontal_padding=0x7f0709d4;

    public static final int mtrl_navigation_item_icon_padding=0x7f0709d5;

    public static final int mtrl_navigation_item_icon_size=0x7f0709d6;

    public static final int mtrl_navigation_item_shape_horizontal_margin=0x7f0709d7;

    public static final int mtrl_navigation_item_shape_vertical_margin=0x7f0709d8;

    public static final int mtrl_navigation_rail_active_text_size=0x7f0709d9;

    public static final int mtrl_navigation_rail_compact_width=0x7f0709da;

    public static final int mtrl_navigation_rail_default_width=0x7f0709db;

    public static final int mtrl_navigation_rail_elevation=0x7f0709dc;

    public static final int mtrl_navigation_rail_icon_margin=0x7f0709dd;

    public static final int mtrl_navigation_rail_icon_size=0x7f0709de;

    public static final int mtrl_navigation_rail_margin=0x7f0709df;

    public static final int mtrl_navigation_rail_text_bottom_margin=0x7f0709e0;

    public static final int mtrl_navigation_rail_text_size=0x7f0709e1;

    public static final int mtrl_progress_circular_inset=0x7f0709e2;

    public static final int mtrl_progress_circular_inset_extra_small=0x7f0709e3;

    public static final int mtrl_progress_circular_inset_medium=0x7f0709e4;

    public static final int mtrl_progress_circular_inset_small=0x7f0709e5;

    public static final int mtrl_progress_circular_radius=0x7f0709e6;

    public static final int mtrl_progress_circular_size=0x7f0709e7;

    public static final int mtrl_progress_circular_size_extra_small=0x7f0709e8;

    public static final int mtrl_progress_circular_size_medium=0x7f0709e9;

    public static final int mtrl_progress_circular_size_small=0x7f0709ea;

    public static final int mtrl_progress_circular_track_thickness_extra_small=0x7f0709eb;

    public static final int mtrl_progress_circular_track_thickness_medium=0x7f0709ec;

    public static final int mtrl_progress_circular_track_thickness_small=0x7f0709ed;

    public static final int mtrl_progress_indicator_full_rounded_corner_radius=0x7f0709ee;

    public static final int mtrl_progress_track_thickness=0x7f0709ef;

    public static final int mtrl_shape_corner_size_large_component=0x7f0709f0;

    public static final int mtrl_shape_corner_size_medium_component=0x7f0709f1;

    public static final int mtrl_shape_corner_size_small_component=0x7f0709f2;

    public static final int mtrl_slider_halo_radius=0x7f0709f3;

    public static final int mtrl_slider_label_padding=0x7f0709f4;

    public static final int mtrl_slider_label_radius=0x7f0709f5;

    public static final int mtrl_slider_label_square_side=0x7f0709f6;

    public static final int mtrl_slider_thumb_elevation=0x7f0709f7;

    public static final int mtrl_slider_thumb_radius=0x7f0709f8;

    public static final int mtrl_slider_tick_radius=0x7f0709f9;

    public static final int mtrl_slider_track_height=0x7f0709fa;

    public static final int mtrl_slider_track_side_padding=0x7f0709fb;

    public static final int mtrl_slider_widget_height=0x7f0709fc;

    public static final int mtrl_snackbar_action_text_color_alpha=0x7f0709fd;

    public static final int mtrl_snackbar_background_corner_radius=0x7f0709fe;

    public static final int mtrl_snackbar_background_overlay_color_alpha=0x7f0709ff;

    /**
     * The entry index carries past a byte boundary here: 0x09ff + 1 = 0x0a00. It stays inside the
     * 16-bit entry field, so the package and type bytes remain 0x7f and 0x07.
     */
    public static final int mtrl_snackbar_margin=0x7f070a00;

    public static final int mtrl_snackbar_message_margin_horizontal=0x7f070a01;

    public static final int mtrl_snackbar_padding_horizontal=0x7f070a02;

    public static final int mtrl_switch_text_padding=0x7f070a03;

    public static final int mtrl_switch_thumb_elevation=0x7f070a04;

    public static final int mtrl_switch_thumb_size=0x7f070a05;

    public static final int mtrl_switch_track_height=0x7f070a06;

    public static final int mtrl_switch_track_width=0x7f070a07;

    public static final int mtrl_textinput_box_corner_radius_medium=0x7f070a08;

    public static final int mtrl_textinput_box_corner_radius_small=0x7f070a09;

    public static final int mtrl_textinput_box_label_cutout_padding=0x7f070a0a;

    public static final int mtrl_textinput_box_stroke_width_default=0x7f070a0b;

    public static final int mtrl_textinput_box_stroke_width_focused=0x7f070a0c;

    public static final int mtrl_textinput_counter_margin_start=0x7f070a0d;

    public static final int mtrl_textinput_end_icon_margin_start=0x7f070a0e;

    public static final int mtrl_textinput_outline_box_expanded_padding=0x7f070a0f;

    public static final int mtrl_textinput_start_icon_margin_end=0x7f070a10;

    public static final int mtrl_toolbar_default_height=0x7f070a11;

    public static final int mtrl_tooltip_arrowSize=0x7f070a12;

    public static final int mtrl_tooltip_cornerSize=0x7f070a13;

    public static final int mtrl_tooltip_minHeight=0x7f070a14;

    public static final int mtrl_tooltip_minWidth=0x7f070a15;

    public static final int mtrl_tooltip_padding=0x7f070a16;

    public static final int mtrl_transition_shared_axis_slide_distance=0x7f070a17;

    /**
     * This is the first name after the mtrl_ run. Its id 0x7f070a18 follows
     * mtrl_transition_shared_axis_slide_distance (0x7f070a17) with no gap, so the ids here do not
     * depend on name prefix.
     */
    public static final int navigation_header_top_padding=0x7f070a18;

    public static final int notification_action_icon_size=0x7f070a19;

    public static final int notification_action_text_size=0x7f070a1a;

    public static final int notification_big_circle_margin=0x7f070a1b;

    public static final int notification_content_margin_start=0x7f070a1c;

    public static final int notification_large_icon_height=0x7f070a1d;

    public static final int notification_large_icon_width=0x7f070a1e;

    public static final int notification_main_column_padding_top=0x7f070a1f;

    public static final int notification_media_narrow_margin=0x7f070a20;

    public static final int notification_right_icon_size=0x7f070a21;

    public static final int notification_right_side_padding_top=0x7f070a22;

    public static final int notification_small_icon_background_padding=0x7f070a23;

    public static final int notification_small_icon_size_as_large=0x7f070a24;

    public static final int notification_subtext_size=0x7f070a25;

    public static final int notification_top_pad=0x7f070a26;

    public static final int notification_top_pad_large_text=0x7f070a27;

    public static final int pop_content_max_height=0x7f070a28;

    public static final int price_circle_radius=0x7f070a29;

    public static final int price_circle_stroke_width=0x7f070a2a;

    public static final int price_pb_height=0x7f070a2b;

    public static final int price_view_height=0x7f070a2c;

    public static final int refresh_header_max_height=0x7f070a2d;

    public static final int search_bottom_margin=0x7f070a2e;

    public static final int search_box_close_icon_margin=0x7f070a2f;

    public static final int search_box_close_icon_size=0x7f070a30;

    public static final int search_box_collapsed_text_margin_left=0x7f070a31;

    public static final int search_box_elevation=0x7f070a32;

    public static final int search_box_icon_margin=0x7f070a33;

    public static final int search_box_icon_size=0x7f070a34;

    public static final int search_box_left_padding=0x7f070a35;

    public static final int search_box_navigation_icon_margin=0x7f070a36;

    public static final int search_box_right_padding=0x7f070a37;

    public static final int search_box_search_icon_padding=0x7f070a38;

    public static final int search_box_text_left_margin=0x7f070a39;

    public static final int search_collapsed_text_size=0x7f070a3a;

    public static final int search_list_padding_top=0x7f070a3b;

    public static final int search_margin_horizontal=0x7f070a3c;

    public static final int search_text_size=0x7f070a3d;

    public static final int search_top_margin=0x7f070a3e;

    public static final int search_view_layout_approx_height=0x7f070a3f;

    public static final int search_x_trans=0x7f070a40;

    /**
     * The sp_ entries run from 0x7f070a41 to 0x7f070b6a. Their id order is not the order the
     * fields are listed in, so do not assume a later field has a larger id.
     */
    public static final int sp_0_5=0x7f070a41;

    public static final int sp_1=0x7f070a42;

    /**
     * sp_10 is 0x7f070a44, sp_10_5 is 0x7f070a45 and sp_100 is 0x7f070a46. A _5 name takes the id
     * right after its whole-number partner, ahead of the three-digit names.
     */
    public static final int sp_10=0x7f070a44;

    public static final int sp_100=0x7f070a46;

    public static final int sp_100_5=0x7f070a47;

    public static final int sp_101=0x7f070a48;

    public static final int sp_101_5=0x7f070a49;

    public static final int sp_102=0x7f070a4a;

    public static final int sp_102_5=0x7f070a4b;

    public static final int sp_103=0x7f070a4c;

    public static final int sp_103_5=0x7f070a4d;

    public static final int sp_104=0x7f070a4e;

    public static final int sp_104_5=0x7f070a4f;

    public static final int sp_105=0x7f070a50;

    public static final int sp_105_5=0x7f070a51;

    public static final int sp_106=0x7f070a52;

    public static final int sp_106_5=0x7f070a53;

    public static final int sp_107=0x7f070a54;

    public static final int sp_107_5=0x7f070a55;

    public static final int sp_108=0x7f070a56;

    public static final int sp_108_5=0x7f070a57;

    public static final int sp_109=0x7f070a58;

    public static final int sp_109_5=0x7f070a59;

    /**
     * This field appears after sp_109_5, but its id 0x7f070a45 sits between sp_10 (0x7f070a44) and
     * sp_100 (0x7f070a46).
     */
    public static final int sp_10_5=0x7f070a45;

    public static final int sp_11=0x7f070a5a;

    public static final int sp_110=0x7f070a5c;

    public static final int sp_110_5=0x7f070a5d;

    public static final int sp_111=0x7f070a5e;

    public static final int sp_111_5=0x7f070a5f;

    public static final int sp_112=0x7f070a60;

    public static final int sp_112_5=0x7f070a61;

    public static final int sp_113=0x7f070a62;

    public static final int sp_113_5=0x7f070a63;

    public static final int sp_114=0x7f070a64;

    public static final int sp_114_5=0x7f070a65;

    public static final int sp_115=0x7f070a66;

    public static final int sp_115_5=0x7f070a67;

    public static final int sp_116=0x7f070a68;

    public static final int sp_116_5=0x7f070a69;

    public static final int sp_117=0x7f070a6a;

    public static final int sp_117_5=0x7f070a6b;

    public static final int sp_118=0x7f070a6c;

    public static final int sp_118_5=0x7f070a6d;

    public static final int sp_119=0x7f070a6e;

    public static final int sp_119_5=0x7f070a6f;

    /**
     * The same pattern holds here: sp_11 is 0x7f070a5a and sp_11_5 is 0x7f070a5b, with sp_110 next
     * at 0x7f070a5c.
     */
    public static final int sp_11_5=0x7f070a5b;

    public static final int sp_12=0x7f070a70;

    public static final int sp_120=0x7f070a72;

    public static final int sp_120_5=0x7f070a73;

    public static final int sp_121=0x7f070a74;

    public static final int sp_121_5=0x7f070a75;

    public static final int sp_122=0x7f070a76;

    public static final int sp_122_5=0x7f070a77;

    public static final int sp_123=0x7f070a78;

    public static final int sp_123_5=0x7f070a79;

    public static final int sp_124=0x7f070a7a;

    public static final int sp_124_5=0x7f070a7b;

    public static final int sp_125=0x7f070a7c;

    public static final int sp_125_5=0x7f070a7d;

    public static final int sp_126=0x7f070a7e;

    public static final int sp_126_5=0x7f070a7f;

    public static final int sp_127=0x7f070a80;

    public static final int sp_127_5=0x7f070a81;

    public static final int sp_128=0x7f070a82;

    public static final int sp_128_5=0x7f070a83;

    public static final int sp_129=0x7f070a84;

    public static final int sp_129_5=0x7f070a85;

    public static final int sp_12_5=0x7f070a71;

    public static final int sp_13=0x7f070a86;

    public static final int sp_130=0x7f070a88;

    public static final int sp_130_5=0x7f070a89;

    public static final int sp_131=0x7f070a8a;

    public static final int sp_131_5=0x7f070a8b;

    public static final int sp_132=0x7f070a8c;

    public static final int sp_132_5=0x7f070a8d;

    public static final int sp_133=0x7f070a8e;

    public static final int sp_133_5=0x7f070a8f;

    public static final int sp_134=0x7f070a90;

    public static final int sp_134_5=0x7f070a91;

    public static final int sp_135=0x7f070a92;

    public static final int sp_135_5=0x7f070a93;

    public static final int sp_136=0x7f070a94;

    public static final int sp_136_5=0x7f070a95;

    public static final int sp_137=0x7f070a96;

    public static final int sp_137_5=0x7f070a97;

    public static final int sp_138=0x7f070a98;

    public static final int sp_138_5=0x7f070a99;

    public static final int sp_139=0x7f070a9a;

    public static final int sp_139_5=0x7f070a9b;

    public static final int sp_13_5=0x7f070a87;

    public static final int sp_14=0x7f070a9c;

    public static final int sp_140=0x7f070a9e;

    public static final int sp_140_5=0x7f070a9f;

    public static final int sp_141=0x7f070aa0;

    public static final int sp_141_5=0x7f070aa1;

    public static final int sp_142=0x7f070aa2;

    public static final int sp_142_5=0x7f070aa3;

    public static final int sp_143=0x7f070aa4;

    public static final int sp_143_5=0x7f070aa5;

    public static final int sp_144=0x7f070aa6;

    public static final int sp_144_5=0x7f070aa7;

    public static final int sp_145=0x7f070aa8;

    public static final int sp_145_5=0x7f070aa9;

    public static final int sp_146=0x7f070aaa;

    public static final int sp_146_5=0x7f070aab;

    public static final int sp_147=0x7f070aac;

    public static final int sp_147_5=0x7f070aad;

    public static final int sp_148=0x7f070aae;

    public static final int sp_148_5=0x7f070aaf;

    public static final int sp_149=0x7f070ab0;

    public static final int sp_149_5=0x7f070ab1;

    public static final int sp_14_5=0x7f070a9d;

    public static final int sp_15=0x7f070ab2;

    public static final int sp_150=0x7f070ab4;

    public static final int sp_150_5=0x7f070ab5;

    public static final int sp_151=0x7f070ab6;

    public static final int sp_151_5=0x7f070ab7;

    public static final int sp_152=0x7f070ab8;

    public static final int sp_152_5=0x7f070ab9;

    public static final int sp_153=0x7f070aba;

    public static final int sp_153_5=0x7f070abb;

    public static final int sp_154=0x7f070abc;

    public static final int sp_154_5=0x7f070abd;

    public static final int sp_155=0x7f070abe;

    public static final int sp_155_5=0x7f070abf;

    public static final int sp_156=0x7f070ac0;

    public static final int sp_156_5=0x7f070ac1;

    public static final int sp_157=0x7f070ac2;

    public static final int sp_157_5=0x7f070ac3;

    public static final int sp_158=0x7f070ac4;

    public static final int sp_158_5=0x7f070ac5;

    public static final int sp_159=0x7f070ac6;

    public static final int sp_159_5=0x7f070ac7;

    public static final int sp_15_5=0x7f070ab3;

    public static final int sp_16=0x7f070ac8;

    public static final int sp_160=0x7f070aca;

    public static final int sp_160_5=0x7f070acb;

    public static final int sp_161=0x7f070acc;

    public static final int sp_161_5=0x7f070acd;

    public static final int sp_162=0x7f070ace;

    public static final int sp_162_5=0x7f070acf;

    public static final int sp_163=0x7f070ad0;

    public static final int sp_163_5=0x7f070ad1;

    public static final int sp_164=0x7f070ad2;

    public static final int sp_164_5=0x7f070ad3;

    public static final int sp_165=0x7f070ad4;

    public static final int sp_165_5=0x7f070ad5;

    public static final int sp_166=0x7f070ad6;

    public static final int sp_166_5=0x7f070ad7;

    public static final int sp_167=0x7f070ad8;

    public static final int sp_167_5=0x7f070ad9;

    public static final int sp_168=0x7f070ada;

    public static final int sp_168_5=0x7f070adb;

    public static final int sp_169=0x7f070adc;

    public static final int sp_169_5=0x7f070add;

    public static final int sp_16_5=0x7f070ac9;

    public static final int sp_17=0x7f070ade;

    public static final int sp_170=0x7f070ae0;

    public static final int sp_170_5=0x7f070ae1;

    public static final int sp_171=0x7f070ae2;

    public static final int sp_171_5=0x7f070ae3;

    public static final int sp_172=0x7f070ae4;

    public static final int sp_172_5=0x7f070ae5;

    public static final int sp_173=0x7f070ae6;

    public static final int sp_173_5=0x7f070ae7;

    public static final int sp_174=0x7f070ae8;

    public static final int sp_174_5=0x7f070ae9;

    public static final int sp_175=0x7f070aea;

    public static final int sp_175_5=0x7f070aeb;

    public static final int sp_176=0x7f070aec;

    public static final int sp_176_5=0x7f070aed;

    public static final int sp_177=0x7f070aee;

    public static final int sp_177_5=0x7f070aef;

    public static final int sp_178=0x7f070af0;

    public static final int sp_178_5=0x7f070af1;

    public static final int sp_179=0x7f070af2;

    public static final int sp_179_5=0x7f070af3;

    public static final int sp_17_5=0x7f070adf;

    public static final int sp_18=0x7f070af4;

    public static final int sp_180=0x7f070af6;

    public static final int sp_180_5=0x7f070af7;

    public static final int sp_181=0x7f070af8;

    public static final int sp_181_5=0x7f070af9;

    public static final int sp_182=0x7f070afa;

    public static final int sp_182_5=0x7f070afb;

    public static final int sp_183=0x7f070afc;

    public static final int sp_183_5=0x7f070afd;

    public static final int sp_184=0x7f070afe;

    public static final int sp_184_5=0x7f070aff;

    public static final int sp_185=0x7f070b00;

    public static final int sp_185_5=0x7f070b01;

    public static final int sp_186=0x7f070b02;

    public static final int sp_186_5=0x7f070b03;

    public static final int sp_187=0x7f070b04;

    public static final int sp_187_5=0x7f070b05;

    public static final int sp_188=0x7f070b06;

    public static final int sp_188_5=0x7f070b07;

    public static final int sp_189=0x7f070b08;

    public static final int sp_189_5=0x7f070b09;

    public static final int sp_18_5=0x7f070af5;

    public static final int sp_19=0x7f070b0a;

    public static final int sp_190=0x7f070b0c;

    public static final int sp_190_5=0x7f070b0d;

    public static final int sp_191=0x7f070b0e;

    public static final int sp_191_5=0x7f070b0f;

    public static final int sp_192=0x7f070b10;

    public static final int sp_192_5=0x7f070b11;

    public static final int sp_193=0x7f070b12;

    public static final int sp_193_5=0x7f070b13;

    public static final int sp_194=0x7f070b14;

    public static final int sp_194_5=0x7f070b15;

    public static final int sp_195=0x7f070b16;

    public static final int sp_195_5=0x7f070b17;

    public static final int sp_196=0x7f070b18;

    public static final int sp_196_5=0x7f070b19;

    public static final int sp_197=0x7f070b1a;

    public static final int sp_197_5=0x7f070b1b;

    public static final int sp_198=0x7f070b1c;

    public static final int sp_198_5=0x7f070b1d;

    public static final int sp_199=0x7f070b1e;

    public static final int sp_199_5=0x7f070b1f;

    public static final int sp_19_5=0x7f070b0b;

    /**
     * sp_1_5 takes 0x7f070a43, between sp_1 (0x7f070a42) and sp_10 (0x7f070a44), even though it is
     * listed after sp_19_5.
     */
    public static final int sp_1_5=0x7f070a43;

    /**
     * sp_2 is 0x7f070b20. It skips past every sp_1xx entry, which fill 0x7f070a44 up to
     * 0x7f070b1f.
     */
    public static final int sp_2=0x7f070b20;

    public static final int sp_20=0x7f070b22;

    public static final int sp_200=0x7f070b24;

    public static final int sp_200_5=0x7f070b25;

    public static final int sp_201=0x7f070b26;

    public static final int sp_201_5=0x7f070b27;

    public static final int sp_202=0x7f070b28;

    public static final int sp_202_5=0x7f070b29;

    public static final int sp_203=0x7f070b2a;

    public static final int sp_203_5=0x7f070b2b;

    public static final int sp_204=0x7f070b2c;

    public static final int sp_204_5=0x7f070b2d;

    public static final int sp_205=0x7f070b2e;

    public static final int sp_205_5=0x7f070b2f;

    public static final int sp_206=0x7f070b30;

    public static final int sp_206_5=0x7f070b31;

    public static final int sp_207=0x7f070b32;

    public static final int sp_207_5=0x7f070b33;

    public static final int sp_208=0x7f070b34;

    public static final int sp_208_5=0x7f070b35;

    public static final int sp_209=0x7f070b36;

    public static final int sp_209_5=0x7f070b37;

    public static final int sp_20_5=0x7f070b23;

    public static final int sp_21=0x7f070b38;

    public static final int sp_210=0x7f070b3a;

    public static final int sp_210_5=0x7f070b3b;

    public static final int sp_211=0x7f070b3c;

    public static final int sp_211_5=0x7f070b3d;

    public static final int sp_212=0x7f070b3e;

    public static final int sp_212_5=0x7f070b3f;

    public static final int sp_213=0x7f070b40;

    public static final int sp_213_5=0x7f070b41;

    public static final int sp_214=0x7f070b42;

    public static final int sp_214_5=0x7f070b43;

    public static final int sp_215=0x7f070b44;

    public static final int sp_215_5=0x7f070b45;

    public static final int sp_216=0x7f070b46;

    public static final int sp_216_5=0x7f070b47;

    public static final int sp_217=0x7f070b48;

    public static final int sp_217_5=0x7f070b49;

    public static final int sp_218=0x7f070b4a;

    public static final int sp_218_5=0x7f070b4b;

    public static final int sp_219=0x7f070b4c;

    public static final int sp_219_5=0x7f070b4d;

    public static final int sp_21_5=0x7f070b39;

    public static final int sp_22=0x7f070b4e;

    public static final int sp_220=0x7f070b50;

    public static final int sp_220_5=0x7f070b51;

    public static final int sp_221=0x7f070b52;

    public static final int sp_221_5=0x7f070b53;

    public static final int sp_222=0x7f070b54;

    public static final int sp_222_5=0x7f070b55;

    public static final int sp_223=0x7f070b56;

    public static final int sp_223_5=0x7f070b57;

    public static final int sp_224=0x7f070b58;

    public static final int sp_224_5=0x7f070b59;

    public static final int sp_225=0x7f070b5a;

    public static final int sp_225_5=0x7f070b5b;

    public static final int sp_226=0x7f070b5c;

    public static final int sp_226_5=0x7f070b5d;

    public static final int sp_227=0x7f070b5e;

    public static final int sp_227_5=0x7f070b5f;

    public static final int sp_228=0x7f070b60;

    public static final int sp_228_5=0x7f070b61;

    public static final int sp_229=0x7f070b62;

    public static final int sp_229_5=0x7f070b63;

    public static final int sp_22_5=0x7f070b4f;

    public static final int sp_23=0x7f070b64;

    public static final int sp_230=0x7f070b66;

    public static final int sp_230_5=0x7f070b67;

    public static final int sp_231=0x7f070b68;

    public static final int sp_231_5=0x7f070b69;

    /**
     * This is the highest id in the file, entry 0x0b6a, which is 2922. The indices shown run from
     * 2493 to 2922 with no gap between neighbours in id order.
     */
    public static final int sp_232=0x7f070b6a;
}
