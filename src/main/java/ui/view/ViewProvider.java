package ui.view;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A class which has Android View.
 */
public interface ViewProvider {
    /**
     * Provide the Android View.
     *
     * @return an Android View.
     */
    @NonNull
    View getView();
}
