/*
 * Turns banner, goods and special-page floor beans into Google Analytics ecommerce Promotion
 * objects and hands them to EcommerceTracker, either as a single banner click or as a batch of
 * impressions. The list methods number positions from 1 in list order and send the whole batch in
 * one call. The class holds no state and all its methods are static.
 */
package app.analytics.promotion;

import android.content.Context;

import com.ralravo.MyApplication;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.GoodsBean;
import com.ralravo.bean.special.SpecialNetBean;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.google.android.gms.analytics.ecommerce.Promotion;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销行为统计
 */
public class PromotionTracker {

    /**
     * Private so the class is used only through its static helpers.
     */
    private PromotionTracker() {
    }

    // 广告点击
    public static void trackBannerPromotion(Context context, String tag, BannerBean bannerBean, String index) {
        // Any exception while building or sending is printed and swallowed, so a tracking failure
        // never reaches the caller.
        try {
            if (bannerBean != null) {
                Promotion promotion = new Promotion();
                // The id is the bare banner name and only the name gets the tag prefix; tag
                // "home_" with banner "Sale" gives id "Sale" and name "home_Sale".
                promotion.setId(bannerBean.getName());
                promotion.setName(tag + bannerBean.getName());
                promotion.setCreative(bannerBean.getImage());
                // The position is taken as given by the caller rather than derived here.
                promotion.setPosition(index);

                EcommerceTracker.getInstance().sendPromotionClick(context, promotion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 商品曝光
    public static void trackProductImpressions(String tag, List<GoodsBean> listData) {
        // A null or empty list sends nothing at all.
        if (listData == null || listData.size() <= 0) {
            return;
        }
        List<Promotion> promotionList = new ArrayList<>();
        // The counter is incremented before use, so positions are 1-based: the third goods item is
        // sent with position "3".
        int id = 0;
        for (GoodsBean lb : listData) {
            id++;
            Promotion promotion = new Promotion();
            String idStr = "" + id;
            // Goods use their goods SN as the id and their category string as the creative.
            promotion.setId(lb.getGoodsSn());
            promotion.setPosition(idStr);
            promotion.setName(lb.getGoodsName());
            promotion.setCreative(lb.getCategoryStr());
            promotionList.add(promotion);
        }

        // 发送促销
        EcommerceTracker.getInstance().sendPromotionImpressions(MyApplication.getAppContext(), tag, promotionList);
    }

    // 广告曝光
    public static void trackBannerImpressions(String label, String tag, List<BannerBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        List<Promotion> promotionList = new ArrayList<>();
        int id = 0;

        for (BannerBean lb : list) {
            id++;
            Promotion promotion = new Promotion();
            String idStr = "" + id;
            promotion.setId(lb.getName());
            promotion.setPosition(idStr);
            // Here the label, not the tag, prefixes each name, while the tag is passed once with
            // the batch to the send call.
            promotion.setName(label + lb.getName());
            promotion.setCreative(lb.getImage());
            promotionList.add(promotion);
        }

        // 发送促销
        EcommerceTracker.getInstance().sendPromotionImpressions(MyApplication.getAppContext(), tag, promotionList);
    }

    public static void trackSpecialFloorImpressions(Context context, SpecialNetBean specialBean) {
        if (specialBean != null) {
            List<SpecialNetBean.AppSpecialFloorBean> floorList = specialBean.appSpecialFloor;
            for (SpecialNetBean.AppSpecialFloorBean floorBean : floorList) {
                // Null floors and floors with no positions are skipped and send nothing.
                if (floorBean != null && floorBean.positions != null && floorBean.positions.size() != 0) {

                    String label;
                    // The prefix depends on floorType. Types 1, 2 and any type not listed embed
                    // the type number, so type 4 gives "impression_nativespecial_banner_4_". Each
                    // other listed type has its own fixed prefix.
                    switch (floorBean.floorType) {
                        case 1:
                        case 2:
                            label = "impression_nativespecial_banner_" + floorBean.floorType + "_";
                            break;
                        case 9:
                            label = "impression_nativespecial_slide_banner_";
                            break;
                        case 3:
                            label = "impression_nativespecial_ads_banner_";
                            break;
                        case 6:
                            label = "impression_nativespecial_banner_product_";
                            break;
                        case 5:
                            label = "impression_nativespecial_banner_sku_";
                            break;
                        case 10:
                            label = "impression_nativespecial_miaosha_";
                            break;
                        case 7:
                            label = "impression_nativespecial_miaosha_sku_";
                            break;
                        case 8:
                            label = "impression_nativespecial_coupon_banner_";
                            break;
                        default:
                            label = "impression_nativespecial_banner_" + floorBean.floorType + "_";
                            break;
                    }

                    List<Promotion> promotionList = new ArrayList<>();
                    // Numbering restarts at 1 for each floor, so positions are relative to their
                    // floor.
                    int id = 0;

                    for (SpecialNetBean.AppSpecialFloorBean.PositionsBean lb : floorBean.positions) {
                        id++;
                        Promotion promotion = new Promotion();
                        String idStr = "" + id;
                        // positionId becomes the id, and the position name is used both as the
                        // creative and, after the label, as the promotion name.
                        promotion.setId(lb.positionId);
                        promotion.setPosition(idStr);
                        promotion.setName(label + lb.name);
                        promotion.setCreative(lb.name);
                        promotionList.add(promotion);
                    }

                    // 发送促销
                    EcommerceTracker.getInstance().sendPromotionImpressions(context, "NativeSpecial", promotionList);
                    // After each floor's impressions, one extra call passes the label as two
                    // arguments together with "NativeSpecial" and "1". This runs once per floor
                    // that has positions.
                    EcommerceTracker.getInstance().trackPromotionClick(context, label, label, "NativeSpecial", "1");
                }
            }
        }
    }
}
