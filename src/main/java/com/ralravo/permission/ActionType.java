/*
 * Three plain outcome constants, GRANTED, DENIED and NOT_FOUND, with no attached data.
 */
package com.ralravo.permission;

public enum ActionType {

    /**
     * 允许访问
     */
    GRANTED,
    DENIED,
    NOT_FOUND
}
