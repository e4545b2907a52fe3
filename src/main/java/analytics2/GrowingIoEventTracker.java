package analytics2;

import analytics.AnalyticsTracker;

/**
 * The GrowingIO channel. Its SDK (a third-party tracking service) is not part of this build, so the
 * channel keeps every callback's default and sends nothing.
 */
public class GrowingIoEventTracker implements AnalyticsTracker {
}
