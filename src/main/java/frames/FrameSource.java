package frames;

import android.graphics.Bitmap;

/**
 * Source of frames.
 */
public interface FrameSource {
    /**
     * Get count of frames in the source.
     *
     * @return Frames count.
     */
    int getFrameCount();

    /**
     * Get information about frame with corresponding index.
     *
     * @param index Frame index.
     * @return Frame information.
     */
    FrameInfo getFrameInfo(int index);

    /**
     * Get frame by index.
     *
     * @param index Frame index.
     * @return Frame source.
     */
    Frame getFrame(int index);

    /**
     * Number of times to loop image.
     *
     * @return Number of times to loop image.
     */
    int getLoopCount();

    /**
     * Duration of the source; the interface fixes no unit for it.
     */
    int getDuration();

    int getDelay();

    /**
     * The source image width
     *
     * @return The image width in pixels
     */
    int getWidth();

    /**
     * The source image height.
     *
     * @return The image height in pixels
     */
    int getHeight();

    /**
     * Whether the source image is opaque.
     */
    boolean isOpaque();

    /**
     * Pixels of the source image as an int array.
     */
    int[] getPixels();

    /**
     * @return Image config.
     */
    Bitmap.Config getConfig();
}
