// Stand-in for androidx.camera:camera-lifecycle's ProcessCameraProvider (that library is not served
// here, and no camera HAL binding with it; CameraX core is). Only the members the app calls:
// getInstance(context) and bindToLifecycle(owner, selector, useCases...). The camera behind it is a
// plain frame source: a bound Preview is asked for a surface (SurfaceRequest of 640x480, the
// frame size CameraX picks by default for a 4:3 preview) and, once its SurfaceProvider gives one,
// gets a plain frame of one neutral colour drawn onto it about 15 times a second until the owner's
// lifecycle is destroyed or the use case is bound again. The frames show what the camera sees
// (CameraScene: a plain neutral grey unless a picture was put there). A bound ImageCapture is
// bound to a camera of the selector's lens (PlainCamera), which takes its stills from the same scene.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    private static final Size FRAME_SIZE = new Size(640, 480);
    private static final long FRAME_INTERVAL_MS = 66;

    private static ProcessCameraProvider instance;

    /** Frame sources of the bound use cases, by use case. */
    private final Map<UseCase, FrameSource> bound = new HashMap<>();

    private ProcessCameraProvider() {
    }

    /** The process-wide provider; the future is already done, there is no camera service to wait for. */
    @NonNull
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    /**
     * Binds the use cases to the owner's lifecycle: each one bound before is unbound first, and all
     * of them are unbound when the owner is destroyed.
     */
    public void bindToLifecycle(@NonNull LifecycleOwner owner, @NonNull CameraSelector selector,
                                @NonNull UseCase... useCases) {
        final List<UseCase> cases = new ArrayList<>();
        for (UseCase useCase : useCases) {
            if (useCase == null) {
                continue;
            }
            unbind(useCase);
            FrameSource source = new FrameSource();
            bound.put(useCase, source);
            cases.add(useCase);
            if (useCase instanceof Preview) {
                Preview.SurfaceProvider provider = ((Preview) useCase).getSurfaceProvider();
                if (provider != null) {
                    source.start(provider);
                }
            }
            if (useCase instanceof ImageCapture) {
                source.camera = new PlainCamera(selector);
                source.capture = (ImageCapture) useCase;
                source.camera.bind(source.capture);
            }
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner destroyed) {
                for (UseCase useCase : cases) {
                    unbind(useCase);
                }
                destroyed.getLifecycle().removeObserver(this);
            }
        });
    }

    private void unbind(UseCase useCase) {
        FrameSource source = bound.remove(useCase);
        if (source != null) {
            source.stop();
        }
    }

    /** Draws plain frames onto the surface a Preview's SurfaceProvider gives. */
    private static final class FrameSource {
        private HandlerThread thread;
        private Handler handler;
        private SurfaceRequest request;
        private Surface surface;
        private boolean stopped;
        /** For an ImageCapture: the camera it is bound to. */
        private PlainCamera camera;
        private ImageCapture capture;

        void start(Preview.SurfaceProvider provider) {
            thread = new HandlerThread("PlainFrameSource");
            thread.start();
            handler = new Handler(thread.getLooper());
            request = new SurfaceRequest(FRAME_SIZE, null, this::stop);
            request.getDeferrableSurface().getSurface().addListener(() -> {
                try {
                    surface = request.getDeferrableSurface().getSurface().get();
                } catch (Exception e) {
                    // The provider gave no surface (willNotProvideSurface or cancelled): no frames.
                    return;
                }
                handler.post(this::drawFrame);
            }, runnable -> handler.post(runnable));
            provider.onSurfaceRequested(request);
        }

        private void drawFrame() {
            if (stopped || surface == null || !surface.isValid()) {
                return;
            }
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawBitmap(CameraScene.frame(FRAME_SIZE.getWidth(), FRAME_SIZE.getHeight()), 0f, 0f, null);
            surface.unlockCanvasAndPost(canvas);
            handler.postDelayed(this::drawFrame, FRAME_INTERVAL_MS);
        }

        void stop() {
            if (stopped) {
                return;
            }
            stopped = true;
            if (camera != null) {
                camera.unbind(capture);
            }
            if (handler != null) {
                handler.post(() -> {
                    // Closing the request's surface tells the provider it may release it.
                    request.getDeferrableSurface().close();
                    request.willNotProvideSurface();
                    thread.quitSafely();
                });
            }
        }
    }
}
