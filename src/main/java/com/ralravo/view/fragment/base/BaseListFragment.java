package com.ralravo.view.fragment.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.list.AdapterHost;

import app.view2.ViewBinder;

/** BaseListFragment.java for recyclerView ItemClick implements */
@Deprecated
public abstract class BaseListFragment<
        LISTVIEW extends ViewGroup, ADAPTER, ENTITY, PRESENTER extends ViewBinder, RESPONSE>
    extends BaseViewFragment<PRESENTER, RESPONSE> implements AdapterHost<ADAPTER, ENTITY> {
  public ADAPTER adapter;
  public LISTVIEW recyclerView;
  public boolean loading = false;
  public int page = 1;
  public int pageSize = 20;

  public void onItemClick(@NonNull View v, @NonNull ENTITY entity, int position) {}

  @Override
  public void createLoadingDialog(Bundle savedInstanceState) {
    super.createLoadingDialog(savedInstanceState);
    // createLoadingDialog runs once in onCreate, before any view exists, so the adapter is
    // obtained there. getAdapter must never return null.
    adapter = getAdapter();
    if (adapter == null) {
      throw new NullPointerException("recyclerView adapter not be empty!");
    }
  }

  @Override
  public void onViewReady(View rootView, Bundle savedInstanceState) {
    super.onViewReady(rootView, savedInstanceState);
  }
}
