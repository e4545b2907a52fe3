/*
 * Runs a photo capture screen: it opens the back camera into a SurfaceView preview, keeps
 * refocusing through CameraFocusManager, takes one picture, crops it to a centred band and, on
 * confirmation, stores it as JPEG bytes in HQPayConfig.cardImg before finishing with RESULT_OK.
 * Surface callbacks and lifecycle methods open and release the shared camera field. The click
 * handler and the picture callback move the screen between the capture and confirm states through
 * the taking flag and photoBitmap. onCreate must wire the views before the surface callback can
 * start the preview.
 */
package com.valvato.hqpay.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.valvato.hqpay.HQPayBaseActivity;
import com.valvato.hqpay.R;
import com.valvato.hqpay.config.HQPayConfig;
import com.valvato.hqpay.view.StateView;
import com.valvato.hqpay.utils.ActionReporter;
import com.valvato.hqpay.utils.CameraFocusManager;
import com.valvato.hqpay.utils.CommonUtils;
import com.valvato.hqpay.utils.StringResolver;
import com.valvato.hqpay.widget.ApertureView;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import payment.AppConfig2;

public class HQPayPhotographActivity extends HQPayBaseActivity implements View.OnClickListener {

    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private AppCompatImageView cancelButton;
    private AppCompatImageView takePictureButton;
    private AppCompatImageView flashlightButton;
    private AppCompatImageView okButton;
    private TextView tipView;
    private Camera camera;
    private PictureTakenCallback pictureCallback;
    private Bitmap photoBitmap;
    /**
     * True from the shutter press until the user cancels, the surface changes or decoding fails;
     * while set, a touch does not trigger focus and a second capture is ignored.
     */
    private boolean taking;
    private boolean focusing = false;

    private CameraFocusManager cameraFocusManager;
    private ApertureView apertureView;
    /**
     * Created when the activity is constructed, so it posts onto the thread that built the
     * activity; autoFocusCallback uses it to delay clearing the focus lock.
     */
    Handler handler = new Handler();

    /**
     * Ties the camera's lifetime to the preview surface: the camera opens when the surface appears
     * and is released when the surface goes away.
     */
    private class SurfaceStateCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openAndStartPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // A surface change abandons any photo in progress, so the preview restarts in capture
            // mode.
            taking = false;
            if (camera != null) {
                // The camera is released before openAndStartPreview runs, so that call does not
                // try to open the back camera while this instance still holds it.
                camera.release();
                camera = null;
            }
            openAndStartPreview();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    public HQPayPhotographActivity() {
    }

