/*
 * Builds a screen with one review row for each ordered goods item passed in the fragment
 * arguments, and lets the user attach photos to a row and submit that row's review. Photos come
 * from the camera or the gallery after a permission check, and pass through onActivityResult into
 * addPhotoFromPath, which compresses them (GIFs are only size-checked) and adds them to the row
 * held in currentEntity. Submitting goes from onContentChanged through sendReview, an async user
 * lookup and postReview to the presenter, and the result arrives in reviewCallback. The
 * isSubmitting and selectedPosition fields tie these steps together: only one submission runs at a
 * time, and the recorded row is removed when it succeeds.
 */
package com.ralravo.module.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.MyApplication;
import com.ralravo.bean.cart.CartGoods;
import com.ralravo.bean.cart.OrderGoodsBean;
import com.ralravo.bean.order.OrderReviewCouponBean;
import com.ralravo.bean.order.WriteReviewAdapterEntity;
import com.ralravo.bean.request.review.WriteReviewRequest;
import com.ralravo.bean.user.UserBean;
import com.ralravo.module.base.YSBaseListFragment;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.view.activity.system.ChoosePhotoActivity;
import com.ralravo.view.activity.system.PhotosPreviewActivity;
import com.ralravo.view.dialog.ReviewSuccessCouponDialog;
import com.valvato.app.ralravo.R;

