/*
 * Callable that runs the detector's processing on one InputImage inside an ML Kit trace section,
 * closing the trace on success and on failure.
 */
package app.vision;

import com.google.android.gms.internal.mlkit_vision_common.zzkl;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import app.vision.image.InputImage;

import java.util.concurrent.Callable;

/** Runs the detector's task on one image inside a trace section. */
public final class DetectorTask implements Callable {
   public final MobileVisionBase detector;
   public final InputImage input;

   public DetectorTask(MobileVisionBase detector, InputImage input) {
      this.detector = detector;
      this.input = input;
   }

   @Override
   public final Object call() throws MlKitException {
      // The trace is closed after run returns or throws; on failure the original exception is
      // rethrown so the caller sees the detector's error, with any close error attached as
      // suppressed.
      zzkl trace = zzkl.zze("detectorTaskWithResource#run");
      trace.zzb();
      Object result;
      try {
         result = detector.b.run(this.input);
      } catch (Throwable e) {
         try {
            trace.close();
         } catch (Throwable closeError) {
            // addSuppressed is looked up reflectively
            try {
               Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(e, new Object[] {closeError});
            } catch (Exception ignored) {}
         }
         throw e;
      }
      trace.close();
      return result;
   }
}
