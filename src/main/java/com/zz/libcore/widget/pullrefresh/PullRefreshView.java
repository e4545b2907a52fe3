/*
 * A ConstraintLayout that wraps a content view and a header and lets the user pull down to trigger
 * a refresh. It does this either with its own header driven by touch events or through a
 * SwipeRefreshLayout. Callers set the target view, child view, listener and swipe option first,
 * then call initView, which inflates the layout, sizes the header and moves both views in. In
 * header mode, onInterceptTouchEvent claims downward drags when the content is at its top.
 * onTouchEvent turns the drag into an offset that moves the anchor constraint, and finishPull on
 * release either starts a refresh or springs back. state changes only through dispatchState, which
 * also notifies the listener. refreshComplete returns everything to idle after refreshDelay.
 */
package com.zz.libcore.widget.pullrefresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;

import com.google.android.material.appbar.AppBarLayout;
import com.zz.libcore.R;

import refresh.PullRefreshListener;

public class PullRefreshView extends ConstraintLayout {

    /**
     * Saved by initContext and used later to inflate the layout and to create the
     * SwipeRefreshLayout.
     */
    public Context context;

    public PullRefreshListener refreshListener;

    // divisor applied to the pull distance
    public int dampingFactor = 3;
    // the max height pull down
    public int headerMaxHeight;
    // current offset of header
    public int offset;
    // -1 None   0 Pulling   1 Refreshing   2 Finish
    public int state = -1;

    // delay refresh complete
    public int refreshDelay = 0;

    /**
     * When false, header pulling does not start from idle and the SwipeRefreshLayout is disabled.
     * Pulling can still continue during an active refresh.
     */
    public boolean pullEnabled = true;
    public boolean useSwipeRefresh;
    public SwipeRefreshLayout swipeRefreshLayout;

    public ConstraintSet constraintSet;
    public View targetView;
    public View childView;
    /**
     * Holds the first RecyclerView, NestedScrollView or ScrollView found in the content. canPull
     * checks it, or the child view itself when none is found.
     */
    public View scrollableView;

    public ConstraintLayout rootLayout;
    public FrameLayout headerView;
    public FrameLayout contentView;
    public AppBarLayout appBarLayout;

    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent measures the drag from downY.
     */
    public float downX;
    public float downY;
    /**
     * Holds the last offset reported by the AppBarLayout; 0 means fully expanded, which canPull
     * requires.
     */
    public int verticalOffset;

    public PullRefreshView(@NonNull Context context) {
        this(context, null);
    }

