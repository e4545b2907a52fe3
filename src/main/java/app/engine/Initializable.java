/*
 * Contract for objects that do their setup when initialize() is called.
 */
package app.engine;

public interface Initializable {
    void initialize();
}
