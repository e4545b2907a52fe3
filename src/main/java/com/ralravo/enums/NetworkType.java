package com.ralravo.enums;

/**
 * The kind of network the device is on; the value is the name that usage events report.
 */
public enum NetworkType {
    NETWORK_WIFI("WIFI"),
    NETWORK_CELLULAR("CELLULAR"),
    NETWORK_ETHERNET("ETHERNET"),
    NETWORK_UNKNOWN("UNKNOWN"),
    NETWORK_NO("NONE");

    private final String value;

    NetworkType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
