package app.checkout;

import java.util.Comparator;

import com.valvato.hqpay.model.ScrollInvalidGoodsEvent;

/**
 * Sorts ascending by countryName with case-sensitive String.compareTo. A null countryName throws.
 */
public class CountryNameComparator implements Comparator<ScrollInvalidGoodsEvent> {
    @Override
    public int compare(ScrollInvalidGoodsEvent region1, ScrollInvalidGoodsEvent region2) {
        return region1.countryName.compareTo(region2.countryName);
    }
}
