package animation.keyframe;

import androidx.annotation.NonNull;

/**
 * A version of the {@link Size} class that uses floating point coordinates.
 */
@SuppressWarnings({"JavadocReference", "unused"})
public class SizeF {
    public float width;
    public float height;

    // Defaults to 1 by 1, not 0 by 0.
    public SizeF() {
        width = 1;
        height = 1;
    }

    /**
     * Create a new SizeF instance.
     *
     * @param width  The width of the size.
     * @param height The height of the size.
     */
    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns whether this size equals the given width and height.
     *
     * @return {@code true} if both values are equal, and
     * {@code false} otherwise.
     */
    public boolean isSize(float width, float height) {
        // Uses exact float comparison, so NaN never matches and 0.0 matches -0.0.
        return this.width == width && this.height == height;
    }

    /**
     * Get the width of the size.
     *
     * @return width.
     */
    public float getWidth() {
        return width;
    }

    /**
     * Get the height of the size.
     *
     * @return height.
     */
    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Return the size represented by this SizeF object as a human-readable
     * string.
     *
     * @return A string representation of the object.
     */
    @NonNull
    @Override
    public String toString() {
        // Uses float string conversion, so a width of 2 and a height of 3.5 give "2.0x3.5".
        return getWidth() + "x" + getHeight();
    }

}
