/*
 * Shares the platform MIME type map and a lookup from the HEIF and HEIC file extensions to their
 * image MIME types.
 */
package app.mime;

import android.webkit.MimeTypeMap;

import com.facebook.common.internal.ImmutableMap;

import java.util.Map;

public abstract class ImageMimeTypes {

   public static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

   public static final Map heifMimeTypes;

   static {
      ImmutableMap.of("image/heif", "heif", "image/heic", "heic");
      heifMimeTypes = ImmutableMap.of("heif", "image/heif", "heic", "image/heic");
   }
}
