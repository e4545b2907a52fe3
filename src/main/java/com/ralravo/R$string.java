/*
 * Gives well over a thousand names fixed int values inside one final class that has no methods and
 * cannot be instantiated, so the only thing other code does with it is read its public static
 * final fields. Every literal begins with 0x7f12, leaving the low 16 bits to tell the constants
 * apart; the lowest shown value is 0x7f120000 and the highest 0x7f120622. Value order mostly
 * follows the names sorted in ASCII order, capitals before lowercase, with at least one entry
 * placed outside that order. Each field is a constant variable, so javac copies its value into
 * every class that names it, and those classes must be recompiled after any value here changes.
 */
package com.ralravo;

/**
 * The class is final, has only static members and a private constructor, so it serves purely as a
 * namespace. Because $ is a legal identifier character, its binary name com.ralravo.R$string is
 * the one javac would also give a member class string nested in a class R of this package, and two
 * such declarations would clash as duplicate classes. Reading a field does not initialise the
 * class, since constant-variable reads are resolved at compile time. Each field can also label a
 * switch case or fill an annotation element, and one switch must not have two case labels with
 * equal values.
 */
public final class R$string {
  /**
   * Holds the lowest value, offset 0 from 0x7f120000, decimal 2131886080. It sorts ahead of every
   * lowercase name because its capital S has code 0x53, below the a (0x61) that opens the next
   * field. Only the low half is zero; the whole int is 2131886080, so a test for value == 0 never
   * matches this field.
   */
  public static final int Shipping_now_next = 0x7f120000;

  /**
   * The four a3ds2_ names take offsets 1 to 4, 0x7f120001 to 0x7f120004. They sort before abc_
   * because the digit 3 (0x33) ranks below the letter b (0x62) at the second character. Each
   * literal is written out in full rather than counted from a base, so inserting a field here does
   * not change the values that follow; a new field needs its own literal that no other field
   * already uses.
   */
  public static final int a3ds2_content_description_info_text_indicator = 0x7f120001;

  public static final int a3ds2_content_description_issuer_logo = 0x7f120002;

  public static final int a3ds2_content_description_scheme_logo = 0x7f120003;

  public static final int a3ds2_content_description_state_indicator_icon = 0x7f120004;

  /**
   * The abc_ block spans offsets 0x05 to 0x1f, decimal 5 to 31, which is 27 values, ending at
   * abc_toolbar_collapse_description. Inside it, abc_activity_chooser_view_see_all (0x09) comes
   * before abc_activitychooserview_choose_application (0x0a) because, after the shared
   * abc_activity, the underscore (0x5F) ranks below the letter c (0x63).
   */
  public static final int abc_action_bar_home_description = 0x7f120005;

  public static final int abc_action_bar_up_description = 0x7f120006;

  public static final int abc_action_menu_overflow_description = 0x7f120007;

  public static final int abc_action_mode_done = 0x7f120008;

  public static final int abc_activity_chooser_view_see_all = 0x7f120009;

  public static final int abc_activitychooserview_choose_application = 0x7f12000a;

  public static final int abc_capital_off = 0x7f12000b;

  public static final int abc_capital_on = 0x7f12000c;

  /**
   * Nine abc_menu_*_shortcut_label names fill offsets 0x0d to 0x15 in the alphabetical order of
   * their middle word, from alt to sym. abc_prepend_shortcut_label follows at 0x16 because p sorts
   * after m, so it stands outside that run even though its name ends the same way.
   */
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

  /**
   * The account_ names start at offset 0x20, decimal 32, and run to 0x26, seven values. Here the
   * offset equals the number of smaller values because the range from 0x7f120000 is filled without
   * a hole up to this point: 1 for Shipping_now_next, 4 for a3ds2_ and 27 for abc_, which is 32.
   */
  public static final int account_coupon_expires_soon = 0x7f120020;

  public static final int account_hi = 0x7f120021;

  public static final int account_item_app_only = 0x7f120022;

  public static final int account_menu_address = 0x7f120023;

  public static final int account_menu_survey = 0x7f120024;

  public static final int account_my_review = 0x7f120025;

  public static final int account_review_points = 0x7f120026;

  /**
   * activity_popularity (0x27, decimal 39) sorts before add_cart_successfully (0x28, decimal 40)
   * because c ranks below d at the second character; both are independent constants and no
   * arithmetic links them.
   */
  public static final int activity_popularity = 0x7f120027;

  public static final int add_cart_successfully = 0x7f120028;

  public static final int add_gift_replace = 0x7f120029;

  public static final int add_item = 0x7f12002a;

  public static final int add_new_in_replace = 0x7f12002b;

  public static final int add_to_cart = 0x7f12002c;

  public static final int add_to_mywish_failed = 0x7f12002d;

  public static final int add_wish_success = 0x7f12002e;

  /**
   * address_line1_hint_1 at 0x32 directly follows address_line1_hint at 0x31 because a name that
   * is a prefix of a longer one sorts first. The same rule puts text_add at 0x7f120439 right
   * before text_add_fuhao at 0x7f12043a, and order_pay before every order_pay_ name.
   */
  public static final int address_book = 0x7f12002f;

  public static final int address_detail_valid_long = 0x7f120030;

  public static final int address_line1_hint = 0x7f120031;

  public static final int address_line1_hint_1 = 0x7f120032;

  public static final int address_line2_hint = 0x7f120033;

  /**
   * The agc_ names span 0x7f120034 to 0x7f12005c, offsets 52 to 92, so 92 − 52 + 1 = 41 values.
   * Their suffixes are 64 characters drawn from 0–9 and A–F, compared as plain text; digits rank
   * below capitals in ASCII, which is why the suffix starting 943F sits at 0x4f, just before the
   * one starting B1D4 at 0x50.
   */
  public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 =
      0x7f120034;

  public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 =
      0x7f120035;

  public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F =
      0x7f120036;

  public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 =
      0x7f120037;

  public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA =
      0x7f120038;

  public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E =
      0x7f120039;

  public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 =
      0x7f12003a;

  public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 =
      0x7f12003b;

  public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 =
      0x7f12003c;

  public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 =
      0x7f12003d;

  public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 =
      0x7f12003e;

  public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB =
      0x7f12003f;

  public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 =
      0x7f120040;

  public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 =
      0x7f120041;

  public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B =
      0x7f120042;

  public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E =
      0x7f120043;

  public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 =
      0x7f120044;

  public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 =
      0x7f120045;

  public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 =
      0x7f120046;

  public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 =
      0x7f120047;

  public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 =
      0x7f120048;

  public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 =
      0x7f120049;

  public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 =
      0x7f12004a;

  public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB =
      0x7f12004b;

  public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F =
      0x7f12004c;

  public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 =
      0x7f12004d;

  public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA =
      0x7f12004e;

  public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B =
      0x7f12004f;

  public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 =
      0x7f120050;

  public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B =
      0x7f120051;

  public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E =
      0x7f120052;

  public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC =
      0x7f120053;

  public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 =
      0x7f120054;

  public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 =
      0x7f120055;

  public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 =
      0x7f120056;

  public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB =
      0x7f120057;

  public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 =
      0x7f120058;

  public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F =
      0x7f120059;

  public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 =
      0x7f12005a;

  public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 =
      0x7f12005b;

  /**
   * agc_F56D… closes the agc_ names at 0x5c and has no agc_plugin_ twin. Together with agc_1F79…,
   * agc_B9EA… and agc_D961… that makes four agc_ suffixes without a plugin twin, against two
   * plugin suffixes without an agc_ twin, so the shared suffixes number 41 − 4 = 37 = 39 − 2.
   */
  public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 =
      0x7f12005c;

  /**
   * The agc_plugin_ names span 0x7f12005d to 0x7f120083, offsets 93 to 131, so 39 values. They
   * sort after all agc_ names because after the shared agc_ the plain group continues with a digit
   * or a capital A–F, while this group continues with p (0x70), which ranks above all of those. A
   * twin is a separate field, so renaming or removing one leaves the other untouched.
   */
  public static final int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 =
      0x7f12005d;

  public static final int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 =
      0x7f12005e;

  public static final int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F =
      0x7f12005f;

  public static final int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 =
      0x7f120060;

  /**
   * agc_plugin_20C3… has no agc_ twin, while agc_1F79… takes the matching sort position in the
   * plain group; one extra and one absent entry cancel, so 2CF9 still lies 0x29 = 41 apart in the
   * two groups (0x7f120039 and 0x7f120062), just as 0393 does (0x34 and 0x5d).
   */
  public static final int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 =
      0x7f120061;

  public static final int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E =
      0x7f120062;

  public static final int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 =
      0x7f120063;

  public static final int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 =
      0x7f120064;

  public static final int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 =
      0x7f120065;

  public static final int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 =
      0x7f120066;

  public static final int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 =
      0x7f120067;

  public static final int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB =
      0x7f120068;

  public static final int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 =
      0x7f120069;

  public static final int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 =
      0x7f12006a;

  public static final int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B =
      0x7f12006b;

  public static final int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E =
      0x7f12006c;

  public static final int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 =
      0x7f12006d;

  public static final int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 =
      0x7f12006e;

  public static final int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 =
      0x7f12006f;

  public static final int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 =
      0x7f120070;

  public static final int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 =
      0x7f120071;

  public static final int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 =
      0x7f120072;

  public static final int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 =
      0x7f120073;

  public static final int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB =
      0x7f120074;

  public static final int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F =
      0x7f120075;

  public static final int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 =
      0x7f120076;

  public static final int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA =
      0x7f120077;

  public static final int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B =
      0x7f120078;

  public static final int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 =
      0x7f120079;

  public static final int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B =
      0x7f12007a;

  public static final int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E =
      0x7f12007b;

  /**
   * From BC90 on, twins lie 0x28 = 40 apart instead of 41: agc_BC90… is 0x7f120054 and this field
   * 0x7f12007c. The distance shrinks because agc_B9EA… at 0x7f120053 has no plugin twin, while
   * B678 is still 0x29 apart (0x52 and 0x7b). No single offset maps one group onto the other;
   * twins must be paired by name.
   */
  public static final int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 =
      0x7f12007c;

  public static final int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 =
      0x7f12007d;

  public static final int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 =
      0x7f12007e;

  public static final int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB =
      0x7f12007f;

  public static final int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 =
      0x7f120080;

  /**
   * This suffix at 0x7f120081 has no agc_ twin, while agc_D961… at 0x7f120059 has no plugin twin;
   * they trade places the way 20C3 and 1F79 do, so E0F2 and EB33 keep the 40-value distance, 0x5a
   * to 0x82 and 0x5b to 0x83.
   */
  public static final int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 =
      0x7f120081;

  public static final int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 =
      0x7f120082;

  public static final int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 =
      0x7f120083;

  /**
   * ago at 0x84, decimal 132, follows the last agc_plugin_ value because o (0x6f) outranks c
   * (0x63) at the third character; androidx_startup comes next at 0x85 because n outranks g at the
   * second.
   */
  public static final int ago = 0x7f120084;

  public static final int androidx_startup = 0x7f120085;

  public static final int app_exit_tips = 0x7f120086;

  public static final int app_name = 0x7f120087;

  public static final int appbar_scrolling_view_behavior = 0x7f120088;

  public static final int appsflyer_key = 0x7f120089;

  public static final int ask_already_an_account = 0x7f12008a;

  public static final int ask_have_an_account = 0x7f12008b;

  public static final int available_title = 0x7f12008c;

  /**
   * The seven ayp_ names take 0x8d to 0x93, decimal 141 to 147. The two ayp_custom_action_ names
   * differ only in their last word and sit at 0x8d and 0x8e, left before right; ayp_live precedes
   * ayp_null_time because l ranks below n.
   */
  public static final int ayp_custom_action_left = 0x7f12008d;

  public static final int ayp_custom_action_right = 0x7f12008e;

  public static final int ayp_full_screen_button = 0x7f12008f;

  public static final int ayp_live = 0x7f120090;

  public static final int ayp_null_time = 0x7f120091;

  public static final int ayp_open_video_in_youtube = 0x7f120092;

  public static final int ayp_play_button = 0x7f120093;

  /**
   * The eight body_shape_ names fill 0x94 to 0x9b, decimal 148 to 155, ordered by their final
   * words from apple to rectangle; the run has no other names mixed into it.
   */
  public static final int body_shape_apple = 0x7f120094;

  public static final int body_shape_full_bust = 0x7f120095;

  public static final int body_shape_hourglass = 0x7f120096;

  public static final int body_shape_inverted_triangle = 0x7f120097;

  public static final int body_shape_lean_column = 0x7f120098;

  public static final int body_shape_pear = 0x7f120099;

  public static final int body_shape_petite = 0x7f12009a;

  public static final int body_shape_rectangle = 0x7f12009b;

  /**
   * bottom_sheet_behavior at 0x9c sorts ahead of the five bottomsheet_ names at 0x9d to 0xa1
   * because, after bottom, the underscore (0x5F) ranks below s (0x73). The two spellings are
   * unrelated fields, so matching on the text bottomsheet would not find 0x7f12009c.
   */
  public static final int bottom_sheet_behavior = 0x7f12009c;

  public static final int bottomsheet_action_collapse = 0x7f12009d;

  public static final int bottomsheet_action_expand = 0x7f12009e;

  public static final int bottomsheet_action_expand_halfway = 0x7f12009f;

  public static final int bottomsheet_drag_handle_clicked = 0x7f1200a0;

  public static final int bottomsheet_drag_handle_content_description = 0x7f1200a1;

  /**
   * The four brvah_ names take 0xa2 to 0xa5, decimal 162 to 165. The three brvah_load_ names
   * precede brvah_loading because, after brvah_load, the underscore ranks below i.
   */
  public static final int brvah_load_complete = 0x7f1200a2;

  public static final int brvah_load_end = 0x7f1200a3;

  public static final int brvah_load_failed = 0x7f1200a4;

  public static final int brvah_loading = 0x7f1200a5;

  public static final int btn_write_review = 0x7f1200a6;

  public static final int buy_ensure_policy = 0x7f1200a7;

  public static final int buy_now = 0x7f1200a8;

  public static final int buy_protection = 0x7f1200a9;

  public static final int buy_protection_guarantee = 0x7f1200aa;

  /**
   * The seven call_notification_ names fill 0xab to 0xb1, decimal 171 to 177. answer_action
   * precedes answer_video_action because a ranks below v, and decline, hang_up, incoming, ongoing
   * and screening follow in alphabetical order.
   */
  public static final int call_notification_answer_action = 0x7f1200ab;

  public static final int call_notification_answer_video_action = 0x7f1200ac;

  public static final int call_notification_decline_action = 0x7f1200ad;

  public static final int call_notification_hang_up_action = 0x7f1200ae;

