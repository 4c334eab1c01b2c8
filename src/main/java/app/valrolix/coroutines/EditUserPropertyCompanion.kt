/*
 * Declares an empty class built from one DefaultConstructorMarker parameter.
 */
package app.valrolix.coroutines

import kotlin.jvm.internal.DefaultConstructorMarker

class EditUserPropertyCompanion(marker: DefaultConstructorMarker)
