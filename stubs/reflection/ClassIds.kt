// kotlin-reflect's class id of a Java class, under the name JavaClassWrapper imports.
package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import names.ClassIdentifier

val Class<*>.classId: ClassIdentifier
    get() = ReflectClassUtilKt.getClassId(this)
