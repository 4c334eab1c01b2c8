package app.mime;

import java.util.Map;

import tuples.Pair2;

import collections.LikesUserHolder;

/**
 * File extensions without a dot, mapped to the MIME type to use.
 */
public abstract class MimeOverrides {

   public static final Map extensionMimeTypes = LikesUserHolder.mapOf(
         new Pair2( "mkv", "video/x-matroska"), new Pair2( "glb", "model/gltf-binary")
   );
}
