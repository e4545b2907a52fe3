/*
 * Event carrying an index and a name, handled by HomeFragment's goHome method.
 */
package analytics;

/** @noinspection unused*/
public class GoHomeEvent {

    public int index;
    public String name;
}
