/*
 * Source of sessions; both implementations shown return a new one per call.
 */
package threeds;

public interface SessionFactory {
    AuthSession createSession();
}
