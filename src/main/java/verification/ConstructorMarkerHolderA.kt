/*
 * A stateless class whose constructor accepts a nullable DefaultConstructorMarker and neither
 * stores nor uses it.
 */
package verification

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolderA(
    marker: DefaultConstructorMarker?,
)
