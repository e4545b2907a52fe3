package com.fz.common;

/** An error with a code (an HTTP or server status). */
public class CodeException extends Exception {
    private final int code;

    public CodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
