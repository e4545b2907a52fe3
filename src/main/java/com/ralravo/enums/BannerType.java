package com.ralravo.enums;

/**
 * Renaming a constant changes its name() and valueOf() lookups, lowercase ones included.
 */
public enum BannerType {
    SplashBanner, // app 启动图
    HomeScrollBanner,// 首页焦点图
    HomeDoubleBanner,//首页双图广告
    HomeSingleBanner,//首页单图广告(除其他那个banner)
    CategoryBanner1,//分类 一级分类，点击底部分类，取第一个
    CategoryBanner2,//分类 二级分类，点击底部分类，显示的二级里面，取第一个
    SearchBanner,//搜索页广告
    SpecialBanner,//专题页焦点图
    floatBanner,//悬球
    cartBanner;//购物车焦点图
}
