/*
 * Declares the fields of a data-binding layout for a subject screen: an avatar, an included
 * countdown layout's binding, a custom recycler and a swipe-refresh container. The class is
 * abstract, so a subclass supplies the binding logic and passes the views in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralravo.module.subject.wiget.FloatInnerRecyclerView;
import com.ralravo.view.widget.CircleImageView;

public abstract class SubjectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CouponCountdownBinding includedLayout;

  @NonNull
  public final FloatInnerRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the four views are stored as given,
   * with no null checks here.
   */
  public SubjectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, CouponCountdownBinding includedLayout,
      FloatInnerRecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.includedLayout = includedLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
