// Stand-in (with ProcessCameraProvider) for the device camera behind camera-lifecycle, which is not
// served here: the camera CameraX core's ImageCapture is bound to. It takes a still as a camera
// does, when ImageCapture submits its capture requests: a JPEG of the frame the camera sees
// (CameraScene) at the frame size, delivered to the ImageCapture pipeline's image reader as a
// camera's capture session would; ImageCapture itself then crops, writes the file and calls back.
package androidx.camera.lifecycle;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Serves as the camera an ImageCapture binds to. bind gives the use case a config whose image
 * reader provider stores the reader here. Each still request is answered on the main thread by
 * drawing CameraScene at the reader's size, compressing it to JPEG and handing it to that reader,
 * between the started and completed callbacks. Unlike a CameraX camera, open and close do nothing,
 * and the camera state moves only through bind and unbind.
 */
final class PlainCamera implements CameraInternal {
    /** The size of the frames, preview and stills: CameraX's default 4:3 size for a camera of this class. */
    static final Size FRAME_SIZE = new Size(640, 480);

    private final int lensFacing;
    private final CameraSelector selector;
    private final LiveDataObservable<State> state = new LiveDataObservable<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Control control = new Control();
    private final Info info = new Info();
    /** The reader ImageCapture's pipeline made for the stills of this camera. */
    private Reader reader;

    PlainCamera(CameraSelector selector) {
        this.selector = selector;
        Integer facing = selector.getLensFacing();
        this.lensFacing = facing == null ? CameraSelector.LENS_FACING_BACK : facing;
        state.postValue(State.CLOSED);
    }

    /** Binds [capture] to this camera as CameraX's use case adapter does, with a session that is open. */
    void bind(ImageCapture capture) {
        UseCaseConfig<?> cameraConfig = new ImageCapture.Builder()
                .setImageReaderProxyProvider((width, height, format, maxImages, usage) -> reader = new Reader(width, height, format, maxImages))
                .setDefaultSessionConfig(SessionConfig.defaultEmptySessionConfig())
                .setDefaultCaptureConfig(CaptureConfig.defaultEmptyCaptureConfig())
                .setSessionOptionUnpacker((resolution, config, builder) -> { })
                .setCaptureOptionUnpacker((config, builder) -> { })
                .getUseCaseConfig();
        capture.bindToCamera(this, null, null, cameraConfig);
        capture.updateSuggestedStreamSpec(StreamSpec.builder(FRAME_SIZE).build(), null);
        capture.onCameraControlReady();
        capture.onSessionStart();
        state.postValue(State.OPEN);
    }

    void unbind(ImageCapture capture) {
        capture.onSessionStop();
        capture.unbindFromCamera(this);
        state.postValue(State.CLOSED);
    }

