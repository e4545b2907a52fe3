/*
 * Shows a bottom sheet grid of the apps that accept a plain-text send, plus caller-supplied custom
 * entries, and starts the chosen app with the share title and URL. ShareBuilder collects the
 * options, and build() hands them to the constructor. onCreateView inflates the layout, starts
 * LoadShareAppsTask and shows the listener's loading view. When the task finishes on the main
 * thread, it rebuilds the shared shareItems list with header rows, notifies the adapter and
 * reveals the grid. A click goes through the listener's onShare; its callback may replace the URL
 * before completeShare launches the app, reports completion and dismisses the dialog.
 */
package com.fz.share.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fz.share.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import share.lib.core.adapter.ShareAdapter;
import share.lib.core.model.ShareItem;
import share.lib.core.listener.ShareCallback;
import share.lib.core.listener.ShareListener;
import share.lib.core.util.IntentUtils;
import com.ralravo.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FZShareDialog extends BottomSheetDialogFragment {

    /**
     * Used both to query for targets and to build the share intent, so every listed app is one
     * that accepts a send of this type.
     */
    private String mimeType = "text/plain";
    private ShareListener shareListener;
    private String shareTitle;
    private String shareImage;
    private String shareUrl;
    /**
     * When true and a popular filter is set, only the activity named in matchesPopularFilter
     * counts as popular for the matched package, and that package's other activities fall through
     * to the exclude check.
     */
    private boolean onlyTwitterMsg;
    private List<String> excludeShareFilter;
    private List<String> popularShareFilter;
    private List<ShareItem> customItems;
    /**
     * Backs the adapter and is only rewritten in onPostExecute; click positions and span sizes
     * index into it, so it must stay in step with what the adapter shows.
     */
    private ArrayList<ShareItem> shareItems = new ArrayList<>();

    /**
     * Column count of the grid, and also the span a header row takes.
     */
    private int spanCount = 4;

    private FrameLayout loadingContainer;
    private RecyclerView recyclerView;

    private ShareAdapter shareAdapter;

    /**
     * Leaves every option null and spanCount at 4, so no loading view or title header is shown and
     * the grid lists only the header for other apps and the apps found.
     */
    public FZShareDialog() {
    }

    public FZShareDialog(ShareBuilder shareBuilder) {
        shareListener = shareBuilder.shareListener;
        excludeShareFilter = shareBuilder.excludeShareFilter;
        popularShareFilter = shareBuilder.popularShareFilter;
        customItems = shareBuilder.customItems;
        shareTitle = shareBuilder.shareTitle;
        String shareContent = shareBuilder.shareContent;
        shareImage = shareBuilder.shareImage;
        shareUrl = shareBuilder.shareUrl;
        spanCount = shareBuilder.spanCount;
        onlyTwitterMsg = shareBuilder.onlyTwitterMsg;

        // Clamps to 1..4: a builder whose setSpanCount was never called gives 0, which becomes 1,
        // and 6 becomes 4.
        spanCount = spanCount < 1 ? 1 : spanCount;
        spanCount = spanCount > 4 ? 4 : spanCount;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        VdsAgent.showDialogFragment(this, manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_bottom_sheet_fragment_dialog, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * With a listener, nothing is launched until the listener calls onUrlUpdated, so a listener
     * that never calls back leaves the dialog open; a null or empty URL keeps the builder's URL.
     */
    private void selectItem(View view, final ShareItem shareItem) {
        if (shareListener != null) {
            shareListener.onShare(shareItem, new ShareCallback() {
                @Override
                public void onUrlUpdated(String url) {
                    if (url != null && !"".equals(url)) {
                        shareUrl = url;
                    }
                    completeShare(view, shareItem);
                }
            });
        } else {
            completeShare(view, shareItem);
        }
    }

    private void loadShareApps() {
        LoadShareAppsTask shareTask = new LoadShareAppsTask();
        // Needs the fragment attached, which holds while onCreateView runs.
        PackageManager manager = getActivity().getPackageManager();
        shareTask.execute(manager);
    }

    private void initViews(View rootView) {
        // The task starts before the views are looked up; onPostExecute is posted to the main
        // thread, so it runs only after this method has set recyclerView, loadingContainer and
        // shareAdapter.
        loadShareApps();
        recyclerView = rootView.findViewById(R.id.rv_item);
        loadingContainer = rootView.findViewById(R.id.loading_container);
        showLoadingView();

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        shareAdapter = new ShareAdapter(getActivity(), shareItems);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Header rows are clickable positions too, so they are filtered out here.
                final ShareItem shareItem = shareItems.get(position);
                if (shareItem.header) {
                    return;
                }
                Log.d("share", shareItem.toString());
                selectItem(view, shareItem);
            }
        });
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // With spanCount 4, a header takes all 4 columns and each app takes 1, so each header
            // fills a row of its own.
            @Override
            public int getSpanSize(int position) {
                // headers take the whole row
                return shareItems.get(position).header ? spanCount : 1;
            }
        });

        bindHeader(rootView);
    }

    /**
     * Tells the listener first, then swaps the loading container for the grid.
     */
    public void showContent() {
        if (shareListener != null) {
            shareListener.onContentShown();
        }
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingContainer, View.GONE);
    }

    /**
     * Without a listener, or when createLoadingView returns null, the grid stays visible and empty
     * until the task fills it.
     */
    private void showLoadingView() {
        if (shareListener != null) {
            shareListener.onShowLoading(recyclerView);
            View loadingView = shareListener.createLoadingView(getContext());
            if (loadingView != null) {
                recyclerView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                loadingContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(loadingContainer, View.VISIBLE);
                loadingContainer.removeAllViews();
                loadingContainer.addView(loadingView);
            }
        }
    }

    /**
     * Picks the first CATEGORY_APP_EMAIL activity, prefers that package's mailto handler when one
     * exists, and otherwise falls back to the first mailto handler; with neither it returns
     * without starting anything.
     */
    public void shareByEmail(Context context, String recipient, String message) {
        // get mail app
        List<ResolveInfo> mailApps = null;
        ResolveInfo defaultMailApp = null;

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        mailApps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // find default
        Intent emailAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"));
        List<ResolveInfo> defaultMailApps = context.getPackageManager()
                .queryIntentActivities(emailAppIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (ListUtils.isEmpty(mailApps) && ListUtils.isEmpty(defaultMailApps)) {
            return;
        }
        if (ListUtils.isNotEmpty(mailApps)) {
            defaultMailApp = mailApps.get(0);
        }
        // Example: mailApps [A], defaultMailApps [B, A2] where A2 is in A's package gives A2; if
        // no package matches, A itself stays chosen.
        if (ListUtils.isNotEmpty(defaultMailApps) && defaultMailApp != null) {
            for (ResolveInfo acty : defaultMailApps) {
                if (acty.activityInfo.packageName.equals(defaultMailApp.activityInfo.packageName)) {
                    defaultMailApp = acty;
                    break;
                }
            }
        } else if (ListUtils.isNotEmpty(defaultMailApps)){
            defaultMailApp = defaultMailApps.get(0);
        }

        if (defaultMailApp != null) {
            ComponentName component = new ComponentName(defaultMailApp.activityInfo.packageName, defaultMailApp.activityInfo.name);
            context.startActivity(IntentUtils.createShareIntent(component, mimeType, null, recipient, message));
        }
    }

    /**
     * The title row shows only when both title and image are non-empty; loading the image is left
     * to the listener, so without one the icon view is visible but empty.
     */
    private void bindHeader(View rootView) {
        ImageView ivIcon = rootView.findViewById(R.id.iv_share_icon);
        TextView tvTitle = rootView.findViewById(R.id.tv_share_title);
        boolean hideHeader = TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareImage);
        ivIcon.setVisibility(hideHeader ? View.GONE : View.VISIBLE);
        int titleVisibility = hideHeader ? View.GONE : View.VISIBLE;
        tvTitle.setVisibility(titleVisibility);
        VdsAgent.onSetViewVisibility(tvTitle, titleVisibility);
        if (!hideHeader) {
            tvTitle.setText(shareTitle);
            if (shareListener != null) {
                shareListener.loadShareImage(ivIcon, shareImage);
            }
        }
    }

    private void completeShare(final View view, final ShareItem shareItem) {
        // Custom items carry no package or activity, so no intent is started for them and the
        // listener's onShareCompleted is their only effect.
        if (!shareItem.custom) {
            launchShare(shareItem);
        }
        if (shareListener != null) {
            // Receives the URL after any update made through onUrlUpdated.
            shareListener.onShareCompleted(view, shareItem, shareUrl);
        }
        // Dismisses whether or not an intent was started.
        dismiss();
    }

    private void launchShare(final ShareItem shareItem) {
        // Targets the exact activity that was resolved, passing the share title and URL.
        Intent shareIntent = IntentUtils.createShareIntent(
                new ComponentName(shareItem.packageName, shareItem.activityName),
                mimeType, null, shareTitle, shareUrl);
        getActivity().startActivity(shareIntent);
    }

    /**
     * Takes the PackageManager from loadShareApps and returns the non-popular apps; popular
     * matches are collected in appItems, which onPostExecute reads on the main thread.
     */
    private class LoadShareAppsTask extends AsyncTask<PackageManager, Integer, List<ShareItem>> {
        private List<ShareItem> appItems = new ArrayList<>();

        @Override
        protected List<ShareItem> doInBackground(PackageManager... pm) {
            List<ShareItem> shareApps = new ArrayList<>();
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(mimeType);
                List<ResolveInfo> resInfos = pm[0].queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (int i = 0; i < resInfos.size(); i++) {
                    ResolveInfo resolveInfo = resInfos.get(i);
                    // Labels and icons are loaded through the application's PackageManager rather
                    // than the one passed in.
                    PackageManager packageManager = getActivity().getApplication().getPackageManager();
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    ShareItem shareItem = new ShareItem();
                    shareItem.label = resolveInfo.loadLabel(packageManager).toString();
                    shareItem.packageName = activityInfo.packageName;
                    shareItem.activityName = activityInfo.name;
                    shareItem.icon = activityInfo.loadIcon(packageManager);

                    // Popular is checked first, so a package in both filters is shown as popular
                    // and never excluded; for example with exclude [p] and popular [p], p lands in
                    // appItems.
                    if (matchesPopularFilter(shareItem)) {
                        appItems.add(shareItem);
                    } else if (excludeShareFilter == null || excludeShareFilter.size() <= 0) {
                        shareApps.add(shareItem);
                    } else if (!excludeShareFilter.contains(shareItem.packageName)) {
                        shareApps.add(shareItem);
                    }
                    Log.d("share", shareItem.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return shareApps;
        }

        private boolean matchesPopularFilter(ShareItem shareItem) {
            // With no popular filter nothing is popular, and onlyTwitterMsg has no effect.
            if (popularShareFilter == null || popularShareFilter.size() <= 0) {
                return false;
            }
            if (onlyTwitterMsg && "com.twitter.android".equals(shareItem.packageName)) {
                return "com.twitter.app.dm.DMActivity".equals(shareItem.activityName);
            }
            // Matches by package, so every activity of a popular package is listed as popular.
            return popularShareFilter.contains(shareItem.packageName);
        }

        @Override
        protected void onPostExecute(List<ShareItem> shareItems) {
            super.onPostExecute(shareItems);

            // Cleared before the attachment check, so a detached dialog is left with an empty
            // list.
            FZShareDialog.this.shareItems.clear();

            // getString below needs the activity, so a detached fragment stops here.
            if (getActivity() == null) {
                return;
            }

            // The popular header appears only when there are popular apps or custom items, with
            // apps listed before custom items in the order they were added.
            if (ListUtils.isNotEmpty(customItems) || ListUtils.isNotEmpty(appItems)) {
                FZShareDialog.this.shareItems.add(createHeaderItem(getActivity().getString(R.string.share_header_popular)));
                if (ListUtils.isNotEmpty(appItems)) {
                    FZShareDialog.this.shareItems.addAll(appItems);
                }
                if (ListUtils.isNotEmpty(customItems)) {
                    FZShareDialog.this.shareItems.addAll(customItems);
                }
            }

            // The header for other apps is always added, even when no other apps were found.
            FZShareDialog.this.shareItems.add(createHeaderItem(getActivity().getString(R.string.share_header_other)));
            FZShareDialog.this.shareItems.addAll(shareItems);
            // The adapter was built over this same list object, which was changed in place, so it
            // must be told to redraw.
            shareAdapter.notifyDataSetChanged();
            showContent();
        }

        /**
         * Header items set only the header flag and title, leaving package, activity and icon
         * empty.
         */
        private ShareItem createHeaderItem(String headerName) {
            ShareItem shareItem = new ShareItem();
            shareItem.header = true;
            shareItem.title = headerName;
            return shareItem;
        }
    }

    /**
     * Each setter stores one option and returns this for chaining; build() copies the values into
     * a new dialog.
     */
    public static class ShareBuilder implements Serializable {
        private ShareListener shareListener;
        private List<String> excludeShareFilter;
        private List<String> popularShareFilter;
        private List<ShareItem> customItems;
        private String shareTitle;
        private String shareContent;
        private String shareImage;
        private String shareUrl;
        private int spanCount;
        private boolean onlyTwitterMsg;

        public ShareBuilder setShareListener(ShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        public ShareBuilder setExcludeShareFilter(List<String> excludes) {
            this.excludeShareFilter = excludes;
            return this;
        }

        public ShareBuilder setOnlyTwitterMsg(boolean flag) {
            this.onlyTwitterMsg = flag;
            return this;
        }

        public ShareBuilder setPopularShareFilter(List<String> popularPackages) {
            this.popularShareFilter = popularPackages;
            return this;
        }

        /**
         * Each call appends one item, so repeated titles give repeated entries; the custom flag
         * makes completeShare skip launching an intent.
         */
        public ShareBuilder addCustomShare(String title, Drawable icon) {
            if (customItems == null) {
                customItems = new ArrayList<>();
            }
            ShareItem shareItem = new ShareItem();
            shareItem.custom = true;
            shareItem.label = title;
            shareItem.icon = icon;
            customItems.add(shareItem);
            return this;
        }

        /**
         * Values outside 1..4 are clamped by the dialog constructor.
         */
        public ShareBuilder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /**
         * Stored here and read by the constructor into a local, not kept on the dialog.
         */
        public ShareBuilder setShareContent(String shareContent) {
            this.shareContent = shareContent;
            return this;
        }

        public ShareBuilder setShareTitle(String title) {
            this.shareTitle = title;
            return this;
        }

        public ShareBuilder setShareImage(String shareImage) {
            this.shareImage = shareImage;
            return this;
        }

        public ShareBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public FZShareDialog build() {
            return new FZShareDialog(this);
        }
    }
}
