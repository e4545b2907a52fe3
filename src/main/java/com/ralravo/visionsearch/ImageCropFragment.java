/*
 * Lets the user crop an image file whose path comes in the intent, starting from an optional
 * earlier crop rectangle. On confirm, the cropped bitmap is written as a JPEG into the temp
 * directory off the main thread. Its path and the crop rectangle are then returned as the activity
 * result with code 100, and the activity is finished.
 */
package com.ralravo.visionsearch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.RxUtils;
import com.valvato.app.ralravo.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.logging.AppLogger;
import app.constants.AppConstants;

import com.ralravo.utils.BitmapUtils;

public class ImageCropFragment extends YSBaseFragment {

    @BindView(R.id.civ_image)
    CropImageView cropImageView;
    public Unbinder unbinder;
    public String filePath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_crop;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        loadImageFromIntent();
    }

    public final void loadImageFromIntent() {

        filePath = hostActivity.getIntent().getStringExtra("filePath");

        if(StringUtils.isNotBlank(filePath)) {

            // decodeFile returns null for an unreadable file, and null is then passed on to the
            // crop view.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                Log.e("ImageCropActivity", "width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight());
            }
            cropImageView.setImageBitmap(bitmap);
        }


        // The rectangle is applied after the image is set, so it is placed on the loaded bitmap.
        Rect cropRect = hostActivity.getIntent().getParcelableExtra("cropRect");
        if(cropRect != null) {
            cropImageView.setCropRect(cropRect);
        }
    }


    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // The cropped bitmap and rectangle are read on the UI thread, before the save is
            // handed to the background task.
            Bitmap bitmap = cropImageView.getCroppedImage();
            final Rect cropRect = cropImageView.getCropRect();
            RxUtils.subscribeAsync(() -> {
                return saveCroppedImage(bitmap,cropRect);
            }, new DialogNetCallback<Boolean>(hostActivity) {
                @Override
                public void onNext(Boolean aBoolean) {
                    AppLogger.debugFormatted("ImageCropActivity", "Success");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    AppLogger.debugFormatted("ImageCropActivity", "onError");
                }
            });
        }
    }

    private Boolean saveCroppedImage(Bitmap bitmap, Rect cropRect) throws Exception {
        try {
            File newFile = null;
            if (bitmap != null) {
                // The copy is compressed, while the cropped original is recycled in the finally
                // block.
                Bitmap newBitmap = BitmapUtils.copyBitmap(bitmap);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                // The name has one-second precision, so two saves in the same second use the same
                // file, and the later one writes over the earlier.
                String fileName = "IMG_" + dateFormat.format(new Date()) + ".jpg";
                newFile = new File(AppConstants.StoragePaths.tempDir, fileName);
                if (!newFile.exists()) {
                    newFile.getParentFile().mkdirs();
                    newFile.createNewFile();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newFile));
                try {
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } finally {
                    // Closing in finally releases the file stream even if compress or flush
                    // throws.
                    bos.close();
                }
            }

            // If the crop gave no bitmap, no result is set, the activity stays open, and true is
            // still returned.
            if (newFile != null) {
                Intent intent = new Intent();
                intent.putExtra("newImagePath", newFile.getAbsolutePath());
                intent.putExtra("cropRect", cropRect);
                hostActivity.setResult(100, intent);
                finishActivity();
            }


        } catch (Exception e) {
            // Rethrowing lets the callback's onError handle the failure.
            throw e;
        } finally {

            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return true;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the view and the confirm listener set up in onViewCreated.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
