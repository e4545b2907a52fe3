/*
 * Holds a theme configuration as a tree of public fields. At the top are id, themeId and platform,
 * a CommonBean with a time window and logo strings, and a DataJsonBean with one member per section
 * (home, product, category, cart, coupon, sign, homeV1). Each section shown here pairs a String
 * isShow with an android object whose fields are all Strings for pictures, icons and colors. Every
 * class here extends NetBaseBean. The only methods are toString overrides, so callers must parse
 * any times or colors and check every level for null.
 */
package com.ralravo.bean.system;

import com.ralravo.remote.config.base.NetBaseBean;

/**
 * Nested values are reached only through common and dataJson, and either may be null until
 * assigned, so a read such as dataJson.home.android.homeIcon needs a null check at each step.
 */
public class ActivityThemeInfo extends NetBaseBean {


    /**
     * id :
     * themeId :
     * platform :
     * common : {"startTime":"","endTime":"","androidLogo":"","iosLogo2":"","iosLogo3":""}
     * dataJson : {"home":{"isShow":"","android":{"leftPic":"","leftFcolor":"","leftFscolor":"","leftBscolor":"","homeIcon":"","homeSicon":"","categoryIcon":"","categorySicon":"","cartIcon":"","cartSicon":"","orderIcon":"","orderSicon":"","settingIcon":"","settingSicon":"","wishlistIcon":"","wishlistSicon":"","pointIcon":"","pointSicon":"","couponIcon":"","couponSicon":"","surveylistIcon":"","surveylistSicon":"","showIcon":"","showSicon":"","contactusIcon":"","contactusSicon":"","messageIcon":"","messageSicon":""}},"product":{"isShow":"","android":{"atbPic":"","atbFcolor":"","atbBcolor":""}},"category":{"isShow":"","android":{"shipPic":"","shipFcolor":"","shipBcolor":"","discountPic":"","discountFcolor":"","discountBcolor":""}},"cart":{"isShow":"","android":{"topPic":"","topFcolor":"","cshipPic":"","cshipFcolor":"","cshipBcolor":"","checkoutPic":"","checkoutFcolor":""}},"coupon":{"isShow":"","android":{}},"sign":{"isShow":"","android":{}}}
     */

    public String id;
    /**
     * Kept as a String like id, so it is compared as text.
     */
    public String themeId;
    /**
     * A single String; nothing in this class branches on it.
     */
    public String platform;
    /**
     * Start and end times plus logo values shared by the whole theme.
     */
    public CommonBean common;
    /**
     * Per-section settings. Each section member is independent, so any one of them can be null
     * while the others are set.
     */
    public DataJsonBean dataJson;

    /**
     * startTime and endTime are Strings, so comparing them with a clock needs parsing outside this
     * class. It carries one Android logo field beside two iOS logo fields.
     */
    public static class CommonBean extends NetBaseBean {
        /**
         * startTime :
         * endTime :
         * androidLogo :
         * iosLogo2 :
         * iosLogo3 :
         */

        public String startTime;
        /**
         * Paired with startTime. No ordering between the two is checked here.
         */
        public String endTime;
        /**
         * Logo value for Android; it is kept apart from the two iOS values below.
         */
        public String androidLogo;
        /**
         * First of two iOS logo values; the suffix digit is the only difference from the next
         * field.
         */
        public String iosLogo2;
        /**
         * Second iOS logo value, read independently of iosLogo2.
         */
        public String iosLogo3;

    }

    /**
     * One field per section. Sections do not refer to each other, so a section that was never set
     * simply stays null without affecting the rest.
     */
    public static class DataJsonBean extends NetBaseBean {
        /**
         * home : {"isShow":"","android":{"leftPic":"","leftFcolor":"","leftFscolor":"","leftBscolor":"","homeIcon":"","homeSicon":"","categoryIcon":"","categorySicon":"","cartIcon":"","cartSicon":"","orderIcon":"","orderSicon":"","settingIcon":"","settingSicon":"","wishlistIcon":"","wishlistSicon":"","pointIcon":"","pointSicon":"","couponIcon":"","couponSicon":"","surveylistIcon":"","surveylistSicon":"","showIcon":"","showSicon":"","contactusIcon":"","contactusSicon":"","messageIcon":"","messageSicon":""}}
         * product : {"isShow":"","android":{"atbPic":"","atbFcolor":"","atbBcolor":""}}
         * category : {"isShow":"","android":{"shipPic":"","shipFcolor":"","shipBcolor":"","discountPic":"","discountFcolor":"","discountBcolor":""}}
         * cart : {"isShow":"","android":{"topPic":"","topFcolor":"","cshipPic":"","cshipFcolor":"","cshipBcolor":"","checkoutPic":"","checkoutFcolor":""}}
         * coupon : {"isShow":"","android":{}}
         * sign : {"isShow":"","android":{}}
         */

