/*
 * Handles a tap on one report-reason row. It checks the row's radio button, turns its title black,
 * and passes the chosen index to the report fragment by launching ResumeReportAction in that
 * fragment's lifecycle scope.
 */
package app.chat.messages

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.CallbackHolder
import app.ui.ResumeReportAction
import com.sylalor.social.app.valrolix.R
import kotlinx.coroutines.launch

class OptionClickListener(
    private val owner: LikesSingleHolder,
    private val choice: Int,
    private val listener: CallbackHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val holder = this.owner
        val choice = this.choice
        val callbackHolder = this.listener

        val binding = holder.binding.also {
            it.radioButton.setChecked(true)
        }
        binding.titleText.apply {
            val context = getContext()
            setTextColor(ContextCompat.getColor(context, R.color.text_black))
        }

        val reportFragment = callbackHolder.callback

        // Choice 6 is the free-text option and the only one that reads otherEditText; a null text
        // is passed on as null. Every other choice clears reasonText.
        if (choice != 6) {
            reportFragment.tagPosition = choice
            reportFragment.reasonText = null
            reportFragment.lifecycleScope.launch(block = ResumeReportAction(reportFragment, choice, null))
            return
        }
        val reasonText = binding.otherEditText.text?.toString()
        reportFragment.tagPosition = choice
        reportFragment.reasonText = reasonText
        reportFragment.lifecycleScope.launch(block = ResumeReportAction(reportFragment, choice, reasonText))

    }
}
