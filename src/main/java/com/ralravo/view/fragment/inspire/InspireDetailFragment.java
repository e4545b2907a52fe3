/*
 * Shows one review in detail: its pictures in a pager, author, text, time, view and like counts, a
 * link, and the goods it names in a list below. onViewCreated binds the root layout, then
 * setupToolbar creates the goods adapter and listeners, then initFragment builds the header, reads
 * the review id and starts loading, in that order because each step needs what the one before
 * made. applyDetail fills the header from the review and then requests the goods by id, so the
 * goods list fills in after the header. Like, wish-list, report and block actions change state
 * through network calls and EventBus, and a report or block event that matches this review or its
 * author finishes the host activity.
 */
package com.ralravo.view.fragment.inspire;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralravo.bean.inspire.InspireDetailBean;
import com.ralravo.bean.product.GoodsListBean;
import com.ralravo.deeplink.DeepLinkLauncher;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.module.product.ProductDetailActivity;
import com.ralravo.remote.config.DialogNetCallback;
import com.ralravo.remote.config.JsonResponseCallback;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.InspireNetResult;
import com.ralravo.remote.config.base.NetResultData;
import com.ralravo.remote.model.CartManager;
import com.ralravo.remote.model.InspireRepository;
import com.ralravo.remote.model.ProductModel;
import com.ralravo.remote.model.UserManager;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import app.util2.DensityUtils;
import com.ralravo.utils.DeviceUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberFormatUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.TimeFormatUtils;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.activity.system.PhotosPreviewActivity;
import com.ralravo.view.widget.ThrottledClickListener;
import com.ralravo.works.ReportManager;
import com.fz.common.view.utils.TextViewDrawableUtils;
import com.valvato.app.ralravo.R;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.im.sdk.widget.ArrowDirection;
import com.syronia.bubble.BubbleLayout;

import compat.ColorCompat;

import utils.FragmentUtils;

import inspire.InspireGoodsAdapter;
import inspire.ReviewPicPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dd.PopupHelper;

import app.adapter4.BaseListAdapter;

import com.ralravo.utils.StringUtils;

import app.binding.FragmentInspireDetailBinding;
import app.binding.InspireDetailHeaderBinding;

import analytics.AnalyticsEvents;
import analytics.MessageEvent;
import analytics.ReplyReport;

public class InspireDetailFragment extends YSBaseFragment {
    public FragmentInspireDetailBinding rootBinding;//父容器根布局
    public InspireDetailHeaderBinding binding;//评论详情界面头部
    public InspireGoodsAdapter goodsAdapter;//商品数据适配器
    public ReviewPicPagerAdapter reviewPicAdapter;//评论图片适配器
    public String reviewId;//评论id
    public List<InspireDetailBean.ReviewPicBean> reviewPics;//评论详情图片数据
    public List<GoodsListBean.GoodsBean> goodsList;//商品数据
    public TextView pageIndicator;//图片数量界面指示文本
    public InspireDetailBean detailBean;//评论详情数据
    public int scrollDistance;//滑动偏移
    /**
     * Holds whichever bubble popup the report or block icon opened last, so the text click inside
     * it can dismiss it.
     */
    public PopupWindow menuPopup;
    /**
     * Set to "inspired_" followed by the review id in initFragment; passed to analytics and to the
     * product detail screen.
     */
    public String pageTag;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inspire_detail;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Keeps the base class setup before the bindings below are used.
        super.onViewCreated(view, savedInstanceState);

        // The root binding must exist before setupToolbar and initFragment, which both reach into
        // it.
        rootBinding = FragmentInspireDetailBinding.bind(view.findViewById(R.id.csl_root));

        // Runs before initFragment because it creates goodsAdapter, which setupActions needs.
        setupToolbar();

