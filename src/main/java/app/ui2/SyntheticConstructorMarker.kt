/*
 * A class taking one nullable marker argument and storing nothing.
 */
package app.ui2

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker(
    constructorMarker: DefaultConstructorMarker?,
)
