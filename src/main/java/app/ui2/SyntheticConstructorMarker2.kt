/*
 * Declares an empty class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package app.ui2

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker2(marker: DefaultConstructorMarker?)
