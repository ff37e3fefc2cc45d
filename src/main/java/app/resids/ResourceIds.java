/*
 * Holds fixed int data only, with no methods: int arrays named ARR_1 through ARR_143, and int
 * constants named ARR_n_INDEX_k, each equal to k. Each constant is a zero-based position in the
 * array ARR_n, so ARR_119[ARR_119_INDEX_12] is 2130969807. The constants are declared in an
 * interleaved order, not grouped by array, and many arrays have no constants at all. Where an
 * array does have constants, some positions may still lack one. Every non-empty array lists its
 * values in rising order, so smaller values come first.
 */
package app.resids;

/**
 * Attribute id arrays and, for each array, the positions of single attributes within it.
 */
public final class ResourceIds {
  /**
   * Each constant is written in hex: 0x0000000c is 12 and 0x00000030 is 48. A constant does not
   * record which array it belongs to, so it is only correct with the array in its name; here
   * ARR_21[3] is 2130969189. Inserting, removing or reordering an array's elements shifts its
   * later positions, and every constant naming a later position would then pick a different value.
   */
  public static final int ARR_21_INDEX_3 = 0x00000003;
  public static final int ARR_30_INDEX_12 = 0x0000000c;
  public static final int ARR_74_INDEX_3 = 0x00000003;
  /**
   * ARR_79 has 13 elements, but only positions 0 to 7, 11 and 12 have constants. Positions 8, 9
   * and 10 hold 2130969599, 2130969607 and 2130969666, and can only be reached with a literal
   * subscript. Position 0 gives 16843237.
   */
  public static final int ARR_79_INDEX_0 = 0x00000000;
  /**
   * ARR_119 has 30 elements, and this constant picks 2130969807. Its constants name positions 0
   * and 2 through 29; position 1, which holds 16842788, has none.
   */
  public static final int ARR_119_INDEX_12 = 0x0000000c;
  /**
   * ARR_131 has 16 elements, and position 14 holds 2130969736. Its constants name positions 0
   * through 10, 12 and 14. Positions 11, 13 and 15 hold 16844165, 2130969128 and 2130969791 and
   * have no constant.
   */
  public static final int ARR_131_INDEX_14 = 0x0000000e;
  /**
   * ARR_133[48] is 2130969155. The ARR_133 constants cover positions 0 through 61 and 64 through
   * 73 of its 74 elements.
   */
  public static final int ARR_133_INDEX_48 = 0x00000030;
  public static final int ARR_21_INDEX_4 = 0x00000004;
  public static final int ARR_30_INDEX_13 = 0x0000000d;
  public static final int ARR_74_INDEX_4 = 0x00000004;
  public static final int ARR_79_INDEX_1 = 0x00000001;
  public static final int ARR_119_INDEX_13 = 0x0000000d;
  public static final int ARR_133_INDEX_49 = 0x00000031;
  public static final int ARR_21_INDEX_5 = 0x00000005;
  public static final int ARR_30_INDEX_14 = 0x0000000e;
  public static final int ARR_74_INDEX_5 = 0x00000005;
  public static final int ARR_79_INDEX_2 = 0x00000002;
  public static final int ARR_119_INDEX_14 = 0x0000000e;
  /**
   * ARR_132 has one element, so 0 is its only valid position; it gives 2130969786.
   */
  public static final int ARR_132_INDEX_0 = 0x00000000;
  public static final int ARR_133_INDEX_50 = 0x00000032;
  public static final int ARR_21_INDEX_6 = 0x00000006;
  public static final int ARR_30_INDEX_15 = 0x0000000f;
  public static final int ARR_74_INDEX_6 = 0x00000006;
  public static final int ARR_79_INDEX_3 = 0x00000003;
  public static final int ARR_119_INDEX_15 = 0x0000000f;
  public static final int ARR_133_INDEX_51 = 0x00000033;
  public static final int ARR_21_INDEX_7 = 0x00000007;
  public static final int ARR_30_INDEX_16 = 0x00000010;
  public static final int ARR_79_INDEX_4 = 0x00000004;
  public static final int ARR_119_INDEX_16 = 0x00000010;
  /**
   * Position 0 of ARR_133 holds 16842766, its smallest value, because the array rises.
   */
  public static final int ARR_133_INDEX_0 = 0x00000000;
  public static final int ARR_133_INDEX_52 = 0x00000034;
  public static final int ARR_21_INDEX_8 = 0x00000008;
  public static final int ARR_30_INDEX_17 = 0x00000011;
  /**
   * ARR_75 has 22 elements. Its constants name positions 0 through 16 and 19 through 21, skipping
   * 17 and 18, which hold 2130969599 and 2130969607. Position 0 gives 16842964.
   */
  public static final int ARR_75_INDEX_0 = 0x00000000;
  public static final int ARR_79_INDEX_5 = 0x00000005;
  public static final int ARR_119_INDEX_17 = 0x00000011;
  public static final int ARR_133_INDEX_1 = 0x00000001;
  public static final int ARR_133_INDEX_53 = 0x00000035;
  public static final int ARR_21_INDEX_9 = 0x00000009;
  public static final int ARR_30_INDEX_18 = 0x00000012;
  public static final int ARR_75_INDEX_1 = 0x00000001;
  public static final int ARR_79_INDEX_6 = 0x00000006;
  public static final int ARR_119_INDEX_18 = 0x00000012;
  public static final int ARR_133_INDEX_2 = 0x00000002;
  public static final int ARR_133_INDEX_54 = 0x00000036;
  public static final int ARR_30_INDEX_19 = 0x00000013;
  public static final int ARR_75_INDEX_2 = 0x00000002;
  public static final int ARR_79_INDEX_7 = 0x00000007;
  public static final int ARR_119_INDEX_19 = 0x00000013;
  public static final int ARR_133_INDEX_3 = 0x00000003;
  public static final int ARR_133_INDEX_55 = 0x00000037;
  public static final int ARR_30_INDEX_20 = 0x00000014;
  public static final int ARR_75_INDEX_3 = 0x00000003;
  /**
   * The ARR_79 constants jump from position 7 to 11. ARR_79[11] is 2130969675, and ARR_79[12],
   * named by ARR_79_INDEX_12, is 2130969676.
   */
  public static final int ARR_79_INDEX_11 = 0x0000000b;
  public static final int ARR_119_INDEX_20 = 0x00000014;
  public static final int ARR_133_INDEX_4 = 0x00000004;
  public static final int ARR_133_INDEX_56 = 0x00000038;
  public static final int ARR_30_INDEX_21 = 0x00000015;
  public static final int ARR_75_INDEX_4 = 0x00000004;
  public static final int ARR_79_INDEX_12 = 0x0000000c;
  public static final int ARR_119_INDEX_21 = 0x00000015;
  public static final int ARR_133_INDEX_5 = 0x00000005;
  public static final int ARR_133_INDEX_57 = 0x00000039;
  /**
   * ARR_24 has 24 elements, with constants for positions 0 through 21 and 23. Position 22, which
   * holds 2130969607, has no constant. Position 0 gives 16843039.
   */
  public static final int ARR_24_INDEX_0 = 0x00000000;
  public static final int ARR_30_INDEX_22 = 0x00000016;
  public static final int ARR_75_INDEX_5 = 0x00000005;
  public static final int ARR_119_INDEX_22 = 0x00000016;
  public static final int ARR_133_INDEX_6 = 0x00000006;
  public static final int ARR_133_INDEX_58 = 0x0000003a;
  public static final int ARR_24_INDEX_1 = 0x00000001;
  public static final int ARR_30_INDEX_23 = 0x00000017;
  /**
   * ARR_49 has two elements, 2130968690 and 2130968691, and both positions have a constant.
   */
  public static final int ARR_49_INDEX_0 = 0x00000000;
  public static final int ARR_75_INDEX_6 = 0x00000006;
  public static final int ARR_80_INDEX_0 = 0x00000000;
  public static final int ARR_119_INDEX_23 = 0x00000017;
  public static final int ARR_133_INDEX_7 = 0x00000007;
  public static final int ARR_133_INDEX_59 = 0x0000003b;
  public static final int ARR_24_INDEX_2 = 0x00000002;
  public static final int ARR_30_INDEX_24 = 0x00000018;
  public static final int ARR_49_INDEX_1 = 0x00000001;
  public static final int ARR_75_INDEX_7 = 0x00000007;
  public static final int ARR_80_INDEX_1 = 0x00000001;
  /**
   * ARR_108 holds only 2130969371, the same value as ARR_34[1]. The same value is therefore
   * reached through different index constants, depending on which array is read.
   */
  public static final int ARR_108_INDEX_0 = 0x00000000;
  public static final int ARR_119_INDEX_24 = 0x00000018;
  public static final int ARR_133_INDEX_8 = 0x00000008;
  public static final int ARR_133_INDEX_60 = 0x0000003c;
  public static final int ARR_24_INDEX_3 = 0x00000003;
  public static final int ARR_30_INDEX_25 = 0x00000019;
  public static final int ARR_75_INDEX_8 = 0x00000008;
  public static final int ARR_80_INDEX_2 = 0x00000002;
  public static final int ARR_119_INDEX_25 = 0x00000019;
  public static final int ARR_133_INDEX_9 = 0x00000009;
  public static final int ARR_133_INDEX_61 = 0x0000003d;
  public static final int ARR_24_INDEX_4 = 0x00000004;
  public static final int ARR_30_INDEX_26 = 0x0000001a;
  public static final int ARR_75_INDEX_9 = 0x00000009;
  public static final int ARR_80_INDEX_3 = 0x00000003;
  public static final int ARR_119_INDEX_26 = 0x0000001a;
  public static final int ARR_133_INDEX_10 = 0x0000000a;
  /**
   * After ARR_133_INDEX_61, the next ARR_133 constant is 64, which points to 2130969656. Positions
   * 62 and 63 hold 2130969599 and 2130969607.
   */
  public static final int ARR_133_INDEX_64 = 0x00000040;
  public static final int ARR_24_INDEX_5 = 0x00000005;
  public static final int ARR_30_INDEX_27 = 0x0000001b;
  /**
   * ARR_51 is the one-element array {2130968690}, whose only value equals ARR_49[0]. Both
   * constants are 0, but each one is a subscript into its own array.
   */
  public static final int ARR_51_INDEX_0 = 0x00000000;
  public static final int ARR_75_INDEX_10 = 0x0000000a;
  public static final int ARR_80_INDEX_4 = 0x00000004;
  public static final int ARR_119_INDEX_27 = 0x0000001b;
  public static final int ARR_133_INDEX_11 = 0x0000000b;
  public static final int ARR_133_INDEX_65 = 0x00000041;
  public static final int ARR_24_INDEX_6 = 0x00000006;
  public static final int ARR_30_INDEX_28 = 0x0000001c;
  public static final int ARR_75_INDEX_11 = 0x0000000b;
  /**
   * The ARR_80 constants name positions 0 to 4 and 6 to 10. ARR_80[5], which holds 2130968740, has
   * no constant, and ARR_80[6] is 2130968762.
   */
  public static final int ARR_80_INDEX_6 = 0x00000006;
  /**
   * ARR_111 has 12 elements, but only position 0 has a constant; it gives 16842948.
   */
  public static final int ARR_111_INDEX_0 = 0x00000000;
  public static final int ARR_119_INDEX_28 = 0x0000001c;
  public static final int ARR_133_INDEX_12 = 0x0000000c;
  public static final int ARR_133_INDEX_66 = 0x00000042;
  public static final int ARR_24_INDEX_7 = 0x00000007;
  public static final int ARR_30_INDEX_29 = 0x0000001d;
  public static final int ARR_52_INDEX_0 = 0x00000000;
  public static final int ARR_75_INDEX_12 = 0x0000000c;
  public static final int ARR_80_INDEX_7 = 0x00000007;
  public static final int ARR_119_INDEX_29 = 0x0000001d;
  public static final int ARR_133_INDEX_13 = 0x0000000d;
  public static final int ARR_133_INDEX_67 = 0x00000043;
  public static final int ARR_24_INDEX_8 = 0x00000008;
  public static final int ARR_30_INDEX_30 = 0x0000001e;
  public static final int ARR_52_INDEX_1 = 0x00000001;
  public static final int ARR_75_INDEX_13 = 0x0000000d;
  public static final int ARR_80_INDEX_8 = 0x00000008;
  public static final int ARR_133_INDEX_14 = 0x0000000e;
  public static final int ARR_133_INDEX_68 = 0x00000044;
  public static final int ARR_24_INDEX_9 = 0x00000009;
  public static final int ARR_30_INDEX_31 = 0x0000001f;
  public static final int ARR_75_INDEX_14 = 0x0000000e;
  public static final int ARR_80_INDEX_9 = 0x00000009;
  /**
   * ARR_113 has one element, 2130968697.
   */
  public static final int ARR_113_INDEX_0 = 0x00000000;
  public static final int ARR_133_INDEX_15 = 0x0000000f;
  public static final int ARR_133_INDEX_69 = 0x00000045;
  public static final int ARR_24_INDEX_10 = 0x0000000a;
  public static final int ARR_30_INDEX_32 = 0x00000020;
  public static final int ARR_75_INDEX_15 = 0x0000000f;
  public static final int ARR_80_INDEX_10 = 0x0000000a;
  public static final int ARR_121_INDEX_0 = 0x00000000;
  public static final int ARR_133_INDEX_16 = 0x00000010;
  public static final int ARR_133_INDEX_70 = 0x00000046;
  public static final int ARR_24_INDEX_11 = 0x0000000b;
  public static final int ARR_30_INDEX_33 = 0x00000021;
  public static final int ARR_75_INDEX_16 = 0x00000010;
  public static final int ARR_121_INDEX_1 = 0x00000001;
  public static final int ARR_133_INDEX_17 = 0x00000011;
  public static final int ARR_133_INDEX_71 = 0x00000047;
  public static final int ARR_24_INDEX_12 = 0x0000000c;
  public static final int ARR_30_INDEX_34 = 0x00000022;
  public static final int ARR_55_INDEX_0 = 0x00000000;
  /**
   * The ARR_75 constants resume at position 19, which holds 2130969675; positions 17 and 18 have
   * no constant.
   */
  public static final int ARR_75_INDEX_19 = 0x00000013;
  public static final int ARR_121_INDEX_2 = 0x00000002;
  public static final int ARR_133_INDEX_18 = 0x00000012;
  public static final int ARR_133_INDEX_72 = 0x00000048;
  public static final int ARR_24_INDEX_13 = 0x0000000d;
  public static final int ARR_30_INDEX_35 = 0x00000023;
  public static final int ARR_55_INDEX_1 = 0x00000001;
  public static final int ARR_75_INDEX_20 = 0x00000014;
  public static final int ARR_116_INDEX_0 = 0x00000000;
  public static final int ARR_121_INDEX_3 = 0x00000003;
  public static final int ARR_133_INDEX_19 = 0x00000013;
  /**
   * Position 73 is the last valid one in the 74 values of ARR_133 and gives 2130969690. Any larger
   * subscript throws ArrayIndexOutOfBoundsException.
   */
  public static final int ARR_133_INDEX_73 = 0x00000049;
  public static final int ARR_24_INDEX_14 = 0x0000000e;
  public static final int ARR_30_INDEX_36 = 0x00000024;
  public static final int ARR_55_INDEX_2 = 0x00000002;
  public static final int ARR_75_INDEX_21 = 0x00000015;
  public static final int ARR_83_INDEX_0 = 0x00000000;
  public static final int ARR_116_INDEX_1 = 0x00000001;
  public static final int ARR_121_INDEX_4 = 0x00000004;
  public static final int ARR_133_INDEX_20 = 0x00000014;
  public static final int ARR_24_INDEX_15 = 0x0000000f;
  public static final int ARR_30_INDEX_37 = 0x00000025;
  public static final int ARR_83_INDEX_1 = 0x00000001;
  public static final int ARR_116_INDEX_2 = 0x00000002;
  public static final int ARR_121_INDEX_5 = 0x00000005;
  public static final int ARR_133_INDEX_21 = 0x00000015;
  /**
   * ARR_134 has three elements, 16842804, 2130969033 and 2130969034, and positions 0 to 2 all have
   * a constant.
   */
  public static final int ARR_134_INDEX_0 = 0x00000000;
  public static final int ARR_24_INDEX_16 = 0x00000010;
  /**
   * ARR_30 has no constant for position 38, which holds 2130969607. Position 39 gives 2130969618.
   */
  public static final int ARR_30_INDEX_39 = 0x00000027;
  public static final int ARR_76_INDEX_0 = 0x00000000;
  public static final int ARR_116_INDEX_3 = 0x00000003;
  public static final int ARR_121_INDEX_6 = 0x00000006;
  public static final int ARR_133_INDEX_22 = 0x00000016;
  public static final int ARR_134_INDEX_1 = 0x00000001;
  public static final int ARR_24_INDEX_17 = 0x00000011;
  public static final int ARR_30_INDEX_40 = 0x00000028;
  public static final int ARR_76_INDEX_1 = 0x00000001;
  public static final int ARR_84_INDEX_0 = 0x00000000;
  public static final int ARR_116_INDEX_4 = 0x00000004;
  public static final int ARR_121_INDEX_7 = 0x00000007;
  public static final int ARR_133_INDEX_23 = 0x00000017;
  public static final int ARR_134_INDEX_2 = 0x00000002;
  public static final int ARR_24_INDEX_18 = 0x00000012;
  /**
   * Position 41 is the last in the 42 elements of ARR_30 and gives 2130969796.
   */
  public static final int ARR_30_INDEX_41 = 0x00000029;
  public static final int ARR_76_INDEX_2 = 0x00000002;
  public static final int ARR_84_INDEX_1 = 0x00000001;
  public static final int ARR_116_INDEX_5 = 0x00000005;
  public static final int ARR_121_INDEX_8 = 0x00000008;
  public static final int ARR_133_INDEX_24 = 0x00000018;
  public static final int ARR_24_INDEX_19 = 0x00000013;
  public static final int ARR_76_INDEX_3 = 0x00000003;
  public static final int ARR_116_INDEX_6 = 0x00000006;
  public static final int ARR_121_INDEX_9 = 0x00000009;
  public static final int ARR_133_INDEX_25 = 0x00000019;
  public static final int ARR_24_INDEX_20 = 0x00000014;
  /**
   * ARR_31 has seven elements, and every position from 0 through 6 has a constant. ARR_31_INDEX_0
   * gives 2130968770.
   */
  public static final int ARR_31_INDEX_0 = 0x00000000;
  public static final int ARR_116_INDEX_7 = 0x00000007;
  public static final int ARR_133_INDEX_26 = 0x0000001a;
  public static final int ARR_136_INDEX_0 = 0x00000000;
  public static final int ARR_24_INDEX_21 = 0x00000015;
  public static final int ARR_31_INDEX_1 = 0x00000001;
  /**
   * The ARR_77 constants start at position 1, so ARR_77[0], which holds 16843277, has none. They
   * also skip position 6, which holds 2130969475. Position 1 gives 2130968667.
   */
  public static final int ARR_77_INDEX_1 = 0x00000001;
  public static final int ARR_86_INDEX_0 = 0x00000000;
  public static final int ARR_116_INDEX_8 = 0x00000008;
  public static final int ARR_133_INDEX_27 = 0x0000001b;
  public static final int ARR_136_INDEX_1 = 0x00000001;
  /**
   * Position 23, the last in ARR_24, gives 2130969612. Position 22 is the only ARR_24 position
   * without a constant.
   */
  public static final int ARR_24_INDEX_23 = 0x00000017;
  public static final int ARR_31_INDEX_2 = 0x00000002;
  public static final int ARR_77_INDEX_2 = 0x00000002;
  public static final int ARR_86_INDEX_1 = 0x00000001;
  public static final int ARR_116_INDEX_9 = 0x00000009;
  public static final int ARR_133_INDEX_28 = 0x0000001c;
  public static final int ARR_136_INDEX_2 = 0x00000002;
  public static final int ARR_31_INDEX_3 = 0x00000003;
  public static final int ARR_77_INDEX_3 = 0x00000003;
  public static final int ARR_86_INDEX_2 = 0x00000002;
  public static final int ARR_133_INDEX_29 = 0x0000001d;
  public static final int ARR_136_INDEX_3 = 0x00000003;
  public static final int ARR_31_INDEX_4 = 0x00000004;
  public static final int ARR_77_INDEX_4 = 0x00000004;
  public static final int ARR_133_INDEX_30 = 0x0000001e;
  public static final int ARR_136_INDEX_4 = 0x00000004;
  public static final int ARR_31_INDEX_5 = 0x00000005;
  public static final int ARR_77_INDEX_5 = 0x00000005;
  public static final int ARR_87_INDEX_0 = 0x00000000;
  /**
   * ARR_118 has eight elements, but only positions 2 through 6 have constants. Position 2 gives
   * 16843840 and position 6 gives 2130969599. Positions 0, 1 and 7 hold 16843039, 16843040 and
   * 2130969607.
   */
  public static final int ARR_118_INDEX_2 = 0x00000002;
  public static final int ARR_133_INDEX_31 = 0x0000001f;
  public static final int ARR_136_INDEX_5 = 0x00000005;
  /**
   * This is the only ARR_27 constant; ARR_27[3] is 2130968744 in the array's 13 values.
   */
  public static final int ARR_27_INDEX_3 = 0x00000003;
  public static final int ARR_31_INDEX_6 = 0x00000006;
  /**
   * The ARR_77 constants resume at position 7, which holds 2130969558, after skipping position 6.
   */
  public static final int ARR_77_INDEX_7 = 0x00000007;
  public static final int ARR_87_INDEX_1 = 0x00000001;
  public static final int ARR_118_INDEX_3 = 0x00000003;
  public static final int ARR_133_INDEX_32 = 0x00000020;
  public static final int ARR_136_INDEX_6 = 0x00000006;
  public static final int ARR_77_INDEX_8 = 0x00000008;
  public static final int ARR_87_INDEX_2 = 0x00000002;
  public static final int ARR_118_INDEX_4 = 0x00000004;
  public static final int ARR_133_INDEX_33 = 0x00000021;
  public static final int ARR_136_INDEX_7 = 0x00000007;
  /**
   * This is the only ARR_28 constant; ARR_28[0] is 2130968751, the first of its 11 values.
   */
  public static final int ARR_28_INDEX_0 = 0x00000000;
  public static final int ARR_32_INDEX_0 = 0x00000000;
  public static final int ARR_77_INDEX_9 = 0x00000009;
  public static final int ARR_118_INDEX_5 = 0x00000005;
  public static final int ARR_133_INDEX_34 = 0x00000022;
  public static final int ARR_136_INDEX_8 = 0x00000008;
  /**
   * ARR_13 has three elements, 2130969309, 2130969310 and 2130969311, and each has a constant from
   * 0 to 2.
   */
  public static final int ARR_13_INDEX_0 = 0x00000000;
  public static final int ARR_32_INDEX_1 = 0x00000001;
  public static final int ARR_77_INDEX_10 = 0x0000000a;
  public static final int ARR_118_INDEX_6 = 0x00000006;
  public static final int ARR_133_INDEX_35 = 0x00000023;
  public static final int ARR_13_INDEX_1 = 0x00000001;
  public static final int ARR_32_INDEX_2 = 0x00000002;
  /**
   * ARR_89 has five elements, and positions 0 to 4 all have a constant. ARR_89[0] is 2130969336.
   */
  public static final int ARR_89_INDEX_0 = 0x00000000;
  public static final int ARR_131_INDEX_0 = 0x00000000;
  public static final int ARR_133_INDEX_36 = 0x00000024;
  public static final int ARR_13_INDEX_2 = 0x00000002;
  /**
   * The ARR_30 constants start here at 0, which gives 16842804. There is no constant for position
   * 2, which holds 16842904, or for position 38.
   */
  public static final int ARR_30_INDEX_0 = 0x00000000;
  public static final int ARR_78_INDEX_0 = 0x00000000;
  public static final int ARR_89_INDEX_1 = 0x00000001;
  /**
   * ARR_119_INDEX_0 gives 16842766. The next ARR_119 constant is 2, not 1.
   */
  public static final int ARR_119_INDEX_0 = 0x00000000;
  public static final int ARR_131_INDEX_1 = 0x00000001;
  public static final int ARR_133_INDEX_37 = 0x00000025;
  public static final int ARR_30_INDEX_1 = 0x00000001;
  public static final int ARR_33_INDEX_0 = 0x00000000;
  /**
   * ARR_72 has five elements, 2130968660 to 2130968663 and 2130968667, and all five positions have
   * a constant.
   */
  public static final int ARR_72_INDEX_0 = 0x00000000;
  public static final int ARR_78_INDEX_1 = 0x00000001;
  public static final int ARR_89_INDEX_2 = 0x00000002;
  public static final int ARR_119_INDEX_2 = 0x00000002;
  public static final int ARR_131_INDEX_2 = 0x00000002;
  public static final int ARR_133_INDEX_38 = 0x00000026;
  public static final int ARR_30_INDEX_3 = 0x00000003;
  public static final int ARR_33_INDEX_1 = 0x00000001;
  public static final int ARR_72_INDEX_1 = 0x00000001;
  public static final int ARR_78_INDEX_2 = 0x00000002;
  public static final int ARR_89_INDEX_3 = 0x00000003;
  public static final int ARR_119_INDEX_3 = 0x00000003;
  public static final int ARR_131_INDEX_3 = 0x00000003;
  public static final int ARR_133_INDEX_39 = 0x00000027;
  public static final int ARR_30_INDEX_4 = 0x00000004;
  public static final int ARR_72_INDEX_2 = 0x00000002;
  public static final int ARR_78_INDEX_3 = 0x00000003;
  public static final int ARR_89_INDEX_4 = 0x00000004;
  public static final int ARR_119_INDEX_4 = 0x00000004;
  public static final int ARR_131_INDEX_4 = 0x00000004;
  public static final int ARR_133_INDEX_40 = 0x00000028;
  public static final int ARR_30_INDEX_5 = 0x00000005;
  public static final int ARR_34_INDEX_0 = 0x00000000;
  public static final int ARR_72_INDEX_3 = 0x00000003;
  public static final int ARR_78_INDEX_4 = 0x00000004;
  public static final int ARR_119_INDEX_5 = 0x00000005;
  public static final int ARR_131_INDEX_5 = 0x00000005;
  public static final int ARR_133_INDEX_41 = 0x00000029;
  public static final int ARR_30_INDEX_6 = 0x00000006;
  public static final int ARR_34_INDEX_1 = 0x00000001;
  public static final int ARR_72_INDEX_4 = 0x00000004;
  public static final int ARR_78_INDEX_5 = 0x00000005;
  public static final int ARR_119_INDEX_6 = 0x00000006;
  public static final int ARR_131_INDEX_6 = 0x00000006;
  public static final int ARR_133_INDEX_42 = 0x0000002a;
  public static final int ARR_30_INDEX_7 = 0x00000007;
  public static final int ARR_34_INDEX_2 = 0x00000002;
  public static final int ARR_78_INDEX_6 = 0x00000006;
  public static final int ARR_119_INDEX_7 = 0x00000007;
  public static final int ARR_131_INDEX_7 = 0x00000007;
  public static final int ARR_133_INDEX_43 = 0x0000002b;
  public static final int ARR_30_INDEX_8 = 0x00000008;
  public static final int ARR_78_INDEX_7 = 0x00000007;
  public static final int ARR_119_INDEX_8 = 0x00000008;
  public static final int ARR_131_INDEX_8 = 0x00000008;
  public static final int ARR_133_INDEX_44 = 0x0000002c;
  public static final int ARR_30_INDEX_9 = 0x00000009;
  /**
   * ARR_74 has seven elements, and positions 0 to 6 all have a constant. ARR_74[0] is 16843296.
   */
  public static final int ARR_74_INDEX_0 = 0x00000000;
  public static final int ARR_78_INDEX_8 = 0x00000008;
  public static final int ARR_119_INDEX_9 = 0x00000009;
  public static final int ARR_131_INDEX_9 = 0x00000009;
  public static final int ARR_133_INDEX_45 = 0x0000002d;
  /**
   * The ARR_21 constants start at 1, so ARR_21[0], which holds 16843065, has none. ARR_21[1] is
   * 2130969148, and the constants run up to 9, the last position.
   */
  public static final int ARR_21_INDEX_1 = 0x00000001;
  public static final int ARR_30_INDEX_10 = 0x0000000a;
  public static final int ARR_74_INDEX_1 = 0x00000001;
  public static final int ARR_78_INDEX_9 = 0x00000009;
  public static final int ARR_119_INDEX_10 = 0x0000000a;
  public static final int ARR_131_INDEX_10 = 0x0000000a;
  public static final int ARR_133_INDEX_46 = 0x0000002e;
  public static final int ARR_21_INDEX_2 = 0x00000002;
  public static final int ARR_30_INDEX_11 = 0x0000000b;
  public static final int ARR_74_INDEX_2 = 0x00000002;
  public static final int ARR_119_INDEX_11 = 0x0000000b;
  /**
   * After ARR_131_INDEX_10 the constants jump to 12. ARR_131[12] is 2130969119, and ARR_131[11],
   * which holds 16844165, has no constant.
   */
  public static final int ARR_131_INDEX_12 = 0x0000000c;
  public static final int ARR_133_INDEX_47 = 0x0000002f;

