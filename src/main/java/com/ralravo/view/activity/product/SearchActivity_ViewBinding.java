/*
 * Looks up the search screen's views in the inflated layout and stores them in fields of a
 * SearchActivity; unbind clears those same fields. No listeners are attached here, so releasing
 * the binding only sets references to null, and the activity must not use these fields after
 * unbind.
 */
package com.ralravo.view.activity.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.visionsearch.SearchBottomPhotoLayout;
import com.valvato.app.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Layout ids and field names differ: for example, tfl_popular_search_keyword fills
    // flPopularSearchKeyword. The quoted text is used only in the exception thrown when an id is
    // missing or the view is not of the given class.
    target.flPopularSearchKeyword = Utils.findRequiredViewAsType(source, R.id.tfl_popular_search_keyword, "field 'flPopularSearchKeyword'",
      FlexboxLayout.class);
    target.flHistoryWord = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'flHistoryWord'",
      FlexboxLayout.class);
    target.mLlPopularAndHistory = Utils.findRequiredViewAsType(source, R.id.ll_popular_and_history, "field 'mLlPopularAndHistory'",
      LinearLayout.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'mTvMore'",
      TextView.class);
    target.mfRencently = Utils.findRequiredViewAsType(source, R.id.fl_my_recently, "field 'mfRencently'",
      FrameLayout.class);
    target.imgClearHistory = Utils.findRequiredViewAsType(source, R.id.img_clear_history  , "field 'imgClearHistory'",
      ImageView.class);
    // The layout's sv view must be the AndroidX SearchView imported above; a framework SearchView
    // would fail the class check.
    target.searchView  = Utils.findRequiredViewAsType(source, R.id.sv, "field 'searchView'",
    SearchView.class);
    target.searchBottomPhotoLayout  = Utils.findRequiredViewAsType(source, R.id.search_photo_layout, "field 'searchBottomPhotoLayout'",
            SearchBottomPhotoLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPopularSearchKeyword = null;
    target.flHistoryWord = null;
    target.mLlPopularAndHistory = null;
    target.mTvMore = null;
    target.mfRencently = null;
    target.imgClearHistory = null;
    target.searchView = null ;
    target.searchBottomPhotoLayout = null  ;
  }
}
