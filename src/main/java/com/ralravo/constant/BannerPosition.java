package com.ralravo.constant;

/** Where a tracked banner stands in the app. */
public enum BannerPosition {
    CategoryBanner1
}
