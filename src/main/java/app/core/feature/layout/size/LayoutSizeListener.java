package app.core.feature.layout.size;

/** Told by LayoutSizeProvider how much of the window's bottom is covered, and the window's width. */
public interface LayoutSizeListener {

    void onPlayerSizeChanged(int coveredBottom, int width);
}
