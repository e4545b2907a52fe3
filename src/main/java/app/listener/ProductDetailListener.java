package app.listener;

import java.util.Map;

/**
 * Hears the attribute choice of a SKU picker: the matching SKU's key (null when the choice
 * matches none) and the selected value of each attribute.
 */
public interface ProductDetailListener {
    void onResult(String attr, Map<String, String> specs);
}