  public static final int call_notification_incoming_text = 0x7f1200af;

  public static final int call_notification_ongoing_text = 0x7f1200b0;

  public static final int call_notification_screening_text = 0x7f1200b1;

  /**
   * can_not_use_coupon_num (0xb2) and can_use_coupon_num (0xb3) are separate fields; n ranks below
   * u, so the longer name comes first here.
   */
  public static final int can_not_use_coupon_num = 0x7f1200b2;

  public static final int can_use_coupon_num = 0x7f1200b3;

  /**
   * cancel at 0xb4 follows both can_ names because, after can, the underscore (0x5F) ranks below c
   * (0x63); the eleven cart_ names that follow run from 0xb5 to 0xbf, decimal 181 to 191.
   */
  public static final int cancel = 0x7f1200b4;

  public static final int cart_buy_checkout = 0x7f1200b5;

  public static final int cart_coupon_next = 0x7f1200b6;

  public static final int cart_item_title_empty = 0x7f1200b7;

  public static final int cart_list_new_user_price_msg = 0x7f1200b8;

  public static final int cart_manzeng_title = 0x7f1200b9;

  public static final int cart_new_user_price_tips = 0x7f1200ba;

  public static final int cart_other_products_title = 0x7f1200bb;

  public static final int cart_repurchase_tip = 0x7f1200bc;

  public static final int cart_string_total = 0x7f1200bd;

  public static final int cart_txt_check_all = 0x7f1200be;

  public static final int cart_you_may_also_like = 0x7f1200bf;

  public static final int cat_filter_special_services = 0x7f1200c0;

  public static final int cat_item_failure_merchandise = 0x7f1200c1;

  public static final int change_password = 0x7f1200c2;

  /**
   * The three character_counter_ names sit at 0xc3 to 0xc5; content_description precedes
   * overflowed_content_description and pattern because c ranks below o and p.
   */
  public static final int character_counter_content_description = 0x7f1200c3;

  public static final int character_counter_overflowed_content_description = 0x7f1200c4;

  public static final int character_counter_pattern = 0x7f1200c5;

  public static final int check_in_successfully = 0x7f1200c6;

  public static final int check_message_us = 0x7f1200c7;

  public static final int check_my_order = 0x7f1200c8;

  public static final int check_my_review = 0x7f1200c9;

  /**
   * check_out (0xca), check_out_no_item (0xcb) and checkout (0xcc) are three distinct fields. The
   * two underscore forms come first because, after check, the underscore ranks below o, and
   * check_out precedes check_out_no_item by the prefix rule.
   */
  public static final int check_out = 0x7f1200ca;

  public static final int check_out_no_item = 0x7f1200cb;

  public static final int checkout = 0x7f1200cc;

  public static final int checkout_coupon_expiry = 0x7f1200cd;

  public static final int checkout_coupon_used_title = 0x7f1200ce;

  public static final int checkout_discount = 0x7f1200cf;

  public static final int checkout_marketing_tips = 0x7f1200d0;

  public static final int checkout_point_hint = 0x7f1200d1;

  public static final int checkout_select_coupon_empty_coupon = 0x7f1200d2;

  public static final int checkout_total = 0x7f1200d3;

  public static final int clear_text_end_icon_content_description = 0x7f1200d4;

  public static final int clearance_logo = 0x7f1200d5;

  /**
   * color holds 0xd6, decimal 214; the next field in declaration order holds 0xd8, decimal 216,
   * because 0xd7 belongs to com_google_firebase_crashlytics_mapping_file_id further down.
   */
  public static final int color = 0x7f1200d6;

  /**
   * The com_facebook_ names span 0xd8 to 0xee, decimal 216 to 238, which is 23 values. Within the
   * loginview_ names, log_in_button (0xe0) precedes log_in_button_continue (0xe1) and
   * log_in_button_long (0xe2) by the prefix rule, and continue precedes long because c ranks below
   * l.
   */
  public static final int com_facebook_device_auth_instructions = 0x7f1200d8;

  public static final int com_facebook_image_download_unknown_error = 0x7f1200d9;

  public static final int com_facebook_internet_permission_error_message = 0x7f1200da;

  public static final int com_facebook_internet_permission_error_title = 0x7f1200db;

  public static final int com_facebook_like_button_liked = 0x7f1200dc;

  public static final int com_facebook_like_button_not_liked = 0x7f1200dd;

  public static final int com_facebook_loading = 0x7f1200de;

  public static final int com_facebook_loginview_cancel_action = 0x7f1200df;

  public static final int com_facebook_loginview_log_in_button = 0x7f1200e0;

  public static final int com_facebook_loginview_log_in_button_continue = 0x7f1200e1;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f1200e2;

  public static final int com_facebook_loginview_log_out_action = 0x7f1200e3;

  public static final int com_facebook_loginview_log_out_button = 0x7f1200e4;

  public static final int com_facebook_loginview_logged_in_as = 0x7f1200e5;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f1200e6;

  public static final int com_facebook_send_button_text = 0x7f1200e7;

  public static final int com_facebook_share_button_text = 0x7f1200e8;

  public static final int com_facebook_smart_device_instructions = 0x7f1200e9;

  public static final int com_facebook_smart_device_instructions_or = 0x7f1200ea;

  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f1200eb;

  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f1200ec;

  public static final int com_facebook_smart_login_confirmation_title = 0x7f1200ed;

  public static final int com_facebook_tooltip_default = 0x7f1200ee;

  /**
   * This field holds 0x7f1200d7, lower than every com_facebook_ value although it is declared
   * after them; declaration order and value order part here, so assuming that the next declared
   * field holds value + 1 gives wrong neighbours around this point. From coming_soon at 0xef the
   * two orders agree again.
   */
  public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1200d7;

  public static final int coming_soon = 0x7f1200ef;

  /**
   * The common_google_play_services_ names fill 0xf0 to 0xfe, decimal 240 to 254, which is 15
   * values. common_huawei_services_unknown_issue follows at 0xff = 255 because g ranks below h,
   * and common_load_more_end at 0x100 = 256 is the first value whose low half needs more than 8
   * bits.
   */
  public static final int common_google_play_services_enable_button = 0x7f1200f0;

  public static final int common_google_play_services_enable_text = 0x7f1200f1;

  public static final int common_google_play_services_enable_title = 0x7f1200f2;

  public static final int common_google_play_services_install_button = 0x7f1200f3;

  public static final int common_google_play_services_install_text = 0x7f1200f4;

  public static final int common_google_play_services_install_title = 0x7f1200f5;

  public static final int common_google_play_services_notification_channel_name = 0x7f1200f6;

  public static final int common_google_play_services_notification_ticker = 0x7f1200f7;

  public static final int common_google_play_services_unknown_issue = 0x7f1200f8;

  public static final int common_google_play_services_unsupported_text = 0x7f1200f9;

  public static final int common_google_play_services_update_button = 0x7f1200fa;

  public static final int common_google_play_services_update_text = 0x7f1200fb;

  public static final int common_google_play_services_update_title = 0x7f1200fc;

  public static final int common_google_play_services_updating_text = 0x7f1200fd;

  public static final int common_google_play_services_wear_update_text = 0x7f1200fe;

  public static final int common_huawei_services_unknown_issue = 0x7f1200ff;

  public static final int common_load_more_end = 0x7f120100;

  public static final int common_open_on_phone = 0x7f120101;

  public static final int common_signin_button_text = 0x7f120102;

  public static final int common_signin_button_text_long = 0x7f120103;

  public static final int common_text_copy = 0x7f120104;

  public static final int confirm = 0x7f120105;

  public static final int copy_order_num = 0x7f120106;

  public static final int copy_sn_to_clipboard = 0x7f120107;

  public static final int copy_toast_msg = 0x7f120108;

  /**
   * count_down_day_format at 0x109 sits between copy_toast_msg (0x108) and coupon_claim_again
   * (0x10a): cou ranks above cop because u outranks p, and count ranks below coupo because n ranks
   * below p.
   */
  public static final int count_down_day_format = 0x7f120109;

  public static final int coupon_claim_again = 0x7f12010a;

  public static final int coupon_claim_success = 0x7f12010b;

  public static final int coupon_off = 0x7f12010c;

  /**
   * The six coupon_status_ names span 0x10d to 0x112, decimal 269 to 274. coupon_x_left at 0x113
   * still precedes coupons_expire_tips at 0x114 because, after coupon, the underscore ranks below
   * s.
   */
  public static final int coupon_status_claim = 0x7f12010d;

  public static final int coupon_status_claimed = 0x7f12010e;

  public static final int coupon_status_expired_tips = 0x7f12010f;

  public static final int coupon_status_none_left = 0x7f120110;

  public static final int coupon_status_pending_tips = 0x7f120111;

  public static final int coupon_status_used_up = 0x7f120112;

  public static final int coupon_x_left = 0x7f120113;

  public static final int coupons_expire_tips = 0x7f120114;

  public static final int create_account = 0x7f120115;

  /**
   * The eight crop_image_ names fill 0x116 to 0x11d, decimal 278 to 285. crop_image_menu_flip
   * precedes its horizontally and vertically forms by the prefix rule, and rotate_left precedes
   * rotate_right.
   */
  public static final int crop_image_activity_no_permissions = 0x7f120116;

  public static final int crop_image_activity_title = 0x7f120117;

  public static final int crop_image_menu_crop = 0x7f120118;

  public static final int crop_image_menu_flip = 0x7f120119;

  public static final int crop_image_menu_flip_horizontally = 0x7f12011a;

  public static final int crop_image_menu_flip_vertically = 0x7f12011b;

  public static final int crop_image_menu_rotate_left = 0x7f12011c;

  public static final int crop_image_menu_rotate_right = 0x7f12011d;

  /**
   * day (0x11e = 286) and days (0x11f = 287) are two fields one apart. The same
   * singular-and-plural shape appears for hour and hours (0x1ff, 0x200), minute and minutes
   * (0x243, 0x244), month and months (0x246, 0x247), second and seconds (0x3bf, 0x3c0) and year
   * and years (0x61f, 0x620); nothing in this class picks one of a pair for a count, so callers
   * name the field they want.
   */
  public static final int day = 0x7f12011e;

  public static final int days = 0x7f12011f;

  public static final int default_address = 0x7f120120;

  public static final int default_notification_channel_id = 0x7f120121;

  public static final int default_web_client_id = 0x7f120122;

  public static final int delete_all_unusable_message = 0x7f120123;

  public static final int delete_message = 0x7f120124;

  public static final int delete_success = 0x7f120125;

  public static final int delete_title = 0x7f120126;

  /**
   * The fourteen dialog_ names span 0x127 to 0x134, decimal 295 to 308. dialog_cancel precedes
   * dialog_cancel_normal by the prefix rule, and dialog_no precedes dialog_not_now for the same
   * reason, since no is a prefix of not_now.
   */
  public static final int dialog_cancel = 0x7f120127;

  public static final int dialog_cancel_normal = 0x7f120128;

  public static final int dialog_coupon_valid_time_des = 0x7f120129;

  public static final int dialog_coupon_valid_time_value = 0x7f12012a;

  public static final int dialog_has_claim_coupon = 0x7f12012b;

  public static final int dialog_no = 0x7f12012c;

  public static final int dialog_not_now = 0x7f12012d;

  public static final int dialog_ok = 0x7f12012e;

  public static final int dialog_retry = 0x7f12012f;

  public static final int dialog_send = 0x7f120130;

  public static final int dialog_setting = 0x7f120131;

  public static final int dialog_title_new_version = 0x7f120132;

  public static final int dialog_update = 0x7f120133;

  public static final int dialog_yes = 0x7f120134;

  public static final int edit_profile = 0x7f120135;

  public static final int email = 0x7f120136;

  public static final int email_get_fail = 0x7f120137;

  public static final int empty_address_title = 0x7f120138;

  public static final int empty_coupon = 0x7f120139;

  public static final int empty_email = 0x7f12013a;

  public static final int empty_gift_card = 0x7f12013b;

  public static final int empty_password = 0x7f12013c;

  public static final int empty_string = 0x7f12013d;

  public static final int enter_coupon = 0x7f12013e;

  public static final int enter_email = 0x7f12013f;

  public static final int error_a11y_label = 0x7f120140;

  public static final int error_icon_content_description = 0x7f120141;

  /**
   * The event_name_ names span 0x142 to 0x16c, decimal 322 to 364, which is 43 values. The two
   * event_name_af_ names at 0x145 and 0x146 precede event_name_bag_clik at 0x147 because a ranks
   * below b, and event_name_impression (0x156) precedes event_name_impression_abnormal (0x157) by
   * the prefix rule.
   */
  public static final int event_name_account_menu_click = 0x7f120142;

  public static final int event_name_add_to_bag = 0x7f120143;

  public static final int event_name_add_to_wishlist = 0x7f120144;

  public static final int event_name_af_linkopen = 0x7f120145;

  public static final int event_name_af_quickly_pay_btn_click = 0x7f120146;

  public static final int event_name_bag_clik = 0x7f120147;

  public static final int event_name_banner_click = 0x7f120148;

  public static final int event_name_banner_impression = 0x7f120149;

  public static final int event_name_category_banner_click = 0x7f12014a;

  public static final int event_name_category_banner_impression = 0x7f12014b;

  public static final int event_name_category_product_color_click = 0x7f12014c;

  public static final int event_name_chanel_click = 0x7f12014d;

  public static final int event_name_checkout_btn_click = 0x7f12014e;

  public static final int event_name_create_order_success = 0x7f12014f;

  public static final int event_name_enter_app = 0x7f120150;

  public static final int event_name_exit_app = 0x7f120151;

  public static final int event_name_exit_product = 0x7f120152;

  public static final int event_name_goods_post_click = 0x7f120153;

  public static final int event_name_goods_post_impression = 0x7f120154;

  public static final int event_name_guide_app = 0x7f120155;

  public static final int event_name_impression = 0x7f120156;

  public static final int event_name_impression_abnormal = 0x7f120157;

  public static final int event_name_join_fb = 0x7f120158;

  public static final int event_name_notify_me = 0x7f120159;

  public static final int event_name_pay_again_click = 0x7f12015a;

  public static final int event_name_placeorder_btn_click = 0x7f12015b;

  public static final int event_name_post_view = 0x7f12015c;

  public static final int event_name_posts_click = 0x7f12015d;

  public static final int event_name_posts_impression = 0x7f12015e;

  public static final int event_name_process_to_pay = 0x7f12015f;

  public static final int event_name_purchase = 0x7f120160;

  public static final int event_name_purchase_fail = 0x7f120161;

  public static final int event_name_search = 0x7f120162;

  public static final int event_name_search_category_click = 0x7f120163;

  public static final int event_name_share = 0x7f120164;

