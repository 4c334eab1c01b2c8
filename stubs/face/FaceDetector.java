// Stand-in for ML Kit's face-detector task runner (not served): the state app.mlkit's load and
// release runnables read and set.
package face;

import app.mlkit.BaseTaskRunner;

import com.google.android.gms.internal.mlkit_vision_face.zzoc;

import java.util.concurrent.atomic.AtomicBoolean;

public class FaceDetector extends BaseTaskRunner {
    public static final AtomicBoolean released = new AtomicBoolean(false);
    public final Native nativeDetector;
    public final zzoc metricsLogger = new zzoc();
    public boolean thick;

    public FaceDetector(Native nativeDetector) {
        this.nativeDetector = nativeDetector;
    }

    /** The detector model: zzd loads it (true for the thick variant), zzb releases it. */
    public interface Native {
        boolean zzd();

        void zzb();
    }
}
