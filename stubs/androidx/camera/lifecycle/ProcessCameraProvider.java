// Stand-in for androidx.camera:camera-lifecycle's ProcessCameraProvider (that library is not served
// here, and no camera HAL binding with it; CameraX core is). Only the members the app calls:
// getInstance(context), bindToLifecycle(owner, selector, useCases...) and unbindAll(). A bound
// Preview is asked for a surface (SurfaceRequest of 640x480, the frame size CameraX picks by
// default for a 4:3 preview), which is released when the owner's lifecycle is destroyed or the use
// case is bound again; while it has it, the PreviewView shows what the camera sees (CameraScene: a
// plain neutral grey unless a picture was put there). A bound ImageCapture is bound to a camera of
// the selector's lens (PlainCamera), which takes its stills from the same scene.
package androidx.camera.lifecycle;

import android.content.Context;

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
    private static ProcessCameraProvider instance;

    /** What each bound use case holds of the camera, by use case. */
    private final Map<UseCase, Binding> bound = new HashMap<>();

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
            Binding binding = new Binding();
            bound.put(useCase, binding);
            cases.add(useCase);
            if (useCase instanceof Preview) {
                Preview.SurfaceProvider provider = ((Preview) useCase).getSurfaceProvider();
                if (provider != null) {
                    binding.start(provider);
                }
            }
            if (useCase instanceof ImageCapture) {
                binding.camera = new PlainCamera(selector);
                binding.capture = (ImageCapture) useCase;
                binding.camera.bind(binding.capture);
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

    /** Unbinds every bound use case: each gives back its surface or its camera. */
    public void unbindAll() {
        for (UseCase useCase : new ArrayList<>(bound.keySet())) {
            unbind(useCase);
        }
    }

    private void unbind(UseCase useCase) {
        Binding binding = bound.remove(useCase);
        if (binding != null) {
            binding.stop();
        }
    }

    /** For a Preview: the surface request its SurfaceProvider was given; for an ImageCapture: its camera. */
    private static final class Binding {
        private SurfaceRequest request;
        private boolean stopped;
        /** For an ImageCapture: the camera it is bound to. */
        private PlainCamera camera;
        private ImageCapture capture;

        void start(Preview.SurfaceProvider provider) {
            request = new SurfaceRequest(PlainCamera.FRAME_SIZE, null, this::stop);
            provider.onSurfaceRequested(request);
        }

        void stop() {
            if (stopped) {
                return;
            }
            stopped = true;
            if (camera != null) {
                camera.unbind(capture);
            }
            if (request != null) {
                // Closing the request's surface tells the provider it may release it.
                request.getDeferrableSurface().close();
                request.willNotProvideSurface();
            }
        }
    }
}
