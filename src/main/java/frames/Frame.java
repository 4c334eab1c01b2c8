package frames;

import android.graphics.Bitmap;

/**
 * Information about animation frame.
 *
 */
public interface Frame {
    /**
     * Top coordinate of frame.
     */
    int getTop();

    /**
     * Left coordinate of frame.
     */
    int getLeft();

    /**
     * Width of frame.
     */
    int getWidth();

    /**
     * Height of frame.
     */
    int getHeight();

    /**
     * Draws this frame into the given bitmap at the given width and height.
     */
    void renderInto(int width, int height, Bitmap bitmap);

    void recycle();
}
