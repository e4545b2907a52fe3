/*
 * Renders a drop-down category picker from a flat list. setNewData builds a tree under a See-all
 * root, then refresh draws a breadcrumb of ancestor headers and the categories beneath the current
 * selection. selectedCategory and rootCategory are shared by every method. Tapping a row moves the
 * selection down to that category, or up to its parent when the current one is tapped, then
 * redraws and reports the choice through dropViewListener. Parent ids written during setup let the
 * header and list walk back up the tree, so setNewData must run before any click or refresh.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.bean.product.CategoryBean;
import com.ralravo.view.SeeAllDropView;
import com.valvato.app.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import androidx.core.content.ContextCompat;

import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ResourceUtils;
import app.core.util.StringEmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategorySortView extends LinearLayout implements View.OnClickListener {

    /**
     * A reused breadcrumb buffer that renderHeader clears and refills on every refresh.
     */
    public List<CategoryBean> headerCategories = new ArrayList<>();
    /**
     * Optional; notifySelected and dismissDropView do nothing while it is null.
     */
    public SeeAllDropView.OnDropViewOperateListener dropViewListener;
    public CategoryBean selectedCategory;
    public CategoryBean rootCategory;
    public Context context;
    /**
     * The generated binding fills these dimension fields in pixels during bindViews.
     */
    @BindDimen(R.dimen.dp_8)
    public int arrowPaddingEnd;
    @BindDimen(R.dimen.dp_12)
    public int paddingStart;
    @BindDimen(R.dimen.dp_6)
    public int paddingTop;
    @BindView(R.id.flex_header_container)
    public FlexboxLayout flexboxHeaderLayout;
    @BindView(R.id.flex_cat_container)
    public FlexboxLayout flexboxLayout;
    @BindView(R.id.tv_reste)
    public TextView tvReste;
    @BindView(R.id.tv_done)
    public TextView tvDone;

    public CategorySortView(Context context) {
        this(context, null);
    }

    public CategorySortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bindViews();
    }

    public View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            String id = (String) v.getTag(R.id.category_filter_id);
            ((Boolean) v.getTag(R.id.category_filter_header)).booleanValue();
            // Tapping the selected category steps back to its parent, and tapping any other id
            // selects it. A category without a parent id, or an id not found in the tree, leaves
            // the choice unchanged, yet the view is still redrawn.
            if (StringEmptyUtils.isNotEmpty(id)) {
                if (id.equals(selectedCategory.getCatId())) {
                    if (StringEmptyUtils.isNotEmpty(selectedCategory.getParentId())) {
                        CategoryBean parent = findCategory(rootCategory, selectedCategory.getParentId());
                        if (parent != null) {
                            selectedCategory = parent;
                            notifySelected(selectedCategory);
                        }
                    }
                } else {
                    CategoryBean found = findCategory(rootCategory, id);
                    if (found != null) {
                        selectedCategory = found;
                        notifySelected(selectedCategory);
                    }
                }
            }
            refresh();
        }
    };

    /**
     * Remembers a node flagged as selected and records parent ids on the way down. A
     * selected node found later in the walk replaces an earlier one.
     */
    private void setDefaultSelected(CategoryBean bean) {
        if (bean.isSelect()) {
            selectedCategory = bean;
        }
        if (bean.isHasChild()) {
            for (CategoryBean c : bean.getSubclass()) {
                c.setParentId(bean.getCatId());
                setDefaultSelected(c);
            }
        }
    }

    /**
     * Walks from bean up to the root through parent ids, adding only nodes that have children, so
     * the list runs nearest-first. For root > A > B with leaf B selected it yields [A, root]. The
     * leaf itself is left out because the list below shows it among its siblings.
     */
    public final void collectHeaders(CategoryBean bean) {
        if (bean.isHasChild()) {
            headerCategories.add(bean);
        }

        if (StringEmptyUtils.isNotEmpty(bean.getParentId())) {
            CategoryBean parent = findCategory(rootCategory, bean.getParentId());
            if (parent != null) {
                collectHeaders(parent);
            }
        }
    }

    /** Searches the tree below {@code c} depth-first for the category with the given id. */
    public final CategoryBean findCategory(CategoryBean c, String id) {
        // getCatId is dereferenced on every visited node, so each node needs a non-null id.
        if (c.getCatId().equals(id)) {
            return c;
        } else {
            if (c.isHasChild()) {
                for (CategoryBean child : c.getSubclass()) {
                    CategoryBean find = findCategory(child, id);
                    if (find != null) {
                        return find;
                    }
                }
            }
        }
        return null;
    }

    public final CategoryBean findSeeAllCategory(List<CategoryBean> categories) {
        CategoryBean c = null;
        // The root is the entry whose name equals the localized See-all string. If there is none,
        // a new entry is made whose id is the first category's parent id. This needs a non-empty
        // list, which setNewData ensures.
        for (CategoryBean cate : categories) {
            if (cate.getName().equals(ResourceUtils.getString(R.string.see_all))) {
                c = cate;
                break;
            }
        }
        if (c == null) {
            c = new CategoryBean();
            c.setCatId(categories.get(0).getParentId());
            c.setName(ResourceUtils.getString(R.string.see_all));
        }
        // The root is reset whichever way it was obtained. With no parent, upward walks stop here;
        // it is marked as having children and given an empty child list that initCategories
        // refills. It also becomes the default selection.
        c.setParentId(null);
        c.setHasChild(true);
        c.setSubclass(new ArrayList<>());
        selectedCategory = c;
        return c;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // Reset redraws before notifying, so the listener sees the view already showing the root.
        if (id == R.id.tv_reste) {
            selectedCategory = rootCategory;
            refresh();
            notifySelected(selectedCategory);
        } else if (id == R.id.tv_done) {
            dismissDropView();
        }
    }

    public final void bindViews() {
        // Inflating with this view as parent attaches the layout, and ButterKnife then fills the
        // bound fields. Both must happen before the listeners below are set.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_category_drop, this));
        tvReste.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        // Registering a listener on the view itself makes it clickable, so taps on its empty area
        // are consumed here. Their id matches neither button, so nothing else happens.
        setOnClickListener(this);
    }

    public final View createArrow() {
        TextView tv = new TextView(context);
        tv.setText(">");
        tv.setTextSize(24);
        tv.setTextColor(ContextCompat.getColor(
                context, R.color.color_030303));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 0, arrowPaddingEnd, 0);
        return tv;
    }

    public final boolean isSeeAll(String name) {
        return name != null && name.equals(ResourceUtils.getString(R.string.see_all));
    }

    public final void dismissDropView() {
        if (dropViewListener != null) {
            dropViewListener.dismiss();
        }
    }

    public final void notifySelected(CategoryBean selectedCategory) {
        if (dropViewListener != null) {
            dropViewListener.onCategorySelected(selectedCategory);
        }
    }

    public final void initCategories(List<CategoryBean> categories) {
        selectedCategory = null;
        rootCategory = findSeeAllCategory(categories);

        // Only categories whose parent id equals the root's id become root children. Every
        // category is still walked, so parent ids get set and any flagged category overrides the
        // root chosen by findSeeAllCategory.
        for (CategoryBean flash : categories) {
            if (StringEmptyUtils.isNotEmpty(flash.getParentId())) {
                if (flash.getParentId().equals(rootCategory.getCatId())) {
                    rootCategory.getSubclass().add(flash);
                }
            }
            setDefaultSelected(flash);
        }
    }

    public void setNewData(List<CategoryBean> categories) {
        // A list that ListUtils.isEmpty reports as empty is ignored, leaving the current tree and
        // rendering as they were.
        if (ListUtils.isEmpty(categories)) {
            return;
        }
        initCategories(categories);
        refresh();
    }

    public void setOnDropViewOperateListener(SeeAllDropView.OnDropViewOperateListener listener) {
        this.dropViewListener = listener;
    }

    public final View createFilterItem(String id, String label, boolean isHeader) {
        boolean isAll = isSeeAll(label);
        // The See-all entry never shows as selected, even when it is the current selection, and
        // its label is replaced by the text_all string.
        boolean isSelected = (id != null && id.equals(selectedCategory.getCatId())) && !isAll;
        View view = View.inflate(context, R.layout.item_cate_filter, null);
        TextView tvLabel = view.findViewById(R.id.tv_value);
        ImageView iv = view.findViewById(R.id.iv_selected);
        String labelStr = isAll ? ResourceUtils.getString(R.string.text_all) : label;
        tvLabel.setText(labelStr);
        tvLabel.setSelected(isSelected);
        // filterClickListener reads the id tag back to decide the new selection.
        view.setTag(R.id.category_filter_id, id);
        view.setTag(R.id.category_filter_header, isHeader);
        view.setOnClickListener(filterClickListener);
        iv.setVisibility(isSelected ? VISIBLE : GONE);
        tvLabel.setBackground(context.getDrawable(isHeader
                ? R.drawable.selector_cate_filter_header_bg : R.drawable.selector_cate_filter_bg));
        float size = isHeader ? 14 : 12;
        tvLabel.setTextSize(size);
        int color = isHeader ? R.color.color_030303 : R.color.color_2a2a2a;
        tvLabel.setTextColor(ContextCompat.getColor(context, color));
        tvLabel.getPaint().setFakeBoldText(isHeader);
        // Only headers other than See all get padding. Horizontal padding applies only when the
        // header is selected; vertical padding applies either way.
        if (isHeader && !isAll) {
            int p1 = isSelected ? paddingStart : 0;
            tvLabel.setPadding(p1, paddingTop, p1, paddingTop);
        }
        return view;
    }

    public final void renderHeader() {
        headerCategories.clear();
        collectHeaders(selectedCategory);
        // Reversed so the breadcrumb reads from the root down: for root > A > B with B selected,
        // the headers show root, then A.
        Collections.reverse(headerCategories);

        flexboxHeaderLayout.removeAllViews();
        for (int i = 0; i < headerCategories.size(); i++) {
            View header = createFilterItem(headerCategories.get(i).getCatId(), headerCategories.get(i).getName(), true);
            flexboxHeaderLayout.addView(header);
            // An arrow goes between consecutive headers but not after the last, so three headers
            // yield five views.
            if (headerCategories.size() > 1) {
                if (i < (headerCategories.size() - 1)) {
                    flexboxHeaderLayout.addView(createArrow());
                }
            }
        }
    }

    public final void renderList() {
        try {
            flexboxLayout.removeAllViews();
            List<CategoryBean> list;
            // A category with children lists them. A leaf lists its siblings under its parent, so
            // the leaf stays visible and marked as selected.
            if (selectedCategory.isHasChild()) {
                list = selectedCategory.getSubclass();
            } else {
                CategoryBean parent = findCategory(rootCategory, selectedCategory.getParentId());
                list = parent.getSubclass();
            }
            for (int i = 0; i < list.size(); i++) {
                View filter = createFilterItem(list.get(i).getCatId(), list.get(i).getName(), false);
                flexboxLayout.addView(filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both rows are redrawn from selectedCategory, which is dereferenced, so setNewData must
     * already have run.
     */
    public final void refresh() {
        renderHeader();
        renderList();
    }
}
