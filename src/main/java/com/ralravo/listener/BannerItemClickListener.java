package com.ralravo.listener;

import com.ralravo.bean.product.BannerBean;
import com.ralravo.constant.HomeBannerSource;

/** Told which banner was tapped, in which kind of banner block and at which position. */
public interface BannerItemClickListener {
    void onBannerClick(BannerBean banner, HomeBannerSource source, int position);
}
