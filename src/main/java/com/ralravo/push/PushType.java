package com.ralravo.push;

public enum PushType {
    /**
     * Type push fcm type.
     */
    TYPE_PUSH_FCM("FCM"),
    /**
     * Type push hcm type.
     */
    TYPE_PUSH_HCM("Huawei");

    public final String name;

    PushType(String name) {
        this.name = name;
    }
}
