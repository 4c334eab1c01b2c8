/*
 * Holds a NameResolver together with its ClassData; the private constructor keeps creation inside
 * the class and its companion.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData

class ClassFileHeader private constructor(val nameResolver: NameResolver, val classData: ClassData) {

    companion object
}
