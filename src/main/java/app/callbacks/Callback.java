/*
 * Listener interface with two no-argument hooks, onReady and onFinished, which implementers fill
 * in.
 */
package app.callbacks;

public interface Callback {

    void onReady();

    void onFinished();
}
