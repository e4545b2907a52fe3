/*
 * Maps names to Android dimension resource IDs and does nothing else. Every field is a public
 * static final int, and callers pass a field's value to a Resources lookup such as
 * getDimensionPixelSize to get the real size. The class has no methods and no instance state, so
 * other code is coupled to it only by reading these constants by name. Every value has 0x7f as its
 * top byte and 0x07 as its second byte, which leaves the low 16 bits as the entry index that tells
 * the fields apart. Values do not follow the order in which fields are written, so a field's
 * position in the class carries no meaning and fields can be rearranged without changing any ID.
 */
package com.ralravo;

// Excerpt of the R.dimen resource-ID class: this file declares the first group of
// scaled dimension ID constants (the sdp and ssp size values) and nothing else.
public final class R$dimen {

    /**
     * Entry index 0x0000 makes this the lowest ID in the class. As an int it is 2131165184 (0x7f ×
     * 2^24 + 0x07 × 2^16). It is positive because the sign bit of the top byte is clear, and the
     * same holds for every field here, so a guard such as id > 0 never rejects one of these
     * constants.
     */
    public static final int _0sdp = 0x7f070000;

    /**
     * One entry above _0sdp. In each pair shown in this class, the sdp and ssp names for the same
     * number sit on adjacent IDs, with the ssp ID equal to the sdp ID plus one: here 0x7f070000 +
     * 1 = 0x7f070001.
     */
    public static final int _0ssp = 0x7f070001;

    /**
     * The number in the name is not the value: _100sdp is entry 0x0002, directly after the two _0
     * names, because entries in this run follow the characters of the names and '_1' sorts after
     * '_0'. Used as a size, the int would mean 2131165186 pixels, so the size must come from
     * Resources, for example getDimensionPixelSize(R$dimen._100sdp).
     */
    public static final int _100sdp = 0x7f070002;

    /**
     * _100ssp at 0x0003 starts a stride of two that runs through _109ssp. For n from 100 to 109
     * the sdp ID is 0x7f070002 + 2 × (n − 100) and the ssp ID is one more. The stride stops there
     * because _10sdp and _10ssp fall in between.
     */
    public static final int _100ssp = 0x7f070003;

    public static final int _101sdp = 0x7f070004;

    public static final int _101ssp = 0x7f070005;

    /**
     * A worked case of that stride: 0x0002 + 2 × 2 = 0x0006, and _102ssp is 0x0007. Because the
     * field is a compile-time constant, javac copies 0x7f070006 into every class that names it.
     * Editing the value here therefore affects only classes compiled afterwards, not classes
     * already built against the old number.
     */
    public static final int _102sdp = 0x7f070006;

    public static final int _102ssp = 0x7f070007;

    public static final int _103sdp = 0x7f070008;

    public static final int _103ssp = 0x7f070009;

    public static final int _104sdp = 0x7f07000a;

    public static final int _104ssp = 0x7f07000b;

    /**
     * 0x0002 + 2 × 5 = 0x000c. The initializer is a literal, so the field can serve as a case
     * label in a switch on a resource ID. Two labels with equal values would not compile, so the
     * distinct entries in this class keep such a switch legal.
     */
    public static final int _105sdp = 0x7f07000c;

    public static final int _105ssp = 0x7f07000d;

    public static final int _106sdp = 0x7f07000e;

    public static final int _106ssp = 0x7f07000f;

    public static final int _107sdp = 0x7f070010;

    public static final int _107ssp = 0x7f070011;

    public static final int _108sdp = 0x7f070012;

    public static final int _108ssp = 0x7f070013;

    /**
     * The last of the 100–109 pairs: 0x0002 + 2 × 9 = 0x0014, with _109ssp at 0x0015.
     */
    public static final int _109sdp = 0x7f070014;

    public static final int _109ssp = 0x7f070015;

    /**
     * _10sdp comes after _109ssp (0x0015, then 0x0016) even though 10 is smaller than 109. The
     * order follows the characters of the name, and '9' (0x39) sorts before 's' (0x73), so
     * '_109ssp' precedes '_10sdp'. Numeric order of the names is no guide to ID order.
     */
    public static final int _10sdp = 0x7f070016;

    /**
     * Adjacent to _10sdp, as in the other pairs: 0x0016 + 1 = 0x0017. The ID says nothing about
     * how the resource value is stored. A mismatch between the stored type and the getter used
     * shows up only at run time, as a Resources.NotFoundException.
     */
    public static final int _10ssp = 0x7f070017;

    /**
     * The 110–119 names restart the stride of two at 0x0018, right after the _10 pair. For n from
     * 110 to 119 the sdp ID is 0x0018 + 2 × (n − 110).
     */
    public static final int _110sdp = 0x7f070018;

    public static final int _110ssp = 0x7f070019;

    public static final int _111sdp = 0x7f07001a;

    public static final int _111ssp = 0x7f07001b;

    public static final int _112sdp = 0x7f07001c;

    public static final int _112ssp = 0x7f07001d;

    public static final int _113sdp = 0x7f07001e;

    public static final int _113ssp = 0x7f07001f;

    public static final int _114sdp = 0x7f070020;

    public static final int _114ssp = 0x7f070021;

    public static final int _115sdp = 0x7f070022;

    /**
     * A worked case for 115: 0x0018 + 2 × 5 = 0x0022 for _115sdp, so _115ssp is 0x0023, matching
     * the literal.
     */
    public static final int _115ssp = 0x7f070023;

    public static final int _116sdp = 0x7f070024;

    public static final int _116ssp = 0x7f070025;

    public static final int _117sdp = 0x7f070026;

    public static final int _117ssp = 0x7f070027;

    public static final int _118sdp = 0x7f070028;

    public static final int _118ssp = 0x7f070029;

    public static final int _119sdp = 0x7f07002a;

    public static final int _119ssp = 0x7f07002b;

    /**
     * Same placement rule as _10sdp: '_119ssp' sorts before '_11sdp', so _11sdp follows at 0x002c
     * and _11ssp at 0x002d.
     */
    public static final int _11sdp = 0x7f07002c;

    public static final int _11ssp = 0x7f07002d;

    /**
     * From _120sdp to _129sdp the IDs advance by one (0x002e to 0x0037), because no ssp name is
     * interleaved among these three-digit names. _12sdp then follows at 0x0038.
     */
    public static final int _120sdp = 0x7f07002e;

    public static final int _121sdp = 0x7f07002f;

    public static final int _122sdp = 0x7f070030;