  public static final int event_name_sign_in = 0x7f120165;

  public static final int event_name_sign_up = 0x7f120166;

  public static final int event_name_view_cartpage = 0x7f120167;

  public static final int event_name_view_checkout_page = 0x7f120168;

  public static final int event_name_view_homepage = 0x7f120169;

  public static final int event_name_view_inspired = 0x7f12016a;

  public static final int event_name_view_live = 0x7f12016b;

  public static final int event_name_view_product = 0x7f12016c;

  public static final int exposed_dropdown_menu_content_description = 0x7f12016d;

  public static final int extra_shipping = 0x7f12016e;

  public static final int fab_transformation_scrim_behavior = 0x7f12016f;

  public static final int fab_transformation_sheet_behavior = 0x7f120170;

  public static final int facebook_client_token = 0x7f120171;

  public static final int facebook_id = 0x7f120172;

  public static final int fallback_menu_item_copy_link = 0x7f120173;

  public static final int fallback_menu_item_open_in_browser = 0x7f120174;

  public static final int fallback_menu_item_share_link = 0x7f120175;

  public static final int fb_login_protocol_scheme = 0x7f120176;

  public static final int fcm_fallback_notification_channel_label = 0x7f120177;

  /**
   * fcm_key (0x178 = 376) and fcm_key_test (0x179 = 377) are independent fields, the shorter first
   * by the prefix rule. im_key and im_key_test at 0x204 and 0x205 have the same shape; nothing
   * here chooses between the members of either pair.
   */
  public static final int fcm_key = 0x7f120178;

  public static final int fcm_key_test = 0x7f120179;

  public static final int feedback_input_check = 0x7f12017a;

  /**
   * The fire_ names span 0x17b to 0x1d3, decimal 379 to 467, which is 89 values. They open with
   * nine fire_acacount_ names at 0x17b to 0x183 and close with fire_setting_version; identifiers
   * are matched character for character, so each must be written exactly as declared.
   */
  public static final int fire_acacount_avatar = 0x7f12017b;

  public static final int fire_acacount_coupons = 0x7f12017c;

  public static final int fire_acacount_for_your = 0x7f12017d;

  public static final int fire_acacount_login = 0x7f12017e;

  public static final int fire_acacount_orders = 0x7f12017f;

  public static final int fire_acacount_point = 0x7f120180;

  public static final int fire_acacount_points = 0x7f120181;

  public static final int fire_acacount_settings = 0x7f120182;

  public static final int fire_acacount_wish = 0x7f120183;

  public static final int fire_address_list = 0x7f120184;

  public static final int fire_cart_check = 0x7f120185;

  public static final int fire_cart_shipping_now = 0x7f120186;

  public static final int fire_choose_photo_done = 0x7f120187;

  public static final int fire_choose_photo_preview = 0x7f120188;

  public static final int fire_click_goods_review_all = 0x7f120189;

  public static final int fire_click_goods_review_photo = 0x7f12018a;

  /**
   * fire_click_start_Ad (0x18b) precedes fire_click_start_Ad_Skip (0x18c) by the prefix rule, and
   * both follow fire_click_goods_review_photo (0x18a) because g ranks below s. The capitals are
   * part of the identifiers, so a lowercase spelling would not compile against this class.
   */
  public static final int fire_click_start_Ad = 0x7f12018b;

  public static final int fire_click_start_Ad_Skip = 0x7f12018c;

  public static final int fire_coupons_available = 0x7f12018d;

  public static final int fire_coupons_expired = 0x7f12018e;

  public static final int fire_coupons_unavailable = 0x7f12018f;

  public static final int fire_edit_profile_albums = 0x7f120190;

  public static final int fire_edit_profile_confirm = 0x7f120191;

  public static final int fire_edit_profile_female = 0x7f120192;

  public static final int fire_edit_profile_men = 0x7f120193;

  public static final int fire_edit_profile_photo = 0x7f120194;

  public static final int fire_edit_profile_private = 0x7f120195;

  public static final int fire_feedback_bug = 0x7f120196;

  public static final int fire_feedback_complaint = 0x7f120197;

  public static final int fire_feedback_other = 0x7f120198;

  public static final int fire_feedback_positive = 0x7f120199;

  public static final int fire_feedback_submit = 0x7f12019a;

  public static final int fire_feedback_suggestion = 0x7f12019b;

  public static final int fire_goods_detai_close = 0x7f12019c;

  public static final int fire_goods_detai_number = 0x7f12019d;

  public static final int fire_goods_detai_retry = 0x7f12019e;

  public static final int fire_goods_detai_share = 0x7f12019f;

  public static final int fire_goods_preview_detail = 0x7f1201a0;

  public static final int fire_goods_preview_photeos = 0x7f1201a1;

  /**
   * fire_home_Banner at 0x1a2 comes first among the fire_home_ names although
   * fire_home_double_banner would lead if case were ignored: capital B is 0x42 and lowercase d is
   * 0x64. A case-insensitive sort of these names therefore does not reproduce their value order.
   */
  public static final int fire_home_Banner = 0x7f1201a2;

  public static final int fire_home_double_banner = 0x7f1201a3;

  public static final int fire_home_recommend = 0x7f1201a4;

  public static final int fire_home_scroll_banner = 0x7f1201a5;

  public static final int fire_home_singer_banner = 0x7f1201a6;

  public static final int fire_login_close = 0x7f1201a7;

  public static final int fire_login_facebook = 0x7f1201a8;

  public static final int fire_login_forget_password = 0x7f1201a9;

  public static final int fire_login_google = 0x7f1201aa;

  public static final int fire_login_plocy = 0x7f1201ab;

  public static final int fire_login_send_email = 0x7f1201ac;

  public static final int fire_login_sign_up = 0x7f1201ad;

  public static final int fire_login_sing_in = 0x7f1201ae;

  public static final int fire_login_terms_conditions = 0x7f1201af;

  /**
   * Same effect: fire_menu_Satisfaction at 0x1b0 precedes fire_menu_account at 0x1b1, just as
   * screen_name_Satisfaction at 0x37b opens the screen_name_ names ahead of screen_name_account at
   * 0x37c.
   */
  public static final int fire_menu_Satisfaction = 0x7f1201b0;

  public static final int fire_menu_account = 0x7f1201b1;

  public static final int fire_menu_ads = 0x7f1201b2;

  public static final int fire_menu_cart = 0x7f1201b3;

  public static final int fire_menu_category = 0x7f1201b4;

  public static final int fire_menu_contact = 0x7f1201b5;

  public static final int fire_menu_coupons = 0x7f1201b6;

  public static final int fire_menu_home = 0x7f1201b7;

  public static final int fire_menu_inspire = 0x7f1201b8;

  public static final int fire_menu_login = 0x7f1201b9;

  public static final int fire_menu_orders = 0x7f1201ba;

  public static final int fire_menu_points = 0x7f1201bb;

  public static final int fire_menu_settings = 0x7f1201bc;

  public static final int fire_menu_sign_up = 0x7f1201bd;

  public static final int fire_menu_toolbar_cart = 0x7f1201be;

  public static final int fire_product_list_filter = 0x7f1201bf;

  public static final int fire_product_list_sort = 0x7f1201c0;

  public static final int fire_product_menu_reset = 0x7f1201c1;

  public static final int fire_product_menu_search = 0x7f1201c2;

  public static final int fire_product_menu_submit = 0x7f1201c3;

  public static final int fire_register_facebook = 0x7f1201c4;

  public static final int fire_register_google = 0x7f1201c5;

  public static final int fire_register_plocy = 0x7f1201c6;

  public static final int fire_register_submit = 0x7f1201c7;

  public static final int fire_register_terms_conditions = 0x7f1201c8;

  public static final int fire_setting_address = 0x7f1201c9;

  public static final int fire_setting_change_password = 0x7f1201ca;

  public static final int fire_setting_clear_cache = 0x7f1201cb;

  public static final int fire_setting_clear_rateus = 0x7f1201cc;

  public static final int fire_setting_currency = 0x7f1201cd;

  public static final int fire_setting_feedback = 0x7f1201ce;

  public static final int fire_setting_help = 0x7f1201cf;

  public static final int fire_setting_my_tickets = 0x7f1201d0;

  public static final int fire_setting_notify = 0x7f1201d1;

  public static final int fire_setting_sigin_out = 0x7f1201d2;

  public static final int fire_setting_version = 0x7f1201d3;

  /**
   * firebase_database_url at 0x1d4 = 468 comes right after fire_setting_version at 0x1d3 = 467:
   * after the shared fire, the underscore (0x5F) of every fire_ name ranks below b (0x62), so all
   * 89 fire_ names precede it, and forgot_your_password follows at 0x1d5.
   */
  public static final int firebase_database_url = 0x7f1201d4;

  public static final int forgot_your_password = 0x7f1201d5;

  public static final int gcm_defaultSenderId = 0x7f1201d6;

  public static final int gift_card_expire = 0x7f1201d7;

  public static final int gift_card_number = 0x7f1201d8;

  public static final int gift_card_valid_date = 0x7f1201d9;

  public static final int gift_payment_method = 0x7f1201da;

  public static final int gift_text_add = 0x7f1201db;

  public static final int gift_title = 0x7f1201dc;

  /**
   * The goods_ names span 0x1dd to 0x1ec, decimal 477 to 492, which is 16 values; the eleven
   * goods_detail_ names among them fill 0x1de to 0x1e8, so goods_desc at 0x1dd sorts first because
   * s ranks below t.
   */
  public static final int goods_desc = 0x7f1201dd;

  public static final int goods_detail_coupon_tips = 0x7f1201de;

  public static final int goods_detail_free_shipping = 0x7f1201df;

  public static final int goods_detail_free_shipping_desc = 0x7f1201e0;

  public static final int goods_detail_join_fb = 0x7f1201e1;

  public static final int goods_detail_no_attr = 0x7f1201e2;

  public static final int goods_detail_num_reviews = 0x7f1201e3;

  public static final int goods_detail_review_num = 0x7f1201e4;

  public static final int goods_detail_review_user = 0x7f1201e5;

  public static final int goods_detail_tab_goods = 0x7f1201e6;

  public static final int goods_detail_tab_rec = 0x7f1201e7;

  public static final int goods_detail_tab_reviews = 0x7f1201e8;

  public static final int goods_has_nothing_car_info = 0x7f1201e9;

  public static final int goods_items = 0x7f1201ea;

  public static final int goods_review_all = 0x7f1201eb;

  public static final int goods_review_with_photos = 0x7f1201ec;

  /**
   * google_analytics_id_debug (0x1ed) and google_analytics_id_release (0x1ee) differ only in the
   * last word; both exist as independent fields, debug first because d ranks below r, and code
   * needing one must name it directly.
   */
  public static final int google_analytics_id_debug = 0x7f1201ed;

  public static final int google_analytics_id_release = 0x7f1201ee;

  public static final int google_api_key = 0x7f1201ef;

  public static final int google_app_id = 0x7f1201f0;

  public static final int google_crash_reporting_api_key = 0x7f1201f1;

  public static final int google_storage_bucket = 0x7f1201f2;

  public static final int guide_sign_in = 0x7f1201f3;

  public static final int guide_tips_login = 0x7f1201f4;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1201f5;

  public static final int hint_input_comment = 0x7f1201f6;

  public static final int history_footer_tips = 0x7f1201f7;

  /**
   * The seven hms_ names take 0x1f8 to 0x1fe, decimal 504 to 510. The two hms_bindfaildlg_ names
   * are adjacent, and hms_is_spoof, hms_push_channel and hms_spoof_hints follow in the order i, p,
   * s.
   */
  public static final int hms_apk_not_installed_hints = 0x7f1201f8;

  public static final int hms_bindfaildlg_message = 0x7f1201f9;

  public static final int hms_bindfaildlg_title = 0x7f1201fa;

  public static final int hms_confirm = 0x7f1201fb;

  public static final int hms_is_spoof = 0x7f1201fc;

  public static final int hms_push_channel = 0x7f1201fd;

  public static final int hms_spoof_hints = 0x7f1201fe;

  public static final int hour = 0x7f1201ff;

  public static final int hours = 0x7f120200;

  public static final int hqpay_app_name = 0x7f120201;

  public static final int hw_search_title = 0x7f120202;

  public static final int icon_content_description = 0x7f120203;

  public static final int im_key = 0x7f120204;

  public static final int im_key_test = 0x7f120205;

  public static final int image_crop_str_title = 0x7f120206;

  public static final int image_search_click_image_to_crop = 0x7f120207;

  public static final int image_search_product_all = 0x7f120208;

  public static final int impression_floatingwindow_order_call = 0x7f120209;

  public static final int init_app_error = 0x7f12020a;

  public static final int inspire_cat_all = 0x7f12020b;

  public static final int inspire_detail_goods_title = 0x7f12020c;

  public static final int inspire_detail_title = 0x7f12020d;

  public static final int inspire_text_sold_out = 0x7f12020e;

  public static final int invalid_email = 0x7f12020f;

  public static final int invalid_password = 0x7f120210;

  public static final int item_view_role_description = 0x7f120211;

  public static final int jetlore_access_token = 0x7f120212;

  public static final int jetlore_api_url = 0x7f120213;

  public static final int jetlore_feed = 0x7f120214;

  public static final int klarna_pay_success_tips = 0x7f120215;

  public static final int label_messages = 0x7f120216;

  public static final int like_success = 0x7f120217;

  public static final int list_is_empty_please_refresh = 0x7f120218;

  public static final int loading = 0x7f120219;

  public static final int login_error = 0x7f12021a;

  /**
   * The m3_ names span 0x21b to 0x229, decimal 539 to 553, which is 15 values: four
   * m3_ref_typeface_ names, then eleven m3_sys_motion_easing_ names. Within the latter, emphasized
   * precedes emphasized_accelerate, emphasized_decelerate and emphasized_path_data by the prefix
   * rule, then in the order a, d, p.
   */
  public static final int m3_ref_typeface_brand_medium = 0x7f12021b;

  public static final int m3_ref_typeface_brand_regular = 0x7f12021c;

  public static final int m3_ref_typeface_plain_medium = 0x7f12021d;

  public static final int m3_ref_typeface_plain_regular = 0x7f12021e;

  public static final int m3_sys_motion_easing_emphasized = 0x7f12021f;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f120220;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f120221;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f120222;

  public static final int m3_sys_motion_easing_legacy = 0x7f120223;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f120224;

  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f120225;

  public static final int m3_sys_motion_easing_linear = 0x7f120226;

  public static final int m3_sys_motion_easing_standard = 0x7f120227;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f120228;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f120229;

  /**
   * manzeng_goods_tag_gift at 0x22a falls between the m3_ and material_ names because the digit 3
   * ranks below every letter, and man ranks below mat because n ranks below t.
   */
  public static final int manzeng_goods_tag_gift = 0x7f12022a;

