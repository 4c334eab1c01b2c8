/*
 * Declares an empty class whose constructor takes one nullable DefaultConstructorMarker argument.
 */
package verification

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorMarkerA(marker: DefaultConstructorMarker?)
