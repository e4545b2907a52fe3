package app.core.ui.main.callback;

/** The host of a home channel page; the page keeps it when its activity implements it. */
public interface HomeCallback {
}
