/*
 * Holds a channel name and id together with a PositionsBean from HomeNetBean's floor data.
 */
package com.ralravo.bean.home;

import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.remote.config.base.NetBaseBean;

public class HomeChannelBean extends NetBaseBean {

    public String name;
    public String channelId;
    public HomeNetBean.AppSpecialFloorBean.PositionsBean positionsBean;
}
