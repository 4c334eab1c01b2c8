/*
 * Binds the likes screen's views: a swipe-to-refresh list, a go-premium button and a user-loading
 * overlay, plus content, loading, empty and error containers with their texts and buttons. inflate
 * makes the layout detached, attaches it only when asked, then passes it to bind. bind alone
 * serves a root inflated by other code.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_main_likes: its root and the views the screen reads, looked up by id.
 */
class FragmentMainLikesBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val goPremiumButton: AppCompatButton,
    @JvmField val loadingUserRootView: ConstraintLayout,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val rootEmpty: ConstraintLayout,
    @JvmField val emptyTitle: AppCompatTextView,
    @JvmField val emptySubtitle: AppCompatTextView,
    @JvmField val emptyButton: AppCompatButton,
    @JvmField val rootError: ConstraintLayout,
    @JvmField val retryButton: AppCompatButton
) : ViewBinding {
    /**
     * Returns root already typed as ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMainLikesBinding {
            // Inflating with attachToRoot false lets the parent shape the layout params without
            // adding the view yet.
            val view = inflater.inflate(R.layout.fragment_main_likes, parent, false)
            if (attachToParent) {
                // Added only when attachToParent is true and parent is non-null; otherwise the
                // view stays detached.
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentMainLikesBinding {
            // Throws ClassCastException when the layout root is another view type.
            val root = rootView as ConstraintLayout
            // Thirteen arguments in constructor order; swapping two ids of the same type would
            // compile but bind the wrong views.
            return FragmentMainLikesBinding(
                root,
                required(rootView, R.id.swipe_refresh_layout),
                required(rootView, R.id.recycler_view),
                required(rootView, R.id.go_premium_button),
                required(rootView, R.id.loading_user_root_view),
                required(rootView, R.id.root_content),
                required(rootView, R.id.root_loading),
                required(rootView, R.id.root_empty),
                required(rootView, R.id.empty_title),
                required(rootView, R.id.empty_subtitle),
                required(rootView, R.id.empty_button),
                required(rootView, R.id.root_error),
                required(rootView, R.id.retry_button)
            )
        }
    }
}
