package app.observer;

import android.database.Observable;

/**
 * <p>充当观察者和被观察者的关系, 收集观察者的回调</p>
 */
public class ChangeObservable extends Observable<Payload> {
}
