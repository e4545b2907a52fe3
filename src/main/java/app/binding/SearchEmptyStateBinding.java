/*
 * Binds the views of a layout built from several Groups, a Barrier, a button, images, a divider
 * and several texts. bind looks up thirteen required ids in order and casts each result. On the
 * first null it breaks out to throw a NullPointerException naming that id. The imported R class is
 * the Material library's, so the barrier id resolves there, while every other id is written with
 * the fully qualified app R class. The given view, cast to ConstraintLayout, fills both root and
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class SearchEmptyStateBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Looked up through the imported Material R class, unlike the other views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button refreshButton;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references.
   */
  @NonNull
  public final Group emptyCategoryGroup;

  @NonNull
  public final Group emptySearchGroup;

  @NonNull
  public final Group emptySearchLimitGroup;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final AppCompatImageView categoryEmptyIcon;

  /**
   * Found by the id named line and kept as a plain View.
   */
  @NonNull
  public final View divider;

  /**
   * Same object as root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView categoryEmptyText;

  @NonNull
  public final TextView emptyCorrectRuleText;

  @NonNull
  public final TextView emptyCorrectTipsText;

  @NonNull
  public final TextView recommendTitleText;

  @NonNull
  public final TextView searchResultTipsText;

  /**
   * Private; bind passes only values it has checked for null.
   */
  private SearchEmptyStateBinding(@NonNull final ConstraintLayout root,
      @NonNull final Barrier barrier, @NonNull final Button refreshButton,
      @NonNull final Group emptyCategoryGroup, @NonNull final Group emptySearchGroup,
      @NonNull final Group emptySearchLimitGroup, @NonNull final ImageView searchImage,
      @NonNull final AppCompatImageView categoryEmptyIcon, @NonNull final View divider,
      @NonNull final ConstraintLayout container, @NonNull final TextView categoryEmptyText,
      @NonNull final TextView emptyCorrectRuleText, @NonNull final TextView emptyCorrectTipsText,
      @NonNull final TextView recommendTitleText, @NonNull final TextView searchResultTipsText) {
    this.root = root;
    this.barrier = barrier;
    this.refreshButton = refreshButton;
    this.emptyCategoryGroup = emptyCategoryGroup;
    this.emptySearchGroup = emptySearchGroup;
    this.emptySearchLimitGroup = emptySearchLimitGroup;
    this.searchImage = searchImage;
    this.categoryEmptyIcon = categoryEmptyIcon;
    this.divider = divider;
    this.container = container;
    this.categoryEmptyText = categoryEmptyText;
    this.emptyCorrectRuleText = emptyCorrectRuleText;
    this.emptyCorrectTipsText = emptyCorrectTipsText;
    this.recommendTitleText = recommendTitleText;
    this.searchResultTipsText = searchResultTipsText;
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
  public static SearchEmptyStateBinding bind(@NonNull final View view) {
    int id;
    // Before each lookup, id is set to the id about to be searched, so a break leaves it pointing
    // at the missing view. For example, if group_empty_search_limit is absent, the first four
    // lookups succeed and the message names that id.
    missingId: {
      // R here is com.google.android.material.R from the imports, so this id is taken from that
      // library's resources. The app ids below need the full package name because the short name R
      // is already taken.
      id = R.id.barrier;
      final Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier);
      if (barrier == null) {
        break missingId;
      }
      // From here on, each id is qualified with the app's R class.
      id = com.valvato.app.ralravo.R.id.bt_refresh;
      final Button refreshButton = (Button) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.bt_refresh);
      if (refreshButton == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.group_empty_category;
      final Group emptyCategoryGroup = (Group) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.group_empty_category);
      if (emptyCategoryGroup == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.group_empty_search;
      final Group emptySearchGroup = (Group) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.group_empty_search);
      if (emptySearchGroup == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.group_empty_search_limit;
      final Group emptySearchLimitGroup = (Group) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.group_empty_search_limit);
      if (emptySearchLimitGroup == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.image_search;
      final ImageView searchImage = (ImageView) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.image_search);
      if (searchImage == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.iv_category_empty;
      final AppCompatImageView categoryEmptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.iv_category_empty);
      if (categoryEmptyIcon == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.line;
      final View divider = ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.line);
      if (divider == null) {
        break missingId;
      }
      // The root is cast once eight child lookups have succeeded; a view of another type throws
      // ClassCastException at this point.
      final ConstraintLayout root = (ConstraintLayout) view;
      id = com.valvato.app.ralravo.R.id.tv_category_empty;
      final TextView categoryEmptyText = (TextView) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.tv_category_empty);
      if (categoryEmptyText == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.tv_empty_correct_rule;
      final TextView emptyCorrectRuleText = (TextView) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.tv_empty_correct_rule);
      if (emptyCorrectRuleText == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.tv_empty_correct_tips;
      final TextView emptyCorrectTipsText = (TextView) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.tv_empty_correct_tips);
      if (emptyCorrectTipsText == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.tv_recommend_title;
      final TextView recommendTitleText = (TextView) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.tv_recommend_title);
      if (recommendTitleText == null) {
        break missingId;
      }
      id = com.valvato.app.ralravo.R.id.tv_search_result_tips;
      final TextView searchResultTipsText = (TextView) ViewBindings.findChildViewById(view, com.valvato.app.ralravo.R.id.tv_search_result_tips);
      if (searchResultTipsText == null) {
        break missingId;
      }
      // root is passed for both the root and container parameters.
      return new SearchEmptyStateBinding(root, barrier, refreshButton, emptyCategoryGroup, emptySearchGroup, emptySearchLimitGroup, searchImage, categoryEmptyIcon, divider, root, categoryEmptyText, emptyCorrectRuleText, emptyCorrectTipsText, recommendTitleText, searchResultTipsText);
    }
    // Only reached through a break; getResourceName resolves the recorded id to its name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
