/*
 * Runs a Camera2 camera on a TextureView: it picks a camera by lens facing, chooses preview and
 * JPEG sizes, and opens the device with callbacks on a background handler thread. After the device
 * opens, a capture session shows a repeating preview and takes still photos. onResume starts the
 * thread and opens the camera once the texture is ready, through setUpAndOpen, which calls
 * setUpCameraOutputs and then openCamera2; onPause closes everything and stops the thread.
 * takePicture starts a focus and exposure state machine kept in the state field and advanced by
 * captureCallback, which ends in captureStillPicture. Each JPEG goes from imageReader to an
 * ImageSaver run on the background thread, and unlockFocus then restores the preview. The
 * cameraOpenCloseLock semaphore orders opening against closing, and its object also serves as a
 * monitor for the handler and previewSize fields.
 */
package app.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaActionSound;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.widget.AutoFitTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import compat.ColorCompat;
import app.constants.AppConstants;
import com.ralravo.utils.BitmapUtils;
import app.logging.AppLogger;
import file.ImageFileUtils;
import permission.PermissionRequest;

/**
 * 1、屏幕方向检测 2、图片方向处理 3、资源释放处理 4、自动对焦处理
 */
@TargetApi(21)
public class CameraController {
    public static final String TAG = "b";
    /**
     * Maps a display rotation constant to degrees, filled by the static block below and read only
     * by getJpegOrientation.
     */
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    // 拍照流程状态
    private static final int STATE_PREVIEW = 0;
    /**
     * Values of the state field; captureCallback.process acts on STATE_WAITING_LOCK,
     * STATE_WAITING_PRE_CAPTURE and STATE_WAITING_NON_PRE_CAPTURE, while STATE_PREVIEW and
     * STATE_PICTURE_TAKEN make it ignore results.
     */
    private static final int STATE_WAITING_LOCK = 1;
    private static final int STATE_WAITING_PRE_CAPTURE = 2;
    private static final int STATE_WAITING_NON_PRE_CAPTURE = 3;
    private static final int STATE_PICTURE_TAKEN = 4;

