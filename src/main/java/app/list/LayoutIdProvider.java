/*
 * Supplies a layout resource id through one method.
 */
package app.list;

public interface LayoutIdProvider {

    int getLayoutId();
}
