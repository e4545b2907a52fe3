/*
 * An immutable pair of a name and a boolean flag, both set at construction.
 */
package analytics;

public class NamedFlag {
    public final String name;
    public final boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
