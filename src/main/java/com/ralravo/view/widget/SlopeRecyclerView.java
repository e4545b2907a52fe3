/*
 * Extends RecyclerView so that it claims a touch gesture only after the active pointer has moved
 * past touchSlop along an axis the layout manager can scroll. Smaller moves, and moves off the
 * scrollable axis, stay with child views. ACTION_DOWN and ACTION_POINTER_DOWN record the active
 * pointer and its start point. ACTION_MOVE measures from that point until RecyclerView reports it
 * is dragging, and from then on each move goes straight to super. A scroll listener added in init
 * rebinds the whole adapter of a staggered grid when scrolling stops near the top. scrollToTop and
 * scrollRollbackPosition control this, and their setters only store the values.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SlopeRecyclerView extends RecyclerView {

    /**
     * Distance in pixels that the active pointer must travel along a scrollable axis before a list
     * that is not yet dragging passes the move to RecyclerView. It starts as the scaled edge slop
     * in init and is replaced when setScrollingTouchSlop receives TOUCH_SLOP_DEFAULT or
     * TOUCH_SLOP_PAGING.
     */
    public int touchSlop;

    // 上次按下的位置
    public int lastDownX;
    public int lastDownY;
    public int lastPosition = -1;

    /**
     * Pointer whose movement ACTION_MOVE measures. Each ACTION_DOWN sets it to pointer 0, and each
     * ACTION_POINTER_DOWN moves it to the newly added pointer.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public Context context;

    //刷新scrollToTop 是否置顶
    public boolean scrollToTop = false;
    //设置回滚位置
    public int scrollRollbackPosition = 0;

    public SlopeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SlopeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlopeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns the smallest entry and is used to reduce per-span first positions to one value.
     * Example: {4, 2, 7} gives 2. An empty array yields Integer.MAX_VALUE.
     */
    public final int minValue(int[] array) {
        int min = Integer.MAX_VALUE;
        for (int ary : array) {
            min = Math.min(min, ary);
        }
        return min;
    }

    public final void init(Context context) {
        this.context = context;
        this.touchSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
        // Only staggered grids are refreshed. Once scrolling settles, the whole adapter is rebound
        // if the first visible item is at or before the rollback position and scrollToTop is set.
        // Example: rollback 0, flag set, list settles at position 0, so notifyDataSetChanged runs.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    if (newState == SCROLL_STATE_IDLE) {
                        if (getFirstVisiblePosition() <= getScrollRollbackPosition(SlopeRecyclerView.this) && isScrollToTop(SlopeRecyclerView.this)) {
                            Adapter adapter = getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                }


            }

        });
    }

    /**
     * 获取第一个可见的Item的位置
     */
    public int getFirstVisiblePosition() {
        int position;
        // LinearLayoutManager and its subclasses report their own first visible index directly.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one first position per span, so the smallest is taken as
            // the list's first visible item.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[layoutManager.getSpanCount()];
            position = minValue(layoutManager.findFirstVisibleItemPositions(lastPositions));
        } else {
            // Any other layout manager falls back to the last adapter position.
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev == null) return false;
        final int action = ev.getActionMasked();
        final int actionIndex = ev.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                //记录移动的手指ID
                activePointerId = ev.getPointerId(0);
                // Adding 0.5 before Math.round pushes values up to the next pixel. Example: x =
                // 10.3 gives round(10.8) = 11.
                lastDownX = Math.round(ev.getX() + 0.5f);
                lastDownY = Math.round(ev.getY() + 0.5f);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                //多点触控的情况只以最后按下的手指为移动参照对象
                activePointerId = ev.getPointerId(actionIndex);
                // Coordinates are read at actionIndex rather than 0, because the new pointer can
                // sit at any index in the event.
                lastDownX = Math.round(ev.getX(actionIndex) + 0.5f);
                lastDownY = Math.round(ev.getY(actionIndex) + 0.5f);
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                //find the index of the active pointer and fetch its position
                final int index = ev.findPointerIndex(activePointerId);
                // A negative index means the tracked pointer is not in this event. The gesture is
                // then left to children without calling super.
                if (index < 0) {
                    return false;
                }
                int x = Math.round(ev.getX(index) + 0.5f);
                int y = Math.round(ev.getY(index) + 0.5f);

                // Until a drag starts, this decides whether the movement qualifies. RecyclerView
                // still applies its own slop inside super.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastDownX;
                    final int dy = y - lastDownY;
                    // An axis qualifies when three things hold: the layout scrolls along it, its
                    // travel exceeds touchSlop, and either the layout scrolls both ways or that
                    // axis dominates. Example: vertical list, touchSlop 8, dx 20, dy 5. The x test
                    // fails because there is no horizontal scroll, and the y test fails because 5
                    // is not over 8. So false is returned and the child keeps the touch.
                    boolean startScroll = false;

                    //x
                    if (getLayoutManager().canScrollHorizontally() && Math.abs(dx) > touchSlop &&
                            (getLayoutManager().canScrollVertically()
                                    || Math.abs(dx) > Math.abs(dy))) {
                        startScroll = true;
                    }

                    //y
                    if (getLayoutManager().canScrollVertically() && Math.abs(dy) > touchSlop &&
                            (getLayoutManager().canScrollHorizontally()
                                    || Math.abs(dy) > Math.abs(dx))) {
                        startScroll = true;
                    }

                    //事件全部交给recyclerView处理
                    if (startScroll) {
                        return super.onInterceptTouchEvent(ev);
                    }
                    return false;
                } else {
                    //如果当前正在拖动,所有事件交给recyclerView
                    return super.onInterceptTouchEvent(ev);
                }
            }
        }
        // ACTION_DOWN, ACTION_POINTER_DOWN and every other action still reach RecyclerView, which
        // keeps its own pointer state.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 刷新回滚位置
     */
    public void setScrollRollbackPositionRefresh(int scrollRollbackPosition) {
        // Only stores the value. It is read by the idle-scroll check the next time a staggered
        // grid settles.
        this.scrollRollbackPosition = scrollRollbackPosition;
    }

    /**
     * 刷新scrollToTop
     */
    public void setScrollToTopInvalidate(boolean scrollToTop) {
        // Only stores the flag. It has effect at the next idle scroll state.
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        // super runs first so RecyclerView's own slop is updated, and the switch then mirrors that
        // value into touchSlop. Any other constant leaves touchSlop unchanged.
        super.setScrollingTouchSlop(slopConstant);

        final ViewConfiguration vc = ViewConfiguration.get(context);
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }

    /**
     * Static reader used by the scroll listener added in init.
     */
    public static boolean isScrollToTop(SlopeRecyclerView slopeRecyclerView) {
        return slopeRecyclerView.scrollToTop;
    }

    public static int getScrollRollbackPosition(SlopeRecyclerView slopeRecyclerView) {
        return slopeRecyclerView.scrollRollbackPosition;
    }
}
