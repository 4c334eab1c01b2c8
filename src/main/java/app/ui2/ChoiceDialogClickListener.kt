/*
 * A click listener that posts the dialog's current choice, paired with a YES, NO or CLOSE answer,
 * as a fragment result that the parent fragment manager delivers to whoever listens on that key.
 */
package app.ui2

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Index 0 posts YES, index 1 posts NO, and any other index posts CLOSE, each under
 * RESULT_INFO_CHOICE.
 */
class ChoiceDialogClickListener(
    private val dialog: ProfileInfoChoiceFragment,
    private val choiceIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A listener built with index 2 or -1, for example, falls through to CLOSE, so any
        // out-of-range index still closes rather than failing.
        when (choiceIndex) {
            // If dialog.choice is null, the click does nothing in every branch: no result is
            // posted and no listener hears about it.
            0 -> dialog.choice?.let {
                dialog.setFragmentResult(
                    "RESULT_INFO_CHOICE",
                    bundleOf(
                        "RESULT_INFO_CHOICE_STATE" to it,
                        "RESULT_INFO_CHOICE_ANSWER_STATE" to ProfileChoiceAnswer.YES
                    )
                )
            }
            1 -> dialog.choice?.let {
                dialog.setFragmentResult(
                    "RESULT_INFO_CHOICE",
                    bundleOf(
                        "RESULT_INFO_CHOICE_STATE" to it,
                        "RESULT_INFO_CHOICE_ANSWER_STATE" to ProfileChoiceAnswer.NO
                    )
                )
            }
            else -> dialog.choice?.let {
                dialog.setFragmentResult(
                    "RESULT_INFO_CHOICE",
                    bundleOf(
                        "RESULT_INFO_CHOICE_STATE" to it,
                        "RESULT_INFO_CHOICE_ANSWER_STATE" to ProfileChoiceAnswer.CLOSE
                    )
                )
            }
        }
    }
}
