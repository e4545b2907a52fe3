/*
 * Concrete binding for the FrameLayout layout, which has no bound variables, so binding only
 * clears a dirty flag. The public constructor maps the root into an array. The private constructor
 * takes that array's first slot as the FrameLayout, tags the root, marks the binding dirty and
 * requests a rebind. executeBindings later zeroes the flag that hasPendingBindings reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BaseFrameBindingImpl extends BaseFrameBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1, so every bit is set and the binding counts as pending until executeBindings
   * runs; invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1L;

  public BaseFrameBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for one slot with no includes and no ID map, so slot 0 holds the root view
    // the private constructor casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }

  }

  private BaseFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
    // Clears the root's tag before setRootTag attaches this binding to the root.
    super.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, including the initial -1, counts as pending; the read is synchronized
      // with the writers on this object.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

}
