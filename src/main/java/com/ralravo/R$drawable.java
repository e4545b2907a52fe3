/*
 * Holds integer handles, one per drawable resource, which Android code passes to resource APIs
 * such as Resources.getDrawable or View.setBackgroundResource to load an image, shape or selector
 * by number instead of by name. Each handle packs three fields into one int: the top byte 0x7f,
 * the next byte 0x08, which every constant here shares, and a 16-bit entry index in the low half.
 * The 707 constants run in declaration order from entry 0x002f to 0x02f1, rising by exactly one
 * per field with no gaps. Nothing changes at run time; the class only supplies constant values to
 * whatever code references them.
 */
package com.ralravo;

/**
 * Declared final with a private constructor, so it cannot be subclassed or instantiated, and
 * callers read its fields statically. Every field is a static final int set from a literal, which
 * makes each one a compile-time constant. javac copies that value into every class that uses it,
 * and such a field may appear as a case label in a switch. A number changed here therefore has no
 * effect on already-compiled callers until they are rebuilt. A number that no longer matches the
 * packaged resource table makes a lookup load another drawable or throw
 * Resources.NotFoundException.
 */
public final class R$drawable {
  /**
   * Worked split of the first handle: 0x7f08002f has top byte 0x7f, type byte 0x08 and entry
   * 0x002f, which is 47. As a signed decimal int it reads 2131230767, that is 0x7f080000
   * (2131230720) plus 47. The top byte is below 0x80, so the sign bit is clear and every handle in
   * the class is a positive, nonzero int. That keeps each one distinct from the zero that Android
   * resource APIs treat as meaning no resource.
   */
  public static final int a3ds2_ic_arrow_down_24 = 0x7f08002f;

  /**
   * The a3ds2_ constants take entries 0x002f, 0x0030 and 0x0031, that is 47 to 49. Because
   * neighbouring fields differ by exactly one, a value can be checked against the field above and
   * below it when reading or comparing this list.
   */
  public static final int a3ds2_ic_error_outline_24 = 0x7f080030;

  public static final int a3ds2_toolbar_background = 0x7f080031;

  /**
   * The abc_ block spans entries 0x0032 through 0x0080, or 50 to 128. 0x80 minus 0x32 is 0x4e,
   * which is 78, and adding one gives the 79 constants declared from here down to abc_vector_test.
   * This first one equals 2131230770 in decimal, three more than a3ds2_ic_arrow_down_24.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080032;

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
   * This field and the next hold neighbouring entries 0x003f and 0x0040 (63 and 64), although
   * their name suffixes differ by far more than one. A handle's value follows field order only,
   * never any number that happens to appear inside the name, so arithmetic on the suffix cannot
   * reach a handle.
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

  /**
   * The same holds here: suffixes _000 and _005 sit on entries 0x0068 and 0x0069, one apart. Each
   * name must be referenced directly to get its own drawable.
   */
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
   * Closes the abc_ range at entry 0x0080, the first entry whose low byte passes 0x7f. Nothing
   * special happens at that step, because the entry field is 16 bits wide and moves from 0x007f to
   * 0x0080 like any other increment, leaving the type byte at 0x08.
   */
  public static final int abc_vector_test = 0x7f080080;

  /**
   * Entry 0x0081, or 129, is one past the 128 that ends the abc_ block. From here a run of fields
   * with their own prefixes follows, and their values depend only on position in this sequence,
   * not on the prefix.
   */
  public static final int account_bg_notification = 0x7f080081;

  public static final int address_edit_text_bg = 0x7f080082;

  /**
   * avd_hide_password (0x0083) and avd_show_password (0x0084) are separate entries. Nothing in
   * this class ties the two together, so code that switches between them has to pass whichever
   * handle matches the state it wants.
   */
  public static final int avd_hide_password = 0x7f080083;

  public static final int avd_show_password = 0x7f080084;

  /**
   * The ayp_ constants run from 0x0085 to 0x008e, entries 133 to 142. 0x8e minus 0x85 is 9, and
   * adding one gives ten fields.
   */
  public static final int ayp_background_item_selected = 0x7f080085;

  public static final int ayp_drop_shadow_bottom = 0x7f080086;

  public static final int ayp_drop_shadow_top = 0x7f080087;

  public static final int ayp_ic_fullscreen_24dp = 0x7f080088;

  public static final int ayp_ic_fullscreen_exit_24dp = 0x7f080089;

  public static final int ayp_ic_menu_24dp = 0x7f08008a;

  public static final int ayp_ic_pause_36dp = 0x7f08008b;

  public static final int ayp_ic_play_36dp = 0x7f08008c;

  public static final int ayp_ic_youtube_24dp = 0x7f08008d;

  public static final int ayp_shape_rounded_corners = 0x7f08008e;

  /**
   * The bg_ block covers 0x008f through 0x00a9, entries 143 to 169. 0xa9 minus 0x8f is 0x1a, or
   * 26, which gives 27 constants.
   */
  public static final int bg_account_recommend_title = 0x7f08008f;

  public static final int bg_check_pay_safety = 0x7f080090;

  public static final int bg_edit_input = 0x7f080091;

  public static final int bg_light_big_radius = 0x7f080092;

  /**
   * This field differs from bg_light_big_radius only by its suffix, yet it is its own entry,
   * 0x0093 against 0x0092. A handle carries no size or variant information, so a caller wanting
   * the other variant must name that field.
   */
  public static final int bg_light_big_radius_22dp = 0x7f080093;

  public static final int bg_message_point = 0x7f080094;

  public static final int bg_paid_success_coupon = 0x7f080095;

  public static final int bg_pb_check_safety = 0x7f080096;

  public static final int bg_pop_window_shadow = 0x7f080097;

  public static final int bg_pre_content_nor = 0x7f080098;

  public static final int bg_pre_content_selected = 0x7f080099;

  public static final int bg_product_detail_coupon = 0x7f08009a;

  public static final int bg_red_point = 0x7f08009b;

  public static final int bg_review_button_layout = 0x7f08009c;

  public static final int bg_review_preview_close = 0x7f08009d;

