package app.chat.messages

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager

object TransitionHelper {

    @JvmStatic
    fun showWithFade(view: View, parent: ConstraintLayout) {
        val transition: Transition = Fade()
        transition.duration = 300L
        transition.addTarget(view)
        // Visibility is set only after parent has received the transition.
        TransitionManager.beginDelayedTransition(parent, transition)
        view.visibility = View.VISIBLE
    }
}
