/*
 * Constant view ids for eight named positions, the four sides and their centered forms; the
 * private constructor prevents instances.
 */
package com.syronia.bubble;

public final class R$id {
  public static final int bottom = 0x7f090096;

  public static final int bottom_center = 0x7f090098;

  public static final int end = 0x7f0901ce;

  public static final int end_center = 0x7f0901d0;

  public static final int start = 0x7f09068d;

  public static final int start_center = 0x7f090691;

  public static final int top = 0x7f090710;

  public static final int top_center = 0x7f090712;

  private R$id() {}
}
