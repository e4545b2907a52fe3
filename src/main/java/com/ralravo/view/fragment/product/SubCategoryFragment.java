/*
 * Shows one category's header image above a list that combines a breadcrumb path with the children
 * of the current category, and lets the user walk down and back up that tree. createLoadingDialog
 * reads id, name, image, path and scroll state from the saved state or the arguments and builds
 * the adapter with one click listener per view type; onViewReady binds the views, sizes the
 * header, releases the postponed enter transition and asks the presenter for the children of
 * categoryId. The navigation listeners change categoryId, navigationPath and the decoration's
 * navigation count together and then reload, while onSuccess and onFailure clear the loading row.
 * Listeners hold the fragment weakly and do nothing once that reference is cleared.
 */
package com.ralravo.view.fragment.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralravo.MyApplication;
import com.ralravo.R;
import com.ralravo.adapter.product.SubCategoryAdapter;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.product.CategoryBean;
import com.ralravo.common.recycler.RecyclerItem;
import com.ralravo.event.ActionEvent;
import app.util.Logger;
import lib.core.mvp.presenter.CategoryPresenter;
import com.ralravo.tracker.DataTracker;
import com.ralravo.util.ParseUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ScreenUtils;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.activity.product.ProductListActivity;
import com.ralravo.view.fragment.base.BaseFragment;
import com.fz.xrecyclerview.XRecyclerView;
import com.ralravo.view.widget.decoration.CategoryDividerDecoration;
import com.ralravo.view.widget.photoview.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 子类目页面
 *
 */
public class SubCategoryFragment extends BaseFragment<CategoryPresenter, List<CategoryBean>> {
    /**
     * Keys shared by the arguments FirstCategoryListFragment fills and the saved state bundle;
     * createLoadingDialog reads both the same way.
     */
    static final String CATEGORY_ID = "CATEGORY_ID";
    static final String CATEGORY_NAME = "CATEGORY_NAME";
    static final String CATEGORY_IMG = "CATEGORY_IMG";
    static final String NAVIGATION_ID_PATH = "NAVIGATION_ID_PATH";
    static final String SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID";
    static final String TRANSITION_NAME = "TRANSITION_NAME";


    @BindView(R.id.cdv_category_img)
    CustomDraweeView cdvCategoryImg;

    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;

    @BindView(R.id.xrv_sub_category_list)
    XRecyclerView xrvSubCategoryList;

    private  SubCategoryAdapter adapter;
    private CategoryDividerDecoration itemDecoration;

   /**
    * Set by ButterKnife.bind in onViewReady and released in onDestroyView.
    */
   Unbinder unbinder;
    private String categoryName;
    private String imageUrl;
    private String transitionName;

    /**
     * The category whose children are requested; it starts from the arguments and the navigation
     * listeners replace it before each reload.
     */
    private long categoryId;

    /**
     * Breadcrumb shown at the top of the list; its size is also handed to itemDecoration, so the
     * two must change together.
     */
    ArrayList<CategoryBean> navigationPath;

    /**
     * Written to the saved state, read back in createLoadingDialog and then overwritten from the
     * arguments in onViewStateRestored; -1 means none.
     */
    protected long selectedCategoryId = -1;
    /**
     * Last children list received, passed to ProductListActivity by the see-all action.
     */
    private ArrayList<CategoryBean> rootCategories;

