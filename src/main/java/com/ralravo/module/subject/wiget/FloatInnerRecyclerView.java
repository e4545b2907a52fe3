/*
 * Decides whether this nested RecyclerView takes a vertical drag or leaves it alone, based on the
 * outer list's state. The state comes from the OnCustomScrollListener. On touch-down it records
 * the start point. On a mostly vertical move beyond the touch slop, it checks through the listener
 * whether the outer list is at its top and how far the outer list can still move. In the cases
 * where the outer list should get the motion, it declines to intercept; every other case goes to
 * RecyclerView's normal logic. The helper methods report scroll state: pixel scrollY for scroll
 * views, or the first completely visible item position for RecyclerViews.
 */
package com.ralravo.module.subject.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 内部recyclerview 处理滑动冲突
 */
public class FloatInnerRecyclerView extends RecyclerView {

    /**
     * Optional; while it is null, moves always fall through to the default interception.
     */
    public OnCustomScrollListener scrollListener;

    /**
     * Set only on ACTION_DOWN, so each move is measured against the point where the touch started,
     * not the previous move.
     */
    public float lastTouchX, lastTouchY;

    public FloatInnerRecyclerView(Context context) {
        this(context, null);
    }

    public FloatInnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Mixes units: for scroll views it returns pixels scrolled, for a RecyclerView an adapter
     * position, and 0 for null or any other view type.
     */
    public int getViewScrollY(View view) {
        if (view == null)
            return 0;
        if (view instanceof NestedScrollView) {
            return ((NestedScrollView) view).getScrollY();
        } else if (view instanceof ScrollView) {
            return ((ScrollView) view).getScrollY();
        } else if (view instanceof RecyclerView) {
            return findFirstVisiblePosition((RecyclerView) view);
        }
        return 0;
    }

    /**
     * Returns 0 when the layout manager is null or of another type. LinearLayoutManager returns
     * NO_POSITION (-1) when no item is fully visible. GridLayoutManager extends
     * LinearLayoutManager, so grids are handled by the first branch.
     */
    public int findFirstVisiblePosition(RecyclerView view) {
        int firstFlag = 0;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            firstFlag = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            firstFlag = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For staggered grids only the first span's first fully visible position is used.
            firstFlag = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null)[0];
        }
        return firstFlag;
    }

    public int getFirstVisibleItemPosition() {
        return findFirstVisiblePosition(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stores the start point that later moves are measured against.
                lastTouchX = e.getX();
                lastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Total displacement since touch-down. For example, a touch at (50,100) that moves
                // to (55,140) gives dx 5 and dy 40.
                float dx = Math.abs(e.getX() - lastTouchX);
                float dy = Math.abs(e.getY() - lastTouchY);

                // 内部RecyclerView竖向滑动时，判断外部RecyclerView是否需要滑动
                if (dy > dx && dy > ViewConfiguration.getTouchSlop()) {
                    if (scrollListener == null) {
                        break;
                    }
                    // When the outer list is not at its top, the move is left to the default
                    // handling.
                    boolean hasRoll = scrollListener.isAtTop();
                    if (!hasRoll) // 外部RecyclerView没有到顶部
                        break;

                    // 手指向下滑动时
                    if (e.getY() > lastTouchY) {
                        if (scrollListener.getScrollOffset() > 0) { // 外部RecyclerView还可以向下滑动
                            return false;
                        }

                    } else if (e.getY() < lastTouchY) { //手指向上滑动
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        // Every case not declined above falls back to RecyclerView's own interception.
        return super.onInterceptTouchEvent(e);
    }

    public void setOnCustomScrollListener(OnCustomScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    // 对外部RecyclerView的监听
    public interface OnCustomScrollListener {
        /**
         * 外部RecyclerView是否到顶部了
         * @return true:到顶部了，false:没有到顶部
         */
        boolean isAtTop();

        /**
         * 外部RecyclerView可以向下滑动距离
         * @return 可滑动的高度
         */
        int getScrollOffset();
    }
}