import app.common.network.callback.BaseObserver;
import com.ralravo.remote.model.UserManager;
import analytics.ReviewSuccessEvent;
import imagecompress.ImageCompressor;
import app.util.Logger;
import lib.core.presenter.impl.ReviewPresenter;
import common.app.ui.adapter.WriteReviewAdapter;
import common.app.ui.photo.ImageAddAdapter;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.ToastUtils;
import common.app.widget.recycler.decoration.DividerDecoration;
import common.rx.observer.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class WriteReviewListFragment extends YSBaseListFragment
        implements ImageAddAdapter.OnImageActionListener, WriteReviewAdapter.OnReviewSubmitListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by injectDependencies during onCreate. postReview uses it for the nickname and the
     * upload, so it must not be touched before onCreate.
     */
    @Inject
    public ReviewPresenter reviewPresenter;

    public WriteReviewAdapter reviewAdapter;
    public ReviewSuccessCouponDialog couponDialog;

    /**
     * The row that photo actions target. onAddPhotoClick, onPhotoDeleted and onPhotoPreview set
     * it, while addPhotoFromPath and the gallery permission branch read it after an async round
     * trip.
     */
    public WriteReviewAdapterEntity currentEntity;
    /**
     * Absolute path of the temp file from createImageFile. The camera writes its picture there,
     * and onActivityResult request 2 reads it back.
     */
    public String currentPhotoPath;

    public List<OrderGoodsBean.DetailOrderGoodBean> orderGoods;
    public List<WriteReviewAdapterEntity<OrderGoodsBean.DetailOrderGoodBean>> reviewEntities;
    /**
     * Index of the row being submitted, or -1 when none is recorded. handleCouponResult removes
     * this row after a successful upload.
     */
    public int selectedPosition = -1;
    /**
     * Set at the start of sendReview and cleared in both reviewCallback paths. While it is true,
     * further submissions are refused.
     */
    public boolean isSubmitting = false;

    @Override
    public void onRefresh() {
        // Builds fresh entities from the argument list, so the rows carry no photos attached
        // earlier.
        if (orderGoods != null)
            reviewAdapter.setNewData(wrapEntities(orderGoods));
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onAddPhotoClick(int position, int childPosition) {
        // Remembered here because the chooser, the permission check and the picker all finish
        // asynchronously before a path comes back.
        currentEntity = (WriteReviewAdapterEntity) reviewAdapter.getItem(position);
        showPhotoChooser();
    }

    @SuppressLint("AutoDispose")
    public void addPhotoFromPath(String path) {
        if (StringUtils.isEmpty(path)) return;
        // A row without a photo list cannot take the file.
        if (currentEntity == null || currentEntity.picArrayFile == null) return;
        File file = new File(path);
        // A cancelled camera capture ends here, because createImageFile deletes its placeholder
        // and only a real capture recreates the file.
        if (!file.exists()) return;

        // The format is chosen from the path suffix, and the check is case-sensitive. For example,
        // "a.png" keeps PNG, "a.PNG" falls through to JPEG, and ".gif" skips compression.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        if (path.endsWith(".png")) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else if (path.endsWith(".gif")) {
            // Gif 不支持压缩
            if (file.length() >= 2 * 1024 * 1024) {
                ToastUtils.showShortToastRes(R.string.tips_limit_uploaded_gif_image_size);
                return;
            }
            currentEntity.picArrayFile.add(file);
            reviewAdapter.notifyDataSetChanged();
            return;
        }

        ImageCompressor compressor = new ImageCompressor(getActivity());
        // The compressor is given a 720 by 1280 bound and the format chosen above.
        compressor.setMaxWidth(720);
        compressor.setMaxHeight(1280);
        compressor.setCompressFormat(compressFormat);

        // Captured now because currentEntity can be reassigned by other taps while the compression
        // is still running on its own thread.
        final WriteReviewAdapterEntity targetEntity = currentEntity;
        // Compression runs on a new thread and the result is delivered on the main thread, where
        // the adapter may be notified. A failure is only logged and no photo is added.
        compressor.compress(file)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tmpFile -> {
                    // Adds to the row that was chosen when compression started.
                    targetEntity.picArrayFile.add(tmpFile);
                    reviewAdapter.notifyDataSetChanged();
                }, throwable -> Logger.log(throwable.getMessage()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 (camera) and 3 (gallery) match the startActivityForResult calls in
        // onPermissionGranted.
        switch (requestCode) {
            case 2: {
                // Runs for any resultCode, and the file-existence check in addPhotoFromPath covers
                // the cancel case.
                addPhotoFromPath(currentPhotoPath);
                break;
            }
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    // Each path from the picker goes through the same compression path, and the
                    // adapter is refreshed once per photo.
                    List<String> photos = data.getStringArrayListExtra("photos");
                    for (String path : photos) {
                        addPhotoFromPath(path);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // Requires arguments to be set. A missing list still yields an empty row list, because
        // wrapEntities accepts null.
        orderGoods = getArguments().getParcelableArrayList("EXTRA_REVIEW_DATA");
        // Built before any view exists, and setupRecyclerView hands this list to the adapter.
        reviewEntities = wrapEntities(orderGoods);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    public void injectDependencies() {
        MyApplication.buildFragmentComponent(this).injectWriteReviewList(this);
    }

    public final void setupRecyclerView() {
        // Pull-to-refresh is switched off, so the gesture cannot reach onRefresh while it stays
        // disabled.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(com.im.sdk.R.color.color_f7f7f7,
                ResourceUtils.getDimen(R.dimen._1sdp), LinearLayout.VERTICAL));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        reviewAdapter = new WriteReviewAdapter(getActivity());
        // The fragment implements both listener interfaces, and the casts only select which one
        // each setter receives.
        reviewAdapter.setOnImageActionListener((ImageAddAdapter.OnImageActionListener) this);
        reviewAdapter.setOnReviewSubmitListener((WriteReviewAdapter.OnReviewSubmitListener) this);
        reviewAdapter.setNewData(reviewEntities);
        recyclerView.setAdapter(reviewAdapter);
    }

    /**
     * Wraps each goods item in one entity, in input order. Null input returns an empty list, never
     * null.
     */
    public final List<WriteReviewAdapterEntity<OrderGoodsBean.DetailOrderGoodBean>>
    wrapEntities(List<OrderGoodsBean.DetailOrderGoodBean> goods) {
        List<WriteReviewAdapterEntity<OrderGoodsBean.DetailOrderGoodBean>> entities = new ArrayList<>();
        if (goods != null) {
            for (OrderGoodsBean.DetailOrderGoodBean good : goods) {
                entities.add(new WriteReviewAdapterEntity<>(1, good));
            }
        }
        return entities;
    }

    public final void showPhotoChooser() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // Item 0 (camera) asks for storage and camera permissions under 4097, and item 1 (gallery)
        // asks for storage only under 4098. Both codes come back in onPermissionGranted.
        builder.setItems(R.array.choose_picture, (dialogInterface, which) -> {
            switch (which) {
                case 0:
                    checkPermissions(4097,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA});
                    break;
                case 1:
                    checkPermissions(4098,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    break;
            }
        });
        builder.create().show();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 4097: {
                // From Lollipop on, the output location is given as a FileProvider content URI so
                // the camera app can write to a file this app owns. Older versions pass a plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A null result means no app can take pictures, and then nothing is launched.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File imageFile = createImageFile();
                        if (imageFile != null) {
                            Uri photoUri = FileProvider.getUriForFile(context,
                                    "com.valvato.app.ralravo.fileProvider",
                                    imageFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            startActivityForResult(intent, 0x2);
                        }
                    }
                } else {
                    File imageFile = createImageFile();
                    if (imageFile != null) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                        startActivityForResult(intent, 0x2);
                    }
                }
                break;
            }
            case 4098: {
                // The gallery path needs a target row, otherwise there is no row to receive the
                // chosen photos.
                if (currentEntity == null) return;
                int selected = 0;
                if (currentEntity != null && currentEntity.picArrayFile != null) {
                    selected = currentEntity.picArrayFile.size();
                }
                Intent intent = new Intent(hostActivity, ChoosePhotoActivity.class);
                // Tells the picker how many more photos it may return. For example, with 2 already
                // attached it passes 6 - 2 = 4.
                intent.putExtra("photoNumber", 6 - selected);
                startActivityForResult(intent, 0x3);
                break;
            }
        }
    }

    public final File createImageFile() {
        // The US locale keeps the digits ASCII. createTempFile adds its own random part to the
        // name, so two calls in the same second still get distinct files.
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File imageFile = null;
        try {
            imageFile = File.createTempFile(imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
            );
            // The path is stored before the delete. The file then exists again only if the camera
            // actually saved a picture. If an exception occurs, null is returned.
            currentPhotoPath = imageFile.getAbsolutePath();
            if (imageFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                imageFile.delete();
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

        return imageFile;
    }

    @Override
    public void onPhotoDeleted(int selection, int position) {
        // The row is looked up again from the adapter index, and position indexes into that row's
        // photo list.
        currentEntity = (WriteReviewAdapterEntity) reviewAdapter.getItem(selection);
        if (currentEntity == null) return;
        if (currentEntity.picArrayFile == null) return;
        currentEntity.picArrayFile.remove(position);
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoPreview(int selection, int position) {
        currentEntity = (WriteReviewAdapterEntity) reviewAdapter.getItem(selection);
        if (currentEntity == null) return;
        // With no photos there is nothing to preview.
        if (currentEntity.picArrayFile == null || currentEntity.picArrayFile.size() <= 0) return;
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < currentEntity.picArrayFile.size(); i++) {
            File f = (File) currentEntity.picArrayFile.get(i);
            temp.add(f.getAbsolutePath());
        }
        Intent intent = new Intent(context, PhotosPreviewActivity.class);
        intent.putStringArrayListExtra("IMG_PREVIEW", temp);
        // The preview opens at the tapped photo within the full list of the row's paths.
        intent.putExtra("IMG_PREVIEW_POSITION", position);
        startActivity(intent);
    }

    @Override
    public void onContentChanged(int selection, Editable editable, float ratingValue) {
        WriteReviewAdapterEntity<OrderGoodsBean.DetailOrderGoodBean> entity =
                (WriteReviewAdapterEntity) reviewAdapter.getItem(selection);
        if (entity == null || editable == null) return;
        // Recorded only when no submission is pending, so a tap during an upload cannot change
        // which row gets removed. sendReview then rejects that tap.
        if (!isSubmitting) selectedPosition = selection;

        sendReview(entity, editable, ratingValue);
    }

    public final void sendReview(WriteReviewAdapterEntity entity, Editable editable, float ratingValue) {
        if (isSubmitting) {
            ToastUtils.showShortToastRes(R.string.precessing);
            return;
        }
        isSubmitting = true;

        String content = "";
        if (editable != null) {
            // Works on a copy, so the text the user typed is left unchanged.
            Editable escaped = Editable.Factory.getInstance().newEditable(editable);
            if (escaped != null) {
                // Escape line breaks and double quotes
                for (int i = escaped.length(); i > 0; i--) {
                    int start = i - 1;
                    if (escaped.subSequence(start, i).toString().equals("\n")) {
                        escaped.replace(start, i, "\\n");
                    } else if (escaped.subSequence(start, i).toString().equals("\"")) {
                        escaped.replace(start, i, "\\\"");
                    }
                }
                content = escaped.toString();
            }
        }

        // Keys are numbered in photo order and the map keeps that order. Three photos give pic_0,
        // pic_1 and pic_2.
        Map<String, Object> picMap = new LinkedHashMap<>();

        List<File> picArrayFile = entity.picArrayFile;
        if (picArrayFile != null) {
            for (int i = 0; i < picArrayFile.size(); i++) {
                picMap.put("pic_" + i, picArrayFile.get(i));
                Logger.log("pic_" + i);
            }
        }
        OrderGoodsBean.DetailOrderGoodBean goods = (OrderGoodsBean.DetailOrderGoodBean) entity.value;

        final String finalContent = content;
        // The user record is fetched asynchronously, and the review is posted only when it arrives
        // in onNext.
        UserManager.getInstance().getUserInfo(new RequestObserver<UserBean>() {
            @Override
            public void onNext(UserBean user) {
                postReview(user, goods, finalContent, picMap, ratingValue);
            }
        });
    }

    /**
     * Both outcomes clear isSubmitting and hide the loading indicator shown by postReview.
     */
    public BaseObserver reviewCallback =
            new BaseObserver<NetResultData<OrderReviewCouponBean>>(context, false) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    isSubmitting = false;
                    WriteReviewListFragment.this.dismissLoading();
                    ToastUtils.showShortToastRes(R.string.request_failed);
                }

                @Override
                public void onSuccess(NetResultData<OrderReviewCouponBean> response) {
                    isSubmitting = false;
                    WriteReviewListFragment.this.dismissLoading();
                    if (response != null) {
                        // The server message is shown and ReviewSuccessEvent is posted for every
                        // non-null response, whether the review was accepted or not.
                        ToastUtils.showShortToastText(response.msg);
                        WriteReviewListFragment.this.postEvent(new ReviewSuccessEvent());
                        // A refused review keeps its row, so it can be corrected and sent again.
                        if (response.isSuccess()) handleCouponResult(response.data);
                    }
                }
            };

    public final void postReview(UserBean user, OrderGoodsBean.DetailOrderGoodBean goods,
                                 String content, Map<String, Object> photos, float rating) {
        if (goods == null && user == null) return;
        // Shown here and hidden only by reviewCallback.
        showLoading(true);
        WriteReviewRequest message = new WriteReviewRequest();
        message.setGoodsId(goods.goodsId);
        message.setGoods(new WriteReviewRequest.ReviewGoodsBean(toCartGoods(goods)));
        message.setUser(new WriteReviewRequest.ReviewUserBean(user));
        message.setContent(content);
        message.setNick_name(reviewPresenter.getNickName());
        // The rating is sent as text, so 4.0f becomes "4.0".
        message.setRate_overall(String.valueOf(rating));

        reviewPresenter.writeReview(message, photos, reviewCallback);
    }

    public final void handleCouponResult(OrderReviewCouponBean orderReviewCouponBean) {
        // -1 means no submitted row was recorded.
        if (selectedPosition == -1) return;
        if (reviewAdapter == null || reviewAdapter.getData() == null) return;

        // The adapter cache for the index is cleared before the removal, because the rows below
        // shift up by one.
        reviewAdapter.clearCache(selectedPosition);
        reviewAdapter.getData().remove(selectedPosition);
        reviewAdapter.notifyDataSetChanged();

        // When the last row has been reviewed, the success screen opens and the host activity
        // finishes with RESULT_OK. Otherwise the coupon dialog or a toast follows.
        if (getActivity() != null && reviewAdapter.getData().size() == 0) {
            startActivity(new Intent(getActivity(), OrderReviewSuccessActivity.class));
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            showCouponDialog(orderReviewCouponBean != null ? orderReviewCouponBean.getCoupon() : null);
        }
    }

    public final void showCouponDialog(OrderReviewCouponBean.CouponInfo couponInfo) {
        if (couponInfo == null || StringUtils.isEmpty(couponInfo.getCouponMsg())) {
            // Without a coupon message, a plain success toast is shown for 3500 ms instead of the
            // dialog.
            ToastUtils.showToastResDuration(R.string.review_success_point, 3500);
            return;
        }

        // The dialog and its message are built on first use and whenever the coupon message
        // changes. Otherwise the same instance is shown again.
        if (couponDialog == null || couponDialog.getArguments() == null
                || !couponInfo.getCouponMsg().equals(
                        couponDialog.getArguments().getString("REVIEW_COUPON_INFO"))) {
            couponDialog = new ReviewSuccessCouponDialog();
            Bundle bundle = new Bundle();
            bundle.putString("REVIEW_COUPON_INFO", couponInfo.getCouponMsg());
            couponDialog.setArguments(bundle);
            couponDialog.setCancelable(true);
        }
        couponDialog.show(getFragmentManager(), "reviewCouponDialog");
    }

    /**
     * Copies only the category id, name, serial, price and image. A price that cannot be parsed
     * becomes 0.0.
     */
    public final CartGoods toCartGoods(OrderGoodsBean.DetailOrderGoodBean orderGoodBean) {
        CartGoods cartGoods = new CartGoods();
        cartGoods.setCatId(String.valueOf(orderGoodBean.catId));
        cartGoods.setGoodsName(orderGoodBean.goodsName);
        cartGoods.setGoodsSn(orderGoodBean.goodsSn);
        cartGoods.setShopPrice(NumberUtils.toDouble(orderGoodBean.shopPrice, 0.0));
        cartGoods.setGoodsImg(orderGoodBean.goodsImg);
        return cartGoods;
    }
}
