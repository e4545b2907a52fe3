package app.core.event;

/** Posted once when a home channel list first scrolls down. */
public class ScrollStartEvent {
}