  /**
   * The material_ names span 0x22b to 0x240, decimal 555 to 576, which is 22 values.
   * material_hour_24h_suffix (0x22d) precedes material_hour_selection (0x22e) because the digit 2
   * ranks below s, and selection precedes suffix because e ranks below u.
   */
  public static final int material_clock_display_divider = 0x7f12022b;

  public static final int material_clock_toggle_content_description = 0x7f12022c;

  public static final int material_hour_24h_suffix = 0x7f12022d;

  public static final int material_hour_selection = 0x7f12022e;

  public static final int material_hour_suffix = 0x7f12022f;

  public static final int material_minute_selection = 0x7f120230;

  public static final int material_minute_suffix = 0x7f120231;

  public static final int material_motion_easing_accelerated = 0x7f120232;

  public static final int material_motion_easing_decelerated = 0x7f120233;

  public static final int material_motion_easing_emphasized = 0x7f120234;

  public static final int material_motion_easing_linear = 0x7f120235;

  public static final int material_motion_easing_standard = 0x7f120236;

  public static final int material_slider_range_end = 0x7f120237;

  public static final int material_slider_range_start = 0x7f120238;

  public static final int material_slider_value = 0x7f120239;

  public static final int material_timepicker_am = 0x7f12023a;

  public static final int material_timepicker_clock_mode_description = 0x7f12023b;

  public static final int material_timepicker_hour = 0x7f12023c;

  public static final int material_timepicker_minute = 0x7f12023d;

  public static final int material_timepicker_pm = 0x7f12023e;

  public static final int material_timepicker_select_time = 0x7f12023f;

  public static final int material_timepicker_text_input_mode_description = 0x7f120240;

  public static final int message_denied = 0x7f120241;

  public static final int messenger_send_button_text = 0x7f120242;

  public static final int minute = 0x7f120243;

  public static final int minutes = 0x7f120244;

  public static final int model_info = 0x7f120245;

  public static final int month = 0x7f120246;

  public static final int months = 0x7f120247;

  /**
   * msg_empty at 0x248 precedes the mtrl_ names because s ranks below t at the second character.
   */
  public static final int msg_empty = 0x7f120248;

  /**
   * The mtrl_ names span 0x249 to 0x286, decimal 585 to 646, which is 62 values: 1 badge, 11
   * checkbox at 0x24a to 0x254, 1 chip, 2 exceed_max_badge_number, 37 picker, 8 switch and 2
   * timepicker, giving 1 + 11 + 1 + 2 + 37 + 8 + 2 = 62.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f120249;

  public static final int mtrl_checkbox_button_icon_path_checked = 0x7f12024a;

  public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f12024b;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f12024c;

  public static final int mtrl_checkbox_button_icon_path_name = 0x7f12024d;

  public static final int mtrl_checkbox_button_path_checked = 0x7f12024e;

  public static final int mtrl_checkbox_button_path_group_name = 0x7f12024f;

  public static final int mtrl_checkbox_button_path_name = 0x7f120250;

  public static final int mtrl_checkbox_button_path_unchecked = 0x7f120251;

  public static final int mtrl_checkbox_state_description_checked = 0x7f120252;

  public static final int mtrl_checkbox_state_description_indeterminate = 0x7f120253;

  public static final int mtrl_checkbox_state_description_unchecked = 0x7f120254;

  public static final int mtrl_chip_close_icon_content_description = 0x7f120255;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120256;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120257;

  /**
   * The mtrl_picker_ names fill 0x258 to 0x27c, decimal 600 to 636, which is 37 values.
   * announce_current_range_selection (0x25a) precedes announce_current_selection (0x25b) because r
   * ranks below s, and that precedes announce_current_selection_none (0x25c) by the prefix rule.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f120258;

  public static final int mtrl_picker_a11y_prev_month = 0x7f120259;

  public static final int mtrl_picker_announce_current_range_selection = 0x7f12025a;

  public static final int mtrl_picker_announce_current_selection = 0x7f12025b;

  public static final int mtrl_picker_announce_current_selection_none = 0x7f12025c;

  public static final int mtrl_picker_cancel = 0x7f12025d;

  public static final int mtrl_picker_confirm = 0x7f12025e;

  public static final int mtrl_picker_date_header_selected = 0x7f12025f;

  public static final int mtrl_picker_date_header_title = 0x7f120260;

  public static final int mtrl_picker_date_header_unselected = 0x7f120261;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f120262;

  public static final int mtrl_picker_end_date_description = 0x7f120263;

  public static final int mtrl_picker_invalid_format = 0x7f120264;

  public static final int mtrl_picker_invalid_format_example = 0x7f120265;

  public static final int mtrl_picker_invalid_format_use = 0x7f120266;

  public static final int mtrl_picker_invalid_range = 0x7f120267;

  public static final int mtrl_picker_navigate_to_current_year_description = 0x7f120268;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f120269;

  public static final int mtrl_picker_out_of_range = 0x7f12026a;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f12026b;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f12026c;

  public static final int mtrl_picker_range_header_selected = 0x7f12026d;

  public static final int mtrl_picker_range_header_title = 0x7f12026e;

  public static final int mtrl_picker_range_header_unselected = 0x7f12026f;

  public static final int mtrl_picker_save = 0x7f120270;

  public static final int mtrl_picker_start_date_description = 0x7f120271;

  public static final int mtrl_picker_text_input_date_hint = 0x7f120272;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120273;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120274;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f120275;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f120276;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f120277;

  public static final int mtrl_picker_today_description = 0x7f120278;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120279;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f12027a;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12027b;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f12027c;

  /**
   * The eight mtrl_switch_ names take 0x27d to 0x284: six mtrl_switch_thumb_ names, then the two
   * mtrl_switch_track_ names, because h ranks below r at the first differing character.
   */
  public static final int mtrl_switch_thumb_group_name = 0x7f12027d;

  public static final int mtrl_switch_thumb_path_checked = 0x7f12027e;

  public static final int mtrl_switch_thumb_path_morphing = 0x7f12027f;

  public static final int mtrl_switch_thumb_path_name = 0x7f120280;

  public static final int mtrl_switch_thumb_path_pressed = 0x7f120281;

  public static final int mtrl_switch_thumb_path_unchecked = 0x7f120282;

  public static final int mtrl_switch_track_decoration_path = 0x7f120283;

  public static final int mtrl_switch_track_path = 0x7f120284;

  public static final int mtrl_timepicker_cancel = 0x7f120285;

  public static final int mtrl_timepicker_confirm = 0x7f120286;

  /**
   * The five my_ names fill 0x287 to 0x28b: my_gift_card_title, then four my_review_ names, g
   * ranking below r.
   */
  public static final int my_gift_card_title = 0x7f120287;

  public static final int my_review_height = 0x7f120288;

  public static final int my_review_overfit = 0x7f120289;

  public static final int my_review_title = 0x7f12028a;

  public static final int my_review_weight = 0x7f12028b;

  public static final int navigation_account = 0x7f12028c;

  public static final int navigation_drawer_close = 0x7f12028d;

  public static final int navigation_drawer_open = 0x7f12028e;

  /**
   * new_use_coupon (0x28f) and new_use_price (0x290) precede new_user_coupon_send (0x291) and
   * new_user_price_logo (0x292) because, after new_use, the underscore ranks below r; the shorter
   * stem forms one pair and the longer stem another.
   */
  public static final int new_use_coupon = 0x7f12028f;

  public static final int new_use_price = 0x7f120290;

  public static final int new_user_coupon_send = 0x7f120291;

  public static final int new_user_price_logo = 0x7f120292;

  public static final int nick_name = 0x7f120293;

  /**
   * no_coupon (0x294) and no_coupon_text (0x295) follow the prefix rule, and the no_ names all
   * precede notify_result_content at 0x29c because, after no, the underscore ranks below t.
   */
  public static final int no_coupon = 0x7f120294;

  public static final int no_coupon_text = 0x7f120295;

  public static final int no_data_found = 0x7f120296;

  public static final int no_empty_tip = 0x7f120297;

  public static final int no_empty_tip_reviews = 0x7f120298;

  public static final int no_empty_tip_search = 0x7f120299;

  public static final int no_more_coupons = 0x7f12029a;

  public static final int no_thank = 0x7f12029b;

  public static final int notify_result_content = 0x7f12029c;

  public static final int notify_result_title = 0x7f12029d;

  public static final int notify_tips = 0x7f12029e;

  public static final int ok_get_it = 0x7f12029f;

  public static final int on_sale = 0x7f1202a0;

  public static final int only_left = 0x7f1202a1;

  public static final int only_left_1 = 0x7f1202a2;

  public static final int open_notify_tips = 0x7f1202a3;

  public static final int or = 0x7f1202a4;

  /**
   * The order_ names span 0x2a5 to 0x2bd, decimal 677 to 701, which is 25 values. order_pay sits
   * at 0x2ad, the five order_pay_ names fill 0x2ae to 0x2b2, and order_payment comes only at 0x2b3
   * because, after order_pay, the underscore ranks below m.
   */
  public static final int order_add_cart_again = 0x7f1202a5;

  public static final int order_btn_reviews = 0x7f1202a6;

  public static final int order_checkout_dialog_get_it = 0x7f1202a7;

  public static final int order_checkout_leave_tip = 0x7f1202a8;

  public static final int order_checkout_not_available = 0x7f1202a9;

  public static final int order_checkout_not_available_msg = 0x7f1202aa;

  public static final int order_date = 0x7f1202ab;

  public static final int order_no = 0x7f1202ac;

  public static final int order_pay = 0x7f1202ad;

  public static final int order_pay_all_not_available_msg = 0x7f1202ae;

  public static final int order_pay_check_safety = 0x7f1202af;

  public static final int order_pay_dialog_cancel_order = 0x7f1202b0;

  public static final int order_pay_failure = 0x7f1202b1;

  public static final int order_pay_pending = 0x7f1202b2;

  public static final int order_payment = 0x7f1202b3;

  public static final int order_pending_tips = 0x7f1202b4;

  public static final int order_recieved = 0x7f1202b5;

  public static final int order_review_already_reviewed = 0x7f1202b6;

  public static final int order_review_dialog_promt = 0x7f1202b7;

  public static final int order_review_dialog_title = 0x7f1202b8;

  public static final int order_review_title = 0x7f1202b9;

  public static final int order_shipping = 0x7f1202ba;

  public static final int order_sn = 0x7f1202bb;

  public static final int order_status = 0x7f1202bc;

  public static final int order_timeout_dialog_tips = 0x7f1202bd;

  public static final int original_address = 0x7f1202be;

  /**
   * overall_fit_large, overall_fit_small and overall_fit_true are consecutive at 0x2bf to 0x2c1,
   * so here small is large + 1; original_address before them at 0x2be sorts first because, after
   * the shared o, r ranks below v.
   */
  public static final int overall_fit_large = 0x7f1202bf;

  public static final int overall_fit_small = 0x7f1202c0;

  public static final int overall_fit_true = 0x7f1202c1;

  public static final int packing_one = 0x7f1202c2;

  /**
   * password (0x2c3), password_toggle_content_description (0x2c4) and passwords_not_consistent
   * (0x2c5) follow the prefix rule and then the underscore-before-s rule; the four path_password_
   * names follow at 0x2c6 to 0x2c9.
   */
  public static final int password = 0x7f1202c3;

  public static final int password_toggle_content_description = 0x7f1202c4;

  public static final int passwords_not_consistent = 0x7f1202c5;

  public static final int path_password_eye = 0x7f1202c6;

  public static final int path_password_eye_mask_strike_through = 0x7f1202c7;

  public static final int path_password_eye_mask_visible = 0x7f1202c8;

  public static final int path_password_strike_through = 0x7f1202c9;

  public static final int pay_failed_retry = 0x7f1202ca;

  public static final int pay_success_join_fb = 0x7f1202cb;

  public static final int pay_try_again = 0x7f1202cc;

  /**
   * permission_ask_again at 0x2cd precedes the seven permissionx_ names at 0x2ce to 0x2d4, decimal
   * 718 to 724, because the underscore (0x5F) ranks below x (0x78).
   */
  public static final int permission_ask_again = 0x7f1202cd;

  public static final int permissionx_access_background_location = 0x7f1202ce;

  public static final int permissionx_body_sensor_background = 0x7f1202cf;

  public static final int permissionx_manage_external_storage = 0x7f1202d0;

  public static final int permissionx_post_notification = 0x7f1202d1;

  public static final int permissionx_request_install_packages = 0x7f1202d2;

  public static final int permissionx_system_alert_window = 0x7f1202d3;

  public static final int permissionx_write_settings = 0x7f1202d4;

  public static final int phone_input_error = 0x7f1202d5;

  public static final int phone_input_error_length = 0x7f1202d6;

  public static final int pick_image_intent_chooser_title = 0x7f1202d7;

  /**
   * The picture_ names span 0x2d8 to 0x317, decimal 728 to 791, which is 64 values. picture_camera
   * (0x2dc), picture_camera_roll (0x2dd) and picture_camera_roll_num (0x2de) form a chain by the
   * prefix rule, and the three picture_choose_*_seconds names run limit, max, min at 0x2e0 to
   * 0x2e2.
   */
  public static final int picture_all_audio = 0x7f1202d8;

  public static final int picture_audio = 0x7f1202d9;

  public static final int picture_audio_empty = 0x7f1202da;

  public static final int picture_audio_error = 0x7f1202db;

  public static final int picture_camera = 0x7f1202dc;

  public static final int picture_camera_roll = 0x7f1202dd;

  public static final int picture_camera_roll_num = 0x7f1202de;

  public static final int picture_cancel = 0x7f1202df;

  public static final int picture_choose_limit_seconds = 0x7f1202e0;

  public static final int picture_choose_max_seconds = 0x7f1202e1;

  public static final int picture_choose_min_seconds = 0x7f1202e2;

  public static final int picture_completed = 0x7f1202e3;

  public static final int picture_confirm = 0x7f1202e4;

  public static final int picture_data_exception = 0x7f1202e5;

  public static final int picture_data_null = 0x7f1202e6;

  public static final int picture_default_original_image = 0x7f1202e7;

  public static final int picture_done = 0x7f1202e8;

  public static final int picture_done_front_num = 0x7f1202e9;

  public static final int picture_editor = 0x7f1202ea;

  public static final int picture_empty = 0x7f1202eb;

  public static final int picture_empty_audio_title = 0x7f1202ec;

  public static final int picture_empty_title = 0x7f1202ed;

  public static final int picture_error = 0x7f1202ee;

  public static final int picture_gif_tag = 0x7f1202ef;

  public static final int picture_go_setting = 0x7f1202f0;

