/*
 * A non-cancelable floating promotion dialog that shows one image, taken either from a home banner
 * or from a CMS ad. The builder packs the data into the fragment arguments. onCreateDialog calls
 * buildContent, which reads the arguments back, sizes and loads the image with Glide, and wires
 * the image and close clicks. A banner click closes the dialog and launches its deep link, an ad
 * click only closes it, and the close view closes it too.
 */
package com.ralravo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.system.HomeFloatBean;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.enums.BannerType;
import com.ralravo.kt_cms.bean.CmsAdvertisingPit;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;
import dialog.builder.DialogBuilder;

public class FloatingDialog extends BaseDialogFragment {
    public static FloatingDialogBuilder builder(Context context, FragmentManager fm) {
        return new FloatingDialogBuilder(context, fm, FloatingDialog.class);
    }

    /**
     * createArguments stores bannerBean as Serializable and cmsAd as Parcelable, under the keys
     * that buildContent reads. bannerBean has no setter here and is assigned directly.
     */
    public static class FloatingDialogBuilder extends DialogBuilder<FloatingDialogBuilder> {
        public HomeFloatBean bannerBean;
        public CmsAdvertisingPit cmsAd;

        public FloatingDialogBuilder(@NonNull Context context, @NonNull FragmentManager fm, @NonNull Class<? extends BaseDialogFragment> clazz) {
            super(context, fm, clazz);
        }

        @Override
        @NonNull
        public Bundle createArguments() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("HOME_FLAOT", bannerBean);
            bundle.putParcelable("CMS_AD_BEAN", cmsAd);
            return bundle;
        }

        @NonNull
        @Override
        public FloatingDialogBuilder self() {
            return this;
        }

        public FloatingDialogBuilder setData(CmsAdvertisingPit cmsAd) {
            this.cmsAd = cmsAd;
            return self();
        }
    }

    /**
     * A banner in the arguments takes precedence. Otherwise the CMS ad is used, which may itself
     * be null; then bindAd draws nothing and dismissAd ignores the click.
     */
    @Override
    public BaseDialogFragmentBuilder buildContent(BaseDialogFragmentBuilder builder) {
        View contentView = builder.inflate(R.layout.dialog_mainactivity, null);
        View vClose = contentView.findViewById(R.id.v_close);
        RatioImageView bannerView = contentView.findViewById(R.id.iv_icon);
        HomeFloatBean bean = (HomeFloatBean) getArguments().getSerializable("HOME_FLAOT");
        if (bean != null) {
            bindBanner(bean, bannerView);
            bannerView.setOnClickListener(v -> onBannerClick(bean, v));
        } else {
            CmsAdvertisingPit ad = getArguments().getParcelable("CMS_AD_BEAN");
            bindAd(ad, bannerView);
            bannerView.setOnClickListener(v -> onAdClick(ad, v));
        }
        vClose.setOnClickListener(v -> onCloseClick(v));

        // Back presses and outside touches are disabled, so the close view or a click on the image
        // are the only ways the code shown here closes the dialog.
        builder.setCancelable(false).setCanceledOnTouchOutside(false);
        builder.setContentView(contentView);
        return super.buildContent(builder);
    }

    /**
     * Wraps the built content in a plain Dialog with the customDialog style. The arguments must be
     * set, because buildContent reads them without a null check.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseDialogFragmentBuilder builder = buildContent(new BaseDialogFragmentBuilder(this, context, inflater));
        View contentView = builder.getContentView();
        Dialog dialog = new Dialog(context, R.style.customDialog);
        dialog.setContentView(contentView);
        return dialog;
    }

    /**
     * Fits the image to the screen width minus the dp_40 dimension and keeps the bean's aspect
     * ratio. Any exception while sizing or loading is printed and swallowed.
     */
    public final void bindBanner(HomeFloatBean bean, RatioImageView imageView) {
        if (bean == null) {
            return;
        }
        try {
            int mWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_40);
            // For example, a width of 960 px and an image of 750x1000 give 960 * (1000/750) = 1280
            // px.
            int mHeight = Math.round(mWidth * ((float) bean.imgHeight / (float) bean.imgWidth));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = mHeight;
            params.width = mWidth;
            imageView.setLayoutParams(params);
            Glide.with(this).load(bean.picUrl).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same sizing as bindBanner, with the ad's width, height and image fields.
     */
    public final void bindAd(CmsAdvertisingPit ad, RatioImageView imageView) {
        if (ad == null) {
            return;
        }
        try {
            int mWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimensionPixelSize(R.dimen.dp_40);
            int mHeight = Math.round(mWidth * ((float) ad.height / (float) ad.width));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = mHeight;
            params.width = mWidth;
            imageView.setLayoutParams(params);
            Glide.with(this).load(ad.image).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBannerClick(HomeFloatBean bannerBean, View v) {
        openBanner(bannerBean);
    }

    private void onAdClick(CmsAdvertisingPit ad, View v) {
        dismissAd(ad);
    }

    private void onCloseClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Does nothing when NumberUtils.isEmpty reports an empty url. Otherwise it closes the dialog
     * before launching, copies the action type, name and url into a BannerBean, and hands it to
     * DeepLinkLauncher with the floatBanner type and index 0. Launch errors are printed after the
     * dialog is already gone.
     */
    public final void openBanner(HomeFloatBean bannerBean) {
        if (!NumberUtils.isEmpty(bannerBean.url)) {
            dismissAllowingStateLoss();
            try {
                BannerBean bean = new BannerBean();
                bean.setActionType(bannerBean.actionType);
                bean.setName(bannerBean.name);
                bean.setUrl(bannerBean.url);
                DeepLinkLauncher.launchBanner(context, BannerType.floatBanner, 0, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the dialog only when the ad is non-null.
     */
    public final void dismissAd(CmsAdvertisingPit ad) {
        if (ad != null) {
            dismissAllowingStateLoss();
        }
    }
}
