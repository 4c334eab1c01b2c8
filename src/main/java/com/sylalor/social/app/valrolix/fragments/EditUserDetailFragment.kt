/*
 * Drives the profile-editing screen, which shows one row per profile attribute and a reorderable
 * grid of photos. bindProfileFields fills each row from profileManager.profile, preferring a
 * stored "rather not say" flag, then a placeholder for a null value, then a label. Adding a photo
 * runs through three steps: photoPickerLauncher gets an image, cropLauncher2 crops it, and
 * viewModel3.uploadPhoto sends it. The photos and deleteResult LiveData observers then redraw the
 * adapter. The blur switch keeps its state in the activity-scoped view model and mirrors it into
 * the adapter. The view binding exists only between onCreateView and onDestroyView, so any
 * deferred work checks _binding before touching views.
 */
package com.sylalor.social.app.valrolix.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.chat.messages.EditUserPhotosAdapter
import app.ui2.EditUserDetailListener
import app.ui2.ActivityResultHandler4
import app.ui2.EditUserDetailClickListener
import app.ui2.EditUserDetailActions
import app.country.Photo
import app.result.ErrorResult
import app.result.UiState
import verification.UserDataListener
import app.prefs.RatherNotSayPrefs
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import com.sylalor.social.app.valrolix.data.user.VerifyStatus
import com.sylalor.social.app.valrolix.databinding.FragmentEditUserDetailBinding
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.viewmodels.EditUserDetailViewModel
import com.theartofdev.edmodo.cropper.CropImage
import kotlinx.coroutines.launch
import java.security.SecureRandom
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class EditUserDetailFragment : EditUserDetailFragmentBase() {

    /**
     * Non-null only while a view exists. The binding getter below throws once onDestroyView has
     * cleared it, so posted coroutines check _binding rather than binding.
     */
    private var _binding: FragmentEditUserDetailBinding? = null
    val binding get() = _binding!!
    /**
     * A value from 0 to 99999 appended to the cookieManager listener key. The same value is used
     * to remove the listener in onDestroy, so each instance registers and removes its own key
     * unless two draws happen to match.
     */
    private val randomRequestCode = SecureRandom().nextInt(100000)


    /**
     * Scoped to the host activity through activityViewModels, so its blurredPhotos, photos and
     * deleteResult outlive this fragment's views and can be shared with other fragments of the
     * same activity.
     */
    val viewModel3: EditUserDetailViewModel by activityViewModels()

    @Inject
    lateinit var sharedPrefDataUserRatherHelper: RatherNotSayPrefs

    /**
     * First step of adding a photo. It receives the image chosen from the gallery intent that
     * choosePhotoButton starts.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val intentUri = data?.data

            // A cancelled pick, or a result with no URI, ends the chain here without any message.
            if (intentUri != null) {
                // Requests a square crop whose result stays between 512 and 1500 px per side,
                // resized to 1000x1000 and saved as JPEG at quality 100. With a padding ratio of 0
                // the first crop window reaches the image edges.
                val launchIntent = CropImage.activity(intentUri)
                    .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setOutputCompressQuality(100)
                    .setAutoZoomEnabled(true)
                    .setAspectRatio(1, 1)
                    .setMinCropResultSize(512, 512)
                    .setMaxCropResultSize(1500, 1500)
                    .setMultiTouchEnabled(true)
                    .setRequestedSize(1000, 1000)
                    .setInitialCropWindowPaddingRatio(0f)
                    .getIntent(requireContext())

                // The crop screen's result comes back through cropLauncher2, which starts the
                // upload.
                cropLauncher2.launch(launchIntent)
            }
        }
    }

    /**
     * Observes deleteResult. Every state it delivers, errors included, only triggers a photo
     * redraw.
     */
    private val profileObserver = Observer<UiState> {
        if (isAdded) {
            refreshPhotos()
        }
    }

    /**
     * Observes viewModel3.photos. An ErrorResult shows the general error toast whether or not the
     * fragment is added. Any other state redraws the photos.
     */
    private val photosObserver = Observer<UiState> { uploaded ->
        if (uploaded is ErrorResult) {
            onUploadReset()
        } else {
            if (isAdded) {
                refreshPhotos()
            }
        }
    }

    private val resultListener = {
        if (isAdded) {
            refreshPhotos()
        }
    }

    val photoListener = EditUserDetailListener(this)

    /**
     * Created once per fragment instance, on first use in onViewCreated, and kept across view
     * recreation. It copies the profile's photo list as it stands at that moment, keeps only Photo
     * elements, and starts empty when there is no profile. It also takes viewModel3.blurredPhotos
     * at creation, which is why onCreate seeds that value before any view exists.
     */
    val photoAdapter by lazy {
        EditUserPhotosAdapter(
            ArrayList<Photo>((profileManager.profile?.photos ?: ArrayList<Photo>()).filterIsInstance<Photo>()), photoListener, cookieManager, viewModel3.blurredPhotos
        )
    }

    /**
     * Second step of adding a photo. A crop result with a URI is passed to viewModel3.uploadPhoto.
     * The fragment learns of later photo changes through the photos LiveData observed in
     * onViewCreated.
     */
    val cropLauncher2 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // getActivityResult reads the crop library's result out of the returned intent. A null
            // result or URI means the intent did not come from the crop screen.
            val resultUri = CropImage.getActivityResult(result.data)?.uri
            if (resultUri != null) {
                viewModel3.uploadPhoto(resultUri)
            } else {
                // The property editors EditUserDetailClickListener opens answer here too.
                ActivityResultHandler4(this, 1).onActivityResult(result)
            }
        }
    }

    /**
     * On RESULT_OK every profile row is rebound, so a value edited on the launched screen shows at
     * once. Any other result code leaves the rows as they were.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            bindProfileFields()
        }
    }

    private val locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // do nothing
    }

    /**
     * Without a context, for example after the fragment has detached, the error is dropped
     * silently.
     */
    override fun onUploadReset() {
        context?.let {
            Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG).show()
        }
    }

    override fun onPhotoEntityReady(uploadIntent: Intent, photoEntity: PhotoParcelableEntity) {
        // Logged before the block is posted, so the event is recorded even if the block later
        // finds the view gone and returns.
        logEvent("edit_user_detail_add_photo_succ")

        // The work is posted to the main dispatcher, so isAdded and the view are checked when the
        // block runs rather than when the callback fires. The parameters are not used; the adapter
        // is simply redrawn.
        lifecycleScope.launch {
            if (!isAdded || _binding == null) return@launch
            // Replaces the list the adapter copied at creation with the profile's current photos.
            photoAdapter.setPhotos(profileManager.profile?.photos)
            updateChoosePhotoButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_edit_user_detail_screen")

        // finish() only asks the activity to close, so the rest of onCreate still runs. Every step
        // below reads the profile through ?. and skips itself while it is null.
        if (profileManager.profile == null) {
            activity?.finish()
        }

        // The view model's blur flag is overwritten from the profile on each onCreate. A toggle
        // made before the fragment is recreated is kept only when the profile's isSaved is null.
        profileManager.profile?.also {
            val blurred = it.isSaved
            if (blurred != null)
                viewModel3.blurredPhotos = blurred
        }

        // Registered here and removed in onDestroy, so the listener spans the fragment's whole
        // life rather than one view's.
        cookieManager.addListener(
            "key_edit_user_detail" + randomRequestCode,
            UserDataListener(this, 3)
        )
        // When cookieManager reports itself invalid, a refresh starts with the stored credential.
        // Any result reaches the listener registered just above.
        if (!cookieManager.isValid()) {
            cookieManager.refresh(appPreferences.userProfileCredential)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentEditUserDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same key built in onCreate. A different suffix would leave the first listener
        // registered.
        cookieManager.removeListener("key_edit_user_detail"+ randomRequestCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. photoAdapter and the lazy launchers stay with the fragment
        // instance.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on each return to the screen, so the add-photo and verify buttons follow
        // the profile as it stands, for example after coming back from the verify screen.
        updateChoosePhotoButton()
        updateVerifyButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // --- Recycler and buttons ---
        val animator = DefaultItemAnimator()
        binding.recyclerViewPhotos.itemAnimator = animator

        // A span count of 1 lays the photos out in a single column.
        val mLayoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerViewPhotos.layoutManager = mLayoutManager
        binding.recyclerViewPhotos.adapter = photoAdapter

        // Attaching ItemTouchHelper enables whatever touch gestures the adapter's dragCallback
        // defines on this RecyclerView.
        val callback = photoAdapter.dragCallback
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerViewPhotos)
        updateChoosePhotoButton()
        updateVerifyButton()

        // --- Populate all fields with initial user data ---
        bindProfileFields()

        // --- Setup photo visible switch ---
        setupPhotoVisibleSwitch()

        // Observers are tied to viewLifecycleOwner, so they stop at onDestroyView and a recreated
        // view does not add duplicates. A LiveData that already holds a value delivers it once the
        // view is started, so a stored result triggers a redraw or the error toast right away.
        val photos = viewModel3.photos

        photos.observe(viewLifecycleOwner, photosObserver)
        viewModel3.deleteResult.observe(viewLifecycleOwner, profileObserver)
    }

    /**
     * Fills every row's subtitle and done icon from the current profile and sets its click
     * handler. It runs from onViewCreated and again when settingsLauncher gets RESULT_OK. A null
     * profile or a null context skips the value part of a row and leaves its layout defaults, but
     * the click handlers are still set.
     */
    fun bindProfileFields() {
        // Name
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            val name = user.username
            // A null or blank username counts as unset and shows the gray placeholder with the
            // done icon hidden.
            if (!name.isNullOrBlank()) {
                binding.editNameSubtitle.text = name
                binding.editNameSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                binding.editNameIconDone.visibility = View.VISIBLE
            } else {
                binding.editNameSubtitle.text = getString(R.string.name_placeholder)
                binding.editNameSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                binding.editNameIconDone.visibility = View.GONE
            }
        }
        // setOnClickListener replaces the previous handler, so calling bindProfileFields again
        // never stacks listeners.
        binding.editNameRoot.setOnClickListener {
            // nav go name
            EditUserDetailClickListener(this, 3).onClick(it)
        }

        // Bio
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            // The About row is filled from the profile's location field. A blank value gets the
            // same placeholder treatment as the name.
            val about = user.location
            if (!about.isNullOrBlank()) {
                binding.editAboutSubtitle.text = about
                binding.editAboutSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                binding.editAboutIconDone.visibility = View.VISIBLE
            } else {
                binding.editAboutSubtitle.text = getString(R.string.about_you_placeholder)
                binding.editAboutSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                binding.editAboutIconDone.visibility = View.GONE
            }
        }
        binding.editAboutRoot.setOnClickListener {
            // nav go bio
            EditUserDetailClickListener(this, 10).onClick(it)
        }
        // Birthday
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            // The Birthday row reads the profile's name field and has no "rather not say" state. A
            // null value returns early and leaves the row as the layout or an earlier call left
            // it.
            val dateString = user.name ?: return@let
            val calendar = Calendar.getInstance()
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            // A string that does not parse as yyyy-MM-dd gives null, so the calendar keeps the
            // current time and today's date is shown.
            val date = runCatching { formatter.parse(dateString) }.getOrNull()
            date?.let {
                calendar.time = it
            }
            // For example, "1990-04-15" is shown as "Apr 15, 1990" under a US English default
            // locale. MEDIUM style picks the month wording for whatever locale the device uses.
            val formatted = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                .format(calendar.time)
            binding.editBirthdaySubtitle.text = formatted
            binding.editBirthdaySubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
            binding.editBirthdayIconDone.visibility = View.VISIBLE
        }
        binding.editBirthdayRoot.setOnClickListener {
            // nav go birthday
            EditUserDetailClickListener(this, 7).onClick(it)
        }
        // Education
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            when {
                // The stored "rather not say" flag wins over any value in the profile, so a set
                // education is still shown as gray "rather not say" with the icon hidden.
                sharedPrefDataUserRatherHelper.isEducationRatherNotSay() -> {
                    binding.editEducationSubtitle.text = getString(R.string.rather_not_say)
                    binding.editEducationSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editEducationIconDone.visibility = View.GONE
                }

                user.education == null -> {
                    binding.editEducationSubtitle.text = getString(R.string.education_placeholder)
                    binding.editEducationSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editEducationIconDone.visibility = View.GONE
                }

                else -> {
                    // The previous branch has already excluded null, so the !! cannot throw unless
                    // the profile changes in between.
                    binding.editEducationSubtitle.text = Education.toLabel(user.education!!, ctx)
                    binding.editEducationSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editEducationIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editEducationRoot.setOnClickListener {
            // nav go education
            EditUserDetailClickListener(this, 9).onClick(it)
        }
        // Profession
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            val professionCode = user.profession
            when {
                sharedPrefDataUserRatherHelper.isProfessionRatherNotSay() -> {
                    binding.editProfessionSubtitle.text = getString(R.string.rather_not_say)
                    binding.editProfessionSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editProfessionIconDone.visibility = View.GONE
                }

                professionCode == null -> {
                    binding.editProfessionSubtitle.text = getString(R.string.profession_placeholder)
                    binding.editProfessionSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editProfessionIconDone.visibility = View.GONE
                }

                else -> {
                    // Profession, ethnicity, Muslim type and marital status labels also receive
                    // the stored gender. Education and religiosity labels do not.
                    binding.editProfessionSubtitle.text =
                        Profession.getLocalizedName(ctx, professionCode, appPreferences.getGender())
                    binding.editProfessionSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editProfessionIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editProfessionRoot.setOnClickListener {
            // nav go profession
            EditUserDetailClickListener(this, 12).onClick(it)
        }
        // Ethnic
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            val ethnicKey = user.ethnicity
            when {
                sharedPrefDataUserRatherHelper.isEthnicRatherNotSay() -> {
                    binding.editEthnicSubtitle.text = getString(R.string.rather_not_say)
                    binding.editEthnicSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editEthnicIconDone.visibility = View.GONE
                }

                ethnicKey == null -> {
                    binding.editEthnicSubtitle.text = getString(R.string.ethnic_origin_placeholder)
                    binding.editEthnicSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editEthnicIconDone.visibility = View.GONE
                }

                else -> {
                    binding.editEthnicSubtitle.text =
                        Ethnic.getDemonym(ctx, ethnicKey, appPreferences.getGender())
                    binding.editEthnicSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editEthnicIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editEthnicRoot.setOnClickListener {
            // nav go ethnic origin
            EditUserDetailClickListener(this, 1).onClick(it)
        }
        // Muslim type
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            when {
                sharedPrefDataUserRatherHelper.isMuslimSchoolRatherNotSay() -> {
                    binding.editMuslimSchoolSubtitle.text = getString(R.string.rather_not_say)
                    binding.editMuslimSchoolSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editMuslimSchoolIconDone.visibility = View.GONE
                }

                user.muslimType == null -> {
                    binding.editMuslimSchoolSubtitle.text = getString(R.string.muslim_school_placeholder)
                    binding.editMuslimSchoolSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editMuslimSchoolIconDone.visibility = View.GONE
                }

                else -> {
                    binding.editMuslimSchoolSubtitle.text =
                        MuslimType.toLabel(user.muslimType!!, ctx, appPreferences.getGender())
                    binding.editMuslimSchoolSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editMuslimSchoolIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editMuslimSchoolRoot.setOnClickListener {
            // nav go muslim type
            EditUserDetailClickListener(this, 13).onClick(it)
        }
        // Religious status
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            when {
                sharedPrefDataUserRatherHelper.isReligiousStatusRatherNotSay() -> {
                    binding.editReligiositySubtitle.text = getString(R.string.rather_not_say)
                    binding.editReligiositySubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editReligiosityIconDone.visibility = View.GONE
                }

                user.religiousStatus == null -> {
                    binding.editReligiositySubtitle.text = getString(R.string.religiosity_placeholder)
                    binding.editReligiositySubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editReligiosityIconDone.visibility = View.GONE
                }

                else -> {
                    binding.editReligiositySubtitle.text = ReligiousStatus.toLabel(user.religiousStatus!!, ctx)
                    binding.editReligiositySubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editReligiosityIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editReligiosityRoot.setOnClickListener {
            // nav go religiosity
            EditUserDetailClickListener(this, 8).onClick(it)
        }
        // Halal food
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            when {
                sharedPrefDataUserRatherHelper.isHalalRatherNotSay() -> {
                    binding.editHalalSubtitle.text = getString(R.string.rather_not_say)
                    binding.editHalalSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editHalalIconDone.visibility = View.GONE
                }

                // The Halal row is three-state: a null isActive shows the placeholder, true shows
                // "yes" and false shows "no". Both answered states show the done icon.
                user.isActive == null -> {
                    binding.editHalalSubtitle.text = getString(R.string.halal_food_placeholder)
                    binding.editHalalSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editHalalIconDone.visibility = View.GONE
                }

                user.isActive == true -> {
                    binding.editHalalSubtitle.text = getString(R.string.yes)
                    binding.editHalalSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editHalalIconDone.visibility = View.VISIBLE
                }

                else -> {
                    binding.editHalalSubtitle.text = getString(R.string.no)
                    binding.editHalalSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editHalalIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editHalalRoot.setOnClickListener {
            // nav go halal
            EditUserDetailClickListener(this, 4).onClick(it)
        }
        // Alcohol
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            when {
                sharedPrefDataUserRatherHelper.isAlcoholRatherNotSay() -> {
                    binding.editAlcoholSubtitle.text = getString(R.string.rather_not_say)
                    binding.editAlcoholSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editAlcoholIconDone.visibility = View.GONE
                }

                // Same three-state mapping as the Halal row, driven by the profile's isPremium
                // field.
                user.isPremium == null -> {
                    binding.editAlcoholSubtitle.text = getString(R.string.alcohol_placeholder)
                    binding.editAlcoholSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editAlcoholIconDone.visibility = View.GONE
                }

                user.isPremium == true -> {
                    binding.editAlcoholSubtitle.text = getString(R.string.yes)
                    binding.editAlcoholSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editAlcoholIconDone.visibility = View.VISIBLE
                }

                else -> {
                    binding.editAlcoholSubtitle.text = getString(R.string.no)
                    binding.editAlcoholSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editAlcoholIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editAlcoholRoot.setOnClickListener {
            // nav go alcohol
            EditUserDetailClickListener(this, 6).onClick(it)
        }
        // Marital status
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            when {
                sharedPrefDataUserRatherHelper.isMaritalStatusRatherNotSay() -> {
                    binding.editMaritalSubtitle.text = getString(R.string.rather_not_say)
                    binding.editMaritalSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editMaritalIconDone.visibility = View.GONE
                }

                user.maritalStatus == null -> {
                    binding.editMaritalSubtitle.text = getString(R.string.marital_status_placeholder)
                    binding.editMaritalSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editMaritalIconDone.visibility = View.GONE
                }

                else -> {
                    binding.editMaritalSubtitle.text =
                        MaritalStatus.toLabel(user.maritalStatus!!, ctx, appPreferences.getGender())
                    binding.editMaritalSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editMaritalIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editMaritalRoot.setOnClickListener {
            // nav go marital
            EditUserDetailClickListener(this, 2).onClick(it)
        }
        // Children
        profileManager.profile?.let { user ->
            val ctx = context ?: return@let
            when {
                sharedPrefDataUserRatherHelper.isHasChildrenRatherNotSay() -> {
                    binding.editChildrenSubtitle.text = getString(R.string.rather_not_say)
                    binding.editChildrenSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editChildrenIconDone.visibility = View.GONE
                }

                // Same three-state mapping, driven by the profile's isHidden field.
                user.isHidden == null -> {
                    binding.editChildrenSubtitle.text = getString(R.string.children_placeholder)
                    binding.editChildrenSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
                    binding.editChildrenIconDone.visibility = View.GONE
                }

                user.isHidden == true -> {
                    binding.editChildrenSubtitle.text = getString(R.string.yes)
                    binding.editChildrenSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editChildrenIconDone.visibility = View.VISIBLE
                }

                else -> {
                    binding.editChildrenSubtitle.text = getString(R.string.no)
                    binding.editChildrenSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.text_black))
                    binding.editChildrenIconDone.visibility = View.VISIBLE
                }
            }
        }
        binding.editChildrenRoot.setOnClickListener {
            // nav go children
            EditUserDetailClickListener(this, 11).onClick(it)
        }
    }

    /**
     * Sets the handler that starts photo picking, then decides visibility from the photo count.
     * With no profile, the visibility is left unchanged.
     */
    private fun updateChoosePhotoButton() {
        binding.choosePhotoButton.setOnClickListener {
            photoPickerLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
        }
        val user = profileManager.profile
        if (user != null) {
            // The button is hidden only at exactly six photos. Any other count, zero included,
            // shows it.
            if (user.photos.size == 6) {
                binding.choosePhotoButton.visibility = View.GONE
            } else {
                binding.choosePhotoButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Navigates to the verify screen on tap. The button is hidden while the status is VERIFIED or
     * WAITING and shown for any other status. A null profile or null status leaves the current
     * visibility unchanged.
     */
    private fun updateVerifyButton() {
        binding.verifyProfileButton.apply {
            setOnClickListener {
                findNavController().navigate(R.id.verify_profile_fragment)
            }
            val user = profileManager.profile
            if (user != null) {
                val status = user.verifyStatus
                if (status != null) {
                    when (status) {
                        VerifyStatus.VERIFIED,
                        VerifyStatus.WAITING,
                            -> {
                            visibility = View.GONE
                        }

                        else -> {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Blurred shows the photos_blurred title with a red subtitle, and visible shows the
     * photos_visible title with a gray subtitle. Without a context nothing changes.
     */
    private fun updateBlurredState(blurred: Boolean) {
        context?.also { ctx ->
            if (blurred) {
                binding.photosVisibleTitleTextView.text = getString(R.string.photos_blurred)
                binding.photosVisibleSubtitleTextView.text = getString(R.string.your_profile_blurred)
                binding.photosVisibleSubtitleTextView.setTextColor(ContextCompat.getColor(ctx, R.color.red))
            } else {
                binding.photosVisibleTitleTextView.text = getString(R.string.photos_visible)
                binding.photosVisibleSubtitleTextView.text = getString(R.string.your_profile_visible)
                binding.photosVisibleSubtitleTextView.setTextColor(ContextCompat.getColor(ctx, R.color.text_gray))
            }
        }
    }

    fun setupPhotoVisibleSwitch() {
        updateBlurredState(viewModel3.blurredPhotos)
        // Clearing the click listener and setting isChecked before attaching the change listener
        // below means restoring the saved state never runs that listener.
        binding.photosVisibleSwitchView.setOnClickListener(null)
        binding.photosVisibleSwitchView.isChecked = viewModel3.blurredPhotos

        // Keep the adapter's blurred state in sync
        updatePhotosPlusIcon(viewModel3.blurredPhotos)

        // From here on, each user toggle updates the view model first, then the header texts, then
        // the adapter's plus icon.
        binding.photosVisibleSwitchView.setOnCheckedChangeListener { _, isChecked ->
            viewModel3.blurredPhotos = isChecked
            updateBlurredState(isChecked)
            updatePhotosPlusIcon(isChecked)
        }
    }

    private fun updatePhotosPlusIcon(isBlurred: Boolean) {
        val adapter = photoAdapter
        // The adapter is redrawn only when the flag actually changes, which avoids a full redraw
        // on every setup.
        if (adapter.showPlusIcon != isBlurred) {
            adapter.showPlusIcon = isBlurred
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Posted to lifecycleScope and skipped when there is no context. The dialog has only OK and
     * Cancel. OK calls deleteSelectedPhoto, whose outcome comes back through deleteResult, and
     * Cancel just dismisses.
     */
    fun showDeletePhotoDialog() {
        lifecycleScope.launch {
            val ctx = context ?: return@launch
            AlertDialog.Builder(ctx)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    viewModel3.deleteSelectedPhoto()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /** Covers the screen with the loading overlay, which takes the taps while a photo change runs. */
    fun showProgress() {
        EditUserDetailActions(this, 9).invoke()
    }

    fun hideProgress() {
        EditUserDetailActions(this, 4).invoke()
    }

    /**
     * The refresh is posted to the main dispatcher, so callers on any path can use it. It is
     * skipped if the fragment is no longer added, or has no view, by the time it runs.
     */
    fun refreshPhotos() {
        lifecycleScope.launch {
            if (!isAdded || _binding == null) return@launch
            // Redraws whatever list the adapter already holds. Unlike onPhotoEntityReady, it does
            // not hand the adapter a new list.
            photoAdapter.notifyDataSetChanged()

            // refresh upload btn
            updateChoosePhotoButton()
        }

    }

    companion object{
        const val DEFAULT_INDEX = 0
    }

}
