/*
 * A stateless class whose only constructor parameter, a nullable DefaultConstructorMarker, is
 * accepted and then ignored.
 */
package verification

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolderC(
    marker: DefaultConstructorMarker?,
)
