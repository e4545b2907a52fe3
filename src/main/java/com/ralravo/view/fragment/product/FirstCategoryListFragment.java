/*
 * Shows first-level category banners in a two-column grid and opens a sub-category page on top of
 * it when a banner is tapped. Loading goes through the injected CategoryPresenter: onPageRequested
 * builds the request, and onSuccess hands the FirstCategoryResponse to handleResponse, which
 * forwards it to the static CategoryFragment and binds the banners. A banner with action type 13
 * makes openSubCategory add a SubCategoryFragment to the child fragment manager under a "Level"
 * tag, with shared-element transitions on API 21+. currentCategoryId and hidden record what was
 * opened, and onBackPressed relies on hidden.
 */
package com.ralravo.view.fragment.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.View;

import com.ralravo.MyApplication;
import com.ralravo.R;
import com.ralravo.adapter.product.CategoryBannerAdapter;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.request.base.BaseRequest;
import com.ralravo.bean.response.product.FirstCategoryResponse;
import com.ralravo.constant.BannerPosition;
import com.ralravo.module.category.CategoryFragment;
import lib.core.mvp.presenter.CategoryPresenter;
import com.ralravo.tracker.DataTracker;
import com.ralravo.util.AnalyticsUtils;
import app.common.analytics.tracker.BannerTracker;
import com.ralravo.util.ParseUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.fragment.base.BaseListFragment;
import app.display.GridSpacingDecoration;

import java.util.HashMap;
import java.util.List;

/**
 * 一级类目，广告板
 */
public class FirstCategoryListFragment extends BaseListFragment {


    /**
     * Static, so it is shared by every instance; each newInstance call replaces it, and
     * handleResponse skips the callback while it is null.
     */
    private    static CategoryFragment categoryFragment;

    private  boolean firstLoad = true;//是否是第一次加载广告板
    /**
     * Starts at -1 and is set to the tapped banner's parsed url each time a sub-category page is
     * added.
     */
    private long currentCategoryId = -1;//用于判断是同一个一级类目的二级类目选中（独标）或取消， 还是表头是不同的一级类目
    /**
     * Set true when a sub-category page is added, cleared in onResume and copied in
     * onHiddenChanged; onBackPressed only consumes back while it is true.
     */
    private    boolean hidden=false; //用于判断是不是选中了独标导航

    @Override
    @NonNull
    public Object getAdapter() {
        return createBannerAdapter();
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull Object item, int position) {
        onBannerClick(view, (BannerBean) item, position);
    }

