package com.ralravo;

/**
 * Holds the integer IDs of the dimension resources in this package. Each value is only a key. The
 * size itself is read at runtime through Resources, for example getDimensionPixelSize(id). An ID
 * with no matching entry in the packaged resource table makes that lookup throw
 * Resources.NotFoundException. Each field is a compile-time constant, so javac copies its value
 * into every class that reads it. Changing a number here does nothing for classes compiled earlier
 * until they are rebuilt. The IDs must stay unique. No two fields below share a value.
 */
public final class R$dimen {
    /**
     * Listing order is not ID order. This run, 0x7f070386 to 0x7f070398, comes right after the
     * underscore run that ends at _minus9sdp (0x7f070385). Each field in the run is one higher
     * than the one before it.
     */
    public static final int a3ds2_action_bar_inset_vertical_material_negative = 0x7f070386;
    public static final int a3ds2_button_height = 0x7f070387;
    public static final int a3ds2_button_min_height = 0x7f070388;
    public static final int a3ds2_disabled_alpha = 0x7f070389;
    public static final int a3ds2_divider_thickness = 0x7f07038a;
    public static final int a3ds2_expandable_info_line_spacing = 0x7f07038b;
    public static final int a3ds2_expandable_info_state_indicator_width = 0x7f07038c;
    public static final int a3ds2_expandable_info_text_header_min_height = 0x7f07038d;
    public static final int a3ds2_expandable_info_text_size = 0x7f07038e;
    public static final int a3ds2_heading_text_size = 0x7f07038f;
    public static final int a3ds2_image_height = 0x7f070390;
    public static final int a3ds2_padding_huge = 0x7f070391;
    public static final int a3ds2_padding_large = 0x7f070392;
    public static final int a3ds2_padding_normal = 0x7f070393;
    public static final int a3ds2_padding_small = 0x7f070394;
    public static final int a3ds2_padding_tiny = 0x7f070395;
    public static final int a3ds2_progress_dialog_size = 0x7f070396;
    public static final int a3ds2_toolbar_elevation = 0x7f070397;
    public static final int a3ds2_toolbar_text_size = 0x7f070398;
    /**
     * These continue straight on from a3ds2_toolbar_text_size (0x7f070398), starting at 0x7f070399
     * and rising by one per field down to 0x7f0703ce. Inserting a name inside this range moves
     * every later ID, because the numbers follow name order.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070399;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07039a;
    public static final int abc_action_bar_default_height_material = 0x7f07039b;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07039c;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07039d;
    public static final int abc_action_bar_elevation_material = 0x7f07039e;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07039f;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0703a0;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0703a1;
    public static final int abc_action_bar_stacked_max_height = 0x7f0703a2;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0703a3;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0703a4;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0703a5;
    public static final int abc_action_button_min_height_material = 0x7f0703a6;
    public static final int abc_action_button_min_width_material = 0x7f0703a7;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0703a8;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0703a9;
    public static final int abc_alert_dialog_button_dimen = 0x7f0703aa;
    public static final int abc_button_inset_horizontal_material = 0x7f0703ab;
    public static final int abc_button_inset_vertical_material = 0x7f0703ac;
    public static final int abc_button_padding_horizontal_material = 0x7f0703ad;
    public static final int abc_button_padding_vertical_material = 0x7f0703ae;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0703af;
    public static final int abc_config_prefDialogWidth = 0x7f0703b0;
    public static final int abc_control_corner_material = 0x7f0703b1;
    public static final int abc_control_inset_material = 0x7f0703b2;
    public static final int abc_control_padding_material = 0x7f0703b3;
    public static final int abc_dialog_corner_radius_material = 0x7f0703b4;
    public static final int abc_dialog_fixed_height_major = 0x7f0703b5;
    public static final int abc_dialog_fixed_height_minor = 0x7f0703b6;
    public static final int abc_dialog_fixed_width_major = 0x7f0703b7;
    public static final int abc_dialog_fixed_width_minor = 0x7f0703b8;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0703b9;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0703ba;
    public static final int abc_dialog_min_width_major = 0x7f0703bb;
    public static final int abc_dialog_min_width_minor = 0x7f0703bc;
    public static final int abc_dialog_padding_material = 0x7f0703bd;
    public static final int abc_dialog_padding_top_material = 0x7f0703be;
    public static final int abc_dialog_title_divider_material = 0x7f0703bf;
    public static final int abc_disabled_alpha_material_dark = 0x7f0703c0;
    public static final int abc_disabled_alpha_material_light = 0x7f0703c1;
    public static final int abc_dropdownitem_icon_width = 0x7f0703c2;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0703c3;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0703c4;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0703c5;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0703c6;
    public static final int abc_edit_text_inset_top_material = 0x7f0703c7;
    public static final int abc_floating_window_z = 0x7f0703c8;
    public static final int abc_list_item_height_large_material = 0x7f0703c9;
    public static final int abc_list_item_height_material = 0x7f0703ca;
    public static final int abc_list_item_height_small_material = 0x7f0703cb;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0703cc;
    public static final int abc_panel_menu_list_width = 0x7f0703cd;
    public static final int abc_progress_bar_height_material = 0x7f0703ce;
    /**
     * This run holds the lowest IDs shown, 0x7f0701fd up to 0x7f070385. Within the 0x7f07 block
     * shown, IDs rise in ordinal string order of the names. The underscore (0x5F) sorts before
     * lowercase letters, so every name starting with "_" gets a smaller ID than the a3ds2 and abc
     * names above.
     */
    public static final int _4ssp = 0x7f0701fd;
    public static final int _500sdp = 0x7f0701fe;
    public static final int _501sdp = 0x7f0701ff;
    public static final int _502sdp = 0x7f070200;
    public static final int _503sdp = 0x7f070201;
    public static final int _504sdp = 0x7f070202;
    public static final int _505sdp = 0x7f070203;
    public static final int _506sdp = 0x7f070204;
    public static final int _507sdp = 0x7f070205;
    public static final int _508sdp = 0x7f070206;
    public static final int _509sdp = 0x7f070207;
    /**
     * Because names are compared character by character, _50sdp (0x7f070208) follows _509sdp
     * (0x7f070207): '0' through '9' sort before 's'. _50ssp then follows as 0x7f070209, since 'd'
     * sorts before 's'. Numeric size is not the sort key.
     */
    public static final int _50sdp = 0x7f070208;
    public static final int _50ssp = 0x7f070209;
    public static final int _510sdp = 0x7f07020a;
    public static final int _511sdp = 0x7f07020b;
    public static final int _512sdp = 0x7f07020c;
    public static final int _513sdp = 0x7f07020d;
    public static final int _514sdp = 0x7f07020e;
    public static final int _515sdp = 0x7f07020f;
    public static final int _516sdp = 0x7f070210;
    public static final int _517sdp = 0x7f070211;
    public static final int _518sdp = 0x7f070212;
    public static final int _519sdp = 0x7f070213;
    public static final int _51sdp = 0x7f070214;
    public static final int _51ssp = 0x7f070215;
    public static final int _520sdp = 0x7f070216;
    public static final int _521sdp = 0x7f070217;
    public static final int _522sdp = 0x7f070218;
    public static final int _523sdp = 0x7f070219;
    public static final int _524sdp = 0x7f07021a;
    public static final int _525sdp = 0x7f07021b;
    public static final int _526sdp = 0x7f07021c;
    public static final int _527sdp = 0x7f07021d;
    public static final int _528sdp = 0x7f07021e;
    public static final int _529sdp = 0x7f07021f;
    public static final int _52sdp = 0x7f070220;
    public static final int _52ssp = 0x7f070221;
    public static final int _530sdp = 0x7f070222;
    public static final int _531sdp = 0x7f070223;
    public static final int _532sdp = 0x7f070224;
    public static final int _533sdp = 0x7f070225;
    public static final int _534sdp = 0x7f070226;
    public static final int _535sdp = 0x7f070227;
    public static final int _536sdp = 0x7f070228;
    public static final int _537sdp = 0x7f070229;
    public static final int _538sdp = 0x7f07022a;
    public static final int _539sdp = 0x7f07022b;
    public static final int _53sdp = 0x7f07022c;
    public static final int _53ssp = 0x7f07022d;
    public static final int _540sdp = 0x7f07022e;
    public static final int _541sdp = 0x7f07022f;
    public static final int _542sdp = 0x7f070230;
    public static final int _543sdp = 0x7f070231;
    public static final int _544sdp = 0x7f070232;
    public static final int _545sdp = 0x7f070233;
    public static final int _546sdp = 0x7f070234;
    public static final int _547sdp = 0x7f070235;
    public static final int _548sdp = 0x7f070236;
    public static final int _549sdp = 0x7f070237;
    public static final int _54sdp = 0x7f070238;
    public static final int _54ssp = 0x7f070239;
    public static final int _550sdp = 0x7f07023a;
    public static final int _551sdp = 0x7f07023b;
    public static final int _552sdp = 0x7f07023c;
    public static final int _553sdp = 0x7f07023d;
    public static final int _554sdp = 0x7f07023e;
    public static final int _555sdp = 0x7f07023f;
    public static final int _556sdp = 0x7f070240;
    public static final int _557sdp = 0x7f070241;
    public static final int _558sdp = 0x7f070242;
    public static final int _559sdp = 0x7f070243;
    public static final int _55sdp = 0x7f070244;
    public static final int _55ssp = 0x7f070245;
    public static final int _560sdp = 0x7f070246;
    public static final int _561sdp = 0x7f070247;
    public static final int _562sdp = 0x7f070248;
    public static final int _563sdp = 0x7f070249;
    public static final int _564sdp = 0x7f07024a;
    public static final int _565sdp = 0x7f07024b;
    public static final int _566sdp = 0x7f07024c;
    public static final int _567sdp = 0x7f07024d;
    public static final int _568sdp = 0x7f07024e;
    public static final int _569sdp = 0x7f07024f;
    public static final int _56sdp = 0x7f070250;
    public static final int _56ssp = 0x7f070251;
    public static final int _570sdp = 0x7f070252;
    public static final int _571sdp = 0x7f070253;
    public static final int _572sdp = 0x7f070254;
    public static final int _573sdp = 0x7f070255;
    public static final int _574sdp = 0x7f070256;
    public static final int _575sdp = 0x7f070257;
    public static final int _576sdp = 0x7f070258;
    public static final int _577sdp = 0x7f070259;
    public static final int _578sdp = 0x7f07025a;
    public static final int _579sdp = 0x7f07025b;
    public static final int _57sdp = 0x7f07025c;
    public static final int _57ssp = 0x7f07025d;
    public static final int _580sdp = 0x7f07025e;
    public static final int _581sdp = 0x7f07025f;
    public static final int _582sdp = 0x7f070260;
    public static final int _583sdp = 0x7f070261;
    public static final int _584sdp = 0x7f070262;
    public static final int _585sdp = 0x7f070263;
    public static final int _586sdp = 0x7f070264;
    public static final int _587sdp = 0x7f070265;
    public static final int _588sdp = 0x7f070266;
    public static final int _589sdp = 0x7f070267;
    public static final int _58sdp = 0x7f070268;
    public static final int _58ssp = 0x7f070269;
    public static final int _590sdp = 0x7f07026a;
    public static final int _591sdp = 0x7f07026b;
    public static final int _592sdp = 0x7f07026c;
    public static final int _593sdp = 0x7f07026d;
    public static final int _594sdp = 0x7f07026e;
    public static final int _595sdp = 0x7f07026f;
    public static final int _596sdp = 0x7f070270;
    public static final int _597sdp = 0x7f070271;
    public static final int _598sdp = 0x7f070272;
    public static final int _599sdp = 0x7f070273;
    public static final int _59sdp = 0x7f070274;
    public static final int _59ssp = 0x7f070275;
    /**
     * The same rule puts _5sdp (0x7f070276) and _5ssp (0x7f070277) after _599sdp, _59sdp and
     * _59ssp, and right before _600sdp (0x7f070278).
     */
    public static final int _5sdp = 0x7f070276;
    public static final int _5ssp = 0x7f070277;
    public static final int _600sdp = 0x7f070278;
    public static final int _601sdp = 0x7f070279;
    public static final int _602sdp = 0x7f07027a;
    public static final int _603sdp = 0x7f07027b;
    public static final int _604sdp = 0x7f07027c;
    public static final int _605sdp = 0x7f07027d;
    public static final int _606sdp = 0x7f07027e;
    public static final int _607sdp = 0x7f07027f;
    public static final int _608sdp = 0x7f070280;
    public static final int _609sdp = 0x7f070281;
    public static final int _60sdp = 0x7f070282;
    public static final int _60ssp = 0x7f070283;
    public static final int _610sdp = 0x7f070284;
    public static final int _611sdp = 0x7f070285;
    public static final int _612sdp = 0x7f070286;
    public static final int _613sdp = 0x7f070287;
    public static final int _614sdp = 0x7f070288;
    public static final int _615sdp = 0x7f070289;
    public static final int _616sdp = 0x7f07028a;
    public static final int _617sdp = 0x7f07028b;
    public static final int _618sdp = 0x7f07028c;
    public static final int _619sdp = 0x7f07028d;
    public static final int _61sdp = 0x7f07028e;
    public static final int _61ssp = 0x7f07028f;
    public static final int _620sdp = 0x7f070290;
    public static final int _621sdp = 0x7f070291;
    public static final int _622sdp = 0x7f070292;
    public static final int _623sdp = 0x7f070293;
    public static final int _624sdp = 0x7f070294;
    public static final int _625sdp = 0x7f070295;
    public static final int _626sdp = 0x7f070296;
    public static final int _627sdp = 0x7f070297;
    public static final int _628sdp = 0x7f070298;
    public static final int _629sdp = 0x7f070299;
    public static final int _62sdp = 0x7f07029a;
    public static final int _62ssp = 0x7f07029b;
    public static final int _630sdp = 0x7f07029c;
    public static final int _631sdp = 0x7f07029d;
    public static final int _632sdp = 0x7f07029e;
    public static final int _633sdp = 0x7f07029f;
    public static final int _634sdp = 0x7f0702a0;
    public static final int _635sdp = 0x7f0702a1;
    public static final int _636sdp = 0x7f0702a2;
    public static final int _637sdp = 0x7f0702a3;
    public static final int _638sdp = 0x7f0702a4;
    public static final int _639sdp = 0x7f0702a5;
    public static final int _63sdp = 0x7f0702a6;
    public static final int _63ssp = 0x7f0702a7;
    public static final int _640sdp = 0x7f0702a8;
    public static final int _641sdp = 0x7f0702a9;
    public static final int _642sdp = 0x7f0702aa;
    public static final int _643sdp = 0x7f0702ab;
    public static final int _644sdp = 0x7f0702ac;
    public static final int _645sdp = 0x7f0702ad;
    public static final int _646sdp = 0x7f0702ae;
    public static final int _647sdp = 0x7f0702af;
    public static final int _648sdp = 0x7f0702b0;
    public static final int _649sdp = 0x7f0702b1;
    public static final int _64sdp = 0x7f0702b2;
    public static final int _64ssp = 0x7f0702b3;
    public static final int _650sdp = 0x7f0702b4;
    public static final int _651sdp = 0x7f0702b5;
    public static final int _652sdp = 0x7f0702b6;
    public static final int _653sdp = 0x7f0702b7;
    public static final int _654sdp = 0x7f0702b8;
    public static final int _655sdp = 0x7f0702b9;
    public static final int _656sdp = 0x7f0702ba;
    public static final int _657sdp = 0x7f0702bb;
    public static final int _658sdp = 0x7f0702bc;
    public static final int _659sdp = 0x7f0702bd;
    public static final int _65sdp = 0x7f0702be;
    public static final int _65ssp = 0x7f0702bf;
    public static final int _660sdp = 0x7f0702c0;
    public static final int _661sdp = 0x7f0702c1;
    public static final int _662sdp = 0x7f0702c2;
    public static final int _663sdp = 0x7f0702c3;
    public static final int _664sdp = 0x7f0702c4;
    public static final int _665sdp = 0x7f0702c5;
    public static final int _666sdp = 0x7f0702c6;
    public static final int _667sdp = 0x7f0702c7;
    public static final int _668sdp = 0x7f0702c8;
    public static final int _669sdp = 0x7f0702c9;
    public static final int _66sdp = 0x7f0702ca;
    public static final int _66ssp = 0x7f0702cb;
    public static final int _670sdp = 0x7f0702cc;
    public static final int _671sdp = 0x7f0702cd;
    public static final int _672sdp = 0x7f0702ce;
    public static final int _673sdp = 0x7f0702cf;
    public static final int _674sdp = 0x7f0702d0;
    public static final int _675sdp = 0x7f0702d1;
    public static final int _676sdp = 0x7f0702d2;
    public static final int _677sdp = 0x7f0702d3;
    public static final int _678sdp = 0x7f0702d4;
    public static final int _679sdp = 0x7f0702d5;
    public static final int _67sdp = 0x7f0702d6;
    public static final int _67ssp = 0x7f0702d7;
    public static final int _680sdp = 0x7f0702d8;
    public static final int _681sdp = 0x7f0702d9;
    public static final int _682sdp = 0x7f0702da;
    public static final int _683sdp = 0x7f0702db;
    public static final int _684sdp = 0x7f0702dc;
    public static final int _685sdp = 0x7f0702dd;
    public static final int _686sdp = 0x7f0702de;
    public static final int _687sdp = 0x7f0702df;
    public static final int _688sdp = 0x7f0702e0;
    public static final int _689sdp = 0x7f0702e1;
    public static final int _68sdp = 0x7f0702e2;
    public static final int _68ssp = 0x7f0702e3;
    public static final int _690sdp = 0x7f0702e4;
    public static final int _691sdp = 0x7f0702e5;
    public static final int _692sdp = 0x7f0702e6;
    public static final int _693sdp = 0x7f0702e7;
    public static final int _694sdp = 0x7f0702e8;
    public static final int _695sdp = 0x7f0702e9;
    public static final int _696sdp = 0x7f0702ea;
    public static final int _697sdp = 0x7f0702eb;
    public static final int _698sdp = 0x7f0702ec;
    public static final int _699sdp = 0x7f0702ed;
    public static final int _69sdp = 0x7f0702ee;
    public static final int _69ssp = 0x7f0702ef;
    public static final int _6sdp = 0x7f0702f0;
    public static final int _6ssp = 0x7f0702f1;
    public static final int _700sdp = 0x7f0702f2;
    public static final int _701sdp = 0x7f0702f3;
    public static final int _702sdp = 0x7f0702f4;
    public static final int _703sdp = 0x7f0702f5;
    public static final int _704sdp = 0x7f0702f6;
    public static final int _705sdp = 0x7f0702f7;
    public static final int _706sdp = 0x7f0702f8;
    public static final int _707sdp = 0x7f0702f9;
    public static final int _708sdp = 0x7f0702fa;
    public static final int _709sdp = 0x7f0702fb;
    public static final int _70sdp = 0x7f0702fc;
    public static final int _70ssp = 0x7f0702fd;
    public static final int _710sdp = 0x7f0702fe;
    public static final int _711sdp = 0x7f0702ff;
    public static final int _712sdp = 0x7f070300;
    public static final int _713sdp = 0x7f070301;
    public static final int _714sdp = 0x7f070302;
    public static final int _715sdp = 0x7f070303;
    public static final int _716sdp = 0x7f070304;
    public static final int _717sdp = 0x7f070305;
    public static final int _718sdp = 0x7f070306;
    public static final int _719sdp = 0x7f070307;
    public static final int _71sdp = 0x7f070308;
    public static final int _71ssp = 0x7f070309;
    /**
     * This name stands as written. It sorts after _719sdp and _71ssp and before _72sdp, because
     * '_' (0x5F) is greater than every digit but less than 's'. That is why it holds 0x7f07030a,
     * between _71ssp (0x7f070309) and _72sdp (0x7f07030b).
     */
    public static final int _720_0sdp = 0x7f07030a;
    public static final int _72sdp = 0x7f07030b;
    public static final int _72ssp = 0x7f07030c;
    public static final int _73sdp = 0x7f07030d;
    public static final int _73ssp = 0x7f07030e;
    public static final int _74sdp = 0x7f07030f;
    public static final int _74ssp = 0x7f070310;
    public static final int _75sdp = 0x7f070311;
    public static final int _75ssp = 0x7f070312;
    public static final int _76sdp = 0x7f070313;
    public static final int _76ssp = 0x7f070314;
    public static final int _77sdp = 0x7f070315;
    public static final int _77ssp = 0x7f070316;
    public static final int _78sdp = 0x7f070317;
    public static final int _78ssp = 0x7f070318;
    public static final int _79sdp = 0x7f070319;
    public static final int _79ssp = 0x7f07031a;
    public static final int _7sdp = 0x7f07031b;
    public static final int _7ssp = 0x7f07031c;
    public static final int _80sdp = 0x7f07031d;
    public static final int _80ssp = 0x7f07031e;
    public static final int _81sdp = 0x7f07031f;
    public static final int _81ssp = 0x7f070320;
    public static final int _82sdp = 0x7f070321;
    public static final int _82ssp = 0x7f070322;
    public static final int _83sdp = 0x7f070323;
    public static final int _83ssp = 0x7f070324;
    public static final int _84sdp = 0x7f070325;
    public static final int _84ssp = 0x7f070326;
    public static final int _85sdp = 0x7f070327;
    public static final int _85ssp = 0x7f070328;
    public static final int _86sdp = 0x7f070329;
    public static final int _86ssp = 0x7f07032a;
    public static final int _87sdp = 0x7f07032b;
    public static final int _87ssp = 0x7f07032c;
    public static final int _88sdp = 0x7f07032d;
    public static final int _88ssp = 0x7f07032e;
    public static final int _89sdp = 0x7f07032f;
    public static final int _89ssp = 0x7f070330;
    public static final int _8sdp = 0x7f070331;
    public static final int _8ssp = 0x7f070332;
    public static final int _90sdp = 0x7f070333;
    public static final int _90ssp = 0x7f070334;
    public static final int _91sdp = 0x7f070335;
    public static final int _91ssp = 0x7f070336;
    public static final int _92sdp = 0x7f070337;
    public static final int _92ssp = 0x7f070338;
    public static final int _93sdp = 0x7f070339;
    public static final int _93ssp = 0x7f07033a;
    public static final int _94sdp = 0x7f07033b;
    public static final int _94ssp = 0x7f07033c;
    public static final int _95sdp = 0x7f07033d;
    public static final int _95ssp = 0x7f07033e;
    public static final int _96sdp = 0x7f07033f;
    public static final int _96ssp = 0x7f070340;
    public static final int _97sdp = 0x7f070341;
    public static final int _97ssp = 0x7f070342;
    public static final int _98sdp = 0x7f070343;
    public static final int _98ssp = 0x7f070344;
    public static final int _99sdp = 0x7f070345;
    public static final int _99ssp = 0x7f070346;
    public static final int _9sdp = 0x7f070347;
    public static final int _9ssp = 0x7f070348;

