/*
 * BubbleLayout lists attribute ids in one array, and each BubbleLayout_ constant is an index into
 * it, so a value is read at that position from the styled attributes. For example,
 * BubbleLayout_bl_arrowHeight is 2, and BubbleLayout[2] is 0x7f040095, which equals
 * R$attr.bl_arrowHeight.
 */
package com.syronia.bubble;

public final class R$styleable {
  /**
   * The entries are in ascending order, and the index constants must match these positions;
   * reordering one without the other reads the wrong attribute.
   */
  public static final int[] BubbleLayout = {
      0x7f040061, 0x7f040094, 0x7f040095, 0x7f040096,
      0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a,
      0x7f04009b, 0x7f0400a0, 0x7f0400a1, 0x7f040211,
      0x7f0404c5, 0x7f040528, 0x7f040578, 0x7f04057b
  };

  public static final int BubbleLayout_background_color = 0;

  public static final int BubbleLayout_bl_arrowDirection = 1;

  public static final int BubbleLayout_bl_arrowHeight = 2;

  public static final int BubbleLayout_bl_arrowPosition = 3;

  public static final int BubbleLayout_bl_arrowWidth = 4;

  public static final int BubbleLayout_bl_bubbleColor = 5;

  public static final int BubbleLayout_bl_cornersRadius = 6;

  public static final int BubbleLayout_bl_strokeColor = 7;

  public static final int BubbleLayout_bl_strokeWidth = 8;

  public static final int BubbleLayout_border_color = 9;

  public static final int BubbleLayout_border_size = 10;

  public static final int BubbleLayout_direction = 11;

  public static final int BubbleLayout_offset = 12;

  public static final int BubbleLayout_radius = 13;

  public static final int BubbleLayout_shadow_color = 14;

  public static final int BubbleLayout_shadow_size = 15;

  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private R$styleable() {}
}
