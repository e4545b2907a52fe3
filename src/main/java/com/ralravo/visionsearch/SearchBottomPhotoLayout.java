/*
 * Shows a strip of the newest gallery images under a live camera tile, or two fallback buttons
 * when the permission string from UtilsBridge.getAppVersion() is not granted. setActivity must
 * come first, because every permission check, query and launch uses the activity field. It then
 * calls refreshPhotoSection, which inflates the stub once and loads photos. The photo query runs
 * through RxUtils, and its result reaches showPhotos, which rebuilds the container with a camera
 * tile, one tile per path and a "more" tile. Taps lead either through permission requests or
 * straight to the full-screen camera, the photo chooser or the result screen.
 */
package com.ralravo.visionsearch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.camera.CameraController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralravo.permission.ActionType;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.UtilsBridge;
import com.ralravo.view.activity.system.ChoosePhotoActivity;
import com.ralravo.view.widget.AutoFitTextureView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import compat.ColorCompat;

import java.util.ArrayList;

import permission.PermissionCallback;
import permission.PermissionManager;

public class SearchBottomPhotoLayout extends ConstraintLayout {

    public LayoutInflater layoutInflater;
    @BindView(R.id.vs_photos)
    ViewStub vsPhonts;
    @BindView(R.id.btns_group)
    Group btnsGroup;
    /**
     * Null until refreshPhotoSection inflates the view stub, so showPhotos relies on that having
     * run first.
     */
    public LinearLayout photoContainer;
    /**
     * Nothing in the constructors sets this, so setActivity must run before any method that checks
     * permissions or starts a screen.
     */
    public FragmentActivity activity;
    public String pageFrom;
    /**
     * Column order matters: index 1 (DATA) is the path read from each row and index 6 (DATE_ADDED)
     * is the sort key.
     */
    public String[] projection = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.SIZE,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };
    /**
     * Inflated once and then reused by every showPhotos call, so the camera preview survives
     * rebuilds of the strip.
     */
    public View cameraItemView;
    public AutoFitTextureView cameraTextureView;
    public CameraController cameraController;

    public SearchBottomPhotoLayout(Context context) {
        this(context, null);
    }

    public SearchBottomPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutInflater = LayoutInflater.from(context);
        View layout = layoutInflater.inflate(R.layout.search_bottom_photo_layout, this, true);
        ButterKnife.bind(this, layout);
    }

    /**
     * Creates the camera tile lazily, with photoContainer passed only so the layout parameters are
     * generated. It builds a preview controller only while the camera permission is held.
     */
    private View getCameraItemView() {
        if (cameraItemView == null) {
            cameraItemView = layoutInflater.inflate(R.layout.item_search_image_camera_item, photoContainer, false);
            cameraTextureView = cameraItemView.findViewById(R.id.tv_camera_show);
            cameraItemView.setOnClickListener(this::onCameraClick);
        }
        if (hasPermission(activity, Manifest.permission.CAMERA)) {
            if (cameraController == null) {
                cameraController = new CameraController(activity, cameraTextureView, true);
            }
            // Resumes the preview on every call, including when the tile already existed, so each
            // rebuild of the strip restarts the preview.
            cameraController.onResume();
        }

        return cameraItemView;
    }

    /**
     * Runs the media query asynchronously, and onNext hands the list to showPhotos; an empty list
     * there switches back to the buttons.
     */
    private void getImagesFromPhotoAlbum() {
        RxUtils.subscribeAsync(this::queryRecentPhotos, new DialogNetCallback<ArrayList<String>>(activity, false) {
            @Override
            public void onNext(ArrayList<String> photos) {
                showPhotos(photos);
            }
        });
    }

    /**
     * With camera permission the full-screen camera opens directly; otherwise the same type 0
     * request as the camera button is made.
     */
    private void onCameraClick(View v) {
        if (hasPermission(activity, Manifest.permission.CAMERA)) {
            openCameraDelayed();
        } else {
            requestPhotoPermissions(0);
        }

    }

    /**
     * Returns at most 20 image paths, newest DATE_ADDED first, from external storage. A null
     * cursor yields an empty list rather than an error.
     */
    private ArrayList queryRecentPhotos() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        photos.clear();

        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = null;
        // From Android R the limit and sort go through query-argument bundle keys.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            Bundle queryArgs = new Bundle();
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, 0);
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 20);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{projection[6]});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, queryArgs, null);
        } else {
            // Older releases take the limit and offset appended to the sort-order string, e.g.
            // "date_added DESC limit 20 offset 0".
            String sortOrder = projection[6] + " DESC " + "limit 20 offset 0";
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, sortOrder);
        }


        if (cursor != null) {
            while (cursor.moveToNext()) {
                String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                photos.add(imagePath);
            }
            cursor.close();
        }
        return photos;
    }

    private void onPhotoClick(String path, View view) {
        startSearchResultActivity(path);
    }

    private void onMoreClick(View view) {
        startChoosePhotoActivity();
    }

    @SuppressLint("WrongConstant")
    @OnClick({R.id.tv_camera, R.id.tv_photo})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                requestPhotoPermissions(0);
                break;

            case R.id.tv_photo:
                requestPhotoPermissions(1);
                break;
        }
    }

    /**
     * The type doubles as the permission request code: 0 also asks for CAMERA, and 1 asks only for
     * the getAppVersion() string.
     */
    public void requestPhotoPermissions(int type) {
        if (type == 0) {
            requestPermissions(type, new String[]{Manifest.permission.CAMERA, UtilsBridge.getAppVersion()});
        } else {
            requestPermissions(type, new String[]{UtilsBridge.getAppVersion()});
        }
    }
    @SuppressLint("WrongConstant")
    public void requestPermissions(int type, String[] permission) {
        PermissionManager.getInstance().requestPermissions(type, activity, permission, new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                // Code 0 opens the camera after a delay; any other code opens the single-photo
                // chooser.
                if (requestCode == 0) {
                    openCameraDelayed();
                } else {
                    startChoosePhotoActivity();
                }
                // Refreshes on either grant so the photo strip replaces the buttons once access
                // exists.
                refreshPhotoSection();
            }

            @Override
            public void onPermissionsRequested(int requestCode, String[] permissions) {

            }

            @Override
            public void onPermissionsDenied(int requestCode, ActionType actionType, String[] permissions) {
            }
        });

    }

    public boolean hasPermission(Context context, @NonNull String permission) {
        return ColorCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;

        refreshPhotoSection();
    }

    public final void refreshPhotoSection() {
        // The photo strip shows only when this permission is held; otherwise the buttons group
        // stays visible and nothing is queried.
        if (hasPermission(activity, UtilsBridge.getAppVersion())) { //有权限时显示图片
            btnsGroup.setVisibility(GONE);
            // A ViewStub can inflate only once, so the container reference doubles as the
            // already-inflated flag.
            if (photoContainer == null) {
                View inflate = vsPhonts.inflate();
                photoContainer = inflate.findViewById(R.id.ll_image_container);
            }
            loadRecentPhotos();
        } else {
            btnsGroup.setVisibility(VISIBLE);
        }
    }

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    /**
     * Queries the album only while no camera controller exists. Once getCameraItemView has made
     * one, later calls only resume the preview, until releaseCamera clears it.
     */
    public final void loadRecentPhotos() {
        if (cameraController == null) { //获取相册图片
            getImagesFromPhotoAlbum();
        } else if (cameraController != null) { //恢复相机预览
            cameraController.onResume();
        }
    }

    public final void showPhotos(ArrayList<String> imgs) {
        // Null or empty input restores the buttons and hides the strip; photoContainer must
        // already be inflated here.
        if (imgs == null || imgs.size() == 0) {
            btnsGroup.setVisibility(VISIBLE);
            photoContainer.setVisibility(GONE);
            return;
        }
        photoContainer.setVisibility(VISIBLE);
        photoContainer.removeAllViews();

        // Fits four and a half tiles with five gaps across the screen. For example, a 1080 px
        // width with a 16 px gap gives (1080 - 80) / 4.5 = 222 px per square tile.
        int itemSize = (int) ((ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen._8sdp) * 5) / 4.5D);
        View cameraItemView = getCameraItemView();
        // The reused camera tile may still belong to the container from an earlier call, and
        // Android refuses to add a view that already has a parent.
        if (cameraItemView.getParent() != null && cameraItemView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) cameraItemView.getParent();
            viewGroup.removeView(cameraItemView);
        }

        ViewGroup.LayoutParams cameraItemViewLayoutParams = cameraItemView.getLayoutParams();
        cameraItemViewLayoutParams.width = itemSize;
        cameraItemViewLayoutParams.height = itemSize;
        photoContainer.addView(cameraItemView, cameraItemViewLayoutParams);

        // Tiles go in order: camera, then one per path, then "more"; 20 paths give 22 children.
        for (String path : imgs) {
            View view = layoutInflater.inflate(R.layout.item_search_image_item, photoContainer, false);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            photoContainer.addView(view, layoutParams);

            RatioImageView contentIv = view.findViewById(R.id.iv_image_item);
            // Blank paths get the failure image instead of a load attempt, yet stay clickable.
            if (NumberUtils.isNotBlank(path)) {
                contentIv.loadImage(path, layoutParams.width, layoutParams.height);
            } else {
                contentIv.setImageResource(R.mipmap.ic_loading_fail);
            }
            view.setOnClickListener((view2 -> onPhotoClick(path, view2)));
        }
        View view = layoutInflater.inflate(R.layout.item_search_image_more_item, photoContainer, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        photoContainer.addView(view, layoutParams);

        view.setOnClickListener(view2 -> onMoreClick(view2));
    }

    //打开选择相册页面
    public final void startChoosePhotoActivity() {
        Intent intent = new Intent(activity, ChoosePhotoActivity.class);
        intent.putExtra("CHOOSE_PHOTO_SINGLE", true);
        // The result goes to the host activity's onActivityResult under request code 4097, not to
        // this view.
        activity.startActivityForResult(intent, 4097);
    }

    public void openCameraDelayed() {  //延迟开启相机
        // Waits 500 ms on this view's message queue before leaving for the full-screen camera.
        postDelayed(this::launchTakePhotoPage, 500);
    }

    /**
     * The embedded preview is paused first, so only the full-screen page drives the camera.
     */
    private void launchTakePhotoPage() {
        if (cameraController != null) {
            cameraController.onPause();
        }

        Intent intent = new Intent(activity, TakePhotoSearchActivity.class);
        intent.putExtra("page_from", pageFrom);
        activity.startActivity(intent);
    }

    public void startSearchResultActivity(String imgPath) {
        Intent intent = new Intent(activity, HwImageSearchProductResultActivity.class);
        intent.putExtra("upload_image_path", imgPath);
        intent.putExtra("flag", "search_image_photos");
        intent.putExtra("page_from", pageFrom);
        // Request code 4098 marks this launch for the host activity's result handling.
        activity.startActivityForResult(intent, 4098);
    }

    /**
     * Clearing the controller also makes the next loadRecentPhotos query the album again instead
     * of only resuming a preview.
     */
    public void releaseCamera() {
        if (cameraController != null) {
            cameraController.onPause();
            cameraController = null;
        }
    }
}
