/*
 * Base fragment that ties a presenter, an EventBus subscription, a loading dialog and
 * runtime-permission prompts to the fragment lifecycle. onAttach keeps the host as context and
 * activity, plus the optional listeners. The final onCreate injects, registers with EventBus,
 * reapplies the saved hidden flag and runs one-time setup: initData, presenter binding,
 * createLoadingDialog and onFragmentShown. The final onCreateView inflates getLayoutId once and
 * reuses that root view, and the final onViewCreated calls onViewReady only after that setup. The
 * initialized flag links these two steps: onCreate sets it and onViewCreated clears it, while
 * onDestroyView and onDestroy undo what the setup attached.
 */
package com.ralravo.view.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.MessageEvent;

import callback.RequestCallback;

import com.ralravo.permission.ActionType;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.dialog.LoadingDialogFragment;
import com.valvato.app.ralravo.R;

import app.list.LayoutIdProvider;

import app.callback.MessageSink;
import app.callback.ResultListener;

import java.util.Locale;

import javax.inject.Inject;

import app.logging.AppLogger;

import handler.MainHandler;

import app.view2.ViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionCallback;
import permission.PermissionFormatter;
import permission.PermissionManager;

/** Fragment基本的封装类 */
@Deprecated
public abstract class BaseFragment<PRESENTER extends ViewBinder, RESPONSE> extends Fragment
    implements LayoutIdProvider, MainHandler.MessageCallback, RequestCallback<RESPONSE>, PermissionCallback {
  /**
   * Built with this fragment as its message callback; showLoading and dismissLoading only post to
   * it, and handleMessage makes the actual dialog change.
   */
  public final MainHandler handler = new MainHandler(this);
  @Inject public PRESENTER presenter;
  public Context context;
  public Activity activity;
  public View rootView;
  /**
   * True from the one-time setup in onCreate until onViewCreated consumes it; onViewReady runs
   * only while it is true.
   */
  public boolean initialized;
  public boolean viewAttached = false;
  /**
   * Assigned by createLoadingDialog during onCreate; while it is null, the 4097 and 4098 messages
   * change nothing.
   */
  public LoadingDialogFragment loadingDialog;
  public LayoutInflater layoutInflater;

  /**
   * Both listeners are set only when the host context implements their interface, so they can stay
   * null and every use checks for null first.
   */
  public MessageSink activityListener;
  public ResultListener fragmentListener;

  /**
   * Always consumes, so touches that reach the root view itself are not passed on to views behind
   * the fragment.
   */
  public static boolean consumeTouch(View v, MotionEvent event) {
    return true;
  }

  /** 把结果转发给宿主 */
  public void forwardActivityResult(int requestCode, Intent data) {
    if (fragmentListener != null) {
      fragmentListener.onResult(requestCode, data);
    }
  }

  public void showLoading() {
    handler.sendEmptyMessage(4097);
  }

  public void showToastRes(int resId) {
    ToastUtils.showShortToastRes(resId);
  }

  public void showToastText(@NonNull String message) {
    ToastUtils.showShortToastText(message);
  }

  public void onErrorCode(int code) {}

  @Override
  public void onFailure(int code, String msg) {}

  @Override
  public void onSuccess(@NonNull RESPONSE response) {}

  @Override
  public void handleMessage(Message msg) {
    int what = msg.what;
    // 4097: 显示加载框, 4098: 隐藏加载框
    switch (what) {
      case 4097:
        if (loadingDialog != null) {
          // Flushes pending child transactions so isAdded reflects a show committed by an earlier
          // 4097; two quick showLoading calls then add the dialog once instead of adding the same
          // fragment twice.
          getChildFragmentManager().executePendingTransactions();
          if (!loadingDialog.isAdded()) loadingDialog.show(getChildFragmentManager(), "loading_dialog");
        }
        break;
      case 4098:
        if (loadingDialog != null) {
          // The state-loss variant lets the dismiss run even after the host has saved its state.
          loadingDialog.dismissAllowingStateLoss();
        }
        break;
    }
  }

  @Override
  public void showPermissionDeniedDialog(int resultCode, final String[] deniedNames) {
    // Uses the context stored in onAttach, so this must only be called while attached.
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setCancelable(false);
    builder.setOnDismissListener(
        dialog -> {
          onPermissionDialogDismissed();
        });
    // The message takes two arguments: the formatted denied permission names and the platform
    // release string.
    builder.setMessage(
        getString(
            R.string.permission_ask_again,
            PermissionFormatter.format(deniedNames),
            Build.VERSION.RELEASE));
    builder.setPositiveButton(
        R.string.dialog_setting,
        (dialog, which) -> {
          // Opens this app's page in the system settings; the result comes back to this fragment
          // with request code 4354.
          Uri uri = Uri.parse("package:" + context.getPackageName());
          Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
          startActivityForResult(settingsIntent, 4354);
        });
    builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> onPermissionDialogDismissed());
    builder.create().show();
  }

  public void onPermissionDialogDismissed() {}

  @Override
  public void onPermissionDenied(
      int requestCode, ActionType actionType, String[] deniedNames) {
    String message = String.format(Locale.getDefault(), getString(R.string.message_denied), PermissionFormatter.format(deniedNames));
    showToastText(message);
  }

  public void initData() {}

  public boolean shouldLoadLazily() {
    return false;
  }

  /**
   * The manager reports back through this fragment's PermissionCallback methods, after
   * onRequestPermissionsResult hands it the grant results.
   */
  public final void askPermissions(String[] permissions) {
    PermissionManager.getInstance().requestPermissions(this, permissions, this);
  }

  public void dismissLoading() {
    handler.sendEmptyMessage(4098);
  }

  public void createLoadingDialog(Bundle savedInstanceState) {
    loadingDialog = new LoadingDialogFragment();
    loadingDialog.setCanceledOnTouchOutside(false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onActivityCreated>>>>>>>");
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
    // Requires the host to be an Activity; any other context throws ClassCastException here.
    activity = (Activity) context;
    if (context instanceof MessageSink) {
      this.activityListener = (MessageSink) context;
    }
    if (context instanceof ResultListener) {
      this.fragmentListener = (ResultListener) context;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the setup below so the presenter is already in place when it is bound.
    injectComponent();
    // Paired with unregister in onDestroy; EventBus needs at least one @Subscribe method on the
    // class, which onMessageEvent supplies.
    EventBus.getDefault().register(this);
    // Reapplies the hidden flag that onSaveInstanceState stored, so a recreated fragment keeps its
    // hidden or shown state.
    if (savedInstanceState != null) {
      boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
      FragmentTransaction ft = getFragmentManager().beginTransaction();
      if (isSupportHidden) {
        ft.hide(this).commitAllowingStateLoss();
      } else {
        ft.show(this).commitAllowingStateLoss();
      }
    }
    //只加载一次数据
    if (!initialized) {
      // onViewCreated later clears this flag when it calls onViewReady.
      initialized = true;
      initData();
      if (presenter != null) {
        presenter.bindView(this);
      }
      // Runs after initData and binding; subclasses override it to set up more than the dialog,
      // such as fetching the list adapter.
      createLoadingDialog(savedInstanceState);
      onFragmentShown();
    }
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    viewAttached = true;
    this.layoutInflater = inflater;
    // The root view is inflated once and kept until onDestroy, so a view recreated from the back
    // stack returns the same View objects.
    if (rootView == null) {
      int layoutId = this.getLayoutId();
      // A layout id of 0 or less is rejected with IllegalArgumentException.
      if (layoutId > 0) {
        rootView = inflater.inflate(layoutId, container, false);
        rootView.setOnTouchListener(BaseFragment::consumeTouch);
      } else {
        throw new IllegalArgumentException("必须有布局文件");
      }
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    rootView = null;
    // Undoes the register and bindView done in onCreate.
    EventBus.getDefault().unregister(this);
    if (presenter != null) {
      presenter.unbind();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onDestroyView>>>>>>>");
    // Detaches the kept root view from its old parent, so the next onCreateView can hand it out
    // without it already having a parent.
    if (rootView != null) {
      ViewParent parent = rootView.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(rootView);
      }
    }
    viewAttached = false;
    AppLogger.debug("Lock>>>onDestroyView>>>>rootView:"+rootView);
    // Drops pending 4097 and 4098 messages so no dialog is shown for a view that no longer exists.
    handler.removeCallbacksAndMessages(null);
    if (loadingDialog != null) {
      loadingDialog.dismissAllowingStateLoss();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onDetach>>>>>>>");
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // onFragmentShown runs on each change to visible, besides the single call in onCreate's setup.
    if (!hidden) {
      onFragmentShown();
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onLowMemory>>>>>>>");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent messageEvent) {}

  @Override
  public void onPause() {
    super.onPause();
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onPause>>>>>>>");
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionManager.getInstance().handleResult(this, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onResume>>>>>>>");
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onSaveInstanceState>>>>>>>");
    outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
  }

  @Override
  public void onStart() {
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onStart>>>>>>>");
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onStop>>>>>>>");
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    AppLogger.debug("Lock:" + this.getClass().getSimpleName() + ">>>>>onViewCreated>>>>>>>");
    // Only the first view creation after onCreate's setup reaches onViewReady; a later view for
    // the same instance skips it because the flag is already false.
    if (initialized) {
      initialized = false;
      onViewReady(rootView, savedInstanceState);
    }
  }

  public void onViewReady(View rootView, Bundle savedInstanceState) {}

  /** Lets the fragment's component fill its presenter before the presenter is bound. */
  public void injectComponent() {}

  public final <VIEW extends View> VIEW findView(int id) {
    // Valid only between onCreateView and onDestroy; with rootView null this throws
    // NullPointerException.
    return rootView.findViewById(id);
  }

  /** 通知宿主刷新 */
  public void callHostRefresh() {
    if (fragmentListener != null) {
      fragmentListener.onFinished();
    }
  }

  public final View getRootView() {
    return rootView;
  }

  /** Shows the child fragment in the container, in place of any fragment there. */
  public final void loadChildFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
    // Committing with state loss allowed lets this run after state is saved, at the cost that the
    // change may be lost on restore.
    fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
  }

  public void onFragmentShown() {}

  public final <EVENT> void postEvent(@NonNull EVENT e) {
    // Posts on the default bus, the same one this fragment registers with in onCreate.
    EventBus.getDefault().post(e);
  }
}
