/*
 * Holds typed references for the info-filling property screen: a text-input area and a list area,
 * content and loading containers, and save and skip buttons. No factory is defined here, so a
 * caller builds it through the constructor with views it already has.
 */
package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of R.layout.fragment_info_filling_property: its root and the views the screen reads, looked up by id.
 */
class FragmentInfoFillingPropertyBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val editInputLayout: TextInputLayout,
    @JvmField val editInputText: TextInputEditText,
    @JvmField val edittextRootView: ConstraintLayout,
    @JvmField val listRootView: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val saveButton: AppCompatButton,
    @JvmField val skipButton: AppCompatButton,
    @JvmField val titleText: AppCompatTextView
) : ViewBinding {
    /**
     * Returns root as a ConstraintLayout, avoiding a cast at call sites.
     */
    override fun getRoot(): ConstraintLayout = root
}
