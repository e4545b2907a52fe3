package app.core.listener;

import app.listener.GoodsItemListener;

/** Hears the operations on the goods cells of a goods list. */
public interface GoodsOperateListener extends GoodsItemListener {
}