  public static final int picture_jurisdiction = 0x7f1202f1;

  public static final int picture_know = 0x7f1202f2;

  public static final int picture_long_chart = 0x7f1202f3;

  public static final int picture_message_audio_max_num = 0x7f1202f4;

  public static final int picture_message_max_num = 0x7f1202f5;

  public static final int picture_message_video_max_num = 0x7f1202f6;

  public static final int picture_min_img_num = 0x7f1202f7;

  public static final int picture_min_video_num = 0x7f1202f8;

  public static final int picture_not_crop_data = 0x7f1202f9;

  public static final int picture_original_image = 0x7f1202fa;

  public static final int picture_pause_audio = 0x7f1202fb;

  /**
   * The three picture_photo_ names at 0x2fc to 0x2fe precede picture_photograph at 0x2ff because,
   * after picture_photo, the underscore ranks below g; the longer word therefore ends up after its
   * shorter relatives' suffixed forms.
   */
  public static final int picture_photo_camera = 0x7f1202fc;

  public static final int picture_photo_pictures = 0x7f1202fd;

  public static final int picture_photo_recording = 0x7f1202fe;

  public static final int picture_photograph = 0x7f1202ff;

  public static final int picture_play_audio = 0x7f120300;

  public static final int picture_please = 0x7f120301;

  public static final int picture_please_select = 0x7f120302;

  public static final int picture_preview = 0x7f120303;

  public static final int picture_preview_image_num = 0x7f120304;

  public static final int picture_preview_num = 0x7f120305;

  public static final int picture_prompt = 0x7f120306;

  public static final int picture_prompt_content = 0x7f120307;

  public static final int picture_quit_audio = 0x7f120308;

  public static final int picture_record_video = 0x7f120309;

  public static final int picture_recording_time_is_short = 0x7f12030a;

  public static final int picture_rule = 0x7f12030b;

  public static final int picture_save_error = 0x7f12030c;

  public static final int picture_save_success = 0x7f12030d;

  public static final int picture_select = 0x7f12030e;

  public static final int picture_send = 0x7f12030f;

  public static final int picture_send_num = 0x7f120310;

  public static final int picture_stop_audio = 0x7f120311;

  public static final int picture_take_picture = 0x7f120312;

  public static final int picture_tape = 0x7f120313;

  public static final int picture_video_error = 0x7f120314;

  public static final int picture_video_toast = 0x7f120315;

  public static final int picture_warning = 0x7f120316;

  public static final int picture_webp_tag = 0x7f120317;

  /**
   * precessing at 0x318 follows picture_webp_tag at 0x317 because i ranks below r, and
   * privacy_policy follows at 0x319 because e ranks below i; privacy_policy is a different field
   * from text_privacy_policy at 0x51b.
   */
  public static final int precessing = 0x7f120318;

  public static final int privacy_policy = 0x7f120319;

  public static final int product_description = 0x7f12031a;

  public static final int product_detail = 0x7f12031b;

  public static final int product_detail_app_save_tig = 0x7f12031c;

  public static final int product_detail_volume_after_price = 0x7f12031d;

  public static final int product_detail_volume_after_price_msg = 0x7f12031e;

  public static final int product_list = 0x7f12031f;

  public static final int project_id = 0x7f120320;

  public static final int push_cat_body = 0x7f120321;

  public static final int push_cat_head = 0x7f120322;

  public static final int quantity = 0x7f120323;

  /**
   * The r_boot_ names span 0x324 to 0x341, decimal 804 to 833, which is 30 values: five
   * r_boot_btn_ names at 0x324 to 0x328 and twenty-five r_boot_find_discount_ names at 0x329 to
   * 0x341. They follow quantity at 0x323 because q ranks below r.
   */
  public static final int r_boot_btn_apply = 0x7f120324;

  public static final int r_boot_btn_cancel = 0x7f120325;

  public static final int r_boot_btn_confirm = 0x7f120326;

  public static final int r_boot_btn_see_ya = 0x7f120327;

  public static final int r_boot_btn_try = 0x7f120328;

  public static final int r_boot_find_discount = 0x7f120329;

  public static final int r_boot_find_discount_apply = 0x7f12032a;

  public static final int r_boot_find_discount_give_up = 0x7f12032b;

  public static final int r_boot_find_discount_grand_total = 0x7f12032c;

  public static final int r_boot_find_discount_grand_total_pop_tips = 0x7f12032d;

  public static final int r_boot_find_discount_indicator = 0x7f12032e;

  public static final int r_boot_find_discount_null = 0x7f12032f;

  public static final int r_boot_find_discount_ori_total = 0x7f120330;

  public static final int r_boot_find_discount_step1 = 0x7f120331;

  public static final int r_boot_find_discount_step2 = 0x7f120332;

  /**
   * The step3_ suffixes are compared as text, not as numbers, so step3_10 (0x334) sits between
   * step3_1 (0x333 = 819) and step3_2 (0x335). For k from 2 to 9 the value is 0x7f120333 + k, e.g.
   * step3_9 is 0x33c, while step3_10 is 0x7f120333 + 1. Walking the steps in numeric order needs a
   * name-to-field table, not arithmetic on the values.
   */
  public static final int r_boot_find_discount_step3_1 = 0x7f120333;

  public static final int r_boot_find_discount_step3_10 = 0x7f120334;

  public static final int r_boot_find_discount_step3_2 = 0x7f120335;

  public static final int r_boot_find_discount_step3_3 = 0x7f120336;

  public static final int r_boot_find_discount_step3_4 = 0x7f120337;

  public static final int r_boot_find_discount_step3_5 = 0x7f120338;

  public static final int r_boot_find_discount_step3_6 = 0x7f120339;

  public static final int r_boot_find_discount_step3_7 = 0x7f12033a;

  public static final int r_boot_find_discount_step3_8 = 0x7f12033b;

  public static final int r_boot_find_discount_step3_9 = 0x7f12033c;

  /**
   * step4 (0x33d) and step5 (0x33e) come after step3_9 because the digit 3 ranks below 4 and 5;
   * success, success2 and time_out then close the r_boot_ names at 0x33f to 0x341.
   */
  public static final int r_boot_find_discount_step4 = 0x7f12033d;

  public static final int r_boot_find_discount_step5 = 0x7f12033e;

  public static final int r_boot_find_discount_success = 0x7f12033f;

  public static final int r_boot_find_discount_success2 = 0x7f120340;

  public static final int r_boot_find_discount_time_out = 0x7f120341;

  /**
   * recent_viewed (0x345) and its three suffixed forms at 0x346 to 0x348 follow the prefix rule,
   * as do remain_day (0x349) and remain_day_left (0x34a), each base name directly before its
   * longer form.
   */
  public static final int rating = 0x7f120342;

  public static final int receive_coupon_list = 0x7f120343;

  public static final int recent_shopping = 0x7f120344;

  public static final int recent_viewed = 0x7f120345;

  public static final int recent_viewed_history = 0x7f120346;

  public static final int recent_viewed_history_delete = 0x7f120347;

  public static final int recent_viewed_history_empty = 0x7f120348;

  public static final int remain_day = 0x7f120349;

  public static final int remain_day_left = 0x7f12034a;

  public static final int request_failed = 0x7f12034b;

  /**
   * review at 0x34c = 844 opens a run that, with the 41 review_ names after it, reaches 0x375 =
   * 885, 42 values in all. Sorting by full text scatters the *_label names: review_bust_size_label
   * is 0x34f, review_height_label 0x357, review_hips_label 0x358 and review_waist_label 0x375.
   */
  public static final int review = 0x7f12034c;

  public static final int review_bottom_add_photo = 0x7f12034d;

  public static final int review_btn_upload_photo = 0x7f12034e;

  public static final int review_bust_size_label = 0x7f12034f;

  public static final int review_content = 0x7f120350;

  public static final int review_detail = 0x7f120351;

  public static final int review_empty_tips = 0x7f120352;

  public static final int review_experience = 0x7f120353;

  public static final int review_fit_desc = 0x7f120354;

  public static final int review_get_extra_points = 0x7f120355;

  public static final int review_height = 0x7f120356;

  public static final int review_height_label = 0x7f120357;

  public static final int review_hips_label = 0x7f120358;

  public static final int review_large_to_size = 0x7f120359;

  public static final int review_my_info = 0x7f12035a;

  public static final int review_overall_fit = 0x7f12035b;

  /**
   * Unlike overall_fit_large, small and true at 0x2bf to 0x2c1, this set is split: large 0x35c,
   * review_overall_fit_required_tips 0x35d, small 0x35e, true 0x35f. So small is large + 2 here,
   * and the two sets cannot be mapped onto each other by one offset.
   */
  public static final int review_overall_fit_large = 0x7f12035c;

  public static final int review_overall_fit_required_tips = 0x7f12035d;

  public static final int review_overall_fit_small = 0x7f12035e;

  public static final int review_overall_fit_true = 0x7f12035f;

  public static final int review_photo_reward_dyn_tips = 0x7f120360;

  public static final int review_photo_reward_tips = 0x7f120361;

  public static final int review_points_redeemed = 0x7f120362;

  /**
   * The four review_rate_ names fill 0x363 to 0x366 in the order desc, negative, neutral,
   * positive; negative precedes neutral because g ranks below u at the third letter.
   */
  public static final int review_rate_desc = 0x7f120363;

  public static final int review_rate_negative = 0x7f120364;

  public static final int review_rate_neutral = 0x7f120365;

  public static final int review_rate_positive = 0x7f120366;

  public static final int review_rating_points = 0x7f120367;

  public static final int review_safe_tips = 0x7f120368;

  public static final int review_small_to_size = 0x7f120369;

  public static final int review_success_point = 0x7f12036a;

  /**
   * The seven review_text_ names fill 0x36b to 0x371: color, content, overall_fit, ratings,
   * reward_tips, satisfaction, size, each one greater than the last.
   */
  public static final int review_text_color = 0x7f12036b;

  public static final int review_text_content = 0x7f12036c;

  public static final int review_text_overall_fit = 0x7f12036d;

  public static final int review_text_ratings = 0x7f12036e;

  public static final int review_text_reward_tips = 0x7f12036f;

  public static final int review_text_satisfaction = 0x7f120370;

  public static final int review_text_size = 0x7f120371;

  public static final int review_title = 0x7f120372;

  public static final int review_true_to_size = 0x7f120373;

  public static final int review_views = 0x7f120374;

  public static final int review_waist_label = 0x7f120375;

  public static final int reward_points_tips = 0x7f120376;

  public static final int rrp_price_prefix = 0x7f120377;

  public static final int sale_logo = 0x7f120378;

  public static final int save = 0x7f120379;

  public static final int save_price = 0x7f12037a;

  /**
   * The screen_name_ names span 0x37b to 0x3b3, decimal 891 to 947, which is 57 values, opened by
   * the capitalised screen_name_Satisfaction. Nine screen_name_my_ names fill 0x394 to 0x39c, from
   * my_account to my_wish_list.
   */
  public static final int screen_name_Satisfaction = 0x7f12037b;

  public static final int screen_name_account = 0x7f12037c;

  public static final int screen_name_add_item_product = 0x7f12037d;

  public static final int screen_name_add_or_edit_address = 0x7f12037e;

  public static final int screen_name_address = 0x7f12037f;

  public static final int screen_name_cart = 0x7f120380;

  public static final int screen_name_category = 0x7f120381;

  public static final int screen_name_category_product = 0x7f120382;

  public static final int screen_name_change_password = 0x7f120383;

  public static final int screen_name_checkout_credit = 0x7f120384;

  public static final int screen_name_choose_address = 0x7f120385;

  public static final int screen_name_choose_country = 0x7f120386;

  public static final int screen_name_choose_photos = 0x7f120387;

  public static final int screen_name_contact_us = 0x7f120388;

  public static final int screen_name_edit_profile = 0x7f120389;

  public static final int screen_name_feedback = 0x7f12038a;

  public static final int screen_name_free_gift = 0x7f12038b;

  public static final int screen_name_goods_detail = 0x7f12038c;

  public static final int screen_name_goods_review = 0x7f12038d;

  public static final int screen_name_goods_review_detail = 0x7f12038e;

  public static final int screen_name_help = 0x7f12038f;

  public static final int screen_name_history_list = 0x7f120390;

  public static final int screen_name_home_channel = 0x7f120391;

  public static final int screen_name_login = 0x7f120392;

  public static final int screen_name_main = 0x7f120393;

  public static final int screen_name_my_account = 0x7f120394;

  public static final int screen_name_my_address_book = 0x7f120395;

  /**
   * screen_name_my_coupon (0x396) and screen_name_my_coupons (0x397) are two adjacent fields, the
   * singular first by the prefix rule, as are screen_name_product_search (0x3a3) and
   * screen_name_product_search_result (0x3a4).
   */
  public static final int screen_name_my_coupon = 0x7f120396;

  public static final int screen_name_my_coupons = 0x7f120397;

  public static final int screen_name_my_d_points = 0x7f120398;

  public static final int screen_name_my_orders = 0x7f120399;

  public static final int screen_name_my_points_product = 0x7f12039a;

  public static final int screen_name_my_popularity_product = 0x7f12039b;

  public static final int screen_name_my_wish_list = 0x7f12039c;

  public static final int screen_name_native_subject_list = 0x7f12039d;

  public static final int screen_name_order_checkout = 0x7f12039e;

  public static final int screen_name_order_detail = 0x7f12039f;

  public static final int screen_name_order_success = 0x7f1203a0;

  public static final int screen_name_paypal = 0x7f1203a1;

  public static final int screen_name_preview_photos = 0x7f1203a2;

  public static final int screen_name_product_search = 0x7f1203a3;

  public static final int screen_name_product_search_result = 0x7f1203a4;

  public static final int screen_name_register_user = 0x7f1203a5;

  public static final int screen_name_search = 0x7f1203a6;

  public static final int screen_name_select_coupon = 0x7f1203a7;

  public static final int screen_name_select_shipping = 0x7f1203a8;

  public static final int screen_name_select_size_chart = 0x7f1203a9;

  public static final int screen_name_select_subcategory = 0x7f1203aa;

  public static final int screen_name_setting = 0x7f1203ab;

  public static final int screen_name_show_product_list_by_category = 0x7f1203ac;

  public static final int screen_name_similar_product_list = 0x7f1203ad;

  public static final int screen_name_splash = 0x7f1203ae;

  public static final int screen_name_tracking_information = 0x7f1203af;

  public static final int screen_name_webcollect = 0x7f1203b0;

  public static final int screen_name_world_pay = 0x7f1203b1;

  public static final int screen_name_write_list_review = 0x7f1203b2;

  public static final int screen_name_write_review = 0x7f1203b3;

