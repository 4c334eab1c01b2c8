/*
 * Declares a class with one DefaultConstructorMarker constructor parameter and no properties.
 */
package app.valrolix.coroutines

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultsMarkerTwo(obj: DefaultConstructorMarker)
