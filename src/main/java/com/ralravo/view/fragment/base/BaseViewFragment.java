/*
 * Builds every screen on one frame layout that stacks state views (top bar, empty, error, loading,
 * content and empty-list) and switches between them by an integer state code. onViewReady gets
 * each view from an overridable factory, adds them to the frame in an order picked by
 * preferTopView and emptyListShown, then calls setState(20) to show content. setState then keeps
 * exactly one state view visible, plus the top view when its rule allows. Subclasses supply
 * content through getContentLayoutId or createCustomView, and a top bar through createTopView.
 */
package com.ralravo.view.fragment.base;

import glide.GlideHelper;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.list.PagingCallback;
import app.view2.ViewBinder;

import com.ralravo.utils.NetworkUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

@Deprecated
public abstract class BaseViewFragment<PRESENTER extends ViewBinder, RESPONSE> extends BaseFragment<PRESENTER, RESPONSE>
        implements PagingCallback {
    /**
     * Last code passed to setState; isContentState compares it with 20.
     */
    public int mState;
    /**
     * Host frame found in onViewReady; addViewWithParams adds every state view to it, so it must
     * be set before any add.
     */
    public FrameLayout mContentFrameLayout;
    public View mTopView;
    public View mEmptyView;
    public View mErrorView;
    public View mLoadingView;
    public View mCustomView;
    public View mListEmptyView;
    /**
     * Read once in onViewReady to pick the stacking order, so it must be set before that call to
     * have any effect.
     */
    public boolean preferTopView = false;
    /**
     * Set to true as a side effect of createEmptyListView, which the default createListEmptyView
     * calls during onViewReady before the order is picked.
     */
    public boolean emptyListShown = false;

    /**
     * Final, so every subclass inflates the same frame layout, and fl_root_view must exist in it.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.content_frame_layout;
    }

    @Override
    public void createLoadingDialog(Bundle savedInstanceState) {
        super.createLoadingDialog(savedInstanceState);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        this.mContentFrameLayout = (FrameLayout) findView(R.id.fl_root_view);
        mTopView = createTopView(layoutInflater, mContentFrameLayout);
        mEmptyView = createEmptyView(layoutInflater, mContentFrameLayout);
        mErrorView = createErrorView(layoutInflater, mContentFrameLayout);
        mLoadingView = createProgressView(layoutInflater, mContentFrameLayout);
        // A positive layout id takes priority over createCustomView; with a null parent the XML
        // root's layout params are dropped, and the params below supply them instead.
        int customViewId = getContentLayoutId();
        if (customViewId > 0)
            mCustomView = layoutInflater.inflate(customViewId, null);
        else
            mCustomView = createCustomView(layoutInflater, mContentFrameLayout);
        mListEmptyView = createListEmptyView(layoutInflater, mContentFrameLayout);


        // Height reserved for the top view; an override above zero replaces it, so returning 120
        // gives a 120 px margin, while 0 keeps the dimension.
        int topMargin = ResourceUtils.getDimensionPixelSize(R.dimen._55sdp);
        int overrideTopMargin = getTopMarginOverride();
        if (overrideTopMargin > 0)
            topMargin = overrideTopMargin;

        boolean topViewCreated = (mTopView != null);

        // One params object, shared by the custom view and in some orders the error view: with a
        // top view it sits below the bar with the margin, otherwise it is centred with no margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = (topViewCreated ? topMargin : 0);
        params.gravity = (topViewCreated ? Gravity.BOTTOM : Gravity.CENTER);

        if (mEmptyView != null) {
            addView(mEmptyView);
        }

        // The GIF is loaded after the loading view joins the frame, so that the lookup can reach
        // an image inside it.
        if (mLoadingView != null) {
            addView(mLoadingView);
            showLoadingGif();
        }
        if (mErrorView != null) {
            // The retry button asks for a new page only when the network check passes; otherwise
            // nothing happens on the tap.
            View updateView = mErrorView.findViewById(R.id.errorStateButton);
            if (updateView != null) {
                updateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.checkNetworkAvailable(true))
                            onPageRequested();
                    }
                });
            }
        }

        // the stacking order of the error, list-empty and custom views depends on the two flags
        if (preferTopView && emptyListShown) {
            if (mErrorView != null) {
                addView(mErrorView);
            }
            if (mListEmptyView != null) {
                addView(mListEmptyView);
            }
            if (mCustomView != null) {
                addViewWithParams(mCustomView, params);
            }
        } else if (preferTopView && !emptyListShown) {
            if (mErrorView != null) {
                addView(mErrorView);
            }
            if (mCustomView != null) {
                addViewWithParams(mCustomView, params);
            }
            if (mListEmptyView != null) {
                addView(mListEmptyView);
            }
        } else if (!preferTopView && emptyListShown) {
            if (mListEmptyView != null) {
                addView(mListEmptyView);
            }
            if (mCustomView != null) {
                addViewWithParams(mCustomView, params);
            }
            if (mErrorView != null) {
                addViewWithParams(mErrorView, params);
            }

        } else if (!preferTopView && !emptyListShown) {
            if (mCustomView != null) {
                addViewWithParams(mCustomView, params);
            }
            if (mListEmptyView != null) {
                addView(mListEmptyView);
            }
            if (mErrorView != null) {
                addViewWithParams(mErrorView, params);
            }
        } else {
            if (mListEmptyView != null) {
                addView(mListEmptyView);
            }
            if (mErrorView != null) {
                addViewWithParams(mErrorView, params);
            }
            if (mCustomView != null) {
                addViewWithParams(mCustomView, params);
            }
        }

        // Added last, so the bar is drawn above every state view, with a height equal to the
        // margin the content leaves free.
        if (topViewCreated) {
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, topMargin);
            params2.gravity = Gravity.TOP;
            addViewWithParams(mTopView, params2);
        }
        // All five state views must be non-null by now, since setState dereferences them without
        // checks; only the top view may be null.
        setState(20);
    }

    /**
     * Pixel height for the top area; any value at or below zero keeps the default dimension.
     */
    public int getTopMarginOverride() {
        return 0;
    }

    private void showLoadingGif() {
        RatioImageView topImg = (RatioImageView)
                findView(R.id.rig_loading);
        if (topImg != null) {
            GlideHelper.with(this)
                    .asGif()
                    .load(R.mipmap.loading_gif)
                    .into(topImg);
        }
    }

    /**
     * Null params make the frame apply its default layout params.
     */
    public void addView(View view) {
        addViewWithParams(view, null);
    }

    public void addViewWithParams(View view, ViewGroup.LayoutParams params) {
        if (view != null) {
            if (params != null)
                mContentFrameLayout.addView(view, params);
            else
                mContentFrameLayout.addView(view);
        }
    }

    /**
     * Final and stateful: besides building a padded, centred text view, it marks emptyListShown,
     * which changes the stacking order picked in onViewReady.
     */
    public final View createEmptyListView() {
        emptyListShown = true;
        int innerPadding = ResourceUtils.getDimensionPixelSize(R.dimen._25sdp);
        TextView emptyView = new TextView(context);
        emptyView.setText(R.string.list_is_empty_please_refresh);
        emptyView.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
        emptyView.setGravity(Gravity.CENTER);
        return emptyView;
    }

    public final View createLoadingView() {
        return layoutInflater.inflate(R.layout.progress_loading_view, null);
    }

    public View createCustomView(LayoutInflater inflater, ViewGroup contentFrameLayout) {
        return null;
    }

    public View createListEmptyView(LayoutInflater inflater, ViewGroup contentFrameLayout) {
        return createEmptyListView();
    }

    /**
     * Create a {@link View} which will be displayed when there is no data.
     */
    public View createEmptyView(LayoutInflater inflater, ViewGroup contentFrameLayout) {
        // Uses the fragment's own layoutInflater rather than the inflater argument, as do the
        // error and loading factories.
        return layoutInflater.inflate(R.layout.empty_no_data_view, null);
    }

    /**
     * Create a {@link View} which will be displayed in the error state.
     */
    public View createErrorView(LayoutInflater inflater, ViewGroup contentFrameLayout) {
        return layoutInflater.inflate(R.layout.error_no_network_view, null);
    }

    /**
     * Create an {@link View} which will be displayed in the loading state.
     */
    public View createProgressView(LayoutInflater inflater, ViewGroup contentFrameLayout) {
        return createLoadingView();
    }

    public View createTopView(LayoutInflater inflater, ViewGroup contentFrameLayout) {
        return null;
    }

    /**
     * setState calls this for every non-content state with the new code, so an override can keep
     * the custom view visible in some states; the default ignores both arguments.
     */
    public void hideCustomView(View customView, int state) {
        mCustomView.setVisibility(View.GONE);
    }

    public boolean isContentState() {
        return mState == 20;
    }

    public boolean isAutoRefreshEnabled() {
        return false;
    }

    /**
     * States: 16 empty, 17 error, 18 loading, 19 and 23 empty list, 20 content.
     */
    public void setState(int state) {
        this.mState = state;

        if (mTopView != null)
            mTopView.setVisibility((isAutoRefreshEnabled() || isContentState())
                    ? View.VISIBLE
                    : View.GONE);

        // A code outside these cases leaves every state view as it was, after mState and the top
        // view are updated.
        switch (state) {
            case 16:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                hideCustomView(mCustomView, state);

                mListEmptyView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);

                break;

            case 17:
                mErrorView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                hideCustomView(mCustomView, state);

                mListEmptyView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                break;
            case 18:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                hideCustomView(mCustomView, state);

                mListEmptyView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                break;

            case 20:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mCustomView.setVisibility(View.VISIBLE);

                mListEmptyView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                break;

            case 19:
            case 23:
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                hideCustomView(mCustomView, state);

                mListEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                break;


        }
    }
}