    public static final int _123sdp = 0x7f070031;

    public static final int _124sdp = 0x7f070032;

    /**
     * 0x002e + 5 = 0x0033, a worked case of the step-of-one run that starts at _120sdp.
     */
    public static final int _125sdp = 0x7f070033;

    public static final int _126sdp = 0x7f070034;

    public static final int _127sdp = 0x7f070035;

    public static final int _128sdp = 0x7f070036;

    public static final int _129sdp = 0x7f070037;

    /**
     * _12sdp comes after every _12X name because '9' in '_129sdp' sorts before 's' in '_12sdp'. It
     * anchors the 120–199 pattern: each tens group adds 12 entries, ten three-digit sdp names plus
     * one two-digit sdp/ssp pair.
     */
    public static final int _12sdp = 0x7f070038;

    public static final int _12ssp = 0x7f070039;

    public static final int _130sdp = 0x7f07003a;

    public static final int _131sdp = 0x7f07003b;

    public static final int _132sdp = 0x7f07003c;

    public static final int _133sdp = 0x7f07003d;

    public static final int _134sdp = 0x7f07003e;

    public static final int _135sdp = 0x7f07003f;

    public static final int _136sdp = 0x7f070040;

    public static final int _137sdp = 0x7f070041;

    public static final int _138sdp = 0x7f070042;

    public static final int _139sdp = 0x7f070043;

    /**
     * From that anchor, _1Xsdp = 0x0038 + 12 × (X − 2) for X from 2 to 9. Here X = 3 gives 0x0044,
     * and X = 7 gives 0x0038 + 60 = 0x0074, which matches _17sdp.
     */
    public static final int _13sdp = 0x7f070044;

    public static final int _13ssp = 0x7f070045;

    public static final int _140sdp = 0x7f070046;

    public static final int _141sdp = 0x7f070047;

    public static final int _142sdp = 0x7f070048;

    public static final int _143sdp = 0x7f070049;

    public static final int _144sdp = 0x7f07004a;

    public static final int _145sdp = 0x7f07004b;

    public static final int _146sdp = 0x7f07004c;

    public static final int _147sdp = 0x7f07004d;

    public static final int _148sdp = 0x7f07004e;

    public static final int _149sdp = 0x7f07004f;

    public static final int _14sdp = 0x7f070050;

    public static final int _14ssp = 0x7f070051;

    public static final int _150sdp = 0x7f070052;

    public static final int _151sdp = 0x7f070053;

    public static final int _152sdp = 0x7f070054;

    public static final int _153sdp = 0x7f070055;

    /**
     * Inside a tens group, _1XYsdp = _1Xsdp − 10 + Y. With _15sdp at 0x005c, _150sdp is 0x0052 and
     * _154sdp is 0x0052 + 4 = 0x0056.
     */
    public static final int _154sdp = 0x7f070056;

    public static final int _155sdp = 0x7f070057;

    public static final int _156sdp = 0x7f070058;

    public static final int _157sdp = 0x7f070059;

    public static final int _158sdp = 0x7f07005a;

    public static final int _159sdp = 0x7f07005b;

    public static final int _15sdp = 0x7f07005c;

    public static final int _15ssp = 0x7f07005d;

    public static final int _160sdp = 0x7f07005e;

    public static final int _161sdp = 0x7f07005f;

    public static final int _162sdp = 0x7f070060;

    public static final int _163sdp = 0x7f070061;

    public static final int _164sdp = 0x7f070062;

    public static final int _165sdp = 0x7f070063;

    public static final int _166sdp = 0x7f070064;

    public static final int _167sdp = 0x7f070065;

    public static final int _168sdp = 0x7f070066;

    public static final int _169sdp = 0x7f070067;

    /**
     * 0x0038 + 12 × 4 = 0x0068. _16ssp follows at 0x0069, and _170sdp starts the next tens group
     * at 0x006a.
     */
    public static final int _16sdp = 0x7f070068;

    public static final int _16ssp = 0x7f070069;

    public static final int _170sdp = 0x7f07006a;

    public static final int _171sdp = 0x7f07006b;

    public static final int _172sdp = 0x7f07006c;

    public static final int _173sdp = 0x7f07006d;

    public static final int _174sdp = 0x7f07006e;

    public static final int _175sdp = 0x7f07006f;

    public static final int _176sdp = 0x7f070070;

    public static final int _177sdp = 0x7f070071;

    public static final int _178sdp = 0x7f070072;

    public static final int _179sdp = 0x7f070073;

    public static final int _17sdp = 0x7f070074;

    public static final int _17ssp = 0x7f070075;

    public static final int _180sdp = 0x7f070076;

    public static final int _181sdp = 0x7f070077;

    public static final int _182sdp = 0x7f070078;

    public static final int _183sdp = 0x7f070079;

    public static final int _184sdp = 0x7f07007a;

    public static final int _185sdp = 0x7f07007b;

    public static final int _186sdp = 0x7f07007c;

    public static final int _187sdp = 0x7f07007d;

    public static final int _188sdp = 0x7f07007e;

    public static final int _189sdp = 0x7f07007f;

    /**
     * 0x0038 + 12 × 6 = 0x0080, two tens groups before _19sdp at 0x008c.
     */
    public static final int _18sdp = 0x7f070080;

    public static final int _18ssp = 0x7f070081;

    public static final int _190sdp = 0x7f070082;

    public static final int _191sdp = 0x7f070083;

    public static final int _192sdp = 0x7f070084;

    public static final int _193sdp = 0x7f070085;

    public static final int _194sdp = 0x7f070086;

    public static final int _195sdp = 0x7f070087;

    public static final int _196sdp = 0x7f070088;

    public static final int _197sdp = 0x7f070089;

    public static final int _198sdp = 0x7f07008a;

    public static final int _199sdp = 0x7f07008b;

    /**
     * The last two-digit name of the 1 series: 0x0038 + 12 × 7 = 0x008c, with _19ssp at 0x008d.
     */
    public static final int _19sdp = 0x7f07008c;

    public static final int _19ssp = 0x7f07008d;

    /**
     * Single-digit _1sdp sorts after every longer name that starts with '_1', so it lands at
     * 0x008e = 142. If its resource resolves to a small positive value such as 0.3 px,
     * getDimensionPixelSize still returns 1, because that method does not round a nonzero size
     * down to 0.
     */
    public static final int _1sdp = 0x7f07008e;

    public static final int _1ssp = 0x7f07008f;

