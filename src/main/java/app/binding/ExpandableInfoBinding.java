/*
 * Binds a collapsible info row: a title, an arrow image, a bottom divider line and a nested
 * body-measurement block. bind finds the nested block's root by id and passes it to
 * BodyMeasureInfoBinding.bind for its children, so one call resolves both levels.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class ExpandableInfoBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the csl_infos view, not that view itself.
   */
  @NonNull
  public final BodyMeasureInfoBinding infos;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView title;

  private ExpandableInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BodyMeasureInfoBinding infos, @NonNull ImageView arrow, @NonNull View bottomLine,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.infos = infos;
    this.arrow = arrow;
    this.bottomLine = bottomLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static ExpandableInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.csl_infos;
      View infos = ViewBindings.findChildViewById(rootView, id);
      if (infos == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the nested block lacks a child, its own exception,
      // naming that inner id, propagates from here, and img_arrow, line_bottom and tv_info_title
      // are never checked. The nested root must also be a ConstraintLayout.
      BodyMeasureInfoBinding binding_infos = BodyMeasureInfoBinding.bind(infos);

      id = R.id.img_arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      // Kept as a plain View, so a view of any type with this id is accepted.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ExpandableInfoBinding((ConstraintLayout) rootView, binding_infos, arrow,
          bottomLine, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