  /**
   * Only three search_correct_tips_ names follow search_correct_rule, so text order and digit
   * order agree: tips_k is 0x7f1203b4 + k, e.g. tips_3 is 0x3b7. The r_boot_find_discount_step3_
   * names show that this stops holding once a suffix reaches 10.
   */
  public static final int search_correct_rule = 0x7f1203b4;

  public static final int search_correct_tips_1 = 0x7f1203b5;

  public static final int search_correct_tips_2 = 0x7f1203b6;

  public static final int search_correct_tips_3 = 0x7f1203b7;

  public static final int search_limit_tips = 0x7f1203b8;

  public static final int search_menu_title = 0x7f1203b9;

  public static final int search_result_tips = 0x7f1203ba;

  public static final int search_result_tips_content = 0x7f1203bb;

  /**
   * searchbar_scrolling_view_behavior at 0x3bc follows search_result_tips_content at 0x3bb
   * because, after search, the underscore ranks below b; the two searchview_ names follow at 0x3bd
   * and 0x3be.
   */
  public static final int searchbar_scrolling_view_behavior = 0x7f1203bc;

  public static final int searchview_clear_text_content_description = 0x7f1203bd;

  public static final int searchview_navigation_content_description = 0x7f1203be;

  public static final int second = 0x7f1203bf;

  public static final int seconds = 0x7f1203c0;

  public static final int see_all = 0x7f1203c1;

  public static final int select_address = 0x7f1203c2;

  public static final int select_currency = 0x7f1203c3;

  public static final int send = 0x7f1203c4;

  /**
   * The share_ names span 0x3c5 to 0x3d8, decimal 965 to 984, which is 20 values. The seven
   * share_channel_ names fill 0x3c6 to 0x3cc, from copy to whatsapp.
   */
  public static final int share_category_page_title = 0x7f1203c5;

  public static final int share_channel_copy = 0x7f1203c6;

  public static final int share_channel_fb = 0x7f1203c7;

  public static final int share_channel_mail = 0x7f1203c8;

  public static final int share_channel_messenger = 0x7f1203c9;

  public static final int share_channel_more = 0x7f1203ca;

  public static final int share_channel_sms = 0x7f1203cb;

  public static final int share_channel_whatsapp = 0x7f1203cc;

  public static final int share_goods_content = 0x7f1203cd;

  public static final int share_header_other = 0x7f1203ce;

  public static final int share_header_popular = 0x7f1203cf;

  /**
   * share_rewards_rule1_str at 0x3d1 sits between rule1 (0x3d0) and rule2 (0x3d2), so rule1 is
   * 0x3d0 while ruleN for N from 2 to 4 is 0x7f1203d0 + N; the rule numbers do not map to values
   * by one formula.
   */
  public static final int share_rewards_rule1 = 0x7f1203d0;

  public static final int share_rewards_rule1_str = 0x7f1203d1;

  public static final int share_rewards_rule2 = 0x7f1203d2;

  public static final int share_rewards_rule3 = 0x7f1203d3;

  public static final int share_rewards_rule4 = 0x7f1203d4;

  public static final int share_rewards_title = 0x7f1203d5;

  public static final int share_search_page_title = 0x7f1203d6;

  public static final int share_sign_in_successfully = 0x7f1203d7;

  public static final int share_title = 0x7f1203d8;

  public static final int shipping_24 = 0x7f1203d9;

  public static final int shipping_insurance = 0x7f1203da;

  public static final int shopping_now = 0x7f1203db;

  public static final int show_tracking_info = 0x7f1203dc;

  public static final int side_sheet_accessibility_pane_title = 0x7f1203dd;

  public static final int side_sheet_behavior = 0x7f1203de;

  public static final int sign_in = 0x7f1203df;

  public static final int sign_up = 0x7f1203e0;

  public static final int size = 0x7f1203e1;

  /**
   * size at 0x3e1 is followed by size_guide at 0x3e2 and seven size_guide_ names through 0x3e9,
   * decimal 994 to 1001 for the guide names; waist, wear and weight keep that order because a, e
   * and i rank in that order at the second letter.
   */
  public static final int size_guide = 0x7f1203e2;

  public static final int size_guide_bust = 0x7f1203e3;

  public static final int size_guide_height = 0x7f1203e4;

  public static final int size_guide_hip = 0x7f1203e5;

  public static final int size_guide_shoulder = 0x7f1203e6;

  public static final int size_guide_waist = 0x7f1203e7;

  public static final int size_guide_wear = 0x7f1203e8;

  public static final int size_guide_weight = 0x7f1203e9;

  /**
   * The sixteen soa_ names span 0x3ea to 0x3f9, decimal 1002 to 1017. soa_cardSwitchTip carries a
   * capital inside, but the first differing character from soa_confirm is a against o, so it still
   * sorts before it at 0x3ed.
   */
  public static final int soa_backtip = 0x7f1203ea;

  public static final int soa_birthday = 0x7f1203eb;

  public static final int soa_cancel = 0x7f1203ec;

  public static final int soa_cardSwitchTip = 0x7f1203ed;

  public static final int soa_confirm = 0x7f1203ee;

  public static final int soa_female = 0x7f1203ef;

  public static final int soa_firstname = 0x7f1203f0;

  public static final int soa_gender = 0x7f1203f1;

  public static final int soa_lastname = 0x7f1203f2;

  public static final int soa_male = 0x7f1203f3;

  public static final int soa_nonetwork = 0x7f1203f4;

  public static final int soa_orderpayment = 0x7f1203f5;

  public static final int soa_phone = 0x7f1203f6;

  public static final int soa_retry = 0x7f1203f7;

  public static final int soa_trcc_installments = 0x7f1203f8;

  public static final int soa_visasecuritydescription = 0x7f1203f9;

  public static final int special_seckill_endin = 0x7f1203fa;

  public static final int special_seckill_startin = 0x7f1203fb;

  public static final int spike_goods_progress_tip = 0x7f1203fc;

  public static final int srl_component_falsify = 0x7f1203fd;

  public static final int srl_content_empty = 0x7f1203fe;

  public static final int standard_shipping = 0x7f1203ff;

  public static final int status_bar_notification_info_overflow = 0x7f120400;

  /**
   * str_camera (0x401) and str_photos (0x402) precede the string_ names because, after str, the
   * underscore ranks below i.
   */
  public static final int str_camera = 0x7f120401;

  public static final int str_photos = 0x7f120402;

  /**
   * The string_ names span 0x403 to 0x415, decimal 1027 to 1045, which is 19 values. Each *_upper
   * form follows its base directly: string_sign_in 0x40d, string_sign_in_upper 0x40e,
   * string_sign_up 0x40f, string_sign_up_upper 0x410.
   */
  public static final int string_apply = 0x7f120403;

  public static final int string_category = 0x7f120404;

  public static final int string_check_email = 0x7f120405;

  public static final int string_feedback_reward = 0x7f120406;

  public static final int string_go = 0x7f120407;

  public static final int string_have_check = 0x7f120408;

  public static final int string_open_gps = 0x7f120409;

  public static final int string_payment_failed = 0x7f12040a;

  public static final int string_pcc_tip = 0x7f12040b;

  public static final int string_purchase_goods = 0x7f12040c;

  public static final int string_sign_in = 0x7f12040d;

  public static final int string_sign_in_upper = 0x7f12040e;

  public static final int string_sign_up = 0x7f12040f;

  public static final int string_sign_up_upper = 0x7f120410;

  public static final int string_similar_product = 0x7f120411;

  public static final int string_smart_check_address = 0x7f120412;

  public static final int string_sort = 0x7f120413;

  public static final int string_today = 0x7f120414;

  public static final int string_will_sale = 0x7f120415;

  public static final int subscribe_discounts = 0x7f120416;

  public static final int success = 0x7f120417;

  /**
   * The system_ names span 0x418 to 0x428, decimal 1048 to 1064: seven system_feedback_ names at
   * 0x418 to 0x41e, then ten system_settings_ names at 0x41f to 0x428, which makes 17.
   */
  public static final int system_feedback_bug = 0x7f120418;

  public static final int system_feedback_complaint = 0x7f120419;

  public static final int system_feedback_email = 0x7f12041a;

  public static final int system_feedback_input = 0x7f12041b;

  public static final int system_feedback_other = 0x7f12041c;

  public static final int system_feedback_positive = 0x7f12041d;

  public static final int system_feedback_suggestion = 0x7f12041e;

  public static final int system_settings_clear_cache = 0x7f12041f;

  public static final int system_settings_currency = 0x7f120420;

  public static final int system_settings_del_account = 0x7f120421;

  public static final int system_settings_gif_card = 0x7f120422;

  public static final int system_settings_notify = 0x7f120423;

  public static final int system_settings_notify_tips = 0x7f120424;

  public static final int system_settings_rate = 0x7f120425;

  public static final int system_settings_rate_other = 0x7f120426;

  public static final int system_settings_sign_out = 0x7f120427;

  public static final int system_settings_version = 0x7f120428;

  public static final int tab_just_for_you = 0x7f120429;

  public static final int tab_my_wish = 0x7f12042a;

  public static final int tab_user_loginin = 0x7f12042b;

  public static final int tag_clearance = 0x7f12042c;

  public static final int tag_sale = 0x7f12042d;

  public static final int take_photo = 0x7f12042e;

  public static final int terms_and_conditions = 0x7f12042f;

  /**
   * The text_ names span 0x430 to 0x585, decimal 1072 to 1413, which is 342 values. Five
   * capitalised names, Claim_Them through Recieved at 0x430 to 0x434, open the run ahead of
   * text_account at 0x435, because every capital ranks below every lowercase letter.
   */
  public static final int text_Claim_Them = 0x7f120430;

  /**
   * text_Congratulations (0x431 = 1073) and text_congratulations (0x471 = 1137) differ only in the
   * case of C; Java identifiers are case-sensitive, so both fields exist and their values lie 0x40
   * = 64 apart. A lookup that ignores case finds two candidates.
   */
  public static final int text_Congratulations = 0x7f120431;

  public static final int text_Expire_at = 0x7f120432;

  /**
   * text_More (0x433 = 1075) and text_more (0x4d6 = 1238) are another pair differing only in case,
   * 0xa3 = 163 apart.
   */
  public static final int text_More = 0x7f120433;

  public static final int text_Recieved = 0x7f120434;

  public static final int text_account = 0x7f120435;

  public static final int text_account_freeze_content = 0x7f120436;

  public static final int text_account_notifications_prom = 0x7f120437;

  public static final int text_account_success = 0x7f120438;

  public static final int text_add = 0x7f120439;

  public static final int text_add_fuhao = 0x7f12043a;

  public static final int text_add_to_cart_failure = 0x7f12043b;

  public static final int text_add_to_cart_success = 0x7f12043c;

  public static final int text_address = 0x7f12043d;

  public static final int text_address_my = 0x7f12043e;

  public static final int text_address_note = 0x7f12043f;

  public static final int text_all = 0x7f120440;

  public static final int text_all_coupons_claimed = 0x7f120441;

  public static final int text_and = 0x7f120442;

  public static final int text_and_icon = 0x7f120443;

  public static final int text_back_to_cart = 0x7f120444;

  public static final int text_best_discount = 0x7f120445;

  public static final int text_best_discount2 = 0x7f120446;

  public static final int text_birthday = 0x7f120447;

  public static final int text_blank = 0x7f120448;

  public static final int text_block = 0x7f120449;

  public static final int text_block_this_user = 0x7f12044a;

  public static final int text_blocked_message = 0x7f12044b;

  public static final int text_body_shape = 0x7f12044c;

  public static final int text_bust_size = 0x7f12044d;

  public static final int text_cancel = 0x7f12044e;

  public static final int text_cancel_order_failed = 0x7f12044f;

  public static final int text_cancel_order_success = 0x7f120450;

  public static final int text_cancel_order_tips = 0x7f120451;

  /**
   * text_cart at 0x452 is followed by five text_cart_ names at 0x453 to 0x457: add_to_wishlist,
   * delete, delete_all, fragment_title, total, with delete before delete_all by the prefix rule.
   */
  public static final int text_cart = 0x7f120452;

  public static final int text_cart_add_to_wishlist = 0x7f120453;

  public static final int text_cart_delete = 0x7f120454;

  public static final int text_cart_delete_all = 0x7f120455;

  public static final int text_cart_fragment_title = 0x7f120456;

  public static final int text_cart_total = 0x7f120457;

  public static final int text_category_empty_tips = 0x7f120458;

  public static final int text_change = 0x7f120459;

  public static final int text_cheaper_chan_before = 0x7f12045a;

  public static final int text_check_in = 0x7f12045b;

  public static final int text_check_in_days = 0x7f12045c;

  public static final int text_check_my_review = 0x7f12045d;

  public static final int text_check_network = 0x7f12045e;

  public static final int text_check_no_conncation = 0x7f12045f;

  public static final int text_checkout_leave_dialog_leave = 0x7f120460;

  public static final int text_checkout_leave_dialog_left = 0x7f120461;

  public static final int text_checkout_leave_msg = 0x7f120462;

  public static final int text_choose_application = 0x7f120463;

  public static final int text_choose_shipping_or_payment = 0x7f120464;

  public static final int text_choose_size = 0x7f120465;

  public static final int text_city = 0x7f120466;

  public static final int text_claimed = 0x7f120467;

  public static final int text_clear = 0x7f120468;

  public static final int text_clear_all = 0x7f120469;

  public static final int text_code = 0x7f12046a;

  public static final int text_come_later = 0x7f12046b;

  public static final int text_comment = 0x7f12046c;

  public static final int text_comment_success = 0x7f12046d;

  public static final int text_comments = 0x7f12046e;

  public static final int text_comments_number = 0x7f12046f;

  public static final int text_confirm_email = 0x7f120470;

  public static final int text_congratulations = 0x7f120471;

  public static final int text_continue = 0x7f120472;

  public static final int text_copy = 0x7f120473;

  public static final int text_copy_share = 0x7f120474;

  public static final int text_country = 0x7f120475;

  /**
   * text_coupon (0x476), text_coupon_ with a trailing underscore (0x477) and text_coupon_claimed
   * (0x478) form a prefix chain, each a prefix of the next; text_coupons_expired at 0x47e comes
   * after text_coupon_title at 0x47d because the underscore ranks below s.
   */
  public static final int text_coupon = 0x7f120476;

  public static final int text_coupon_ = 0x7f120477;

  public static final int text_coupon_claimed = 0x7f120478;

  public static final int text_coupon_code = 0x7f120479;

  public static final int text_coupon_empty_tips = 0x7f12047a;

  public static final int text_coupon_my = 0x7f12047b;

  public static final int text_coupon_saving = 0x7f12047c;

  public static final int text_coupon_title = 0x7f12047d;

