/*
 * Wraps a loaded Java class together with the metadata header read from its annotations, and
 * serves as a BinaryClass. readClass feeds the class's annotations into a HeaderVisitor, then
 * builds a ClassHeader from the kind, version, data and strings the visitor gathered. Equality and
 * hashing depend only on the wrapped class, so two wrappers of the same class are equal whatever
 * their headers.
 */
package app.metadata

import annotations.ClassAnnotationLoader
import binary.BinaryClass
import header.ClassHeader
import header.HeaderKind
import header.HeaderVisitor
import names.ClassIdentifier
import reflection.classId
import version.BitDecoder
import version.MetadataVersion

class JavaClassWrapper private constructor(
    val jClass: Class<*>,
    val metadata: ClassHeader,
) : BinaryClass {

    fun classId(): ClassIdentifier {
        return jClass.classId
    }

    /**
     * For example, a class named a.b.C maps to a/b/C.class.
     */
    fun classFilePath() = "${jClass.name.replace('.', '/')}.class"

    override fun equals(other: Any?): Boolean {
        return other is JavaClassWrapper && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "${JavaClassWrapper::class.java.name}: $jClass"
    }

    companion object {

        /**
         * Returns null when the annotations give no kind or version array; the visitor is changed
         * in place, with data moved to incompatibleData when the version is incompatible.
         */
        fun readClass(klass: Class<*>): JavaClassWrapper? {
            val visitor = HeaderVisitor()
            ClassAnnotationLoader.load(klass, visitor)
            val currentVersion = MetadataVersion.CURRENT
            val header = run {
                val kind = visitor.kind
                val versionArray = visitor.versionArray
                if (kind == null || versionArray == null) return@run null
                val version = MetadataVersion(versionArray, (visitor.extraInt and 8) != 0)
                if (!version.isCompatibleWith(currentVersion)) {
                    // Incompatible metadata is kept apart from the regular data
                    visitor.incompatibleData = visitor.data
                    visitor.data = null
                } else if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE ||
                            kind == HeaderKind.MULTIFILE_CLASS_PART) && visitor.data == null
                ) {
                    // Only compatible CLASS, FILE_FACADE and MULTIFILE_CLASS_PART headers need
                    // data; other kinds still get a header with null data.
                    return@run null
                }
                visitor.bitEncodedData?.let { BitDecoder.decode(it) }
                ClassHeader(
                    kind,
                    version,
                    visitor.data,
                    visitor.incompatibleData,
                    visitor.strings,
                    visitor.extraString,
                    visitor.extraInt
                )
            }
            if (header == null) {
                return null
            }
            return JavaClassWrapper(klass, header)
        }
    }
}
