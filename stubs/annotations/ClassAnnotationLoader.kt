// Stand-in for kotlin-reflect's class annotation reading (ReflectClassStructure) under the name
// JavaClassWrapper uses: copies a class's kotlin.Metadata into the header visitor.
package annotations

import header.HeaderKind
import header.HeaderVisitor

object ClassAnnotationLoader {
    fun load(klass: Class<*>, visitor: HeaderVisitor) {
        val metadata = klass.getAnnotation(Metadata::class.java) ?: return
        visitor.kind = HeaderKind.getById(metadata.kind)
        visitor.versionArray = metadata.metadataVersion
        visitor.data = metadata.data1
        visitor.strings = metadata.data2
        visitor.extraString = metadata.extraString
        visitor.extraInt = metadata.extraInt
    }
}
