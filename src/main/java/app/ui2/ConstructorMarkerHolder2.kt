/*
 * Holds no state; its constructor takes a marker and keeps nothing.
 */
package app.ui2

import kotlin.jvm.internal.DefaultConstructorMarker

internal class ConstructorMarkerHolder2(marker: DefaultConstructorMarker?)
