/*
 * Holds one drawable resource id; the private constructor blocks instances.
 */
package com.syronia.bubble;

public final class R$drawable {
  public static final int popup_window_transparent = 0x7f08023e;

  private R$drawable() {}
}
