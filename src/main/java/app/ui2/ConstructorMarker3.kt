/*
 * Same shape: a nullable marker parameter in, no fields kept.
 */
package app.ui2

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarker3(
    constructorMarker: DefaultConstructorMarker?,
)
