/*
 * Builds the verify screen's binding from its layout or from a view already inflated. inflate
 * hands the created view to bind. bind casts it to ConstraintLayout and fetches the content and
 * loading roots, the icon, the title and subtitle texts, the photo and the action button through
 * required. The binding therefore holds only views that exist.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_verify: its root and the views the screen reads, looked up by id.
 */
class VerifyBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val verifyIcon: AppCompatImageView,
    @JvmField val verifyTitleText: AppCompatTextView,
    @JvmField val verifySubtitleText: AppCompatTextView,
    @JvmField val verifyPhoto: AppCompatImageView,
    @JvmField val actionButton: AppCompatButton,
    @JvmField val rootLoading: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyBinding {
            // attachToRoot is always false here; a non-null parent still gives the inflated root
            // its layout params.
            val view = inflater.inflate(R.layout.fragment_verify, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            // When attachToParent is true, the view is already in the parent before bind runs, so
            // a failed lookup leaves it added.
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): VerifyBinding {
            val root = rootView as ConstraintLayout
            return VerifyBinding(
                root,
                required(rootView, R.id.root_content),
                required(rootView, R.id.verify_icon),
                required(rootView, R.id.verify_title_text),
                required(rootView, R.id.verify_subtitle_text),
                required(rootView, R.id.verify_photo),
                required(rootView, R.id.action_button),
                required(rootView, R.id.root_loading)
            )
        }
    }
}
