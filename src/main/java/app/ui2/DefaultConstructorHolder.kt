/*
 * Declares a class whose only constructor takes a Kotlin DefaultConstructorMarker.
 */
package app.ui2

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorHolder(marker: DefaultConstructorMarker)
