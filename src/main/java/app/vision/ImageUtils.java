/*
 * Holds one shared ImageUtils instance; class initialization also creates a GmsLogger tagged
 * MLKitImageUtils.
 */
package app.vision;

import com.google.android.gms.common.internal.GmsLogger;

/** Utils class for images. */
public final class ImageUtils {

   public static final ImageUtils INSTANCE;

   static {
      new GmsLogger("MLKitImageUtils", "");
      INSTANCE = new ImageUtils();
   }

}
