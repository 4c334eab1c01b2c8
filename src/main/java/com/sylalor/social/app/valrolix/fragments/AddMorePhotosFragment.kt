/*
 * Fragment screen for extra photos: a single-column list with touch-helper handling, a switch that
 * blurs or shows the photos, and a skip button. onCreate seeds the blur choice from the saved
 * profile and registers a result listener with cookieManager. onCreateView binds the views by
 * hand, and onViewCreated wires up the list, the switch and two LiveData observers. The view
 * model's blurredPhotos is the state that the switch, the labels and the adapter follow. The
 * binding lives only between onCreateView and onDestroyView, and the listener only until
 * onDestroy.
 */
package com.sylalor.social.app.valrolix.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddMorePhotosBinding
import app.chat.messages.AddMorePhotosAdapter
import app.chat.messages.PhotoListener
import app.ui.listeners.DispatchingClickListener
import app.ui2.AddMorePhotosAction
import app.ui2.AddMorePhotosHolder
import androidx.lifecycle.lifecycleScope
import app.ui2.AddMorePhotosResultHandler
import app.ui2.BlurPhotosObserver
import app.ui2.deletePhotoDialog
import app.ui2.FragmentCreationExtras as FragmentCreationExtrasProvider3
import app.ui2.FragmentViewModelFactoryGetter2
import app.ui2.ViewModelStoreProviderLambda
import androidx.core.content.ContextCompat as ColorResolver
import kotlinx.coroutines.launch
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.InfoFillingActivity
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.viewmodels.AddMorePhotosViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import kotlin.lazy as InfoFillingLazyAdapter
import listeners.PhotoVisibilityListener as CheckedChangeDispatcher
import verification.UserDataListener
import androidx.viewbinding.ViewBindings as ViewBinder
import java.security.SecureRandom

class AddMorePhotosFragment : Hilt_AddMorePhotosFragment() {
    /**
     * Non-null only while the view exists; every binding!! use assumes that window.
     */
    var binding: AddMorePhotosBinding? = null
    /**
     * Resolved on first access through the given store, creation-extras and factory providers;
     * viewModel casts the result.
     */
    private val viewModel2=createViewModelLazy(
        AddMorePhotosViewModel::class,
        ViewModelStoreProviderLambda(
            this
        ), FragmentCreationExtrasProvider3(this),
        FragmentViewModelFactoryGetter2(this))
    /**
     * A random value from 0 to 99999 gives this instance its own listener key, such as
     * key_add_more_photos4217, so onDestroy removes what this instance added.
     */
    private val requestId = SecureRandom().nextInt(100000)
    /**
     * registerForActivityResult must be called before the fragment is created, so all three
     * launchers are set up in property initializers. They share one handler class and differ by
     * the int 0, 1 or 2.
     */
    val galleryLauncher = registerForActivityResult(StartActivityForResultContract(),
        AddMorePhotosResultHandler(this!!, DEFAULT_VALUE)
    )
    /**
     * Two observers of the same class are told apart by 0 and 1: this one watches deleteResult and
     * photosObserver watches photos.
     */
    private val viewModelObserver =
        BlurPhotosObserver(
            this, DEFAULT_VALUE
        )
    private val photosObserver =
        BlurPhotosObserver(
            this, 1
        )
    /**
     * Built on first use of adapter2 and then kept for the fragment's life, so a recreated view
     * gets the same adapter.
     */
    private val adapter=InfoFillingLazyAdapter(AddMorePhotosAction(this!!, DEFAULT_VALUE))
    val adapter2: AddMorePhotosAdapter
        get() = adapter.value as AddMorePhotosAdapter
    private val viewModel: AddMorePhotosViewModel
        get() = viewModel2.value as AddMorePhotosViewModel

    /** The screen's view model, for its photo slot callbacks (PhotoReorderCallback, ClickActionListener) and observers. */
    fun getViewModel2(): AddMorePhotosViewModel = viewModel

