/*
 * Packs one of three deferred operations into a zero-argument function, chosen by kind. Kind 0
 * reapplies a report reason to a ReportUserDialogFragment adapter. Kind 1 resolves the Java type
 * of a reflected type's argument at index. Any other kind runs a regex search starting at index.
 * The primary constructor takes the kind explicitly, and the Regex constructor always sets kind 2.
 * The visibility suppressions let the class use Kotlin's internal Lambda and KTypeImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import java.io.Serializable
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

internal class DeferredAction : Lambda<Any?>, () -> Any? {
    val kind: Int
    val target: Any
    val index: Int
    val value: Any

    constructor(target: Any, index: Int, value: Serializable, kind: Int) : super(0) {
        this.kind = kind
        this.target = target
        this.index = index
        this.value = value
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            target as ReportUserDialogFragment
            target.adapter.setSelected(index, value as String)
            Unit
        }

        1 -> {
            target as KTypeImpl
            val type = target.javaType

            when (type) {
                is Class<*> -> {
                    // An array class yields its element class, so String[] gives String. A
                    // non-array class has no component type and falls back to java.lang.Object.
                    type.componentType ?: Any::class.java
                }

                is GenericArrayType -> {
                    if (index != 0) {
                        throw KotlinReflectionInternalError("Array type has been queried for a non-0th argument: $target")
                    }

                    type.genericComponentType
                }

                is ParameterizedType -> {
                    value as Lazy<*>
                    @Suppress("UNCHECKED_CAST")
                    val actualTypeArguments = value.value as List<Type>
                    val type_ = actualTypeArguments.get(index)

                    when (type_) {
                        is WildcardType -> {
                            // A wildcard resolves to its lower bound when it has one, so ? super
                            // Integer gives Integer. Otherwise it resolves to its first upper
                            // bound, so ? extends Number gives Number and a bare ? gives Object.
                            type_.lowerBounds.firstOrNull()
                                ?: type_.upperBounds.first()
                        }

                        else -> {
                            type_
                        }
                    }
                }

                else -> {
                    throw KotlinReflectionInternalError("Non-generic type has been queried for arguments: $target")
                }
            }
        }

        else -> {
            target as Regex
            value as CharSequence
            target.find(value, index)
        }
    }

    constructor(regex: Regex, sequence: CharSequence, index: Int) : super(0) {
        kind = 2
        target = regex
        value = sequence
        this.index = index
    }
}