    /**
     * _200sdp opens the 200–299 run at 0x0090, right after _1ssp. Within the run, _2XYsdp = 0x0090
     * + 12 × X + Y and _2Xsdp = 0x0090 + 12 × X + 10, where X is the tens digit and Y the units
     * digit.
     */
    public static final int _200sdp = 0x7f070090;

    public static final int _201sdp = 0x7f070091;

    public static final int _202sdp = 0x7f070092;

    public static final int _203sdp = 0x7f070093;

    public static final int _204sdp = 0x7f070094;

    public static final int _205sdp = 0x7f070095;

    public static final int _206sdp = 0x7f070096;

    public static final int _207sdp = 0x7f070097;

    public static final int _208sdp = 0x7f070098;

    public static final int _209sdp = 0x7f070099;

    /**
     * X = 0 in the two-digit formula: 0x0090 + 0 + 10 = 0x009a. The ten names _200sdp to _209sdp
     * fill 0x0090 to 0x0099.
     */
    public static final int _20sdp = 0x7f07009a;

    public static final int _20ssp = 0x7f07009b;

    public static final int _210sdp = 0x7f07009c;

    public static final int _211sdp = 0x7f07009d;

    public static final int _212sdp = 0x7f07009e;

    public static final int _213sdp = 0x7f07009f;

    public static final int _214sdp = 0x7f0700a0;

    public static final int _215sdp = 0x7f0700a1;

    public static final int _216sdp = 0x7f0700a2;

    public static final int _217sdp = 0x7f0700a3;

    public static final int _218sdp = 0x7f0700a4;

    public static final int _219sdp = 0x7f0700a5;

    public static final int _21sdp = 0x7f0700a6;

    public static final int _21ssp = 0x7f0700a7;

    public static final int _220sdp = 0x7f0700a8;

    public static final int _221sdp = 0x7f0700a9;

    public static final int _222sdp = 0x7f0700aa;

    public static final int _223sdp = 0x7f0700ab;

    public static final int _224sdp = 0x7f0700ac;

    public static final int _225sdp = 0x7f0700ad;

    public static final int _226sdp = 0x7f0700ae;

    public static final int _227sdp = 0x7f0700af;

    public static final int _228sdp = 0x7f0700b0;

    public static final int _229sdp = 0x7f0700b1;

    public static final int _22sdp = 0x7f0700b2;

    public static final int _22ssp = 0x7f0700b3;

    public static final int _230sdp = 0x7f0700b4;

    public static final int _231sdp = 0x7f0700b5;

    public static final int _232sdp = 0x7f0700b6;

    public static final int _233sdp = 0x7f0700b7;

    public static final int _234sdp = 0x7f0700b8;

    public static final int _235sdp = 0x7f0700b9;

    public static final int _236sdp = 0x7f0700ba;

    public static final int _237sdp = 0x7f0700bb;

    public static final int _238sdp = 0x7f0700bc;

    public static final int _239sdp = 0x7f0700bd;

    public static final int _23sdp = 0x7f0700be;

    public static final int _23ssp = 0x7f0700bf;

    public static final int _240sdp = 0x7f0700c0;

    public static final int _241sdp = 0x7f0700c1;

    public static final int _242sdp = 0x7f0700c2;

    public static final int _243sdp = 0x7f0700c3;

    public static final int _244sdp = 0x7f0700c4;

    /**
     * A worked case: 0x0090 + 12 × 4 + 5 = 0x0090 + 0x35 = 0x00c5.
     */
    public static final int _245sdp = 0x7f0700c5;

    public static final int _246sdp = 0x7f0700c6;

    public static final int _247sdp = 0x7f0700c7;

    public static final int _248sdp = 0x7f0700c8;

    public static final int _249sdp = 0x7f0700c9;

    /**
     * Two-digit formula with X = 4: 0x0090 + 48 + 10 = 0x00ca. _24ssp is 0x00cb, and _250sdp
     * continues at 0x00cc.
     */
    public static final int _24sdp = 0x7f0700ca;

    public static final int _24ssp = 0x7f0700cb;

    public static final int _250sdp = 0x7f0700cc;

    public static final int _251sdp = 0x7f0700cd;

    public static final int _252sdp = 0x7f0700ce;

    public static final int _253sdp = 0x7f0700cf;

    public static final int _254sdp = 0x7f0700d0;

    public static final int _255sdp = 0x7f0700d1;

    public static final int _256sdp = 0x7f0700d2;

    public static final int _257sdp = 0x7f0700d3;

    public static final int _258sdp = 0x7f0700d4;

    public static final int _259sdp = 0x7f0700d5;

    public static final int _25sdp = 0x7f0700d6;

    public static final int _25ssp = 0x7f0700d7;

    public static final int _260sdp = 0x7f0700d8;

    public static final int _261sdp = 0x7f0700d9;

    public static final int _262sdp = 0x7f0700da;

    public static final int _263sdp = 0x7f0700db;

    public static final int _264sdp = 0x7f0700dc;

    public static final int _265sdp = 0x7f0700dd;

    public static final int _266sdp = 0x7f0700de;

    public static final int _267sdp = 0x7f0700df;

    public static final int _268sdp = 0x7f0700e0;

    public static final int _269sdp = 0x7f0700e1;

    public static final int _26sdp = 0x7f0700e2;

    public static final int _26ssp = 0x7f0700e3;

    public static final int _270sdp = 0x7f0700e4;

    public static final int _271sdp = 0x7f0700e5;

    public static final int _272sdp = 0x7f0700e6;

    public static final int _273sdp = 0x7f0700e7;

    public static final int _274sdp = 0x7f0700e8;

    public static final int _275sdp = 0x7f0700e9;

    public static final int _276sdp = 0x7f0700ea;

    public static final int _277sdp = 0x7f0700eb;

    public static final int _278sdp = 0x7f0700ec;

    public static final int _279sdp = 0x7f0700ed;

    public static final int _27sdp = 0x7f0700ee;

    public static final int _27ssp = 0x7f0700ef;

    public static final int _280sdp = 0x7f0700f0;

    public static final int _281sdp = 0x7f0700f1;

    public static final int _282sdp = 0x7f0700f2;

    public static final int _283sdp = 0x7f0700f3;

    public static final int _284sdp = 0x7f0700f4;

    public static final int _285sdp = 0x7f0700f5;

    public static final int _286sdp = 0x7f0700f6;

    public static final int _287sdp = 0x7f0700f7;

    public static final int _288sdp = 0x7f0700f8;

    public static final int _289sdp = 0x7f0700f9;

