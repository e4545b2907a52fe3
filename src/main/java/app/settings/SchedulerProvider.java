package app.settings;

/**
 * The settings object the app's modules hand to presenters; it marks the types that can stand in
 * that place.
 */
public interface SchedulerProvider {
}
