package com.ralravo.view.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.MyApplication;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.request.review.WriteReviewRequest;
import com.ralravo.bean.user.UserBean;
import com.ralravo.view.activity.base.ToolbarActivity;
import com.ralravo.view.activity.system.ChoosePhotoActivity;
import com.ralravo.view.activity.system.PhotosPreviewActivity;
import com.ralravo.view.widget.CustomGridView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import core.app.adapter.user.ReviewImageAdapter;
import core.app.event.WriteReviewSuccessEvent;
import imagecompress.ImageCompressor;
import app.util.Logger;
import core.app.model.review.WriteReviewResult;
import com.ralravo.remote.model.UserManager;
import core.app.presenter.review.ReviewPresenter;
import com.ralravo.utils.ActivityNavigator;
import lib.core.util.ClipboardUtils;
import com.ralravo.utils.ResourceUtils;
import app.common.util.StringUtils2;
import lib.core.util.ToolbarHelper;
import common.rx.observer.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Screen for reviewing one CartGoods with a rating, text and up to 6 images. On success it posts
 * WriteReviewSuccessEvent and finishes with RESULT_OK.
 */
public class WriteReviewActivity extends ToolbarActivity<ReviewPresenter, WriteReviewResult> implements ReviewImageAdapter.OnImageActionListener {
    @BindView(R.id.iv_goods)
    public RatioImageView ivGoods;
    @BindView(R.id.tv_product_title)
    public TextView tvProductTitle;
    @BindView(R.id.tv_product_attr)
    public TextView tvProductAttr;
    @BindView(R.id.rb_review)
    public AppCompatRatingBar rbReview;
    @BindView(R.id.et_review_content)
    public EditText etReviewContent;
    @BindView(R.id.gv_review_image)
    public CustomGridView gvReviewImage;
    @BindView(R.id.tv_review_submit)
    public TextView tvReviewSubmit;
    @BindView(R.id.iv_sold_out)
    public RatioImageView iv_sold_out;
    public CartGoods goods;
    @BindView(R.id.tv_input_num)
    public TextView tvInputNum;

    
    /**
     * Uploaded as pic_0, pic_1 and so on, in this order. Positions passed to onImageDelete index
     * this list.
     */
    public ArrayList<File> selectedImageFiles;
    public ReviewImageAdapter imageAdapter;
    /**
     * Set by createImageFile before the camera starts, and read back when request 2 returns.
     */
    public String cameraImagePath;
    
    @Override
    public String getToolbarTitle() {
        return getString(R.string.write_review);
    }

