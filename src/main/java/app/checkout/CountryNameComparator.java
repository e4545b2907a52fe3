/*
 * Sorts country items by countryName with String.compareTo, which is case-sensitive and throws if
 * either name is null.
 */
package app.checkout;

import java.util.Comparator;

import com.valvato.hqpay.model.CountryItem;

public class CountryNameComparator implements Comparator<CountryItem> {
    @Override
    public int compare(CountryItem region1, CountryItem region2) {
        return region1.countryName.compareTo(region2.countryName);
    }
}
