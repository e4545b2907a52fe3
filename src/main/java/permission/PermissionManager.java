/*
 * A singleton that keeps at most one pending permission request per screen, in a weak map keyed by
 * the Activity or Fragment. requestPermissions drops the permissions already granted and answers
 * at once when none remain. Otherwise it records the callback, calls onPermissionsRequested and
 * starts the system request. The screen must then forward its result to dispatchResult or
 * handleResult. That removes the pending entry and reports either onPermissionsGranted, or
 * onPermissionsDenied followed by showPermissionDeniedDialog when a refusal is final.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralravo.permission.ActionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Asks for runtime permissions and tells the callback how it ended. The screen hands its
 * onRequestPermissionsResult here; the request pending for that screen is then answered.
 */
public final class PermissionManager {

    /** The request code used where the caller gives none. */
    public static final int DEFAULT_REQUEST_CODE = 0x1100;

    /**
     * Created eagerly when the class loads; getInstance and getDefault return this same object.
     */
    private static final PermissionManager INSTANCE = new PermissionManager();

    private static final class Pending {
        final int requestCode;
        final PermissionCallback callback;

        Pending(int requestCode, PermissionCallback callback) {
            this.requestCode = requestCode;
            this.callback = callback;
        }
    }

    /**
     * WeakHashMap lets a destroyed screen's entry be collected if no result ever arrives. A new
     * request for the same screen replaces an unanswered entry and its callback. The map is not
     * synchronized.
     */
    private final Map<Object, Pending> pending = new WeakHashMap<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public static PermissionManager getDefault() {
        return INSTANCE;
    }

    /**
     * Always uses DEFAULT_REQUEST_CODE. The fragment's onRequestPermissionsResult must be passed
     * to handleResult or onRequestPermissionsResult here.
     */
    public void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(fragment.requireContext(), permissions);
        if (missing.length == 0) {
            callback.onPermissionsGranted(DEFAULT_REQUEST_CODE);
            return;
        }
        // Recorded before the system request starts, so the result that arrives later can find it.
        pending.put(fragment, new Pending(DEFAULT_REQUEST_CODE, callback));
        callback.onPermissionsRequested(DEFAULT_REQUEST_CODE, missing);
        fragment.requestPermissions(missing, DEFAULT_REQUEST_CODE);
    }

    public void requestPermissions(int requestCode, Activity activity, String[] permissions, PermissionCallback callback) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            callback.onPermissionsGranted(requestCode);
            return;
        }
        pending.put(activity, new Pending(requestCode, callback));
        callback.onPermissionsRequested(requestCode, missing);
        ActivityCompat.requestPermissions(activity, missing, requestCode);
    }

    /**
     * The activity is both the map key and the screen asked about rationale.
     */
    public void dispatchResult(Activity activity, String[] permissions, int[] grantResults) {
        answer(activity, activity, permissions, grantResults);
    }

    public void handleResult(Fragment fragment, String[] permissions, int[] grantResults) {
        // getActivity is null for a detached fragment. In that case no refusal counts as final.
        answer(fragment, fragment.getActivity(), permissions, grantResults);
    }

    public void onRequestPermissionsResult(Fragment fragment, String[] permissions, int[] grantResults) {
        handleResult(fragment, permissions, grantResults);
    }

    private void answer(Object host, Activity activity, String[] permissions, int[] grantResults) {
        // Removed first, so a second result for the same screen is ignored and a cancelled request
        // leaves no entry behind.
        Pending request = pending.remove(host);
        if (request == null) {
            return;
        }
        if (permissions.length == 0) {
            // The request was interrupted before the user answered; treat it as cancelled.
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean forGood = false;
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as a refusal. For example, permissions {CAMERA,
            // RECORD_AUDIO} with grantResults {GRANTED} refuses only RECORD_AUDIO.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a refusal, false from shouldShowRequestPermissionRationale means the
                // system will no longer show the dialog for that permission. One such permission
                // makes the whole answer final.
                if (activity != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    forGood = true;
                }
            }
        }
        if (denied.isEmpty()) {
            request.callback.onPermissionsGranted(request.requestCode);
            return;
        }
        String[] names = denied.toArray(new String[0]);
        request.callback.onPermissionsDenied(request.requestCode, ActionType.DENIED, names);
        if (forGood) {
            // Called after onPermissionsDenied with the same list, which may include permissions
            // that could still be asked again.
            request.callback.showPermissionDeniedDialog(request.requestCode, names);
        }
    }

    /**
     * Keeps the requested order, and a permission listed twice stays twice. A null array throws in
     * the loop.
     */
    private static String[] missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
