package com.fz.compoundtext;

/**
 * Which of a text view's compound drawables was touched.
 */
public enum DrawablePosition {
    START, TOP, END, BOTTOM
}