  public static final int bg_review_size_pick = 0x7f08009e;

  public static final int bg_round_rect_solid_white = 0x7f08009f;

  public static final int bg_search_bottom = 0x7f0800a0;

  public static final int bg_shadow_dialog_auto_dismiss = 0x7f0800a1;

  public static final int bg_shape_edit_text = 0x7f0800a2;

  public static final int bg_shape_login_btn = 0x7f0800a3;

  public static final int bg_shape_upgrade = 0x7f0800a4;

  public static final int bg_shape_upgrade_btn = 0x7f0800a5;

  public static final int bg_shipping_now_btn = 0x7f0800a6;

  public static final int bg_translucent_round = 0x7f0800a7;

  public static final int bg_white_big_radius_4 = 0x7f0800a8;

  public static final int bg_white_radius_6 = 0x7f0800a9;

  public static final int black_rectangle_bg = 0x7f0800aa;

  public static final int border_second_kill = 0x7f0800ab;

  public static final int bottom_divide_line_f5f5f5 = 0x7f0800ac;

  public static final int bottom_navigation_icon_bg = 0x7f0800ad;

  /**
   * The two brvah_ fields sit on entries 0x00ae and 0x00af, 174 and 175, directly before the btn_
   * group.
   */
  public static final int brvah_sample_footer_loading = 0x7f0800ae;

  public static final int brvah_sample_footer_loading_progress = 0x7f0800af;

  /**
   * The btn_ constants run from 0x00b0 through 0x00bf, entries 176 to 191. 0xbf minus 0xb0 is 15,
   * which gives sixteen fields.
   */
  public static final int btn_buy_again = 0x7f0800b0;

  public static final int btn_cart_add_selector = 0x7f0800b1;

  public static final int btn_cart_check_out_black = 0x7f0800b2;

  public static final int btn_cart_check_out_grey = 0x7f0800b3;

  public static final int btn_cart_check_out_selector = 0x7f0800b4;

  public static final int btn_checkbox_checked_mtrl = 0x7f0800b5;

  /**
   * The checked-to-unchecked animation (0x00b6) and the unchecked-to-checked animation (0x00b8)
   * are separate entries, each apart from the static checked (0x00b5) and unchecked (0x00b7)
   * images. A caller picks among four independent handles.
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b8;

  public static final int btn_default_selector = 0x7f0800b9;

  public static final int btn_product_background = 0x7f0800ba;

  public static final int btn_radio_off_mtrl = 0x7f0800bb;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bc;

  public static final int btn_radio_on_mtrl = 0x7f0800bd;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800be;

  public static final int btn_review_upload_photo = 0x7f0800bf;

  public static final int button_gradient_bg = 0x7f0800c0;

  public static final int category_navigation_icon_bg = 0x7f0800c1;

  public static final int check_pay_safety = 0x7f0800c2;

  public static final int circle_border = 0x7f0800c3;

  /**
   * The cms_ constants take 0x00c4 to 0x00c9, six fields. Available and unavailable backgrounds
   * are different entries, 196 and 197.
   */
  public static final int cms_coupon_bg_available = 0x7f0800c4;

  public static final int cms_coupon_bg_unavailable = 0x7f0800c5;

  public static final int cms_coupon_white_bg = 0x7f0800c6;

  public static final int cms_shape_coupon_claim = 0x7f0800c7;

  public static final int cms_shape_coupon_claimed = 0x7f0800c8;

  public static final int cms_shape_coupon_used_up = 0x7f0800c9;

  /**
   * The com_facebook_ block spans 0x00ca to 0x00e0, entries 202 to 224. 0xe0 minus 0xca is 0x16,
   * or 22, which gives 23 constants.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f0800ca;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f0800cb;

  public static final int com_facebook_auth_dialog_header_background = 0x7f0800cc;

  public static final int com_facebook_button_background = 0x7f0800cd;

  public static final int com_facebook_button_icon = 0x7f0800ce;

  public static final int com_facebook_button_like_background = 0x7f0800cf;

  public static final int com_facebook_button_like_icon_selected = 0x7f0800d0;

  public static final int com_facebook_button_send_background = 0x7f0800d1;

  public static final int com_facebook_button_send_icon_blue = 0x7f0800d2;

  public static final int com_facebook_button_send_icon_white = 0x7f0800d3;

  public static final int com_facebook_close = 0x7f0800d4;

  public static final int com_facebook_favicon_blue = 0x7f0800d5;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f0800d6;

  public static final int com_facebook_profile_picture_blank_square = 0x7f0800d7;

  public static final int com_facebook_send_button_icon = 0x7f0800d8;

  public static final int com_facebook_tooltip_black_background = 0x7f0800d9;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f0800da;

  public static final int com_facebook_tooltip_black_topnub = 0x7f0800db;

  public static final int com_facebook_tooltip_black_xout = 0x7f0800dc;

  public static final int com_facebook_tooltip_blue_background = 0x7f0800dd;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0800de;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f0800df;

  public static final int com_facebook_tooltip_blue_xout = 0x7f0800e0;

  /**
   * The common_ fields run from 0x00e1 here to 0x00f5 at common_radio_selector, 21 in all. Within
   * them, the eighteen common_google_signin_btn_ entries occupy 0x00e2 to 0x00f3.
   */
  public static final int common_full_open_on_phone = 0x7f0800e1;

  public static final int common_google_signin_btn_icon_dark = 0x7f0800e2;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800e3;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800e4;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800e5;

  public static final int common_google_signin_btn_icon_disabled = 0x7f0800e6;

  public static final int common_google_signin_btn_icon_light = 0x7f0800e7;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800e8;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800e9;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800ea;

  public static final int common_google_signin_btn_text_dark = 0x7f0800eb;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800ec;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800ed;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800ee;

  public static final int common_google_signin_btn_text_disabled = 0x7f0800ef;

  public static final int common_google_signin_btn_text_light = 0x7f0800f0;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0800f1;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0800f2;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800f3;

  public static final int common_gradient_line = 0x7f0800f4;

  public static final int common_radio_selector = 0x7f0800f5;

