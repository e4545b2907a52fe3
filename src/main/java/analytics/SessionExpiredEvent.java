package analytics;

/**
 * Posted on the EventBus when the server says the user's session has expired.
 */
public class SessionExpiredEvent {
}
