/*
 * Coordinates snackbar views so that at most one is shown (current) and one waits (next), with
 * timeouts run on the main thread. Views take part through the Callback interface. The manager
 * keeps only weak references to them, so a collected callback counts as gone. show() either
 * re-arms the current view's timeout or stores the request as next and asks the current view to
 * dismiss. The view must then report onDismissed before the waiting one is shown. Every change to
 * current and next happens while holding lock.
 */
package com.valvato.hqpay.widget.topsnackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 自定义的ManageSnackBar
 */
public class SnackbarManager {

    /**
     * Used when a record's duration is -1.
     */
    private static final int SHORT_DURATION_MS = 1500;
    /**
     * Used for any non-positive duration other than -1 and -2, such as 0.
     */
    private static final int LONG_DURATION_MS = 2750;
    /**
     * Created lazily by the first getInstance call.
     */
    public static SnackbarManager instance;
    public final Object lock = new Object();
    public final Handler handler;
    /**
     * The record whose view is shown; null when nothing is shown.
     */
    public SnackbarRecord current;
    /**
     * The single waiting record; a new show for another callback replaces it.
     */
    public SnackbarRecord next;

    public SnackbarManager() {
        // Bound to the main looper; what 0 carries the timed-out record, and other codes return
        // false as unhandled.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch(message.what) {
                    case 0:
                        SnackbarRecord r = (SnackbarRecord)message.obj;
                        SnackbarManager.this.onTimeout(r);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public static SnackbarManager getInstance() {
        if(instance == null) {
            instance = new SnackbarManager();
        }

        return instance;
    }

    public void show(int duration, Callback callback) {
        synchronized(this.lock) {
            if(this.isCurrent(callback)) {
                // Showing the current callback again only updates its duration and restarts its
                // timeout.
                SnackbarRecord.setDuration(this.current, duration);
                this.handler.removeCallbacksAndMessages(this.current);
                this.scheduleTimeout(this.current);
            } else {
                if(this.isNext(callback)) {
                    SnackbarRecord.setDuration(this.next, duration);
                } else {
                    // Replacing next drops the earlier waiting record without calling its dismiss.
                    this.next = new SnackbarRecord(duration, callback);
                }

                // A live current view is asked to dismiss with event 4, and next waits for
                // onDismissed; with no current view or a collected one, next is shown at once.
                if(this.current == null || !this.dismissRecord(this.current, 4)) {
                    this.current = null;
                    this.showNext();
                }
            }

        }
    }

    private void showNext() {
        if(this.next != null) {
            this.current = this.next;
            this.next = null;
            // If the promoted callback was collected, nothing is shown and both slots end up null.
            Callback callback = (Callback)SnackbarRecord.getCallbackRef(this.current).get();
            if(callback != null) {
                callback.show();
            } else {
                this.current = null;
            }
        }

    }

    public void dismiss(Callback callback, int event) {
        synchronized(this.lock) {
            if(this.isCurrent(callback)) {
                this.dismissRecord(this.current, event);
            } else if(this.isNext(callback)) {
                this.dismissRecord(this.next, event);
            }

        }
    }

    /**
     * Returns whether the callback was still reachable; it clears no slot, which is left to
     * onDismissed.
     */
    private boolean dismissRecord(SnackbarRecord record, int event) {
        Callback callback = (Callback)SnackbarRecord.getCallbackRef(record).get();
        if(callback != null) {
            callback.dismiss(event);
            return true;
        } else {
            return false;
        }
    }

    public void pause(Callback callback) {
        synchronized(this.lock) {
            if(this.isCurrent(callback)) {
                // Pending timeouts use the record as token, so this cancels only the current
                // record's timeout.
                this.handler.removeCallbacksAndMessages(this.current);
            }

        }
    }

    public void resume(Callback callback) {
        synchronized(this.lock) {
            if(this.isCurrent(callback)) {
                this.scheduleTimeout(this.current);
            }

        }
    }

    /**
     * Maps a duration to a delay, for example 3000 to 3000 ms, -1 to 1500 ms, 0 to 2750 ms, and -2
     * to no timeout.
     */
    private void scheduleTimeout(SnackbarRecord r) {
        // A duration of -2 never times out
        if(SnackbarRecord.getDuration(r) == -2) {
            return;
        }
        int  durationMs = LONG_DURATION_MS;
        if(SnackbarRecord.getDuration(r) > 0) {
            durationMs = SnackbarRecord.getDuration(r);
        } else if(SnackbarRecord.getDuration(r) == -1) {
            durationMs = SHORT_DURATION_MS;
        }

        // Removes any earlier message for this record, so at most one timeout is pending per
        // record.
        this.handler.removeCallbacksAndMessages(r);
        this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, r), (long)durationMs);

    }

    private void onTimeout(SnackbarRecord record) {
        synchronized(this.lock) {
            // A stale message for a record that has already left both slots is ignored.
            if(this.current == record || this.next == record) {
                // Event 2 marks a dismissal caused by a timeout, distinct from the 4 used when a
                // view is replaced.
                this.dismissRecord(record, 2);
            }

        }
    }

    public boolean isShowing(Callback callback) {
        synchronized(this.lock) {
            return this.isCurrent(callback) || this.isNext(callback);
        }
    }

    public void onDismissed(Callback callback) {
        synchronized(this.lock) {
            if(this.isCurrent(callback)) {
                this.current = null;
                // Only the current callback's dismissal promotes next; a dismissal from next is
                // not acted on here.
                if(this.next != null) {
                    this.showNext();
                }
            }

        }
    }

    private boolean isCurrent(Callback callback) {
        return this.current != null && this.current.matches(callback);
    }

    private boolean isNext(Callback callback) {
        return this.next != null && this.next.matches(callback);
    }

    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static class SnackbarRecord {
        public final WeakReference<Callback> callbackRef;
        public int duration;

        public SnackbarRecord(int duration, Callback callback) {
            this.callbackRef = new WeakReference(callback);
            this.duration = duration;
        }

        public static int getDuration(SnackbarRecord record) {
            return record.duration;
        }

        public static int setDuration(SnackbarRecord record, int duration) {
            record.duration = duration;
            return duration;
        }

        public static WeakReference<Callback> getCallbackRef(SnackbarRecord record) {
            return record.callbackRef;
        }

        /**
         * Compares by identity, so null never matches, and a collected callback matches no caller.
         */
        public boolean matches(Callback callback) {
            return callback != null && this.callbackRef.get() == callback;
        }
    }
}
