/*
 * Binds a CoordinatorLayout-rooted search screen to typed fields for its app bar, toolbar, search
 * view, the two flexbox keyword areas, the recent-history section with its clear button, a photo
 * layout and several labels. The static bind method resolves fourteen children by id in field
 * order, aliases the root as mainContent, and passes all sixteen references to the private
 * constructor. getView returns the root, and since mainContent is that same object, both fields
 * refer to one view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralravo.visionsearch.SearchBottomPhotoLayout;
import com.valvato.app.ralravo.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class SearchHistoryBinding implements ViewProvider {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FlexboxLayout fblHistory;

  @NonNull
  public final FrameLayout flMyRecently;

  @NonNull
  public final TextView flMyTitle;

  @NonNull
  public final ImageView imgClearHistory;

  @NonNull
  public final LinearLayout llPopularAndHistory;

  /**
   * Same CoordinatorLayout object as rootView; it is not a separate child.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final SearchBottomPhotoLayout searchPhotoLayout;

  @NonNull
  public final SearchView sv;

  @NonNull
  public final FlexboxLayout tflPopularSearchKeyword;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPopular;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvViewMore;

  private SearchHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FlexboxLayout fblHistory,
      @NonNull FrameLayout flMyRecently, @NonNull TextView flMyTitle,
      @NonNull ImageView imgClearHistory, @NonNull LinearLayout llPopularAndHistory,
      @NonNull CoordinatorLayout mainContent, @NonNull RelativeLayout parentView,
      @NonNull SearchBottomPhotoLayout searchPhotoLayout, @NonNull SearchView sv,
      @NonNull FlexboxLayout tflPopularSearchKeyword, @NonNull Toolbar toolbar,
      @NonNull TextView tvPopular, @NonNull TextView tvSearch, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fblHistory = fblHistory;
    this.flMyRecently = flMyRecently;
    this.flMyTitle = flMyTitle;
    this.imgClearHistory = imgClearHistory;
    this.llPopularAndHistory = llPopularAndHistory;
    this.mainContent = mainContent;
    this.parentView = parentView;
    this.searchPhotoLayout = searchPhotoLayout;
    this.sv = sv;
    this.tflPopularSearchKeyword = tflPopularSearchKeyword;
    this.toolbar = toolbar;
    this.tvPopular = tvPopular;
    this.tvSearch = tvSearch;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getView() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the code after the block can report which view
    // was missing first.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fbl_history;
      FlexboxLayout fblHistory = ViewBindings.findChildViewById(rootView, id);
      if (fblHistory == null) {
        break missingId;
      }

      id = R.id.fl_my_recently;
      FrameLayout flMyRecently = ViewBindings.findChildViewById(rootView, id);
      if (flMyRecently == null) {
        break missingId;
      }

      id = R.id.fl_my_title;
      // Typed as TextView, unlike flMyRecently; a view with this id of another class throws
      // ClassCastException at this assignment rather than the missing-view error.
      TextView flMyTitle = ViewBindings.findChildViewById(rootView, id);
      if (flMyTitle == null) {
        break missingId;
      }

      id = R.id.img_clear_history;
      ImageView imgClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgClearHistory == null) {
        break missingId;
      }

      id = R.id.ll_popular_and_history;
      LinearLayout llPopularAndHistory = ViewBindings.findChildViewById(rootView, id);
      if (llPopularAndHistory == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root cannot be found by its
      // own id; it is cast directly, and a non-CoordinatorLayout root throws ClassCastException
      // here before the remaining lookups.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.parent_view;
      // parent_view must be a descendant RelativeLayout of the root, since only descendants are
      // searched.
      RelativeLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.search_photo_layout;
      SearchBottomPhotoLayout searchPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchPhotoLayout == null) {
        break missingId;
      }

      id = R.id.sv;
      // SearchView here is the AppCompat widget; the layout must use that class or a subclass for
      // this id or the assignment fails with ClassCastException.
      SearchView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tfl_popular_search_keyword;
      FlexboxLayout tflPopularSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tflPopularSearchKeyword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar is the AppCompat class as well, with the same type requirement.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      // Final lookup; when it succeeds, control reaches the return and the exception code below
      // the block never runs.
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The root cast repeats the one made for mainContent, so both fields hold the same instance.
      return new SearchHistoryBinding((CoordinatorLayout) rootView, appBarLayout, fblHistory,
          flMyRecently, flMyTitle, imgClearHistory, llPopularAndHistory, mainContent, parentView,
          searchPhotoLayout, sv, tflPopularSearchKeyword, toolbar, tvPopular, tvSearch, tvViewMore);
    }
    // getResourceName yields the package:type/entry form of whichever id failed, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
