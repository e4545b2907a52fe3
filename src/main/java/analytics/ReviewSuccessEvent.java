package analytics;

/**
 * Posted on the event bus when a review has been submitted.
 */
public class ReviewSuccessEvent {
}