  public static final int text_coupons_expired = 0x7f12047e;

  public static final int text_coupons_unused = 0x7f12047f;

  public static final int text_coupons_used = 0x7f120480;

  public static final int text_d_boot = 0x7f120481;

  public static final int text_day_one = 0x7f120482;

  public static final int text_delete_to_cart_failure = 0x7f120483;

  public static final int text_delivery_not_available = 0x7f120484;

  public static final int text_dialog_reconsider = 0x7f120485;

  public static final int text_discount_title = 0x7f120486;

  public static final int text_dollar = 0x7f120487;

  public static final int text_done = 0x7f120488;

  public static final int text_double_reward = 0x7f120489;

  public static final int text_edit = 0x7f12048a;

  public static final int text_edit_address = 0x7f12048b;

  public static final int text_email = 0x7f12048c;

  public static final int text_empty_cart = 0x7f12048d;

  public static final int text_empty_cart_button = 0x7f12048e;

  public static final int text_empty_cart_new_user_msg = 0x7f12048f;

  public static final int text_empty_no_data = 0x7f120490;

  public static final int text_empty_product = 0x7f120491;

  public static final int text_empty_product_search = 0x7f120492;

  /**
   * The four text_empty_wish_ names have single-digit suffixes, so text_empty_wish_k is 0x7f120492
   * + k for k from 1 to 4.
   */
  public static final int text_empty_wish_1 = 0x7f120493;

  public static final int text_empty_wish_2 = 0x7f120494;

  public static final int text_empty_wish_3 = 0x7f120495;

  public static final int text_empty_wish_4 = 0x7f120496;

  public static final int text_enabled = 0x7f120497;

  public static final int text_ended = 0x7f120498;

  public static final int text_enjoy_free_shipping = 0x7f120499;

  public static final int text_enjoy_shopping_life = 0x7f12049a;

  public static final int text_exchange_goods_title = 0x7f12049b;

  public static final int text_expired = 0x7f12049c;

  public static final int text_extra_up_to = 0x7f12049d;

  public static final int text_filter = 0x7f12049e;

  public static final int text_find_similar = 0x7f12049f;

  public static final int text_for_new_users_1 = 0x7f1204a0;

  public static final int text_for_new_users_2 = 0x7f1204a1;

  public static final int text_free = 0x7f1204a2;

  public static final int text_free_shipping_worldwide = 0x7f1204a3;

  public static final int text_get_it_free = 0x7f1204a4;

  public static final int text_get_now = 0x7f1204a5;

  public static final int text_gift_card_balance = 0x7f1204a6;

  public static final int text_gift_card_tips = 0x7f1204a7;

  public static final int text_goods_exchange = 0x7f1204a8;

  public static final int text_goods_exchange_more = 0x7f1204a9;

  public static final int text_goods_exchange_price = 0x7f1204aa;

  public static final int text_got_it = 0x7f1204ab;

  public static final int text_grab_it = 0x7f1204ac;

  public static final int text_grand_total_title = 0x7f1204ad;

  public static final int text_grap_claim = 0x7f1204ae;

  public static final int text_grap_crash = 0x7f1204af;

  public static final int text_grap_use = 0x7f1204b0;

  public static final int text_height = 0x7f1204b1;

  public static final int text_hot = 0x7f1204b2;

  public static final int text_how_to_wear_it = 0x7f1204b3;

  public static final int text_insurance = 0x7f1204b4;

  public static final int text_insure_title = 0x7f1204b5;

  public static final int text_items = 0x7f1204b6;

  public static final int text_later = 0x7f1204b7;

  public static final int text_like = 0x7f1204b8;

  public static final int text_liked = 0x7f1204b9;

  public static final int text_link = 0x7f1204ba;

  public static final int text_log_in = 0x7f1204bb;

  public static final int text_login_or_sign_up = 0x7f1204bc;

  public static final int text_lucky_draw_chance = 0x7f1204bd;

  public static final int text_max_point = 0x7f1204be;

  /**
   * The text_menu_ names fill 0x4bf to 0x4cf, 17 values from cart to support; the four
   * text_menu_my_ names among them sit at 0x4c7 to 0x4ca.
   */
  public static final int text_menu_cart = 0x7f1204bf;

  public static final int text_menu_categories = 0x7f1204c0;

  public static final int text_menu_contact_us = 0x7f1204c1;

  public static final int text_menu_feedback = 0x7f1204c2;

  public static final int text_menu_help = 0x7f1204c3;

  public static final int text_menu_home = 0x7f1204c4;

  public static final int text_menu_inspire = 0x7f1204c5;

  public static final int text_menu_msg = 0x7f1204c6;

  public static final int text_menu_my_coupons = 0x7f1204c7;

  public static final int text_menu_my_orders = 0x7f1204c8;

  public static final int text_menu_my_points = 0x7f1204c9;

  public static final int text_menu_my_wish_list = 0x7f1204ca;

  public static final int text_menu_satisfaction_survey = 0x7f1204cb;

  public static final int text_menu_search = 0x7f1204cc;

  public static final int text_menu_settings = 0x7f1204cd;

  public static final int text_menu_share = 0x7f1204ce;

  public static final int text_menu_support = 0x7f1204cf;

  /**
   * The six text_model_ names fill 0x4d0 to 0x4d5 in the order bust, height, hip, shoulder, size,
   * waist; the five text_nav_ names follow later at 0x4db to 0x4df.
   */
  public static final int text_model_bust = 0x7f1204d0;

  public static final int text_model_height = 0x7f1204d1;

  public static final int text_model_hip = 0x7f1204d2;

  public static final int text_model_shoulder = 0x7f1204d3;

  public static final int text_model_size = 0x7f1204d4;

  public static final int text_model_waist = 0x7f1204d5;

  public static final int text_more = 0x7f1204d6;

  public static final int text_my_orders = 0x7f1204d7;

  public static final int text_my_points = 0x7f1204d8;

  public static final int text_my_points_amount = 0x7f1204d9;

  public static final int text_my_tickets = 0x7f1204da;

  public static final int text_nav_account = 0x7f1204db;

  public static final int text_nav_bag = 0x7f1204dc;

  public static final int text_nav_category = 0x7f1204dd;

  public static final int text_nav_home = 0x7f1204de;

  public static final int text_nav_new = 0x7f1204df;

  public static final int text_network_error = 0x7f1204e0;

  public static final int text_network_interruption = 0x7f1204e1;

  public static final int text_new = 0x7f1204e2;

  public static final int text_new_address = 0x7f1204e3;

  public static final int text_new_arrivals_sort = 0x7f1204e4;

  public static final int text_new_user_get_off = 0x7f1204e5;

  public static final int text_new_user_price = 0x7f1204e6;

  public static final int text_new_user_price_help = 0x7f1204e7;

  public static final int text_no = 0x7f1204e8;

  public static final int text_no_address_id = 0x7f1204e9;

  public static final int text_no_use_coupon = 0x7f1204ea;

  public static final int text_nope = 0x7f1204eb;

  public static final int text_normal_shipping = 0x7f1204ec;

  public static final int text_not_pay_tips = 0x7f1204ed;

  public static final int text_notification_guide_message = 0x7f1204ee;

  public static final int text_notification_guide_order_success_message = 0x7f1204ef;

  public static final int text_notification_guide_title = 0x7f1204f0;

  public static final int text_notification_settings = 0x7f1204f1;

  public static final int text_notifications = 0x7f1204f2;

  public static final int text_notify_me = 0x7f1204f3;

  public static final int text_off = 0x7f1204f4;

  public static final int text_ok = 0x7f1204f5;

  public static final int text_ok_use_it = 0x7f1204f6;

  public static final int text_online_my = 0x7f1204f7;

  public static final int text_open = 0x7f1204f8;

  public static final int text_order_cancel = 0x7f1204f9;

  public static final int text_order_goods_sold_out_msg = 0x7f1204fa;

  public static final int text_order_pending = 0x7f1204fb;

  public static final int text_order_review_success_following = 0x7f1204fc;

  public static final int text_order_success = 0x7f1204fd;

  public static final int text_out_of_stock = 0x7f1204fe;

  public static final int text_overall_fit = 0x7f1204ff;

  public static final int text_package_title = 0x7f120500;

  public static final int text_pay_order_failed = 0x7f120501;

  public static final int text_pay_order_title = 0x7f120502;

  public static final int text_payment = 0x7f120503;

  public static final int text_payment_not_available = 0x7f120504;

  public static final int text_paypal_order_cancel = 0x7f120505;

  public static final int text_pcc_code = 0x7f120506;

  public static final int text_pcc_error_tip = 0x7f120507;

  public static final int text_phone = 0x7f120508;

  public static final int text_pick = 0x7f120509;

  public static final int text_picked_gift = 0x7f12050a;

  public static final int text_place_order = 0x7f12050b;

  public static final int text_plus = 0x7f12050c;

  public static final int text_pluse = 0x7f12050d;

  public static final int text_point_check_days = 0x7f12050e;

  public static final int text_point_earned = 0x7f12050f;

  public static final int text_point_my = 0x7f120510;

  public static final int text_point_tips = 0x7f120511;

  public static final int text_points = 0x7f120512;

  public static final int text_points_expire_msg = 0x7f120513;

  public static final int text_points_history = 0x7f120514;

  public static final int text_points_saving = 0x7f120515;

  public static final int text_points_title = 0x7f120516;

  public static final int text_popular_searches = 0x7f120517;

  public static final int text_pre_review = 0x7f120518;

  /**
   * The *_sort names are spread out by their leading words rather than grouped:
   * text_new_arrivals_sort is 0x4e4, text_price_high_to_low_sort 0x519,
   * text_price_low_to_high_sort 0x51a and text_recommend_sort 0x52b.
   */
  public static final int text_price_high_to_low_sort = 0x7f120519;

  public static final int text_price_low_to_high_sort = 0x7f12051a;

  /**
   * text_privacy_policy (0x51b) and its three suffixed forms at 0x51c to 0x51e are consecutive;
   * and_terms_of_use precedes content and title because a ranks below c and t.
   */
  public static final int text_privacy_policy = 0x7f12051b;

  public static final int text_privacy_policy_and_terms_of_use = 0x7f12051c;

  public static final int text_privacy_policy_content = 0x7f12051d;

  public static final int text_privacy_policy_title = 0x7f12051e;

  public static final int text_product = 0x7f12051f;

  public static final int text_product_add_to_wish = 0x7f120520;

  public static final int text_product_cancel = 0x7f120521;

  public static final int text_product_delete = 0x7f120522;

  public static final int text_product_no = 0x7f120523;

  public static final int text_product_yes = 0x7f120524;

  public static final int text_products_total = 0x7f120525;

  public static final int text_recent_count = 0x7f120526;

  public static final int text_recent_history = 0x7f120527;

  public static final int text_recent_view = 0x7f120528;

  public static final int text_recommend_review_next_comment = 0x7f120529;

  public static final int text_recommend_review_next_product = 0x7f12052a;

  public static final int text_recommend_sort = 0x7f12052b;

  public static final int text_refresh = 0x7f12052c;

  public static final int text_register = 0x7f12052d;

  public static final int text_register_15_off = 0x7f12052e;

  public static final int text_remote_ship_fee_tips = 0x7f12052f;

  public static final int text_remove = 0x7f120530;

  public static final int text_rencently_my = 0x7f120531;

  public static final int text_rencently_searched = 0x7f120532;

  public static final int text_repick = 0x7f120533;

  public static final int text_report = 0x7f120534;

  public static final int text_report_success = 0x7f120535;

  public static final int text_repurchase = 0x7f120536;

  public static final int text_reset = 0x7f120537;

  public static final int text_reste = 0x7f120538;

  public static final int text_retry = 0x7f120539;

  public static final int text_reviews = 0x7f12053a;

  public static final int text_rule = 0x7f12053b;

  public static final int text_rules = 0x7f12053c;

  public static final int text_save_for_later = 0x7f12053d;

  public static final int text_saving = 0x7f12053e;

  public static final int text_search = 0x7f12053f;

  public static final int text_search_hint = 0x7f120540;

  public static final int text_searches_history = 0x7f120541;

  public static final int text_see_more = 0x7f120542;

  public static final int text_select_another = 0x7f120543;

  public static final int text_select_coupon_from_account = 0x7f120544;

  public static final int text_select_coupons = 0x7f120545;

  public static final int text_select_coupons_title = 0x7f120546;

  public static final int text_select_input = 0x7f120547;

  public static final int text_select_reason = 0x7f120548;

  public static final int text_send = 0x7f120549;

  /**
   * text_share at 0x54a is followed by nine text_share_ names at 0x54b to 0x553, from cancel to
   * you_purchase; facebook (0x54f) precedes facebook_messenger (0x550) by the prefix rule.
   */
  public static final int text_share = 0x7f12054a;

  public static final int text_share_cancel = 0x7f12054b;

  public static final int text_share_close = 0x7f12054c;

  public static final int text_share_copy = 0x7f12054d;

  public static final int text_share_earn = 0x7f12054e;

  public static final int text_share_facebook = 0x7f12054f;

  public static final int text_share_facebook_messenger = 0x7f120550;

  public static final int text_share_it_now = 0x7f120551;

  public static final int text_share_success = 0x7f120552;

  public static final int text_share_you_purchase = 0x7f120553;

  /**
   * text_shiping_title at 0x554 comes before text_shipping at 0x555 because, at the fifth letter
   * of the word, i ranks below p; the four text_shipping_ names follow at 0x556 to 0x559.
   */
  public static final int text_shiping_title = 0x7f120554;

  public static final int text_shipping = 0x7f120555;

  public static final int text_shipping_insurance = 0x7f120556;

  public static final int text_shipping_insurance_price = 0x7f120557;

  public static final int text_shipping_method = 0x7f120558;

  public static final int text_shipping_methods = 0x7f120559;

  public static final int text_show = 0x7f12055a;

  public static final int text_shows = 0x7f12055b;

  public static final int text_sign_in_or_register = 0x7f12055c;

  public static final int text_sign_in_register = 0x7f12055d;

  public static final int text_skip = 0x7f12055e;

  public static final int text_smart_dress_empty = 0x7f12055f;

  public static final int text_sold_out = 0x7f120560;

  public static final int text_state = 0x7f120561;

  public static final int text_sub_total_price = 0x7f120562;

  public static final int text_suit_goods_check = 0x7f120563;

  public static final int text_terms_of_use = 0x7f120564;

  public static final int text_terms_of_use_content = 0x7f120565;

  public static final int text_third_info_security = 0x7f120566;

  public static final int text_third_login_privacy_policy = 0x7f120567;

  public static final int text_top = 0x7f120568;

  public static final int text_total = 0x7f120569;

  public static final int text_total_color = 0x7f12056a;