        initFragment();
    }

    /**
     * 按逗号分隔的商品id加载商品
     *
     * @param goodsIds
     */
    public final void loadGoodsByIds(String goodsIds) {
        // The ids are sent as one "goodsId" value; for example ids 11 and 12 arrive here as
        // "11,12" from applyDetail.
        RequestParam requestParam = new RequestParam();
        requestParam.put("goodsId", goodsIds);
        ProductModel.getInstance().requestGoodsList(requestParam, new DialogNetCallback<NetResultData<GoodsListBean>>(hostActivity, false) {

            @Override
            public void onNext(NetResultData<GoodsListBean> netResultData) {
                // A null result, a failed result, missing data or an empty goods list all leave
                // the list as it is, with no message shown.
                if (netResultData == null) {
                    return;
                }

                if (netResultData.isSuccess() && netResultData.data != null
                        && ListUtils.isNotEmpty(netResultData.data.goodsList)) {
                    bindGoodsList(netResultData.data.goodsList);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    public final void loadReviewDetail() {
        // Loads the review for reviewId; the loading state set in initFragment becomes content on
        // a successful result, or error on a null or failed result or a thrown error.
        InspireRepository.getInstance().fetchInspireDetail(reviewId, new DialogNetCallback<NetResultData<InspireDetailBean>>(hostActivity, false) {
            @Override
            public void onNext(NetResultData<InspireDetailBean> reviewDetailResult) {
                if (reviewDetailResult != null && reviewDetailResult.isSuccess() && reviewDetailResult.data != null) {
                    applyDetail(reviewDetailResult.data);
                    stateView.showContent();
                } else {
                    stateView.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                stateView.showError();
            }
        });
    }

    /**
     * Stores the bean for the like, block, link and report handlers, fills the header, then
     * requests the linked goods when any ids are present.
     */
    public final void applyDetail(InspireDetailBean reviewDetailBean) {
        detailBean = reviewDetailBean;

        bindDetailViews(reviewDetailBean);

        if (ListUtils.isNotEmpty(reviewDetailBean.goods_id_list)) {
            // Joins the id list with commas, for example [11, 12] becomes "11,12", for the single
            // request parameter.
            String goodsIds = ListUtils.join(reviewDetailBean.goods_id_list, ',');
            loadGoodsByIds(goodsIds);
        }
    }

    public final void trackReview() {
        // Sent once per screen from initFragment, right after the detail request starts, whatever
        // that request returns.
        AnalyticsEvents.sendSearchEvent(reviewId);
    }

    public final void bindGoodsList(List<GoodsListBean.GoodsBean> goodsList) {
        this.goodsList = goodsList;
        // The goods title shows only for two or more goods; one item or none hides it.
        binding.tvGoodsTitle.setVisibility(ListUtils.isNotEmpty(goodsList) && goodsList.size() > 1 ? View.VISIBLE : View.GONE);
        goodsAdapter.setNewData(this.goodsList);

        if (goodsList != null && !goodsList.isEmpty()) {
            GoodsListBean.GoodsBean goodsBean = goodsList.get(0);
            if (goodsBean != null) {
                // The wish-list toggle follows the first goods item only, checked when its
                // isCollect is 1; toggleCollect also acts on that first item.
                rootBinding.tvWishList.setChecked(goodsBean.isCollect == 1);
            }
        }

        //商品列表曝光
        trackGoodsImpression();
    }

    public final void bindDetailViews(InspireDetailBean reviewDetailBean) {
        if (reviewDetailBean == null) {
            return;
        }
        // Pictures are replaced only when the review has some, and the indicator resets to the
        // first picture.
        if (ListUtils.isNotEmpty(reviewDetailBean.reviewPic)) {
            this.reviewPics = reviewDetailBean.reviewPic;
            reviewPicAdapter.setPicList(reviewPics);

            int size = reviewPics.size();//图片数量
            setPageIndicator(1);
        }
        // Avatar, name, text and relative time are set directly; view count, like count and link
        // each go through their own helper.
        binding.ivAvatar.setImageUrl(reviewDetailBean.avatar);

        binding.tvUserName.setText(reviewDetailBean.nick_name);//用户名称
        binding.tvTitle.setText(reviewDetailBean.content);//评论内容
        binding.tvTime.setText(TimeFormatUtils.timeAgoFromText(reviewDetailBean.add_time));//评论时间

        //浏览数量
        bindViewCount(reviewDetailBean);

        refreshLikeCount(reviewDetailBean);

        bindDeeplink(reviewDetailBean);
    }

    public final void bindDeeplink(InspireDetailBean reviewDetailBean) {
        // The link row shows only when a URL is present; its text becomes deeplink_title when that
        // is not blank, else the layout's own text stays.
        if (NumberUtils.isNotBlank(reviewDetailBean.deeplink_url)) {
            binding.tvLink.setVisibility(View.VISIBLE);
            if (NumberUtils.isNotBlank(reviewDetailBean.deeplink_title)) {
                binding.tvLink.setText(reviewDetailBean.deeplink_title);
            }
        } else {
            binding.tvLink.setVisibility(View.GONE);
        }
    }

    public final void bindViewCount(InspireDetailBean reviewDetailBean) {
        // The view count row shows only when view_num is not blank and parses to a number above
        // zero; the shown text is the thousands-formatted value put into the review_views string.
        boolean hasViewCount = NumberUtils.isNotBlank(reviewDetailBean.view_num) && Integer.parseInt(reviewDetailBean.view_num) > 0;

        binding.tvViews.setVisibility(hasViewCount ? View.VISIBLE : View.GONE);

        if (hasViewCount) {
            String viewText = NumberFormatUtils.formatThousands(reviewDetailBean.view_num);
            binding.tvViews.setText(getString(R.string.review_views, viewText));
        }
    }

    public final void refreshLikeCount(InspireDetailBean reviewDetailBean) {
        // Builds the label from text_like plus the formatted count, so a count of 42 shows
        // text_like followed by "42", and a count of zero shows text_like alone.
        StringBuilder likeCount = new StringBuilder(getString(R.string.text_like));
        likeCount.append(reviewDetailBean.like_count > 0 ? formatLikeCount(reviewDetailBean.like_count) : "");
        rootBinding.tvLike.setText(likeCount.toString());
        rootBinding.tvLike.setChecked(reviewDetailBean.is_like == 1);
    }

    public final String formatLikeCount(int likeCount) {
        // Returns "" for zero or less, the plain number up to 999, and "999+" above that; for
        // example 1500 gives "999+".
        return likeCount <= 0 ? "" : likeCount > 999 ? "999+" : String.valueOf(likeCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccessEvent(ReplyReport successEvent) {
        // Finishes only for report types 4 or 2, which are the types the block and report actions
        // below launch with, and only when the event names this review or this review's author.
        if ((successEvent.getReportType() == 4 || successEvent.getReportType() == 2) && (successEvent.getReviewId().equals(reviewId)
                || (detailBean != null && successEvent.getUserId().equals(detailBean.user_id)))) {
            finishActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 comes from the like click when the user was logged out; once login
        // succeeds, the like the user tapped is sent without a second tap.
        if (requestCode == 101 && UserManager.getInstance().isLogin()) {
            //登录成功后继续点赞
            toggleLike();
        }
    }

    public final void setupActions() {
        // Drops any earlier header before adding the new one, so the goods list carries exactly
        // one header.
        goodsAdapter.removeAllHeaderView();//商品适配器

        // The header binding is created here, so bindDetailViews and bindGoodsList can only run
        // after this method.
        binding = InspireDetailHeaderBinding.inflate(LayoutInflater.from(context));
        //关联图片浏览数量适配
        bindPageIndicatorView(binding.tvIndicator);

        goodsAdapter.addHeaderView(binding.getView());//设置给商品适配器
        //跳转到此评论详情关联的链接
        binding.tvLink.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opens deeplink_url only when the detail has loaded and the URL is not empty; any
                // exception from the launch is caught and printed.
                try {
                    if (detailBean != null) {
                        String urlPath = detailBean.deeplink_url;
                        if (StringUtils.isNotEmpty(urlPath)) {
                            DeepLinkLauncher.launchUrl(hostActivity, urlPath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //举报评论
        binding.ivReport.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Each tap builds a new bubble with a single report item; tapping it opens the
                // report screen with type 2 and this review id, then dismisses this popup.
                BubbleLayout bubbleLayout = (BubbleLayout) getLayoutInflater().inflate(R.layout.popup_window_bubble_layout, new FrameLayout(context), false);

                TextView textview = (TextView) bubbleLayout.findViewById(R.id.tv_content);
                textview.setText(R.string.text_report);
                textview.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onSafeClick(View view) {
                        UserReviewReportActivity.launchFromFragment(InspireDetailFragment.this, 2, reviewId);
                        menuPopup.dismiss();
                    }
                });

                menuPopup = PopupHelper.create(context, bubbleLayout);

                // Window coordinates of the icon; the popup is placed 44 dp left of and 40 dp
                // above its top-left corner.
                int[] location = new int[2];
                view.getLocationInWindow(location);

                bubbleLayout.d(ArrowDirection.BOTTOM);
                bubbleLayout.setArrowPosition(DensityUtils.dpToPx(50));

                menuPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - DensityUtils.dpToPx(44), location[1] - DensityUtils.dpToPx(40));
            }
        });
        //屏蔽此作者
        binding.ivBlockUser.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                BubbleLayout bubbleLayout = (BubbleLayout) getLayoutInflater().inflate(R.layout.popup_window_bubble_layout, new FrameLayout(context), false);

                TextView textview = (TextView) bubbleLayout.findViewById(R.id.tv_content);

                // Reads the author's blocked state when the popup is built, to grey the text and
                // icon for an already blocked author.
                boolean blocked = ReportManager.blockedUser(detailBean.user_id);

                Drawable drawable = ColorCompat.getDrawable(context, R.drawable.ic_baseline_block_24);
                textview.setCompoundDrawablePadding(DensityUtils.dpToPx(5));
                if (blocked) {
                    drawable.setTint(ColorCompat.getColor(context, R.color.color_999999));
                    textview.setTextColor(ColorCompat.getColor(context, R.color.color_999999));
                } else {
                    drawable.setTint(ColorCompat.getColor(context, R.color.color_666666));
                    textview.setTextColor(ColorCompat.getColor(context, R.color.color_666666));
                }
                TextViewDrawableUtils.setEndDrawable(textview, drawable);

                textview.setText(R.string.text_block_this_user);
                textview.setOnClickListener(new ThrottledClickListener() {

                    private void blockUser(DialogInterface dialog, int which) {
                        UserReviewReportActivity.launchFromFragmentWithIds(InspireDetailFragment.this, 4, "", "", detailBean.user_id);
                    }

                    @Override
                    public void onSafeClick(View view) {
                        // An author who is already blocked gets no dialog; the popup is dismissed
                        // either way.
                        if (!ReportManager.blockedUser(detailBean.user_id)) {
                            // Confirming launches the report screen with type 4 and the author's
                            // user id; the empty strings fill the other id arguments.
                            new AlertDialog.Builder(context).setTitle(getString(R.string.text_block) + " " + detailBean.nick_name).setMessage(R.string.text_blocked_message).setNegativeButton(R.string.dialog_cancel, null).setPositiveButton(R.string.text_block, (dialog, which) -> blockUser(dialog, which)).show();
                        }
                        menuPopup.dismiss();
                    }
                });

                menuPopup = PopupHelper.create(context, bubbleLayout);

                int[] location = new int[2];
                view.getLocationInWindow(location);

                // Unlike the report popup, this one drops down below the icon.
                bubbleLayout.d(ArrowDirection.TOP);
                bubbleLayout.setArrowPosition(DensityUtils.dpToPx(12));

                menuPopup.showAsDropDown(view);
            }
        });
    }

    public final void setupListeners() {
        // The adapter starts from goodsList, which is still unset at this point; bindGoodsList
        // supplies the data later.
        goodsAdapter = new InspireGoodsAdapter(goodsList);
        rootBinding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(hostActivity));

        rootBinding.recyclerView.setAdapter(goodsAdapter);
        rootBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is summed across scroll events, so scrollDistance is the total offset from
                // the top of the list.
                scrollDistance += dy;
                AppLogger.d("dd", "dy=" + scrollDistance);

                // The offset over the screen height becomes the fade ratio; for example 960 px on
                // a 1920 px screen gives 0.5, and blendColor caps any ratio above 1 at 1.
                float alpha = Math.abs(scrollDistance * 1f) / ScreenUtils.getScreenHeight() * 1.0f;

                // Title, toolbar background and status bar fade in together as the list scrolls
                // down, and fade back out as it returns to the top.
                rootBinding.toolbar.setTitleTextColor(blendColor(ResourceUtils.getColor(R.color.color_333333), alpha));
                rootBinding.toolbar.setBackgroundColor(blendColor(ResourceUtils.getColor(R.color.white), alpha));
                hostActivity.getWindow().setStatusBarColor(blendColor(ResourceUtils.getColor(R.color.white), alpha));
            }
        });
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> openGoodsDetail((BaseListAdapter) adapter, view, position));
        rootBinding.tvLike.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                // A logged-out user goes to login with request code 101, which onActivityResult
                // handles by sending the like.
                if (UserManager.getInstance().isLogin()) {
                    toggleLike();
                } else {
                    Intent intent = new Intent(getContext(), LoginAndRegisterActivity.class);
                    intent.putExtra("enter_type", "register_type");
                    startActivityForResult(intent, 101);
                }
            }
        });
        rootBinding.tvWishList.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Unlike the like button, the login started here is not awaited for a result, so
                // the collect is not sent after login.
                if (UserManager.getInstance().isLogin()) {
                    toggleCollect();
                } else {
                    Intent intent = new Intent(getContext(), LoginAndRegisterActivity.class);
                    intent.putExtra("enter_type", "register_type");
                    intent.putExtra("login_page_type", 4);
                    startActivity(intent);
                }
            }
        });
        rootBinding.tvComment.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Opens comments for this review id; it does not depend on the detail having
                // loaded.
                CommentActivity.launch(context, reviewId);
            }
        });
    }

    /**
     * Keeps the RGB channels and scales only the alpha channel by ratio; for example white at
     * ratio 0.5 gives alpha (int)(255 * 0.5) = 127.
     */
    public int blendColor(int colorToBlend, float ratio) {
        // 透明度比例上限为1
        float alpha = ratio > 1.0f ? 1.0f : ratio;

        int red = Color.red(colorToBlend);
        int green = Color.green(colorToBlend);
        int blue = Color.blue(colorToBlend);

        return Color.argb((int) (Color.alpha(colorToBlend) * alpha), red, green, blue);
    }

    public final void toggleLike() {
        if (detailBean == null) {
            return;
        }
        // Sends 2 when the review is already liked and 1 otherwise.
        int like = detailBean.is_like == 1 ? 2 : 1;
        InspireRepository.getInstance().likeReview(detailBean.id, like, new DialogNetCallback<InspireNetResult<Object>>(hostActivity, false) {
            @Override
            public void onNext(InspireNetResult<Object> objectInspireNetResult) {
                // Skips all view updates if the fragment has been detached by the time the reply
                // arrives.
                if (InspireDetailFragment.this.isDetached()) {
                    return;
                }
                if (objectInspireNetResult != null) {
                    if (objectInspireNetResult.isSuccess()) {
                        //toggle state
                        detailBean.like_count = detailBean.is_like == 1 ? detailBean.like_count - 1 : detailBean.like_count + 1;
                        detailBean.is_like = detailBean.is_like == 1 ? 0 : 1;
                        rootBinding.tvLike.setChecked(detailBean.is_like == 1);

                        refreshLikeCount(detailBean);

                        ToastUtils.showLongToastRes(R.string.like_success);

                        // Tells EventBus subscribers, with event type 30, that this review's like
                        // state changed.
                        EventBus.getDefault().post(new MessageEvent(detailBean.id, 30));
                    } else {
                        // A result that is not a success shows the server message; a null result
                        // shows nothing.
                        ToastUtils.showLongToastText(objectInspireNetResult.msg);
                    }
                }
            }
        });
    }

    public final void toggleCollect() {
        // Checks the network first and shows a network error toast when it is down.
        if (FragmentUtils.isNetworkAvailable(context, true)) {
            if (goodsList == null || goodsList.isEmpty()) {
                return;
            }
            GoodsListBean.GoodsBean goodsBean = goodsList.get(0);
            if (goodsBean != null) {
                // Sends isCollect 1 when the toggle is unchecked and 0 when it is checked.
                int column = !rootBinding.tvWishList.isChecked() ? 1 : 0;

                RequestParam requestParam = new RequestParam();
                requestParam.put("goodsId", goodsBean.goodsId);
                requestParam.put("isCollect", column);
                CartManager.getInstance().updateCart(requestParam, new JsonResponseCallback<NetResultData<String>>(getContext(), true) {
                    @Override
                    public void onSuccess(NetResultData<String> stringResult) {
                        if (stringResult.isSuccess()) {
                            try {
                                // The toggle flips only after a successful reply, and event type
                                // 21 with the goods id is posted to EventBus.
                                rootBinding.tvWishList.setChecked(!rootBinding.tvWishList.isChecked());
                                EventBus.getDefault().post(new MessageEvent(goodsBean.goodsId, 21));
                                ToastUtils.showShortToastRes(R.string.success);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed request shows request_failed and leaves the toggle as it was.
                        ToastUtils.showShortToastRes(R.string.request_failed);
                    }
                });


                //埋点上报
                trackCollectPromotion(rootBinding.tvWishList, goodsBean);
            }
        } else {
            ToastUtils.showShortToastRes(R.string.text_network_error);
        }
    }

    public final void trackCollectPromotion(CheckedTextView checkedTextView, GoodsListBean.GoodsBean goodsBean) {
        // Sends one fixed "impression_saved" promotion as both an impression and a click, under
        // the "GoodsDetail" screen name.
        Promotion promotion = new Promotion().setId("impression_saved").setName("impression_saved").setCreative("GoodsDetail").setPosition("");
        ArrayList<Promotion> promotions = new ArrayList<>();
        promotions.add(promotion);

        EcommerceTracker.getInstance().sendPromotionImpressions(getContext(), "GoodsDetail", promotions);

        EcommerceTracker.getInstance().sendPromotionClick(getContext(), promotion);
    }

    public final void bindPageIndicatorView(TextView pageIndicator) {
        this.pageIndicator = pageIndicator;

        // Keeps the adapter in reviewPicAdapter so bindDetailViews can give it pictures later.
        reviewPicAdapter = createPicAdapter();
        binding.picViewPager.setAdapter(reviewPicAdapter);
        binding.picViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position onto the picture list and shows it counting from one;
                // for example position 5 with 3 pictures gives index 2, shown as "3/3".
                int realPosition = position % reviewPics.size();
                setPageIndicator(realPosition + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final ReviewPicPagerAdapter createPicAdapter() {
        ReviewPicPagerAdapter adapter = new ReviewPicPagerAdapter(hostActivity, reviewPics);
        adapter.setOnPicClickListener((anchorView, position) -> openReviewPhotos(anchorView, position));
        return adapter;
    }

    /**
     * Shows "position/total", for example "2/4", and hides the indicator when there is only one
     * picture.
     */
    public final void setPageIndicator(int position) {
        if (pageIndicator != null) {
            pageIndicator.setText(position + "/" + reviewPics.size());
            pageIndicator.setVisibility(reviewPics.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void adjustToolbarTop() {
        // Moves the toolbar's top constraint to the parent top with a margin equal to the status
        // bar height.
        int statusBarHeight = DeviceUtils.getStatusBarHeight(hostActivity);

        ConstraintSet constraintSet = new ConstraintSet();
        // The existing constraints are cloned first so that only the toolbar's top link changes
        // when applied.
        constraintSet.clone(rootBinding.rootLayout);
        constraintSet.clear(R.id.toolbar, ConstraintSet.TOP);
        constraintSet.connect(R.id.toolbar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, statusBarHeight);
        constraintSet.applyTo(rootBinding.rootLayout);
    }

    public void showReviewPicAt(int position) {
        try {
            // Installs a new adapter over the current picture list before selecting the position,
            // and the indicator shows it counting from one.
            binding.picViewPager.setAdapter(createPicAdapter());
            binding.picViewPager.setCurrentItem(position);
            setPageIndicator(position + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openReviewPhotos(View anchorView, int position) {
        List<String> urls = new ArrayList<>();
        // Collects the big picture URLs in list order, so the position of the tapped picture also
        // indexes this list for the preview.
        for (InspireDetailBean.ReviewPicBean reviewPic : reviewPics) {
            urls.add(reviewPic.big_pic);
        }
        PhotosPreviewActivity.launch(getActivity(), anchorView, position, urls, 100);
    }

    private void openGoodsDetail(BaseListAdapter mAdapter, View view, int position) {
        // The clicked position indexes goodsList directly, and the product screen receives the
        // goods id, image and pageTag.
        GoodsListBean.GoodsBean goodsItem = this.goodsList.get(position);
        ProductDetailActivity.startDetail(hostActivity, view, goodsItem.goodsId, goodsItem.goodsImg, pageTag);

        //点击事件埋点
        trackGoodsClick(goodsItem);
    }

    public final void trackGoodsClick(GoodsListBean.GoodsBean goodsItem) {
        if (goodsItem != null) {
            //post event.
            AnalyticsEvents.sendObjectEvent(pageTag, null, goodsItem);
        }
    }

    public final void trackGoodsImpression() {
        // Skips the impression when the fragment has no context, and when the goods list is empty.
        if (getContext() == null) {
            return;
        }
        if (ListUtils.isNotEmpty(goodsList)) {
            AnalyticsEvents.sendListEvent(pageTag, null, goodsList);
        }
    }

    public final void setupToolbar() {
        // Back navigation finishes the host activity; setupListeners runs from here so the goods
        // adapter exists before initFragment.
        rootBinding.toolbar.setNavigationOnClickListener(v -> closeFragment(v));
        setupListeners();
    }

    private void closeFragment(View view) {
        hostActivity.finish();
    }

    public final void initFragment() {
        //评论id
        this.reviewId = getArguments().getString("REVIEW_ID");

        this.pageTag = String.format("inspired_%s", this.reviewId);
        // The header is built before loading starts, so the views exist when the detail reply
        // arrives.
        setupActions();
        stateView.showLoading();
        // 评论详情数据
        loadReviewDetail();
        //评论埋点
        trackReview();
    }

}
