package com.google.firebase.crashlytics.internal.common

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.SystemClock
import androidx.activity.o_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageCaptureException
import androidx.fragment.app.Fragment
import async.AsyncTransform
import cache.BitmapCacheConfig
import cache.MemoryCacheSettings
import camera.AnalysisFrame
import camera.CameraInitializer
import camera.FrameAnalyzer
import camera.ImageReaderHandler
import camera2.PreCaptureTask
import camera2.ResultChecker
import camera2.ResultListener
import camera2.ResultWaitTask
import camera2.ZslImageControl
import capture.CaptureRequestHandler
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.m_2
import com.android.billingclient.api.n_2
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.nativecode.c_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.google.mlkit.common.MlKitException
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.billing.BillingClientLifecycle
import com.sylalor.social.app.valrolix.fragments.AllowNotificationFragment
import com.sylalor.social.app.valrolix.fragments.SelfieExplainFragment
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment
import com.sylalor.social.app.valrolix.fragments.VerificationFailedFragment
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import encoding.EventTransformer
import futures.ResultFuture
import imagereader.ImageAvailableListener
import imagereader.ImageSource
import java.nio.Buffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.c0_2
import kotlinx.coroutines.launch
import listeners.SuccessListenerAdapter
import logging.AppLogger
import model.User
import shared.SharedUtils
import supply.ValueSupplier
import ui.ActivityResultTask
import ui.CaptureTimeoutTask
import ui.DetectionErrorTask
import ui.DetectorMissingTask
import ui.FacesDetectedHandler
import ui.InactiveFragment
import ui.LauncherFragment
import ui.LikeResultTask
import ui.NotificationResultTask
import ui.RequestFragment
import ui.ResultRefreshTask
import ui.UserListFragment
import ui.UserResultTask
import ui.VerificationRetryTask
import vision.VisionImage

/**
 * kind picks the branch each interface method takes, and target is cast to the type that branch
 * expects. A target that does not match its kind throws ClassCastException on first use.
 */
