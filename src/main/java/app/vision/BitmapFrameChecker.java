/*
 * Keeps the arrival times of the last five Bitmap frames and logs a warning when five arrive
 * within less than five seconds. Warnings are rate-limited to one per five seconds through
 * lastWarningTime.
 */
package app.vision;

import android.os.SystemClock;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import app.vision.image.InputImage;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/** A checker for detecting input streams with {@link android.graphics.Bitmap} as inputs image. */
public final class BitmapFrameChecker {
   public static final GmsLogger LOGGER = new GmsLogger("StreamingFormatChecker", "");
   /**
    * Elapsed-realtime milliseconds of recent Bitmap frames, oldest first, never more than five.
    */
   public final LinkedList timestamps = new LinkedList();
   /**
    * -1 means no warning has been logged yet.
    */
   public long lastWarningTime = -1L;

   public final void checkFrame(InputImage image) {
      // Only Bitmap images (format -1) are counted. Any other image leaves the history unchanged.
      if (image.format == -1) {
         long now = SystemClock.elapsedRealtime();
         this.timestamps.add(now);
         if (this.timestamps.size() > 5) {
            this.timestamps.removeFirst();
         }

         if (this.timestamps.size() == 5) {
            if (now - Preconditions.checkNotNull((Long) this.timestamps.peekFirst()).longValue() < 5000L) {
               // Example: frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 < 5000, so a warning
               // is logged at 4000. A frame at 4500 spans 3500 but comes 500 ms after that
               // warning, so it is not logged.
               if (this.lastWarningTime == -1L || now - this.lastWarningTime >= TimeUnit.SECONDS.toMillis(5L)) {
                  this.lastWarningTime = now;
                  LOGGER.w("StreamingFormatChecker", "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
               }
            }
         }
      }

   }
}