    /** One still for [config]: what the camera sees, as JPEG, to the reader; the capture callbacks as a session calls them. */
    private void capture(CaptureConfig config) {
        Reader target = reader;
        long timestamp = SystemClock.elapsedRealtimeNanos();
        for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
            callback.onCaptureStarted(config.getId());
        }
        if (target != null) {
            Bitmap frame = CameraScene.frame(target.getWidth(), target.getHeight());
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
            ImageInfo imageInfo = ImmutableImageInfo.create(config.getTagBundle(), timestamp, 0, new Matrix(), 0);
            target.deliver(new Still(jpeg.toByteArray(), target.getWidth(), target.getHeight(), imageInfo));
        }
        for (CameraCaptureCallback callback : config.getCameraCaptureCallbacks()) {
            callback.onCaptureCompleted(config.getId(), CameraCaptureResult.EmptyCameraCaptureResult.create());
        }
    }

    /**
     * Opening does nothing here, unlike a CameraX camera, which opens the device; only bind and
     * unbind post a new camera state.
     */
    @Override public void open() { }
    @Override public void close() { }
    @NonNull @Override public ListenableFuture<Void> release() { return Futures.immediateFuture(null); }
    @NonNull @Override public Observable<State> getCameraState() { return state; }
    @Override public void attachUseCases(@NonNull Collection<UseCase> useCases) { }
    @Override public void detachUseCases(@NonNull Collection<UseCase> useCases) { }
    @NonNull @Override public CameraControlInternal getCameraControlInternal() { return control; }
    @NonNull @Override public CameraInfoInternal getCameraInfoInternal() { return info; }
    @NonNull @Override public CameraConfig getExtendedConfig() { return CameraConfigs.defaultConfig(); }
    @Override public void onUseCaseActive(@NonNull UseCase useCase) { }
    @Override public void onUseCaseInactive(@NonNull UseCase useCase) { }
    @Override public void onUseCaseUpdated(@NonNull UseCase useCase) { }
    @Override public void onUseCaseReset(@NonNull UseCase useCase) { }

    private final class Control implements CameraControlInternal {
        private int flashMode = ImageCapture.FLASH_MODE_OFF;
        private boolean zslDisabled;

        @Override public int getFlashMode() { return flashMode; }
        @Override public void setFlashMode(int mode) { flashMode = mode; }
        @Override public void addZslConfig(@NonNull SessionConfig.Builder builder) { }
        @Override public void clearZslConfig() { }
        @Override public void setZslDisabledByUserCaseConfig(boolean disabled) { zslDisabled = disabled; }
        @Override public boolean isZslDisabledByByUserCaseConfig() { return zslDisabled; }

        /** The stills are taken one after the other once the main thread is free, as a session would. */
        @NonNull @Override
        public ListenableFuture<List<Void>> submitStillCaptureRequests(@NonNull List<CaptureConfig> configs, int captureMode, int flashType) {
            List<CaptureConfig> requests = new ArrayList<>(configs);
            main.post(() -> {
                for (CaptureConfig config : requests) {
                    capture(config);
                }
            });
            // The returned future is already done, with one null per request, before any still is
            // taken; CameraX's camera completes it only after the captures finish.
            return Futures.immediateFuture(new ArrayList<>(Collections.nCopies(requests.size(), (Void) null)));
        }

        @NonNull @Override public SessionConfig getSessionConfig() { return SessionConfig.defaultEmptySessionConfig(); }
        @Override public void addInteropConfig(@NonNull Config config) { }
        @Override public void clearInteropConfig() { }
        @NonNull @Override public Config getInteropConfig() { return OptionsBundle.emptyBundle(); }
        @NonNull @Override public ListenableFuture<Void> enableTorch(boolean torch) { return Futures.immediateFuture(null); }
        @NonNull @Override public ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction action) {
            return Futures.immediateFuture(FocusMeteringResult.emptyInstance());
        }
        @NonNull @Override public ListenableFuture<Void> cancelFocusAndMetering() { return Futures.immediateFuture(null); }
        @NonNull @Override public ListenableFuture<Void> setZoomRatio(float ratio) { return Futures.immediateFuture(null); }
        @NonNull @Override public ListenableFuture<Void> setLinearZoom(float zoom) { return Futures.immediateFuture(null); }
        /**
         * Completes with 0 whatever index is asked, where CameraX completes it with the index it
         * set.
         */
        @NonNull @Override public ListenableFuture<Integer> setExposureCompensationIndex(int index) { return Futures.immediateFuture(0); }
    }

    private final class Info implements CameraInfoInternal {
        @NonNull @Override public String getCameraId() { return lensFacing == CameraSelector.LENS_FACING_FRONT ? "1" : "0"; }
        /**
         * A plain Object, where CameraX's Camera2 camera info gives CameraCharacteristics, so any
         * cast of it fails here.
         */
        @NonNull @Override public Object getCameraCharacteristics() { return new Object(); }
        @Nullable @Override public Object getPhysicalCameraCharacteristics(@NonNull String id) { return null; }
        @Override public void addSessionCaptureCallback(@NonNull Executor executor, @NonNull CameraCaptureCallback callback) { }
        @Override public void removeSessionCaptureCallback(@NonNull CameraCaptureCallback callback) { }
        @NonNull @Override public Quirks getCameraQuirks() { return new Quirks(new ArrayList<>()); }
        @NonNull @Override public EncoderProfilesProvider getEncoderProfilesProvider() { return EncoderProfilesProvider.EMPTY; }
        @NonNull @Override public Timebase getTimebase() { return Timebase.UPTIME; }
        @NonNull @Override public Set<Integer> getSupportedOutputFormats() { return Collections.singleton(ImageFormat.JPEG); }
        @NonNull @Override public List<Size> getSupportedResolutions(int format) { return Collections.singletonList(FRAME_SIZE); }
        @NonNull @Override public List<Size> getSupportedHighResolutions(int format) { return Collections.emptyList(); }
        @NonNull @Override public Set<DynamicRange> getSupportedDynamicRanges() { return Collections.singleton(DynamicRange.SDR); }
        @Override public boolean isHighSpeedSupported() { return false; }
        @NonNull @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRanges() { return Collections.emptySet(); }
        @NonNull @Override public Set<Range<Integer>> getSupportedHighSpeedFrameRateRangesFor(@NonNull Size size) { return Collections.emptySet(); }
        @NonNull @Override public List<Size> getSupportedHighSpeedResolutions() { return Collections.emptyList(); }
        @NonNull @Override public List<Size> getSupportedHighSpeedResolutionsFor(@NonNull Range<Integer> range) { return Collections.emptyList(); }
        @NonNull @Override public Rect getSensorRect() { return new Rect(0, 0, FRAME_SIZE.getWidth(), FRAME_SIZE.getHeight()); }
        @Override public boolean isPreviewStabilizationSupported() { return false; }
        @Override public boolean isVideoStabilizationSupported() { return false; }
        @Override public int getSensorRotationDegrees() { return 0; }
        @Override public int getSensorRotationDegrees(int relativeRotation) { return 0; }
        @Override public boolean hasFlashUnit() { return false; }
        @NonNull @Override public LiveData<Integer> getTorchState() { return new MutableLiveData<>(0); }
        @NonNull @Override public LiveData<ZoomState> getZoomState() { return new MutableLiveData<>(); }
        @Nullable @Override public ExposureState getExposureState() { return null; }
        /**
         * A new LiveData fixed at OPEN on every call, whatever bind or unbind posted to the camera
         * state, while CameraX's camera info follows the live state.
         */
        @NonNull @Override public LiveData<CameraState> getCameraState() { return new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN)); }
        @NonNull @Override public String getImplementationType() { return "PlainCamera"; }
        @NonNull @Override public CameraSelector getCameraSelector() { return selector; }
        @Override public int getLensFacing() { return lensFacing; }
    }

    /** The image reader of the ImageCapture pipeline: the stills the camera took, in order. */
    private static final class Reader implements ImageReaderProxy {
        private final int width;
        private final int height;
        private final int format;
        private final int maxImages;
        private final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
        private final SurfaceTexture texture = new SurfaceTexture(0);
        private final Surface surface = new Surface(texture);
        private OnImageAvailableListener listener;
        private Executor executor;

        Reader(int width, int height, int format, int maxImages) {
            this.width = width;
            this.height = height;
            this.format = format;
            this.maxImages = maxImages;
        }

        synchronized void deliver(ImageProxy image) {
            images.add(image);
            OnImageAvailableListener current = listener;
            Executor on = executor;
            if (current != null && on != null) {
                on.execute(() -> current.onImageAvailable(this));
            }
        }

        @Nullable @Override public synchronized ImageProxy acquireLatestImage() {
            ImageProxy latest = images.pollLast();
            images.clear();
            return latest;
        }
        @Nullable @Override public synchronized ImageProxy acquireNextImage() { return images.poll(); }
        @Override public void close() {
            surface.release();
            texture.release();
        }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public int getImageFormat() { return format; }
        @Override public int getMaxImages() { return maxImages; }
        @NonNull @Override public Surface getSurface() { return surface; }
        @Override public synchronized void setOnImageAvailableListener(@NonNull OnImageAvailableListener listener, @NonNull Executor executor) {
            this.listener = listener;
            this.executor = executor;
        }
        @Override public synchronized void clearOnImageAvailableListener() {
            listener = null;
            executor = null;
        }
    }

    /** A still: one JPEG plane, as a camera's JPEG stream gives it. */
    private static final class Still implements ImageProxy {
        private final ByteBuffer jpeg;
        private final int width;
        private final int height;
        private final ImageInfo info;
        private Rect crop;

        Still(byte[] jpeg, int width, int height, ImageInfo info) {
            this.jpeg = ByteBuffer.wrap(jpeg);
            this.width = width;
            this.height = height;
            this.info = info;
            this.crop = new Rect(0, 0, width, height);
        }

        @Override public void close() { }
        @NonNull @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(@Nullable Rect rect) { crop = rect == null ? new Rect(0, 0, width, height) : rect; }
        @Override public int getFormat() { return ImageFormat.JPEG; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @NonNull @Override public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] { new PlaneProxy() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @NonNull @Override public ByteBuffer getBuffer() { return jpeg; }
            } };
        }
        @NonNull @Override public ImageInfo getImageInfo() { return info; }
        @Nullable @Override public android.media.Image getImage() { return null; }
    }
}
