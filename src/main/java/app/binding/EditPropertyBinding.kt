package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.fragment_edit_user_property: its root and the views the screen reads, looked up by id.
 */
class EditPropertyBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val saveButton: AppCompatButton,
    @JvmField val titleText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