        public HomeBean home;
        /**
         * Product section: an isShow string plus three Android values.
         */
        public ProductBean product;
        /**
         * Category section: two groups of picture and colors.
         */
        public CategoryBean category;
        /**
         * Cart section: seven Android values.
         */
        public CartBean cart;
        /**
         * Coupon section. Its Android class declares seven fields, even though its sample JSON
         * shows an empty object.
         */
        public CouponBean coupon;
        /**
         * Sign section. It and its Android class are the only section types here with their own
         * toString.
         */
        public SignBean sign;
        /**
         * Its type is declared elsewhere, and this field is not part of the string that toString
         * below builds.
         */
        public HomeV1Bean homeV1;

        /**
         * Builds the text from home, product, category, cart, coupon and sign only; homeV1 does
         * not appear in it.
         */
        @Override
        public String toString() {
            // Null members print as the word null through string concatenation. Members without
            // their own toString fall back to the inherited one.
            return "DataJsonBean{" +
                    "home=" + home +
                    ", product=" + product +
                    ", category=" + category +
                    ", cart=" + cart +
                    ", coupon=" + coupon +
                    ", sign=" + sign +
                    '}';
        }

        /**
         * Home section wrapper. isShow is a String rather than a boolean, so callers compare its
         * text.
         */
        public static class HomeBean extends NetBaseBean {
            /**
             * isShow :
             * android : {"leftPic":"","leftFcolor":"","leftFscolor":"","leftBscolor":"","homeIcon":"","homeSicon":"","categoryIcon":"","categorySicon":"","cartIcon":"","cartSicon":"","orderIcon":"","orderSicon":"","settingIcon":"","settingSicon":"","wishlistIcon":"","wishlistSicon":"","pointIcon":"","pointSicon":"","couponIcon":"","couponSicon":"","surveylistIcon":"","surveylistSicon":"","showIcon":"","showSicon":"","contactusIcon":"","contactusSicon":"","messageIcon":"","messageSicon":""}
             */

            public String isShow;
            /**
             * Android values for the home section. It is null until assigned, so check it before
             * reading any icon.
             */
            public AndroidHomeBean android;

            /**
             * Twenty-eight String fields: four left values, then twelve pairs. In each pair an
             * Icon field is followed by a matching Sicon field for home, category, cart, order,
             * setting, wishlist, point, coupon, surveylist, show, contactus and message.
             */
            public static class AndroidHomeBean extends NetBaseBean {
                /**
                 * leftPic :
                 * leftFcolor :
                 * leftFscolor :
                 * leftBscolor :
                 * homeIcon :
                 * homeSicon :
                 * categoryIcon :
                 * categorySicon :
                 * cartIcon :
                 * cartSicon :
                 * orderIcon :
                 * orderSicon :
                 * settingIcon :
                 * settingSicon :
                 * wishlistIcon :
                 * wishlistSicon :
                 * pointIcon :
                 * pointSicon :
                 * couponIcon :
                 * couponSicon :
                 * surveylistIcon :
                 * surveylistSicon :
                 * showIcon :
                 * showSicon :
                 * contactusIcon :
                 * contactusSicon :
                 * messageIcon :
                 * messageSicon :
                 */

                public String leftPic;
                /**
                 * leftPic is followed by three left color values, each kept as a String.
                 */
                public String leftFcolor;
                public String leftFscolor;
                public String leftBscolor;
                /**
                 * From here the fields come in Icon/Sicon pairs that share the same prefix.
                 */
                public String homeIcon;
                public String homeSicon;
                public String categoryIcon;
                public String categorySicon;
                public String cartIcon;
                public String cartSicon;
                public String orderIcon;
                public String orderSicon;
                public String settingIcon;
                public String settingSicon;
                public String wishlistIcon;
                public String wishlistSicon;
                public String pointIcon;
                public String pointSicon;
                public String couponIcon;
                public String couponSicon;
                public String surveylistIcon;
                public String surveylistSicon;
                public String showIcon;
                public String showSicon;
                public String contactusIcon;
                /**
                 * Final pair, message, follows contactus; every field in this class defaults to
                 * null.
                 */
                public String contactusSicon;
                public String messageIcon;
                public String messageSicon;

            }
        }

        /**
         * Product section: a text isShow flag and one Android object.
         */
        public static class ProductBean extends NetBaseBean {
            /**
             * isShow :
             * android : {"atbPic":"","atbFcolor":"","atbBcolor":""}
             */

            public String isShow;
            /**
             * Null until assigned. Holds the three atb values.
             */
            public AndroidProductBean android;

            /**
             * One picture value and two color values that share the atb prefix.
             */
            public static class AndroidProductBean extends NetBaseBean {
                /**
                 * atbPic :
                 * atbFcolor :
                 * atbBcolor :
                 */

                public String atbPic;
                /**
                 * Color kept as a String; no format is enforced here.
                 */
                public String atbFcolor;
                public String atbBcolor;

            }
        }