  /**
   * text_tracking at 0x56b and its five suffixed forms fill 0x56b to 0x570, six values; info
   * (0x56d) precedes info_number (0x56e) by the prefix rule.
   */
  public static final int text_tracking = 0x7f12056b;

  public static final int text_tracking_delivery_agency = 0x7f12056c;

  public static final int text_tracking_info = 0x7f12056d;

  public static final int text_tracking_info_number = 0x7f12056e;

  public static final int text_tracking_number_price = 0x7f12056f;

  public static final int text_tracking_title = 0x7f120570;

  public static final int text_try_it = 0x7f120571;

  public static final int text_unavailable = 0x7f120572;

  public static final int text_unblock_this_user = 0x7f120573;

  public static final int text_up_done = 0x7f120574;

  public static final int text_use_coupon = 0x7f120575;

  public static final int text_use_it_now = 0x7f120576;

  public static final int text_use_now = 0x7f120577;

  public static final int text_use_point = 0x7f120578;

  public static final int text_use_point_price = 0x7f120579;

  public static final int text_vat = 0x7f12057a;

  public static final int text_view_cart = 0x7f12057b;

  public static final int text_view_more = 0x7f12057c;

  public static final int text_weight = 0x7f12057d;

  public static final int text_weight_hint = 0x7f12057e;

  public static final int text_weight_unit = 0x7f12057f;

  public static final int text_welcome_skip = 0x7f120580;

  public static final int text_wish_list = 0x7f120581;

  public static final int text_wish_my = 0x7f120582;

  public static final int text_write_review_hint = 0x7f120583;

  /**
   * text_yep (0x584) and text_yes (0x585) close the text_ names, p ranking below s;
   * the_outfit_you_can_match follows at 0x586 because, after t, e ranks below h.
   */
  public static final int text_yep = 0x7f120584;

  public static final int text_yes = 0x7f120585;

  public static final int the_outfit_you_can_match = 0x7f120586;

  /**
   * The eight thirdlogin_ names fill 0x587 to 0x58e, decimal 1415 to 1422, from bind_desc to
   * switch_account.
   */
  public static final int thirdlogin_bind_desc = 0x7f120587;

  public static final int thirdlogin_bind_dialog_tips = 0x7f120588;

  public static final int thirdlogin_bind_title = 0x7f120589;

  public static final int thirdlogin_btn_link = 0x7f12058a;

  public static final int thirdlogin_check_error = 0x7f12058b;

  public static final int thirdlogin_pwd_hint = 0x7f12058c;

  public static final int thirdlogin_reset_pwd = 0x7f12058d;

  public static final int thirdlogin_switch_account = 0x7f12058e;

  /**
   * time_end_in (0x58f) precedes timebuy_tips_going (0x590) because the underscore ranks below b;
   * the three tip_ names at 0x591 to 0x593 precede the tips_ names because, after tip, the
   * underscore ranks below s.
   */
  public static final int time_end_in = 0x7f12058f;

  public static final int timebuy_tips_going = 0x7f120590;

  public static final int tip_dialog_cancel_payment = 0x7f120591;

  public static final int tip_layout_failure = 0x7f120592;

  public static final int tip_login_register = 0x7f120593;

  /**
   * The tips_ names span 0x594 to 0x5b1, decimal 1428 to 1457, which is 30 values.
   * tips_confirm_order_received (0x597) precedes tips_confirm_order_received_get_points (0x598) by
   * the prefix rule.
   */
  public static final int tips_cache_has_been_cleared = 0x7f120594;

  public static final int tips_check_network = 0x7f120595;

  public static final int tips_clear_cache = 0x7f120596;

  public static final int tips_confirm_order_received = 0x7f120597;

  public static final int tips_confirm_order_received_get_points = 0x7f120598;

  public static final int tips_coupon_share_content = 0x7f120599;

  public static final int tips_coupon_share_discount = 0x7f12059a;

  public static final int tips_delete_comment = 0x7f12059b;

  public static final int tips_download_in_progress = 0x7f12059c;

  /**
   * The five tips_empty_ names fill 0x59d to 0x5a1, from email to wish_list;
   * tips_repeat_empty_password at 0x5af shares the word empty but lies outside that run, since
   * sorting uses the whole name from its start.
   */
  public static final int tips_empty_email = 0x7f12059d;

  public static final int tips_empty_order_list = 0x7f12059e;

  public static final int tips_empty_password = 0x7f12059f;

  public static final int tips_empty_search_result_list = 0x7f1205a0;

  public static final int tips_empty_wish_list = 0x7f1205a1;

  public static final int tips_enter_the_same_password = 0x7f1205a2;

  public static final int tips_failed = 0x7f1205a3;

  public static final int tips_forgot_pwd = 0x7f1205a4;

  public static final int tips_invalid_email = 0x7f1205a5;

  public static final int tips_invalid_password = 0x7f1205a6;

  public static final int tips_limit_uploaded_gif_image_size = 0x7f1205a7;

  public static final int tips_network_interrupted = 0x7f1205a8;

  public static final int tips_network_require = 0x7f1205a9;

  public static final int tips_not_selected_pic = 0x7f1205aa;

  public static final int tips_not_selected_product = 0x7f1205ab;

  public static final int tips_pay_success = 0x7f1205ac;

  public static final int tips_please_input_content = 0x7f1205ad;

  public static final int tips_read_exchanges_failure = 0x7f1205ae;

  public static final int tips_repeat_empty_password = 0x7f1205af;

  public static final int tips_request_timeout = 0x7f1205b0;

  public static final int tips_sign_out = 0x7f1205b1;

  /**
   * The title_ names span 0x5b2 to 0x5c1, decimal 1458 to 1473, which is 16 values, ending with
   * title_un_review (0x5c0) and title_write_review (0x5c1).
   */
  public static final int title_alert = 0x7f1205b2;

  public static final int title_check_email = 0x7f1205b3;

  public static final int title_check_order_information = 0x7f1205b4;

  public static final int title_check_out = 0x7f1205b5;

  public static final int title_city = 0x7f1205b6;

  public static final int title_country = 0x7f1205b7;

  public static final int title_exchange_history = 0x7f1205b8;

  public static final int title_exchange_reward = 0x7f1205b9;

  public static final int title_forgot_password = 0x7f1205ba;

  public static final int title_my_review = 0x7f1205bb;

  public static final int title_order_information = 0x7f1205bc;

  public static final int title_select_address = 0x7f1205bd;

  public static final int title_similar_product = 0x7f1205be;

  public static final int title_state = 0x7f1205bf;

  public static final int title_un_review = 0x7f1205c0;

  public static final int title_write_review = 0x7f1205c1;

  public static final int top_besterller = 0x7f1205c2;

  /**
   * transition_Animation (0x5c3) and transition_Animation_city (0x5c4) precede
   * transition_search_back (0x5c5) because capital A (0x41) ranks below s.
   */
  public static final int transition_Animation = 0x7f1205c3;

  public static final int transition_Animation_city = 0x7f1205c4;

  public static final int transition_search_back = 0x7f1205c5;

  public static final int tv_recommend = 0x7f1205c6;

  public static final int tv_text_my_orders_cancel = 0x7f1205c7;

  public static final int tv_text_my_orders_pay_now = 0x7f1205c8;

  public static final int txt_cart_clear_cart = 0x7f1205c9;

  public static final int txt_cart_limit_tip = 0x7f1205ca;

  public static final int txt_cart_limit_tip_yes = 0x7f1205cb;

  public static final int txt_event_discount = 0x7f1205cc;

  public static final int txt_find_your_style = 0x7f1205cd;

  public static final int txt_save = 0x7f1205ce;

  public static final int txt_sort_price = 0x7f1205cf;

  public static final int txt_valid_coupon_code = 0x7f1205d0;

  /**
   * The seven ucrop_ names fill 0x5d1 to 0x5d7, decimal 1489 to 1495; unavailable_title follows at
   * 0x5d8 because c ranks below n at the second letter.
   */
  public static final int ucrop_crop = 0x7f1205d1;

  public static final int ucrop_gif_tag = 0x7f1205d2;

  public static final int ucrop_label_edit_photo = 0x7f1205d3;

  public static final int ucrop_label_original = 0x7f1205d4;

  public static final int ucrop_menu_crop = 0x7f1205d5;

  public static final int ucrop_rotate = 0x7f1205d6;

  public static final int ucrop_scale = 0x7f1205d7;

  public static final int unavailable_title = 0x7f1205d8;

  /**
   * The nine update_ names span 0x5d9 to 0x5e1, decimal 1497 to 1505: four update_btn_ names, then
   * update_content with its _no and _version forms, then update_dialog_title and update_title.
   */
  public static final int update_btn_reupload = 0x7f1205d9;

  public static final int update_btn_txt = 0x7f1205da;

  public static final int update_btn_upgrade_later = 0x7f1205db;

  public static final int update_btn_upgrade_now = 0x7f1205dc;

  public static final int update_content = 0x7f1205dd;

  public static final int update_content_no = 0x7f1205de;

  public static final int update_content_version = 0x7f1205df;

  public static final int update_dialog_title = 0x7f1205e0;

  public static final int update_title = 0x7f1205e1;

  /**
   * The user_ names span 0x5e2 to 0x618, decimal 1506 to 1560, which is 55 values, of which the 36
   * user_address_ names fill 0x5e2 to 0x605. Each address field keeps its variants together: city
   * at 0x5e4 to 0x5e6, state at 0x5fa to 0x5fc and six zip forms at 0x600 to 0x605.
   */
  public static final int user_address_add = 0x7f1205e2;

  public static final int user_address_add_dialog_text = 0x7f1205e3;

  public static final int user_address_city = 0x7f1205e4;

  public static final int user_address_city_empty = 0x7f1205e5;

  public static final int user_address_city_invalid = 0x7f1205e6;

  public static final int user_address_country = 0x7f1205e7;

  public static final int user_address_country_empty = 0x7f1205e8;

  public static final int user_address_default = 0x7f1205e9;

  public static final int user_address_email = 0x7f1205ea;

  public static final int user_address_empty_btn_text = 0x7f1205eb;

  public static final int user_address_first_name = 0x7f1205ec;

  public static final int user_address_first_name_empty = 0x7f1205ed;

  /**
   * The first-name length field is user_address_first_too_short, while the last-name one is
   * user_address_last_name_too_short at 0x5f1, so the two cannot be built from one name pattern;
   * first_name_empty (0x5ed) precedes first_too_short (0x5ee) because n ranks below t.
   */
  public static final int user_address_first_too_short = 0x7f1205ee;

  public static final int user_address_last_name = 0x7f1205ef;

  public static final int user_address_last_name_empty = 0x7f1205f0;

  public static final int user_address_last_name_too_short = 0x7f1205f1;

  public static final int user_address_limit_tip = 0x7f1205f2;

  public static final int user_address_maximum = 0x7f1205f3;

  public static final int user_address_name_rule = 0x7f1205f4;

  /**
   * user_address_phone (0x5f5) precedes its three suffixed forms, char_limit, empty and invalid,
   * at 0x5f6 to 0x5f8.
   */
  public static final int user_address_phone = 0x7f1205f5;

  public static final int user_address_phone_char_limit = 0x7f1205f6;

  public static final int user_address_phone_empty = 0x7f1205f7;

  public static final int user_address_phone_invalid = 0x7f1205f8;

  public static final int user_address_save = 0x7f1205f9;

  public static final int user_address_state = 0x7f1205fa;

  public static final int user_address_state_empty = 0x7f1205fb;

  public static final int user_address_state_invalid = 0x7f1205fc;

  public static final int user_address_street_empty = 0x7f1205fd;

  public static final int user_address_street_invalid = 0x7f1205fe;

  public static final int user_address_submit = 0x7f1205ff;

  public static final int user_address_zip = 0x7f120600;

  public static final int user_address_zip_empty = 0x7f120601;

  public static final int user_address_zip_invalid = 0x7f120602;

  public static final int user_address_zip_no = 0x7f120603;

  public static final int user_address_zip_too_max = 0x7f120604;

  public static final int user_address_zip_too_short = 0x7f120605;

  /**
   * After the address names come two user_change_password_ names, single names for confirm,
   * google, new and original password fields, then four user_profile_ names at 0x60d to 0x610,
   * four user_register_ names at 0x611 to 0x614 and four user_write_review_ names at 0x615 to
   * 0x618.
   */
  public static final int user_change_password_not_change = 0x7f120606;

  public static final int user_change_password_success = 0x7f120607;

  public static final int user_confirm_password = 0x7f120608;

  public static final int user_google_not_available = 0x7f120609;

  public static final int user_new_password = 0x7f12060a;

  public static final int user_password_original = 0x7f12060b;

  public static final int user_password_submit = 0x7f12060c;

  public static final int user_profile_confirm = 0x7f12060d;

  public static final int user_profile_nickname = 0x7f12060e;

  public static final int user_profile_nickname_too_short = 0x7f12060f;

  public static final int user_profile_photo = 0x7f120610;

  public static final int user_register_confirm_password_hint = 0x7f120611;

  public static final int user_register_gender_female = 0x7f120612;

  public static final int user_register_gender_male = 0x7f120613;

  public static final int user_register_gender_private = 0x7f120614;

  public static final int user_write_review_choose_photo_tip = 0x7f120615;

  public static final int user_write_review_choose_photo_title = 0x7f120616;

  public static final int user_write_review_preview = 0x7f120617;

  public static final int user_write_review_take_albums = 0x7f120618;

  public static final int wallet_buy_button_place_holder = 0x7f120619;

  public static final int wishlist_footer_tips = 0x7f12061a;

  /**
   * write_review (0x61b) and write_review_1 (0x61c) are distinct fields; the digit form follows
   * the base by the prefix rule, and content_hint and submit follow at 0x61d and 0x61e.
   */
  public static final int write_review = 0x7f12061b;

  public static final int write_review_1 = 0x7f12061c;

  public static final int write_review_content_hint = 0x7f12061d;

  public static final int write_review_submit = 0x7f12061e;

  public static final int year = 0x7f12061f;

  public static final int years = 0x7f120620;

  public static final int you_might_also_like = 0x7f120621;

  /**
   * Holds the highest value, 0x7f120622 = 2131887650, offset 0x622 = 1570 from 0x7f120000.
   * Subtracting 0x7f120000 from any value here gives 0 to 1570, so a table indexed that way needs
   * 1571 slots. The headroom to Integer.MAX_VALUE (0x7fffffff) is 15595997, and every value is
   * positive since each begins with 0x7f.
   */
  public static final int zip_postal_code = 0x7f120622;

  /**
   * No code calls this constructor; declaring it private keeps javac from adding a public default
   * one, so with the class final no instance or subclass can be made outside this file.
   */
  private R$string() {}
}
