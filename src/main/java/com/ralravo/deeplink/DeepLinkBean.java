package com.ralravo.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import app.logging.AppLogger;

import com.ralravo.utils.StringUtils;

import java.util.Map;

/**
 * DeepLink
 */
public final class DeepLinkBean {
    private DeepLinkActionType actionType;//dl跳转类型
    /**
     * String form of the action type; when it is non-empty it overrides actionType in
     * getActionType.
     */
    private String actiontype;//dl跳转类型
    private String url;//dl 链接地址
    private String name;//标题
    private String sort;//排序
    private String source;//来端
    private String imageUrl;
    private String cateParentPath;//分类父节点
    private String recommend;



    private String tabIndex;//tab位置
    private Map<String, String> m_params;
    private String price;//价格
    private String subcategory;
    private String searchPageType;
    private String searchPageSource;


    public DeepLinkBean(DeepLinkActionType actionType, String url, String name) {
        this(actionType, url, name, "");
    }

    public DeepLinkBean(String actionType, String url, String name) {
        this(DeepLinkActionType.processActionType(actionType), url, name);
    }

    public DeepLinkBean(String actionType, String url, String name, String image) {
        this(actionType, url, name, image, "");
    }

    public DeepLinkBean(String actionType, String url, String name, String image, String source) {
        this(DeepLinkActionType.processActionType(actionType), url, name, image, source);
    }

    public DeepLinkBean(DeepLinkActionType actionType, String url, String name, String imageUrl) {
        this(actionType, url, name, imageUrl, "");
    }

    public DeepLinkBean(DeepLinkActionType actionType, String url, String name, String imageUrl, String source) {
        this.actionType = actionType;
        this.url = url;
        this.name = name;
        this.imageUrl = imageUrl;
        this.source = source;
    }

    /**
     * Shallow copy: each field is assigned by reference, so the m_params map is shared with the
     * source bean.
     */
    public DeepLinkBean(DeepLinkBean linkBean) {
        this.actionType = linkBean.actionType;
        this.actiontype = linkBean.actiontype;
        this.url = linkBean.url;
        this.name = linkBean.name;
        this.source = linkBean.source;
        this.sort = linkBean.sort;
        this.imageUrl = linkBean.imageUrl;
        this.cateParentPath = linkBean.cateParentPath;
        this.m_params = linkBean.m_params;
        this.price = linkBean.price;
        this.recommend = linkBean.recommend;
        this.tabIndex = linkBean.tabIndex;
        this.subcategory = linkBean.subcategory;
        this.searchPageType = linkBean.searchPageType;
        this.searchPageSource = linkBean.searchPageSource;
    }

    public DeepLinkBean() {
    }

    public String getCateParentPath() {
        return this.cateParentPath;
    }

    public void setCateParentPath(String cateParentPath) {
        this.cateParentPath = cateParentPath;
    }

    public String getTabIndex() {
        return tabIndex;
    }