  /**
   * ARR_1 has 29 values and no index constants. Positions 3 through 8 hold the consecutive run
   * 2130968909 to 2130968914. The same run sits at ARR_135[5] to ARR_135[10], so a value shared
   * between arrays can sit at a different position in each.
   */
  public static final int[] ARR_1 = new int[] {
    2130968658, 2130968665, 2130968666, 2130968909, 2130968910, 2130968911,
    2130968912, 2130968913, 2130968914, 2130968955, 2130968982, 2130968983,
    2130969017, 2130969143, 2130969151, 2130969158, 2130969159, 2130969163,
    2130969183, 2130969209, 2130969335, 2130969469, 2130969526, 2130969547,
    2130969548, 2130969683, 2130969687, 2130969832, 2130969846
  };

  /**
   * ARR_2 has one element, 16842931, which is also the first element of ARR_44, ARR_69 and
   * ARR_102.
   */
  public static final int[] ARR_2 = new int[] {
    16842931
  };

  /**
   * ARR_3 holds only 16843071, which is also ARR_27[0], ARR_133[3] and ARR_136[4].
   */
  public static final int[] ARR_3 = new int[] {
    16843071
  };

  /**
   * ARR_4 is empty, with length 0. A loop over it runs zero times, and any subscript, 0 included,
   * throws ArrayIndexOutOfBoundsException. The field still refers to an array object, not null.
   */
  public static final int[] ARR_4 = new int[] {
    
  };