  public static final int corner_recommend_reviews_bg = 0x7f0800f6;

  public static final int corner_top_8dp_white_bg = 0x7f0800f7;

  public static final int corners_red_boder_shape = 0x7f0800f8;

  public static final int coupon_list_item_bt_corner_2a_bg = 0x7f0800f9;

  public static final int coupon_list_item_bt_corner_99_bg = 0x7f0800fa;

  /**
   * The crop_image_menu_ fields take 0x00fb to 0x00fd, 251 to 253. The two custom_ fields after
   * them bring the entry to 0x00ff, or 255, the highest value the low byte alone can hold.
   */
  public static final int crop_image_menu_flip = 0x7f0800fb;

  public static final int crop_image_menu_rotate_left = 0x7f0800fc;

  public static final int crop_image_menu_rotate_right = 0x7f0800fd;

  public static final int custom_cursor = 0x7f0800fe;

  public static final int custom_progressbar = 0x7f0800ff;

  /**
   * Entry 0x0100, or 256, follows 0x00ff by carrying into the second byte of the 16-bit entry
   * field: 0x7f0800ff plus one is 0x7f080100. The type byte stays 0x08. With 16 bits, up to 65536
   * entries fit under that type byte, and the highest used here is 0x02f1.
   */
  public static final int design_fab_background = 0x7f080100;

  public static final int design_ic_visibility = 0x7f080101;

  public static final int design_ic_visibility_off = 0x7f080102;

  public static final int design_password_eye = 0x7f080103;

  public static final int design_snackbar_background = 0x7f080104;

  public static final int detail_tab_divide_line = 0x7f080105;

  public static final int dialog_input_content_text_bg = 0x7f080106;

  public static final int divide_line = 0x7f080107;

  public static final int goods_detail_collect = 0x7f080108;

  public static final int goods_detail_collect_red = 0x7f080109;

  public static final int goods_size_divider = 0x7f08010a;

  public static final int googleg_disabled_color_18 = 0x7f08010b;

  public static final int googleg_standard_color_18 = 0x7f08010c;

  /**
   * The hqpay_ block is the longest run with one prefix: entries 0x010d through 0x0163, decimal
   * 269 to 355. 355 minus 269 is 86, which gives 87 constants.
   */
  public static final int hqpay_button_black_selector = 0x7f08010d;

  public static final int hqpay_button_corners_disable_default = 0x7f08010e;

  public static final int hqpay_button_corners_enable_default = 0x7f08010f;

  public static final int hqpay_button_corners_enable_rg = 0x7f080110;

  public static final int hqpay_button_corners_rg = 0x7f080111;

  public static final int hqpay_button_default_selector = 0x7f080112;

  public static final int hqpay_button_forgot_password_selector = 0x7f080113;

  public static final int hqpay_button_red_selector = 0x7f080114;

  public static final int hqpay_button_yellow_selector = 0x7f080115;

  public static final int hqpay_card_place_holder = 0x7f080116;

  public static final int hqpay_card_type_gb_selector = 0x7f080117;

  public static final int hqpay_card_type_selector = 0x7f080118;

  public static final int hqpay_card_view_background = 0x7f080119;

  public static final int hqpay_checkbox_selector = 0x7f08011a;

  public static final int hqpay_checkbox_selector_gb = 0x7f08011b;

  public static final int hqpay_checkbox_selector_rg = 0x7f08011c;

  public static final int hqpay_checkbox_selector_zf = 0x7f08011d;

  public static final int hqpay_code_amexs = 0x7f08011e;

  public static final int hqpay_code_visa = 0x7f08011f;

  public static final int hqpay_dialog_btn_bg = 0x7f080120;

  public static final int hqpay_edit_input_camera = 0x7f080121;

  public static final int hqpay_edit_input_camera_dre = 0x7f080122;

  public static final int hqpay_edit_input_hover = 0x7f080123;

  public static final int hqpay_edit_input_normal = 0x7f080124;

  public static final int hqpay_edit_input_selector = 0x7f080125;

  public static final int hqpay_ic_discount = 0x7f080126;

  public static final int hqpay_ic_discount_red = 0x7f080127;

  /**
   * Within these five fields, each value equals 0x0127 plus the trailing digit: _1 is 0x0128 and
   * _3 is 0x012a. Nothing in the class enforces that relation, so each handle is reliably obtained
   * only by naming its field.
   */
  public static final int hqpay_ic_pay_identifier_1 = 0x7f080128;

  public static final int hqpay_ic_pay_identifier_2 = 0x7f080129;

  public static final int hqpay_ic_pay_identifier_3 = 0x7f08012a;

  public static final int hqpay_ic_pay_identifier_4 = 0x7f08012b;

  public static final int hqpay_ic_pay_identifier_5 = 0x7f08012c;

  public static final int hqpay_ic_placeholder = 0x7f08012d;

  public static final int hqpay_ic_rcb_black_checked = 0x7f08012e;

  public static final int hqpay_ic_rcb_checked = 0x7f08012f;

  public static final int hqpay_ic_rcb_gray2_unchecked = 0x7f080130;

  public static final int hqpay_ic_rcb_gray3_unchecked = 0x7f080131;

  public static final int hqpay_ic_rcb_gray_unchecked = 0x7f080132;

  public static final int hqpay_ic_rcb_red2_checked = 0x7f080133;

  public static final int hqpay_ic_rcb_red_checked = 0x7f080134;

  public static final int hqpay_ic_rcb_unchecked = 0x7f080135;

  public static final int hqpay_ic_security_master = 0x7f080136;

  public static final int hqpay_ic_security_visa = 0x7f080137;

  public static final int hqpay_icon_arrow_to_down = 0x7f080138;

  public static final int hqpay_icon_arrow_to_down_rg = 0x7f080139;

  public static final int hqpay_icon_arrow_to_right_rg = 0x7f08013a;

  public static final int hqpay_icon_arrow_to_up = 0x7f08013b;

  public static final int hqpay_icon_arrow_to_up_rg = 0x7f08013c;

  public static final int hqpay_icon_back_dre = 0x7f08013d;

