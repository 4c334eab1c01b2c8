/*
 * A class built from a DefaultConstructorMarker argument, which it does not store.
 */
package app.valrolix.coroutines

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsMarkerThree(obj: DefaultConstructorMarker)
