/*
 * Recycles resources directly, unless the load is being cleared or a recycle is already running
 * here; in those cases it posts the resource to the main looper. Because of this, a recycle that
 * triggers another recycle never runs nested.
 */
package app.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResourceRecycler {
    public final Handler handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    public boolean isRecycling;

    public synchronized void recycle(Resource<?> resource, boolean isLoadCleared) {
        if (isRecycling || isLoadCleared) {
            // Message code 1 carries the resource; RecycleCallback handles only that code and
            // reports any other message as unhandled.
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            isRecycling = true;
            resource.recycle();
            isRecycling = false;
        }
    }

    public static final class RecycleCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                ((Resource<?>) msg.obj).recycle();
                return true;
            }
            return false;
        }
    }
}