  /**
   * ARR_5 has six values. All except 2130968822 also appear in ARR_1, at different positions:
   * 2130969143 is ARR_5[3] but ARR_1[13].
   */
  public static final int[] ARR_5 = new int[] {
    2130968658, 2130968665, 2130968822, 2130969143, 2130969687, 2130969846
  };

  public static final int[] ARR_6 = new int[] {
    2130969048, 2130969191
  };

  public static final int[] ARR_7 = new int[] {
    16842994, 2130968733, 2130968736, 2130969324, 2130969325, 2130969465,
    2130969622, 2130969630
  };

  /**
   * ARR_8 holds the same six values in the same order as ARR_124. Each array initializer creates
   * its own object, so ARR_8 == ARR_124 is false, while java.util.Arrays.equals(ARR_8, ARR_124) is
   * true.
   */
  public static final int[] ARR_8 = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * ARR_9 has two values. The second, 16843161, is also ARR_10[0] and the only value of ARR_125.
   */
  public static final int[] ARR_9 = new int[] {
    16842960, 16843161
  };

  public static final int[] ARR_10 = new int[] {
    16843161, 16843849, 16843850, 16843851
  };

  public static final int[] ARR_11 = new int[] {
    16842964, 16843919, 16844096, 2130969017, 2130969049, 2130969313,
    2130969314, 2130969315, 2130969673
  };

