/*
 * A holder with public mutable fields and no logic, where strings stay null, ints 0 and inStock
 * false until set. Overlapping names such as goodsId, id and productId, or goodsName, name and
 * title, are separate fields, so filling one leaves the others unset.
 */
package analytics;

/**
 * One product as a usage event carries it ({@link AnalyticsEvent#items}).
 */
public class ProductItem {

    public String goodsId;
    public String goodsSn;
    public String goodsName;
    public String shopPrice;
    public String marketPrice;
    public int goodsNumber;
    public String categoryName;
    public String fallbackCategory;
    public String category;
    public String categoryPath;
    public int productType;
    public int position;
    public int index;
    public int quantity;
    public int cartQuantity;
    public boolean inStock;
    public String priceLabel;
    public String activeRules;
    public String discount;
    public String id;
    public String productId;
    public String name;
    public String title;
    public String brandName;
    public String price;
    public String priceType;
    public String promoteDiscount;
    public String promoteType;
    public String rank;
    public String colorChanged;
    public String image;
}
