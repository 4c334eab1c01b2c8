package app.binding

import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.fragment_edit_user_birthday_property: its root and the views the screen reads, looked up by id.
 */
class BirthdayPropertyBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val datePicker: DatePicker,
    @JvmField val rootContent: LinearLayoutCompat,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val saveButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
