/*
 * Internal class with one nullable DefaultConstructorMarker constructor parameter, which it never
 * stores.
 */
package app.ui2

import kotlin.jvm.internal.DefaultConstructorMarker

internal class ConstructorMarkerHolder3(marker: DefaultConstructorMarker?)
