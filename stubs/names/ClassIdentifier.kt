// kotlin-reflect's ClassId under the name JavaClassWrapper uses.
package names

typealias ClassIdentifier = kotlin.reflect.jvm.internal.impl.name.ClassId
