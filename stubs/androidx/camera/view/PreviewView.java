// Stand-in for androidx.camera:camera-view's PreviewView (that library is not served here; CameraX
// core is). A layout view that answers CameraX's surface requests with a surface of its own
// SurfaceTexture, sized as the request asks, and releases it when CameraX is done with it. While it
// has a surface it shows the camera's frames: what the camera stand-in sees (CameraScene).
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.lifecycle.CameraScene;
import androidx.core.content.ContextCompat;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = this::provideSurface;
    /** Surfaces handed to the camera and not yet released: while there is one, the preview runs. */
    private int surfaces;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What Preview.setSurfaceProvider takes to show the camera's frames in this view. */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /**
     * What the view shows, drawn into a new bitmap of its size; null while it has no size yet
     * (before layout), as the library's answers null before the preview has started.
     */
    public Bitmap getBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (surfaces > 0 && getWidth() > 0 && getHeight() > 0) {
            canvas.drawBitmap(CameraScene.frame(getWidth(), getHeight()), 0f, 0f, null);
        }
        super.dispatchDraw(canvas);
    }

    private void provideSurface(SurfaceRequest request) {
        Size size = request.getResolution();
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(texture);
        surfaces++;
        postInvalidate();
        request.provideSurface(surface, ContextCompat.getMainExecutor(getContext()), result -> {
            surfaces--;
            surface.release();
            texture.release();
            postInvalidate();
        });
    }
}
