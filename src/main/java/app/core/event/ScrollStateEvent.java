package app.core.event;

/** Posted when a home channel list leaves its top (true) or is back at it (false). */
public class ScrollStateEvent {
    public final boolean scrolled;

    public ScrollStateEvent(boolean scrolled) {
        this.scrolled = scrolled;
    }
}
