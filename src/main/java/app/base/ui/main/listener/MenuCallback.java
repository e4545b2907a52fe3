package app.base.ui.main.listener;

/** A host screen whose title its fragments set. */
public interface MenuCallback {

    void setTitle(int titleId);
}
