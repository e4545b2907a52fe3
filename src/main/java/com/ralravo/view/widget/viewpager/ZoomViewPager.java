/*
 * A pager that turns a short tap on a partly visible neighbour page into a page change.
 * dispatchTouchEvent records the down point. On release, a move of more than 10 px on either axis
 * goes through normal dispatch. Otherwise findChildAtEvent picks the child whose on-screen
 * horizontal bounds contain the tap. A tap on no child is consumed. A tap on a child whose Integer
 * tag differs from the current item selects that page and is consumed. Children must therefore
 * carry their page index as an Integer tag. onInterceptTouchEvent and onTouchEvent also write
 * downY and upY, so all three methods share these fields.
 */
package com.ralravo.view.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class ZoomViewPager extends FixedViewPager {

    public ZoomViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ZoomViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float downX;
    public float downY;
    public float upX;
    public float upY;

    /**
     * Compares the raw screen x with each child's screen left and right edges. The bounds are
     * strict, so a tap exactly on an edge pixel matches neither neighbour.
     */
    public final View findChildAtEvent(MotionEvent ev){
        int childCount = getChildCount();
        int currItem = getCurrentItem() ;
        int[] location = new int[2];
        float rawX = ev.getRawX();
        int left, right;

        for (int i = 0; i < childCount; ++i) {
            try {
                View child = getChildAt(i);
                // 标签不是页码时抛出异常并结束查找
                int index = (Integer)child.getTag();
                child.getLocationOnScreen(location);
                //获取左右的坐标
                left = location[0];
                right = left + child.getWidth();
                //判断坐标
                if (rawX > left && rawX < right) {
                    return child;
                }
            }
            catch (Exception e){
                e.printStackTrace();
                // The first child without an Integer tag ends the search, so children after it are
                // never checked and null is returned.
                break;
            }
        }
        return null ;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN){

            downX = ev.getX();
            downY = ev.getY();

        }
        else if (ev.getAction() == MotionEvent.ACTION_UP){

            upX = ev.getX();
            upY = ev.getY();
            float dx = Math.abs(upX - downX) ;
            float dy = Math.abs(upY - downY) ;

            // Example: down at (100, 200) and up at (105, 215) gives dy 15, which is over 10, so
            // the event is treated as a drag and dispatched normally.
            if (dx > 10 || dy > 10)
                return super.dispatchTouchEvent(ev);

            View view = findChildAtEvent(ev) ;
            // A tap between pages or outside all children is swallowed rather than dispatched.
            if (view == null)
                return true ;
            int page = (int) view.getTag() ;
            if (getCurrentItem() != page){
                setCurrentItem(page);
                return true ;
            }
            return super.dispatchTouchEvent(ev);

        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                // A vertical move of more than 10 px between down and up makes the pager intercept
                // the up event; smaller moves fall through to the default handling.
                if (Math.abs(upY - downY) > 10)
                    return true ;
                default:
                    break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                if (Math.abs(upY - downY) > 10)
                    return super.onTouchEvent(ev);
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }




}
