/*
 * Full-screen camera page that turns a captured or chosen photo into an image search. A photo from
 * the capture callback (type 1) or from the chooser result (type 0) is posted to the handler as
 * message 1. handleMessage then previews the photo and calls finishWithPhoto, which either returns
 * the path to the caller or opens the result screen, then finishes. On each resume, after a short
 * delay, the page requests camera permission and resumes the preview, and it pauses the preview in
 * onPause. An EventBus event with code 31 also closes the page.
 */
package com.ralravo.visionsearch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.camera.CameraController;
import app.camera.PhotoCaptureCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import handler.MainHandler;

import com.ralravo.permission.ActionType;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.utils.UtilsBridge;
import com.ralravo.view.activity.system.ChoosePhotoActivity;
import com.ralravo.view.widget.AutoFitTextureView;
import com.valvato.app.ralravo.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.MessageEvent;

import permission.PermissionCallback;
import permission.PermissionFormatter;
import permission.PermissionManager;

public class TakePhotoSearchActivity extends AppCompatActivity implements MainHandler.MessageCallback {
    public String pageFrom;

    /**
     * Static entry used by the capture callback to post the path onto this activity's handler.
     */
    public static void dispatchPhotoPath(TakePhotoSearchActivity context, String photoPath, int type) {
        context.sendPhotoMessage(photoPath, type);
    }

    public static CameraController getCameraController(TakePhotoSearchActivity context) {
        return context.cameraController;
    }

    public Unbinder unbinder;
    /**
     * Read from the "is_from_result" extra: when true the path goes back as a result instead of
     * opening a new search screen.
     */
    public boolean fromResult;
    public final MainHandler handler = new MainHandler(this);
    public CameraController cameraController;

    @BindView(R.id.fl_container)
    RelativeLayout flContainer;

    @BindView(R.id.iv_show_take_photo)
    ImageView ivShowTakePhoto;

    @BindView(R.id.iv_flash)
    ImageView ivSwitchFlash;



    /**
     * Cycles 0 to 1 to 2 and back to 0 in toggleFlashMode; the starting value 1 matches the
     * auto-flash icon.
     */
    public int flashMode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Immersive and translucent window flags are set before super.onCreate and only from
        // Android M upward.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_search);
        setEventBusRegistered(true);
        unbinder = ButterKnife.bind(this);

        // The preview layout is inflated in code, so the container is cleared before adding the
        // single camera view.
        flContainer.removeAllViews();
        View takePhotoSurfaceView = getLayoutInflater().inflate(R.layout.include_take_photo_lolipop, flContainer, false);
        AutoFitTextureView textureView = takePhotoSurfaceView.findViewById(R.id.sv_take_photo);
        // The capture listener must be set before any takePicture call, or saved photos would not
        // reach the handler.
        cameraController = new CameraController(this, textureView, false);
        cameraController.setListener(photoCallback);
        flContainer.addView(takePhotoSurfaceView);

        fromResult = getIntent().getBooleanExtra("is_from_result", false);

