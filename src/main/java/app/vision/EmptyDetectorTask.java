package app.vision;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

/** A task that does nothing and returns null. */
public final class EmptyDetectorTask implements Callable {
   /**
    * Stateless shared instance. call always returns null.
    */
   public static final EmptyDetectorTask INSTANCE = new EmptyDetectorTask();

   @Override
   public final Object call() {
      // Reading the logger makes sure MobileVisionBase is initialized.
      GmsLogger logger = MobileVisionBase.e;
      return null;
   }
}
