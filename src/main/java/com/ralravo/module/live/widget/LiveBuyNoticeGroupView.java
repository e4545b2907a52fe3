package com.ralravo.module.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ralravo.module.live.data.ZegoLiveMessageBean;

import app.util2.DensityUtils;

/**
 * Shows at most two buy notices stacked. Three children are used as a ring indexed by
 * messageCounter % 3: the newest, the one before it, and the one sliding out.
 */
public class LiveBuyNoticeGroupView extends ViewGroup {
    public final int itemSpacing = DensityUtils.dpToPx(12);
    public LiveBuyNoticeChildView[] childViews = new LiveBuyNoticeChildView[3];
    public ValueAnimator slideAnimator;
    /**
     * The counter starts at 3 so that messageCounter - 2 is never negative in the % 3 index math.
     * The first message therefore lands in child 1.
     */
    public int messageCounter = 3;

    public LiveBuyNoticeGroupView(Context context) {
        this(context, null);
    }

    public LiveBuyNoticeGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBuyNoticeGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        childViews[0] = new LiveBuyNoticeChildView(context);
        childViews[1] = new LiveBuyNoticeChildView(context);
        childViews[2] = new LiveBuyNoticeChildView(context);
        addView(childViews[0]);
        addView(childViews[1]);
        addView(childViews[2]);

        // childRects is declared further down, but field initializers run before this constructor
        // body, so the array already exists here.
        childRects[0] = new Rect();
        childRects[1] = new Rect();
        childRects[2] = new Rect();

        // Values 0 to 1 move the older notices up, and values 1 to 2 slide the new notice in from
        // the left.
        slideAnimator = ValueAnimator.ofFloat(0f, 2f);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.setDuration(600);
        slideAnimator.addUpdateListener(animation -> {
            onSlideAnimationUpdate(animation);
        });
    }

    private void onSlideAnimationUpdate(ValueAnimator animation) {

        float value = (float) animation.getAnimatedValue();
        // If a frame jumps past 1 before the older pair reaches its final spot, they are snapped
        // there.
        if (value >= 1) {
            layoutNewChild(value);
            if (childRects[(messageCounter - 1) % 3].top != 0) {
                layoutOlderChildren(1f);
            }
        } else {
            layoutOlderChildren(value);
        }
        requestLayout();
    }

    public void addMessage(ZegoLiveMessageBean zegoLiveMessageBean) {
        messageCounter++;
        int bgColor;
        int unameColor;

        if (zegoLiveMessageBean.getType() == 5) {//加入购物车
            bgColor = ZegoLiveMessageBean.COLOR_BG_ADD_TO_CART;
            unameColor = ZegoLiveMessageBean.COLOR_USERNAME_ADD_TO_CART;
        } else if (zegoLiveMessageBean.getType() == 6) {//下单
            bgColor = ZegoLiveMessageBean.COLOR_BG_PLACE_ORDER;
            unameColor = ZegoLiveMessageBean.COLOR_USERNAME_PLACE_ORDER;
        } else {//购买

            bgColor = ZegoLiveMessageBean.COLOR_BG_PURCHASE;
            unameColor = ZegoLiveMessageBean.COLOR_USERNAME_PURCHASE;
        }

        final LiveBuyNoticeChildView child = childViews[messageCounter % 3];
        child.setColors(bgColor, unameColor);
        child.setNoticeText(zegoLiveMessageBean.getNickname(), String.valueOf(zegoLiveMessageBean.getContent()));
        // A reused child may still be faded out from an earlier notice, so its alpha is reset.
        child.setAlpha(1f);
        child.post(() -> fadeOutChild(child));
    }

    /**
     * This restarts the slide even if it is already running. The notice stays for 5 s and then
     * fades over 600 ms.
     */
    private void fadeOutChild(LiveBuyNoticeChildView child) {
        slideAnimator.start();
        child.animate()
                .alpha(0f)
                .setDuration(600)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(5000)
                .start();
    }

    /**
     * Places the new child in the bottom slot with left = (value - 2) * width. At 1 it sits one
     * width off the left edge, at 1.5 it is half in, and at 2 it rests at 0.
     */
    public final void layoutNewChild(float value) {
        final int newChildIndex = messageCounter % 3;
        int w = childViews[newChildIndex].getMeasuredWidth();
        int h = childViews[newChildIndex].getMeasuredHeight();
        float num = value - 2f;
        childRects[newChildIndex].left = (int) (num * w);
        childRects[newChildIndex].top = (h + itemSpacing);
        childRects[newChildIndex].right = childRects[newChildIndex].left + w;
        childRects[newChildIndex].bottom = getMeasuredHeight();
    }

    public Rect[] childRects = new Rect[3];

    /**
     * For a value v from 0 to 1, the previous newest rises from the bottom slot (height + spacing)
     * to 0, while the oldest rises by its own height above the top.
     */
    public final void layoutOlderChildren(float value) {
        final int newChild = (messageCounter - 1) % 3;
        final int oldChild = (messageCounter - 2) % 3;
        Rect newRect = childRects[newChild];
        Rect oldRect = childRects[oldChild];

        final LiveBuyNoticeChildView newChildView = childViews[newChild];
        final LiveBuyNoticeChildView oldChildView = childViews[oldChild];

        newRect.left = 0;
        newRect.top = (int) ((1f - value) * (newChildView.getMeasuredHeight() + itemSpacing));
        newRect.right = newChildView.getMeasuredWidth();
        newRect.bottom = newRect.top + newChildView.getMeasuredHeight();

        oldRect.left = 0;
        oldRect.top = (int) (0 - value * oldChildView.getMeasuredHeight());
        oldRect.right = oldChildView.getMeasuredWidth();
        oldRect.bottom = oldRect.top + oldChildView.getMeasuredHeight();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        slideAnimator.cancel();
        for (LiveBuyNoticeChildView child : childViews) {
            child.clearAnimation();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child i is placed by childRects[i], which relies on the children having been added in
        // ring order.
        int childCount = getChildCount();
        for (int i = 0; i < Math.min(3, childCount); i++) {
            final View child = getChildAt(i);
            child.layout(childRects[i].left, childRects[i].top, childRects[i].right, childRects[i].bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int totalHeight = 0;
        int maxWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < Math.min(3, childCount); i++) {

            final View child = getChildAt(i);
            final int childMeasuredWidth = child.getMeasuredWidth();
            final int childMeasuredHeight = child.getMeasuredHeight();
            if (childMeasuredWidth > maxWidth) {
                maxWidth = childMeasuredWidth;
            }

            // The child leaving at the top is not counted, so the height fits two notices plus one
            // spacing.
            if (i != (messageCounter - 2) % 3) {
                totalHeight += childMeasuredHeight;
            }
        }

        setMeasuredDimension(maxWidth, totalHeight + itemSpacing);
    }
}
