/*
 * Shows the screen that follows an order review. Once the view exists it binds the widgets with
 * ButterKnife, shows a loading state and requests the goods for review. A successful reply fills
 * in the order date and up to three goods thumbnails, and the two buttons lead to the review
 * screen or home. The unbinder from onViewCreated is released in onDestroy.
 */
package com.ralravo.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.bean.order.OrderReviewGoodsBean;
import com.ralravo.kt_review.ui.ReviewMainActivity;
import com.ralravo.kt_system.NavigationHelper;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.OrderModel;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.TimeFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.List;

public class OrderReviewSuccessFragment extends YSBaseFragment {

    /**
     * Three fixed image slots, so goods beyond the third have nowhere to appear.
     */
    @BindView(R.id.iv_goods_1)
    RatioImageView ivGoodsImg1;
    @BindView(R.id.iv_goods_2)
    RatioImageView ivGoodsImg2;
    @BindView(R.id.iv_goods_3)
    RatioImageView ivGoodsImg3;
    @BindView(R.id.tv_shopping)
    AppCompatTextView tvShopping;
    @BindView(R.id.ll_order_content)
    LinearLayout llOrderContent;
    @BindView(R.id.rl_review_goods)
    RelativeLayout rlReviewGoods;
    @BindView(R.id.tv_review)
    AppCompatTextView tvReview;
    @BindView(R.id.tv_order_time)
    AppCompatTextView tvOrderTime;

    /**
     * Set in onViewCreated; onDestroy calls unbind on it without a null check.
     */
    public Unbinder unbinder;
    /**
     * The last non-null data passed to updateFragmentData.
     */
    public OrderReviewGoodsBean orderReviewBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_review_success;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The loader stays until the request calls back, and both the success and error paths
        // switch to content.
        stateView.showLoading();
        loadOrderReview();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_review, R.id.tv_shopping})
    public void onViewItemClick(View view) {
        // ButterKnife routes both buttons here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_review: {
                startActivity(new Intent(hostActivity, ReviewMainActivity.class));
                break;
            }
            case R.id.tv_shopping: {
                NavigationHelper.openHome(requireContext());
                break;
            }
            default:
        }
    }

    public final void loadOrderReview() {
        // With no network no request is sent, and the no-network state replaces the loader.
        if (NetworkUtils.checkNetworkAvailable(true)) {
            // The request is sent with a parameter set that has nothing added to it.
            RequestParam requestParam = new RequestParam();
            JsonResponseCallback<NetResultData<OrderReviewGoodsBean>> responseCallback =
                    new JsonResponseCallback<NetResultData<OrderReviewGoodsBean>>(getActivity(), false) {

                        @Override
                        public void onSuccess(NetResultData<OrderReviewGoodsBean> response) {
                            // Content is shown before the reply is checked, so a failed reply
                            // leaves the layout's default views visible along with a toast.
                            stateView.showContent();
                            if (response != null && response.isSuccess()) {
                                updateFragmentData(response.data);
                            } else {
                                ToastUtils.showShortToastRes(R.string.request_failed);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Error reporting is left to the base callback; this override only
                            // clears the loader.
                            super.onError(e);
                            stateView.showContent();
                        }
                    };
            OrderModel.getInstance().requestOrderReviewGoods(requestParam, responseCallback);
        } else {
            stateView.showNoNetwork();
        }
    }

    public final void updateFragmentData(OrderReviewGoodsBean bean) {
        // A null bean leaves every view as the layout defines it.
        boolean success = bean != null;
        if (success) {
            this.orderReviewBean = bean;
            tvOrderTime.setText(
                    TimeFormatUtils.formatSlashDate((bean.getOrderTime() != null ? NumberUtil.parseLong(bean.getOrderTime()) : 0L) * 1000L));
            List<OrderReviewGoodsBean.GoodsBean> goodsBeans = bean.getOrderGoods();
            boolean isNotEmptyGoodsList = goodsBeans != null && goodsBeans.size() > 0;
            // The goods block and the order content show only when at least one goods entry
            // exists.
            rlReviewGoods.setVisibility(isNotEmptyGoodsList ? View.VISIBLE : View.GONE);
            llOrderContent.setVisibility(isNotEmptyGoodsList ? View.VISIBLE : View.GONE);
            if (isNotEmptyGoodsList) {
                for (int i = 0; i < goodsBeans.size(); i++) {
                    OrderReviewGoodsBean.GoodsBean goodBean = goodsBeans.get(i);
                    // The index picks the slot, and each slot also gets a placeholder colour
                    // chosen by that index.
                    switch (i) {
                        case 0:
                            ivGoodsImg1.setVisibility(View.VISIBLE);
                            ivGoodsImg1.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), i));
                            ivGoodsImg1.setImageUrl(goodBean.getGoodsImg());
                            break;
                        case 1:
                            ivGoodsImg2.setVisibility(View.VISIBLE);
                            ivGoodsImg2.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), i));
                            ivGoodsImg2.setImageUrl(goodBean.getGoodsImg());
                            break;
                        case 2:
                            ivGoodsImg3.setVisibility(View.VISIBLE);
                            ivGoodsImg3.setPlaceholderDrawable(AppUtils.getColorDrawable(getContext(), i));
                            ivGoodsImg3.setImageUrl(goodBean.getGoodsImg());
                            break;
                        default:
                            // At the fourth entry the method returns, so later goods are not
                            // shown.
                            return;
                    }
                }

            }
        }
    }


    @Override
    public void onDestroy() {
        // Unbinding clears the bound fields and the click listeners.
        unbinder.unbind();
        super.onDestroy();
    }
}
