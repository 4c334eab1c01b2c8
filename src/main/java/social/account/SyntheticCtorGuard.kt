/*
 * A class whose only constructor takes a nullable DefaultConstructorMarker and ignores it.
 */
package social.account

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticCtorGuard(
    @Suppress("unused") marker: DefaultConstructorMarker?
)
