package app.chat.messages

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import q3.h_2
import q3.q_2
import q3.t_2

object TransitionHelper {

    fun showWithFade(view: View, parent: ConstraintLayout) {
        val transition: q_2 = h_2()
        transition.c = 300L
        transition.addTarget(view)
        // Visibility is set only after parent has received the transition.
        t_2.a(parent, transition)
        view.visibility = View.VISIBLE
    }
}