    public String getPrice() {
        return price;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the parsed value back into actionType, so a value given to setActionType is replaced
     * on the next call while actiontype is non-empty.
     */
    public DeepLinkActionType getActionType() {
        if (StringUtils.isNotEmpty(actiontype)) {
            actionType = DeepLinkActionType.processActionType(actiontype);
        }
        return actionType;
    }

    public void setActionType(DeepLinkActionType actionType) {
        this.actionType = actionType;
    }

    public String getActiontype() {
        return actiontype;
    }

    /**
     * Trims surrounding whitespace; a null or empty url is returned unchanged.
     */
    public String getUrl() {
        return TextUtils.isEmpty(url) ? url : url.trim();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Parses the stored url as it is, without the trimming getUrl applies, and returns null when
     * the url is empty.
     */
    public Uri getUri() {
        return StringUtils.isNotEmpty(url) ? Uri.parse(url) : null;
    }

    public String getSearchPageType() {
        return searchPageType;
    }

    public void setSearchPageType(String searchPageType) {
        this.searchPageType = searchPageType;
    }

    public String getSearchPageSource() {
        return searchPageSource;
    }

    public void setSearchPageSource(String searchPageSource) {
        this.searchPageSource = searchPageSource;
    }

    public String getRecommend() {
        return recommend;
    }

    @Override
    public String toString() {
        return "DeepLinkBean{" +
                "actionType=" + actionType +
                ", actiontype='" + actiontype + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", sort='" + sort + '\'' +
                ", tabIndex='" + tabIndex + '\'' +
                ", recommend='" + recommend + '\'' +
                ", price='" + price + '\'' +
                ", subcategory='" + subcategory + '\'' +
                ", searchPageType='" + searchPageType + '\'' +
                ", searchPageSource='" + searchPageSource + '\'' +
                ", source='" + source + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", cateParentPath='" + cateParentPath + '\'' +
                ", m_params=" + m_params +
                '}';
    }

    public String getDeepLink(){
        return buildDeepLink(this);
    }

    public static String buildDeepLink(DeepLinkBean linkBean) {
        if (linkBean == null) return "";
        DeepLinkActionType actionType = linkBean.getActionType();
        if (actionType == null && StringUtils.isNotEmpty(linkBean.getActiontype())) {
            actionType = DeepLinkActionType.processActionType(linkBean.getActiontype());
        }
        String name = linkBean.getName();
        String url = linkBean.getUrl();

        final String defaultProtocol = "shopapp://";
        AppLogger.debug("deepLink,uri-->actionType:" + actionType + ",name:" + name + ",url:" + url);

        StringBuilder sb = new StringBuilder();

        // With no usable action type, the url is the only destination, so a missing url returns an
        // empty string.
        boolean deserveUrl = actionType == null || actionType == DeepLinkActionType.NONE;
        if (deserveUrl && TextUtils.isEmpty(url)) {
            return "";
        }
        if (StringUtils.isNotEmpty(url)) {
            //如果含有http://或 https:// 则默认使用html5跳转
            if (url.startsWith("http") && deserveUrl) {
                actionType = DeepLinkActionType.HTML5;
            }

            //防止自定义url携带了dl自定义协议头的情况，这里做兼容处理
            if (url.startsWith(defaultProtocol)) {
                sb.append(url);
            }
        }

        //以是dl 自定义协议头为前提 添加请求参数
        if (TextUtils.isEmpty(url) || !url.startsWith(defaultProtocol)) {
            sb.append(defaultProtocol);
            if (url == null || !url.contains("action?")) {
                sb.append("action?");
            }
            if (url == null || !url.contains("actiontype=")) {
                // A missing action type is written as NONE's position.
                appendParam(sb, "actiontype=", actionType == null ? DeepLinkActionType.NONE.getPosition() : actionType.getPosition());
            }
            if (url == null || !url.contains("url=")) {
                appendParam(sb, "&url=", url);
            } else {
                if (url.startsWith("&") || url.startsWith("action?")) {
                    sb.append(url);
                } else {
                    sb.append("&");
                    sb.append(url);
                }
            }
        }

        // Each of these goes through appendParam, so a key the url already contains, such as
        // &name=, is not written a second time.
        appendParam(sb, "&name=", name);
        appendParam(sb, "&image=", linkBean.getImageUrl());
        appendParam(sb, "&source=", linkBean.getSource());
        appendParam(sb, "&sort=", linkBean.getSort());
        appendParam(sb, "&recommend=", linkBean.getRecommend());
        appendParam(sb, "&tabIndex=", linkBean.getTabIndex());
        appendParam(sb, "&price=", linkBean.getPrice());
        appendParam(sb, "&subcategory=", linkBean.getSubcategory());
        appendParam(sb, "&searchPageType=", linkBean.getSearchPageType());
        appendParam(sb, "&searchPageSource=", linkBean.getSearchPageSource());
        AppLogger.debug("deepLink,uri-->" + sb);
        return sb.toString();
    }

    /**
     * Skips null values and values whose string form is empty. It also skips a key found anywhere
     * in the builder by substring search, including inside values appended earlier. Returns the
     * same builder for chaining.
     */
    public static StringBuilder appendParam(StringBuilder sb, String key, Object value) {
        if (value == null || !StringUtils.isNotEmpty(String.valueOf(value))) return sb;
        if (sb.indexOf(key) == -1) {
            return sb.append(key).append(value);
        } else {
            return sb;
        }
    }
}
