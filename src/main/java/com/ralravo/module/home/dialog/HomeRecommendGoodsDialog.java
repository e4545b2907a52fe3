/*
 * A bottom-sheet style dialog that shows a horizontal list of recommended goods. They are read
 * from the fragment arguments under "EXTRA_HOME_RECOMMEND_GOODS". onAttach stores the context and
 * onCreate reads the list. onCreateDialog then inflates the layout, binds the views with
 * ButterKnife and builds the list, so it needs both of those earlier steps. When there are more
 * goods than one page, the arrow buttons move the list by pageSize items; with fewer, the arrows
 * are hidden and the list is centred. onDestroyView releases the bindings.
 */
package com.ralravo.module.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralravo.module.home.item.HomeRecommendGoodsDialogAdapter;
import app.decoration.SpaceItemDecoration2;

import com.ralravo.bean.product.AdapterBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.home.entity.HomeRecommendGoodsEntity;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.dialog.base.BaseDialogFragment;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐商品弹窗
 */

public class HomeRecommendGoodsDialog extends BaseDialogFragment {
    /**
     * These views are filled by ButterKnife.bind in onCreateDialog and set back to null by unbind
     * in onDestroyView.
     */
    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrayRight;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.csl_goods)
    ConstraintLayout cslGoods;

    public Unbinder unbinder;

    /**
     * The number of goods per arrow step, and also the count a list must exceed before the arrows
     * appear.
     */
    public int pageSize = 4;
    public LinearLayoutManager layoutManager;
    public List<HomeRecommendGoodsEntity.RecommendGoodsEntity> goodsList;
    public HomeRecommendGoodsDialogAdapter goodsAdapter;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is missing, goodsList is null; the setup code then shows an empty list
            // with no arrows.
            goodsList = getArguments().getParcelableArrayList("EXTRA_HOME_RECOMMEND_GOODS");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context != null) {
            Dialog dialog = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.home_recommend_goods_dialog, null);
            // Binding has to come before setupRecyclerView, which reads the bound arrow, list and
            // layout views.
            unbinder = ButterKnife.bind(this, view);
            setupRecyclerView();
            dialog.setContentView(view);

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The window sits at the bottom, spans the full width and wraps its content
                // height; the transparent background leaves only the inflated layout visible.
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setAttributes(layoutParams);
                window.setWindowAnimations(R.style.DialogStyle);
            }
            return dialog;
        }
        return null;
    }

    public final void setupRecyclerView() {
        // 超过一页时显示左右箭头
        boolean isTop = false;
        // For example, 5 goods with a pageSize of 4 show the arrows, while 4 or fewer hide them.
        if (goodsList != null && goodsList.size() > pageSize) {
            isTop = true;
        }
        // The arrows are made INVISIBLE rather than GONE, so they still take space;
        // setupConstraints then ties the list to the parent edges instead.
        ivArrowLeft.setVisibility(isTop ? View.VISIBLE : View.INVISIBLE);
        ivArrayRight.setVisibility(isTop ? View.VISIBLE : View.INVISIBLE);
        if (!isTop) {
            setupConstraints();
        }
        layoutManager = new WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvGoodsList.setLayoutManager(layoutManager);
        // 设置间距
        rvGoodsList.addItemDecoration(new SpaceItemDecoration2(ResourceUtils.getDimen(R.dimen.dp_8)));
        goodsAdapter = new HomeRecommendGoodsDialogAdapter(getActivity());
        goodsAdapter.setNewData(buildAdapterItems());
        rvGoodsList.setAdapter(goodsAdapter);
    }

    public final void setupConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(cslGoods);
        // RecyclerView左右约束到父布局
        constraintSet.clear(R.id.rv_goods_list, ConstraintSet.START);
        constraintSet.clear(R.id.rv_goods_list, ConstraintSet.END);
        // With both horizontal edges tied to the parent and a wrapped width, the list is centred
        // horizontally when it is narrower than the dialog.
        constraintSet.connect(R.id.rv_goods_list, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(R.id.rv_goods_list, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        // MATCH_CONSTRAINT lets the list's height follow its vertical constraints from the layout.
        constraintSet.constrainHeight(R.id.rv_goods_list, ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainWidth(R.id.rv_goods_list, ConstraintSet.WRAP_CONTENT);

        constraintSet.applyTo(cslGoods);
    }

    public final List<AdapterBean> buildAdapterItems() {
        List<AdapterBean> beans = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {
            for (HomeRecommendGoodsEntity.RecommendGoodsEntity entity : goodsList) {
                // Each goods entity becomes one adapter item of type 0, in list order.
                AdapterBean bean = new AdapterBean(0, entity);
                beans.add(bean);
            }
        }
        return beans;
    }

    @OnClick({R.id.iv_close, R.id.iv_arrow_left, R.id.iv_arrow_right})
    public void onBtnClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_close:
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
                break;
            case R.id.iv_arrow_left:
                scrollPage(true);
                break;
            case R.id.iv_arrow_right:
                scrollPage(false);
                break;
        }
    }

    public final void scrollPage(boolean isBack) {
        // The last visible position is the anchor for both directions; layoutManager is only set
        // once setupRecyclerView has run.
        int visibleIndex = layoutManager.findLastVisibleItemPosition();
        int scrollIndex;
        if (isBack) {
            // Going back jumps two pages behind the last visible item, plus one. For example, if
            // items 8 to 11 are visible, 11 - 8 + 1 = 4, and scrolling back to 4 brings it in at
            // the start edge, showing 4 to 7. A negative result clamps to 0.
            scrollIndex = visibleIndex - pageSize * 2;
            if (scrollIndex < 0) {
                scrollIndex = 0;
            } else {
                scrollIndex = scrollIndex + 1;
            }
        } else {
            // Going forward targets one page past the last visible item. For example, with 3
            // visible last, 7 is scrolled in at the end edge. The result is clamped to the last
            // index, so with 6 goods it becomes 5.
            scrollIndex = visibleIndex + pageSize;
            if (scrollIndex >= goodsList.size()) {
                scrollIndex = goodsList.size() - 1;
            }
        }

        // 滑动
        layoutManager.scrollToPosition(scrollIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null when onCreateDialog returned before binding, so there is nothing to
        // release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