    /**
     * 'd' sorts after every digit, so this name follows _9ssp (0x7f070348) and takes 0x7f070349,
     * ahead of the _minus names.
     */
    public static final int _dp_2 = 0x7f070349;
    /**
     * The ID here says nothing about the size or its sign. Only the resource value looked up at
     * runtime gives that.
     */
    public static final int _minus10sdp = 0x7f07034a;
    public static final int _minus11sdp = 0x7f07034b;
    public static final int _minus12sdp = 0x7f07034c;
    public static final int _minus13sdp = 0x7f07034d;
    public static final int _minus14sdp = 0x7f07034e;
    public static final int _minus15sdp = 0x7f07034f;
    public static final int _minus16sdp = 0x7f070350;
    public static final int _minus17sdp = 0x7f070351;
    public static final int _minus18sdp = 0x7f070352;
    public static final int _minus19sdp = 0x7f070353;
    /**
     * _minus1sdp (0x7f070354) comes after _minus19sdp (0x7f070353), not before _minus10sdp. '0'
     * through '9' sort before 's', so all two-digit names starting with "1" come first. The same
     * happens for _minus2sdp through _minus9sdp.
     */
    public static final int _minus1sdp = 0x7f070354;
    public static final int _minus20sdp = 0x7f070355;
    public static final int _minus21sdp = 0x7f070356;
    public static final int _minus22sdp = 0x7f070357;
    public static final int _minus23sdp = 0x7f070358;
    public static final int _minus24sdp = 0x7f070359;
    public static final int _minus25sdp = 0x7f07035a;
    public static final int _minus26sdp = 0x7f07035b;
    public static final int _minus27sdp = 0x7f07035c;
    public static final int _minus28sdp = 0x7f07035d;
    public static final int _minus29sdp = 0x7f07035e;
    public static final int _minus2sdp = 0x7f07035f;
    public static final int _minus30sdp = 0x7f070360;
    public static final int _minus31sdp = 0x7f070361;
    public static final int _minus32sdp = 0x7f070362;
    public static final int _minus33sdp = 0x7f070363;
    public static final int _minus34sdp = 0x7f070364;
    public static final int _minus35sdp = 0x7f070365;
    public static final int _minus36sdp = 0x7f070366;
    public static final int _minus37sdp = 0x7f070367;
    public static final int _minus38sdp = 0x7f070368;
    public static final int _minus39sdp = 0x7f070369;
    public static final int _minus3sdp = 0x7f07036a;
    public static final int _minus40sdp = 0x7f07036b;
    public static final int _minus41sdp = 0x7f07036c;
    public static final int _minus42sdp = 0x7f07036d;
    public static final int _minus43sdp = 0x7f07036e;
    public static final int _minus44sdp = 0x7f07036f;
    public static final int _minus45sdp = 0x7f070370;
    public static final int _minus46sdp = 0x7f070371;
    public static final int _minus47sdp = 0x7f070372;
    public static final int _minus48sdp = 0x7f070373;
    public static final int _minus49sdp = 0x7f070374;
    public static final int _minus4sdp = 0x7f070375;
    public static final int _minus50sdp = 0x7f070376;
    public static final int _minus51sdp = 0x7f070377;
    public static final int _minus52sdp = 0x7f070378;
    public static final int _minus53sdp = 0x7f070379;
    public static final int _minus54sdp = 0x7f07037a;
    public static final int _minus55sdp = 0x7f07037b;
    public static final int _minus56sdp = 0x7f07037c;
    public static final int _minus57sdp = 0x7f07037d;
    public static final int _minus58sdp = 0x7f07037e;
    public static final int _minus59sdp = 0x7f07037f;
    public static final int _minus5sdp = 0x7f070380;
    public static final int _minus60sdp = 0x7f070381;
    public static final int _minus6sdp = 0x7f070382;
    public static final int _minus7sdp = 0x7f070383;
    public static final int _minus8sdp = 0x7f070384;
    /**
     * This is the highest ID in the underscore run. The next ID, 0x7f070386, belongs to
     * a3ds2_action_bar_inset_vertical_material_negative at the top of the class.
     */
    public static final int _minus9sdp = 0x7f070385;
}
