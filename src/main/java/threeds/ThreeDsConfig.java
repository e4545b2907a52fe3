/*
 * Settings a ThreeDsAuthSession reads: context, environment, merchant account, protocol version
 * and identifiers for action reports.
 */
package threeds;

import android.content.Context;

public class ThreeDsConfig extends SessionConfigBase {

    public Context context;
    public String environment;
    public String merchantAccount;
    public String sdkVersion;
    public String channelCode;
    public String parentOrderSn;
}