    private class PictureTakenCallback implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The preview stays frozen on success; it restarts only through cancel or the failure
            // path below.
            camera.stopPreview();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Captures larger than 2 MiB (2,097,152 bytes) are decoded with subsampling, which
            // lowers the risk of running out of memory on large sensors.
            if (data.length > (2 * 1024 * 1024)) {
                options.inSampleSize = 3;
            }
            // If decoding returns null, cropping throws, so photoBitmap is cleared and the screen
            // returns to capture so the user can take the photo again.
            try {
                photoBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                photoBitmap = cropToPreviewRatio(photoBitmap);
            } catch (Exception | OutOfMemoryError e) {
                photoBitmap = null;
                taking = false;
                showTakePictureUi();
                camera.startPreview();
                cameraFocusManager.start();
            }
        }
    }

    /**
     * Keeps the full short side and a centred 0.63 slice of it along the long side. For example, a
     * 3000x4000 bitmap gives height (int)(0.63*3000)=1890 and y=(4000-1890)/2=1055, so rows 1055
     * to 2944 are kept; a 4000x3000 bitmap gives a width of 1890 at x=1055.
     */
    public Bitmap cropToPreviewRatio(Bitmap photoBitmap) {
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        if (photoBitmap.getHeight() >= photoBitmap.getWidth()) {
            height = (int) (0.63 * photoBitmap.getWidth());
            y = (photoBitmap.getHeight() - height) / 2;
            width = photoBitmap.getWidth();
        } else {
            width = (int) (0.63 * (photoBitmap.getHeight()));
            x = (photoBitmap.getWidth() - width) / 2;
            height = photoBitmap.getHeight();
        }
        return Bitmap.createBitmap(photoBitmap, x, y, width, height, null, false);
    }

    /**
     * Returns null only when sizes is null. When no size fits, the fallback loop still picks one
     * from any non-empty list.
     */
    private Camera.Size chooseBestPictureSize(List<Camera.Size> sizes, double aspectRatio) {
        if (sizes == null) {
            return null;
        }
        //按照大小进行排序
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                Double w1 = new Double(o2.width);
                Double w2 = new Double(o1.width);
                return w1.compareTo(w2);
            }
        });

        Camera.Size resultSize = null;
        // The list is now in descending width order, so walking it backwards finds the smallest
        // qualifying width. For example, 1280x720 (ratio 1.78) wins over 1920x1080. Qualifying
        // sizes have both sides strictly between 700 and 2000 and a ratio between about 1.38 and
        // 2.18.
        for (int i = sizes.size() - 1; i >= 0; i--) {
            Camera.Size s = sizes.get(i);
            if (700 < s.width && s.width < 2000 && 700 < s.height && s.height < 2000 && Math.abs(((float) s.width / (float) (s.height)) - 16f / 9) <= 0.4) {
                resultSize = s;
                break;
            }
        }
        // Fallback: picks the size whose ratio is closest to 1.6. Because the comparison is a
        // strict less-than, a tie keeps the earlier entry, which is the wider one.
        if (resultSize == null) {
            double minRatio = 100;
            for (Camera.Size size : sizes) {
                double d = Math.abs(((float) size.width / (float) (size.height)) - 1.6);
                if (d < minRatio) {
                    resultSize = size;
                    minRatio = d;
                }
            }
        }
        return resultSize;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSurface() {
        // A tap requests a one-off autofocus that ignores its result. Returning false leaves the
        // touch unconsumed.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!taking && camera != null) {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean b, Camera camera) {
                        }
                    });
                }

                return false;
            }
        });
        SurfaceStateCallback sc = new SurfaceStateCallback();
        surfaceHolder = surfaceView.getHolder();
        // The screen stays awake for as long as this surface is shown.
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(sc);
        surfaceHolder.lockCanvas();
    }

    private void init() {
        // Must run before any shutter press, because takePicture is given this callback.
        pictureCallback = new PictureTakenCallback();
    }

    private void findViews() {
        surfaceView = findViewById(R.id.surfaceView);
        cancelButton = findViewById(R.id.iv_cancel);
        takePictureButton = findViewById(R.id.iv_take_picture);
        flashlightButton = findViewById(R.id.iv_flashlight);
        okButton = findViewById(R.id.iv_take_ok);
        apertureView = findViewById(R.id.apertureView);
        tipView = findViewById(R.id.tv_tip);
        tipView.setText(StringResolver.getString(this, "soa_recoframe"));

        // Sizes the guide frame with the same 0.63 factor that cropToPreviewRatio uses. For
        // example, with a 1080 px screen and a 32 dp margin of 96 px, the height is
        // (int)((1080-192)*0.63) = 559.
        int height = (int) ((CommonUtils.getScreenWidth(this) - CommonUtils.dp2px(this, 32.0F) * 2) * 0.63);
        ViewGroup.LayoutParams lp = apertureView.getLayoutParams();
        lp.height = height;
        apertureView.setLayoutParams(lp);
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        takePictureButton.setOnClickListener(this);
        flashlightButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    private void showTakePictureUi() {
        okButton.setVisibility(View.GONE);
        takePictureButton.setVisibility(View.VISIBLE);
        flashlightButton.setVisibility(View.VISIBLE);
        tipView.setText(StringResolver.getString(this, "soa_recoframe"));
    }

    /**
     * Shown as soon as the shutter is pressed, before the picture callback has run.
     */
    private void showRecognitionUi() {
        okButton.setVisibility(View.VISIBLE);
        takePictureButton.setVisibility(View.GONE);
        flashlightButton.setVisibility(View.GONE);
        tipView.setText(StringResolver.getString(this, "soa_recognition"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            // Cancelling while a photo is pending returns to capture: the camera is reopened and
            // the focus manager is restarted, since it was stopped at the shutter press.
            if (taking) {
                showTakePictureUi();
                taking = false;
                photoBitmap = null;
                camera.release();
                camera = null;
                openAndStartPreview();
                cameraFocusManager.start();
            } else {
                // Cancelling with no photo pending reports a callCamera/cancel action and then
                // closes the screen.
                HashMap<String, Object> map = new HashMap<>();
                map.put("actionCode", "callCamera");
                map.put("actionValue", "cancel");
                ActionReporter.report(this, map);
                finish();
            }
        } else if (id == R.id.iv_take_ok) {
            // Does nothing until the picture callback has stored a cropped bitmap, so an early tap
            // or a failed decode is ignored.
            if (photoBitmap != null) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // The cropped image is encoded at maximum JPEG quality. If no config is available
                // the bytes are dropped, but the result is still RESULT_OK.
                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                byte[] data = os.toByteArray();
                HQPayConfig config = AppConfig2.getConfig();
                if (null != config) {
                    config.cardImg = data;
                }
                setResult(RESULT_OK);
                finish();
            }
        } else if (id == R.id.iv_flashlight) {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // Toggles between off and torch. Any other current mode, including null, switches to
            // off.
            if ("off".equalsIgnoreCase(parameters.getFlashMode())) {
                parameters.setFlashMode("torch");
                flashlightButton.setImageResource(R.drawable.hqpay_vector_flashlight_pressed);
            } else {
                flashlightButton.setImageResource(R.drawable.hqpay_vector_flashlight);
                parameters.setFlashMode("off");
            }
            camera.setParameters(parameters);
        } else if (id == R.id.iv_take_picture) {
            if (camera == null) {
                return;
            }
            // The focus manager is stopped before capture so that no autofocus request runs while
            // the picture is being taken.
            if (!taking) {
                cameraFocusManager.stop();
                taking = true;
                camera.takePicture(null, null, pictureCallback);
                showRecognitionUi();
            }
        }
    }

    /**
     * Returns null if the back camera cannot be opened. openAndStartPreview then fails on its next
     * call, and the camera field stays null.
     */
    private static Camera openCamera() {
        Camera _camera = null;
        try {
            _camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception ex) {
        }
        return _camera;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViews.setContentLayout(R.layout.hqpay_layout_photograph_activity).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).attachViews();
        pageViews.showState(StateView.State.DATA);
        titleView.setText("");
        // Order matters: views must exist before fonts are applied and before initSurface attaches
        // the surface callback and click listeners use them.
        init();
        findViews();
        applyFontsToViews();
        initSurface();
        bindClickListeners();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button reports the same cancel action as the cancel button. If onBackPressed
        // throws IllegalStateException, the activity is finished directly.
        if (id == android.R.id.home) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                map.put("actionCode", "callCamera");
                map.put("actionValue", "cancel");
                ActionReporter.report(this, map);
                onBackPressed();
            } catch (IllegalStateException e) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start installs a fresh focus callback. A request autofocuses only when a camera is
        // open and the focus is unlocked, and it locks the focus only if the request was actually
        // issued.
        cameraFocusManager = CameraFocusManager.getInstance(this);
        cameraFocusManager.setCallback(new CameraFocusManager.FocusCallback() {
            @Override
            public void onFocusRequested() {
                if (camera != null) {
                    if (!cameraFocusManager.isFocusLocked() && doAutoFocus()) {
                        cameraFocusManager.lockFocus();
                    }
                }
            }
        });
        cameraFocusManager.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The focus manager is stopped before the camera is released, so no focus request
            // reaches a released camera. Any exception, such as a null camera, ends the sequence
            // silently.
            cameraFocusManager.stop();
            cameraFocusManager.release();
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception ex) {
        }
    }

    /**
     * On any failure the half-opened camera is released and the field left null, which the click
     * and focus handlers check for.
     */
    private void openAndStartPreview() {
        try {
            camera = openCamera();
            camera.setPreviewDisplay(surfaceHolder);
            // A 90-degree preview rotation pairs with setRotation(90) in
            // configureCameraParameters, so the preview and the saved JPEG share one orientation.
            camera.setDisplayOrientation(90);
            configureCameraParameters();
            camera.startPreview();
        } catch (Exception ex) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            ex.printStackTrace();
        }
    }


    /**
     * Returns true only when an autofocus request was actually issued. The focus manager then
     * holds its lock until autoFocusCallback releases it.
     */
    private boolean doAutoFocus() {
        // The focusing flag prevents overlapping autofocus calls. It is cleared by
        // autoFocusCallback, or when the autofocus request fails.
        if (camera == null || focusing) {
            return false;
        }
        focusing = true;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Any running focus is cancelled before the focus mode is changed and a new request is
        // started.
        camera.cancelAutoFocus();
        try {
            camera.setParameters(parameters);
            camera.autoFocus(autoFocusCallback);
            return true;
        } catch (Exception e) {
            focusing = false;
            e.printStackTrace();
        }
        return false;
    }

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Waits 200 ms before clearing the flags, which spaces out consecutive focus cycles.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusing = false;
                    cameraFocusManager.unlockFocus();
                }
            }, 200);
        }
    };

    private void configureCameraParameters() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.getPreviewSize();
            Camera.Size captureSize = parameters.getPictureSize();
            // Only the picture size changes here; the preview size is left at its current value.
            Camera.Size bestSize = chooseBestPictureSize(parameters.getSupportedPictureSizes(), (double) captureSize.width / captureSize.height);
            if (bestSize != null) {
                parameters.setPictureSize(bestSize.width, bestSize.height);
            }
            parameters.setRotation(90);
            camera.setParameters(parameters);
        }
    }
}
