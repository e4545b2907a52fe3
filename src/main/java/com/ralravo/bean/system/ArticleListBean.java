package com.ralravo.bean.system;

import com.ralravo.remote.config.base.NetBaseBean;

/**
 * One help article of article/list: its title and the page that shows it.
 */
public class ArticleListBean extends NetBaseBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
