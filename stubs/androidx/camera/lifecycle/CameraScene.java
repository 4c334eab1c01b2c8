// Stand-in (with ProcessCameraProvider and PlainCamera) for what stands in front of the device
// camera, which no test host has: a picture a run or test puts there (show), else a plain frame of
// one neutral grey. The preview frames and the stills are drawn from it, centre-cropped to their size.
package androidx.camera.lifecycle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

public final class CameraScene {
    private static final int PLAIN = Color.rgb(128, 128, 128);
    @Nullable
    private static volatile Bitmap scene;

    private CameraScene() {
    }

    /** What the camera sees from now on; null for the plain grey frame. */
    public static void show(@Nullable Bitmap picture) {
        scene = picture;
    }

    /** The frame the camera sees, [width] x [height]: the picture centre-cropped to it, or plain grey. */
    public static Bitmap frame(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Bitmap picture = scene;
        if (picture == null) {
            canvas.drawColor(PLAIN);
            return frame;
        }
        float scale = Math.max((float) width / picture.getWidth(), (float) height / picture.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - picture.getWidth() * scale) / 2f, (height - picture.getHeight() * scale) / 2f);
        canvas.drawBitmap(picture, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return frame;
    }
}
