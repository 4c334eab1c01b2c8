/*
 * Drops one use of a BaseTaskRunner and completes the task with null. When the count reaches zero,
 * it takes the FaceDetector's lock, releases the native detector via zzb, sets the static released
 * flag and logs a close event typed thick or thin from the flag set during initialisation. It then
 * clears closed, so the next CancellableCallRunnable initialises the detector again.
 */
package app.mlkit;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzma;
import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzkt;
import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.android.gms.internal.mlkit_vision_face.zzoc;
import com.google.android.gms.internal.mlkit_vision_face.zzof;
import com.google.android.gms.tasks.TaskCompletionSource;

import face.FaceDetector;

public final class ReleaseRunnable implements Runnable {
    public final BaseTaskRunner detector;
    public final TaskCompletionSource taskSource;

    public ReleaseRunnable(BaseTaskRunner baseTaskRunner, TaskCompletionSource taskCompletionSource) {
        this.detector = baseTaskRunner;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        BaseTaskRunner baseTaskRunner = this.detector;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        int remaining = baseTaskRunner.refCount.decrementAndGet();
        // A count below zero means more releases than uses; checkState then throws and the task is
        // never completed.
        Preconditions.checkState(remaining >= 0);
        if (remaining == 0) {
            FaceDetector faceDetector = (FaceDetector) baseTaskRunner;
            synchronized (faceDetector) {
                faceDetector.nativeDetector.zzb();
                FaceDetector.released.set(true);
                zzoc logger = faceDetector.metricsLogger;
                zzku closeEvent = new zzku();
                closeEvent.zze(faceDetector.thick ? zzkr.TYPE_THICK : zzkr.TYPE_THIN);
                logger.zzd(zzof.zzf(closeEvent), zzkt.ON_DEVICE_FACE_CLOSE);
            }
            baseTaskRunner.closed.set(false);
        }
        zzma.zza();
        taskCompletionSource.setResult(null);
    }
}
