package permission;

import com.ralravo.permission.ActionType;

/**
 * Hears how a runtime permission request ends. The first four are what PermissionManager calls;
 * by default each hands on to the older hook of the same meaning, which a screen may override
 * instead.
 */
public interface PermissionCallback {

    /** Every asked permission is granted. */
    default void onPermissionsGranted(int requestCode) {
        onPermissionGranted(requestCode);
    }

    /** The system dialog is about to ask for these permissions. */
    default void onPermissionsRequested(int requestCode, String[] permissions) {
        onPermissionRequest(requestCode, ActionType.NOT_FOUND, permissions);
    }

    /** These permissions were refused. */
    default void onPermissionsDenied(int requestCode, ActionType actionType, String[] permissions) {
        onPermissionDenied(requestCode, actionType, permissions);
        onPermissionResult(requestCode, actionType, permissions);
    }

    /** These permissions were refused for good: only the app's settings page can grant them now. */
    default void showPermissionDeniedDialog(int requestCode, String[] permissions) {
        showPermissionRationale(requestCode, permissions);
    }

    default void onPermissionGranted(int requestCode) {
    }

    default void onPermissionRequest(int requestCode, ActionType actionType, String[] permissions) {
    }

    default void onPermissionDenied(int requestCode, ActionType actionType, String[] permissions) {
    }

    default void onPermissionResult(int requestCode, ActionType actionType, String[] deniedPermissions) {
    }

    default void showPermissionRationale(int requestCode, String[] permissions) {
    }
}
