package app.common.ui.widget.visibility;

/**
 * Told when the page that holds it becomes visible to the user and when it stops being visible.
 */
public interface VisibilityHelper {

    void onVisible();

    void onInvisible();
}
