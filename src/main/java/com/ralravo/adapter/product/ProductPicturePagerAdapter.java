/*
 * Pages product pictures in a ViewPager. When there is more than one picture, getCount reports
 * Integer.MAX_VALUE and every page maps back to the list by modulo, which gives endless paging.
 * setPictures must run before the pager asks for pages, because getCount, instantiateItem and
 * buildImageUrls all read pictures. setPictures also rebuilds imageUrls, the image-only list
 * passed to the photo preview, and records whether any entry is a video. Tapping a page opens the
 * video player for a video entry or the preview for an image; the preview uses activity when it is
 * set and otherwise navigates from context with a Bundle.
 */
package com.ralravo.adapter.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralravo.bean.product.GoodsDetailBean;
import com.ralravo.kt_beans.GoodsPicture;
import com.ralravo.kt_products.ui.ProductVideoActivity;
import com.ralravo.utils.ActivityNavigator;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.view.activity.system.PhotosPreviewActivity;
import com.valvato.app.ralravo.R;
import com.zz.libcore.widget.image.ZImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductPicturePagerAdapter extends PagerAdapter {
    public Context context;
    public int imageWidth;
    public int imageHeight;
    public GoodsDetailBean goodsDetail;
    public List<GoodsPicture> pictures;
    public boolean hasVideo;
    public int soldOutState;
    public List<String> imageUrls;
    public Activity activity;
    public boolean showPlusTag = false;

    public ProductPicturePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The modulo turns a virtual page into a list index; for example, with 4 pictures page 10 maps
     * to 10 % 4 = 2.
     */
    public int getRealPosition(int position) {
        return position % pictures.size();
    }

    public int getPictureCount() {
        if (pictures != null) {
            return pictures.size();
        } else {
            return 0;
        }
    }

    /**
     * Clears and refills the existing list rather than replacing it. Entries with a non-blank
     * video URL are left out of imageUrls and set hasVideo instead.
     */
    public final void buildImageUrls() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        } else {
            imageUrls.clear();
        }
        hasVideo = false;
        for (GoodsPicture picture : pictures) {
            if (!NumberUtils.isBlank(picture.getVideoUrl())) {
                hasVideo = true;
                continue;
            }
            imageUrls.add(picture.getImgUrl());
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    /**
     * Assigns the list and rebuilds imageUrls, but does not call notifyDataSetChanged.
     */
    public void setPictures(List<GoodsPicture> pictures) {
        this.pictures = pictures;
        buildImageUrls();
    }

    /**
     * The click handler reads pictures at tap time using the real index, so it sees the current
     * list.
     */
    public final void bindImage(ZImageView riv, final int position) {
        riv.setVisibility(View.VISIBLE);
        riv.load(pictures.get(position).getImgUrl(), imageWidth, imageHeight);
        riv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String videoUrl = pictures.get(position).getVideoUrl();
                    if (NumberUtils.isNotBlank(videoUrl)) {
                        // goodsDetail is optional; without it the player gets null image and name
                        // and a price of 0.
                        ProductVideoActivity.Companion.start(activity, videoUrl, goodsDetail != null ? goodsDetail.goodsImg : null, goodsDetail != null ? goodsDetail.goodsName : null, goodsDetail != null ? goodsDetail.shopPrice : 0);
                    } else {
                        // The preview list holds only images, so skip the video entry
                        int index = position;
                        // Shifting by one keeps the index aligned with imageUrls when the video is
                        // the first entry. For example, with pictures [video, a, b], tapping b at
                        // position 2 gives index 1, and imageUrls [a, b] holds b at 1.
                        if (hasVideo) {
                            index = position - 1;
                        }
                        if (activity != null) {
                            PhotosPreviewActivity.launchWithPlusTag(activity, v, index, imageUrls, 1, showPlusTag);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("IMG_PREVIEW_POSITION", index);
                            // The cast holds because buildImageUrls always creates imageUrls as an
                            // ArrayList.
                            bundle.putStringArrayList("IMG_PREVIEW", (ArrayList<String>) imageUrls);
                            bundle.putBoolean("show_plus_tag", showPlusTag);
                            ActivityNavigator.navigate(context, PhotosPreviewActivity.class, bundle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void setSoldOutState(int soldOutState) {
        this.soldOutState = soldOutState;
    }

    public void setShowPlusTag(boolean showPlusTag) {
        this.showPlusTag = showPlusTag;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // More than one picture pages endlessly
    @Override
    public int getCount() {
        if (ListUtils.isEmpty(pictures)) {
            return 0;
        } else if (pictures.size() > 1) {
            // Page numbers up to MAX_VALUE are reduced to real indexes by getRealPosition in
            // instantiateItem.
            return Integer.MAX_VALUE;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position is rewritten to the real index before anything else, including bindImage's
        // click handler, uses it.
        position = getRealPosition(position);

        View view = LayoutInflater.from(context).inflate(R.layout.item_show_picture, container, false);
        ZImageView riv = view.findViewById(R.id.riv_picture);
        ZImageView ivSoldOut = view.findViewById(R.id.iv_sold_out);
        View btnPlay = view.findViewById(R.id.btn_play);
        // Only soldOutState 1 shows the overlay icon, sized like the picture; any other value
        // hides it.
        if (soldOutState == 1) {
            ivSoldOut.setVisibility(View.VISIBLE);
            ivSoldOut.load(R.mipmap.icon_soldout, imageWidth, imageHeight);
        } else {
            ivSoldOut.setVisibility(View.GONE);
        }
        // The play button is shown only for entries that have a non-blank video URL.
        btnPlay.setVisibility(NumberUtils.isBlank(pictures.get(position).getVideoUrl()) ? View.GONE : View.VISIBLE);
        bindImage(riv, position);
        // The inflated view serves as the page key: isViewFromObject compares it by identity, and
        // destroyItem removes it from the container.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object item) {
        super.setPrimaryItem(container, position, item);
    }
}
