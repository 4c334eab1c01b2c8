/*
 * Screen shown when the user has no photo: example good and bad photos are picked by stored
 * gender, and the button's click goes to FragmentClickListener with code 4. Two launchers are
 * registered at construction, and each sends its result to ActivityResultHandler3 with code 0 or
 * 1. The overridden callbacks log success and refresh the view model, or show a general error
 * toast. The binding exists only between onCreateView and onDestroyView.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.CroppedImagesBinding
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.fragments.SwipeNoPhotoFragmentBase as InjectableFragmentOf
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel
import kotlinx.coroutines.launch

class SwipeNoPhotoFragment : InjectableFragmentOf() {
	/**
	 * Non-null only between onCreateView and onDestroyView; every !! below relies on that window.
	 */
	private var mBinding: CroppedImagesBinding? = null

	/**
	 * Scoped to the host activity, so other fragments of that activity share this MainViewModel.
	 */
	internal val viewModel: MainViewModel by activityViewModels()

	/**
	 * registerForActivityResult must be called before the fragment is created, which is why both
	 * launchers are field initializers.
	 */
	private val choosePhotoLauncher: ActivityLifecycleLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler3(this, 0))

	private val takePhotoLauncher: ActivityLifecycleLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler3(this, 1))

	override fun onUploadReset() {
		// Skipped when the fragment is detached, since a toast needs a context.
		context?.let {
			Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG).show()
		}
	}

	override fun onPhotoEntityReady(intent: Intent, entity: PhotoParcelableEntity) {
		logEvent("add_no_photo_succ")
		// Runs on the fragment's lifecycle scope, so the update is cancelled if the fragment is
		// destroyed first.
		lifecycleScope.launch {
			viewModelUpdateCoroutine(this@SwipeNoPhotoFragment)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		logEvent("opened_no_photo_swipe_screen")
	}

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		mBinding = CroppedImagesBinding.inflate(inflater, container, false)
		return mBinding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the view hierarchy, which the fragment can outlive while on the back stack.
		mBinding = null
	}

	override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
		super.onViewCreated(v, savedInstanceState)
		mBinding!!.imageView.setClipToOutline(true)
		mBinding!!.secondImageView.setClipToOutline(true)

		// Gender is compared case-insensitively; any value other than m or f keeps the layout's
		// default images.
		if (appPreferences.getGender().equals("m", true)) {
			mBinding!!.imageView.setImageResource(R.drawable.icon_photo_man_good)
			mBinding!!.secondImageView.setImageResource(R.drawable.icon_photo_man_bad)
		}

		if (appPreferences.getGender().equals("f", true)) {
			mBinding!!.imageView.setImageResource(R.drawable.icon_photo_woman_good)
			mBinding!!.secondImageView.setImageResource(R.drawable.icon_photo_woman_bad)
		}

		mBinding!!.button.setOnClickListener(FragmentClickListener(this, 4))
	}

	companion object {
		const val DEFAULT_ARG = 0
	}
}

private typealias ActivityLifecycleLauncher = ActivityResultLauncher<Intent>
