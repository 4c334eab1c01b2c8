/*
 * Failure callback that logs a failed model-resource preload instead of rethrowing it.
 */
package app.vision;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

/** Logs an error when preloading the model resource fails. */
public final class PreloadFailureListener implements OnFailureListener {
   public static final PreloadFailureListener INSTANCE = new PreloadFailureListener();

   @Override
   public final void onFailure(Exception e) {
      GmsLogger logger = MobileVisionBase.e;
      String message = "Error preloading model resource";
      // Logs at error level with tag MobileVisionBase and attaches the exception, so its stack
      // trace reaches the log.
      logger.e("MobileVisionBase", message, e);
   }
}
