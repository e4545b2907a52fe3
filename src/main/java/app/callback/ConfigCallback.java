package app.callback;

/** Hears about the app configuration that AppConfig2 is built with. */
public interface ConfigCallback {
}