    public static final int _28sdp = 0x7f0700fa;

    public static final int _28ssp = 0x7f0700fb;

    public static final int _290sdp = 0x7f0700fc;

    public static final int _291sdp = 0x7f0700fd;

    public static final int _292sdp = 0x7f0700fe;

    public static final int _293sdp = 0x7f0700ff;

    public static final int _294sdp = 0x7f070100;

    public static final int _295sdp = 0x7f070101;

    public static final int _296sdp = 0x7f070102;

    public static final int _297sdp = 0x7f070103;

    public static final int _298sdp = 0x7f070104;

    public static final int _299sdp = 0x7f070105;

    public static final int _29sdp = 0x7f070106;

    public static final int _29ssp = 0x7f070107;

    /**
     * 122 entries after _1sdp: 0x0108 − 0x008e = 0x7a = 122. That span is _1sdp and _1ssp plus ten
     * groups of 12 for 200–299. _3sdp, _4sdp, _5sdp and _6sdp repeat this spacing.
     */
    public static final int _2sdp = 0x7f070108;

    public static final int _2ssp = 0x7f070109;

    /**
     * The 300–399 run starts at 0x010a, two entries after _2sdp. The same formulas apply with that
     * base: _3XYsdp = 0x010a + 12 × X + Y.
     */
    public static final int _300sdp = 0x7f07010a;

    public static final int _301sdp = 0x7f07010b;

    public static final int _302sdp = 0x7f07010c;

    public static final int _303sdp = 0x7f07010d;

    public static final int _304sdp = 0x7f07010e;

    public static final int _305sdp = 0x7f07010f;

    public static final int _306sdp = 0x7f070110;

    public static final int _307sdp = 0x7f070111;

    public static final int _308sdp = 0x7f070112;

    public static final int _309sdp = 0x7f070113;

    public static final int _30sdp = 0x7f070114;

    public static final int _30ssp = 0x7f070115;

    public static final int _310sdp = 0x7f070116;

    public static final int _311sdp = 0x7f070117;

    public static final int _312sdp = 0x7f070118;

    public static final int _313sdp = 0x7f070119;

    public static final int _314sdp = 0x7f07011a;

    public static final int _315sdp = 0x7f07011b;

    public static final int _316sdp = 0x7f07011c;

    public static final int _317sdp = 0x7f07011d;

    public static final int _318sdp = 0x7f07011e;

    public static final int _319sdp = 0x7f07011f;

    public static final int _31sdp = 0x7f070120;

    public static final int _31ssp = 0x7f070121;

    public static final int _320sdp = 0x7f070122;

    public static final int _321sdp = 0x7f070123;

    public static final int _322sdp = 0x7f070124;

    public static final int _323sdp = 0x7f070125;

    public static final int _324sdp = 0x7f070126;

    public static final int _325sdp = 0x7f070127;

    public static final int _326sdp = 0x7f070128;

    public static final int _327sdp = 0x7f070129;

    public static final int _328sdp = 0x7f07012a;

    public static final int _329sdp = 0x7f07012b;

    public static final int _32sdp = 0x7f07012c;

    public static final int _32ssp = 0x7f07012d;

    public static final int _330sdp = 0x7f07012e;

    public static final int _331sdp = 0x7f07012f;

    public static final int _332sdp = 0x7f070130;

    public static final int _333sdp = 0x7f070131;

    public static final int _334sdp = 0x7f070132;

    public static final int _335sdp = 0x7f070133;

    public static final int _336sdp = 0x7f070134;

    public static final int _337sdp = 0x7f070135;

    public static final int _338sdp = 0x7f070136;

    public static final int _339sdp = 0x7f070137;

    public static final int _33sdp = 0x7f070138;

    public static final int _33ssp = 0x7f070139;

    public static final int _340sdp = 0x7f07013a;

    public static final int _341sdp = 0x7f07013b;

    public static final int _342sdp = 0x7f07013c;

    public static final int _343sdp = 0x7f07013d;

    public static final int _344sdp = 0x7f07013e;

    /**
     * A worked case: 0x010a + 48 + 5 = 0x010a + 0x35 = 0x013f.
     */
    public static final int _345sdp = 0x7f07013f;

    public static final int _346sdp = 0x7f070140;

    public static final int _347sdp = 0x7f070141;

    public static final int _348sdp = 0x7f070142;

    public static final int _349sdp = 0x7f070143;

    /**
     * Two-digit form: 0x010a + 48 + 10 = 0x0144, followed by _34ssp at 0x0145.
     */
    public static final int _34sdp = 0x7f070144;

    public static final int _34ssp = 0x7f070145;

    public static final int _350sdp = 0x7f070146;

    public static final int _351sdp = 0x7f070147;

    public static final int _352sdp = 0x7f070148;

    public static final int _353sdp = 0x7f070149;

    public static final int _354sdp = 0x7f07014a;

    public static final int _355sdp = 0x7f07014b;

    public static final int _356sdp = 0x7f07014c;

    public static final int _357sdp = 0x7f07014d;

    public static final int _358sdp = 0x7f07014e;

    public static final int _359sdp = 0x7f07014f;

    public static final int _35sdp = 0x7f070150;

    public static final int _35ssp = 0x7f070151;

    public static final int _360sdp = 0x7f070152;

    public static final int _361sdp = 0x7f070153;

    public static final int _362sdp = 0x7f070154;

    public static final int _363sdp = 0x7f070155;

    public static final int _364sdp = 0x7f070156;

    public static final int _365sdp = 0x7f070157;

    public static final int _366sdp = 0x7f070158;

    public static final int _367sdp = 0x7f070159;

    public static final int _368sdp = 0x7f07015a;

    public static final int _369sdp = 0x7f07015b;

    public static final int _36sdp = 0x7f07015c;

    public static final int _36ssp = 0x7f07015d;

    public static final int _370sdp = 0x7f07015e;

    public static final int _371sdp = 0x7f07015f;

    public static final int _372sdp = 0x7f070160;

    public static final int _373sdp = 0x7f070161;

    public static final int _374sdp = 0x7f070162;

    public static final int _375sdp = 0x7f070163;

    public static final int _376sdp = 0x7f070164;

    public static final int _377sdp = 0x7f070165;

    public static final int _378sdp = 0x7f070166;

    public static final int _379sdp = 0x7f070167;

    public static final int _37sdp = 0x7f070168;

    public static final int _37ssp = 0x7f070169;

    public static final int _380sdp = 0x7f07016a;

    public static final int _381sdp = 0x7f07016b;

