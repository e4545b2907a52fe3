/*
 * Extends the base fragment for list screens: it uses fragment_base_list, picks up the swipe
 * refresh layout and recycler view after the base view setup, and turns the recycler's scroll
 * listener callbacks into onLoadStateChanged codes. It also bridges runtime permissions through
 * PermissionManager, forwarding raw results to it and, on denial, offering a dialog that opens the
 * app's system settings page. Subclasses react through the empty hooks onPermissionGranted,
 * onPermissionRequest, onPermissionDialogClosed and onLoadStateChanged.
 */
package com.ralravo.module.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.permission.ActionType;
import com.ralravo.view.fragment.base.LoadMoreScrollListener;
import com.valvato.app.ralravo.R;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionFormatter;

public abstract class YSBaseListFragment extends YSBaseFragment implements PermissionCallback {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Paging state for subclasses; nothing in this class reads or changes it.
     */
    public int page = 1;
    public int pageSize = 20;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionManager with this fragment as callback; the request code is not
        // passed on.
        PermissionManager.getInstance().onRequestPermissionsResult(this, permissions, grantResults);
    }

    @Override
    public void onPermissionRequest(int requestCode, ActionType actionType, String[] requestPermission) {

    }

    /**
     * The dialog cannot be cancelled, so it closes only through its buttons.
     * onPermissionDialogClosed fires from the dismiss listener whichever button is pressed, and
     * Cancel also calls it from its click handler, so that case reaches it twice.
     */
    @Override
    public void showPermissionRationale(int requestCode, String[] deniedPermission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onPermissionDialogClosed();
            }
        });
        builder.setMessage(getString(R.string.permission_ask_again, PermissionFormatter.format(deniedPermission), Build.VERSION.RELEASE));
        builder.setPositiveButton(R.string.dialog_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings; the result comes back under
                // request code 4353 via startActivityForResult.
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivityForResult(intent, 4353);
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPermissionDialogClosed();
            }
        });
        builder.create().show();
    }

    /**
     * Asks for the permissions that are missing; once all are granted, onPermissionGranted gets
     * this request code (at once when none is missing).
     */
    public final void checkPermissions(int requestCode, String[] permissions) {
        // The manager's own codes are ignored and the caller's requestCode is passed on, e.g.
        // checkPermissions(7, perms) leads to onPermissionGranted(7) and, on denial,
        // showPermissionRationale(7, denied).
        PermissionManager.getInstance().requestPermissions(this, permissions, new PermissionCallback() {
            @Override
            public void onPermissionGranted(int code) {
                YSBaseListFragment.this.onPermissionGranted(requestCode);
            }

            @Override
            public void showPermissionRationale(int code, String[] denied) {
                YSBaseListFragment.this.showPermissionRationale(requestCode, denied);
            }

            @Override
            public void onPermissionRequest(int code, ActionType actionType, String[] requestPermission) {
                YSBaseListFragment.this.onPermissionRequest(requestCode, actionType, requestPermission);
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    public void onPermissionDialogClosed() {

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views are optional; without base_recyclerView no scroll listener is attached.
        refreshLayout = findView(R.id.base_swipeRefreshLayout);
        recyclerView = findView(R.id.base_recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
                @Override
                public void onBarShow() {
                    onLoadStateChanged(4098);
                }

                @Override
                public void onBarHide() {
                    onLoadStateChanged(4099);
                }
            });
        }
    }

    /**
     * Receives 4098 when the listener reports the bar shown and 4099 when hidden; empty by
     * default.
     */
    public void onLoadStateChanged(int loadStateShow) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }
}