    public PullRefreshView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public PullRefreshView setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public PullRefreshView setRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /**
     * Must be called before initView, because addChildView and initView branch on useSwipeRefresh.
     * The swipe layout's refresh callback feeds into startRefresh, so it goes through the same
     * state change as a header pull.
     */
    public PullRefreshView enableSwipeRefresh(boolean useSwipeRefresh, int... colors) {
        this.useSwipeRefresh = useSwipeRefresh;
        if (useSwipeRefresh) {
            swipeRefreshLayout = new SwipeRefreshLayout(context);
            swipeRefreshLayout.setColorSchemeColors(colors);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    startRefresh();
                }
            });
        }
        return this;
    }

    /**
     * Negative values clamp to 0, but there is no upper bound, so a long drag can push the offset
     * past headerMaxHeight. The change applies without animation so the header follows the finger.
     */
    public final void moveOffset(int offset) {
        this.offset = offset;
        if (this.offset < 0) {
            this.offset = 0;
        }
        updateConstraints(false);
    }

    /**
     * The child must be non-null here because its params are read first. It is detached from any
     * old parent, since Android refuses to add a view that already has a parent, and it keeps the
     * params it had there.
     */
    public final void attachContent(View child) {
        ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
        if (child.getParent() != null && child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        addChildView(child, childLayoutParams);
        appBarLayout = findAppBarLayout(child);
        scrollableView = findScrollableView(child);

        // Each call registers another listener. The listener keeps verticalOffset current for
        // canPull.
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    verticalOffset = i;
                }
            });
        }
    }

    /**
     * Clears contentView so that it holds a single content view. In swipe mode the child goes
     * inside the SwipeRefreshLayout, which is then placed in contentView.
     */
    public final void addChildView(View child, ViewGroup.LayoutParams params) {
        childView = child;
        if (childView == null) {
            return;
        }
        contentView.removeAllViews();
        if (useSwipeRefresh) {
            addViewToGroup(swipeRefreshLayout, child, params);
            contentView.addView(swipeRefreshLayout);
        } else {
            addViewToGroup(contentView, child, params);
        }
    }

    /**
     * With null params, the parent's addView applies its own default layout params.
     */
    public final void addViewToGroup(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
        if (params == null) {
            parent.addView(child);
        } else {
            parent.addView(child, params);
        }
    }

    public final void attachHeader(View view) {
        if (view == null) {
            return;
        }
        headerView.removeAllViews();
        headerView.addView(view);
    }

    /**
     * Searches depth-first and returns the first AppBarLayout found, including the view itself.
     */
    public final AppBarLayout findAppBarLayout(View view) {
        if (view == null) {
            return null;
        }

        AppBarLayout appBarLayout = null;

        if (view instanceof AppBarLayout) {
            appBarLayout = (AppBarLayout) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View temp = parent.getChildAt(i);
                    appBarLayout = findAppBarLayout(temp);
                    if (appBarLayout != null) return appBarLayout;
                }
            }
        }
        return appBarLayout;
    }

    /**
     * Custom handling runs only in header mode while idle, or during any refresh, so a running
     * refresh can be dragged further. A move is claimed only if it goes down, is more vertical
     * than horizontal and the content is at its top. Once claimed, later events go to
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((pullEnabled && !useSwipeRefresh && state == -1) || isRefreshing()) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return ev.getY() > downY && Math.abs(ev.getX() - downX) < Math.abs(ev.getY() - downY) && canPull();
                default:
                    return false;
            }
        }
        // In swipe mode, the swipe layout is re-enabled or disabled on every intercepted event
        // according to canPull.
        if (useSwipeRefresh) {
            swipeRefreshLayout.setEnabled(pullEnabled ? canPull() : false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (useSwipeRefresh) {
            return super.onTouchEvent(event);
        }
        int deltaY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishPull();
                break;
            case MotionEvent.ACTION_MOVE:
                deltaY = (int) (event.getY() - downY);
                if (isRefreshing()) {
                    // refreshing and pull down
                    int distanceY = headerMaxHeight + deltaY / dampingFactor;
                    moveOffset(distanceY);
                } else {
                    // pull down
                    int distanceY = deltaY / dampingFactor;
                    moveOffset(distanceY);
                    dispatchState(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the first match in depth-first order. A matching view is returned without searching
     * inside it.
     */
    public final View findScrollableView(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof NestedScrollView || view instanceof ScrollView) {
            return view;
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View v = findScrollableView(parent.getChildAt(i));
                    if (v != null) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clones rootLayout's constraints on the first call and reuses that set afterwards, changing
     * only the anchor's top margin. initView must have set rootLayout first.
     */
    public final void updateConstraints(boolean animate) {
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
        }
        constraintSet.connect(R.id.anchor, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, offset);
        if (animate) {
            TransitionManager.beginDelayedTransition(rootLayout);
        }
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Removes any existing children before inflating. targetView, childView and the swipe option
     * must already be set. The header is not attached in swipe mode.
     */
    public void initView() {
        removeAllViews();
        inflate(context, R.layout.refresh_rv, this);
        rootLayout = findViewById(R.id.csl_root);
        contentView = findViewById(R.id.content_view);
        headerView = findViewById(R.id.fl_header);
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = headerMaxHeight;
        headerView.setLayoutParams(params);
        if (!useSwipeRefresh) {
            attachHeader(targetView);
        }
        attachContent(childView);
    }

    /**
     * headerMaxHeight serves both as the release threshold that starts a refresh and as the offset
     * held while refreshing.
     */
    public final void initContext(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        headerMaxHeight = resources.getDimensionPixelSize(R.dimen.refresh_header_max_height);
    }

    public final boolean isRefreshing() {
        return state == 1;
    }

    /**
     * canScrollVertically(-1) being false means the view cannot scroll further up, so pulling
     * needs both that and a fully expanded app bar.
     */
    public boolean canPull() {
        if (childView == null) return false;
        if (scrollableView == null) {
            return verticalOffset == 0 && !childView.canScrollVertically(-1);
        } else {
            return verticalOffset == 0 && !scrollableView.canScrollVertically(-1);
        }
    }

    /**
     * State is stored before the null check, so it still changes when there is no listener or
     * target view.
     */
    public final void dispatchState(int state) {
        this.state = state;
        String desc = "";

        if (refreshListener == null || targetView == null) {
            return;
        }

        switch (state) {
            case -1:
                desc = "onRefreshNone";
                refreshListener.onReset();
                break;
            case 0:
                desc = "onPullDown";
                refreshListener.onPull(targetView, offset, headerMaxHeight);
                break;
            case 1:
                desc = "onRefresh...";
                refreshListener.onRefreshing(targetView);
                break;
            case 2:
                desc = "onRefreshComplete";
                refreshListener.onRefreshComplete(targetView);
                break;
        }
        Log.d("PullRefreshView", desc);
    }

    /**
     * Only changes state. The header position is set by finishPull, or the spinner is shown by the
     * swipe layout.
     */
    public final void startRefresh() {
        dispatchState(1);
    }

    /**
     * Callers invoke this when loading ends. State 2 is sent at once. After refreshDelay ms (0 by
     * default, meaning the next message-loop pass) the spinner is hidden or the header animates
     * back, and the state returns to idle.
     */
    public void refreshComplete() {
        dispatchState(2);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (useSwipeRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    offset = 0;
                    updateConstraints(true);
                }
                dispatchState(-1);
            }
        }, refreshDelay);
    }

    /**
     * For example, with headerMaxHeight 150 a release at 160 snaps to 150 and starts a refresh,
     * while a release at 90 returns to 0. Releasing during a refresh snaps back to 150 without
     * starting another.
     */
    public final void finishPull() {
        // Reaching the full header height snaps the offset to it and starts a refresh. Anything
        // shorter springs back to 0 and returns to idle, unless a refresh is already running.
        if (offset >= headerMaxHeight || isRefreshing()) {
            offset = headerMaxHeight;
            if (!isRefreshing()) {
                startRefresh();
            }
        } else {
            offset = 0;
            dispatchState(-1);
        }
        updateConstraints(true);
    }

    /**
     * Must be called before initView, which attaches this view as the content.
     */
    public PullRefreshView setChildView(View childView) {
        this.childView = childView;
        return this;
    }
}
