/*
 * Callback for resets and attribute selections on a product SKU.
 */
package app.sku;

import com.ralravo.bean.product.SkuAttribute;

public interface SkuAttributeListener {

    void onReset();

    void onAttributeSelected(int firstPosition, boolean unsellable, SkuAttribute attribute);

}
