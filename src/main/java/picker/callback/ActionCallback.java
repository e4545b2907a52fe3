/*
 * Declares a single callback with no arguments, signalling that an action has finished.
 */
package picker.callback;

public interface ActionCallback {
    void onComplete();
}