  public static final int hqpay_icon_back_rg = 0x7f08013e;

  public static final int hqpay_icon_card_scan = 0x7f08013f;

  public static final int hqpay_icon_close = 0x7f080140;

  public static final int hqpay_icon_question_gb = 0x7f080141;

  public static final int hqpay_icon_question_mark = 0x7f080142;

  public static final int hqpay_icon_question_mark_rg = 0x7f080143;

  public static final int hqpay_img_main_empty = 0x7f080144;

  public static final int hqpay_img_main_empty_gb = 0x7f080145;

  public static final int hqpay_img_main_empty_rg = 0x7f080146;

  public static final int hqpay_img_network_error = 0x7f080147;

  public static final int hqpay_img_network_error_gb = 0x7f080148;

  public static final int hqpay_img_network_error_rg = 0x7f080149;

  public static final int hqpay_pay_button_corners_enable_gb = 0x7f08014a;

  public static final int hqpay_pay_button_corners_gb = 0x7f08014b;

  /**
   * The four radio-button selector variants sit on consecutive entries 0x014c to 0x014f. They are
   * distinct drawables, and choosing between them means choosing the field.
   */
  public static final int hqpay_radio_button_selector_default = 0x7f08014c;

  public static final int hqpay_radio_button_selector_gb = 0x7f08014d;

  public static final int hqpay_radio_button_selector_rg = 0x7f08014e;

  public static final int hqpay_radio_button_selector_zf = 0x7f08014f;

  public static final int hqpay_vector_arrow_to_right = 0x7f080150;

  public static final int hqpay_vector_card_token_clear = 0x7f080151;

  public static final int hqpay_vector_checked_gb = 0x7f080152;

  public static final int hqpay_vector_checked_rg = 0x7f080153;

  public static final int hqpay_vector_checked_zf = 0x7f080154;

  public static final int hqpay_vector_clear = 0x7f080155;

  public static final int hqpay_vector_flashlight = 0x7f080156;

  public static final int hqpay_vector_flashlight_pressed = 0x7f080157;

  public static final int hqpay_vector_take_picture = 0x7f080158;

  public static final int hqpay_vector_take_picture_cancel = 0x7f080159;

  public static final int hqpay_vector_take_succeed = 0x7f08015a;

  public static final int hqpay_vector_uncheckable = 0x7f08015b;

  public static final int hqpay_vector_unchecked = 0x7f08015c;

  public static final int hqpay_vector_unchecked_gb = 0x7f08015d;

  public static final int hqpay_vector_unchecked_rg = 0x7f08015e;

  public static final int hqpay_vector_unchecked_zf = 0x7f08015f;

  public static final int hqpay_view_border_black = 0x7f080160;

  public static final int hqpay_view_border_gb = 0x7f080161;

  public static final int hqpay_view_border_grey = 0x7f080162;

  public static final int hqpay_white_rectangle_bg = 0x7f080163;

  /**
   * The ic_ constants run from 0x0164 to 0x0184, entries 356 to 388. 0x184 minus 0x164 is 0x20, or
   * 32, which gives 33 fields.
   */
  public static final int ic_arrow_back = 0x7f080164;

  public static final int ic_arrow_back_black_24 = 0x7f080165;

  public static final int ic_arrow_down = 0x7f080166;

  public static final int ic_arrow_end = 0x7f080167;

  public static final int ic_baseline_block_24 = 0x7f080168;

  public static final int ic_baseline_more_horiz_24 = 0x7f080169;

  public static final int ic_call_answer = 0x7f08016a;

  public static final int ic_call_answer_low = 0x7f08016b;

  public static final int ic_call_answer_video = 0x7f08016c;

  public static final int ic_call_answer_video_low = 0x7f08016d;

  public static final int ic_call_decline = 0x7f08016e;

  public static final int ic_call_decline_low = 0x7f08016f;

  public static final int ic_clear_black_24 = 0x7f080170;

  public static final int ic_clock_black_24dp = 0x7f080171;

  public static final int ic_directions_subway = 0x7f080172;

  public static final int ic_drop_down_white = 0x7f080173;

  public static final int ic_keyboard_black_24dp = 0x7f080174;

  public static final int ic_loading_fail = 0x7f080175;

  public static final int ic_m3_chip_check = 0x7f080176;

  public static final int ic_m3_chip_checked_circle = 0x7f080177;

  public static final int ic_m3_chip_close = 0x7f080178;

  public static final int ic_mtrl_checked_circle = 0x7f080179;

  public static final int ic_mtrl_chip_checked_black = 0x7f08017a;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08017b;

  public static final int ic_mtrl_chip_close_circle = 0x7f08017c;

  /**
   * Entry 0x017d, or 381, is unrelated to popup_coupon_bg_share further down at 0x023d (573),
   * despite the shared name ending. The two are separate resources with separate handles.
   */
  public static final int ic_popup_coupon_bg_share = 0x7f08017d;

  public static final int ic_price_high_to_low = 0x7f08017e;

  public static final int ic_price_low_to_high = 0x7f08017f;

  public static final int ic_restaurant_menu = 0x7f080180;

  public static final int ic_search = 0x7f080181;

  public static final int ic_search_black_24 = 0x7f080182;

  public static final int ic_tip = 0x7f080183;

  public static final int ic_view_number = 0x7f080184;

  public static final int item_check_out_background = 0x7f080185;

  public static final int item_right_angle_background = 0x7f080186;

  public static final int list_goods_size_divider = 0x7f080187;

  public static final int list_item_circle_border = 0x7f080188;

  public static final int loading_normal_icon = 0x7f080189;

  /**
   * The m3_ fields occupy 0x018a to 0x0194, entries 394 to 404, eleven in all.
   */
  public static final int m3_appbar_background = 0x7f08018a;

  public static final int m3_avd_hide_password = 0x7f08018b;

  public static final int m3_avd_show_password = 0x7f08018c;

  public static final int m3_password_eye = 0x7f08018d;

  public static final int m3_popupmenu_background_overlay = 0x7f08018e;

  public static final int m3_radiobutton_ripple = 0x7f08018f;