    public static final int _382sdp = 0x7f07016c;

    public static final int _383sdp = 0x7f07016d;

    public static final int _384sdp = 0x7f07016e;

    public static final int _385sdp = 0x7f07016f;

    public static final int _386sdp = 0x7f070170;

    public static final int _387sdp = 0x7f070171;

    public static final int _388sdp = 0x7f070172;

    public static final int _389sdp = 0x7f070173;

    public static final int _38sdp = 0x7f070174;

    public static final int _38ssp = 0x7f070175;

    public static final int _390sdp = 0x7f070176;

    public static final int _391sdp = 0x7f070177;

    public static final int _392sdp = 0x7f070178;

    public static final int _393sdp = 0x7f070179;

    public static final int _394sdp = 0x7f07017a;

    public static final int _395sdp = 0x7f07017b;

    public static final int _396sdp = 0x7f07017c;

    public static final int _397sdp = 0x7f07017d;

    public static final int _398sdp = 0x7f07017e;

    public static final int _399sdp = 0x7f07017f;

    public static final int _39sdp = 0x7f070180;

    public static final int _39ssp = 0x7f070181;

    /**
     * 0x0108 + 122 = 0x0182, the same spacing as from _1sdp to _2sdp.
     */
    public static final int _3sdp = 0x7f070182;

    public static final int _3ssp = 0x7f070183;

    /**
     * Base of the 400–499 run, 0x0184, so _4XYsdp = 0x0184 + 12 × X + Y.
     */
    public static final int _400sdp = 0x7f070184;

    public static final int _401sdp = 0x7f070185;

    public static final int _402sdp = 0x7f070186;

    public static final int _403sdp = 0x7f070187;

    public static final int _404sdp = 0x7f070188;

    public static final int _405sdp = 0x7f070189;

    public static final int _406sdp = 0x7f07018a;

    public static final int _407sdp = 0x7f07018b;

    public static final int _408sdp = 0x7f07018c;

    public static final int _409sdp = 0x7f07018d;

    public static final int _40sdp = 0x7f07018e;

    public static final int _40ssp = 0x7f07018f;

    public static final int _410sdp = 0x7f070190;

    public static final int _411sdp = 0x7f070191;

    public static final int _412sdp = 0x7f070192;

    public static final int _413sdp = 0x7f070193;

    public static final int _414sdp = 0x7f070194;

    public static final int _415sdp = 0x7f070195;

    public static final int _416sdp = 0x7f070196;

    public static final int _417sdp = 0x7f070197;

    public static final int _418sdp = 0x7f070198;

    public static final int _419sdp = 0x7f070199;

    public static final int _41sdp = 0x7f07019a;

    public static final int _41ssp = 0x7f07019b;

    public static final int _420sdp = 0x7f07019c;

    public static final int _421sdp = 0x7f07019d;

    public static final int _422sdp = 0x7f07019e;

    public static final int _423sdp = 0x7f07019f;

    public static final int _424sdp = 0x7f0701a0;

    public static final int _425sdp = 0x7f0701a1;

    public static final int _426sdp = 0x7f0701a2;

    public static final int _427sdp = 0x7f0701a3;

    public static final int _428sdp = 0x7f0701a4;

    public static final int _429sdp = 0x7f0701a5;

    public static final int _42sdp = 0x7f0701a6;

    public static final int _42ssp = 0x7f0701a7;

    public static final int _430sdp = 0x7f0701a8;

    public static final int _431sdp = 0x7f0701a9;

    public static final int _432sdp = 0x7f0701aa;

    public static final int _433sdp = 0x7f0701ab;

    public static final int _434sdp = 0x7f0701ac;

    public static final int _435sdp = 0x7f0701ad;

    public static final int _436sdp = 0x7f0701ae;

    public static final int _437sdp = 0x7f0701af;

    public static final int _438sdp = 0x7f0701b0;

    public static final int _439sdp = 0x7f0701b1;

    public static final int _43sdp = 0x7f0701b2;

    public static final int _43ssp = 0x7f0701b3;

    public static final int _440sdp = 0x7f0701b4;

    public static final int _441sdp = 0x7f0701b5;

    public static final int _442sdp = 0x7f0701b6;

    public static final int _443sdp = 0x7f0701b7;

    public static final int _444sdp = 0x7f0701b8;

    public static final int _445sdp = 0x7f0701b9;

    public static final int _446sdp = 0x7f0701ba;

    public static final int _447sdp = 0x7f0701bb;

    public static final int _448sdp = 0x7f0701bc;

    public static final int _449sdp = 0x7f0701bd;

    public static final int _44sdp = 0x7f0701be;

    public static final int _44ssp = 0x7f0701bf;

    public static final int _450sdp = 0x7f0701c0;

    public static final int _451sdp = 0x7f0701c1;

    public static final int _452sdp = 0x7f0701c2;

    public static final int _453sdp = 0x7f0701c3;

    public static final int _454sdp = 0x7f0701c4;

    public static final int _455sdp = 0x7f0701c5;

    public static final int _456sdp = 0x7f0701c6;

    public static final int _457sdp = 0x7f0701c7;

    public static final int _458sdp = 0x7f0701c8;

    public static final int _459sdp = 0x7f0701c9;

    public static final int _45sdp = 0x7f0701ca;

    public static final int _45ssp = 0x7f0701cb;

    public static final int _460sdp = 0x7f0701cc;

    public static final int _461sdp = 0x7f0701cd;

    public static final int _462sdp = 0x7f0701ce;

    public static final int _463sdp = 0x7f0701cf;

    public static final int _464sdp = 0x7f0701d0;

    public static final int _465sdp = 0x7f0701d1;

    public static final int _466sdp = 0x7f0701d2;

    /**
     * A worked case: 0x0184 + 72 + 7 = 0x0184 + 0x4f = 0x01d3.
     */
    public static final int _467sdp = 0x7f0701d3;

    public static final int _468sdp = 0x7f0701d4;

    public static final int _469sdp = 0x7f0701d5;

    public static final int _46sdp = 0x7f0701d6;

    public static final int _46ssp = 0x7f0701d7;

    public static final int _470sdp = 0x7f0701d8;

    public static final int _471sdp = 0x7f0701d9;

    public static final int _472sdp = 0x7f0701da;

    public static final int _473sdp = 0x7f0701db;

    public static final int _474sdp = 0x7f0701dc;

    public static final int _475sdp = 0x7f0701dd;

    public static final int _476sdp = 0x7f0701de;

