package ui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A class which has Android View.
 */
public interface ViewProvider extends ViewBinding {
    /**
     * Provide the Android View.
     *
     * @return an Android View.
     */
    @NonNull
    View getView();

    @NonNull
    @Override
    default View getRoot() {
        return getView();
    }
}
