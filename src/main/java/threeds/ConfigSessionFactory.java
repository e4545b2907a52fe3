/*
 * Creates sessions bound to one stored config; each new ThreeDsAuthSession initializes the service
 * in its constructor.
 */
package threeds;

public class ConfigSessionFactory implements SessionFactory {

    public ThreeDsConfig config;

    public ConfigSessionFactory(ThreeDsConfig config) {
        this.config = config;
    }

    @Override
    public AuthSession createSession() {
        return new ThreeDsAuthSession(config);
    }
}
