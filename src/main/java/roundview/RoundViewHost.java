/*
 * The size queries and redraw request RoundDrawer needs from its view.
 */
package roundview;

public interface RoundViewHost {
    int getWidth();

    int getHeight();

    void postInvalidate();
}