        /**
         * Category section wrapper.
         */
        public static class CategoryBean extends NetBaseBean {
            /**
             * isShow :
             * android : {"shipPic":"","shipFcolor":"","shipBcolor":"","discountPic":"","discountFcolor":"","discountBcolor":""}
             */

            public String isShow;
            /**
             * Null until assigned, so check it before reading ship or discount values.
             */
            public AndroidCategoryBean android;

            /**
             * Two groups of three: ship and discount, each with a Pic, an Fcolor and a Bcolor
             * String.
             */
            public static class AndroidCategoryBean extends NetBaseBean {
                /**
                 * shipPic :
                 * shipFcolor :
                 * shipBcolor :
                 * discountPic :
                 * discountFcolor :
                 * discountBcolor :
                 */

                public String shipPic;
                public String shipFcolor;
                public String shipBcolor;
                /**
                 * Start of the discount group, laid out like the ship group above.
                 */
                public String discountPic;
                public String discountFcolor;
                public String discountBcolor;

            }
        }

        /**
         * Cart section wrapper.
         */
        public static class CartBean extends NetBaseBean {
            /**
             * isShow :
             * android : {"topPic":"","topFcolor":"","cshipPic":"","cshipFcolor":"","cshipBcolor":"","checkoutPic":"","checkoutFcolor":""}
             */

            public String isShow;
            /**
             * Android values for the cart, null until assigned.
             */
            public AndroidCartBean android;

            /**
             * Three groups: top (Pic, Fcolor), cship (Pic, Fcolor, Bcolor) and checkout (Pic,
             * Fcolor), seven Strings in all.
             */
            public static class AndroidCartBean extends NetBaseBean {
                /**
                 * topPic :
                 * topFcolor :
                 * cshipPic :
                 * cshipFcolor :
                 * cshipBcolor :
                 * checkoutPic :
                 * checkoutFcolor :
                 */

                public String topPic;
                public String topFcolor;
                /**
                 * cship is the only cart group with a background color field.
                 */
                public String cshipPic;
                public String cshipFcolor;
                public String cshipBcolor;
                /**
                 * checkout has a picture and a foreground color but no background color.
                 */
                public String checkoutPic;
                public String checkoutFcolor;

            }
        }

        /**
         * Coupon section wrapper. Its android field uses a class with real fields despite the
         * empty sample.
         */
        public static class CouponBean extends NetBaseBean {
            /**
             * isShow :
             * android : {}
             */

            public String isShow;
            /**
             * Null until assigned.
             */
            public AndroidCouponBean android;

            /**
             * Three groups: btn (Pic, Fcolor, Bcolor), discounta (Pic, Fcolor) and discountb (Pic,
             * Fcolor).
             */
            public static class AndroidCouponBean extends NetBaseBean {
                /**
                 * btnPic :
                 * btnFcolor :
                 * btnBcolor :
                 * discountaPic :
                 * discountaFcolor :
                 * discountbPic :
                 * discountbFcolor :
                 */

                public String btnPic;
                public String btnFcolor;
                public String btnBcolor;
                public String discountaPic;
                /**
                 * The a and b discount groups have the same shape and are read separately.
                 */
                public String discountaFcolor;
                public String discountbPic;
                public String discountbFcolor;

            }
        }

        /**
         * Sign section wrapper with its own readable toString.
         */
        public static class SignBean extends NetBaseBean {
            /**
             * isShow :
             * android : {}
             */

            public String isShow;
            /**
             * Printed through AndroidSignBean.toString when non-null.
             */
            public AndroidSignBean android;

            /**
             * Prints android first, then isShow in single quotes. A null isShow prints as 'null'
             * and a null android prints as null without quotes.
             */
            @Override
            public String toString() {
                return "SignBean{" +
                        "android=" + android +
                        ", isShow='" + isShow + '\'' +
                        '}';
            }

            /**
             * Five Strings: a top picture, a tab color and three btn values.
             */
            public static class AndroidSignBean extends NetBaseBean {
                /**
                 * topPic :
                 * tabBscolor :
                 * btnFcolor :
                 * btnBcolor :
                 * btnPic:
                 */

                public String topPic;
                public String tabBscolor;
                public String btnFcolor;
                public String btnBcolor;
                public String btnPic;

                /**
                 * Every field is wrapped in single quotes, so an empty string shows as '' and a
                 * null shows as 'null'.
                 */
                @Override
                public String toString() {
                    return "AndroidSignBean{" +
                            "topPic='" + topPic + '\'' +
                            ", tabBscolor='" + tabBscolor + '\'' +
                            ", btnFcolor='" + btnFcolor + '\'' +
                            ", btnBcolor='" + btnBcolor + '\'' +
                            ", btnPic='" + btnPic + '\'' +
                            '}';
                }
            }
        }
    }
}
