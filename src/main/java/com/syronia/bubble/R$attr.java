/*
 * Integer ids for the eight bl_ attributes; each value also appears in the BubbleLayout array of
 * R$styleable.
 */
package com.syronia.bubble;

public final class R$attr {
  public static final int bl_arrowDirection = 0x7f040094;

  public static final int bl_arrowHeight = 0x7f040095;

  public static final int bl_arrowPosition = 0x7f040096;

  public static final int bl_arrowWidth = 0x7f040097;

  public static final int bl_bubbleColor = 0x7f040098;

  public static final int bl_cornersRadius = 0x7f040099;

  public static final int bl_strokeColor = 0x7f04009a;

  public static final int bl_strokeWidth = 0x7f04009b;

  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private R$attr() {}
}
