package app.network2;

/** The owner a RequestSubscriber may be created for; RequestSubscriber reads nothing from it. */
public interface SubscriberContext {
}
