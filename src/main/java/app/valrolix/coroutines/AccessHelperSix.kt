/*
 * Declares an empty class whose constructor takes a nullable DefaultConstructorMarker.
 */
package app.valrolix.coroutines

import kotlin.jvm.internal.DefaultConstructorMarker

class AccessHelperSix(marker: DefaultConstructorMarker?)
