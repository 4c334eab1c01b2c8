/*
 * Fragment that inflates the photos pager prompt, attaches click listeners to its upload button
 * and close cross, and renders the prompt text from HTML. The two listeners are the same class and
 * differ only by the index passed in. The binding exists only between onCreateView and
 * onDestroyView, so the `!!` accesses fail outside that window.
 */
package app.ui2

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentProfileInfoPhotosPagerBinding
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.Hilt_ProfileInfoPhotosFragment as HiltContextFragmentG

class ProfileInfoPhotosFragment : HiltContextFragmentG() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a destroyed view hierarchy is not kept
     * alive while the fragment lingers.
     */
    private var binding: FragmentProfileInfoPhotosPagerBinding? = null

    companion object {
        const val INITIAL_PAGE_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentProfileInfoPhotosPagerBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button starts adding a photo; the cross closes the prompt.
        binding!!.uploadPhotoButton.setOnClickListener(ResultPhotosClickListener(this, 0))
        binding!!.crossImage.setOnClickListener(ResultPhotosClickListener(this, 1))
        binding!!.uploadPhotoText.text =
            Html.fromHtml(getString(R.string.upload_more_photos), Html.FROM_HTML_MODE_LEGACY)
    }
}
