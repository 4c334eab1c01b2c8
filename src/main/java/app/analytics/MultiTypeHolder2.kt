/*
 * Adapts several unrelated roles through one class, selected by the integer `kind` given at
 * construction, with the two untyped slots `target` and `value` holding whatever that role needs.
 * The roles include reading a Camera2 `CaptureResult` into focus, exposure, white-balance and
 * flash states and EXIF tags, a bitmap pool keyed by size and config, a digest cache, a
 * `CameraManager` wrapper with availability callbacks, a lock-guarded map of run tokens, and
 * billing receiver registration. Other roles are network fetch streaming and failure reporting,
 * and card view insets. Every method casts the slots to the types its own role expects, so a
 * caller must only use the methods that match the kind the instance was built with; any other call
 * fails with a cast error or a null dereference.
 */
package app.analytics

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureResult
import android.os.Build
import android.view.View
import android.view.ViewGroup

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.ImageCaptureException
import androidx.cardview.widget.CardView

import animation.FrameSource
import bitmappool.AttributeKey
import bitmappool.KeyPool
import bitmappool.PoolStrategy
import bitmappool.SizedArrayPool
import cache.DigestHolder
import calls.TaskCallable
import camera.AvailabilityListener
import camera.WhiteBalanceModes
import capture.CaptureSession
import capture.PendingRequest
import capture.ProcessingEntry
import capture.RequestTracker
import capture.TakePictureTask
import check.Checks
import common.BillingCallback
import common.GenerationalId
import compat.CameraManagerState
import compat.ExecutorAvailabilityCallback
import compat.ExecutorStateCallback
import core.CaptureResultData
import core.CaptureTags
import core.ExposureState
import core.FocusState
import core.WhiteBalanceState
import exif.ExifBuilder
import exif.RationalValue
import factory.SwitchFactory
import futures.ResultCallback
import load.CacheKey
import load.HeaderParser
import load.OrientationSource
import memory.BytePool
import memory.CountingBufferOutput
import memory.OutputStreamFactory
import model.KeyPart
import model.ValuePart
import pool.ObjectPool
import references.RefHandle
import stream.ReusableBufferedInputStream
import support.SerialExecutor
import support.ViewHelper
import tasks.BackgroundTask
import tasks.TaskExecutors
import tracing.Tracing
import util.CommonUtils
import util.SizedCache
import viewcompat.ApplyInsetsListener
import viewcompat.InsetsCompat
import work.RunToken

import com.google.android.gms.internal.play_billing.zzb
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonIOException

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.BufferUnderflowException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

import kotlin.math.exp

/**
 * Holds one role at a time: `kind` picks the role, and `toString`, `onFailure` and `onSuccess`
 * branch on it. `target` and `value` are public and mutable, and each method reads them with the
 * types of its own role.
 */