  public static final int m3_selection_control_ripple = 0x7f080190;

  public static final int m3_tabs_background = 0x7f080191;

  public static final int m3_tabs_line_indicator = 0x7f080192;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080193;

  public static final int m3_tabs_transparent_background = 0x7f080194;

  /**
   * The material_ constants take 0x0195 to 0x019e, entries 405 to 414, ten fields.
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
   * The messenger_ fields run 0x019f to 0x01a7, nine entries from 415 to 423.
   */
  public static final int messenger_bubble_large_blue = 0x7f08019f;

  public static final int messenger_bubble_large_white = 0x7f0801a0;

  public static final int messenger_bubble_small_blue = 0x7f0801a1;

  public static final int messenger_bubble_small_white = 0x7f0801a2;

  public static final int messenger_button_blue_bg_round = 0x7f0801a3;

  public static final int messenger_button_blue_bg_selector = 0x7f0801a4;

  public static final int messenger_button_send_round_shadow = 0x7f0801a5;

  public static final int messenger_button_white_bg_round = 0x7f0801a6;

  public static final int messenger_button_white_bg_selector = 0x7f0801a7;

  /**
   * The mtrl_ block spans 0x01a8 to 0x01cc, entries 424 to 460. 0x1cc minus 0x1a8 is 0x24, or 36,
   * which gives 37 constants.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f0801a8;

  public static final int mtrl_checkbox_button = 0x7f0801a9;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0801aa;

  public static final int mtrl_checkbox_button_icon = 0x7f0801ab;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0801ac;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0801ad;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0801ae;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0801af;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0801b0;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0801b1;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0801b2;

  public static final int mtrl_dialog_background = 0x7f0801b3;

  public static final int mtrl_dropdown_arrow = 0x7f0801b4;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801b5;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801b6;

  public static final int mtrl_ic_cancel = 0x7f0801b7;

  public static final int mtrl_ic_check_mark = 0x7f0801b8;

  public static final int mtrl_ic_checkbox_checked = 0x7f0801b9;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f0801ba;

  public static final int mtrl_ic_error = 0x7f0801bb;

  public static final int mtrl_ic_indeterminate = 0x7f0801bc;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801bd;

  public static final int mtrl_popupmenu_background = 0x7f0801be;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0801bf;

  /**
   * The ten mtrl_switch_thumb_ variants fill 0x01c0 to 0x01c9. Names that combine the same words
   * in a different order are different entries: checked_pressed is 0x01c2 and pressed_checked is
   * 0x01c5. The exact field has to be chosen.
   */
  public static final int mtrl_switch_thumb = 0x7f0801c0;

  public static final int mtrl_switch_thumb_checked = 0x7f0801c1;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f0801c2;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0801c3;

  public static final int mtrl_switch_thumb_pressed = 0x7f0801c4;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f0801c5;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0801c6;

  public static final int mtrl_switch_thumb_unchecked = 0x7f0801c7;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0801c8;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0801c9;

  public static final int mtrl_switch_track = 0x7f0801ca;

  public static final int mtrl_switch_track_decoration = 0x7f0801cb;

  public static final int mtrl_tabs_default_indicator = 0x7f0801cc;

  /**
   * The navigation_ fields run 0x01cd to 0x01d1, entries 461 to 465.
   */
  public static final int navigation_empty_icon = 0x7f0801cd;

  public static final int navigation_view_item_backgroup_color = 0x7f0801ce;

  public static final int navigation_view_item_backgroup_sel = 0x7f0801cf;

  public static final int navigation_view_item_icon_tint = 0x7f0801d0;

  public static final int navigation_view_item_text_actvity = 0x7f0801d1;

  /**
   * The notification_ constants take 0x01d2 to 0x01dc, eleven fields from 466 to 476.
   * notify_panel_notification_icon_bg follows at 0x01dd.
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
   * The four order_style_oval_ fields occupy 0x01de to 0x01e1, entries 478 to 481.
   */
  public static final int order_style_oval_black = 0x7f0801de;

  public static final int order_style_oval_green = 0x7f0801df;

  public static final int order_style_oval_grey = 0x7f0801e0;

  public static final int order_style_oval_red = 0x7f0801e1;

  /**
   * The permissionx_ fields take 0x01e2 to 0x01e6, five entries from 482 to 486.
   */
  public static final int permissionx_default_dialog_bg = 0x7f0801e2;

  public static final int permissionx_ic_alert = 0x7f0801e3;

  public static final int permissionx_ic_install = 0x7f0801e4;

  public static final int permissionx_ic_notification = 0x7f0801e5;

  public static final int permissionx_ic_setting = 0x7f0801e6;

  /**
   * The picture_ block runs from 0x01e7 to 0x0237, entries 487 to 567. 567 minus 487 is 80, which
   * gives 81 constants.
   */
  public static final int picture_album_bg = 0x7f0801e7;

  public static final int picture_anim_progress = 0x7f0801e8;

  public static final int picture_audio_placeholder = 0x7f0801e9;

  public static final int picture_btn_bottom_selector = 0x7f0801ea;

  public static final int picture_btn_left_bottom_selector = 0x7f0801eb;

  public static final int picture_btn_left_false = 0x7f0801ec;

  public static final int picture_btn_left_true = 0x7f0801ed;

  public static final int picture_btn_music_shape = 0x7f0801ee;

  public static final int picture_btn_right_bottom_selector = 0x7f0801ef;

  public static final int picture_btn_right_false = 0x7f0801f0;

  public static final int picture_btn_right_true = 0x7f0801f1;

  public static final int picture_check_green = 0x7f0801f2;

  public static final int picture_checkbox_num_selector = 0x7f0801f3;

  public static final int picture_checkbox_selector = 0x7f0801f4;

  public static final int picture_dialog_custom_bg = 0x7f0801f5;

  public static final int picture_dialog_shadow = 0x7f0801f6;

  public static final int picture_gif_tag = 0x7f0801f7;

  public static final int picture_ic_camera = 0x7f0801f8;

  public static final int picture_ic_flash_auto = 0x7f0801f9;

