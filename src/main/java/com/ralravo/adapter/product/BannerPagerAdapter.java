package com.ralravo.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ralravo.bean.special.HomeNetBean;
import com.ralravo.enums.BannerType;
import com.ralravo.view.widget.RatioImageView;

import java.util.ArrayList;
import java.util.List;

/** The pages of a topic's looping banner: one picture a position; a tap goes to the click listener. */
public class BannerPagerAdapter extends PagerAdapter {
    public final Context context;
    public final String specialId;
    public final List<HomeNetBean.AppSpecialFloorBean.PositionsBean> data = new ArrayList<>();
    public OnBannerClickListener onBannerClickListener;

    public BannerPagerAdapter(Context context, String specialId) {
        this.context = context;
        this.specialId = specialId;
    }

    public void setData(List<HomeNetBean.AppSpecialFloorBean.PositionsBean> positions) {
        data.clear();
        if (positions != null) {
            data.addAll(positions);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final HomeNetBean.AppSpecialFloorBean.PositionsBean banner = data.get(position);
        RatioImageView imageView = new RatioImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setUrl(banner.image);
        imageView.setOnClickListener(view -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onBannerItemClick(view, banner, BannerType.SpecialBanner, position);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnBannerClickListener {
        void onBannerItemClick(View view, HomeNetBean.AppSpecialFloorBean.PositionsBean bannerBean, BannerType bannerType, int position);
    }
}
