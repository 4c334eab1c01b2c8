/*
 * Declares a class whose constructor takes a DefaultConstructorMarker and keeps no state.
 */
package app.valrolix.coroutines

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsMarkerOne(obj: DefaultConstructorMarker)