    public static final int _477sdp = 0x7f0701df;

    public static final int _478sdp = 0x7f0701e0;

    public static final int _479sdp = 0x7f0701e1;

    public static final int _47sdp = 0x7f0701e2;

    public static final int _47ssp = 0x7f0701e3;

    public static final int _480sdp = 0x7f0701e4;

    public static final int _481sdp = 0x7f0701e5;

    public static final int _482sdp = 0x7f0701e6;

    public static final int _483sdp = 0x7f0701e7;

    public static final int _484sdp = 0x7f0701e8;

    public static final int _485sdp = 0x7f0701e9;

    public static final int _486sdp = 0x7f0701ea;

    public static final int _487sdp = 0x7f0701eb;

    public static final int _488sdp = 0x7f0701ec;

    public static final int _489sdp = 0x7f0701ed;

    public static final int _48sdp = 0x7f0701ee;

    public static final int _48ssp = 0x7f0701ef;

    public static final int _490sdp = 0x7f0701f0;

    public static final int _491sdp = 0x7f0701f1;

    public static final int _492sdp = 0x7f0701f2;

    public static final int _493sdp = 0x7f0701f3;

    public static final int _494sdp = 0x7f0701f4;

    public static final int _495sdp = 0x7f0701f5;

    public static final int _496sdp = 0x7f0701f6;

    public static final int _497sdp = 0x7f0701f7;

    public static final int _498sdp = 0x7f0701f8;

    public static final int _499sdp = 0x7f0701f9;

    /**
     * Two-digit form with X = 9: 0x0184 + 108 + 10 = 0x01fa. _49ssp is 0x01fb.
     */
    public static final int _49sdp = 0x7f0701fa;

    public static final int _49ssp = 0x7f0701fb;

    /**
     * 0x0182 + 122 = 0x01fc. Its ssp partner, _4ssp = 0x01fd, is written below after the a3ds2 and
     * abc fields, yet it still sits one above this value.
     */
    public static final int _4sdp = 0x7f0701fc;

    // --- merged from R$dimen.2.java ---

    public static final int a3ds2_action_bar_inset_vertical_material_negative = 0x7f070386;
    /**
     * The a3ds2 and abc fields are written between _4sdp and _4ssp, but their IDs continue on from
     * _minus9sdp (0x0385): this group runs from 0x0386 to 0x0398, 19 entries. Their position in
     * the source has no effect on their values.
     */
    public static final int a3ds2_button_height = 0x7f070387;
    public static final int a3ds2_button_min_height = 0x7f070388;
    /**
     * The int carries no sign of whether its entry holds a length or a plain number. The reader
     * chosen, for example getDimension or getFloat, must match what the resource stores. Where
     * that is uncertain, Resources.getValue(id, typedValue, true) exposes TypedValue.type before
     * any conversion.
     */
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
     * Start of the abc group at 0x0399, directly after a3ds2_toolbar_text_size (0x0398). 'a3'
     * sorts before 'ab' because the digit '3' comes before the letter 'b'.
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
    /**
     * The mixed case is part of the identifier, and Java names are case-sensitive. Code must spell
     * it exactly as abc_config_prefDialogWidth to compile against this class.
     */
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
    /**
     * The dark and light variants take consecutive IDs, 0x03c0 and 0x03c1, in alphabetical order
     * of the last word. Like the alpha names above, the int alone does not tell the caller which
     * getter fits the stored value.
     */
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
    /**
     * Last abc field written here, at 0x03ce. The abc group therefore spans 0x0399 to 0x03ce,
     * which is 0x03ce − 0x0399 + 1 = 54 entries.
     */
    public static final int abc_progress_bar_height_material = 0x7f0703ce;
    /**
     * Written after the abc fields but valued 0x01fd, one above _4sdp (0x01fc). The 500–599 run
     * then starts at _500sdp = 0x01fe.
     */
    public static final int _4ssp = 0x7f0701fd;
    /**
     * Base of the 500–599 run, so _5XYsdp = 0x01fe + 12 × X + Y and _5Xsdp = 0x01fe + 12 × X + 10.
     */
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
     * X = 0 in the two-digit form: 0x01fe + 10 = 0x0208, with _50ssp at 0x0209.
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
    /**
     * A worked case: 0x01fe + 36 + 7 = 0x01fe + 0x2b = 0x0229.
     */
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
     * 0x01fc + 122 = 0x0276, the same spacing as the earlier single-digit names.
     */
    public static final int _5sdp = 0x7f070276;
    public static final int _5ssp = 0x7f070277;
    /**
     * Base of the 600–699 run, 0x0278, two above _5sdp. For example, _654sdp = 0x0278 + 60 + 4 =
     * 0x02b8.
     */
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
    /**
     * Matches the formula from _600sdp: 0x0278 + 0x40 = 0x02b8.
     */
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
    /**
     * 0x0276 + 122 = 0x02f0. From here the spacing changes, because the 700s stop early.
     */
    public static final int _6sdp = 0x7f0702f0;
    public static final int _6ssp = 0x7f0702f1;
    /**
     * The 700 run starts at 0x02f2 but only covers 700 to 719, so it is not a full 122-entry
     * block.
     */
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
    /**
     * The last three-digit 7 name, at 0x0307. _71sdp and _71ssp follow at 0x0308 and 0x0309.
     */
    public static final int _719sdp = 0x7f070307;
    public static final int _71sdp = 0x7f070308;
    public static final int _71ssp = 0x7f070309;
    /**
     * The odd name is kept as it stands. It sorts between _71ssp (0x0309) and _72sdp (0x030b)
     * because, after '_72', the character '0' comes before 's'.
     */
    public static final int _720_0sdp = 0x7f07030a;
    /**
     * From _72sdp onward each number has only an sdp/ssp pair, so IDs climb by two per number:
     * 0x030b, 0x030d and so on up to _79sdp at 0x0319.
     */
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
    /**
     * 43 entries after _6sdp: 0x031b − 0x02f0 = 0x2b. The span is _6sdp and _6ssp, 20 three-digit
     * names, four names for 70 and 71, _720_0sdp, and 16 names for 72 to 79.
     */
    public static final int _7sdp = 0x7f07031b;
    public static final int _7ssp = 0x7f07031c;
    /**
     * Base of the 80s: _8Xsdp = 0x031d + 2 × X, and each ssp is one higher.
     */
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
    /**
     * A worked case: 0x031d + 2 × 5 = 0x0327, with _85ssp at 0x0328.
     */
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
    /**
     * 22 entries after _7sdp (0x031b + 0x16 = 0x0331): _7sdp, _7ssp, then ten pairs for 80 to 89.
     */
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
    /**
     * The 90s base is 0x0333, so 0x0333 + 2 × 5 = 0x033d.
     */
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
    /**
     * 0x0331 + 22 = 0x0347, the same spacing as from _7sdp to _8sdp. _9ssp at 0x0348 is the last
     * of the digit-led names.
     */
    public static final int _9sdp = 0x7f070347;
    public static final int _9ssp = 0x7f070348;

