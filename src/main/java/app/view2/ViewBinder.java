package app.view2;

import callback.RequestCallback;

/**
 * 绑定View与接口数据
 */
@Deprecated
public interface ViewBinder {

    /**
     * 与数据绑定
     */
    <VIEW extends RequestCallback> void bindView(VIEW view);

    /**
     * 解除数据绑定
     */
    void unbind();

}