class d_2(@JvmField val target: Any, @JvmField val kind: Int) : Continuation<Any?, Any?>,
    Deferred.DeferredHandler<Any?>,
    SuccessContinuation<Any?, Any?>,
    EventTransformer,
    ActivityResultCallback<ActivityResult>,
    n_2,
    FrameAnalyzer,
    AsyncTransform,
    ImageAvailableListener,
    ValueSupplier
{

    override fun onActivityResult(result: ActivityResult) {
        // Kinds 7, 9, 10, 11, 12 and 14 are matched here. Any other kind falls through to the
        // VerifyFragment branch.
        when (kind) {
            7 -> {
                (target as MainActivity).also {
                    // If no fragment is in the container, the result is dropped.
                    val fragment: Fragment? = it.supportFragmentManager.findFragmentById(R.id.fragment_container)
                    fragment?.also {
                        val data: Intent? = result.data
                        val resultCode = result.resultCode
                        if (fragment is UserListFragment) {
                            if (resultCode == android.app.Activity.RESULT_OK) {
                                val like = data?.getIntExtra("like", 0)
                                // On API 33 and later the user extra is read through o_2.m. Below
                                // that, getSerializableExtra with a safe cast yields null for a
                                // missing or non-User value.
                                val user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    if (data != null) o_2.m(data) as User? else null
                                } else {
                                    data?.getSerializableExtra("user") as? User
                                }
                                // user or like may be null here, for example when data is null.
                                c_2.o(fragment).launch(block = UserResultTask(fragment, user, like))
                            }
                        }
                        if (fragment is InactiveFragment) {
                            if (resultCode == android.app.Activity.RESULT_OK) {
                                c_2.o(fragment).launch(block = ActivityResultTask(fragment, result))
                                val like = data?.getIntExtra("like", 0)
                                // like is null only when data is null. A missing "like" extra
                                // still launches LikeResultTask with 0.
                                like?.also { c_2.o(fragment).launch(block = LikeResultTask(fragment, like)) }
                            }
                        }
                    }
                }
            }
            9 -> {
                (target as RequestFragment).onResultReturned()
            }
            10 -> {
                val allowNotificationFragment = target as AllowNotificationFragment
                c_2.o(allowNotificationFragment).launch(block = NotificationResultTask(allowNotificationFragment))
            }
            11 -> {
                val launcherFragment = target as LauncherFragment
                c_2.o(launcherFragment).launch(block = ResultRefreshTask(launcherFragment))
            }
            12 -> {
                (target as SelfieExplainFragment).handleActivityResult()
            }
            14 -> {
                val fragment = target as VerificationFailedFragment
                // Only RESULT_OK triggers a retry. Cancelled or other codes are ignored.
                when (result.resultCode) {
                    android.app.Activity.RESULT_OK -> {
                        c_2.o(fragment).launch(block = VerificationRetryTask(fragment))
                    }
                }
            }
            else -> {
                (target as VerifyFragment).handleActivityResult()
            }
        }
    }

    override fun transform(input: Any?): Any? {
        val logger = target as EventGDTLogger
        val event = input as SessionEvent
        return EventGDTLogger.a(logger, event)
    }

    override fun onImageAvailable(reader: ImageSource) {
        when (kind) {
            0 -> {
                val zslControl = target as ZslImageControl
                // An IllegalStateException while acquiring is logged, and that frame is skipped.
                try {
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        zslControl.imageRingBuffer.enqueue(image)
                    }
                } catch (e: IllegalStateException) {
                    c0_2.i("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
                }
            }
            1 -> {
                val imageReaderHandler = target as ImageReaderHandler
                // The count is raised under the lock before handleNewImages runs, so the new image
                // is counted before it is handled.
                synchronized(imageReaderHandler.lock) {
                    imageReaderHandler.pendingCount++
                }
                imageReaderHandler.handleNewImages(reader)
            }
            else -> {
                val captureHandler = target as CaptureRequestHandler
                try {
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        captureHandler.onImageCaptured(image)
                    } else {
                        captureHandler.onCaptureFailed(ImageCaptureException("Failed to acquire latest image", null))
                    }
                } catch (e: IllegalStateException) {
                    captureHandler.onCaptureFailed(ImageCaptureException("Failed to acquire latest image", e))
                }
            }
        }
    }

    override fun c(billingResult: BillingResult, list: List<m_2>) {
        val billingClientLifecycle = target as BillingClientLifecycle
        // Only response code 0 publishes purchases. Every other listed code just traces, and
        // unlisted codes do nothing.
        when (billingResult.responseCode) {
            -2, 1, 8 -> AppLogger.trace()
            -1, 2, 3, 4, 5, 6 -> AppLogger.trace()
            0 -> {
                val putMap = java.util.HashMap<Any?, m_2>()
                for (product in list as ArrayList<m_2>) {
                    // Entries are keyed by product.c, so a later product with the same key
                    // replaces an earlier one.
                    putMap[product.c] = product
                }
                billingClientLifecycle.purchasesLiveData.k(putMap)
            }
            7 -> AppLogger.trace()
            else -> {}
        }
    }

    override fun analyze(frame: AnalysisFrame) {
        val fragment = target as SelfieVerificationFragment
        val rotationDegrees = frame.imageInfo.rotationDegrees
        // Frames without an image are skipped with no timing or detection.
        if (frame.image != null) {
            val image = frame.image!!
            val elapsedRealtime = SystemClock.elapsedRealtime()
            Preconditions.checkNotNull(image, "Please provide a valid image")
            val rotation = rotationDegrees
            val isValidRotation = rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270
            Preconditions.checkArgument(isValidRotation, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.")
            // Per the message, 256 is JPEG and 35 is YUV_420_888. Any other format throws
            // IllegalArgumentException.
            Preconditions.checkArgument(image.format == 256 || image.format == 35,
                "Only JPEG and YUV_420_888 are supported now")
            val planes = image.planes
            val limit: Int
            val inputImage: VisionImage
            if (image.format == 256) {
                // For JPEG the logged size is the byte count of the single plane.
                limit = image.planes[0].buffer.limit()
                Preconditions.checkArgument(image.format == 256, "Only JPEG is supported now")
                val jpegPlanes = image.planes
                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = jpegPlanes[0].buffer
                (buffer as Buffer).rewind()
                val remaining = buffer.remaining()
                val bytes = ByteArray(remaining)
                buffer.get(bytes)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                val width = bitmap.width
                val height = bitmap.height
                val rotatedBitmap: Bitmap
                // With rotation 0 the bitmap is copied without a matrix. Otherwise it is rotated
                // with filtering.
                if (rotation == 0) {
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                }
                inputImage = VisionImage(rotatedBitmap)
            } else {
                // Planes are rewound so the detector reads each from its start.
                for (plane in planes) {
                    if (plane.buffer != null) {
                        (plane.buffer as Buffer).rewind()
                    }
                }
                inputImage = VisionImage(image, image.width, image.height, rotation)
                // YUV 4:2:0 size is the Y plane plus half again for chroma. For example, a Y limit
                // of 307200 gives 460800.
                limit = image.planes[0].buffer.limit() * 3 / 2
            }
            VisionImage.logCreation(image.format, 5, elapsedRealtime, image.height, image.width, limit, rotation)
            val width = Ref.IntRef()
            width.element = frame.width
            val height = Ref.IntRef()
            val inputHeight = inputImage.height
            height.element = inputHeight
            // Portrait rotations swap the frame dimensions
            if (rotationDegrees == 90 || rotationDegrees == 270) {
                width.element = inputHeight
                height.element = inputImage.width
            }
            try {
                // Without a detector, analysis stops and the method returns before the timer
                // starts.
                if (fragment.faceDetector == null) {
                    fragment.verificationState().analysisStopped = true
                    c_2.o(fragment).launch(block = DetectorMissingTask(fragment))
                    return
                }
                // -1 means timing has not started. The first frame that reaches a detector sets
                // the start.
                if (fragment.analysisStartTime == -1L) {
                    fragment.analysisStartTime = System.currentTimeMillis()
                }
                val elapsed = System.currentTimeMillis() - fragment.analysisStartTime
                val settings = fragment.remoteSettings()
                val takeButtonSeconds = try {
                    val seconds = settings.remoteConfig.getLong("selfie_verification_take_button_seconds")
                    // A value of 0 or any read failure falls back to 20 seconds.
                    if (seconds == 0L) 20L else seconds
                } catch (e: Exception) {
                    20L
                }
                // With the 20-second default, this fires once elapsed reaches 20000 ms. Setting
                // analysisStopped first keeps later frames from launching the timeout again.
                if (elapsed >= takeButtonSeconds * 1000 && !fragment.verificationState().analysisStopped &&
                    !fragment.verificationState().photoCaptured && !fragment.verificationState().resultShown) {
                    fragment.verificationState().analysisStopped = true
                    c_2.o(fragment).launch(block = CaptureTimeoutTask(fragment))
                }
                // Detection still runs on the frame that triggered the timeout.
                val detector = fragment.faceDetector!!
                val task = detector.c(inputImage)
                val handler = FacesDetectedHandler(fragment, width, height, frame, 0)
                task.addOnSuccessListener(SuccessListenerAdapter(4, handler))
                    .addOnFailureListener(com.google.firebase.appcheck.internal.c_2(frame, 1))
            } catch (e: MlKitException) {
                // A detection error stops analysis the same way a missing detector does.
                fragment.verificationState().analysisStopped = true
                c_2.o(fragment).launch(block = DetectionErrorTask(fragment))
                AppLogger.log(e.localizedMessage)
            }
        }
    }

    override fun get(): Any? {
        when (this.kind) {
            0 -> {
                return (target as AnimatedFactoryV2Impl).k
            }
            else -> {
                val bitmapPool = target as BitmapCacheConfig
                val maxCacheSize = bitmapPool.maxCacheSize
                // The byte limit is maxCacheSize, the entry count is unbounded, and the eviction
                // queue is maxCacheSize times evictionRatio. For example, 100 MB at 0.25 gives 25
                // MB. Entries expire after 5000 ms.
                return MemoryCacheSettings(maxCacheSize, Int.MAX_VALUE, (maxCacheSize * bitmapPool.evictionRatio).toInt(), 50,
                    bitmapPool.maxEntrySize, TimeUnit.SECONDS.toMillis(5L))
            }
        }
    }

    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            // Kind 2 routes the provider to App Check. Every other kind routes it to the auth
            // provider.
            2 -> AndroidAppCheckTokenProvider.d(target as AndroidAppCheckTokenProvider, provider)
            else -> AndroidAuthTokenProvider.a(target as AndroidAuthTokenProvider, provider)
        }
    }

    override fun then(configContainer: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, configContainer as ConfigContainer) as Task<Any?>
    }

    override fun apply(input: Any?): ResultFuture {
        when (kind) {
            0 -> {
                val preCaptureTask = target as PreCaptureTask
                val shouldWait = input as Boolean?
                val future: ResultFuture
                // A null or false input completes at once with null instead of waiting for a
                // camera result.
                if (shouldWait == true) {
                    val listener = ResultListener(preCaptureTask.timeout, ResultChecker(1))
                    preCaptureTask.cameraControl.addResultListener(listener)
                    future = listener.future
                } else {
                    future = SharedUtils.immediateFuture(null)
                }
                return future
            }
            1 -> {
                val resultWaitTask = target as ResultWaitTask
                // This branch always waits, limited by RESULT_TIMEOUT.
                val listener = ResultListener(ResultWaitTask.RESULT_TIMEOUT, ResultChecker(3))
                resultWaitTask.cameraControl.addResultListener(listener)
                return listener.future
            }
            else -> {
                return (target as CameraInitializer).initFuture
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 0 reports sessions and kind 1 releases the latch. Any other kind treats target as a
        // Task for remote config.
        return when (kind) {
            0 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            1 -> Utils.c(target as CountDownLatch, task)
            else -> FirebaseRemoteConfig.h(target as Task<*>, task)
        }
    }
}
