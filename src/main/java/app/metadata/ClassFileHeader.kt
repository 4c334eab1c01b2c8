package app.metadata

import resolve.NameResolver

class ClassFileHeader private constructor(val nameResolver: NameResolver, val classData: ClassData) {

    /**
     * The empty companion lets extensions be declared on ClassFileHeader.Companion.
     */
    companion object
}
