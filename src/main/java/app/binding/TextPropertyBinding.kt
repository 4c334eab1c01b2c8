package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of R.layout.fragment_edit_user_text_property: its root and the views the screen reads, looked up by id.
 */
class TextPropertyBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val inputLayout: TextInputLayout,
    @JvmField val editInputText: TextInputEditText,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val saveButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
