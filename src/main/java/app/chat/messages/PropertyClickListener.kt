/*
 * Handles a tap on one property option row. It checks the radio and turns the label black; when
 * the row carries a property, it stores that as the chosen property and launches
 * EditUserPropertyResumeCoroutine with the row position.
 */
package app.chat.messages

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.PropertyWrapper
import app.ui2.EditUserPropertyHolder
import app.ui2.EditUserPropertyResumeCoroutine
import kotlinx.coroutines.launch

class PropertyClickListener(
    private val owner: ItemViewHolder,
    private val property: PropertyWrapper?,
    private val listener: EditUserPropertyHolder,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val holder = this.owner
        val property = this.property
        val propertyListener = this.listener
        val position = this.position

        val binding = holder.binding

        binding.radio.setChecked(true)
        binding.text.apply {
            val localContext = getContext()
            setTextColor(ContextCompat.getColor(localContext, R.color.text_black))
        }

        // A null property still gets the checked, black styling but changes no state and launches
        // nothing.
        if (property != null) {

            val fragment = propertyListener.fragment
            fragment.viewModel.chosenProperty = property
            fragment.lifecycleScope.launch(block = EditUserPropertyResumeCoroutine(fragment, position))
        }
    }
}