    static {
        // Rotation 0 gives 90, 90 gives 0, 180 gives 270 and 270 gives 180; a rotation missing
        // from the table makes SparseIntArray.get return 0.
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    public FragmentActivity activity;
    public String cameraId;
    //拍照状态
    public int state = 0;
    //图片闪光灯
    public int flashMode = 1;
    //前后摄像头
    public int lensFacing = 1;
    /**
     * Set from FLASH_INFO_AVAILABLE in setUpCameraOutputs, with null read as false; when false,
     * applyFlashMode() does nothing and captureStillPicture skips the flash settings for the still
     * request.
     */
    public boolean flashSupported = false;
    /**
     * Read from SENSOR_ORIENTATION in setUpCameraOutputs; it decides whether preview dimensions
     * are swapped and feeds the JPEG orientation sum.
     */
    public int sensorOrientation;
    /**
     * Has a single permit: openCamera2 takes it, and stateCallback gives it back when the device
     * opens, disconnects or fails, so closeCamera blocks until an open in progress has finished.
     * The same object is also used as a lock for the handler, thread and previewSize fields.
     */
    public Semaphore cameraOpenCloseLock = new Semaphore(1);

    /**
     * All camera, image and save callbacks run on this handler; it is null before
     * startBackgroundThread and after stopBackgroundThread.
     */
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    /**
     * Created in setUpImageReader at the largest JPEG size; its surface is the second output of
     * the session and the only target of still captures, and closeCamera closes it and sets it to
     * null.
     */
    public ImageReader imageReader;
    //预览Size
    public Size previewSize;
    /**
     * Set in stateCallback.onOpened and set to null on disconnect, error or closeCamera; most
     * capture methods return early while it is null.
     */
    public CameraDevice cameraDevice;
    public CameraManager cameraManager;
    /**
     * When true, chooseOptimalSize picks the size and previewSize is then replaced by the
     * requested view size (swapped if needed); when false, chooseSize picks it and the view's
     * aspect ratio follows it.
     */
    public boolean fixedPreviewSize;
    /**
     * Assigned in the session's onConfigured callback; lockFocus, captureStillPicture and
     * unlockFocus do nothing while it is null.
     */
    public CameraCaptureSession captureSession;
    /**
     * Rebuilt for each session and shared by preview, lockFocus, runPrecaptureSequence and
     * unlockFocus; a trigger set on it stays in every later build until unlockFocus sets the
     * triggers back to idle.
     */
    public CaptureRequest.Builder previewRequestBuilder;
    public OrientationEventListener orientationListener;
    public AutoFitTextureView textureView;
    /**
     * ImageSaver calls onPictureSaved on this with the absolute path of the saved photo, on the
     * background thread.
     */
    public PhotoCaptureCallback pictureListener;
    /**
     * Loaded in init and played each time the image reader delivers a picture.
     */
    public MediaActionSound shutterSound;
    /**
     * Set false on every open path and in onConfigured, and true when the session closes or
     * closeCamera runs; lockFocus refuses to start a capture while it is true.
     */
    public boolean closed = false;

    /**
     * Only sets up the orientation listener and shutter sound through init; the camera is not
     * opened until onResume is called.
     */
    public CameraController(FragmentActivity activity, AutoFitTextureView textureView,
                            boolean fixedPreviewSize) {
        this.activity = activity;
        this.textureView = textureView;
        this.fixedPreviewSize = fixedPreviewSize;
        init();
    }

    /**
     * Linear search of the array for the value; a null array gives false. Used to test the
     * camera's list of available auto-exposure modes.
     */
    public static boolean contains(int[] modes, int mode) {
        if (modes == null) {
            return false;
        }
        for (int i : modes) {
            if (i == mode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Created on first call and cached; init calls it, so the field is set from construction
     * onward.
     */
    public final CameraManager getCameraManager() {
        if (null == cameraManager) {
            cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        }
        return cameraManager;
    }

    /**
     * 根据参数，选择一个合适的相机分辨率。
     *
     * @param choices The list of sizes that the camera supports for the intended output
     * class
     * @return The optimal <code>Size</code>, or an arbitrary one if none were big enough
     */
    public Size chooseOptimalSize(int width, int height, List<Size> choices) {
        // In portrait the requested width and height are swapped, so a 1080x1920 portrait view
        // searches for 1920x1080 among the camera sizes.
        int reqTmpWidth;
        int reqTmpHeight;
        int screenWidth = width;
        int screenHeight = height;
        Configuration resources = activity.getResources().getConfiguration();
        if (resources.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏 width<height
            reqTmpWidth = screenHeight;
            reqTmpHeight = screenWidth;
        } else {
            //横屏 width<height
            reqTmpWidth = screenWidth;
            reqTmpHeight = screenHeight;
        }
        AppLogger.debugFormatted(TAG, "ReqTmpWidth=" + reqTmpWidth + ",ReqTmpHeight=" + reqTmpHeight);
        //查找是否存在相同Size
        for (Size option : choices) {
            if (option.getWidth() == reqTmpWidth && option.getHeight() == reqTmpHeight) {
                return option;
            }
        }

        //没有找到的情况下，找出分辨率最相近的Size
        float reqRatio = ((float) reqTmpWidth) / (reqTmpHeight == 0 ? 1 : reqTmpHeight);
        float currRatio;
        float deltaRatio = Float.MAX_VALUE;
        AppLogger.debugFormatted(TAG, "reqRatio=" + reqRatio);
        // Returned unchanged when choices is empty, and it uses the unswapped input dimensions.
        Size retSize = new Size(screenWidth, screenHeight);
        for (Size size : choices) {
            AppLogger.debugFormatted(TAG, "Camera Size width=" + size.getWidth() + ",height=" + size.getHeight());
            currRatio = ((float) size.getWidth()) / (size.getHeight() == 0 ? 1 : size.getHeight());
            // The comparison is strict, so on equal ratio differences the earlier size in the list
            // is kept.
            if (Math.abs(reqRatio - currRatio) < deltaRatio) {
                deltaRatio = Math.abs(reqRatio - currRatio);
                retSize = size;
            }
        }
        AppLogger.debugFormatted(TAG, "RetSize Size width=" + retSize.getWidth() + ",height=" + retSize.getHeight());
        return retSize;
    }

    /**
     * 检索由所述相机给定的JPEG方向从设备的自然方向逆时针旋转的度数数目。
     *
     * @param deviceRotation 该设备当前的方向亲相对于其自然方向的旋转的相对数目去查询
     * @return 相对于代替它的自然方向，旋转图像顺时针方向需要的方向角度（以度为单位）
     */
    public final int getJpegOrientation(int deviceRotation) {
        // Adds the table value for the display rotation, the sensor orientation and 270, then
        // takes the result mod 360. With ROTATION_0 and a sensor at 90 it computes (90 + 90 + 270)
        // % 360 = 90.
        return (ORIENTATIONS.get(deviceRotation) + sensorOrientation + 270) % 360;

    }

    /**
     * The orientation listener is only built here; onResume enables it when the device can detect
     * orientation, and onPause disables it.
     */
    public final void init() {
        cameraManager = getCameraManager();
        //方向改变监听
        orientationListener = new OrientationEventListener(activity,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // mTextureView is null, or not connected, until loaded.
                if (null != textureView && textureView.isAvailable()) {
                    configureTransform(textureView.getWidth(),
                            textureView.getHeight());
                }
            }
        };
        loadShutterSound();
    }

    /**
     * Loading the click ahead of time lets onImageAvailable play it without waiting for the load.
     */
    public final void loadShutterSound() {
        shutterSound = new MediaActionSound();
        shutterSound.load(MediaActionSound.SHUTTER_CLICK);
    }

    /**
     * 锁定对焦、通过runPrecaptureSequence执行静态拍照
     */
    public final void lockFocus() {
        // Does nothing without a device and session or after the session has closed. Setting state
        // to 1, the STATE_WAITING_LOCK value, makes captureCallback inspect the AF state of the
        // results from this one-shot capture that carries AF_TRIGGER_START.
        try {
            if (cameraDevice == null || captureSession == null || closed) return;
            // 设置 STATE_WAITING_LOCK 更新处理的CaptureResult，
            state = 1;
            // 通过CaptureRequest设置CONTROL_AF_TRIGGER相机工作
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            // 通知会话拍照(capture)
            captureSession.capture(previewRequestBuilder.build(), captureCallback,
                    backgroundHandler);

        } catch (Exception e) {

            AppLogger.error("lockFocus>>>" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * The background thread is started first so its handler exists before the camera is opened and
     * before callbacks are registered on it.
     */
    public void onResume() {
        try {
            startBackgroundThread();
            openCameraWhenReady();
            if (null != orientationListener && orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the camera again only when permission was granted; if it was denied, the camera stays
     * closed.
     */
    private void onCameraPermissionResult(int reqWidth, int reqHeight, boolean granted,
                                          List<String> deniedPermissions, List<String> grantedPermissions) {
        if (granted) {
            openCamera2(reqWidth, reqHeight);
        }
    }

    /**
     * Synchronized, so two open attempts cannot interleave.
     */
    public final synchronized void openCamera2(int reqWidth, int reqHeight) {
        try {
            closed = false;
            //配置变换Matrix
            this.configureTransform(reqWidth, reqHeight);
            AppLogger.debugFormatted(TAG, "ViewWidth=" + reqWidth + ",ViewHeight=" + reqHeight + ",screen" +
                    " width=" + ScreenUtils.getScreenWidth() + ",height=" + ScreenUtils.getScreenHeight());

            //使用Semophore主要控制"close"过程不会比"open"早执行，或者也可能会打开相机失败
            if (!cameraOpenCloseLock.tryAcquire(2000, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            // The permit is given back here because openCamera will not run; the permission
            // callback later calls openCamera2 again with the same size.
            if (ColorCompat.checkSelfPermission(activity, Manifest.permission
                    .CAMERA) != PackageManager.PERMISSION_GRANTED) {
                cameraOpenCloseLock.release();
                //请求camera权限
                PermissionRequest.with(activity).permission(Manifest.permission.CAMERA)
                        .request((granted, deniedPermissions, grantedPermissions) -> onCameraPermissionResult
                                (reqWidth, reqHeight, granted, deniedPermissions, grantedPermissions));
                return;
            }

            // Uses the cameraId chosen by setUpCameraOutputs; the outcome arrives in stateCallback
            // on the background handler, which also gives back the permit.
            getCameraManager().openCamera(cameraId, stateCallback, backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If the texture is ready it sets up and opens now; otherwise surfaceTextureListener calls
     * setUpAndOpen once the texture becomes available.
     */
    public final void openCameraWhenReady() {
        try {
            closed = false;
            if (textureView.isAvailable()) {
                setUpAndOpen(textureView.getWidth(), textureView.getHeight());
            } else {
                //设置Listener
                textureView.setSurfaceTextureListener(surfaceTextureListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps flashMode onto the preview builder: FLASH_MODE_OFF turns off AE flash and the flash,
     * FLASH_MODE_SINGLE selects auto flash and FLASH_MODE_TORCH always flashes; any other value
     * leaves the builder unchanged. Does nothing without a builder or a flash unit.
     */
    public final void applyFlashMode() {
        if (previewRequestBuilder == null || !flashSupported) return;
        switch (flashMode) {
            case CameraMetadata.FLASH_MODE_OFF: //关闭闪光灯
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON);
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case CameraMetadata.FLASH_MODE_SINGLE://自动打开闪光灯
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                break;
            case CameraMetadata.FLASH_MODE_TORCH: //一直开启闪光灯
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                break;
        }
    }


    /**
     * Applies the same mapping to the given builder without checking flash support, so the caller
     * checks flashSupported first.
     */
    private void applyFlashMode(CaptureRequest.Builder builder) {
        switch (flashMode) {
            case CameraMetadata.FLASH_MODE_OFF:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case CameraMetadata.FLASH_MODE_SINGLE:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                break;
            case CameraMetadata.FLASH_MODE_TORCH:
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                break;
        }
    }

    public void startRepeatingPreview() {
        try {
            // The AE mode set here is always replaced by the branch below, which keeps auto flash
            // only if the camera lists it among its AE modes and falls back to plain AE otherwise.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);

            CameraCharacteristics characteristics =
                    getCameraManager().getCameraCharacteristics(cameraId);
            if (characteristics != null) {
                if (CameraController.contains(characteristics.get
                                (CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES),
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)) {
                    previewRequestBuilder
                            .set(CaptureRequest.CONTROL_AE_MODE,
                                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                } else {
                    previewRequestBuilder
                            .set(CaptureRequest.CONTROL_AE_MODE,
                                    CaptureRequest.CONTROL_AE_MODE_ON);
                }
            } else {
                previewRequestBuilder
                        .set(CaptureRequest.CONTROL_AE_MODE,
                                CaptureRequest.CONTROL_AE_MODE_ON);
            }
        /*
          自动画面自动对焦模式为 CONTROL_AF_MODE_CONTINUOUS_PICTURE
         */
            previewRequestBuilder
                    .set(CaptureRequest.CONTROL_AF_MODE,
                            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            previewRequestBuilder
                    .set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                            CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            previewRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, 1600);
            //增加曝光补偿功能
            previewRequestBuilder
                    .set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0);

            // Runs after the defaults so the user's flash choice overrides the AE mode picked
            // above, then the result becomes the repeating preview request.
            applyFlashMode();
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback,
                    backgroundHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置相机输出
     *
     * @param reqWidth
     * @param reqHeight
     */
    public final void setUpCameraOutputs(int reqWidth, int reqHeight) {

        try {
            CameraManager manager = getCameraManager();
            // Takes the first camera whose LENS_FACING equals lensFacing; the default of 1 is
            // LENS_FACING_BACK.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == lensFacing) {
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics
                            .SCALER_STREAM_CONFIGURATION_MAP);
                    // 找到一个适合的预览尺寸

                    int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                    sensorOrientation = characteristics.get
                            (CameraCharacteristics.SENSOR_ORIENTATION);
                    /*
                     * sensor orientation 0,180 非0，90，270
                     * orientation 0,180 非0，90，270
                     * 宽与高相反
                     */
                    //旋转方向 0为竖屏，左边在上面
                    //3 为竖屏，右边在上面
                    //1为横屏左边在上面 home按键在左边
                    //2为横屏右边在上面 home按键在右边
                    //这3个平常正常使用的时候交换，宽与高.sensor一般是横屏
                    boolean swappedDimensions = false;
                    // Dimensions are swapped when the display and the sensor are a quarter turn
                    // apart: a phone at ROTATION_0 with a sensor at 90 turns a 1080x1920 request
                    // into 1920x1080, and the display size is swapped in the same way.
                    switch (displayRotation) {
                        case Surface.ROTATION_0:
                        case Surface.ROTATION_180:
                            if (sensorOrientation == 90 || sensorOrientation == 270) {
                                swappedDimensions = true;
                            }
                            break;
                        case Surface.ROTATION_90:
                        case Surface.ROTATION_270:
                            if (sensorOrientation == 0 || sensorOrientation == 180) {
                                swappedDimensions = true;
                            }
                            break;
                        default:
                    }
                    Point displaySize = new Point();
                    activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
                    int rotatedPreviewWidth = reqWidth;
                    int rotatedPreviewHeight = reqHeight;
                    int maxPreviewWidth = displaySize.x;
                    int maxPreviewHeight = displaySize.y;
                    if (swappedDimensions) {
                        rotatedPreviewWidth = reqHeight;
                        rotatedPreviewHeight = reqWidth;
                        maxPreviewWidth = displaySize.y;
                        maxPreviewHeight = displaySize.x;
                    }

                    // 尺寸太大可能会达不到指定帧率
                    if (maxPreviewWidth > 2560) {
                        maxPreviewWidth = 2560;
                    }

                    if (maxPreviewHeight > 1440) {
                        maxPreviewHeight = 1440;
                    }

                    // Attempting to use too large a preview size could exceed the camera
                    // bus' bandwidth limitation,
                    // resulting in gorgeous previews but the storage of garbage capture data.
                    Size largest = Collections.max(
                            Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                            new SizeComparator());
                    if (fixedPreviewSize) {
                        //获取固定分辨率的Size
                        previewSize = chooseOptimalSize(reqWidth, reqHeight,
                                Arrays.asList(map.getOutputSizes(SurfaceTexture.class)));
                    } else {
                        // 设置预览显示到Surface
                        previewSize = chooseSize(map.getOutputSizes(SurfaceTexture.class), rotatedPreviewWidth,
                                rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largest);
                    }

                    AppLogger.debugFormatted(TAG, "mPreviewSize Size width=" + previewSize.getWidth
                            () + ",height=" + previewSize.getHeight());

                    // We fit the aspect ratio of TextureView to the size of preview we picked.
                    if (!fixedPreviewSize) {
                        Configuration resources = activity.getResources().getConfiguration();
                        // In landscape the aspect ratio is the preview width over its height; in
                        // portrait the two are passed the other way round.
                        if (resources.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
                        } else {
                            textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
                        }
                    } else {
                        // With a fixed preview size, the size chosen above is replaced by the
                        // requested size, rotated if needed. The ImageReader below is sized from
                        // the largest JPEG size instead.
                        textureView.setAspectRatio(rotatedPreviewWidth, rotatedPreviewHeight);
                        previewSize = new Size(rotatedPreviewWidth, rotatedPreviewHeight);
                    }

                    // 设置ImageReader来处理图片
                    setUpImageReader(largest);
                    // Recorded only after the outputs are built, so openCamera2 opens the camera
                    // these sizes belong to.
                    this.cameraId = id;

                    // 是否支持闪光灯
                    Boolean available =
                            characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    flashSupported = available == null ? false : available;
                    // Stops at the first matching camera; if none matches, cameraId, previewSize
                    // and imageReader keep their earlier values.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置拍照图片ImageReader
     */
    public final void setUpImageReader(Size largest) {
        // At most 2 images can be held at once; onImageAvailableListener takes the newest with
        // acquireLatestImage and hands it to an ImageSaver, which closes it.
        AppLogger.debugFormatted(TAG, "LockSetupImageReader>>>mPreviewSize:" +
                previewSize);
        //用于JPEG图片和一个最大的图像使用
        imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(),
                ImageFormat.JPEG, 2);
        imageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);
    }

    /**
     * 开启一个后台线程和开启一个后台handler，允许刚才的操作不阻塞UI
     */
    public final void startBackgroundThread() {
        // The handler is assigned under the cameraOpenCloseLock monitor, the same one
        // stopBackgroundThread uses when clearing it.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        synchronized (cameraOpenCloseLock) {
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }

    }

    /**
     * 创建一个{@link CameraCaptureSession} 为camera preview
     */
    public final synchronized void createCameraPreviewSession() {
        // Called from onOpened on the background thread and needs previewSize and the
        // SurfaceTexture to be set. The session is given both the preview surface and the image
        // reader surface, because a capture request may only target surfaces the session was
        // created with.
        try {
            if (null == cameraDevice) return;
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // 配置想要默认的缓存尺寸的,通过previewSize
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            // 用于表现设置从Surface目标的预览
            // 创建预览请求构建
            previewRequestBuilder = cameraDevice.createCaptureRequest
                    (CameraDevice.TEMPLATE_PREVIEW);

            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            // 设置TextureView表面化为数据来源的输出
            Surface surface = new Surface(texture);
            previewRequestBuilder.addTarget(surface);

            // 创建CameraCaptureSession运行一个camera捕获
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            // 相机关闭
                            if (null == cameraDevice) {
                                return;
                            }
                            // The session callbacks get a null handler, so they arrive on the
                            // looper of the calling thread, which is the background thread when
                            // called from onOpened.
                            closed = false;
                            // preview获得后我们开始显示
                            captureSession = session;
                            // 通过pre-view
                            previewRequestBuilder.addTarget(surface);
                            state = STATE_PREVIEW;
                            // The state is set to preview first so results of the repeating
                            // request are ignored by process.
                            startRepeatingPreview();
                        }

                        @Override
                        public void onConfigureFailed(
                                @NonNull CameraCaptureSession session) {

                        }

                        @Override
                        public void onClosed(@NonNull CameraCaptureSession session) {
                            super.onClosed(session);

                            // Marks the session closed so lockFocus will not send requests to it.
                            closed = true;
                        }
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The order matters: setUpCameraOutputs chooses cameraId, previewSize and imageReader, which
     * openCamera2 and the later session creation use.
     */
    public final void setUpAndOpen(int reqWidth, int reqHeight) {
        //设置Output
        setUpCameraOutputs(reqWidth, reqHeight);
        //openCamera2
        openCamera2(reqWidth, reqHeight);
    }

    /**
     * quitSafely lets messages already due finish, and join waits for the thread to end before the
     * fields are set to null under the monitor.
     */
    public final void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            synchronized (cameraOpenCloseLock) {
                backgroundThread = null;
                backgroundHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Orders sizes by area, so 4000x3000 (12,000,000) ranks above 1920x1080 (2,073,600).
     */
    public static class SizeComparator implements Comparator<Size> {

        @Override
        public int compare(Size lhs, Size rhs) {
            // we cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }

    }

    /**
     * The camera is closed while the background handler still exists, and the thread is stopped
     * afterward.
     */
    public void onPause() {

        if (null != orientationListener)
            orientationListener.disable();
        closeCamera();
        stopBackgroundThread();
    }

    /**
     * 切换相机
     */
    public void switchCamera() {
        // Swaps between back and front; any other facing value is left unchanged.
        if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
            lensFacing = CameraCharacteristics.LENS_FACING_FRONT;
        } else if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            lensFacing = CameraCharacteristics.LENS_FACING_BACK;
        }

        // Reopening runs setUpCameraOutputs again, so the new lensFacing chooses a different
        // cameraId and new sizes.
        closeCamera();
        openCameraWhenReady();
    }

    /**
     * 配置所需的矩阵变换 {@link TextureView}。
     * 如果这是called.in之前被称为 之后的预览大小设置和 在它确定的尺寸不能变 view's size has def
     * <p>
     * 设置TextView的transform，要调用这个函数preview size must be determined，每当大小发生变化调用这个函数，比如外面方面变化/摄像头转向变化
     *
     * @param viewWidth
     * @param viewHeight
     */
    public final void configureTransform(int viewWidth, int viewHeight) {
        // Does nothing before a preview size is chosen or after the texture is destroyed, since
        // previewSize is then null.
        if (textureView == null || previewSize == null || activity == null) {
            return;
        }
        // At ROTATION_0 and ROTATION_180 the matrix stays identity, which resets any earlier
        // transform.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        //如果当前是portrait或者reverse portrait
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            //距离
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            float scale = Math.max((float) viewHeight / previewSize.getHeight(),
                    (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // 90 * (rotation - 2) gives -90 degrees at ROTATION_90 and 90 degrees at ROTATION_270.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }
        textureView.setTransform(matrix);

    }


    // 设置图片闪光灯模式
    public void setFlashMode(int flashMode) {
        // The mode is stored first, so if no session exists yet and the call throws inside the
        // try, the choice is still applied by applyFlashMode when the preview starts. Unlike
        // applyFlashMode, this ignores flashSupported and reissues the repeating request at once.
        try {
            this.flashMode = flashMode;
            switch (flashMode) {
                case CameraMetadata.FLASH_MODE_OFF: //关闭闪光灯
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON);
                    previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest
                            .FLASH_MODE_OFF);
                    captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback,
                            backgroundHandler);
                    break;
                case CameraMetadata.FLASH_MODE_SINGLE://自动打开闪光灯
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    captureSession.setRepeatingRequest(
                            previewRequestBuilder.build(),
                            captureCallback,
                            backgroundHandler);
                    break;
                case CameraMetadata.FLASH_MODE_TORCH: //一直开启闪光灯
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                    captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback,
                            backgroundHandler);
                    break;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * 设置拍照监听器用于调用者使用
     */
    public void setListener(PhotoCaptureCallback listener) {
        // Must be set before a photo finishes saving, because ImageSaver reports through it.
        this.pictureListener = listener;
    }

    /**
     * 拍照
     */
    public void takePicture() {
        // Returns at once; the photo path arrives later through pictureListener on the background
        // thread.
        lockFocus();
    }


    /**
     * 先进先出队列保持下列ImageSaver对象图片
     */
    public final
    ImageReader.OnImageAvailableListener onImageAvailableListener = new ImageReader
            .OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            // Runs on the background handler, so posting queues the save after this callback; the
            // shutter plays when the image arrives, not when the capture was requested.
            backgroundHandler.post(new ImageSaver(reader.acquireLatestImage()));
            if (shutterSound != null) {
                shutterSound.play(MediaActionSound.SHUTTER_CLICK);
            }
        }

    };


    /**
     * 在对焦发生变化是时，接受回调
     */
    public CameraCaptureSession.CaptureCallback captureCallback
            = new CameraCaptureSession.CaptureCallback() {

        /*
          处理并拍照。
         */
        private void process(CaptureResult result) {
            // In STATE_WAITING_LOCK every branch leaves that state on the first result: without an
            // AF state, or with AF neither locked nor passive, it captures at once; with AF
            // settled it captures if AE has converged or is unknown, and otherwise starts the
            // precapture sequence.
            switch (state) {
                case STATE_PREVIEW: { // 无操作当相机预览
                    break;
                }
                case STATE_WAITING_LOCK: {// 等待lock回复
                    AppLogger.debugFormatted("takePicture--->", "STATE_WAITING_AUTO_FOCUS");
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null) {
                        captureStillPicture();
                    } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState ||
                            CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED == afState || CaptureResult
                            .CONTROL_AF_STATE_PASSIVE_UNFOCUSED == afState) {
                        // CONTROL_AE_STATE can be null on some devices
                        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        if (aeState == null || aeState == CaptureResult
                                .CONTROL_AE_STATE_CONVERGED) {
                            captureStillPicture();
                            AppLogger.debugFormatted("takePicture--->", "captureStillPicture");
                        } else {
                            runPrecaptureSequence();
                            AppLogger.debugFormatted("takePicture--->", "tryCaptureAgain");
                        }
                    } else {
                        captureStillPicture();
                    }
                    break;
                }
                // Waits until AE reports PRECAPTURE or FLASH_REQUIRED, or has no state, before
                // moving on; other AE states keep waiting here.
                case STATE_WAITING_PRE_CAPTURE: {//等待拍摄曝光状态
                    AppLogger.debugFormatted("takePicture--->", "STATE_WAITING_PRE_CAPTURE");
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState == null || aeState == CaptureResult
                            .CONTROL_AE_STATE_PRECAPTURE || aeState == CaptureResult
                            .CONTROL_AE_STATE_FLASH_REQUIRED) {
                        state = STATE_WAITING_NON_PRE_CAPTURE;
                    }
                    break;
                }
                // Captures once AE is no longer in PRECAPTURE; while it still is, the machine
                // keeps waiting.
                case STATE_WAITING_NON_PRE_CAPTURE: { // CONTROL_AE_STATE
                    // can be null on some devices
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    AppLogger.debugFlag("takePicture--->", aeState == null || aeState != CaptureResult
                            .CONTROL_AE_STATE_PRECAPTURE);
                    if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        captureStillPicture();
                    }
                    break;
                }
            }
        }

        // Partial results go through the same state machine as complete ones.
        @Override //当预览图后有一个新结果产生
        public void onCaptureProgressed(@NonNull CameraCaptureSession session,
                                        @NonNull CaptureRequest request,
                                        @NonNull CaptureResult partialResult) {
            process(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            process(result);
        }

    };

    /**
     * 在继续静态图像定时器启动后运行预拍摄序列
     */
    public final void runPrecaptureSequence() {
        // The state is set before the request is sent so that the results of this capture are read
        // in STATE_WAITING_PRE_CAPTURE; the trigger stays on the builder until unlockFocus sets it
        // back to idle.
        try {
            // 告诉预拍摄
            state = STATE_WAITING_PRE_CAPTURE;
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            // 告诉带预拍摄
            captureSession.capture(previewRequestBuilder.build(), captureCallback,
                    backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解锁对焦，返回普通预览状态
     */
    public final void unlockFocus() {
        // Called by the still capture's completion callback. The AF cancel is sent once as a
        // single capture; then both triggers are set back to idle before the repeating request
        // resumes, so preview frames do not carry them again.
        try {
            // 回复对焦后想回复普通状态
            if (null == cameraDevice || null == captureSession) return;
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            //恢复所选闪光曝光模式
            applyFlashMode();
            captureSession.capture(previewRequestBuilder.build(), captureCallback,
                    backgroundHandler);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            state = STATE_PREVIEW;
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback,
                    backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Besides calling setUpAndOpen when available, it re-fits the transform on size changes and
     * clears previewSize when the texture is destroyed, so configureTransform does nothing until
     * the sizes are chosen again.
     */
    public final
    TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView
            .SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            setUpAndOpen(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            configureTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            synchronized (cameraOpenCloseLock) {
                previewSize = null;
            }


            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

    };

    /**
     * {@link CameraDevice.StateCallback}在{@link CameraDevice}发生变化时
     */
    public final CameraDevice.StateCallback stateCallback
            = new CameraDevice.StateCallback() {

        // Gives back the permit taken in openCamera2 so closeCamera can proceed, then builds the
        // preview session on this thread.
        @Override
        public void onOpened(@NonNull CameraDevice cameraDeviceTmp) {
            closed = false;
            cameraDevice = cameraDeviceTmp;
            cameraOpenCloseLock.release();
            AppLogger.debugFormatted(TAG, "\u76f8\u673a\u5df2\u6253\u5f00");

            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDeviceTmp) {
            // On disconnect or error the permit is also given back and the device is closed and
            // dropped; on error the activity is finished as well.
            cameraOpenCloseLock.release();
            cameraDeviceTmp.close();
            cameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDeviceTmp, int error) {
            cameraOpenCloseLock.release();
            cameraDeviceTmp.close();
            cameraDevice = null;
            if (null != activity) {
                activity.finish();
            }
        }

    };

    /**
     * Runs on the background thread, one save at a time, and each save reuses the same temp.jpeg
     * path. It writes the JPEG bytes to that file, reads the rotation from the file, decodes and
     * rotates the bitmap, saves it, scans it and reports the path.
     */
    public class ImageSaver implements Runnable {

        public File processedFile;
        /**
         * The image we want to save.
         */
        public final Image image;

        public ImageSaver(Image image) {
            this.image = image;
        }

        @Override
        public void run() {
            File previewFile = null;
            Bitmap formatedBitmap = null;
            FileOutputStream outputStream = null;
            try {
                // A JPEG image keeps all its bytes in the first plane, so they are copied from
                // there.
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int capacity = buffer.remaining();
                byte[] jpegData = new byte[capacity];
                // 将Buffer的数据拷贝到byte[]中
                buffer.get(jpegData);
                String phoDirPath = AppConstants.StoragePaths.picturesDir;
                previewFile = new File(new File(phoDirPath), "temp.jpeg");
                // Parent folders are created only when the temp file does not exist yet.
                if (!previewFile.exists()) {
                    previewFile.getParentFile().mkdirs();
                    previewFile.createNewFile();
                }

                outputStream = new FileOutputStream(previewFile);
                outputStream.write(jpegData, 0, capacity);

                int degree = BitmapUtils.readPictureDegree(previewFile.getAbsolutePath());
                formatedBitmap = BitmapUtils.decodeBitmap(previewFile.getAbsolutePath());
                //旋转图片
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // With a degree of 0 the matrix is identity and the copy keeps the decoded
                // orientation.
                Bitmap rotateBitmap = Bitmap.createBitmap(formatedBitmap, 0, 0,
                        formatedBitmap.getWidth(),
                        formatedBitmap.getHeight(), matrix, true);

                processedFile = ImageFileUtils.saveBitmap(rotateBitmap, new File(phoDirPath));
                // Registers the saved file through ImageFileUtils before the listener is given its
                // path.
                ImageFileUtils.scanFile(processedFile, activity);
                //处理完成后告诉监听器返回文件路径
                pictureListener.onPictureSaved(processedFile.getAbsolutePath());

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleanup always closes the image, which frees a slot in the 2-image reader,
                // deletes the temp file and recycles the decoded bitmap.
                try {
                    image.close();
                    if (previewFile != null && previewFile.exists()) {
                        previewFile.delete();
                    }
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                    if (formatedBitmap != null) {
                        formatedBitmap.recycle();
                    }
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 捕获一张静态图片
     */
    public final void captureStillPicture() {
        // Does nothing without an activity, device or session. STATE_PICTURE_TAKEN makes process
        // ignore further results until unlockFocus restores the preview.
        try {
            if (null == activity || null == cameraDevice || captureSession == null) return;
            //检测拍摄一张静态图片
            state = STATE_PICTURE_TAKEN;

            final CaptureRequest.Builder captureBuilder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            AppLogger.debug("captureStillPicture--->");
            // 自动调整聚焦和曝光和 Use the same AE and AF modes as the preview.
            captureBuilder.set(CaptureRequest.CONTROL_AE_LOCK, true);
            captureBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
            captureBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest
                    .STATISTICS_FACE_DETECT_MODE_OFF);
            // The AF mode is set twice and the later value, continuous picture, is the one sent.
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_AUTO);
            //增加预览自动对焦功能
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            captureBuilder
                    .set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);

            // The preview builder gets the flash mode again, and the still builder gets it only
            // when a flash exists; otherwise the still keeps auto-flash AE.
            applyFlashMode();
            if (flashSupported) {
                applyFlashMode(captureBuilder);
            }
            //获取Rotation方向
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            // With ROTATION_0 and a sensor at 90, the JPEG is tagged with 90 degrees.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation(rotation));

            // 拍照完成后解锁对焦
            CameraCaptureSession.CaptureCallback unlockCallback = new CameraCaptureSession
                    .CaptureCallback() {

                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                               @NonNull CaptureRequest request,
                                               @NonNull TotalCaptureResult result) {
                    unlockFocus();
                }
            };

            // The repeating preview is stopped before the still capture is queued; unlockCallback
            // uses a null handler, so it runs on the calling thread's looper.
            captureSession.stopRepeating();
            captureSession.capture(captureBuilder.build(), unlockCallback, null);

        } catch (Exception e) {
            AppLogger.debug("unlockFocus---> " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 在给定的{@link Size}选择相册的最小的一个，至少在vied finde区域的大小
     *
     * @param choices                相机支持的预览Size
     * @param surfaceTextuSizeWidth  Surface图片的宽
     * @param surfaceTextuSizeHeight Surface图片的高
     * @param reqWidth               预览最大宽
     * @param reqHeight              预览最大高
     * @param aspectRatio            (the largest {@link Size} for the specified aspect
     *                               ratio)Surface图片的长宽百分比
     * @return The optimal {@code Size}, or an arbitrary one if none were big
     * enough
     */
    public final Size chooseSize(Size[] choices, int surfaceTextuSizeWidth, int
            surfaceTextuSizeHeight, int reqWidth, int reqHeight, Size
                                    aspectRatio) {
        // Keeps sizes within the maximum bounds whose height equals width * h / w in integer
        // arithmetic; with a largest size of 4000x3000, 1440x1080 passes because 1440 * 3000 /
        // 4000 = 1080. The smallest size at least as big as the surface wins, otherwise the
        // largest smaller one, otherwise chooseOptimalSize decides.
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        //遍历所有尺寸
        for (Size currentSize : choices) {
            if (currentSize.getWidth() <= reqWidth && currentSize.getHeight() <= reqHeight &&
                    currentSize.getHeight() == currentSize.getWidth() * h / w) {
                //找到一个预览尺寸可以插入到View
                if (currentSize.getWidth() >= surfaceTextuSizeWidth &&
                        currentSize.getHeight() >= surfaceTextuSizeHeight) {
                    bigEnough.add(currentSize);
                } else {
                    notBigEnough.add(currentSize);
                }

            }
        }
        // 选择一个最小的，它是至少大如了TextureView的尺寸.
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new SizeComparator());
        } else if (notBigEnough.size() > 0) {
            // 若没有找到大于Surface大的尺寸，选择一个最大的
            return Collections.max(notBigEnough, new SizeComparator());
        } else {

            Log.e(TAG, "Couldn't find any suitable preview size");
            return chooseOptimalSize(surfaceTextuSizeWidth, surfaceTextuSizeHeight,
                    Arrays.asList(choices));
        }
    }


    /**
     * CameraDevice close and related  CameraCaptureSession.
     */
    public final void closeCamera() {
        // acquire blocks while an open is still in progress. The session, device and reader are
        // then closed and set to null under the monitor, an interruption is rethrown as a
        // RuntimeException, and the permit is always given back.
        try {
            cameraOpenCloseLock.acquire();
            synchronized (cameraOpenCloseLock) {
                if (null != captureSession) {
                    captureSession.close();
                    captureSession = null;
                }
                if (null != cameraDevice) {
                    cameraDevice.close();
                    cameraDevice = null;
                }
                if (null != imageReader) {
                    imageReader.close();
                    imageReader = null;
                }
                closed = true;

            }
        } catch (Exception e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenCloseLock.release();
        }
    }


}
