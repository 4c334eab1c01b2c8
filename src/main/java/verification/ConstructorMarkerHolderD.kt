/*
 * Declares a class holding nothing; its constructor takes a nullable DefaultConstructorMarker that
 * is never read.
 */
package verification

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolderD(
    marker: DefaultConstructorMarker?,
)
