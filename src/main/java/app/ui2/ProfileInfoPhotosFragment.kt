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
     * Non-null only between onCreateView and onDestroyView. It is cleared so the destroyed view is
     * not kept alive.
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

        // The button and the cross both animate back to the first page. Nothing happens unless the
        // parent is a ProfileInfoPagerFragment.
        binding!!.uploadPhotoButton.setOnClickListener {
            (parentFragment as? ProfileInfoPagerFragment)?.apply {
                setCurrentItem(INITIAL_PAGE_POSITION, true)
            }
        }
        binding!!.crossImage.setOnClickListener {
            (parentFragment as? ProfileInfoPagerFragment)?.apply {
                setCurrentItem(INITIAL_PAGE_POSITION, true)
            }
        }
        // Rendered as HTML so markup in the string resource is not shown as literal tags.
        binding!!.uploadPhotoText.text =
            Html.fromHtml(getString(R.string.upload_more_photos), Html.FROM_HTML_MODE_LEGACY)
    }
}
