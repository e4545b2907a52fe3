/*
 * Groups startup configuration into one object: a boot BannerBean, a list of ExchangeBean entries,
 * an upgrade record, a register coupon, an AppConfig and an AdditionalConfig. Each part lives in a
 * private field with a plain getter and setter, so each is null until set. The only computed value
 * is UpgradeBean.getDefaultExchange, which builds a new ExchangeBean from the first CountryRate in
 * the upgrade record's list. Numeric flags are ints that default to 0, and two switches are held
 * as Strings or ints rather than booleans.
 */
package com.ralravo.bean.user;

import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.remote.config.base.NetBaseBean;

import java.util.List;

public class HomeStartBean {

    /**
     * Null until set, so callers check it before reading any URL.
     */
    private AdditionalConfig additionalConfig;

    public AdditionalConfig getAdditionalConfig() {
        return additionalConfig;
    }

    public void setAdditionalConfig(AdditionalConfig additionalConfig) {
        this.additionalConfig = additionalConfig;
    }

    /**
     * Three URL strings and one int switch. Each String stays null and the int stays 0 until set.
     */
    public static class AdditionalConfig {
        private String contactUsUrl;

        private String deleteMyAccountUrl;

        private String cancelPaymentQuestionnaireUrl;

        /**
         * An int rather than a boolean, so callers compare numbers. It reads 0 when never set.
         */
        private int isOpenAppsflyer;

        public String getCancelPaymentQuestionnaireUrl() {
            return cancelPaymentQuestionnaireUrl;
        }

        public String getContactUsUrl() {
            return contactUsUrl;
        }

        public String getDeleteMyAccountUrl() {
            return deleteMyAccountUrl;
        }

        public int getIsOpenAppsflyer() {
            return isOpenAppsflyer;
        }

        public void setCancelPaymentQuestionnaireUrl(String cancelPaymentQuestionnaireUrl) {
            this.cancelPaymentQuestionnaireUrl = cancelPaymentQuestionnaireUrl;
        }

        public void setContactUsUrl(String contactUsUrl) {
            this.contactUsUrl = contactUsUrl;
        }

        public void setDeleteMyAccountUrl(String deleteMyAccountUrl) {
            this.deleteMyAccountUrl = deleteMyAccountUrl;
        }

        public void setIsOpenAppsflyer(int isOpenAppsflyer) {
            this.isOpenAppsflyer = isOpenAppsflyer;
        }
    }

    /**
     * Boot banner data, held as a BannerBean.
     */
    private BannerBean boot;

    /**
     * May be null or empty; getDefaultExchange on the upgrade record gives a separate way to get
     * one ExchangeBean.
     */
    private List<ExchangeBean> exchange;

    /**
     * Upgrade record, which also carries the country rate list.
     */
    private UpgradeBean forceUpgrade;

    /**
     * Holds a coupon type, a tip string and a coupon list.
     */
    private RegisterCoupon registerCoupon;

    /**
     * Switches for optional features, plus the FbCollect group.
     */
    private AppConfig appConfig;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public RegisterCoupon getRegisterCoupon() {
        return registerCoupon;
    }

    public void setRegisterCoupon(RegisterCoupon registerCoupon) {
        this.registerCoupon = registerCoupon;
    }

    public BannerBean getBoot() {
        return boot;
    }

    public void setBoot(BannerBean boot) {
        this.boot = boot;
    }

    public List<ExchangeBean> getExchange() {
        return exchange;
    }

    public void setExchange(List<ExchangeBean> exchange) {
        this.exchange = exchange;
    }

