/*
 * A toolbar activity with a fixed layout whose fl_frame_content frame holds both the inflated
 * content layout and any fragments, since the container id points to the same frame. onCreate
 * fills the frame, expands the app bar and shows getToolbarTitle as the title.
 */
package com.ralravo.view.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.view2.ViewBinder;

import com.valvato.app.ralravo.R;

@Deprecated
public abstract class ToolbarActivity<PRESENTER extends ViewBinder, RESPONSE>
        extends BaseToolbarActivity<PRESENTER,RESPONSE> {
    public FrameLayout contentFrame;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public final int getContainerId() {
        return R.id.fl_frame_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentFrame = (FrameLayout) findViewById(R.id.fl_frame_content);
        int contentLayoutId = getContentLayoutId();
        // A content layout id of 0 or less skips inflation, which leaves the frame for fragments.
        if (contentLayoutId > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(super.context);
            View view = layoutInflater.inflate(contentLayoutId, null);
            contentFrame.addView(view);
        }

        expandAppBar();


        //设置Toolbar标题
        showMessage(getToolbarTitle());
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public abstract String getToolbarTitle();

    public final void setContentElevation(int elevation) {
        // The int is passed straight to setElevation, which takes pixels.
        if (contentFrame != null) {
            contentFrame.setElevation(elevation);
        }
    }

    public abstract int  getContentLayoutId();

}
