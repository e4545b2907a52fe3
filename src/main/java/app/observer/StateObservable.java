/*
 * Keeps a registry of ObservableItem observers through the platform Observable.
 */
package app.observer;

import android.database.Observable;

public class StateObservable extends Observable<ObservableItem> {
}
