// Stand-ins for kotlin-reflect's class header, its kind (kotlin-reflect's own enum) and its header
// annotation visitor, under the names JavaClassWrapper uses.
package header

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import version.MetadataVersion

typealias HeaderKind = KotlinClassHeader.Kind

class ClassHeader(
    val kind: HeaderKind,
    val version: MetadataVersion,
    val data: Array<String>?,
    val incompatibleData: Array<String>?,
    val strings: Array<String>?,
    val extraString: String?,
    val extraInt: Int
)

class HeaderVisitor {
    var kind: HeaderKind? = null
    var versionArray: IntArray? = null
    var data: Array<String>? = null
    var incompatibleData: Array<String>? = null
    var bitEncodedData: Array<String>? = null
    var strings: Array<String>? = null
    var extraString: String? = null
    var extraInt = 0
}
