/*
 * Fixed extension-to-MIME lookup for Matroska video and binary glTF models, held as a read-only
 * Kotlin map.
 */
package app.mime;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class MimeOverrides {

   public static final Map extensionMimeTypes = MapsKt.mapOf(
         new Pair<>( "mkv", "video/x-matroska"), new Pair<>( "glb", "model/gltf-binary")
   );
}