  public static final int picture_ic_flash_off = 0x7f0801fa;

  public static final int picture_ic_flash_on = 0x7f0801fb;

  public static final int picture_icon_arrow_down = 0x7f0801fc;

  public static final int picture_icon_arrow_up = 0x7f0801fd;

  public static final int picture_icon_audio = 0x7f0801fe;

  public static final int picture_icon_audio_bg = 0x7f0801ff;

  public static final int picture_icon_back = 0x7f080200;

  public static final int picture_icon_back_arrow = 0x7f080201;

  public static final int picture_icon_black_delete = 0x7f080202;

  public static final int picture_icon_blue_org_normal = 0x7f080203;

  public static final int picture_icon_camera = 0x7f080204;

  public static final int picture_icon_check = 0x7f080205;

  public static final int picture_icon_checked = 0x7f080206;

  public static final int picture_icon_close = 0x7f080207;

  public static final int picture_icon_data_error = 0x7f080208;

  public static final int picture_icon_def = 0x7f080209;

  public static final int picture_icon_def_qq = 0x7f08020a;

  public static final int picture_icon_delete = 0x7f08020b;

  public static final int picture_icon_delete_photo = 0x7f08020c;

  public static final int picture_icon_editor = 0x7f08020d;

  public static final int picture_icon_grey_org_normal = 0x7f08020e;

  public static final int picture_icon_more = 0x7f08020f;

  public static final int picture_icon_no_data = 0x7f080210;

  public static final int picture_icon_orange_arrow_down = 0x7f080211;

  public static final int picture_icon_orange_arrow_up = 0x7f080212;

  public static final int picture_icon_org_normal = 0x7f080213;

  public static final int picture_icon_org_selected = 0x7f080214;

  public static final int picture_icon_placeholder = 0x7f080215;

  public static final int picture_icon_progress = 0x7f080216;

  public static final int picture_icon_sel = 0x7f080217;

  public static final int picture_icon_sel_qq = 0x7f080218;

  public static final int picture_icon_shadow_bg = 0x7f080219;

  public static final int picture_icon_video = 0x7f08021a;

  public static final int picture_icon_video_play = 0x7f08021b;

  public static final int picture_icon_warning = 0x7f08021c;

  public static final int picture_icon_wechat_check = 0x7f08021d;

  public static final int picture_icon_wechat_down = 0x7f08021e;

  public static final int picture_icon_wechat_up = 0x7f08021f;

  public static final int picture_image_placeholder = 0x7f080220;

  public static final int picture_item_select_bg = 0x7f080221;

  public static final int picture_layer_progress = 0x7f080222;

  public static final int picture_num_oval = 0x7f080223;

  public static final int picture_num_oval_blue = 0x7f080224;

  public static final int picture_num_oval_blue_def = 0x7f080225;

  public static final int picture_orange_oval = 0x7f080226;

  public static final int picture_original_blue_checkbox = 0x7f080227;

  public static final int picture_original_checkbox = 0x7f080228;

  public static final int picture_original_wechat_checkbox = 0x7f080229;

  public static final int picture_original_wechat_normal = 0x7f08022a;

  public static final int picture_original_wechat_selected = 0x7f08022b;

  public static final int picture_preview_gallery_border_bg = 0x7f08022c;

  public static final int picture_sb_thumb = 0x7f08022d;

  public static final int picture_seek_bar_thumb_normal = 0x7f08022e;

  public static final int picture_seek_bar_thumb_pressed = 0x7f08022f;

  public static final int picture_send_button_bg = 0x7f080230;

  public static final int picture_send_button_default_bg = 0x7f080231;

  public static final int picture_view_normal = 0x7f080232;

  public static final int picture_view_press = 0x7f080233;

  public static final int picture_wechat_num_oval_normal = 0x7f080234;

  public static final int picture_wechat_num_oval_selected = 0x7f080235;

  public static final int picture_wechat_num_selector = 0x7f080236;

  public static final int picture_wechat_select_cb = 0x7f080237;

  /**
   * Entry 0x0238, or 568, is one past the last picture_ entry.
   */
  public static final int point_aae5c9_dp7 = 0x7f080238;

  /**
   * The popup_coupon_bg_ fields take 0x0239 to 0x023d, entries 569 to 573.
   */
  public static final int popup_coupon_bg_birthday_1 = 0x7f080239;

  public static final int popup_coupon_bg_birthday_2 = 0x7f08023a;

  public static final int popup_coupon_bg_first_order = 0x7f08023b;

  public static final int popup_coupon_bg_pay_order = 0x7f08023c;

  public static final int popup_coupon_bg_share = 0x7f08023d;

  public static final int popup_window_transparent = 0x7f08023e;

  public static final int r_bot_coupon_bg = 0x7f08023f;

  public static final int review_indicator_bg = 0x7f080240;

  public static final int review_pre_content_bg_selector = 0x7f080241;

  public static final int review_pre_content_color_selector = 0x7f080242;

  /**
   * Entry 0x0243 is independent of bottom_divide_line_f5f5f5 at 0x00ac, even though one name
   * contains the other. The class holds no link between them.
   */
  public static final int ripple_bottom_divide_line_f5f5f5 = 0x7f080243;

  public static final int round_corner = 0x7f080244;

  public static final int rounded_corners = 0x7f080245;

  public static final int select_filter_box = 0x7f080246;

  public static final int select_filter_cb_img = 0x7f080247;

  /**
   * The selector_ block spans 0x0248 to 0x026f, entries 584 to 623. 0x26f minus 0x248 is 0x27, or
   * 39, which gives 40 constants.
   */
  public static final int selector_add_item_cate_bg = 0x7f080248;

  public static final int selector_arrow_black_24dp = 0x7f080249;

  public static final int selector_attr_img_bg = 0x7f08024a;

  public static final int selector_best_coupon = 0x7f08024b;

  public static final int selector_btn_bg_black = 0x7f08024c;

  public static final int selector_buy_now = 0x7f08024d;

  public static final int selector_cart_add_cart_bg_red = 0x7f08024e;

  public static final int selector_cat_text_color = 0x7f08024f;

