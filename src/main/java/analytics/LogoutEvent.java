package analytics;

/**
 * Posted on the event bus when the user signs out.
 */
public class LogoutEvent {
}
