/*
 * Three fixed gender options: MEN, WOMEN and PRIVATE.
 */
package com.ralravo.enums;

public enum Gender {
    MEN,
    WOMEN,
    PRIVATE;
}