    /**
     * Added to cookieManager in onCreate under the requestId key.
     */
    private val resultListener= UserDataListener(this!!, 1)
    val photoListener: PhotoListener = AddMorePhotosHolder(this)
    val cameraLauncher = registerForActivityResult(StartActivityForResultContract(),
        AddMorePhotosResultHandler(this, 1)
    )
    val deleteLauncher = registerForActivityResult(StartActivityForResultContract(),
        AddMorePhotosResultHandler(this!!, 2)
    )

    /**
     * lifecycleScope cancels the dialog coroutine when the fragment is destroyed.
     */
    fun showDeletePhotoDialog() {
        lifecycleScope.launch { deletePhotoDialog(this@AddMorePhotosFragment) }
    }

    /**
     * context?.run skips the toast when the fragment is detached, but the event is logged either
     * way.
     */
    override fun onUploadReset() {
        logEvent("add_more_photos_add_err")
        context?.run {
            Toast.makeText(this, R.string.error_general, Toast.LENGTH_LONG).show()
        }
    }

    override fun onPhotoEntityReady(intent: Intent, photoParcelableEntity: PhotoParcelableEntity) {
        logEvent("add_more_photos_add_succ")

        // Invokes AddMorePhotosAction built with 4 as a coroutine tied to the fragment's
        // lifecycle.
        lifecycleScope.launch { AddMorePhotosAction(this@AddMorePhotosFragment, 4)() }
    }
    /**
     * True shows the blurred texts with a red subtitle and false the visible texts with a gray
     * one. It needs binding set, and it does nothing without a context.
     */
    fun updatePrivacyLabels(value: Boolean) {
        context?.also {
            if (value) {
                binding!!.photosVisibleTitleTextView.text = getString(R.string.photos_blurred)
                binding!!.photosVisibleSubtitleTextView.text = getString(R.string.your_profile_blurred)
                binding!!.photosVisibleSubtitleTextView.setTextColor(ColorResolver.getColor(it, R.color.red))
            } else {
                binding!!.photosVisibleTitleTextView.text = getString(R.string.photos_visible)
                binding!!.photosVisibleSubtitleTextView.text = getString(R.string.your_profile_visible)
                binding!!.photosVisibleSubtitleTextView.setTextColor(ColorResolver.getColor(it, R.color.text_gray))
            }
        }
    }

    /**
     * Order matters: the click listener is cleared and isChecked is set before the checked-change
     * listener is attached. That way, restoring the saved state does not report a change and
     * resend the blur setting.
     */
    fun setupVisibilitySwitch() {
        updatePrivacyLabels(viewModel.blurredPhotos)
        binding!!.photosVisibleSwitchView.setOnClickListener(null)
        binding!!.photosVisibleSwitchView.isChecked = viewModel.blurredPhotos
        adapter2!!.setCanRemove(viewModel.blurredPhotos)
        binding!!.photosVisibleSwitchView.setOnCheckedChangeListener(
            CheckedChangeDispatcher(this, 1 
            )
        )
    }

