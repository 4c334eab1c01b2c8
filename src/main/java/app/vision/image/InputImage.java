/*
 * Holds one image for a vision pipeline in one of three forms: a Bitmap, a camera Image or a raw
 * byte buffer. Each constructor fills only one of bitmap, image or buffer. It records width,
 * height, rotation and a format code: -1 for a Bitmap, 35 for an Image and 17 for a buffer.
 * fromBitmap instead bakes the rotation into a new Bitmap.
 */
package app.vision.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.common.internal.Preconditions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class InputImage {
    public final int width;
    public final int height;
    public final int rotation;
    public final int format;
    public final Matrix matrix;
    public volatile ByteBuffer buffer;
    public volatile Image image;
    public volatile Bitmap bitmap;

    public InputImage(Bitmap bitmap) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotation = 0;
        this.format = -1;
        this.matrix = null;
    }

    /**
     * The Bitmap is turned by the given multiple of 90 degrees, so the image holds the pixels
     * upright and rotation stays 0, as for the Bitmap constructor.
     */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        Preconditions.checkArgument(rotationDegrees % 90 == 0, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
        // Multiples of 360, including negatives such as -360, return the Bitmap unrotated. A value
        // like 450 passes the check, is not a multiple of 360, and rotates by 450 degrees, which
        // equals 90.
        if (rotationDegrees % 360 == 0) {
            return new InputImage(bitmap);
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(rotationDegrees);
        // After a 90-degree turn, a 640 by 480 Bitmap becomes 480 by 640, and the new image takes
        // its width and height from the rotated Bitmap. The final true requests filtered sampling.
        return new InputImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true));
    }

    /**
     * Returns null for images built from a Bitmap or a buffer, because only the Image constructor
     * sets image.
     */
    public final Image.Plane[] getPlanes() {
        if (this.image == null) {
            return null;
        }
        return this.image.getPlanes();
    }

    public InputImage(Image image, int width, int height, int rotation) {
        Preconditions.checkNotNull(image);
        this.image = image;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        // ImageFormat.YUV_420_888
        this.format = 35;
        this.matrix = null;
    }

    public InputImage(ByteBuffer buffer, int width, int height, int rotation) {
        Preconditions.checkArgument(true);
        this.buffer = Preconditions.checkNotNull(buffer);
        // The buffer must hold more than width × height bytes; for 640 by 480, the limit must
        // exceed 307200.
        Preconditions.checkArgument(buffer.limit() > width * height, "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.");
        ((Buffer) buffer).rewind();
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        // ImageFormat.NV21
        this.format = 17;
        this.matrix = null;
    }
}
