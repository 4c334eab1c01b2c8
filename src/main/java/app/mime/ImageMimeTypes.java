package app.mime;

import android.webkit.MimeTypeMap;

import ui.ViewUtils;

import java.util.Map;

public abstract class ImageMimeTypes {

   /**
    * Shared platform instance, not created per use.
    */
   public static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

   public static final Map heifMimeTypes;

   static {
      ViewUtils.mapOf("image/heif", "heif", "image/heic", "heic");
      // Maps the HEIF and HEIC extensions to their image MIME types.
      heifMimeTypes = ViewUtils.mapOf("heif", "image/heif", "heic", "image/heic");
   }
}
