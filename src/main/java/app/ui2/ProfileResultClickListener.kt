/*
 * On click, publishes the fragment's request state as a RESULT_INFO_PROFILE fragment result. Mode
 * 0 marks it as not closed, and any other mode marks it as closed.
 */
package app.ui2

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

internal class ProfileResultClickListener(
    private val fragment: ProfileInfoPagerFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // With no request state, the click returns without setting any result, so result
                // listeners receive nothing.
                val state = fragment.requestState ?: return
                fragment.setFragmentResult(
                    "RESULT_INFO_PROFILE",
                    bundleOf(
                        "RESULT_INFO_PROFILE_STATE" to state,
                        "RESULT_INFO_PROFILE_CLOSED" to false,
                    )
                )
            }

            else -> {
                val state = fragment.requestState ?: return
                fragment.setFragmentResult(
                    "RESULT_INFO_PROFILE",
                    bundleOf(
                        "RESULT_INFO_PROFILE_STATE" to state,
                        "RESULT_INFO_PROFILE_CLOSED" to true,
                    )
                )
            }
        }
    }
}