  public static final int selector_cate_filter_bg = 0x7f080250;

  public static final int selector_cate_filter_header_bg = 0x7f080251;

  public static final int selector_category_banner_style_filter_bg = 0x7f080252;

  public static final int selector_category_list = 0x7f080253;

  public static final int selector_category_text = 0x7f080254;

  public static final int selector_check_order_item = 0x7f080255;

  public static final int selector_check_photo = 0x7f080256;

  public static final int selector_common_btn_bg = 0x7f080257;

  public static final int selector_corner_btn_black = 0x7f080258;

  public static final int selector_coupon = 0x7f080259;

  public static final int selector_dot = 0x7f08025a;

  public static final int selector_filter_arrow = 0x7f08025b;

  public static final int selector_filter_bg = 0x7f08025c;

  public static final int selector_inspire_cat_color = 0x7f08025d;

  public static final int selector_model_arrow = 0x7f08025e;

  public static final int selector_number_add = 0x7f08025f;

  public static final int selector_number_decrease = 0x7f080260;

  public static final int selector_product_detail_get = 0x7f080261;

  public static final int selector_profile_body_item = 0x7f080262;

  public static final int selector_profile_body_text_color = 0x7f080263;

  public static final int selector_pwd = 0x7f080264;

  public static final int selector_radio_button_category_products = 0x7f080265;

  public static final int selector_right_down_arrow = 0x7f080266;

  public static final int selector_ripple_btn_white = 0x7f080267;

  public static final int selector_search_corner_btn = 0x7f080268;

  public static final int selector_search_tag_popluar = 0x7f080269;

  public static final int selector_second_kill = 0x7f08026a;

  public static final int selector_select_address_title = 0x7f08026b;

  public static final int selector_selected_rectangle = 0x7f08026c;

  public static final int selector_shipping_info_status = 0x7f08026d;

  public static final int selector_sku_attr_bg = 0x7f08026e;

  public static final int selector_smart_checkbox = 0x7f08026f;

  /**
   * The shadow_ fields occupy 0x0270 to 0x0274, five entries from 624 to 628.
   */
  public static final int shadow_bottom = 0x7f080270;

  public static final int shadow_down = 0x7f080271;

  public static final int shadow_left = 0x7f080272;

  public static final int shadow_right = 0x7f080273;

  public static final int shadow_up = 0x7f080274;

  /**
   * The shape_ block runs from 0x0275 to 0x02bf, entries 629 to 703. 0x2bf minus 0x275 is 0x4a, or
   * 74, which gives 75 constants.
   */
  public static final int shape_attr_bg = 0x7f080275;

  public static final int shape_attr_no_enable = 0x7f080276;

  public static final int shape_bg_009b37_dp1 = 0x7f080277;

  public static final int shape_bg_80000000_dp1 = 0x7f080278;

  public static final int shape_bg_cc000000_dp1 = 0x7f080279;

  public static final int shape_bg_eaf8f2_dp2 = 0x7f08027a;

  public static final int shape_bg_f7f7f7_dp4 = 0x7f08027b;

  public static final int shape_bg_ff4545_dp2 = 0x7f08027c;

  public static final int shape_bg_fff5cd_dp2 = 0x7f08027d;

  public static final int shape_bg_white_dp10 = 0x7f08027e;

  public static final int shape_bg_white_dp4 = 0x7f08027f;

  public static final int shape_black_bg_corner = 0x7f080280;

  public static final int shape_boder_gray = 0x7f080281;

  public static final int shape_border_2a2a2a_dp1 = 0x7f080282;

  public static final int shape_border_black_dp2 = 0x7f080283;

  public static final int shape_border_d8d8d8_dp4 = 0x7f080284;

  public static final int shape_border_dcdcdc_dp4 = 0x7f080285;

  public static final int shape_border_ddd_dp0 = 0x7f080286;

  public static final int shape_border_e6e6e6 = 0x7f080287;

  public static final int shape_border_ff4545_dp2 = 0x7f080288;

  public static final int shape_border_white_dp16 = 0x7f080289;

  public static final int shape_bottom_dialog_bg = 0x7f08028a;

  public static final int shape_btn_coupon_copy = 0x7f08028b;

  public static final int shape_cart_checkout_bg = 0x7f08028c;

  public static final int shape_cart_gift_bg = 0x7f08028d;

  public static final int shape_cart_gift_bg_end = 0x7f08028e;

  public static final int shape_cart_gift_bg_start = 0x7f08028f;

  public static final int shape_cart_grey_checkout_bg = 0x7f080290;

  public static final int shape_cart_num = 0x7f080291;

  public static final int shape_category_list = 0x7f080292;

  public static final int shape_category_radio = 0x7f080293;

  public static final int shape_category_search_input_bg = 0x7f080294;

  public static final int shape_check_dialog = 0x7f080295;

  public static final int shape_check_order = 0x7f080296;

  public static final int shape_check_point = 0x7f080297;

  public static final int shape_checkout_coupon_bg = 0x7f080298;

  public static final int shape_circle_float_bg = 0x7f080299;

  public static final int shape_circle_size = 0x7f08029a;

  public static final int shape_common_pop_bg = 0x7f08029b;

  public static final int shape_dash_border = 0x7f08029c;

  public static final int shape_dash_line = 0x7f08029d;

  public static final int shape_dot_bg = 0x7f08029e;

  public static final int shape_drop_down_background = 0x7f08029f;

  public static final int shape_facebook_login = 0x7f0802a0;

  public static final int shape_filter_price = 0x7f0802a1;

  public static final int shape_find_similar = 0x7f0802a2;

  public static final int shape_inspire_goods_soldout = 0x7f0802a3;

  public static final int shape_inspire_pic_indicator = 0x7f0802a4;

  public static final int shape_message_us = 0x7f0802a5;

  public static final int shape_num_indicator_bg = 0x7f0802a6;

  public static final int shape_oval_sold_out = 0x7f0802a7;

  public static final int shape_pay_coupon_share = 0x7f0802a8;

  public static final int shape_paypal_quick_bg = 0x7f0802a9;

