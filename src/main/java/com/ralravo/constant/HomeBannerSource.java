package com.ralravo.constant;

/** The kind of home banner block a banner was tapped in. */
public enum HomeBannerSource {
    HomeSingleBanner,
    HomeDoubleBanner,
    HomeScrollBanner
}
