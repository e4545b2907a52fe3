package app.camera;

/** Hears where the camera saved the picture it took. */
public interface PhotoCaptureCallback {
    void onPictureSaved(String photoPath);
}