    /**
     * Follows _9ssp at 0x0349, because 'd' sorts after every digit and before the 'm' of the
     * _minus names.
     */
    public static final int _dp_2 = 0x7f070349;
    /**
     * The minus-named constants are still positive IDs: 0x7f07034a is 2131166026. If the stored
     * length is negative, getDimensionPixelSize rounds away from zero and getDimensionPixelOffset
     * truncates toward it, so −2.5 px gives −3 and −2 respectively.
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
     * Sorted by characters as before: '_minus19sdp' (0x0353) comes before '_minus1sdp' (0x0354).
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
    /**
     * The highest number among the minus names, at 0x0381. _minus6sdp through _minus9sdp follow at
     * 0x0382 to 0x0385.
     */
    public static final int _minus60sdp = 0x7f070381;
    public static final int _minus6sdp = 0x7f070382;
    public static final int _minus7sdp = 0x7f070383;
    public static final int _minus8sdp = 0x7f070384;
    /**
     * Closes the minus run. 60 names span 0x034a to 0x0385, and 0x0385 − 0x034a + 1 = 60. The
     * a3ds2 group written earlier continues at 0x0386.
     */
    public static final int _minus9sdp = 0x7f070385;

    // --- merged from R$dimen.3.java ---
    // Android dimension resource IDs for the hqpay, item_touch_helper and m3 dimensions.

    public static final int hqpay_dimen_h_160 = 0x7f070759;
    /**
     * Character order again: '_160' precedes '_17' because '6' sorts before '7'. By the same rule
     * h_18 (0x075b) comes before h_180 (0x075c).
     */
    public static final int hqpay_dimen_h_17 = 0x7f07075a;
    public static final int hqpay_dimen_h_18 = 0x7f07075b;
    public static final int hqpay_dimen_h_180 = 0x7f07075c;
    public static final int hqpay_dimen_h_190 = 0x7f07075d;
    public static final int hqpay_dimen_h_197 = 0x7f07075e;
    /**
     * h_2 lands after h_197 (0x075e) at 0x075f, even though 2 is the smallest number in the
     * series.
     */
    public static final int hqpay_dimen_h_2 = 0x7f07075f;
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
    /**
     * Sits between h_46 (0x0775) and h_47 (0x0777), since '_465' shares the '_46' prefix and is
     * longer.
     */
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
     * The s names run from 0x0788 to 0x0792, 11 entries, between the last h name (0x0787) and the
     * first w name.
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
     * The w names begin at 0x0793 and end with w_95 at 0x07c0, in the same character order: w_100
     * (0x0794) comes right after w_10.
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
     * Follows every hqpay_dimen name because 'dim' sorts before 'div', so it takes 0x07c1.
     */
    public static final int hqpay_divider_height = 0x7f0707c1;
    /**
     * The three item_touch_helper names take 0x07c2 to 0x07c4 in alphabetical order: max_drag
     * before swipe_escape_max before swipe_escape_velocity.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0707c2;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0707c3;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0707c4;
    /**
     * The m3 group begins at 0x07c5. '3' sorts before every letter, so m3 names come ahead of any
     * m-names spelled with letters only.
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
    /**
     * compact, large and medium take 0x07d1, 0x07d2 and 0x07d3 in alphabetical order, not in order
     * of size.
     */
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
     * A name ending in opacity still lives in the dimen range (type byte 0x07). The TypedValue
     * check described for a3ds2_disabled_alpha applies before choosing getDimension or another
     * getter.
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
     * The last m3 field written here, at 0x088f.
     */
    public static final int m3_comp_secondary_navigation_tab_active_indicator_height = 0x7f07088f;

    // --- merged from R$dimen.4.java ---
    // Generated resource identifiers for dimension values: Material components, search,
    // notification, price and spacing dimensions.

    public static final int mtrl_extended_fab_min_width=0x7f0709bd;

    /**
     * The mtrl group written here starts one entry below this field, at 0x09bd. start_padding and
     * start_padding_icon are adjacent (0x09be, 0x09bf) because one name is a prefix of the other.
     */
    public static final int mtrl_extended_fab_start_padding=0x7f0709be;

    public static final int mtrl_extended_fab_start_padding_icon=0x7f0709bf;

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

    /**
     * getDimension returns the scaled size as a float, getDimensionPixelSize rounds it, and
     * getDimensionPixelOffset truncates it. For 2.5 px those give 2.5, 3 and 2, so an elevation
     * read through the integer getters can lose the fraction.
     */
    public static final int mtrl_fab_elevation=0x7f0709c4;

    public static final int mtrl_fab_min_touch_target=0x7f0709c5;

    /**  Hover translationZ for the FAB  
     */
    public static final int mtrl_fab_translation_z_hovered_focused=0x7f0709c6;

    /**  Pressed translationZ for the FAB  
     */
    public static final int mtrl_fab_translation_z_pressed=0x7f0709c7;

    /**
     * The high ripple alphas (0x09c8 to 0x09cb) precede the low ones (0x09cc to 0x09cf). Within
     * each set the order is default, focused, hovered, pressed, which is alphabetical.
     */
    public static final int mtrl_high_ripple_default_alpha=0x7f0709c8;

    public static final int mtrl_high_ripple_focused_alpha=0x7f0709c9;

    public static final int mtrl_high_ripple_hovered_alpha=0x7f0709ca;

    public static final int mtrl_high_ripple_pressed_alpha=0x7f0709cb;

    public static final int mtrl_low_ripple_default_alpha=0x7f0709cc;

    public static final int mtrl_low_ripple_focused_alpha=0x7f0709cd;

    public static final int mtrl_low_ripple_hovered_alpha=0x7f0709ce;

    public static final int mtrl_low_ripple_pressed_alpha=0x7f0709cf;

    /**
     * 0x09d0 follows the ripple alphas because 'mtrl_mi' sorts after 'mtrl_lo'.
     */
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

    /**
     * The circular progress names run from 0x09e2 to 0x09ed. size (0x09e7) precedes
     * size_extra_small (0x09e8) because a shorter name that is a prefix sorts first.
     */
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

