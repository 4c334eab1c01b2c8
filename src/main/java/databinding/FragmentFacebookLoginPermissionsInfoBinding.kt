/*
 * Wraps an inflated fragment_facebook_login_permissions_info layout so the screen can reach its
 * progress overlay, content, email field, gender icons, birthday picker and next button as typed
 * fields. inflate builds the view tree and hands it to bind, which casts the root and resolves
 * each child by id in constructor order; the fields stay fixed for the binding's life.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sylalor.social.app.valrolix.R
import app.binding.required

/**
 * View binding of R.layout.fragment_facebook_login_permissions_info: its root and the views the screen reads, looked up by id.
 */
class FragmentFacebookLoginPermissionsInfoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootProgress: ConstraintLayout,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val emailInput: TextInputLayout,
    @JvmField val emailInputEdittext: TextInputEditText,
    @JvmField val genderRoot: ConstraintLayout,
    @JvmField val maleIcon: AppCompatImageView,
    @JvmField val femaleIcon: AppCompatImageView,
    @JvmField val birthdayRoot: ConstraintLayout,
    @JvmField val datePicker: DatePicker,
    @JvmField val nextButton: AppCompatButton
) : ViewBinding {
    /**
     * Narrows ViewBinding's View result to ConstraintLayout, so callers get the root without a
     * cast.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFacebookLoginPermissionsInfoBinding {
            // Passing false makes inflate return the layout's own root rather than parent, which
            // bind needs; parent still supplies the layout params.
            val view = inflater.inflate(R.layout.fragment_facebook_login_permissions_info, parent, false)
            if (attachToParent) {
                // With a null parent the view stays detached, even when attachToParent is true.
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentFacebookLoginPermissionsInfoBinding {
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // The arguments follow the constructor's order, so a reordered field must move here
            // too.
            return FragmentFacebookLoginPermissionsInfoBinding(
                root,
                required(rootView, R.id.root_progress),
                required(rootView, R.id.root_content),
                required(rootView, R.id.email_input),
                required(rootView, R.id.email_input_edittext),
                required(rootView, R.id.gender_root),
                required(rootView, R.id.male_icon),
                required(rootView, R.id.female_icon),
                required(rootView, R.id.birthday_root),
                required(rootView, R.id.datePicker),
                required(rootView, R.id.next_button)
            )
        }
    }
}
