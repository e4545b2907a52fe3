package app.sku;

/** Hears the SKU choice of a SKU picker. */
public interface SkuChangeListener {
}