    /**
     * Another name ending in alpha within the dimen type. The int alone does not say which getter
     * fits the stored value.
     */
    public static final int mtrl_snackbar_action_text_color_alpha=0x7f0709fd;

    public static final int mtrl_snackbar_background_corner_radius=0x7f0709fe;

    public static final int mtrl_snackbar_background_overlay_color_alpha=0x7f0709ff;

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

    /**
     * The camel-case suffix is part of the field name, and callers must match its case exactly.
     */
    public static final int mtrl_tooltip_arrowSize=0x7f070a12;

    public static final int mtrl_tooltip_cornerSize=0x7f070a13;

    public static final int mtrl_tooltip_minHeight=0x7f070a14;

    public static final int mtrl_tooltip_minWidth=0x7f070a15;

    public static final int mtrl_tooltip_padding=0x7f070a16;

    public static final int mtrl_transition_shared_axis_slide_distance=0x7f070a17;

    /**
     * 0x0a18 comes after the last mtrl name (0x0a17), because 'n' follows 'm'.
     */
    public static final int navigation_header_top_padding=0x7f070a18;

    /**
     * The notification names occupy 0x0a19 to 0x0a27, 15 consecutive entries.
     */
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

    /**
     * A single name between notification_top_pad_large_text (0x0a27) and the price names, at
     * 0x0a28.
     */
    public static final int pop_content_max_height=0x7f070a28;

    /**
     * The four price names take 0x0a29 to 0x0a2c: circle_radius, circle_stroke_width, pb_height,
     * view_height.
     */
    public static final int price_circle_radius=0x7f070a29;

    public static final int price_circle_stroke_width=0x7f070a2a;

    public static final int price_pb_height=0x7f070a2b;

    public static final int price_view_height=0x7f070a2c;

    /**
     * A single entry, 0x0a2d, between price_view_height and search_bottom_margin.
     */
    public static final int refresh_header_max_height=0x7f070a2d;

    /**
     * The search names cover 0x0a2e to 0x0a40, 19 entries, ending with search_x_trans just before
     * sp_0_5.
     */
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
     * The first sp name, at 0x0a41. From here the written order and the ID order diverge: several
     * _5 names appear far below their neighbours by value.
     */
    public static final int sp_0_5=0x7f070a41;

    /**
     * 0x0a42. The next ID, 0x0a43, is sp_1_5, which is written near the end of the class, not
     * here.
     */
    public static final int sp_1=0x7f070a42;

    /**
     * Written right after sp_1 but valued 0x0a44, two above it, because sp_1_5 holds the entry in
     * between.
     */
    public static final int sp_10=0x7f070a44;

    public static final int sp_100=0x7f070a46;

    /**
     * For sp_100 to sp_109, sp_10X = 0x0a46 + 2 × X and its _5 partner is one higher. This one is
     * 0x0a46 + 1 = 0x0a47.
     */
    public static final int sp_100_5=0x7f070a47;

    public static final int sp_101=0x7f070a48;

    public static final int sp_101_5=0x7f070a49;

    public static final int sp_102=0x7f070a4a;

    public static final int sp_102_5=0x7f070a4b;

    public static final int sp_103=0x7f070a4c;

    public static final int sp_103_5=0x7f070a4d;

    public static final int sp_104=0x7f070a4e;

    public static final int sp_104_5=0x7f070a4f;

    /**
     * A worked case: 0x0a46 + 2 × 5 = 0x0a50, with sp_105_5 at 0x0a51.
     */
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
     * Written after sp_109_5 (0x0a59) but valued 0x0a45, between sp_10 (0x0a44) and sp_100
     * (0x0a46). Plain character order of the Java names would put '_' after the digits. So for the
     * sp names, neither the written order nor character order gives the IDs; only the literals do.
     */
    public static final int sp_10_5=0x7f070a45;

    /**
     * 22 entries after sp_10 (0x0a44 + 0x16 = 0x0a5a): sp_10, sp_10_5, then sp_100 to sp_109_5.
     * Every sp_1X from here to sp_19 keeps that spacing.
     */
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

    public static final int sp_11_5=0x7f070a5b;

    /**
     * 0x0a5a + 22 = 0x0a70. sp_12_5 is 0x0a71 and sp_120 starts at 0x0a72.
     */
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

    /**
     * 0x0a44 + 5 × 22 = 0x0a44 + 0x6e = 0x0ab2, the same result as stepping 22 from sp_14
     * (0x0a9c).
     */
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

    /**
     * 0x0a44 + 9 × 22 = 0x0b0a. The 190s then run from 0x0b0c to sp_199_5 at 0x0b1f.
     */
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
     * Written here but valued 0x0a43, between sp_1 (0x0a42) and sp_10 (0x0a44).
     */
    public static final int sp_1_5=0x7f070a43;

    /**
     * Follows sp_199_5 (0x0b1f) at 0x0b20, mirroring how sp_1 precedes sp_10.
     */
    public static final int sp_2=0x7f070b20;

    /**
     * 0x0b22, two above sp_2. From here sp_2X = 0x0b22 + 22 × X.
     */
    public static final int sp_20=0x7f070b22;

    /**
     * For the 200s, sp_2XY = sp_2X + 2 + 2 × Y. Here sp_20 (0x0b22) + 2 = 0x0b24.
     */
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

    /**
     * A worked case: sp_22 (0x0b4e) + 2 + 2 × 7 = 0x0b5e, with sp_227_5 at 0x0b5f.
     */
    public static final int sp_227=0x7f070b5e;

    public static final int sp_227_5=0x7f070b5f;

    public static final int sp_228=0x7f070b60;

    public static final int sp_228_5=0x7f070b61;

    public static final int sp_229=0x7f070b62;

    public static final int sp_229_5=0x7f070b63;

    public static final int sp_22_5=0x7f070b4f;

    /**
     * From the sp_2X formula: 0x0b22 + 22 × 3 = 0x0b22 + 0x42 = 0x0b64.
     */
    public static final int sp_23=0x7f070b64;

    public static final int sp_230=0x7f070b66;

    public static final int sp_230_5=0x7f070b67;

    public static final int sp_231=0x7f070b68;

    public static final int sp_231_5=0x7f070b69;

    /**
     * The last field: sp_23 (0x0b64) + 2 + 2 × 2 = 0x0b6a, the highest entry index declared in the
     * class.
     */
    public static final int sp_232=0x7f070b6a;
}
