package app.base.widget.sku.select.listener;

import com.ralravo.bean.product.Sku;

/** Hears a SkuSelectAttrView: the sku its chosen values make (null while none matches), and its size chart link. */
public interface OnSkuSelectListener {

    void onSkuSelected(Sku sku);

    void onSizeChartClick();
}
