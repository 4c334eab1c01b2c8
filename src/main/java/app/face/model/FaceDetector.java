package app.face.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface FaceDetector extends Closeable, LifecycleObserver, OptionalModuleApi {

    /**
     * Once registered as a lifecycle observer, the detector closes itself when the observed
     * lifecycle is destroyed.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