    /** The photos-visible switch: the choice, the texts and the remove buttons follow it, and it is sent. */
    fun onPhotosVisibleChanged(blurred: Boolean) {
        // Stored first so that setupVisibilitySwitch restores this choice when the view is
        // recreated.
        viewModel.blurredPhotos = blurred
        updatePrivacyLabels(blurred)
        adapter2.setCanRemove(blurred)
        viewModel.updatePhotoBlur(blurred)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_add_more_photos_screen")
        // Without a profile, the host activity is finished and InfoFillingActivity is started.
        // onCreate still carries on, so the listener below is still added and later removed.
        if (profileManager.profile == null) {
            activity?.finish()
            startActivity(Intent(requireContext(), InfoFillingActivity::class.java))
        }
        // A null isSaved leaves blurredPhotos at the view model's own value.
        if (profileManager.profile != null) {
            val value = profileManager.profile!!.isSaved
            if (value != null) {
                viewModel.blurredPhotos = value
            }
        }
        cookieManager.addListener("key_add_more_photos$requestId", resultListener)
        // Refreshes with the stored credential only when cookieManager reports it invalid.
        if (!cookieManager.isValid()) {
            cookieManager.refresh(appPreferences.userProfileCredential)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds by hand: id always names the view looked up last, so when a lookup returns null
        // the exception names that view. For example, a missing recycler gives "Missing required
        // view with ID: <package>:id/recycler_view_photos". root_content must exist but is not
        // kept in the binding.
        val inflate = inflater.inflate(R.layout.fragment_add_more_photos, container, false)
        var id = R.id.photos_progress_root
        val photosProgressRoot =
            ViewBinder.findChildViewById(inflate, R.id.photos_progress_root) as ConstraintLayout?
        if (photosProgressRoot != null) {
            id = R.id.photos_visible_subtitle_text_view
            val photosVisibleSubtitleTextView =
                ViewBinder.findChildViewById(inflate, R.id.photos_visible_subtitle_text_view) as AppCompatTextView?
            if (photosVisibleSubtitleTextView != null) {
                id = R.id.photos_visible_switch_view
                val photosVisibleSwitchView =
                    ViewBinder.findChildViewById(inflate, R.id.photos_visible_switch_view) as SwitchCompat?
                if (photosVisibleSwitchView != null) {
                    id = R.id.photos_visible_title_text_view
                    val photosVisibleTitleTextView =
                        ViewBinder.findChildViewById(inflate, R.id.photos_visible_title_text_view) as AppCompatTextView?
                    if (photosVisibleTitleTextView != null) {
                        id = R.id.profile_photo_skip_button
                        val profilePhotoSkipButton =
                            ViewBinder.findChildViewById(inflate, R.id.profile_photo_skip_button) as AppCompatButton?
                        if (profilePhotoSkipButton != null) {
                            id = R.id.recycler_view_photos
                            val recyclerViewPhotos =
                                ViewBinder.findChildViewById(inflate, R.id.recycler_view_photos) as RecyclerView?
                            if (recyclerViewPhotos != null) {
                                id = R.id.root_content
                                val nestedScrollView =
                                    ViewBinder.findChildViewById(inflate, R.id.root_content) as NestedScrollView?
                                if (nestedScrollView != null) {
                                    binding = AddMorePhotosBinding(
                                        inflate as ConstraintLayout,
                                        photosVisibleSubtitleTextView,
                                        photosVisibleSwitchView,
                                        photosVisibleTitleTextView,
                                        profilePhotoSkipButton,
                                        recyclerViewPhotos
                                    )
                                    return inflate
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same key as onCreate, so the listener this instance added is the one removed.
        cookieManager.removeListener("key_add_more_photos$requestId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, since the fragment can outlive its
        // view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skip button dispatches through DispatchingClickListener built with 18.
        binding!!.profilePhotoSkipButton.setOnClickListener(
            DispatchingClickListener(this, 18)
        )

        binding!!.recyclerViewPhotos.itemAnimator = DefaultItemAnimator()
        // A span count of 1 lays the photos out in a single column.
        binding!!.recyclerViewPhotos.layoutManager = GridLayoutManager(requireContext(), 1)
        binding!!.recyclerViewPhotos.adapter = adapter2
        // ItemTouchHelper routes touch moves on the list through the adapter's dragCallback.
        ItemTouchHelper(adapter2!!.dragCallback).attachToRecyclerView(binding!!.recyclerViewPhotos)

        setupVisibilitySwitch()

        // Observing with the view lifecycle owner drops both observers when the view is destroyed,
        // so a recreated view does not stack duplicates.
        viewModel.photos.observe(getViewLifecycleOwner(), photosObserver)
        viewModel.deleteResult.observe(getViewLifecycleOwner(), viewModelObserver)
    }

    companion object {
        /**
         * Shared by the gallery launcher's handler, viewModelObserver and the adapter's
         * initializer.
         */
        const val DEFAULT_VALUE = 0
    }
}
