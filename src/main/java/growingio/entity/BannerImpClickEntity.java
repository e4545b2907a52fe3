/*
 * Holds one banner's name, id, channel id and source page as public string fields.
 */
package growingio.entity;

import com.ralravo.remote.config.base.NetBaseBean;

public class BannerImpClickEntity extends NetBaseBean {

    public String bannerName;

    public String bannerId;

    public String channelId;

    public String bannerFromPage;
}
