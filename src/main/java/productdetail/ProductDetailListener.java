package productdetail;

import java.util.Map;

/**
 * Hears a goods variant choice: the chosen attribute (the SKU id once every attribute is chosen,
 * else null) with the values chosen so far, by attribute name.
 */
public interface ProductDetailListener {

    void onValueChanged(String attr, Map<String, String> specs);
}
