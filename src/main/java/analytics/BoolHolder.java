/*
 * Wraps one mutable boolean so that code sharing the holder can update it.
 */
package analytics;

public class BoolHolder {
    public boolean enabled;

    public BoolHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