    @Override
    public void injectComponent() {
        MyApplication.getAppComponent(this).inject(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_write_review;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ToolbarHelper.with(this).setScreenName(ResourceUtils.getString(R.string.screen_name_write_review));
        // These keys must match the ones written by openWriteReview.
        if (getBundle() != null) {
            getBundle().getString("ORDER_ID");
            goods = getBundle().getParcelable("CART_GOODS");
        }
        // Without CART_GOODS the activity fails here, before any view is filled.
        if (goods == null) {
            throw new NullPointerException("goodsDetailBean == null");
        }
        ivGoods.setPlaceholderDrawable(ClipboardUtils.getPlaceholderDrawable(context, 0));
        ivGoods.setImageUrl(goods.getGoodsImg());
        // When is_show_goods is 1, the sold-out image replaces the product image.
        if (goods.is_show_goods == 1) {
            iv_sold_out.setVisibility(View.VISIBLE);
            ivGoods.setVisibility(View.GONE);
        } else {
            iv_sold_out.setVisibility(View.GONE);
            ivGoods.setVisibility(View.VISIBLE);
        }
        tvProductTitle.setText(goods.getGoodsName());
        tvProductAttr.setText(goods.getGoodsAttr());



        imageAdapter = new ReviewImageAdapter(context);
        imageAdapter.setOnImageActionListener(this);
        gvReviewImage.setAdapter(imageAdapter);
        selectedImageFiles = new ArrayList<>();
        // Submit stays disabled until the field holds some text.
        setSubmitEnabled(false);
        etReviewContent.addTextChangedListener(new TextWatcher() {
            CharSequence previousText;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                tvInputNum.setText(String.format("%d/500", previousText.length()));

                if (StringUtils2.isEmpty(s)) {
                    setSubmitEnabled(false);
                } else {
                    setSubmitEnabled(true);

                }

            }
        });

        rbReview.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Keeps the rating at 1 or above; a change to 0 snaps back to 1. The nested
                // callback then sees 1 and leaves it.
                ratingBar.setRating(rating < 1 ? 1 : rating);
            }
        });


        bindSubmitClick();
    }
    
    public final void bindSubmitClick() {
        tvReviewSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReview();
                
            }
        });
    }
    
    /**
     * Guards against double submission. It is cleared in onSuccess and onError, and when the user
     * info fails to load.
     */
    public boolean submitting = false;

    public final void submitReview() {
        if (submitting) {
            showToastRes(R.string.precessing);
            return;
        }
        submitting = true;
        String content = "";//转译用户输入的内容
        Editable text = etReviewContent.getText();
        if (text != null) {
            // Works on a copy so the escaping below does not change the text shown in the field.
            Editable editable = Editable.Factory.getInstance().newEditable(text);
            if (editable != null) {
                // Walks from the end so that turning one character into two does not shift
                // positions still to be visited. A line break becomes a backslash and n, and a
                // double quote becomes a backslash and a quote.
                for (int i = editable.length(); i > 0; i--) {
                    String ch = editable.subSequence(i - 1, i).toString();
                    if (ch.equals("\n")) {
                        editable.replace(i - 1, i, "\\n");
                    } else if (ch.equals("\"")) {
                        editable.replace(i - 1, i, "\\\"");
                    }
                }
                content = editable.toString();
            }
        }
        
        //检查所填信息
        if (StringUtils2.isEmpty(content)) {
            return;
        }
        
        //构造图片参数
        final Map<String, Object> picMap = new LinkedHashMap<>();
        for (int i = 0; i < selectedImageFiles.size(); i++) {
            picMap.put("pic_" + i, selectedImageFiles.get(i));
            Logger.log("pic_" + i);
        }
        final String finalContent = content;
        // The request is built only after user info arrives, because the user data goes into it.
        UserManager.getInstance().getUserInfo(new RequestObserver<UserBean>() {
            @Override
            public void onNext(UserBean user) {
                sendReviewRequest(user, finalContent, picMap);
            }

            @Override
            public void onError(Throwable e) {
                submitting = false;
                super.onError(e);
            }
        });
    }

    /**
     * A null context is ignored.
     */
    public static void openWriteReview(Context context, String order_id, CartGoods goodsDetailBean) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID", order_id);
        bundle.putParcelable("CART_GOODS", goodsDetailBean);
        ActivityNavigator.start(context, WriteReviewActivity.class, bundle);
    }

    public final void sendReviewRequest(UserBean user, String content, Map<String, Object> picMap) {
        WriteReviewRequest request = new WriteReviewRequest();
        request.setGoodsId(goods.getGoodsId());
        WriteReviewRequest.ReviewGoodsBean goodsBean = new WriteReviewRequest.ReviewGoodsBean(goods);
        request.setGoods(goodsBean);
        WriteReviewRequest.ReviewUserBean userBean = new WriteReviewRequest.ReviewUserBean(user);
        request.setUser(userBean);
        request.setContent(content);
        request.setNick_name(presenter.getNickName());
        // Rating is sent as text, e.g. 4.0f becomes "4.0".
        request.setRate_overall(rbReview.getRating()+"");
        Logger.log("WriteReview:" + request);
        showLoading();
        ((ReviewPresenter) presenter).writeReview(request, picMap);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // 4097 is the camera code from onImageAdd. The captured photo comes back as request 2.
            case 4097: // take a photo
                // From 21 a FileProvider content URI is used. getUriForFile throws if no provider
                // is declared for this authority.
                if (Build.VERSION.SDK_INT >= 21) {
                    //使用Android标准相机
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Nothing happens when no app can handle ACTION_IMAGE_CAPTURE.
                    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (Exception e) {
                            Logger.log(e.getMessage());
                        }
                        if (photoFile != null) {
                            Uri photoURI = FileProvider.getUriForFile(context, "com.valvato.app.ralravo.fileProvider", photoFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(cameraIntent, 2);
                        }
                    }
                } else {
                    Logger.logInfo("PersonalDataFragment>>>onGranted: ");
                    Logger.log("使用执行拍照操作");
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (Exception e) {
                        Logger.log(e.getMessage());
                    }
                    if (photoFile != null) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Below 21 a plain file URI is handed to the camera.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        startActivityForResult(takePictureIntent, 2);
                    }
                }
                break;
            case 4098: // pick from gallery
                Intent photoFileIntent = new Intent(WriteReviewActivity.this, ChoosePhotoActivity.class);
                // The picker may return only the remaining slots; with 2 images chosen, up to 4
                // more.
                int allowedNumber = 6 - selectedImageFiles.size();//允许选择的图片数量
                photoFileIntent.putExtra("photoNumber", allowedNumber);
                startActivityForResult(photoFileIntent, 3);
                break;
        }
    }
    
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random digits after the prefix, so the name stays unique within the
        // same second.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        
        // Remember the path to read the captured photo back in onActivityResult
        cameraImagePath = image.getAbsolutePath();
        
        // Only the path is needed. The camera writes the file itself, and if capture is cancelled
        // no file exists, so addImage skips it.
        if (image.exists()) {
            image.delete();
        }
        
        return image;
    }
    
    @Override
    public void onImageDelete(int position) {
        selectedImageFiles.remove(position);
        imageAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onImageAdd(int position) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // Item 0 opens the camera and needs CAMERA and storage permission. Item 1 opens the
        // gallery and needs storage permission only.
        builder.setItems(R.array.choose_picture, (dialog, which) -> {
            switch (which) {
                case 0:
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    requestPermission(4097, perms);
                    break;
                case 1:
                    String[] permJustPickPictures = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermission(4098, permJustPickPictures);
                    break;
            }
        });
        builder.create().show();
    }
    
    @Override
    public void onImagePreview(int position) {
        Logger.log("showImagesPreview>>>>position:" + position);
        ArrayList<String> list = new ArrayList<>();
        // Passes absolute paths in selection order; position picks the first image shown.
        for (int i = 0; i < selectedImageFiles.size(); i++) {
            list.add(selectedImageFiles.get(i).getAbsolutePath());
        }
        Intent intent = new Intent(context, PhotosPreviewActivity.class);
        intent.putStringArrayListExtra("IMG_PREVIEW", list);
        intent.putExtra("IMG_PREVIEW_POSITION", position);
        startActivity(intent);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2://拍照回调
                // Runs whatever the resultCode is. A cancelled capture leaves no file, and
                // addImage returns early.
                addImage(cameraImagePath);
                break;
            
            case 3:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> list = data.getStringArrayListExtra("photos");
                    for (String path : list) {
                        addImage(path);
                    }
                }
                break;
        }
    }
    
    @SuppressLint("AutoDispose")
    public void addImage(String path) {
        if (StringUtils2.isEmpty(path)) {
            return;
        }
        final File normalFile = new File(path);
        if (!normalFile.exists()) {
            return;
        }
        Bitmap.CompressFormat format;
        // The extension decides the handling, and the check is case-sensitive. .png stays PNG,
        // .gif skips compression, and everything else is saved as JPEG.
        if (path.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (path.endsWith(".gif")){
            // GIFs under 2 MiB (2,097,152 bytes) are added unchanged. Larger ones are refused with
            // a toast.
            if (normalFile.length() < 1024 * 1024 * 2) {
                selectedImageFiles.add(normalFile);
                imageAdapter.setImages(selectedImageFiles);
            } else {
                showToastRes(R.string.tips_limit_uploaded_gif_image_size);
            }
            return;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        ImageCompressor compressor = new ImageCompressor(this);
        // Images are scaled to fit within 720 by 1280.
        compressor.setMaxWidth(720);//根据需要设置
        compressor.setMaxHeight(1280);
        compressor.setCompressFormat(format);
        // Each compression runs on its own new thread and its result is added on the main thread.
        // With several images the list order follows completion, not pick order.
        compressor.compress(normalFile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        selectedImageFiles.add(file);
                        imageAdapter.setImages(selectedImageFiles);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.log(throwable.getMessage());
                    }
                });
    }
    
    public final void setSubmitEnabled(boolean enable) {
        tvReviewSubmit.setEnabled(enable);
        // Black when enabled, grey when disabled.
        tvReviewSubmit.setBackgroundColor(ResourceUtils.getColor(enable ? com.im.sdk.R.color.black : com.im.sdk.R.color.color_666666));
    }
    
    @Override
    public void onSuccess(WriteReviewResult data) {
        submitting = false;
        hideLoading();
        showToast(data.message);
        // Lets WaitingReviewActivity remove the product that was just reviewed.
        postEvent(new WriteReviewSuccessEvent());
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public void onError(int code, String msg) {
        submitting = false;
        hideLoading();
        showToast(msg);
    }
}
