/*
 * Wraps the views of a drawer layout whose root is a DrawerLayout holding an app bar, a filter
 * list, a search field and a bottom row of reset and submit actions. bind walks the children by ID
 * in one fixed sequence and turns the included search_correct view into its own binding on the
 * way. It returns a holder of final fields once every view is present. The first missing ID ends
 * the walk and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FilterDrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The same object as root, because bind passes the cast view for both, so either field reaches
   * the DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvFilters;

  /**
   * The included layout is exposed as its own TextViewBinding, not as a raw View.
   */
  @NonNull
  public final TextViewBinding searchCorrect;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFilterReset;

  @NonNull
  public final TextView tvFilterSubmit;

  @NonNull
  public final View vvLine;

  /**
   * Only bind calls this, and only after each lookup has returned non-null, so no field of a
   * constructed binding is null.
   */
  private FilterDrawerBinding(@NonNull DrawerLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull DrawerLayout drawer,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView rvFilters,
      @NonNull TextViewBinding searchCorrect, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar, @NonNull TextView tvFilterReset, @NonNull TextView tvFilterSubmit,
      @NonNull View vvLine) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.drawer = drawer;
    this.llBottom = llBottom;
    this.rvFilters = rvFilters;
    this.searchCorrect = searchCorrect;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvFilterReset = tvFilterReset;
    this.tvFilterSubmit = tvFilterSubmit;
    this.vvLine = vvLine;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static FilterDrawerBinding bind(@NonNull View view) {
    // Holds the ID of the current lookup; break missingId leaves the block with it unchanged, and
    // the code after the block turns it into the reported name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(view, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root is cast here, after the two app bar checks but before any later child is looked
      // up, so a root that is not a DrawerLayout fails at this point with ClassCastException even
      // if later children are missing.
      DrawerLayout drawer = (DrawerLayout) view;

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(view, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(view, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.search_correct;
      View searchCorrect = ViewBindings.findChildViewById(view, id);
      if (searchCorrect == null) {
        break missingId;
      }
      // The included view is wrapped right away. Any exception from TextViewBinding.bind
      // therefore leaves this method before search_view and the later views are looked up.
      TextViewBinding binding_searchCorrect = TextViewBinding.bind(searchCorrect);

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(view, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_filter_reset;
      TextView tvFilterReset = ViewBindings.findChildViewById(view, id);
      if (tvFilterReset == null) {
        break missingId;
      }

      id = R.id.tv_filter_submit;
      TextView tvFilterSubmit = ViewBindings.findChildViewById(view, id);
      if (tvFilterSubmit == null) {
        break missingId;
      }

      id = R.id.vv_line;
      View vvLine = ViewBindings.findChildViewById(view, id);
      if (vvLine == null) {
        break missingId;
      }

      // root and drawer receive the same view, and binding_searchCorrect is stored in place of the
      // raw included view.
      return new FilterDrawerBinding((DrawerLayout) view, appBarLayout, collapsingToolbarLayout, drawer, llBottom, rvFilters, binding_searchCorrect, searchView, toolbar, tvFilterReset, tvFilterSubmit, vvLine);
    }
    // getResourceName gives the full package:type/entry form. For example, if rv_filters is absent
    // while the app bar views and ll_bottom are found, id still equals R.id.rv_filters here and
    // the message names that entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
