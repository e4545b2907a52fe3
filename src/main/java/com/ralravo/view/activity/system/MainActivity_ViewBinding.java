/*
 * Binds the main screen's navigation view, drawer, fragment container, search views and banner
 * image into fields of a MainActivity, and unbind clears them. Only lookups happen here and no
 * listeners are attached, so unbinding leaves the views themselves untouched.
 */
package com.ralravo.view.activity.system;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.view.widget.HackyDrawerLayout;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.SearchExpandView;
import com.valvato.app.ralravo.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'",
        NavigationView.class);
    // Looked up without a type, so whatever view class the layout uses for category_search_view is
    // accepted as a plain View.
    target.categorySearchRootView = Utils.findRequiredView(source, R.id.category_search_view,"field 'categorySearchRootView'");
    // The drawer_layout view must be a HackyDrawerLayout, or a subclass of it, or the class check
    // throws.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'",
        HackyDrawerLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'",
        FrameLayout.class);
    target.searchExpandView = Utils.findRequiredViewAsType(source, R.id.search_expande_view, "field 'searchExpandView'",
        SearchExpandView.class);
    target.rigGif = Utils.findRequiredViewAsType(source, R.id.img_gif_banner, "field 'rigGif'",
            RatioImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.categorySearchRootView = null;
    target.drawerLayout = null;
    target.frameLayout = null;
    target.searchExpandView = null;
    target.rigGif = null;
  }
}
