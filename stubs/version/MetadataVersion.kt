// Stand-ins over kotlin-reflect's JvmMetadataVersion and BitEncoding under the names
// JavaClassWrapper uses.
package version

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.BitEncoding
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion

class MetadataVersion(versionArray: IntArray, isStrict: Boolean) {
    private val version = JvmMetadataVersion(versionArray, isStrict)

    fun isCompatibleWith(current: MetadataVersion) = version.isCompatible(current.version)

    companion object {
        val CURRENT = MetadataVersion(JvmMetadataVersion.INSTANCE.toArray(), false)
    }
}

object BitDecoder {
    fun decode(data: Array<String>): ByteArray = BitEncoding.decodeBytes(data)
}
