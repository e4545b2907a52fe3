/*
 * Stand-in for the Jetlore SDK's InvalidUseException (Jetlore is a tracking service no registry
 * serves): thrown when the tracker is used without what it needs.
 */
package com.jetlore.sdk.common;

public class InvalidUseException extends RuntimeException {
    public InvalidUseException(String message) {
        super(message);
    }
}
