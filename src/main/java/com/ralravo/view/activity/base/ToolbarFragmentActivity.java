/*
 * Content comes only from fragments, because the content layout is 0. Back pops the fragment back
 * stack while it has more than one entry, for example from 3 entries to 2, and with one entry or
 * none it finishes the activity.
 */
package com.ralravo.view.activity.base;

import app.view2.ViewBinder;

/**
 * 内容由Fragment提供的Toolbar Activity
 */
@Deprecated
public abstract class ToolbarFragmentActivity<PRESENTER extends ViewBinder, RESPONSE>
        extends ToolbarActivity<PRESENTER,RESPONSE> {

    @Override
    public final int  getContentLayoutId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNavigateBack() {
        //判断是否深层次页面
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onNavigateBack();
    }
}
