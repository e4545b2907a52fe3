/*
 * Broadcasts whole-data or single-position changes to every registered DataObserver, holding the
 * observer list's lock and calling observers from last registered to first.
 */
package app.observer;

import android.database.Observable;

public class ObserverNotifier extends Observable<DataObserver> {
    public void notifyChanged() {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public void notifyItemChanged(int position) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemChanged(position);
            }
        }
    }
}
