/*
 * Starts a photo upload from the camera, the system photo picker or a document picker, keeping the
 * upload's state in BasePhotoUploadViewModel. runUploadPhotoFromCamera and startUploadFromIntent
 * write the request into the view model and ask for permission. The permission-granted callbacks
 * then launch an activity through one of five launchers, each sending its result to a
 * PhotoPickerResultHandler built with this fragment and its own index from 0 to 4. onPause copies
 * the view model's fields into its savedStateHandle. Subclasses plug in through onPhotoEntityReady
 * and onUploadReset.
 */
package app.ui2

import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.fragments.Hilt_BasePhotoUploadFragment as HiltContextFragmentJ
import com.sylalor.social.app.valrolix.viewmodels.BasePhotoUploadViewModel
import app.media.files.FileUtils
import app.logging.Logger
import kotlinx.coroutines.launch
import java.io.File

open class BasePhotoUploadFragment : HiltContextFragmentJ() {

    // Its JVM getter has a name of its own: getViewModel() below is the public accessor.
    @get:JvmName("getUploadViewModel")
    private val viewModel: BasePhotoUploadViewModel by viewModels()


    /**
     * Получаем фотографию из галереи
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PhotoPickerResultHandler(this, 0)
    )

    /**
     * Получаем фотографию через системный Photo Picker
     */
    private val pickImagesLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        PhotoPickerResultHandler(this, 1)
    )


    /**
     * Public, unlike the other launchers, so code outside this class can start a crop activity;
     * its result goes to the handler with index 2.
     */
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PhotoPickerResultHandler(this, 2)
    )

    /**
     * Получаем фото через камеру
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PhotoPickerResultHandler(this, 3)
    )

    protected val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PhotoPickerResultHandler(this, 4)
    )

    /**
     * Receives an intent and the prepared photo entity; it does nothing here, so a subclass
     * overrides it to use the photo.
     */
    open fun onPhotoEntityReady(intent: Intent, entity: PhotoParcelableEntity) {
        // to implement
    }

    open fun onUploadReset() {
    }

    fun uploadInBackground() {
        lifecycleScope.launch {
            photoGalleryChoiceCoroutine()
        }
    }

    override fun onPause() {
        super.onPause()

        // The state is saved under these prefixed keys, so reading it back must use the exact same
        // strings.
        viewModel.savedStateHandle["BasePhotoUploadCapturedImageUrl"] = viewModel.capturedImageUrl
        viewModel.savedStateHandle["BasePhotoUploadGalleryImageUrl"] = viewModel.galleryImageUrl
        viewModel.savedStateHandle["BasePhotoUploadHandlingIntent"] = viewModel.handlingIntent
        viewModel.savedStateHandle["BasePhotoUploadDeletePhotoAfterDone"] = viewModel.deletePhotoAfterDone
        viewModel.savedStateHandle["BasePhotoUploadFrontCamera"] = viewModel.frontCamera
    }

    fun startUploadFromIntent(intent: Intent) {
        viewModel.handlingIntent = intent
        // Both paths are cleared so none from an earlier upload remains; deletePhotoAfterDone and
        // frontCamera are left as they were.
        viewModel.capturedImageUrl = null
        viewModel.galleryImageUrl = null
        requestGalleryPermission()
    }

    /**
     * Как только разрешение получено, запускаем камеру для съёмки фото
     */
    @Suppress("DEPRECATION")
    final override fun onCameraPermissionGranted() {
        try {
            //camera stuff
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // createTempPhotoFile may return null; then the let block is skipped, so no camera
            // opens and onUploadReset is not called.
            val fileUri: File? = FileUtils.createTempPhotoFile(context)
            fileUri?.let {
                var uri: Uri? = null

                // The camera app gets a content URI rather than a file path. Its authority, the
                // package name plus .fileprovider, must match a FileProvider declared in the
                // manifest, or getUriForFile throws and the catch resets the upload.
                uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", fileUri)

                // The absolute path, not the URI, is what onPause saves as the captured image.
                viewModel.capturedImageUrl = it.absolutePath

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

                // These extras only ask for the front camera, and a camera app that reads none of
                // them opens its default one. From Android O on, three more keys are sent beside
                // the older one.
                if (viewModel.frontCamera) {
                    when {
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                            @Suppress("DEPRECATION")
                            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT)
                        }
                        else -> {
                            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT)
                            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                            cameraIntent.putExtra("camerafacing", "front")
                            @Suppress("DEPRECATION")
                            cameraIntent.putExtra("previous_mode", "front")
                        }
                    }
                }

                cameraLauncher.launch(cameraIntent)
            }
        } catch (e: Exception) {
            // Any failure, such as no activity handling the capture intent, is logged and the
            // upload is reset, as on the gallery path.
            Logger.error(e.toString())
            onUploadReset()
        }
    }

    /**
     * Выбор фоток
     */
    final override fun onGalleryPermissionGranted() {
        try {
            context?.let { ctx ->
                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(ctx)) {
                    pickImagesLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                } else {
                    // Fallback when the photo picker is unavailable: CATEGORY_OPENABLE limits
                    // results to content that can be opened as a stream, and the type limits them
                    // to images.
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)

                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"

                    galleryLauncher.launch(intent)
                }
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
            // Unlike the camera path, a failure here is also reported through Logger.reportError.
            Logger.reportError()
            onUploadReset()
        }
    }

    /**
     * Запуск загрузки фото с камеры
     */
    fun runUploadPhotoFromCamera(
        handlingIntent: Intent,
        deletePhotoAfterDone: Boolean = true,
        frontCamera: Boolean = false
    ) {
        // By default the photo is deleted when done and the rear camera is used; both paths are
        // cleared so no earlier file remains.
        viewModel.deletePhotoAfterDone = deletePhotoAfterDone
        viewModel.handlingIntent = handlingIntent
        viewModel.capturedImageUrl = null
        viewModel.galleryImageUrl = null
        viewModel.frontCamera = frontCamera

        requestCameraPermission()
    }

    fun getViewModel(): BasePhotoUploadViewModel {
        return viewModel
    }

    companion object {

        const val DEFAULT_FLAGS = 0
    }
}
