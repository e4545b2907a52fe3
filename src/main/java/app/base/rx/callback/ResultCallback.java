package app.base.rx.callback;

/** A request's result: onSuccess with the data, onFailure with the message. */
public interface ResultCallback<T> extends app.settings.Callback<T> {
}