    private Drawable cardBackground;
    private Drawable divider;
    private int parentPadding;
    private int insidePadding;
    private boolean showParentDividers;
    private boolean showChildDividers;
    /**
     * Layout manager state read from the saved bundle; onSaveInstanceState captures a fresh one
     * only while this is still null.
     */
    private Parcelable savedLayoutState;
    private Context context;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ the enter transition is held back when attaching, until the view is set
            // up in onViewReady.
            postponeEnterTransition();
        }
    }

    @Override
    public void injectComponent() {
        MyApplication.buildFragmentComponent(this).injectSubCategory(this);
    }

    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);
        Bundle arguments = getArguments();
        // Saved state takes priority; without it the arguments are read, so one of the two must be
        // non-null here.
        if (null == savedInstanceState) {
            savedInstanceState = arguments;
        }
        categoryId = savedInstanceState.getLong(CATEGORY_ID, -1);
        // Event 17 carries the opened category id; the root breadcrumb later sends the same event
        // with 0 when leaving.
        postEvent(new ActionEvent(17, Long.valueOf(categoryId)));

        categoryName = savedInstanceState.getString(CATEGORY_NAME);
        imageUrl = savedInstanceState.getString(CATEGORY_IMG);
        navigationPath = (ArrayList<CategoryBean>) savedInstanceState.getSerializable(NAVIGATION_ID_PATH);
        savedLayoutState = savedInstanceState.getParcelable("savedLayoutState");
        selectedCategoryId = savedInstanceState.getLong(SELECTED_CATEGORY_ID, -1);
        transitionName = savedInstanceState.getString(TRANSITION_NAME);

        //初始化类目导航的根布局
        if (null == navigationPath) {
            navigationPath = new ArrayList<>();
            navigationPath.add(newCategory(categoryId, "All Categories"));
            navigationPath.add(newCategory(categoryId, categoryName));
        }

        // 按条目类型注册点击监听
        adapter = new SubCategoryAdapter(context);
        // View type 0 is the root breadcrumb, 1 and 2 the other breadcrumb rows, 3 categories
        // without children and 4 categories with children; each listener holds its own weak
        // reference to this fragment.
        adapter.setOnItemClickListener(new NavigationRootClickListener(this), 0);
        adapter.setOnItemClickListener(new NavigationClickListener(this), 1);
        adapter.setOnItemClickListener(new NavigationClickListener(this), 2);
        adapter.setOnItemClickListener(new CategoryClickListener(this), 3);
        adapter.setOnItemClickListener(new LineBranchClickListener(this), 4);

        // 子类目列表的分组框UI
        cardBackground = ResourceUtils.getDrawable(R.drawable.recycler_card_background);
        divider = ResourceUtils.getDrawable(R.drawable.divider_horizontal);
        parentPadding = ResourceUtils.getDimension(R.dimen.dp_0);
        insidePadding = ResourceUtils.getDimension(R.dimen.browse_categories_inside_padding);
        showChildDividers = ResourceUtils.getBoolean(R.bool.browse_categories_show_child_dividers);
        showParentDividers = ResourceUtils.getBoolean(R.bool.browse_categories_show_parent_dividers);
        // The decoration starts with the current path size; every listener that changes the path
        // calls setNavigationCount to keep it in step.
        itemDecoration = new CategoryDividerDecoration(cardBackground, divider, navigationPath.size(), parentPadding, insidePadding, showParentDividers, showChildDividers);
    }

    /** A navigation path entry: the category's id and name, with children. */
    private static CategoryBean newCategory(long id, String name) {
        // The id is stored as text and each path entry is marked as having children.
        CategoryBean category = new CategoryBean();
        category.setCatId(String.valueOf(id));
        category.setName(name);
        category.setHasChild(true);
        return category;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        //类目banner大小
        int imgWidth = ScreenUtils.getScreenWidth();
        // Height keeps a 305:672 ratio to the screen width, e.g. a 1080 px screen gives 1080 * 305
        // / 672 = 490.17, truncated to 490 px.
        int imgHeight = (int) (imgWidth * 305.0F / 672.0F);
        cdvCategoryImg.setImageSize(imgWidth, imgHeight);
        cdvCategoryImg.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        tvCategoryName.setText(categoryName);
        // The name label takes the image's size so it covers the whole header.
        tvCategoryName.setLayoutParams(new FrameLayout.LayoutParams(imgWidth, imgHeight));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the name FirstCategoryListFragment put in the arguments, so the tapped banner
            // image animates into this header.
            cdvCategoryImg.setTransitionName(transitionName);
            tvCategoryName.setTransitionName("categoryItem-" + categoryName);
        }

        cdvCategoryImg.setRemoteImageUrl(imageUrl);
        // Releases the transition postponed in onAttach, after the transition names are set.
        startPostponedEnterTransition();
        // Top padding equal to the header height makes the list start below the image.
        xrvSubCategoryList.setPadding(0, imgHeight, 0, 0);
        xrvSubCategoryList.setLayoutManager(new LinearLayoutManager(context));
        xrvSubCategoryList.addItemDecoration(itemDecoration);
        adapter.setNavigationPath(navigationPath);
        xrvSubCategoryList.setAdapter(adapter);

        loadCategories();
    }

    private void loadCategories() {
        // No request once the activity is finishing or destroyed, so a late reload does not reach
        // a screen that is going away.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        // The loading flag is set before the request and cleared in both onSuccess and onFailure.
        adapter.setLoading(true);
        presenter.requestSubCategories(categoryId);
    }

    @Override

    public void onSuccess(@NonNull List<CategoryBean> response) {
        adapter.setLoading(false);
        adapter.setCategories(response);
        adapter.notifyDataSetChanged();
        // The cast requires the presenter to deliver an ArrayList; the list is kept for the
        // see-all intent extra.
        rootCategories = (ArrayList<CategoryBean>) response;
        List<BannerBean> banners = new ArrayList<>();
        // Only names are copied into the impression beans; an empty response still reports an
        // empty impression list.
        for (int i = 0; i < response.size(); i++) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setName(response.get(i).getName());
            banners.add(bannerBean);
        }

        DataTracker.trackImpression("impression_Category2_", "second_Category", banners);
    }

    @Override

    public void onFailure(int error, String msg) {
        // Nothing was loaded for the current category, so the loading row gives way to no children.
        adapter.setCategories(null);
        adapter.setLoading(false);
        // A null or empty message falls back to the generic request_failed text.
        if (StringUtils.isEmpty((CharSequence) msg)) {
            showToastRes(R.string.request_failed);
        } else {
            showToastText(msg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding throws if unbind runs a second time.
        unbinder.unbind();
    }


    /**
     * 设置阴影效果
     */
    @TargetApi(21)
    public static void applyDrawableOutline(@NonNull Drawable background, @NonNull View holder) {
        ViewOutlineProvider viewOutlineProvider = holder.getOutlineProvider();
        // Reuses the view's provider when it already is a RoundedOutlineProvider, otherwise
        // installs a new one; the background's outline is then copied into it and
        // invalidateOutline makes the view ask for it again.
        if (!(viewOutlineProvider instanceof SubCategoryFragment.RoundedOutlineProvider)) {
            viewOutlineProvider = new SubCategoryFragment.RoundedOutlineProvider();
            holder.setOutlineProvider(viewOutlineProvider);
        }
        Outline outline = new Outline();
        background.getOutline(outline);
        ((SubCategoryFragment.RoundedOutlineProvider) viewOutlineProvider).setOutline(outline);
        holder.invalidateOutline();
    }

    /**
     * 根据类目索引返回新建的Fragment的Tag
     */
    public static String getLevelTag(long index) {
        // Example: category 42 gives "Level42"; FirstCategoryListFragment uses it as both back
        // stack name and fragment tag.
        return "Level" + index;
    }


    /**
     * Tracker 类目点击事件
     */
    private static void trackCategoryClick(Context context, final CategoryBean category, final String screenName){
        if(category!=null){
            // Only the name is copied into the tracked bean; a null category is not tracked.
            BannerBean b = new BannerBean();
            b.setName(category.getName());
            DataTracker.trackClick(context, screenName, b, "");
        }
    }


    public static final class CategoryClickListener implements RecyclerItem.ItemClickListener {
        private final WeakReference<SubCategoryFragment> fragmentRef;

        public CategoryClickListener(SubCategoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(View view, RecyclerItem item) {
            final SubCategoryFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            if (item instanceof SubCategoryAdapter.CategoryItem) {
                CategoryBean category = ((SubCategoryAdapter.CategoryItem) item).category;
                Intent intent = new Intent(fragment.context, ProductListActivity.class);
                // Long.valueOf throws NumberFormatException when the category id is not numeric.
                intent.putExtra("CATEGORY_ID", ParseUtils.toText(Long.valueOf(category.getCatId())));
                intent.putExtra("TITLE",category.getName());
                fragment.startActivity(intent);
                trackCategoryClick(fragment.context, category, "impression_Category2_");
            }

        }
    }

    public static final class NavigationRootClickListener implements RecyclerItem.ItemClickListener {

        private final WeakReference<SubCategoryFragment> fragmentRef;

        public NavigationRootClickListener(SubCategoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(View view, RecyclerItem item) {
            Logger.debug("LockSubCategory>>>NavigationRootOnClickListener>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            SubCategoryFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            //返回到第一层
            fragment.postEvent(new ActionEvent(17, 0));
            fragment.getFragmentManager().popBackStack();
        }
    }

    public static final class NavigationClickListener implements RecyclerItem.ItemClickListener {
        private final WeakReference<SubCategoryFragment> fragmentRef;

        public NavigationClickListener(SubCategoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(View view, RecyclerItem item) {
            Logger.debug("LockSubCategory>>>NavigationOnClickListener>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            final SubCategoryFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }

            if (item instanceof SubCategoryAdapter.CategoryItem) {
                SubCategoryAdapter.CategoryItem categoryItem = (SubCategoryAdapter.CategoryItem) item;
                CategoryBean category = categoryItem.category;
                if (category == null) {
                    return;
                }

                // The see-all control opens the product list for that breadcrumb entry, passing
                // the current children along; any other tap on the row shortens the path.
                if (view != null && view.getId() == R.id.tv_sub_category_see_all) {
                    Intent intent = new Intent(fragment.context, ProductListActivity.class);
                    intent.putExtra("CATEGORY_ID", ParseUtils.toText(Long.valueOf(category.getCatId())));
                    intent.putExtra("TITLE",category.getName());
                    intent.putExtra("NAVIGATION_ID_PATH",fragment.rootCategories);
                    fragment.startActivity(intent);
                    trackCategoryClick(fragment.context, category, "impression_Category2_");
                } else {
                    ArrayList<CategoryBean> oldPath = fragment.navigationPath;
                    // Only a path deeper than the two starting entries is shortened. Example: for
                    // [All(5), Shoes(5), Men(12), Boots(30)] a tap on Men copies entries up to the
                    // first match after index 0, giving [All, Shoes, Men]; on a type 2 row the
                    // last copied entry is dropped, giving [All, Shoes].
                    if (oldPath.size() > 2) {
                        ArrayList<CategoryBean> newPath = new ArrayList<>();
                        for(int i=0;i<oldPath.size();i++){

                            CategoryBean node = oldPath.get(i);
                            newPath.add(node);
                            // Index 0 is skipped because it shares its id with index 1, so a tap
                            // on the category's own row stops at index 1; if no id matches, the
                            // whole path is copied.
                            if(i!=0 && category.getCatId().equals(node.getCatId())){
                                break;
                            }
                        }

                        if(categoryItem.viewType==2){
                            newPath.remove(newPath.size()-1);
                        }

                        TransitionManager.beginDelayedTransition(fragment.xrvSubCategoryList, new ChangeBounds());
                        Logger.debug("LockSubCategory>>>NavigationOnClickListener>>>>>>>>>categoryBeen:"+newPath);
                        // The new current category is the last entry left, e.g. 12 for [All,
                        // Shoes, Men].
                        fragment.categoryId = ParseUtils.toLong(newPath.get(newPath.size() - 1).getCatId());
                        fragment.itemDecoration.setNavigationCount(newPath.size());
                        fragment.navigationPath = newPath;
                        fragment.adapter.setNavigationPath(newPath);
                        fragment.loadCategories();
                    }
                }
            }

        }
    }

    /**
     * 具体类目，包含分支与叶子
     *
     */
    public static final class LineBranchClickListener implements RecyclerItem.ItemClickListener{
        private final WeakReference<SubCategoryFragment> fragmentRef;

        public LineBranchClickListener(SubCategoryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(View view, RecyclerItem item) {
            Logger.debug("LockSubCategory>>>LineBranchNodeOnClickListener>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            SubCategoryFragment fragment = fragmentRef.get();
            // Returns when the fragment is gone or its view is no longer attached to a parent.
            if(fragment==null||fragment.getView()==null|| fragment.getView().getParent()==null){
                return;
            }
            Logger.debug("LockSubCategory>>>LineBranchNodeOnClickListener>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            CategoryBean category=null;
            if(item instanceof SubCategoryAdapter.CategoryItem){
                category = ((SubCategoryAdapter.CategoryItem) item).category;
            }
            if(category!=null){
                TransitionManager.beginDelayedTransition(fragment.xrvSubCategoryList,new ChangeBounds());
                fragment.categoryId = ParseUtils.toLong(category.getCatId());
                // Going down appends the tapped category to the same path list, then the
                // decoration count, the adapter's path and the children are refreshed from it.
                fragment.navigationPath.add(category);
                fragment.itemDecoration.setNavigationCount(fragment.navigationPath.size());
                fragment.adapter.setNavigationPath(fragment.navigationPath);
                fragment.loadCategories();
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(CATEGORY_ID, categoryId);
        outState.putString(CATEGORY_NAME, categoryName);
        outState.putString(CATEGORY_IMG, imageUrl);
        outState.putSerializable(NAVIGATION_ID_PATH, navigationPath);
        outState.putLong(SELECTED_CATEGORY_ID, selectedCategoryId);

        // Captures the list's layout state only if none is held, so a state restored earlier is
        // saved again unchanged.
        if (savedLayoutState == null && xrvSubCategoryList != null && xrvSubCategoryList.getLayoutManager() != null) {
            savedLayoutState = xrvSubCategoryList.getLayoutManager().onSaveInstanceState();
        }
        outState.putParcelable("savedLayoutState", savedLayoutState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (getArguments() != null) {
            // The arguments' value replaces the one read from the saved state in
            // createLoadingDialog.
            selectedCategoryId = getArguments().getLong(SELECTED_CATEGORY_ID, -1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_category;
    }




    /**
     * 用于类目页面阴影效果的轮廓
     */
    @TargetApi(21)
    protected static final class RoundedOutlineProvider
            extends ViewOutlineProvider {

        /**
         * Copy of a background's outline; until setOutline is called, getOutline leaves the view's
         * outline as it is.
         */
        private Outline outline;

        @Override
        public void getOutline(View view, Outline outline) {
            if (null != this.outline) {
                outline.set(this.outline);
            }
        }

        public void setOutline(Outline outline) {
            this.outline = outline;
        }
    }


}
