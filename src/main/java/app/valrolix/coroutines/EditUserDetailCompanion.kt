/*
 * Declares a bodiless class whose constructor takes a single DefaultConstructorMarker.
 */
package app.valrolix.coroutines

import kotlin.jvm.internal.DefaultConstructorMarker

class EditUserDetailCompanion(marker: DefaultConstructorMarker)
