/*
 * Holds nothing; its constructor accepts a nullable marker and ignores it.
 */
package app.ui2

import kotlin.jvm.internal.DefaultConstructorMarker

class BaseFragment(marker: DefaultConstructorMarker?) {
}