        pageFrom = getIntent().getStringExtra("page_from");
    }

    public PhotoCaptureCallback photoCallback = new PhotoCaptureCallback() {

        @Override
        public void onPictureSaved(String photoPath) {
            // Blank paths are dropped, so no message is sent and the page stays open.
            if (NumberUtils.isNotBlank(photoPath)) {
                dispatchPhotoPath(TakePhotoSearchActivity.this, photoPath, 1);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Permission and preview resume run 300 ms after each resume, through the container's
        // queue.
        flContainer.postDelayed(this::restartCamera, 300);

    }

    private void restartCamera() {
        requestCameraPermissionAndOpen();
    }

    @SuppressLint("WrongConstant")
    public final void requestCameraPermissionAndOpen() {
        // Request code 100 asks for CAMERA plus the getAppVersion() string. Only a grant resumes
        // the controller, and a denial shows a toast listing the denied permissions.
        PermissionManager.getInstance().requestPermissions(100, this, new String[]{Manifest.permission.CAMERA, UtilsBridge.getAppVersion()}, new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                if (getCameraController(TakePhotoSearchActivity.this) != null) {
                    getCameraController(TakePhotoSearchActivity.this).onResume();
                }
            }

            @Override
            public void onPermissionsRequested(int requestCode, String[] permissions) {
            }

            @Override
            public void onPermissionsDenied(int requestCode, ActionType actionType, String[] permissions) {
                ToastUtils.showLongToastText(TakePhotoSearchActivity.this.getString(R.string.message_denied, PermissionFormatter.format(permissions)));
            }
        });
    }

    public void openChoosePhotoPage() {
        //打开相册选择页面
        Intent intent = new Intent(this, ChoosePhotoActivity.class);
        intent.putExtra("CHOOSE_PHOTO_SINGLE", true);
        startActivityForResult(intent, 1);
    }

    public final void setEventBusRegistered(boolean registered) {
        try {
            // Errors from EventBus, such as registering twice or unregistering when not
            // registered, are printed rather than thrown.
            if (registered) {
                EventBus.getDefault().register(this);
            } else {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message 1 carries the source type in arg1 (1 camera, 0 chooser) and the path in obj, for
     * handleMessage.
     */
    public final void sendPhotoMessage(String photoPath, int type) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = type;
        message.obj = photoPath;
        message.sendToTarget();
    }

    public void finishWithPhoto(String photoPath, String flag) {
        // Caller-started pages get the path back through the result intent; otherwise the result
        // screen opens with the flag and page_from.
        if (fromResult) {
            Intent intent = new Intent();
            intent.putExtra("upload_image_path", photoPath);
            setResult(RESULT_CANCELED, intent);
        } else {
            Intent intent = new Intent(this, HwImageSearchProductResultActivity.class);
            intent.putExtra("upload_image_path", photoPath);
            intent.putExtra("flag", flag);
            intent.putExtra("page_from", pageFrom);
            startActivity(intent);
        }

        finish();
    }

    public final void toggleFlashMode() {
        // Each tap advances one step, e.g. 1 becomes 2 with the flash-on icon. The new mode is
        // then pushed to the controller if there is one.
        switch (flashMode) {
            case 0:
                flashMode = 1;
                ivSwitchFlash.setImageResource(R.mipmap.camera_flash_auto_lamp);
                break;
            case 1:
                flashMode = 2;
                ivSwitchFlash.setImageResource(R.mipmap.camera_flash_lamp);
                break;
            case 2:
                flashMode = 0;
                ivSwitchFlash.setImageResource(R.mipmap.camera_not_flash_lamp);
                break;
        }
        if (cameraController != null)
            cameraController.setFlashMode(flashMode);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    String uriPath = (String) msg.obj;
                    if (NumberUtils.isNotBlank(uriPath)) {
                        ivShowTakePhoto.setImageURI(Uri.fromFile(new File(uriPath)));
                        // arg1 picks the flag: 1 gives "search_image_camera", anything else gives
                        // "search_image_photos".
                        finishWithPhoto(uriPath, msg.arg1 != 1 ? "search_image_photos" : "search_image_camera");
                    }
                }
                break;
            case 2:
                if (msg.obj != null) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        ivShowTakePhoto.setImageBitmap(bitmap);
                    }
                }
                break;

        }
    }

    @OnClick({R.id.iv_show_take_photo, R.id.iv_flash, R.id.iv_back, R.id.iv_take_photo, R.id.iv_switch_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_take_photo:
                // Tapping the preview image opens the single-photo chooser, whose result arrives
                // with request code 1.
                openChoosePhotoPage();
                break;
            case R.id.iv_flash:
                toggleFlashMode();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_take_photo:
                if (cameraController != null)
                    cameraController.takePicture();
                break;
            case R.id.iv_switch_camera:
                if (cameraController != null)
                    cameraController.switchCamera();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the chooser's request code 1 is handled, and only the first path in "photos" is
        // used.
        if (null != data) {
            if (requestCode == 1) {
                ArrayList<String> paths = data.getStringArrayListExtra("photos");
                if (paths != null && paths.size() > 0) {
                    sendPhotoMessage(paths.get(0), 0);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        setEventBusRegistered(false);

        // Drops pending messages so handleMessage cannot touch views that unbind has already
        // nulled.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        // The preview is paused before super.onPause; onResume restarts it after a delay.
        if (cameraController != null) {
            cameraController.onPause();
        }

        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(@NonNull MessageEvent event) {
        switch (event.code) {
            case 31:
                finish();
                break;
        }
    }
}
