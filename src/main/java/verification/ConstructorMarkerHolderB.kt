/*
 * Declares a class with no state whose constructor takes a nullable DefaultConstructorMarker and
 * discards it.
 */
package verification

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolderB(
    marker: DefaultConstructorMarker?,
)