  public static final int[] ARR_12 = new int[] {
    2130969664, 2130969665, 2130969669, 2130969670
  };

  public static final int[] ARR_13 = new int[] {
    2130969309, 2130969310, 2130969311
  };

  /**
   * ARR_14 is a second empty array with the same zero length as ARR_4. ARR_4 == ARR_14 is false,
   * because each initializer creates a separate object.
   */
  public static final int[] ARR_14 = new int[] {
    
  };

  public static final int[] ARR_15 = new int[] {
    16843033, 2130969653, 2130969829, 2130969830
  };

  public static final int[] ARR_16 = new int[] {
    16843074, 2130969823, 2130969824, 2130969825
  };

  public static final int[] ARR_17 = new int[] {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  public static final int[] ARR_18 = new int[] {
    16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655,
    2130968995, 2130968996, 2130968997, 2130968998, 2130969000, 2130969001,
    2130969002, 2130969003, 2130969021, 2130969083, 2130969119, 2130969128,
    2130969238, 2130969317, 2130969736, 2130969791
  };

  /**
   * ARR_19 has 127 rising values and no index constants. The value 2130968591 falls in the gap
   * between 2130968590 and 2130968592 here, and it appears in ARR_91 instead.
   */
  public static final int[] ARR_19 = new int[] {
    16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
    2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
    2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594,
    2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
    2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
    2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968623,
    2130968624, 2130968625, 2130968626, 2130968649, 2130968706, 2130968725,
    2130968726, 2130968727, 2130968728, 2130968729, 2130968738, 2130968739,
    2130968768, 2130968779, 2130968835, 2130968836, 2130968837, 2130968839,
    2130968840, 2130968841, 2130968842, 2130968867, 2130968869, 2130968891,
    2130968924, 2130968973, 2130968978, 2130968979, 2130968985, 2130968990,
    2130969008, 2130969009, 2130969013, 2130969014, 2130969016, 2130969158,
    2130969177, 2130969320, 2130969321, 2130969322, 2130969323, 2130969326,
    2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
    2130969333, 2130969334, 2130969501, 2130969502, 2130969503, 2130969525,
    2130969527, 2130969557, 2130969559, 2130969560, 2130969561, 2130969587,
    2130969592, 2130969594, 2130969595, 2130969641, 2130969642, 2130969699,
    2130969759, 2130969761, 2130969762, 2130969763, 2130969765, 2130969766,
    2130969767, 2130969768, 2130969779, 2130969780, 2130969849, 2130969850,
    2130969852, 2130969853, 2130969893, 2130969908, 2130969909, 2130969910,
    2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916,
    2130969917
  };

  public static final int[] ARR_20 = new int[] {
    2130968647, 2130968659, 2130968669, 2130968670, 2130968671, 2130968672,
    2130968673, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679,
    2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685,
    2130969160, 2130969161, 2130969237, 2130969393, 2130969397, 2130969478,
    2130969480, 2130969891, 2130969892
  };

  /**
   * ARR_21 has ten values: 16843065 first, then nine values from 2130969148 to 2130969871. Its
   * constants name positions 1 to 9.
   */
  public static final int[] ARR_21 = new int[] {
    16843065, 2130969148, 2130969184, 2130969189, 2130969409, 2130969613,
    2130969615, 2130969861, 2130969864, 2130969871
  };

  public static final int[] ARR_22 = new int[] {
    2130968621, 2130968667, 2130969017, 2130969067, 2130969068, 2130969069,
    2130969070, 2130969071, 2130969072, 2130969073, 2130969152, 2130969404,
    2130969468, 2130969493, 2130969495, 2130969496, 2130969571
  };

  public static final int[] ARR_23 = new int[] {
    16843072, 2130968899, 2130969203, 2130969599, 2130969607
  };

  /**
   * ARR_24 has 24 values. Positions 21 and 22 hold the adjacent pair 2130969599 and 2130969607,
   * the same two values that make up ARR_84.
   */
  public static final int[] ARR_24 = new int[] {
    16843039, 16843040, 16843840, 2130968667, 2130968692, 2130968693,
    2130968694, 2130968695, 2130968696, 2130968698, 2130968699, 2130968700,
    2130968701, 2130969136, 2130969340, 2130969341, 2130969342, 2130969493,
    2130969495, 2130969496, 2130969500, 2130969599, 2130969607, 2130969612
  };

  public static final int[] ARR_25 = new int[] {
    2130968630
  };

  public static final int[] ARR_26 = new int[] {
    2130969556, 2130969610
  };

  /**
   * ARR_27 has 13 values, and only position 3, which holds 2130968744, has a constant. Its first
   * value equals the single value of ARR_3.
   */
  public static final int[] ARR_27 = new int[] {
    16843071, 16843072, 2130968743, 2130968744, 2130968745, 2130968747,
    2130968748, 2130968749, 2130968915, 2130968916, 2130968918, 2130968919,
    2130968921
  };

  /**
   * ARR_28 holds the 11 consecutive values 2130968751 to 2130968761, and only position 0 has a
   * constant.
   */
  public static final int[] ARR_28 = new int[] {
    2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756,
    2130968757, 2130968758, 2130968759, 2130968760, 2130968761
  };

  public static final int[] ARR_29 = new int[] {
    16843016, 2130968765, 2130968766, 2130968767
  };

  /**
   * ARR_30 has 42 values: seven below 2130968771, followed by 35 from 2130968771 up to 2130969796.
   * Its constants cover positions 0, 1, 3 to 37 and 39 to 41.
   */
  public static final int[] ARR_30 = new int[] {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
    2130968771, 2130968772, 2130968776, 2130968777, 2130968780, 2130968781,
    2130968782, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788,
    2130968789, 2130968790, 2130968795, 2130968796, 2130968797, 2130968799,
    2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820,
    2130968821, 2130969035, 2130969149, 2130969164, 2130969169, 2130969573,
    2130969599, 2130969607, 2130969618, 2130969781, 2130969796
  };

  /**
   * ARR_31 has seven values. Those at positions 4 and 6, 2130969596 and 2130969633, also sit in
   * ARR_76 at positions 2 and 3. So ARR_31_INDEX_4 and ARR_76_INDEX_2 reach the same value through
   * different numbers.
   */
  public static final int[] ARR_31 = new int[] {
    2130968770, 2130968791, 2130968792, 2130968793, 2130969596, 2130969631, 2130969633
  };

  public static final int[] ARR_32 = new int[] {
    2130969185, 2130969187, 2130969188
  };

  public static final int[] ARR_33 = new int[] {
    2130968811, 2130968814
  };

  public static final int[] ARR_34 = new int[] {
    2130968812, 2130969371, 2130969597
  };

  public static final int[] ARR_35 = new int[] {
    2130968826, 2130968827, 2130968828, 2130968922, 2130969051, 2130969052,
    2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058,
    2130969066, 2130969130, 2130969396, 2130969581, 2130969583, 2130969674,
    2130969832, 2130969834, 2130969835, 2130969842, 2130969845, 2130969848
  };

  public static final int[] ARR_36 = new int[] {
    2130969247, 2130969248
  };

  public static final int[] ARR_37 = new int[] {
    16843173, 16843551, 16844359, 2130968631, 2130969233
  };

  public static final int[] ARR_38 = new int[] {
    16843015, 2130968730, 2130968740, 2130968741
  };

  /**
   * ARR_39 is a long array with no index constants. It shares the run from 2130969249 to
   * 2130969304, with small gaps, with ARR_40, ARR_42 and ARR_67.
   */
  public static final int[] ARR_39 = new int[] {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
    16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
    16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635,
    2130968638, 2130968687, 2130968688, 2130968689, 2130968763, 2130968904,
    2130968905, 2130968994, 2130969099, 2130969100, 2130969101, 2130969102,
    2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
    2130969109, 2130969110, 2130969111, 2130969113, 2130969114, 2130969115,
    2130969116, 2130969117, 2130969139, 2130969249, 2130969250, 2130969251,
    2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
    2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
    2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
    2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
    2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
    2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
    2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
    2130969294, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
    2130969301, 2130969302, 2130969303, 2130969304, 2130969307, 2130969312,
    2130969459, 2130969460, 2130969509, 2130969517, 2130969523, 2130969551,
    2130969552, 2130969553, 2130969874, 2130969876, 2130969878, 2130969898
  };

  public static final int[] ARR_40 = new int[] {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
    16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
    16843702, 16843840, 16844091, 16844092, 2130968687, 2130968688, 2130968689,
    2130968763, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807,
    2130968901, 2130968904, 2130968905, 2130969099, 2130969100, 2130969101,
    2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
    2130969108, 2130969109, 2130969110, 2130969111, 2130969113, 2130969114,
    2130969115, 2130969116, 2130969117, 2130969139, 2130969241, 2130969249,
    2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
    2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
    2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
    2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
    2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
    2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
    2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
    2130969292, 2130969293, 2130969294, 2130969296, 2130969297, 2130969298,
    2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
    2130969307, 2130969308, 2130969312
  };

  public static final int[] ARR_41 = new int[] {
    2130968907, 2130969522
  };

  /**
   * ARR_42 is close to ARR_39 but not equal to it. 2130969267 and 2130969290 are in ARR_39 and not
   * here, while 16843189, 16843190, 2130968900 and 2130968972 are here and not in ARR_39.
   */
  public static final int[] ARR_42 = new int[] {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
    16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
    16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
    16843840, 2130968635, 2130968638, 2130968687, 2130968688, 2130968689,
    2130968763, 2130968900, 2130968904, 2130968905, 2130968972, 2130968994,
    2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
    2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
    2130969111, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
    2130969139, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
    2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
    2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
    2130969266, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
    2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
    2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
    2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969291,
    2130969292, 2130969293, 2130969294, 2130969296, 2130969297, 2130969298,
    2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
    2130969307, 2130969312, 2130969459, 2130969460, 2130969509, 2130969517,
    2130969523, 2130969553, 2130969876, 2130969878
  };

  public static final int[] ARR_43 = new int[] {
    2130969232, 2130969672
  };

  public static final int[] ARR_44 = new int[] {
    16842931, 2130969244, 2130969245, 2130969246, 2130969295, 2130969305, 2130969306
  };

  public static final int[] ARR_45 = new int[] {
    2130968646, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953,
    2130968954, 2130968956, 2130968957, 2130968958, 2130969406
  };

  public static final int[] ARR_46 = new int[] {
    2130968644, 2130968645, 2130968686, 2130968834, 2130968999, 2130969135,
    2130969640, 2130969803
  };

  /**
   * ARR_47 holds one value, 2130969017, which also appears in larger arrays, including as
   * ARR_1[12] and ARR_75[9].
   */
  public static final int[] ARR_47 = new int[] {
    2130969017
  };

  public static final int[] ARR_48 = new int[] {
    2130968825, 2130969017, 2130969059, 2130969060, 2130969149, 2130969618,
    2130969623
  };

  public static final int[] ARR_49 = new int[] {
    2130968690, 2130968691
  };

  public static final int[] ARR_50 = new int[] {
    16842766, 2130968667, 2130968668, 2130968705, 2130969017, 2130969035,
    2130969074, 2130969075, 2130969149, 2130969162, 2130969395, 2130969543,
    2130969573, 2130969599, 2130969607, 2130969618, 2130969886
  };

  public static final int[] ARR_51 = new int[] {
    2130968690
  };

  public static final int[] ARR_52 = new int[] {
    2130969220, 2130969318
  };

  /**
   * ARR_53 holds the seven consecutive values 2130969120 to 2130969126.
   */
  public static final int[] ARR_53 = new int[] {
    2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
    2130969126
  };

  public static final int[] ARR_54 = new int[] {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969118, 2130969127,
    2130969128, 2130969129, 2130969883
  };

  public static final int[] ARR_55 = new int[] {
    16843017, 16843264, 2130969132
  };

  /**
   * ARR_56 and ARR_57 differ by one value. ARR_56 has 16842960 between 16842755 and 16842961, so
   * ARR_56[1] is 16842960 while ARR_57[1] is 16842961.
   */
  public static final int[] ARR_56 = new int[] {
    16842755, 16842960, 16842961
  };

  public static final int[] ARR_57 = new int[] {
    16842755, 16842961
  };

  public static final int[] ARR_58 = new int[] {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
    16843275, 16844048, 16844049, 16844050, 16844051
  };

  public static final int[] ARR_59 = new int[] {
    16843173, 16844052
  };

  public static final int[] ARR_60 = new int[] {
    2130968633, 2130968702, 2130968724, 2130968923, 2130968944, 2130969178,
    2130969179, 2130969180, 2130969181, 2130969491, 2130969575, 2130969577,
    2130969578, 2130969900
  };

  /**
   * ARR_61 has eight values. Its first six (2130969340, 2130969341, 2130969342, 2130969493,
   * 2130969495 and 2130969496) also appear in that order in ARR_24, at positions 14 to 19.
   */
  public static final int[] ARR_61 = new int[] {
    2130969340, 2130969341, 2130969342, 2130969493, 2130969495, 2130969496,
    2130969498, 2130969500
  };

  public static final int[] ARR_62 = new int[] {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
    16843558, 16843559, 16843560, 16843770, 16843840, 2130968948, 2130969134,
    2130969459, 2130969461, 2130969874, 2130969876, 2130969878
  };

  /**
   * ARR_63 and ARR_65 both have 21 values and match in their first 16. After that, ARR_63 holds
   * 2130969902 to 2130969906 and ARR_65 holds 2130969901 to 2130969905. So position 16 is
   * 2130969902 in ARR_63 but 2130969901 in ARR_65.
   */
  public static final int[] ARR_63 = new int[] {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968948, 2130969134, 2130969459,
    2130969461, 2130969876, 2130969878, 2130969902, 2130969903, 2130969904,
    2130969905, 2130969906
  };

  public static final int[] ARR_64 = new int[] {
    2130968948, 2130968994, 2130969134, 2130969230, 2130969461, 2130969509,
    2130969511, 2130969512, 2130969513, 2130969514, 2130969634, 2130969876
  };

  public static final int[] ARR_65 = new int[] {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968948, 2130969134, 2130969459,
    2130969461, 2130969876, 2130969878, 2130969901, 2130969902, 2130969903,
    2130969904, 2130969905
  };

  public static final int[] ARR_66 = new int[] {
    2130969134, 2130969461, 2130969462, 2130969463, 2130969481, 2130969483,
    2130969484, 2130969880, 2130969881, 2130969882, 2130969895, 2130969896,
    2130969897
  };

  public static final int[] ARR_67 = new int[] {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843701, 16843702, 2130968687, 2130968688, 2130968689, 2130968763,
    2130968904, 2130968905, 2130969139, 2130969249, 2130969250, 2130969251,
    2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
    2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
    2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
    2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
    2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
    2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
    2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
    2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
    2130969302, 2130969303, 2130969304, 2130969307, 2130969312, 2130969394,
    2130969400, 2130969408, 2130969412
  };

  public static final int[] ARR_68 = new int[] {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130968983, 2130968988,
    2130969401, 2130969616
  };

  public static final int[] ARR_69 = new int[] {
    16842931, 16842996, 16842997, 16843137
  };

  public static final int[] ARR_70 = new int[] {
    2130969182, 2130969186, 2130969870
  };

  public static final int[] ARR_71 = new int[] {
    16843436, 16843437
  };

  /**
   * ARR_72 has five values, each with a constant from ARR_72_INDEX_0 to ARR_72_INDEX_4. ARR_72[4]
   * is 2130968667, which comes after the run 2130968660 to 2130968663.
   */
  public static final int[] ARR_72 = new int[] {
    2130968660, 2130968661, 2130968662, 2130968663, 2130968667
  };

  /**
   * ARR_73 holds the six consecutive values 2130969343 to 2130969348, and no constants name its
   * positions.
   */
  public static final int[] ARR_73 = new int[] {
    2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348
  };

  /**
   * ARR_74 has seven values, all with a constant. ARR_74_INDEX_3 gives 2130969626, the first of
   * the run 2130969626 to 2130969629 that fills positions 3 to 6.
   */
  public static final int[] ARR_74 = new int[] {
    16843296, 16843916, 2130969007, 2130969626, 2130969627, 2130969628, 2130969629
  };

  /**
   * ARR_75 has 22 values. Positions 1 to 4 hold 16843191 to 16843194, the same values that start
   * ARR_78. Position 8 holds 2130968932, which is the value absent from the run inside ARR_116.
   */
  public static final int[] ARR_75 = new int[] {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667,
    2130968668, 2130968932, 2130969017, 2130969163, 2130969165, 2130969166,
    2130969167, 2130969170, 2130969171, 2130969573, 2130969599, 2130969607,
    2130969675, 2130969676, 2130969847
  };

  public static final int[] ARR_76 = new int[] {
    16842766, 2130968769, 2130969596, 2130969633
  };

  /**
   * ARR_77 has 11 values, with constants for positions 1 to 5 and 7 to 10. ARR_77[8] to ARR_77[10]
   * hold 2130969918 to 2130969920.
   */
  public static final int[] ARR_77 = new int[] {
    16843277, 2130968667, 2130968959, 2130968960, 2130968961, 2130968962,
    2130969475, 2130969558, 2130969918, 2130969919, 2130969920
  };

  /**
   * ARR_78 has ten values, all with a constant from ARR_78_INDEX_0 to ARR_78_INDEX_9. ARR_78[9] is
   * 2130969227.
   */
  public static final int[] ARR_78 = new int[] {
    16843191, 16843192, 16843193, 16843194, 2130969201, 2130969213, 2130969214,
    2130969221, 2130969222, 2130969227
  };

  /**
   * ARR_79 has 13 values: 16843237 first, then twelve rising values from 2130968746 to 2130969676.
   */
  public static final int[] ARR_79 = new int[] {
    16843237, 2130968746, 2130968771, 2130968773, 2130968774, 2130968775,
    2130968776, 2130969573, 2130969599, 2130969607, 2130969666, 2130969675,
    2130969676
  };

  /**
   * ARR_80 has 11 values. ARR_80[5] is 2130968740 and ARR_80[10] is 2130969888, the two values
   * that make up ARR_83.
   */
  public static final int[] ARR_80 = new int[] {
    16843015, 2130968730, 2130968732, 2130968734, 2130968735, 2130968740,
    2130968762, 2130968778, 2130969038, 2130969045, 2130969888
  };

  public static final int[] ARR_81 = new int[] {
    2130969667, 2130969668
  };

  public static final int[] ARR_82 = new int[] {
    2130968984, 2130968986, 2130968987, 2130968989, 2130969239
  };

  /**
   * ARR_83 has two values, both with a constant. ARR_83_INDEX_1 gives 2130969888, which is also
   * the only value of ARR_128.
   */
  public static final int[] ARR_83 = new int[] {
    2130968740, 2130969888
  };

  /**
   * ARR_84 holds the pair 2130969599 and 2130969607, both with a constant. The same pair occurs
   * side by side at ARR_24[21] and [22], ARR_30[37] and [38], ARR_75[17] and [18], ARR_79[8] and
   * [9], ARR_118[6] and [7], ARR_121[8] and [9], and ARR_133[62] and [63].
   */
  public static final int[] ARR_84 = new int[] {
    2130969599, 2130969607
  };

  /**
   * ARR_85 holds seven values in two runs, 2130969808 to 2130969811 and 2130969865 to 2130969867.
   */
  public static final int[] ARR_85 = new int[] {
    2130969808, 2130969809, 2130969810, 2130969811, 2130969865, 2130969866,
    2130969867
  };

  /**
   * ARR_86 and ARR_87 both have three positions with constants, and they differ only at position
   * 0: 16843958 here, 16842804 in ARR_87. Positions 1 and 2 hold 16844159 and 2130969317 in both.
   */
  public static final int[] ARR_86 = new int[] {
    16843958, 16844159, 2130969317
  };

  public static final int[] ARR_87 = new int[] {
    16842804, 16844159, 2130969317
  };

  public static final int[] ARR_88 = new int[] {
    2130968667, 2130968813, 2130969231
  };

  public static final int[] ARR_89 = new int[] {
    2130969336, 2130969338, 2130969468, 2130969684, 2130969833
  };

  public static final int[] ARR_90 = new int[] {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  public static final int[] ARR_91 = new int[] {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
    16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591,
    2130968611, 2130968613, 2130968632, 2130968908, 2130969170, 2130969171,
    2130969479, 2130969614, 2130969855
  };

  public static final int[] ARR_92 = new int[] {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
    2130969542, 2130969677
  };

  /**
   * ARR_93 holds the six consecutive values 2130969413 to 2130969418.
   */
  public static final int[] ARR_93 = new int[] {
    2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418
  };

  public static final int[] ARR_94 = new int[] {
    2130968635, 2130968638, 2130968994, 2130969458, 2130969460, 2130969509, 2130969551, 2130969552, 2130969553, 2130969876
  };

  public static final int[] ARR_95 = new int[] {
    2130969482, 2130969485
  };

  public static final int[] ARR_96 = new int[] {
    2130968641, 2130968945, 2130969241, 2130969419, 2130969459, 2130969619
  };

  public static final int[] ARR_97 = new int[] {
    2130968963, 2130969242
  };

  public static final int[] ARR_98 = new int[] {
    2130969733, 2130969734, 2130969735
  };

  public static final int[] ARR_99 = new int[] {
    16843093, 16843097, 16843173, 2130969339, 2130969599
  };

  public static final int[] ARR_100 = new int[] {
    2130968614, 2130968667, 2130969017, 2130969199, 2130969200, 2130969205,
    2130969206, 2130969210, 2130969211, 2130969212, 2130969224, 2130969225,
    2130969226, 2130969227, 2130969236, 2130969403
  };

  public static final int[] ARR_101 = new int[] {
    2130969142, 2130969208, 2130969405, 2130969493, 2130969498, 2130969500,
    2130969599, 2130969607
  };

  public static final int[] ARR_102 = new int[] {
    16842931, 16842964, 16842973, 16843039, 2130968708, 2130968986, 2130968987,
    2130969005, 2130969017, 2130969142, 2130969200, 2130969202, 2130969204,
    2130969205, 2130969206, 2130969207, 2130969212, 2130969213, 2130969214,
    2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969223,
    2130969225, 2130969227, 2130969228, 2130969403, 2130969599, 2130969607,
    2130969678, 2130969679, 2130969680, 2130969681, 2130969856
  };

  public static final int[] ARR_103 = new int[] {
    2130968810, 2130969732
  };

  public static final int[] ARR_104 = new int[] {
    2130968648, 2130968991, 2130968992, 2130968993, 2130969316, 2130969390,
    2130969399, 2130969464, 2130969473, 2130969487, 2130969574, 2130969648,
    2130969649, 2130969650, 2130969651, 2130969652, 2130969857, 2130969858,
    2130969859
  };

  public static final int[] ARR_105 = new int[] {
    16843126, 16843465, 2130969490
  };

  public static final int[] ARR_106 = new int[] {
    2130969663
  };

  public static final int[] ARR_107 = new int[] {
    16842972, 16843551, 2130969283, 2130969459, 2130969898
  };

  /**
   * ARR_108 is a one-element array; ARR_108_INDEX_0 gives 2130969371.
   */
  public static final int[] ARR_108 = new int[] {
    2130969371
  };

  public static final int[] ARR_109 = new int[] {
    2130969410, 2130969890
  };

  public static final int[] ARR_110 = new int[] {
    2130969492, 2130969499
  };

  /**
   * ARR_111 has 12 values, and only position 0, which holds 16842948, has a constant.
   */
  public static final int[] ARR_111 = new int[] {
    16842948, 16842987, 16842993, 2130969076, 2130969077, 2130969078,
    2130969079, 2130969080, 2130969243, 2130969572, 2130969639, 2130969654
  };

  public static final int[] ARR_112 = new int[] {
    2130969193
  };

  public static final int[] ARR_113 = new int[] {
    2130968697
  };

  public static final int[] ARR_114 = new int[] {
    16842804, 16843087, 16843088, 2130968667, 2130968964, 2130968966,
    2130969017, 2130969131, 2130969150, 2130969468, 2130969675, 2130969676,
    2130969831
  };

  public static final int[] ARR_115 = new int[] {
    16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
    2130968636, 2130968637, 2130968650, 2130968657, 2130968667, 2130968815,
    2130968898, 2130968965, 2130969138, 2130969142, 2130969150, 2130969172,
    2130969240, 2130969554, 2130969555, 2130969584, 2130969585, 2130969586,
    2130969682, 2130969691, 2130969887, 2130969899
  };

  /**
   * ARR_116 has ten values, all with a constant. They run from 2130968927 to 2130968937 but leave
   * out 2130968932, so ARR_116_INDEX_5 gives 2130968933.
   */
  public static final int[] ARR_116 = new int[] {
    2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968933,
    2130968934, 2130968935, 2130968936, 2130968937
  };

  /**
   * In ARR_117, positions 0 to 6 hold the gapless run 2130968915 to 2130968921, and positions 7
   * and 8 hold 2130969599 and 2130969607.
   */
  public static final int[] ARR_117 = new int[] {
    2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920,
    2130968921, 2130969599, 2130969607, 2130969675, 2130969676
  };

  /**
   * ARR_118 has eight values, and ARR_118_INDEX_2 to ARR_118_INDEX_6 name positions 2 to 6 only.
   */
  public static final int[] ARR_118 = new int[] {
    16843039, 16843040, 16843840, 2130968667, 2130968692, 2130968926,
    2130969599, 2130969607
  };

  /**
   * ARR_119 has 30 values: five below 2130969140, then 25 from 2130969140 to 2130969870. The last
   * one, at position 29, is also ARR_70[2].
   */
  public static final int[] ARR_119 = new int[] {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130969140, 2130969141,
    2130969234, 2130969235, 2130969411, 2130969805, 2130969806, 2130969807,
    2130969812, 2130969813, 2130969814, 2130969818, 2130969819, 2130969820,
    2130969821, 2130969822, 2130969826, 2130969827, 2130969828, 2130969861,
    2130969862, 2130969863, 2130969868, 2130969869, 2130969870
  };

  public static final int[] ARR_120 = new int[] {
    2130969636, 2130969637, 2130969638
  };

  /**
   * ARR_121 has ten values, all with a constant. ARR_121_INDEX_8 and ARR_121_INDEX_9 give
   * 2130969599 and 2130969607.
   */
  public static final int[] ARR_121 = new int[] {
    16843039, 2130968612, 2130968639, 2130968664, 2130968667, 2130968668,
    2130969017, 2130969391, 2130969599, 2130969607
  };

  public static final int[] ARR_122 = new int[] {
    16842930, 16843126, 16843131, 16843362, 2130969526
  };

  public static final int[] ARR_123 = new int[] {
    16842960, 2130968906
  };

  /**
   * ARR_124 has the same values and order as ARR_8 but is a separate array object.
   */
  public static final int[] ARR_124 = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * ARR_125 holds only 16843161, the second value of ARR_9 and the first of ARR_10.
   */
  public static final int[] ARR_125 = new int[] {
    16843161
  };

  public static final int[] ARR_126 = new int[] {
    2130968967
  };

  public static final int[] ARR_127 = new int[] {
    16843044, 16843045, 16843074, 2130969621, 2130969647, 2130969695,
    2130969696, 2130969700, 2130969815, 2130969816, 2130969817, 2130969860,
    2130969872, 2130969873
  };

  public static final int[] ARR_128 = new int[] {
    2130969888
  };

  public static final int[] ARR_129 = new int[] {
    16842754, 16842994, 16843087
  };

  /**
   * ARR_130 has 27 values from 2130969703 to 2130969731, without 2130969725 and 2130969728. So
   * position 22 holds 2130969726 rather than 2130969725, and position 24 holds 2130969729.
   */
  public static final int[] ARR_130 = new int[] {
    2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708,
    2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714,
    2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720,
    2130969721, 2130969722, 2130969723, 2130969724, 2130969726, 2130969727,
    2130969729, 2130969730, 2130969731
  };

  /**
   * ARR_131 has 16 values. Its last four, at positions 12 to 15, are 2130969119, 2130969128,
   * 2130969736 and 2130969791, and of those only positions 12 and 14 have a constant.
   */
  public static final int[] ARR_131 = new int[] {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
    16843106, 16843107, 16843108, 16843692, 16844165, 2130969119, 2130969128,
    2130969736, 2130969791
  };

  public static final int[] ARR_132 = new int[] {
    2130969786
  };

  /**
   * ARR_133 has 74 values and 72 constants, more than any other array here; every position except
   * 62 and 63 has one. Its seven values below 2130968713 come first.
   */
  public static final int[] ARR_133 = new int[] {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
    2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718,
    2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968938,
    2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968946,
    2130968947, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029,
    2130969030, 2130969031, 2130969032, 2130969039, 2130969040, 2130969041,
    2130969042, 2130969043, 2130969044, 2130969046, 2130969047, 2130969050,
    2130969144, 2130969145, 2130969146, 2130969147, 2130969154, 2130969155,
    2130969156, 2130969157, 2130969504, 2130969505, 2130969506, 2130969507,
    2130969508, 2130969519, 2130969520, 2130969521, 2130969539, 2130969540,
    2130969541, 2130969599, 2130969607, 2130969656, 2130969657, 2130969658,
    2130969659, 2130969660, 2130969661, 2130969662, 2130969688, 2130969689,
    2130969690
  };

  public static final int[] ARR_134 = new int[] {
    16842804, 2130969033, 2130969034
  };

  public static final int[] ARR_135 = new int[] {
    16842927, 16843072, 2130968731, 2130968823, 2130968824, 2130968909,
    2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130969335,
    2130969337, 2130969392, 2130969403, 2130969466, 2130969467, 2130969526,
    2130969683, 2130969685, 2130969686, 2130969832, 2130969836, 2130969837,
    2130969838, 2130969839, 2130969840, 2130969841, 2130969843, 2130969844
  };

  /**
   * ARR_136 has nine values, all with a constant. ARR_136_INDEX_7 and ARR_136_INDEX_8 give
   * 2130968667 and 2130969617, the two values after its seven smaller ones.
   */
  public static final int[] ARR_136 = new int[] {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
    2130968667, 2130969617
  };

  /**
   * ARR_137 has 12 values. Positions 0 to 10 hold the same values as ARR_62[1] to ARR_62[10],
   * namely 16843552 to 16843560, 16843770 and 16843840. The arrays then part: ARR_137[11] is
   * 2130969874.
   */
  public static final int[] ARR_137 = new int[] {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
    16843559, 16843560, 16843770, 16843840, 2130969874
  };

  public static final int[] ARR_138 = new int[] {
    16842960, 2130968656, 2130968902, 2130968903, 2130969011, 2130969242,
    2130969456, 2130969509, 2130969655, 2130969875, 2130969877
  };

  public static final int[] ARR_139 = new int[] {
    2130968906, 2130969567, 2130969568, 2130969569, 2130969570
  };

  public static final int[] ARR_140 = new int[] {
    16842752, 16842970, 2130969494, 2130969497, 2130969801
  };

  public static final int[] ARR_141 = new int[] {
    16842964, 2130968667, 2130968668
  };

  public static final int[] ARR_142 = new int[] {
    16842948
  };

  /**
   * ARR_143 is the last array declared; it has three rising values and no index constants.
   */
  public static final int[] ARR_143 = new int[] {
    16842960, 16842994, 16842995
  };
}
