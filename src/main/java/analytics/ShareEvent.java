/*
 * Payload-free event; BrowserFragment's onShareEvent runs on the posting thread whenever one is
 * posted.
 */
package analytics;

public class ShareEvent {
}
