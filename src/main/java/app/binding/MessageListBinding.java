/*
 * Collects typed references to the views of a layout holding a toolbar with icons and a title, a
 * SwipeRefreshLayout, a RecyclerView and a status bar view. bind searches the given view's
 * children for nine required ids in sequence and casts each hit. It throws a NullPointerException
 * naming the first id that is not found. The given view, cast to ConstraintLayout, becomes both
 * root and container, and getView returns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class MessageListBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final ImageView contactUsIcon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Same object as root, since bind passes the cast view twice.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Found as a child by R.id.toolbar; the root itself is a ConstraintLayout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View statusBarView;

  private MessageListBinding(@NonNull final ConstraintLayout root,
      @NonNull final FrameLayout messageContainer, @NonNull final ImageView contactUsIcon,
      @NonNull final ImageView messageIcon, @NonNull final ImageView settingIcon,
      @NonNull final ConstraintLayout container, @NonNull final RecyclerView listRecycler,
      @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final Toolbar toolbar,
      @NonNull final TextView titleText, @NonNull final View statusBarView) {
    this.root = root;
    this.messageContainer = messageContainer;
    this.contactUsIcon = contactUsIcon;
    this.messageIcon = messageIcon;
    this.settingIcon = settingIcon;
    this.container = container;
    this.listRecycler = listRecycler;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Bind a view hierarchy to a new binding.
   */
  @NonNull
  public static MessageListBinding bind(@NonNull final View view) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id already set to
    // that lookup's resource id. If v_status_bar_view alone is missing, all eight earlier lookups
    // succeed and the message names it.
    missingId: {
      id = R.id.fl_message;
      final FrameLayout messageContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_message);
      if (messageContainer == null) {
        break missingId;
      }
      id = R.id.iv_contact_us;
      final ImageView contactUsIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_contact_us);
      if (contactUsIcon == null) {
        break missingId;
      }
      id = R.id.iv_message;
      final ImageView messageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_message);
      if (messageIcon == null) {
        break missingId;
      }
      id = R.id.iv_setting;
      final ImageView settingIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_setting);
      if (settingIcon == null) {
        break missingId;
      }
      // Cast after four successful lookups; a root of any other type fails here with
      // ClassCastException.
      final ConstraintLayout root = (ConstraintLayout) view;
      id = R.id.rv_list;
      final RecyclerView listRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list);
      if (listRecycler == null) {
        break missingId;
      }
      id = R.id.swipe_refresh_layout;
      final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_title;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.v_status_bar_view;
      // Kept as a plain View, so no cast is applied to it.
      final View statusBarView = ViewBindings.findChildViewById(view, R.id.v_status_bar_view);
      if (statusBarView == null) {
        break missingId;
      }
      // Every local is non-null at this point, because each null result broke out of the block.
      return new MessageListBinding(root, messageContainer, contactUsIcon, messageIcon, settingIcon, root, listRecycler, refreshLayout, toolbar, titleText, statusBarView);
    }
    // getResourceName converts the int held in id into its package-qualified resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