open class MultiTypeHolder2(@JvmField var kind: Int,
    @JvmField var target: Any?, @JvmField var value: Any?) : CaptureResultData, ResultCallback, OrientationSource,
    PoolStrategy, FrameSource, com.facebook.imagepipeline.producers.i1_2, ApplyInsetsListener,
    reflect.InstanceFactory {

    /**
     * Ignores its argument and builds kind 9 with both slots left null.
     */
    constructor(o: Any?) : this(9, null, null)

    /**
     * Swaps the argument order: the first argument becomes `value` and the second becomes
     * `target`.
     */
    constructor(o: Any?, o2: Any?, i: Int) : this(i, o2, o)

    /**
     * Kind 10 keeps the context in `target`. `value` is built from this instance, the listener and
     * the callback, and `registerReceiver` and `unregisterReceiver` later lock on it.
     */
    constructor(context: Context, listener: com.android.billingclient.api.p_2, callback: BillingCallback) :
        this(10, context, null) {
        value = com.android.billingclient.api.a0_2(this, listener, callback)
    }

    // The kind selects which of the shared roles this instance plays.
    constructor(i: Int, o: Any?) : this(i, null, null) {
        // The second argument is never read; only `i` decides how the two slots are filled.
        when (i) {
            8 -> {
                // Kind 8 uses a plain object as the lock and an insertion-ordered map as the
                // store. `containsKey2`, `getOrCreate`, `removeByWorkSpecId` and `removeEntry` all
                // synchronize on this `target`.
                target = Any()
                value = LinkedHashMap<Any?, Any?>()
            }
            // Kinds 26 and 20 leave both slots null, so any method that dereferences them fails
            // for these kinds.
            26 -> {}
            12 -> {
                // Kind 12 pairs a key pool with a keyed store; `createBitmap`, `applyBitmapInfo`
                // and `pollBitmap` read both.
                target = KeyPool(0)
                value = androidx.appcompat.widget.y_2(10)
            }
            13 -> {
                // Kind 13 holds a size-limited cache of digests in `target` and a thread-safe pool
                // of 10 digest holders in `value`; `computeDigest` uses both.
                target = SizedCache(1000L)
                value = ObjectPools.threadSafe(10, SwitchFactory(this, 23))
            }
            20 -> {}
            21 -> {
                // Kind 21 only sets a map; `target` stays null, so the lock-based map methods
                // would throw here.
                value = HashMap<Any?, Any?>()
            }
            else -> {
                // Any kind not listed above, such as 0, ends up here.
                value = WeakHashMap<Any?, Any?>()
                // The current process-wide handler is saved in `target` before being replaced, so
                // the installed handler can still reach the earlier one through this instance.
                target = Thread.getDefaultUncaughtExceptionHandler()
                // This replaces the default handler for every thread in the process, not just the
                // caller's.
                Thread.setDefaultUncaughtExceptionHandler(androidx.appcompat.app.s_2(this))
            }
        }
    }

    /**
     * Kind 18 stores a latch with count 1 in `value`. The task is submitted straight away, so it
     * may start before the caller of this constructor continues.
     */
    constructor(task: BackgroundTask) : this(18, null, CountDownLatch(1)) {
        TaskExecutors.background().execute(FutureTask(TaskCallable(0, this, task)))
    }

    /**
     * Kind 3 keeps the system camera service in `target` and the shared state in `value`. If the
     * service lookup returns null, the cast throws.
     */
    constructor(context: Context, state: CameraManagerState) :
        this(3, context.getSystemService("camera") as CameraManager, state)

    /**
     * Kind 1 starts with empty tags, and the capture result becomes the source for every state
     * getter and `fillMetadata`.
     */
    constructor(result: CaptureResult) : this(1, CaptureTags.EMPTY, result)

    constructor(first: KeyPart, second: ValuePart) : this(25, first, second)

    /**
     * Kind 6 keeps the card view in `value` for `setInsets`.
     */
    constructor(view: CardView) : this(6, null, view)

    /**
     * Kind 15 stores two strings, which `toString` prints as `target(value)`.
     */
    constructor(s: String, s1: String) : this(15, s, s1)

    /**
     * Maps the Camera2 flash state to a smaller code set: unavailable (0) and charging (1) become
     * 2, ready (2) becomes 3, and fired (3) and partial (4) become 4. A missing key returns 1, and
     * any other value is logged and also returns 1.
     */
    override fun getFlashState(): Int {
        val flashState = (value as CaptureResult).get(CaptureResult.FLASH_STATE)
            ?: return 1
        return when (flashState) {
            0, 1 -> 2
            2 -> 3
            3, 4 -> 4
            else -> {
                kotlin.jvm.internal.c0_2.i("C2CameraCaptureResult", "Undefined flash state: $flashState")
                1
            }
        }
    }
    /**
     * Returns -1 when the result carries no sensor timestamp, so callers must treat negative
     * values as "unknown".
     */
    override fun getTimestamp(): Long {
        val timestamp = (value as CaptureResult).get(CaptureResult.SENSOR_TIMESTAMP)
        return timestamp ?: -1L
    }

    override fun doNothing() {
    }

    /**
     * For kind 1 this is the shared empty tags object set by the `CaptureResult` constructor.
     */
    override fun getSession(): CaptureTags {
        return (target as CaptureTags)
    }

    /**
     * For example, 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    override fun describeBitmap(width: Int, height: Int, config: Bitmap.Config): String {
        return formatSize(width, height, config)
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        // A pooled key object is reused and overwritten with width, height and config. Lookups
        // therefore match on exactly those three values.
        val key = (target as KeyPool).obtain() as AttributeKey
        key.width = width
        key.height = height
        key.config = config
        return (value as androidx.appcompat.widget.y_2).k(key) as Bitmap?
    }

    override fun applyBitmapInfo(bitmap: Bitmap) {
        // Builds the key the same way as `createBitmap`, so a bitmap stored here can be found
        // again by a later request with the same width, height and config.
        val key = (target as KeyPool).obtain() as AttributeKey
        key.width = bitmap.width
        key.height = bitmap.height
        key.config = bitmap.config
        (value as androidx.appcompat.widget.y_2).r(key, bitmap)
    }

    override fun pollBitmap(): Bitmap? {
        // Removes an entry from the store without a key; which bitmap comes back is decided by the
        // store in `value`.
        return (value as androidx.appcompat.widget.y_2).s() as Bitmap?
    }

    override fun getSizeInBytes(bitmap: Bitmap): Int {
        return CommonUtils.byteSize(bitmap)
    }

    override fun getFrame(i: Int): RefHandle? {
        // `target` must be a list. An index outside its range throws, and the returned handle
        // comes from `copyOf` applied to the stored element.
        return RefHandle.copyOf((target as List<*>)[i] as RefHandle?)
    }

    override fun construct(): Any? {
        // Never produces an instance: every call throws, using the string in `target` (possibly
        // null) as the message.
        throw JsonIOException(target as String?)
    }

    /**
     * Only kinds 12 and 15 have their own text; every other kind falls back to the default object
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> super.toString()
            12 -> "AttributeStrategy:\n  $value"
            13 -> super.toString()
            // For example, target "a" and value "b" give "a(b)".
            15 -> "${target as String?}(${value as String?})"
            20 -> super.toString()
            21 -> super.toString()
            25 -> super.toString()
            else -> super.toString()
        }
    }

    /**
     * Runs the interface's default filling first, then adds or overwrites tags with values read
     * from the capture result.
     */
    override fun fillMetadata(metadata: ExifBuilder) {
        super<CaptureResultData>.fillMetadata(metadata)
        // When the crop region is present, its size is used for ImageWidth and ImageLength.
        val regionRect = (value as CaptureResult).get(CaptureResult.SCALER_CROP_REGION)
        val exifData = metadata.attributes
        if (regionRect != null) {
            metadata.putAttribute(exifData, "ImageWidth", regionRect.width().toString())
            metadata.putAttribute(exifData, "ImageLength", regionRect.height().toString())
        }
        // Reading the JPEG orientation can throw `BufferUnderflowException`. The exception is
        // logged and swallowed so that the tags after it are still written.
        try {
            val jpegOrientation = (value as CaptureResult).get(CaptureResult.JPEG_ORIENTATION)
            if (jpegOrientation != null) {
                metadata.setOrientation(jpegOrientation)
            }
        } catch (e: BufferUnderflowException) {
            kotlin.jvm.internal.c0_2.r("C2CameraCaptureResult", "Failed to get JPEG orientation.")
        }
        val exposureTimeNs =
            (value as CaptureResult).get(CaptureResult.SENSOR_EXPOSURE_TIME)
        if (exposureTimeNs != null) {
            // Converts nanoseconds to seconds. For example, 10,000,000 ns divided by 1,000,000,000
            // gives "0.01".
            val exposureTimeS = (exposureTimeNs.toDouble() / TimeUnit.SECONDS.toNanos(1)).toString()
            metadata.putAttribute(exifData, "ExposureTime", exposureTimeS)
        }
        val fNumber = (value as CaptureResult).get(CaptureResult.LENS_APERTURE)
        if (fNumber != null) {
            metadata.putAttribute(exifData, "FNumber", fNumber.toString())
        }
        // ISO tags are written only when sensitivity is present; the boost is applied only if the
        // result also carries it.
        val isoSensitivity = (value as CaptureResult).get(CaptureResult.SENSOR_SENSITIVITY)
        if (isoSensitivity != null) {
            val sensitivityBoost =
                (value as CaptureResult).get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST)
            val isoValue = if (sensitivityBoost != null) {
                // The boost is a percentage. For example, a boost of 200 gives a factor of 2, so
                // ISO 400 is written as 800.
                isoSensitivity * (sensitivityBoost / 100.0f).toInt()
            } else {
                isoSensitivity
            }
            // Written together with the sensitivity value; a missing sensitivity leaves out both
            // tags.
            metadata.putAttribute(
                exifData,
                "SensitivityType",
                3.toString()
            )
            // Clamped to 65535 so the value fits the tag. For example, 80000 is written as 65535.
            metadata.putAttribute(
                exifData,
                "PhotographicSensitivity",
                minOf(isoValue, 0xFFFF).toString()
            )
        }
        var focalLength =
            (value as CaptureResult).get(CaptureResult.LENS_FOCAL_LENGTH)
        if (focalLength != null) {
            // Scaled to thousandths and stored as a rational over 1000. For example, 4.25 mm
            // becomes 4250/1000; digits past the third decimal are cut off by `toLong`.
            focalLength *= 1000.0f
            metadata.putAttribute(
                exifData,
                "FocalLength",
                (RationalValue(focalLength.toLong(), 1000L, 0).toString())
            )
        }
        val awbMode = (value as CaptureResult).get(CaptureResult.CONTROL_AWB_MODE)
        if (awbMode != null) {
            // AWB off looks up `indexOf(2)` and every other mode looks up `indexOf(1)`. Only
            // results of 0 or 1 produce a tag string; anything else passes null to `putAttribute`.
            val manualAwb = when (awbMode) {
                CameraMetadata.CONTROL_AWB_MODE_OFF ->
                    WhiteBalanceModes.indexOf(2)
                else -> WhiteBalanceModes.indexOf(1)
            }
            val exifWhiteBalance = when (manualAwb) {
                0 -> 0.toString()
                1 -> 1.toString()
                else -> null
            }
            metadata.putAttribute(exifData, "WhiteBalance", exifWhiteBalance)
        }
    }

    /**
     * Returns UNKNOWN when the key is absent. States not listed below are logged and also return
     * UNKNOWN.
     */
    override fun getAwbState(): WhiteBalanceState {
        val awbState = (value as CaptureResult).get(CaptureResult.CONTROL_AWB_STATE)
        if (awbState == null) {
            return WhiteBalanceState.UNKNOWN
        }
        when (awbState) {
            CameraMetadata.CONTROL_AWB_STATE_INACTIVE ->
                return WhiteBalanceState.INACTIVE
            CameraMetadata.CONTROL_AWB_STATE_SEARCHING ->
                return WhiteBalanceState.METERING
            CameraMetadata.CONTROL_AWB_STATE_CONVERGED ->
                return WhiteBalanceState.CONVERGED
            CameraMetadata.CONTROL_AWB_STATE_LOCKED ->
                return WhiteBalanceState.LOCKED
            else -> {
                kotlin.jvm.internal.c0_2.i("C2CameraCaptureResult", "Undefined awb state: $awbState")
                return WhiteBalanceState.UNKNOWN
            }
        }
    }

    /**
     * Passive and active scanning both map to SCANNING, so callers cannot tell them apart. Absent
     * or unlisted states return UNKNOWN.
     */
    override fun getAfState(): FocusState {
        val afState = (value as CaptureResult).get(CaptureResult.CONTROL_AF_STATE)
        if (afState == null) {
            return FocusState.UNKNOWN
        }
        when (afState) {
            CameraMetadata.CONTROL_AF_STATE_INACTIVE ->
                return FocusState.INACTIVE
            CameraMetadata.CONTROL_AF_STATE_PASSIVE_SCAN,
            CameraMetadata.CONTROL_AF_STATE_ACTIVE_SCAN ->
                return FocusState.SCANNING
            CameraMetadata.CONTROL_AF_STATE_PASSIVE_FOCUSED ->
                return FocusState.PASSIVE_FOCUSED
            CameraMetadata.CONTROL_AF_STATE_PASSIVE_UNFOCUSED ->
                return FocusState.PASSIVE_NOT_FOCUSED
            CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED ->
                return FocusState.LOCKED_FOCUSED
            CameraMetadata.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED ->
                return FocusState.LOCKED_NOT_FOCUSED
            else -> {
                kotlin.jvm.internal.c0_2.i("C2CameraCaptureResult", "Undefined af state: $afState")
                return FocusState.UNKNOWN
            }
        }
    }

    /**
     * Returns an int code. Off and EDOF give 2, auto and macro give 3, and the two continuous
     * modes give 4. A missing key returns 1, and any other mode is logged and returns 1.
     */
    fun getAfMode(): Int {
        val afMode = (value as CaptureResult).get(CaptureResult.CONTROL_AF_MODE)
            ?: return 1
        return when (afMode) {
            CameraMetadata.CONTROL_AF_MODE_OFF,
            CameraMetadata.CONTROL_AF_MODE_EDOF -> 2
            CameraMetadata.CONTROL_AF_MODE_AUTO,
            CameraMetadata.CONTROL_AF_MODE_MACRO -> 3
            CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO,
            CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE -> 4
            else -> {
                kotlin.jvm.internal.c0_2.i("C2CameraCaptureResult", "Undefined af mode: $afMode")
                1
            }
        }
    }

    /**
     * Precapture and searching both map to SEARCHING. Absent or unlisted states return UNKNOWN.
     */
    override fun getAeState(): ExposureState {
        val aeState = (value as CaptureResult).get(CaptureResult.CONTROL_AE_STATE)
        if (aeState == null) {
            return ExposureState.UNKNOWN
        }
        when (aeState) {
            CameraMetadata.CONTROL_AE_STATE_INACTIVE ->
                return ExposureState.INACTIVE
            CameraMetadata.CONTROL_AE_STATE_PRECAPTURE,
            CameraMetadata.CONTROL_AE_STATE_SEARCHING ->
                return ExposureState.SEARCHING
            CameraMetadata.CONTROL_AE_STATE_CONVERGED ->
                return ExposureState.CONVERGED
            CameraMetadata.CONTROL_AE_STATE_LOCKED ->
                return ExposureState.LOCKED
            CameraMetadata.CONTROL_AE_STATE_FLASH_REQUIRED ->
                return ExposureState.FLASH_REQUIRED
            else -> {
                kotlin.jvm.internal.c0_2.i("C2CameraCaptureResult", "Undefined ae state: $aeState")
                return ExposureState.UNKNOWN
            }
        }
    }

    /**
     * Locks on `target`, as the other run-token methods do. `!!` throws when the kind left
     * `target` null.
     */
    fun containsKey2(key: GenerationalId?): Boolean {
        synchronized(target!!){
            return (value as Map<GenerationalId?, RunToken>).containsKey(key)
        }
    }

    /**
     * Looks up the cache under its lock and computes on a miss. The lock is released between the
     * lookup and the store, so two threads can compute the same key at once; both then store the
     * same string.
     */
    fun computeDigest(key: CacheKey): String? {
        var safeKey: String?
        synchronized(target as SizedCache) {
            safeKey = (target as SizedCache).get(key) as String?
        }
        if (safeKey == null) {
            val acquired = (value as ObjectPool).acquire()
            // The pool must hand out a holder; `Checks.notNull` enforces this before the cast.
            Checks.notNull(acquired)
            val messageDigest = acquired as DigestHolder
            // The `finally` returns the holder to the pool even if `writeDigest` or hashing
            // throws, so failures do not drain the pool of 10.
            try {
                key.writeDigest(messageDigest.digest)
                val bytes = messageDigest.digest.digest()
                // Hex-encode the digest into the shared character buffer.
                val hexBuffer = CommonUtils.HEX_BUFFER
                // The hex buffer is shared across threads, so it is filled and turned into a
                // string under its lock before another caller can overwrite it. The string covers
                // the whole buffer.
                synchronized(hexBuffer) {
                    for (i in bytes.indices) {
                        // Masking turns a signed byte such as -85 into 171 (0xAB). Its high nibble
                        // 10 and low nibble 11 then select two digits, stored at positions 2i and
                        // 2i+1.
                        val byteValue = bytes[i].toInt() and 0xff
                        val index = i * 2
                        val digits = CommonUtils.HEX_DIGITS
                        hexBuffer[index] = digits[byteValue ushr 4]
                        hexBuffer[index + 1] = digits[byteValue and 0xf]
                    }
                    safeKey = String(hexBuffer)
                }
            } finally {
                (value as ObjectPool).release(messageDigest)
            }
        }
        // Stores the result on every path, including a cache hit, which puts the same value back.
        synchronized(target as SizedCache) {
            (target as SizedCache).put(key, safeKey)
            return safeKey
        }
    }

    /**
     * Without a pool in `value`, a new array of exactly `size` is returned. Otherwise the pool
     * decides which array comes back.
     */
    fun allocateBuffer(size: Int): ByteArray? {
        val arrayPool = value as SizedArrayPool? ?: return ByteArray(size)
        return arrayPool.obtain(ByteArray::class.java, size) as ByteArray?
    }

    /**
     * Wraps the file descriptor from `target` in a buffered stream backed by the array pool in
     * `value`, and asks the parser to read the orientation.
     */
    @Throws(IOException::class)
    override fun decodeFromFile(file: HeaderParser): Int {
        var intPair: ReusableBufferedInputStream? = null
        try {
            intPair =
                ReusableBufferedInputStream(
                    FileInputStream(
                        (target as com.bumptech.glide.load.data.p_2).rewindAndGet().fileDescriptor
                    ), value as SizedArrayPool
                )
            return file.readOrientation(intPair, (value as SizedArrayPool))
        } finally {
            // Releases the stream's pooled buffer and calls `rewindAndGet` again, whether reading
            // succeeded or threw.
            intPair?.release()
            (target as com.bumptech.glide.load.data.p_2).rewindAndGet()
        }
    }

    /**
     * Uses the same format as `describeBitmap`, but takes the size and config from the bitmap
     * itself.
     */
    override fun formatBitmap(bitmap: Bitmap): String {
        return formatSize(bitmap.width, bitmap.height, bitmap.config)
    }

    /**
     * Recomputes the view's padding and margins from the insets each time they are dispatched. The
     * stored initial padding is the base, so repeated calls do not stack insets on top of earlier
     * ones.
     */
    override fun applyWindowInsets(view: View, windowInsets: InsetsCompat): InsetsCompat {
        val layoutStart = target as androidx.appcompat.app.t0_2
        val initialPadding = value as androidx.recyclerview.widget.i1_2
        val initialLeft = initialPadding.a
        val initialRight = initialPadding.c
        val initialBottom = initialPadding.d
        val initialMargin = windowInsets.getInsets(7)
        val insetsCompat = windowInsets.getInsets(32)
        val bottomSheetBehavior = layoutStart.b as BottomSheetBehavior<*>
        // Records the top system inset on the behavior before any flag is checked, so it is
        // updated even when no padding or margin changes.
        bottomSheetBehavior.w = initialMargin.top
        // In right-to-left layouts the start and end sides swap. For example, with initial left 8,
        // initial right 16 and left inset 24, start padding is 32 left-to-right but 40
        // right-to-left.
        val isRtl = ViewHelper.isLayoutRtl(view)
        var bottomPadding = view.paddingBottom
        var startPadding = view.paddingLeft
        var endPadding = view.paddingRight
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        // Tracks whether any margin actually changed, so `layoutParams` is only reassigned, and a
        // new layout requested, when needed.
        var needsUpdate = false
        val shouldIncludePadding = bottomSheetBehavior.o
        if (shouldIncludePadding) {
            // The bottom system inset is stored on the behavior and also added to the initial
            // bottom padding.
            bottomSheetBehavior.v = windowInsets.systemBottomInset().also {
                bottomPadding = it + initialBottom
            }
        }
        val shouldIncludeStartPadding = bottomSheetBehavior.p
        if (shouldIncludeStartPadding) {
            startPadding = (if (isRtl) initialRight else initialLeft) + initialMargin.left
        }
        val shouldIncludeEndPadding = bottomSheetBehavior.q
        if (shouldIncludeEndPadding) {
            endPadding = (if (isRtl) initialLeft else initialRight) + initialMargin.right
        }
        val shouldIncludeStartMargin = bottomSheetBehavior.s
        // Each margin is written only when its flag is set and the value differs, which avoids
        // needless layout passes.
        if (shouldIncludeStartMargin && layoutParams.leftMargin != initialMargin.left) {
            layoutParams.leftMargin = initialMargin.left
            needsUpdate = true
        }
        val shouldIncludeEndMargin = bottomSheetBehavior.t
        if (shouldIncludeEndMargin && layoutParams.rightMargin != initialMargin.right) {
            layoutParams.rightMargin = initialMargin.right
            needsUpdate = true
        }
        val shouldIncludeTopMargin = bottomSheetBehavior.u
        if (shouldIncludeTopMargin && layoutParams.topMargin != initialMargin.top) {
            layoutParams.topMargin = initialMargin.top
            needsUpdate = true
        }
        if (needsUpdate) {
            view.layoutParams = layoutParams
        }
        // Padding is always applied; top padding is kept as it was.
        view.setPadding(startPadding, view.paddingTop, endPadding, bottomPadding)
        val shouldConsumeInsets = layoutStart.a
        if (shouldConsumeInsets) {
            bottomSheetBehavior.m = insetsCompat.bottom
        }
        // Runs only when the bottom inset or the consume flag changed something on the behavior.
        if (shouldIncludePadding || shouldConsumeInsets) {
            bottomSheetBehavior.w()
        }
        // Returns the insets unchanged, so children still receive them.
        return windowInsets
    }

    override fun getCaptureResult(): CaptureResult {
        return value as CaptureResult
    }

    /**
     * Branches on `kind`: 4 is a tracked request, 5 is a capture submission, and every other kind
     * is treated as a network fetch.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            4 -> {
                com.facebook.imagepipeline.nativecode.c_2.j()
                val request = target as PendingRequest
                val tracker = value as RequestTracker
                // Clears the tracker only if it still points at this request, so a late failure of
                // an old request cannot wipe out a newer one.
                if (request === tracker.current as PendingRequest?) {
                    tracker.current = null
                }
            }
            5 -> {
                // Failures of an aborted task are ignored, and in that case the queue is not
                // advanced here.
                if (!((target as ProcessingEntry).request as TakePictureTask).aborted) {
                    if (e is ImageCaptureException) {
                        val listener = (value as CaptureSession).listener
                        com.facebook.imagepipeline.nativecode.c_2.j()
                        listener.owner.errorCallback.onError(e)
                    } else {
                        val listener = (value as CaptureSession).listener
                        // Non-capture exceptions are wrapped, so the error callback always
                        // receives an `ImageCaptureException`.
                        val error = ImageCaptureException("Failed to submit capture request", e)
                        com.facebook.imagepipeline.nativecode.c_2.j()
                        listener.owner.errorCallback.onError(error)
                    }
                    (value as CaptureSession).controller.issueNext()
                }
            }
            else -> {
                // Reports the failure with the producer name "NetworkFetchProducer" to the
                // listener taken from the fetch state, then passes the exception on to the fetch
                // state's consumer.
                val context = value as com.facebook.imagepipeline.producers.h1_2
                val scheduledFetchState = target as com.facebook.imagepipeline.producers.h0_2
                val listener = scheduledFetchState.a()
                val producerContext = scheduledFetchState.b
                listener.k(producerContext, "NetworkFetchProducer", e, null)
                scheduledFetchState.a().d(producerContext, "NetworkFetchProducer", false)
                (producerContext as com.facebook.imagepipeline.producers.d_2).j("network")
                (scheduledFetchState.a as com.facebook.imagepipeline.producers.c_2).e(e)
            }
        }
    }

    /**
     * Kind 4 does nothing. Every other kind expects a `CaptureSession` in `value` and advances its
     * controller to the next request.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            4 -> {}
            else -> (value as CaptureSession).controller.issueNext()
        }
    }

    /**
     * Converts the platform `CameraAccessException` into the compat exception, so callers handle a
     * single exception type.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun getCharacteristics(key: String): CameraCharacteristics {
        try {
            return (target as CameraManager).getCameraCharacteristics(key)
        } catch (e: CameraAccessException) {
            throw CameraAccessExceptionCompat.a(e)
        }
    }

    @Throws(CameraAccessExceptionCompat::class)
    fun getCameraIdSet(): Set<Any?> {
        return Collections.emptySet()
    }

    /**
     * The callback is wrapped so its events are handed to the given executor, and the camera is
     * opened with the handler held in the shared state.
     */
    @Throws(CameraAccessExceptionCompat::class)
    fun openCamera(cameraId: String, executor: SerialExecutor, stateCallback: CameraDevice.StateCallback) {
        val key = ExecutorStateCallback(executor, stateCallback)
        val cameraDeviceStateCallbackHandler = (value as CameraManagerState).handler
        try {
            (target as CameraManager).openCamera(cameraId, key, cameraDeviceStateCallbackHandler)
        } catch (e2: CameraAccessException) {
            throw CameraAccessExceptionCompat(e2)
        }
    }

    /**
     * Removes the adapter from the shared map under the map's lock, then sets its disabled flag
     * under its own lock before unregistering it from the camera manager.
     */
    fun unregisterAvailabilityCallback(availabilityCallback: AvailabilityListener?){
        val adapter: ExecutorAvailabilityCallback?
        if (availabilityCallback != null) {
            val cameraAvailabilities = (value as CameraManagerState).availabilityCallbacks
            synchronized(cameraAvailabilities) {
                adapter = cameraAvailabilities.remove(availabilityCallback) as ExecutorAvailabilityCallback?
            }
        } else adapter = null
        if (adapter != null) {
            val adapterState = adapter.lock
            synchronized(adapterState) {
                adapter.disabled = true
            }
        }
        (target as CameraManager).unregisterAvailabilityCallback(adapter)
    }

    /**
     * Returns the same token for a repeated key and creates one only on the first request, all
     * under the lock in `target`.
     */
    fun getOrCreate(key: GenerationalId?): RunToken {
        synchronized(target!!){
            val entries = value as MutableMap<GenerationalId?, RunToken>
            return entries.getOrPut(key) {
                RunToken(key)
            }
        }
    }

    /**
     * `registerReceiver` sets the flag on `value` and this method clears it. Calling this a second
     * time without registering again only logs a message.
     */
    fun unregisterReceiver() {
        val receiver = value as com.android.billingclient.api.a0_2
        synchronized(receiver) {
            if (receiver.c) {
                (target as Context).unregisterReceiver(receiver.d.c as com.android.billingclient.api.a0_2);
                receiver.c = false;
            } else {
                zzb.zzk("BillingBroadcastManager", "Receiver is not registered.");
            }
        }
    }

    /**
     * Reuses an existing adapter for the same listener, so `unregisterAvailabilityCallback` later
     * finds exactly the wrapper that was registered. Registering with the manager happens outside
     * the lock, on every call.
     */
    fun registerAvailabilityCallback(executor: SerialExecutor, availabilityCallback: AvailabilityListener) {
        val cameraAvailabilities = (value as CameraManagerState).availabilityCallbacks
        val adapter = synchronized(cameraAvailabilities) {
            var existing = cameraAvailabilities[availabilityCallback] as ExecutorAvailabilityCallback?
            if (existing == null) {
                existing = ExecutorAvailabilityCallback(executor, availabilityCallback)
                cameraAvailabilities[availabilityCallback] = existing
            }
            existing
        }
        (target as CameraManager).registerAvailabilityCallback(
            adapter, (value as CameraManagerState).handler
        )
    }

    /**
     * Gathers the matches first and removes them afterwards, so the map is not changed while it is
     * being iterated. Returns the removed tokens in map order, or an empty list when nothing
     * matches.
     */
    fun removeByWorkSpecId(workSpecId: String): List<Any?> {
        var list: List<Any?>
        synchronized(target!!) {
            val activeRuns = (value as Map<GenerationalId, RunToken>)
            val namesToRemove = LinkedHashMap<Any?, Any?>()
            for (it in activeRuns) {
                if ((it.key as GenerationalId).workSpecId == workSpecId) {
                    namesToRemove[it.key] = it.value
                }
            }
            for (name in namesToRemove.keys) {
                (value as MutableMap<Any?, Any?>).remove(name)
            }
            list = namesToRemove.values.toList()
        }
        return list
    }

    /**
     * Returns the removed token, or null if the id was not present.
     */
    fun removeEntry(id: GenerationalId): RunToken? {
        var element: RunToken?
        synchronized(target!!) {
            element = (value as MutableMap<GenerationalId, RunToken>).remove(id)
        }
        return element
    }

    /**
     * Saves the raw insets, then applies them added to the card's other stored values. For
     * example, left 4 plus a stored left of 2 gives 6.
     */
    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        (value as CardView).d.set(left, top, right, bottom)
        val cardView = value as CardView
        CardView.a(
            cardView,
            left + cardView.c.left,
            top + cardView.c.top,
            right + cardView.c.right,
            bottom + cardView.c.bottom
        )
    }

    /**
     * Listens for two billing actions, and registers only when the flag on `value` is false, so
     * repeated calls do not register twice.
     */
    fun registerReceiver() {
        val intentFilter =
            IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        (target as Context).applicationContext.packageName
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        val receiver = value as com.android.billingclient.api.a0_2
        synchronized(receiver) {
            if (!receiver.c) {
                // From API level 33 registration goes through a helper; older releases call
                // `registerReceiver` directly. Both paths set the flag afterwards.
                if (Build.VERSION.SDK_INT >= 33) {
                    androidx.appcompat.app.z_2.r(
                        target as Context,
                        receiver.d.c as com.android.billingclient.api.a0_2,
                        intentFilter
                    )
                } else {
                    (receiver.d.b as Context).applicationContext.packageName
                    (target as Context).registerReceiver(
                        receiver.d.c as com.android.billingclient.api.a0_2,
                        intentFilter
                    )
                }
                receiver.c = true
            }
        }
    }

    /**
     * `i` is the expected total length; when it is positive, the output stream is created with
     * that size.
     */
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, i: Int) {
        Tracing.check()
        val context = value as com.facebook.imagepipeline.producers.h1_2
        val scheduledFetchState = target as com.facebook.imagepipeline.producers.h0_2
        val stream = context.b
        var where = if (i > 0) (stream as OutputStreamFactory).newOutputStream(i) else
            (stream as OutputStreamFactory).newOutputStream()

        val a = context.c as BytePool
        // Borrows a 16384-byte buffer from the pool; the `finally` returns it and closes the
        // output even if reading throws.
        val currentBytes = a.get(16384) as ByteArray
        try {
            while (true) {
                // `read` returns -1 at end of stream. A zero-length read writes nothing and
                // reports no progress.
                val r = inputStream.read(currentBytes)
                if (r < 0) {
                    break
                }
                if (r > 0) {
                    where.write(currentBytes, 0, r)
                    context.e(where, scheduledFetchState)
                    val written = (where as CountingBufferOutput).count
                    // With a known size, progress is a fraction, e.g. 25000 of 100000 gives 0.25.
                    // Without one, 50000 bytes give about 0.63, and the value approaches but never
                    // reaches 1.
                    val rr: Float = if (i > 0) {
                        written.toFloat() / i
                    } else {
                        // The total size is unknown, use an asymptotic function to provide a reasonable
                        // progress
                        1.0f - exp(-written / 50000.0).toFloat()
                    }
                    (scheduledFetchState.a as com.facebook.imagepipeline.producers.c_2).i(rr)
                }
            }
            // Completion is reported with the total byte count before the final stream is
            // delivered.
            val totalBytesRead = (where as CountingBufferOutput).count
            (context.d as com.facebook.imagepipeline.producers.j1_2).onFetchCompletion(scheduledFetchState, totalBytesRead)
            context.d(where, scheduledFetchState)
        } finally {
            a.release(currentBytes)
            where.close()
        }
        Tracing.check()
    }

    /**
     * Tells the fetch state's listener that "NetworkFetchProducer" was cancelled, then notifies
     * the fetch state's consumer.
     */
    fun onFetchCancelled() {
        val context = value as com.facebook.imagepipeline.producers.h1_2
        val scheduledFetchState = target as com.facebook.imagepipeline.producers.h0_2
        scheduledFetchState.a().f(scheduledFetchState.b, "NetworkFetchProducer")
        (scheduledFetchState.a as com.facebook.imagepipeline.producers.c_2).c()
    }
    companion object {
        /**
         * Shared across the process; nothing in this class assigns it, so it stays null unless set
         * from outside.
         */
        @JvmField
        var instance: MultiTypeHolder2? = null

        @JvmStatic
        fun formatSize(width: Int, height: Int, config: Bitmap.Config?): String {
            // For example, 10, 20 and a null config give "[10x20], null".
            return "[${width}x${height}], $config"
        }
    }

}