    @Override
    public void onSuccess(@NonNull Object response) {
        handleResponse((FirstCategoryResponse) response);
    }
    public static FirstCategoryListFragment newInstance(CategoryFragment fragment) {
        categoryFragment = fragment;
        return new FirstCategoryListFragment();
    }


    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);

    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        hidden = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void injectComponent() {
        MyApplication.buildFragmentComponent(this).injectFirstCategoryList(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new GridSpacingDecoration(ResourceUtils.getDimension(R.dimen.x24));
    }

    @NonNull
    public CategoryBannerAdapter createBannerAdapter() {
        return new CategoryBannerAdapter(context);
    }

    @Override
    public void onPageRequested() {
        BaseRequest request = new BaseRequest();
        request.setOnlyReadCache(firstLoad);//首次获取广告板时只读取缓存
        request.setSaveCache(true);
        ((CategoryPresenter) presenter).requestFirstCategories(request);

        //首次加载完广告板后重置标识
        if (firstLoad) {
            firstLoad = false;
            // Runs once, because firstLoad is cleared before posting; event 18 fires 500 ms after
            // the first request is issued, not after its response arrives.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyEvent(18);
                }
            },500);
        }
    }

    /**
     * A null response is tolerated: banners stays null, the category fragment still gets the null
     * response, and bindData receives null. Impressions are tracked only for a non-empty list.
     */
    public void handleResponse(@NonNull FirstCategoryResponse response) {
        List<BannerBean> banners = null;
        if (response != null) {
            banners = response.getResult();
        }

        if (categoryFragment != null) {
            categoryFragment.onFirstCategoriesLoaded(response);
        }

        if (banners != null && banners.size() > 0) {
            DataTracker.trackImpression("impression_Category1_", "first_Category", banners);
        }

        bindData(banners);
    }

    @Override
    public  void onFailure(int error, String message) {
        showLoadFailed();
    }

    public void onBannerClick(@NonNull View view, @NonNull BannerBean item, int position) {
        // The cdv_category_img view inside the tapped cell becomes the shared element that moves
        // into the sub-category header.
        openSubCategory(item, view.findViewById(R.id.cdv_category_img));
    }

    /**
     * 判断是否有选中的一级类目
     */
    protected boolean hasSelectedCategory() {
        return currentCategoryId > -1;
    }


    /**
     * 打开子类目页
     */
    protected void openSubCategory(BannerBean categoryBean, View image) {
        if (categoryBean == null || getActivity() == null || getChildFragmentManager() == null) {
            return;
        }
        // Action type 13 opens the sub-category page inside this fragment; any other action type
        // is only reported as a banner click.
        if (13 == categoryBean.getActionType()) {
            FragmentManager fm = getChildFragmentManager();

            //切换所选类目所展示的类目层级时，清除上一层级
            if (hasSelectedCategory() || ParseUtils.toInteger(categoryBean.getUrl()) != currentCategoryId) {
                fm.popBackStackImmediate(SubCategoryFragment.getLevelTag(currentCategoryId), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            Bundle arg = new Bundle();
            arg.putLong(SubCategoryFragment.CATEGORY_ID, ParseUtils.toLong(categoryBean.getUrl()));
            arg.putString(SubCategoryFragment.CATEGORY_NAME, categoryBean.getName());
            arg.putString(SubCategoryFragment.CATEGORY_IMG, categoryBean.getImage());

            //切换类目页面
            Fragment f = Fragment.instantiate(context, SubCategoryFragment.class.getName(), arg);
            // The mark is both back stack name and fragment tag, so a later pop with getLevelTag
            // of this id finds the entry.
            String mark = SubCategoryFragment.getLevelTag(ParseUtils.toLong(categoryBean.getUrl()));
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The clicked image's transition name is passed on so the sub-category header
                // image can take the same name and the shared-element animation can pair them.
                arg.putString(SubCategoryFragment.TRANSITION_NAME, image.getTransitionName());
                f.setSharedElementEnterTransition(new DetailsTransition());
                f.setEnterTransition(new Fade());
                setExitTransition(new Fade());
                f.setSharedElementReturnTransition(new DetailsTransition());

                //共享图片动画
                fragmentTransaction.addSharedElement(image, image.getTransitionName());
            }
            // add keeps this grid underneath instead of replacing it; commitAllowingStateLoss lets
            // the commit run even after state has been saved.
            fragmentTransaction.addToBackStack(mark).add(R.id.fl_root_view, f, mark).commitAllowingStateLoss();
            currentCategoryId = ParseUtils.toLong(categoryBean.getUrl());
            hidden = true;

            HashMap<String, Object> content_type = new HashMap<>();
            content_type.put("content_type","Category/"+categoryBean.getName());
            AnalyticsUtils.trackEvent(context, "af_view_list",content_type);
        } else {
            //banner追踪
            try {
                BannerTracker.trackBannerClick(context, BannerPosition.CategoryBanner1.name(), categoryBean, "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        // While a sub-category page is shown, back pops one child entry and is reported as
        // handled; otherwise it is left to the caller.
        if (hidden) {
            getChildFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 类目切换跳转动画
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class DetailsTransition extends TransitionSet {
        public DetailsTransition() {
            setupTransitions();
        }

        public DetailsTransition(Context context, AttributeSet attrs) {
            super(context, attrs);
            setupTransitions();
        }

        private void setupTransitions() {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new ChangeBounds()).addTransition(new ChangeTransform())
                    .addTransition(new ChangeImageTransform());
        }
    }
}