  public static final int shape_pcc_code_bg = 0x7f0802aa;

  public static final int shape_point_success = 0x7f0802ab;

  public static final int shape_point_tag = 0x7f0802ac;

  public static final int shape_point_task = 0x7f0802ad;

  public static final int shape_pop_bg = 0x7f0802ae;

  public static final int shape_reccomend_bg = 0x7f0802af;

  public static final int shape_rect = 0x7f0802b0;

  public static final int shape_register_bg = 0x7f0802b1;

  public static final int shape_register_coupon_text_bg = 0x7f0802b2;

  public static final int shape_register_dialog = 0x7f0802b3;

  public static final int shape_register_text_bg = 0x7f0802b4;

  public static final int shape_round_16_2a_bt_bg = 0x7f0802b5;

  public static final int shape_round_2_grey_bt_bg = 0x7f0802b6;

  public static final int shape_search_input_bg = 0x7f0802b7;

  public static final int shape_shipping_order = 0x7f0802b8;

  public static final int shape_sku_normal = 0x7f0802b9;

  public static final int shape_sku_selected = 0x7f0802ba;

  public static final int shape_splash_skip_bt_bg = 0x7f0802bb;

  public static final int shape_tag_gift_bg = 0x7f0802bc;

  public static final int shape_tip_bg = 0x7f0802bd;

  public static final int shape_tip_making_bg = 0x7f0802be;

  public static final int shape_try_it = 0x7f0802bf;

  /**
   * The four share_ fields take 0x02c0 to 0x02c3, entries 704 to 707.
   */
  public static final int share_round_angle_black = 0x7f0802c0;

  public static final int share_round_price_orange = 0x7f0802c1;

  public static final int share_round_price_red = 0x7f0802c2;

  public static final int share_round_price_tags_yellow = 0x7f0802c3;

  public static final int sku_color_border = 0x7f0802c4;

  public static final int sku_item_selector = 0x7f0802c5;

  public static final int special_time_backgroup_bg = 0x7f0802c6;

  public static final int special_time_backgroup_bg_black = 0x7f0802c7;

  public static final int spike_recent = 0x7f0802c8;

  public static final int stock_progress_h = 0x7f0802c9;

  public static final int stock_progress_sel = 0x7f0802ca;

  /**
   * switch_thumb (0x02cb) and switch_track (0x02cc) are separate from mtrl_switch_thumb (0x01c0)
   * and mtrl_switch_track (0x01ca). Similar names never share a value in this class.
   */
  public static final int switch_thumb = 0x7f0802cb;

  public static final int switch_track = 0x7f0802cc;

  public static final int tablayout_item_normal = 0x7f0802cd;

  public static final int take_photo_selector = 0x7f0802ce;

  public static final int test_level_drawable = 0x7f0802cf;

  public static final int tooltip_frame_dark = 0x7f0802d0;

  public static final int tooltip_frame_light = 0x7f0802d1;

  /**
   * The ucrop_ constants span 0x02d2 to 0x02e7, entries 722 to 743. 0x2e7 minus 0x2d2 is 0x15, or
   * 21, which gives 22 fields.
   */
  public static final int ucrop_crop = 0x7f0802d2;

  public static final int ucrop_gif_bg = 0x7f0802d3;

  public static final int ucrop_ic_angle = 0x7f0802d4;

  public static final int ucrop_ic_crop = 0x7f0802d5;

  public static final int ucrop_ic_crop_unselected = 0x7f0802d6;

  public static final int ucrop_ic_cross = 0x7f0802d7;

  public static final int ucrop_ic_default_video = 0x7f0802d8;

  public static final int ucrop_ic_done = 0x7f0802d9;

  public static final int ucrop_ic_next = 0x7f0802da;

  public static final int ucrop_ic_reset = 0x7f0802db;

  public static final int ucrop_ic_rotate = 0x7f0802dc;

  public static final int ucrop_ic_rotate_unselected = 0x7f0802dd;

  public static final int ucrop_ic_scale = 0x7f0802de;

  public static final int ucrop_ic_scale_unselected = 0x7f0802df;

  public static final int ucrop_oval_true = 0x7f0802e0;

  public static final int ucrop_rotate = 0x7f0802e1;

  public static final int ucrop_scale = 0x7f0802e2;

  public static final int ucrop_shadow_upside = 0x7f0802e3;

  public static final int ucrop_vector_ic_crop = 0x7f0802e4;

  public static final int ucrop_vector_loader = 0x7f0802e5;

  public static final int ucrop_vector_loader_animated = 0x7f0802e6;

  public static final int ucrop_wrapper_controls_shape = 0x7f0802e7;

  /**
   * The vpi__ fields run from 0x02e8 to 0x02ee, seven entries from 744 to 750. The double
   * underscore is part of each field name as declared.
   */
  public static final int vpi__tab_indicator = 0x7f0802e8;

  public static final int vpi__tab_selected_focused_holo = 0x7f0802e9;

  public static final int vpi__tab_selected_holo = 0x7f0802ea;

  public static final int vpi__tab_selected_pressed_holo = 0x7f0802eb;

  public static final int vpi__tab_unselected_focused_holo = 0x7f0802ec;

  public static final int vpi__tab_unselected_holo = 0x7f0802ed;

  public static final int vpi__tab_unselected_pressed_holo = 0x7f0802ee;

  /**
   * The welcome_ pair sits on 0x02ef and 0x02f0, entries 751 and 752.
   */
  public static final int welcome_create_accout_bg = 0x7f0802ef;

  public static final int welcome_sign_in_bg = 0x7f0802f0;

  /**
   * The final entry is 0x02f1, decimal 753, or 2131231473 as an int. 753 minus 47 is 706, and
   * adding one gives 707, the number of fields declared. The sequence therefore has no gap and no
   * repeat, so each handle maps back to exactly one name in this class.
   */
  public static final int white_rectangle_bg = 0x7f0802f1;

  /**
   * This is the only constructor, and it is private, so no code outside the class can create an
   * instance. Nothing inside the class creates one either, which leaves the static fields as the
   * only way the class is used.
   */
  private R$drawable() {}
}
