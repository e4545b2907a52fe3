/*
 * A drop-down panel that lists categories in a RecyclerView backed by SeeAllAdapter and reports
 * picks to one OnDropViewOperateListener. setData flattens parents and their subcategories into
 * one list, and showItems gives it to the adapter and shows the panel. Every listener call carries
 * the position last passed to showItems, so the host can tell which of its lists fired. Clicking
 * the area around the list, or certain category picks, asks the listener to dismiss.
 */
package com.ralravo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.adapter.product.SeeAllAdapter;
import com.ralravo.bean.product.CategoryBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.view.widget.enteranim.EnterAnimLayout;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

import anim.ClipEnterAnimation;

public class SeeAllDropView extends LinearLayout {

    public OnDropViewOperateListener dropViewListener;
    /**
     * Set by showItems and passed back in every listener call.
     */
    public int position;
    public RecyclerView recyclerView;
    public EnterAnimLayout animLayout;
    public SeeAllAdapter adapter;

    public  static  int MODE_SINGLE=1;
    public  static  int MODE_MULTIPLE=2;
    public  static  int MODE_NESTED=3;
    public List<CategoryBean> categoryList;
    /**
     * Cleared by the first visible call of updateVisibility, so only later shows create the 300 ms
     * clip animation.
     */
    public boolean isFirstShow=true;

    public SeeAllDropView(Context context) {
        // Unlike the other two constructors, this one does not call initView, so the layout is not
        // inflated and recyclerView, animLayout and adapter stay null.
        super(context);
    }

    public SeeAllDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SeeAllDropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void updateVisibility(boolean visible) {
        try {
            if(visible&&isFirstShow){//第一次默认显示时，不做动画
                isFirstShow=false;
            }else if(visible&&!isFirstShow){
                ClipEnterAnimation enterAnimation = new ClipEnterAnimation(animLayout);
                enterAnimation.setDuration(300L);
            }
            setVisibility(visible ? VISIBLE : GONE);
            // animLayout is shown and hidden together with the panel; the null check covers a
            // panel whose initView never ran.
            if(animLayout!=null){ //重构容器的隐藏和显示
                animLayout.setVisibility(visible?VISIBLE:GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectItem(int position){
        if(adapter!=null){
            adapter.onItemClick(position);
        }
    }

    public void initView(Context context) {
        // The layout is inflated into this view, so rl_see, anim_layout and view_out must exist in
        // it for the lookups below.
        LayoutInflater.from(context).inflate(R.layout.layout_seeall_drop, this);
        recyclerView = findViewById(R.id.rl_see);
        animLayout = findViewById(R.id.anim_layout);
        adapter = new SeeAllAdapter(getContext());
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.view_out).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dropViewListener!=null){
                    dropViewListener.dismiss();
                }
            }
        });

        adapter.setListener(new SeeAllAdapter.CategorySelectListener() {
            @Override
            public void onSelected(List<String> items) {
                if(dropViewListener!=null){
                    dropViewListener.onItemsSelected(position,items);
                }
            }

            @Override
            public void onCategoryClick(boolean hasChild,int childItemIndex,int groupIndex) {
                try {
                    if(dropViewListener!=null){
                        dropViewListener.onItemToggled(position,hasChild,childItemIndex,groupIndex);
                    }
                    // After reporting, the panel closes when hasChild is true or the item at
                    // childItemIndex has no subcategories, so clicking a parent with subcategories
                    // leaves it open. A bad index throws into the catch after the listener was
                    // already told.
                    if(hasChild||!adapter.getItem(childItemIndex).isHasChild()){
                        if(dropViewListener!=null){
                            dropViewListener.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showItems(List<CategoryBean> categorys,boolean visible,int position) {
        try {
            this.position = position;
            // The list itself is made visible even when the panel is being hidden.
            this.recyclerView.setVisibility(VISIBLE);
            if (visible) {
                if (adapter != null) {
                    adapter.setItems(categorys);
                    adapter.notifyDataSetChanged();
                }
                // Visibility is switched only when it changes, so refreshing items on an open
                // panel does not run updateVisibility again.
                if(getVisibility()!=VISIBLE){
                    setViewVisble(true);
                }
            } else {
                setViewVisble(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SeeAllAdapter getSeeAllAdapter() {
        return adapter;
    }

    public void setData(List<CategoryBean> categoryList) {
        // Each parent is followed directly by its subcategories, e.g. A (with A1, A2), B gives A,
        // A1, A2, B. setChild(true) marks the caller's subcategory objects themselves.
        this.categoryList = new ArrayList<>();
        for (CategoryBean categoryBean : categoryList) {
            this.categoryList.add(categoryBean);
            if(categoryBean.isHasChild()){
                for (CategoryBean subclass : categoryBean.getSubclass()) {
                    subclass.setChild(true);
                }
                this.categoryList.addAll(categoryBean.getSubclass());
            }
        }
        // The panel keeps its current visibility; when it is hidden, showItems takes the hide
        // branch, so the new list is stored here but not given to the adapter.
        showItems(this.categoryList,getVisibility()==VISIBLE?true:false,position);
    }

    public void setOnDropViewOperateListener(OnDropViewOperateListener dropViewListener) {
        this.dropViewListener = dropViewListener;
    }

    public void setSupportMultipleSelect(boolean supportMultipleSelect) {
        if (adapter != null) {
            // true lets the adapter take several picks and false one; nothing happens before
            // initView has made the adapter.
            adapter.setSelectMode(supportMultipleSelect);
        }
    }

    public static OnDropViewOperateListener getDropViewListener(SeeAllDropView seeAllDropView) {
        return  seeAllDropView.dropViewListener;
    }

    public static int getPosition(SeeAllDropView seeAllDropView) {
        return seeAllDropView.position;
    }

    public static SeeAllAdapter getAdapter(SeeAllDropView seeAllDropView) {
        return seeAllDropView.adapter;
    }

    public interface OnDropViewOperateListener {
        void onItemsSelected(int position, List<String> items);
        void onItemToggled(int position,boolean hasChild,int childItemIndex,int groupIndex);
        void dismiss();
        /** A pick in CategorySortView's category list. */
        default void onCategorySelected(CategoryBean item) {
        }
    }

    public void setViewVisble(boolean visible){
        setVisibility(visible ? VISIBLE : GONE);
        // updateVisibility sets visibility again, but the call here still takes effect if creating
        // the animation there throws.
        updateVisibility(visible);
    }

    /** The position CategoryProductFragment passes to showItems for its sort and category lists. */
    public static final int TYPE_SORT = 1;
    public static final int TYPE_CATEGORY = 2;

    /** The test variant's list takes several picks; the default one a single pick. */
    public void setTestVersion(boolean testVersion) {
        setSupportMultipleSelect(testVersion);
    }
}
