package app.face.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import app.vision.image.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable, LifecycleObserver, OptionalModuleApi {

    /** Finds the faces in the image; the task fails with an MlKitException. */
    Task<List<Face>> process(InputImage image);

    /**
     * Once registered as a lifecycle observer, the detector closes itself when the observed
     * lifecycle is destroyed.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
