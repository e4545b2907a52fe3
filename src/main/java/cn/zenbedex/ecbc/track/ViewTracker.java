/*
 * Uses reflection to look up `View.getListenerInfo` and the touch and click listener fields of
 * `ListenerInfo`, once each. `trackView` then walks a visible view tree, wraps each view's touch
 * listener in `TrackOnTouchListener` and adds a `TrackTextWatcher` to `EditText` leaves. Leaves
 * are tagged so that later walks skip them. If a lookup fails, its handle stays null and touch
 * wrapping is skipped, but text watching still works.
 */
package cn.zenbedex.ecbc.track;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewTracker {
    /**
     * Each cached handle is null until its lookup succeeds, and `init` retries only the handles
     * that are still null.
     */
    private static Method sGetListenerInfoMethod;
    private static Field sOnTouchListenerFiled;
    private static Field sOnClickListenerFiled;

    /**
     * Only whether a tag exists under this key is checked; the stored value is never read.
     */
    private static final int VIEW_HOOK_KEY = -16777214;
    private static final int VIEW_HOOK_VALUE = -16777198;

    /**
     * 初始化
     */
    @SuppressWarnings("rawtypes")
    public static void init() {
        if (sGetListenerInfoMethod == null) {
            // Lookup failures are swallowed and leave the handle null.
            try {
                Class viewClass = Class.forName("android.view.View");
                if (viewClass != null) {
                    sGetListenerInfoMethod = viewClass.getDeclaredMethod("getListenerInfo");
                    if (sGetListenerInfoMethod != null) {
                        sGetListenerInfoMethod.setAccessible(true);
                    }
                }
            } catch (ClassNotFoundException | NoSuchMethodException e) {

            }
        }

        if (sOnTouchListenerFiled == null) {
            try {
                Class onTouchListenerClass = Class.forName("android.view.View$ListenerInfo");
                if (onTouchListenerClass != null) {
                    sOnTouchListenerFiled = onTouchListenerClass.getDeclaredField("mOnTouchListener");
                    if (sOnTouchListenerFiled != null) {
                        sOnTouchListenerFiled.setAccessible(true);
                    }
                }
            } catch (ClassNotFoundException | NoSuchFieldException e) {

            }
        }

        if (sOnClickListenerFiled == null) {
            try {
                Class onClickListenerClass = Class.forName("android.view.View$ListenerInfo");
                if (onClickListenerClass != null) {
                    sOnClickListenerFiled = onClickListenerClass.getDeclaredField("mOnClickListener");
                }
            } catch (ClassNotFoundException | NoSuchFieldException e) {

            }
        }
    }

    /**
     * 跟踪输入框的输入行为
     */
    private static void trackCompactTextChange(EditText compactEditText) {
        compactEditText.addTextChangedListener(new TrackTextWatcher());
    }

    /**
     * 跟踪已设置点击或触摸监听的view的触摸行为
     */
    private static void trackOnTouchListener(View view) {
        if (sGetListenerInfoMethod == null || sOnTouchListenerFiled == null || sOnClickListenerFiled == null) {
            return;
        }
        try {
            Object listenerInfo = sGetListenerInfoMethod.invoke(view);
            View.OnTouchListener touchListener = (View.OnTouchListener) sOnTouchListenerFiled.get(listenerInfo);
            View.OnClickListener clickListener = (View.OnClickListener) sOnClickListenerFiled.get(listenerInfo);
            if (clickListener == null && touchListener == null) {
                //都没有点击事件
                return;
            }

            if (!(touchListener instanceof TrackOnTouchListener)) {
                View.OnTouchListener customTouchListener = new TrackOnTouchListener(touchListener);
                sOnTouchListenerFiled.set(listenerInfo, customTouchListener);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对所有的输入框跟踪输入变化
     */
    private static void trackTextChange(EditText editText) {
        editText.addTextChangedListener(new TrackTextWatcher());
    }

    /**
     * 对view的跟踪
     */
    private static void forceTrackOnTouchListener(View view) {
        // Needs only the method and the touch field; the click field is not used here.
        if (sGetListenerInfoMethod == null || sOnTouchListenerFiled == null) {
            return;
        }
        try {
            Object listenerInfo = sGetListenerInfoMethod.invoke(view);
            View.OnTouchListener touchListener = (View.OnTouchListener) sOnTouchListenerFiled.get(listenerInfo);
            // Prevents a second wrapper when a view is walked again, which matters for view groups
            // because they are never tagged. A view with no touch listener still gets a wrapper
            // built around null.
            if (!(touchListener instanceof TrackOnTouchListener)) {
                View.OnTouchListener customTouchListener = new TrackOnTouchListener(touchListener);
                sOnTouchListenerFiled.set(listenerInfo, customTouchListener);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * 公共跟踪
     */
    @SuppressWarnings("rawtypes")
    public static void trackView(View view) {
        // Invisible or gone views and their subtrees are skipped without being tagged, so a later
        // walk picks them up once they become visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        // 本身已经跟踪过的不再跟踪了。
        if (view.getTag(VIEW_HOOK_KEY) != null) {
            return;
        }

        if (view instanceof ViewGroup) {//遍历所有的view
            forceTrackOnTouchListener(view);
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                // The recursion goes as deep as the view tree.
                trackView(child);
            }
        } else {// 跟踪文本输入行为和点击行为
            // An `EditText` leaf gets both the touch wrapper and a new `TrackTextWatcher`; the tag
            // set afterwards keeps a later walk from adding a second watcher.
            if (view instanceof EditText
                    || "androidx.appcompat.widget.AppCompatEditText".equals(view.getClass().getName())
                    || "androidx.appcompat.widget.AppCompatEditText".equals(view.getClass().getName())) {
                forceTrackOnTouchListener(view);
                trackTextChange((EditText) view);
            } else {
                forceTrackOnTouchListener(view);
            }
            // 设置view的tag,后面调用的时候判断是否已经被跟踪了，已经被跟踪的view的trackView不再运行
            view.setTag(VIEW_HOOK_KEY, VIEW_HOOK_VALUE);
        }
    }
}
