/*
 * Binds a list item whose whole layout is one AppCompatCheckBox. inflate creates it from
 * item_radio_button_layout, adds it to parent only when attachToParent is set, and hands it to
 * bind. bind casts it and stores it as both rootView and checkBoxView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.valvato.app.ralravo.R;

/**
 * 复选框列表项
 */
public final class RadioButtonItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxView;

  private RadioButtonItemBinding(@NonNull AppCompatCheckBox rootView,
                                 @NonNull AppCompatCheckBox checkBoxView) {
    this.rootView = rootView;
    this.checkBoxView = checkBoxView;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the checkbox itself, which bind must receive;
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_radio_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonItemBinding bind(@NonNull View rootView) {
    // A null would pass the cast below unnoticed, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatCheckBox checkBoxView = (AppCompatCheckBox) rootView;

    return new RadioButtonItemBinding((AppCompatCheckBox) rootView, checkBoxView);
  }
}
