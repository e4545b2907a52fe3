/*
 * Holds four animation resource ids, a pair for opening a screen and a pair for closing one, and
 * applies them through Activity.overridePendingTransition. The static helpers take either raw ids
 * or an instance, and an instance can be passed between components as a Parcelable. An id of 0
 * means no animation, and a pair where both ids are 0 skips the call entirely. The Parcel
 * constructor must read the ids in the same order that writeToParcel writes them.
 */
package com.luck.picture.lib.style;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * @describe：自定义动画效果
 */
public class ActivityAnimation implements Parcelable {
    /**
     * Each of the four ids defaults to 0, which means no animation.
     */
    private int activityOpenEnterAnimation = 0;
    private int activityOpenExitAnimation = 0;
    private int activityCloseEnterAnimation = 0;
    private int activityCloseExitAnimation = 0;

    /**
     * 打开界面时的动画
     *
     * @param activity                activity
     * @param activityOpenEnterAnimation 进入动画
     * @param activityOpenExitAnimation  退出动画
     */
    public static void overrideOpenTransition(@NonNull Activity activity, int activityOpenEnterAnimation, int activityOpenExitAnimation) {
        // The call is skipped only when both ids are 0; if just one is 0,
        // overridePendingTransition still runs and that side gets no animation.
        if (activityOpenEnterAnimation != 0
                || activityOpenExitAnimation != 0) {
            activity.overridePendingTransition(activityOpenEnterAnimation, activityOpenExitAnimation);
        }
    }

    /**
     * A null style is ignored; otherwise only its open pair is used, and the close pair has no
     * effect here.
     */
    public static void overrideOpenTransition(@NonNull Activity activity, ActivityAnimation activityAnimation) {
        if (activityAnimation != null) {
            overrideOpenTransition(activity, activityAnimation.activityOpenEnterAnimation, activityAnimation.activityOpenExitAnimation);
        }
    }

    /**
     * 关闭界面时的动画
     *
     * @param activity                 activity
     * @param activityCloseEnterAnimation 进入动画
     * @param activityCloseExitAnimation  退出动画
     */
    public static void overrideCloseTransition(@NonNull Activity activity, int activityCloseEnterAnimation, int activityCloseExitAnimation) {
        // Same rule as the open side: the call is skipped only when both ids are 0.
        if (activityCloseEnterAnimation != 0
                || activityCloseExitAnimation != 0) {
            activity.overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
        }
    }

    /**
     * Close-side counterpart of the open overload above; a null style does nothing.
     */
    public static void overrideCloseTransition(@NonNull Activity activity, ActivityAnimation activityAnimation) {
        if (activityAnimation != null) {
            overrideCloseTransition(activity, activityAnimation.activityCloseEnterAnimation, activityAnimation.activityCloseExitAnimation);
        }
    }

    /**
     * Leaves all four ids at 0, so applying this style to either transition changes nothing.
     */
    public ActivityAnimation() {

    }


    /**
     * 设置打开和关闭界面时的动画
     *
     * @param activityOpenEnterAnimation 进入动画
     * @param activityOpenExitAnimation  退出动画
     * @param activityCloseEnterAnimation 进入动画
     * @param activityCloseExitAnimation  退出动画
     */
    public ActivityAnimation(int activityOpenEnterAnimation, int activityOpenExitAnimation,
                             int activityCloseEnterAnimation, int activityCloseExitAnimation) {
        this.activityOpenEnterAnimation = activityOpenEnterAnimation;
        this.activityOpenExitAnimation = activityOpenExitAnimation;
        this.activityCloseEnterAnimation = activityCloseEnterAnimation;
        this.activityCloseExitAnimation = activityCloseExitAnimation;
    }


    /**
     * No file descriptors are written, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is open enter, open exit, close enter, close exit; changing it without
     * changing the Parcel constructor would swap the animations on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activityOpenEnterAnimation);
        dest.writeInt(activityOpenExitAnimation);
        dest.writeInt(activityCloseEnterAnimation);
        dest.writeInt(activityCloseExitAnimation);
    }


    /**
     * Reads the four ints in writeToParcel order; CREATOR calls this to rebuild an instance.
     */
    public ActivityAnimation(Parcel in) {
        this.activityOpenEnterAnimation = in.readInt();
        this.activityOpenExitAnimation = in.readInt();
        this.activityCloseEnterAnimation = in.readInt();
        this.activityCloseExitAnimation = in.readInt();
    }


    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns an array of nulls
     * of the given size.
     */
    public static final Creator<ActivityAnimation> CREATOR = new Creator<ActivityAnimation>() {
        @Override
        public ActivityAnimation createFromParcel(Parcel source) {
            return new ActivityAnimation(source);
        }

        @Override
        public ActivityAnimation[] newArray(int size) {
            return new ActivityAnimation[size];
        }
    };

}
