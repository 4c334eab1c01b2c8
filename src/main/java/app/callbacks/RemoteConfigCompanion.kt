package app.callbacks

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The companion of RemoteConfigHolder; it declares no members, and its only constructor takes a
 * DefaultConstructorMarker, so callers may pass null.
 */
class RemoteConfigCompanion(marker: DefaultConstructorMarker?)
