/*
 * Runs a front-camera selfie capture screen: it asks for camera permission, binds a CameraX
 * preview and a high-quality ImageCapture to the view lifecycle, and saves a mirrored JPEG in the
 * cache directory. The saved file's Uri goes into the activity-scoped view model as photoUri, and
 * updateViewState picks the take-photo or done panel from that value and from mlKitFailed. The
 * view model's result LiveData drives retake and submit. isFaceBoundsInsideFrame maps a detected
 * face rectangle into screen space and tests it against the on-screen frame view. The view binding
 * and the capture executor exist only between onCreateView/onViewCreated and onDestroyView.
 */
package com.sylalor.social.app.valrolix.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.mlkit.vision.face.FaceDetection
import app.callbacks2.StateObserver
import app.ui2.SelfieFaceTracker
import app.face.model.FaceDetector
import app.face.model.FaceDetectorOptions
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.SelfieVerificationActivity
import com.sylalor.social.app.valrolix.viewmodels.SelfieVerificationViewModel
import app.binding.SelfieVerificationBinding
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlinx.coroutines.launch

class SelfieVerificationFragment : HiltSelfieVerificationFragment() {

    companion object {
        @JvmField
        val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA
        )
    }

    /**
     * Scoped to the host activity, so photoUri and mlKitFailed outlive this fragment's view and
     * are shared with the activity.
     */
    val viewModel: SelfieVerificationViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! access must run between
     * those two points or it throws.
     */
    var binding: SelfieVerificationBinding? = null

    var faceDetector: FaceDetector? = null
    /**
     * All contours, no landmarks or classification, faces down to 10% of the image size, and
     * tracking IDs kept across frames.
     */
    private val faceDetectorOptions = FaceDetectorOptions.Builder()
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
        .setMinFaceSize(0.1f)
        .enableTracking()
        .build()

    /**
     * First assigned in onViewCreated, so onDestroyView's shutdown relies on onViewCreated having
     * run.
     */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * Rebuilt on every startCamera call; takePhoto returns early while this is still null.
     */
    private var imageCapture: ImageCapture? = null
    var lastFaceTime: Long = -1
    var lastCaptureTime: Long = -1

    /**
     * Kept as a field so one observer instance is registered on the result LiveData.
     */
    private val resultObserver: Observer<SelfieVerificationViewModel.Result?> =
        Observer { result -> onResultChanged(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_selfie_verify_screen")

        // Created once per fragment instance and closed in onDestroy, so it outlives view
        // recreation.
        faceDetector = FaceDetection.getClient(faceDetectorOptions)
        // Only the request happens here; the camera itself starts from onResume or
        // onCameraPermissionGranted.
        if (!hasCameraPermission()) {
            requestCameraPermission()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_selfie_verification, container, false)

        // The first required child view that is missing is reported by its resource name
        var missingId = R.id.bottom_text_view
        run lookup@{
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup
            missingId = R.id.button_retake
            val buttonRetake = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@lookup
            missingId = R.id.button_submit
            val buttonSubmit = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@lookup
            missingId = R.id.button_take_photo
            val buttonTakePhoto = ViewBindings.findChildViewById<AppCompatButton>(view, missingId) ?: return@lookup
            missingId = R.id.count_down_text
            val countDownText = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup
            missingId = R.id.done_view_root
            val doneViewRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.face_rect_view
            val faceRectView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
            missingId = R.id.preview_view
            val previewView = ViewBindings.findChildViewById<PreviewView>(view, missingId) ?: return@lookup
            missingId = R.id.root_loading
            val rootLoading = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.root_normal
            val rootNormal = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            // The inflated root itself must be a ConstraintLayout; otherwise this cast fails with
            // ClassCastException instead of the missing-view message.
            val root = view as ConstraintLayout
            missingId = R.id.shadow_bottom
            // The shadow views and the two upper text views are only checked for presence; they
            // are not stored in the binding.
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
            missingId = R.id.shadow_left
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
            missingId = R.id.shadow_right
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
            missingId = R.id.shadow_top
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@lookup
            missingId = R.id.take_photo_view_root
            val takePhotoViewRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.taken_photo_image_view
            val takenPhotoImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@lookup
            missingId = R.id.upper_done_text_view
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup
            missingId = R.id.upper_text_view
            ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@lookup

            // The same root layout fills two constructor positions.
            this.binding = SelfieVerificationBinding(
                root, buttonRetake, buttonSubmit, buttonTakePhoto,
                countDownText, doneViewRoot, faceRectView, previewView, rootLoading,
                rootNormal, root, takePhotoViewRoot, takenPhotoImageView
            )
            return root
        }
        // Turns the leftover id into its full resource name, e.g. a missing button_submit is
        // reported by the name of R.id.button_submit.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()

        // The detector is released only here, not with the view.
        faceDetector?.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // shutdown stops new tasks but does not cancel a capture already running; its callbacks
        // reach binding only through ?. calls.
        cameraExecutor.shutdown()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; startCamera unbinds everything first, so repeated resumes do not
        // stack use cases.
        if (hasCameraPermission()) {
            startCamera()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Single thread for capture callbacks; they post their UI work back through
        // lifecycleScope.
        cameraExecutor = Executors.newSingleThreadExecutor()

        binding!!.buttonRetake.setOnClickListener {
            viewModel.onRetakeButtonClicked()
        }

        binding!!.buttonSubmit.setOnClickListener {
            viewModel.onSubmitButtonClicked()
        }

        binding!!.buttonTakePhoto.setOnClickListener {
            takePhoto()
        }

        binding!!.countDownText.visibility = View.GONE

        // Restores the panel from the view model, so a recreated view with photoUri already set
        // opens on the done panel.
        updateViewState()

        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.result.observe(this.viewLifecycleOwner, resultObserver)
        // The upload's outcome (StateObserver's selfie branch): the completed dialog, or the error.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(this, 13))
        // The live face check on the preview: it takes the photo, or offers the button.
        SelfieFaceTracker(this).start()
    }

    override fun onCameraPermissionGranted() {
        // Permission is checked again before binding the camera.
        if (hasCameraPermission()) {
            startCamera()
        }
    }

    /**
     * Retake restores the panels from photoUri, Submit shows the loading panel, and null or
     * Nothing leaves the screen unchanged.
     */
    private fun onResultChanged(result: SelfieVerificationViewModel.Result?) = when (result) {
        SelfieVerificationViewModel.Result.Retake -> {
            updateViewState()
        }

        SelfieVerificationViewModel.Result.Submit -> {
            showProcessing()
        }

        null, SelfieVerificationViewModel.Result.Nothing -> {
        }
    }

    /**
     * With a photo, the done panel is shown. Without one, the take-photo panel is shown and the
     * old image is cleared. The manual button is visible only when ML Kit failed; otherwise it is
     * INVISIBLE, keeping its layout space. An analytics event is logged on every call.
     */
    fun updateViewState(): Unit = binding!!.run {
        rootNormal.visibility = View.VISIBLE
        rootLoading.visibility = View.GONE

        if (viewModel.photoUri != null) {
            binding!!.rootNormal.visibility = View.VISIBLE
            binding!!.rootLoading.visibility = View.GONE
            binding!!.doneViewRoot.visibility = View.VISIBLE
            binding!!.takePhotoViewRoot.visibility = View.GONE

            (activity as? SelfieVerificationActivity)?.also { activity ->
                activity.lifecycleScope.launch {
                    activity.window.decorView.setBackgroundColor(Color.BLACK)
                }
            }
        } else {
            binding!!.rootNormal.visibility = View.VISIBLE
            binding!!.rootLoading.visibility = View.GONE
            binding!!.doneViewRoot.visibility = View.GONE
            binding!!.takePhotoViewRoot.visibility = View.VISIBLE
            binding!!.takenPhotoImageView.setImageDrawable(null)
            binding!!.takenPhotoImageView.setImageBitmap(null)

            if (viewModel.mlKitFailed) {
                binding!!.buttonTakePhoto.visibility = View.VISIBLE
                logEvent("selfie_verify_mlkit_failed")
            } else {
                binding!!.buttonTakePhoto.visibility = View.INVISIBLE
                logEvent("selfie_verify_mlkit_succ")
            }

            (activity as? SelfieVerificationActivity)?.also { activity ->
                activity.lifecycleScope.launch {
                    activity.window.decorView.setBackgroundColor(Color.BLACK)
                }
            }

        }
    }

    /**
     * Hides the normal panel and the submit button, shows the loading panel and switches the
     * window background to white.
     */
    fun showProcessing(): Unit = binding!!.run {
        binding!!.rootNormal.visibility = View.GONE
        binding!!.rootLoading.visibility = View.VISIBLE
        binding!!.takenPhotoImageView.visibility = View.GONE
        binding!!.buttonSubmit.visibility = View.INVISIBLE

        (activity as? SelfieVerificationActivity)?.also { activity ->
            activity.lifecycleScope.launch {
                activity.window.decorView.setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * Maps the detected face bounds from image coordinates onto the screen (mirrored horizontally)
     * and checks whether they sit inside the face frame with the allowed margins.
     */
    fun isFaceBoundsInsideFrame(imageWidth: Int, imageHeight: Int, faceBounds: Rect): Boolean {
        // Returns false while not resumed, so no face counts as framed while the screen is paused.
        if (!isResumed) {
            return false
        }

        // Center-crop mapping: the larger of the two scales fills the root, and the overflow on
        // the other axis is split evenly. Example: root 1080x2400, image 480x640 gives scale 2.25
        // and scaleY 3.75, so scale becomes 3.75, offsetX is (1800−1080)/2 = 360 and offsetY is 0.
        var scale = binding!!.selfieRoot.width.toFloat() / imageWidth.toFloat()
        val scaleY = binding!!.selfieRoot.height.toFloat() / imageHeight.toFloat()
        val offsetY: Float
        val offsetX: Float
        if (scale > scaleY) {
            offsetY = (imageHeight.toFloat() * scale - binding!!.selfieRoot.height) / 2.0f
            offsetX = 0.0f
        } else {
            offsetX = (imageWidth.toFloat() * scaleY - binding!!.selfieRoot.width) / 2.0f
            scale = scaleY
            offsetY = 0.0f
        }

        val faceWidth = faceBounds.width() * scale
        val faceHeight = faceBounds.height() * scale
        // The left edge is mirrored from the right bound to match the front-camera preview.
        // Example with the numbers above and right = 300: (480−300)×3.75−360 = 315.
        val faceLeft = (imageWidth - faceBounds.right) * scale - offsetX
        val faceTop = faceBounds.top * scale - offsetY

        val typedValue = TypedValue()
        // The theme's action bar height shifts the frame's y down; it is 0 when detached or when
        // the attribute does not resolve.
        val actionBarHeight = if (activity != null &&
            requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        ) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else {
            0
        }

        val frameX = binding!!.faceRectView.x
        val frameY = binding!!.faceRectView.y + actionBarHeight
        val frameWidth = binding!!.faceRectView.width.toFloat()
        val frameHeight = binding!!.faceRectView.height.toFloat()

        // Each margin is the face's inset from that frame edge as a fraction of the frame size; a
        // positive value means that edge is inside the frame. Example: frameX 100, width 800,
        // faceLeft 180 gives leftMargin 0.1.
        val leftMargin = (faceLeft - frameX) / frameWidth
        val topMargin = (faceTop - frameY) / frameHeight
        val rightMargin = (faceLeft + faceWidth - (frameX + frameWidth)) / frameWidth * -1.0f
        val bottomMargin = (faceTop + faceHeight - (frameY + frameHeight)) / frameHeight * -1.0f

        // First acceptance: each side is either inside by under 16.5% or overhangs by under 5%,
        // and top and bottom are both inside. A margin of exactly 0 fails both ranges.
        if ((leftMargin < 0.165 && leftMargin > 0.0f || leftMargin > -0.05 && leftMargin < 0.0f) &&
            (rightMargin < 0.165 && rightMargin > 0.0f || rightMargin > -0.05 && rightMargin < 0.0f) &&
            topMargin > 0.0f && bottomMargin > 0.0f
        ) {
            return true
        }

        // Fallback: the top is inside by under 20%, the bottom by under 1%, neither side overhangs
        // 5%, and the side margins differ by under 0.15. Example: left 0.1 and right 0.3 fail,
        // since the difference is 0.2.
        return topMargin < 0.2 && topMargin > 0.0f && bottomMargin < 0.01 && bottomMargin > 0.0f &&
            leftMargin > -0.05 && rightMargin > -0.05 &&
            abs(abs(leftMargin) - abs(rightMargin)) < 0.15
    }

    fun startCamera() {
        // Returns silently when the fragment is detached.
        val context = context ?: return

        val imageCaptureBuilder = ImageCapture.Builder()
        // Quality mode favors image quality over capture latency.
        imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
        imageCapture = imageCaptureBuilder.build()

        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The binding runs on the main thread once the provider future completes.
        cameraProviderFuture.addListener(
            {
                try {
                    val previewBuilder = Preview.Builder()
                    val preview = previewBuilder.build()
                    // The surface provider is null if the view is gone by the time the provider is
                    // ready.
                    preview.setSurfaceProvider(binding?.previewView?.surfaceProvider)

                    // Unbinding before binding replaces earlier use cases; binding to
                    // viewLifecycleOwner releases the camera with the view.
                    cameraProviderFuture.get().unbindAll()
                    cameraProviderFuture.get()
                        .bindToLifecycle(
                            viewLifecycleOwner,
                            CameraSelector.DEFAULT_FRONT_CAMERA,
                            preview,
                            imageCapture
                        )
                } catch (e: Exception) {
                    // Binding failures are only logged; the screen shows no error.
                    Log.e("SelfieVerification", "Camera use case binding failed", e)
                }

            },
            ContextCompat.getMainExecutor(context)
        )
    }

    fun takePhoto() {
        // Requires startCamera to have run first.
        val imageCapture = this.imageCapture ?: return

        val context = context ?: return
        // Each capture uses one fixed file in cacheDir, and any earlier photo is deleted first.
        val photoFile = File(context.cacheDir, "selfie_verification_photo.jpg")
        if (photoFile.exists()) {
            photoFile.delete()
        }

        lifecycleScope.launch {
            // Stays visible until updateViewState runs after a successful save, or until a failed
            // capture hides it.
            binding?.rootLoading?.visibility = View.VISIBLE
        }

        val metadata = ImageCapture.Metadata().apply {
            // Saves the photo mirrored so it matches the preview the user saw.
            isReversedHorizontal = true
        }

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .setMetadata(metadata)
            .build()

        // Callbacks arrive on cameraExecutor, so each one switches to the main thread via
        // lifecycleScope.launch before touching views.
        imageCapture.takePicture(
            outputOptions,
            cameraExecutor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    lifecycleScope.launch {
                        // photoUri must be set before updateViewState, which chooses the done
                        // panel from it.
                        viewModel.photoUri = Uri.fromFile(photoFile)
                        updateViewState()
                    }
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e("SelfieVerification", "Photo capture failed", exception)
                    lifecycleScope.launch {
                        // On failure only the loading overlay is hidden; the take-photo panel
                        // stays as it was.
                        binding?.rootLoading?.visibility = View.GONE
                    }
                }
            }
        )
    }

    private fun hasCameraPermission(): Boolean {
        // Returns false when detached, before requireContext could throw.
        this.context ?: return false

        CAMERA_PERMISSIONS.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Returns from hasCameraPermission itself, because forEach is inline; the first
                // permission that is not granted decides.
                return false
            }
        }

        return true
    }
}
