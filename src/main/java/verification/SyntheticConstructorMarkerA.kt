package verification

import kotlin.jvm.internal.DefaultConstructorMarker

/** Instantiable only through the constructor that takes Kotlin's default-constructor marker. */
class SyntheticConstructorMarkerA(defaultConstructorMarker: DefaultConstructorMarker)
