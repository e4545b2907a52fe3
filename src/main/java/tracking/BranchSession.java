/* Stand-in for the GrowingIO usage-tracking helper: GrowingIO is a tracking service that is not rebuilt here, so
 * these calls send nothing. GrowingIoTracker is the same helper under another name. */
package tracking;

import com.ralravo.bean.product.GoodsDetailBean;

import growingio.entity.GrowingIoGoodsBean;
import growingio.entity.SourceEntryEvarEntity;

public class BranchSession {

    /**
     * Created eagerly when the class loads, and shared by every caller.
     */
    private static final BranchSession INSTANCE = new BranchSession();

    /**
     * Protected so GrowingIoTracker can extend it. getInstance is static, though, so it returns
     * this BranchSession instance even when called through the subclass.
     */
    protected BranchSession() {
    }

    public static BranchSession getInstance() {
        return INSTANCE;
    }

    public void setSourceEntry(SourceEntryEvarEntity entry) {
    }

    public void updateSourceEntry(SourceEntryEvarEntity entry) {
    }

    public void sendSourceEntry(SourceEntryEvarEntity entry) {
    }

    public void trackSource(SourceEntryEvarEntity entry) {
    }

    public void trackPosition(String positionId, String name, String specialId, String page, boolean isClick) {
    }

    public void trackBanner(String positionId, String name, String channelName, String page, boolean isClick) {
    }

    public void trackSourceClick(String id, String name, String sourceName, String page, boolean isClick) {
    }

    public void trackGoods(boolean isClick, GrowingIoGoodsBean goods) {
    }

    public void trackEvent(String id, String name, String sourceName, String page, boolean isClick) {
    }

    public void trackGoodsClick(boolean isClick, GrowingIoGoodsBean goods) {
    }

    public void trackGoodsView(boolean isClick, GrowingIoGoodsBean goods) {
    }

    public void trackAddToCart(String goodsId, int number, GoodsDetailBean goods) {
    }

    public void trackPush(boolean isClick, String channel, String linkType) {
    }
}