    public UpgradeBean getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(UpgradeBean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    /**
     * Mixes int status fields, a CountryRate list, a version string and a Tips object; the ints
     * default to 0.
     */
    public static class UpgradeBean extends NetBaseBean {
        /**
         * Public fields copied one for one into an ExchangeBean by getDefaultExchange. exponent is
         * a String while position is an int.
         */
        public static class CountryRate {
            public String code;
            public double rate;
            public String sign;
            public String exponent;
            public int position;
        }

        private int appLiveChatStatus;
        private int clientCountryCode;
        /**
         * Only element 0 feeds getDefaultExchange.
         */
        private List<CountryRate> countryRate;
        private int isSta;
        /**
         * A separate Tips object with three text variants.
         */
        private Tips tips;
        private int updateStatus;
        private int upgrade;
        private String upgradeMsg;
        /**
         * Kept as a String, so any version comparison is done by the caller.
         */
        private String version;

        public int getAppLiveChatStatus() {
            return appLiveChatStatus;
        }

        public void setAppLiveChatStatus(int appLiveChatStatus) {
            this.appLiveChatStatus = appLiveChatStatus;
        }

        public int getClientCountryCode() {
            return clientCountryCode;
        }

        public void setClientCountryCode(int clientCountryCode) {
            this.clientCountryCode = clientCountryCode;
        }

        public List<CountryRate> getCountryRate() {
            return countryRate;
        }

        public void setCountryRate(List<CountryRate> countryRate) {
            this.countryRate = countryRate;
        }

        public int getIsSta() {
            return isSta;
        }

        public void setIsSta(int isSta) {
            this.isSta = isSta;
        }

        public Tips getTips() {
            return tips;
        }

        public void setTips(Tips tips) {
            this.tips = tips;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public void setUpdateStatus(int updateStatus) {
            this.updateStatus = updateStatus;
        }

        public int getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(int upgrade) {
            this.upgrade = upgrade;
        }

        public String getUpgradeMsg() {
            return upgradeMsg;
        }

        public void setUpgradeMsg(String upgradeMsg) {
            this.upgradeMsg = upgradeMsg;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Returns null for a null or empty list. Otherwise it copies element 0 only, so later
         * entries are ignored and reordering the list changes the result. Example: [{code X, rate
         * 1.2}, {code Y, rate 7}] gives a bean with code X and rate 1.2.
         */
        public ExchangeBean getDefaultExchange() {
            // The null test comes first so size is never called on a null list.
            if (countryRate == null || countryRate.size() == 0) {
                return null;
            } else {
                // A new bean is built on each call, so changing it does not alter countryRate.
                ExchangeBean bean = new ExchangeBean();
                bean.setCode(countryRate.get(0).code);
                bean.setRate(countryRate.get(0).rate);
                bean.setSign(countryRate.get(0).sign);
                bean.setExponent(countryRate.get(0).exponent);
                bean.setPosition(countryRate.get(0).position);
                return bean;
            }
        }
    }

    /**
     * Three text variants with no selection logic here; callers pick which one to show.
     */
    public static class Tips extends NetBaseBean {

        private String enTips;
        private String frTips;
        private String tips;

        public String getEnTips() {
            return enTips;
        }

        public void setEnTips(String enTips) {
            this.enTips = enTips;
        }

        public String getFrTips() {
            return frTips;
        }

        public void setFrTips(String frTips) {
            this.frTips = frTips;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }


    /**
     * Feature switches: two ints, one String and a nested FbCollect, each unset until assigned.
     */
    public static class AppConfig extends NetBaseBean {

        private int isOpenBrainKeeper;

        private int isOpenBts;

        private FbCollect fbCollect;

        /**
         * Unlike the other isOpen values this is a String, so it is compared as text.
         */
        private String isOpenPhotoBuy;

        public FbCollect getFbCollect() {
            return fbCollect;
        }

        public void setFbCollect(FbCollect fbCollect) {
            this.fbCollect = fbCollect;
        }

        public int getIsOpenBrainKeeper() {
            return isOpenBrainKeeper;
        }

        public void setIsOpenBrainKeeper(int isOpenBrainKeeper) {
            this.isOpenBrainKeeper = isOpenBrainKeeper;
        }

        public int getIsOpenBts() {
            return isOpenBts;
        }

        public void setIsOpenBts(int isOpenBts) {
            this.isOpenBts = isOpenBts;
        }

        public String getIsOpenPhotoBuy() {
            return isOpenPhotoBuy;
        }

        public void setIsOpenPhotoBuy(String isOpenPhotoBuy) {
            this.isOpenPhotoBuy = isOpenPhotoBuy;
        }

        /**
         * Nine public int fields, each 0 until set.
         */
        public static class FbCollect extends NetBaseBean {
            public int isFbLoginId;
            public int isFbEmail;
            public int isFbUserData;
            public int isFbLastName;
            public int isFbFirstName;
            public int isFbGender;
            public int isFbDateOfBirth;
            public int isFbPhone;
            public int isFbEvent;
        }

    }

    /**
     * The coupon list may be null until set, so callers check it before iterating.
     */
    public static class RegisterCoupon extends NetBaseBean {
        /**
         * An int that reads 0 when never set.
         */
        private int type;
        private String tips;
        private List<NewUserCouponBean> newUserCouponList;

        public List<NewUserCouponBean> getNewUserCouponList() {
            return newUserCouponList;
        }

        public void setNewUserCouponList(List<NewUserCouponBean> newUserCouponList) {
            this.newUserCouponList = newUserCouponList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
