/*
 * Creates sessions with no config and no transaction set up.
 */
package threeds;

public class DefaultSessionFactory implements SessionFactory {
    @Override
    public AuthSession createSession() {
        return new ThreeDsAuthSession();
    }
}
