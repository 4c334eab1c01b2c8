package app.media.files

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.Spannable
import android.text.method.KeyListener
import android.util.Size
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.lifecycleScope
import app.callbacks.LikesManager
import app.callbacks.LocationPermissionHelper
import b0.a0_2
import b0.d0_2
import b0.e1_2
import b0.r_2
import com.sylalor.social.app.valrolix.api.responses.GetSwipesResponse
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeResponse
import dh.f_2
import app.ui2.CardStackHolder
import j0.l_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.UUID
import jh.e0_2
import kotlinx.coroutines.launch
import app.analytics.h2_2
import org.json.JSONException
import org.json.JSONObject
import verification.FragmentDispatchTask
import xi.d_2
import xi.g_2
import xi.r0_2

/**
 * mode selects the behaviour of m, a, r and apply. The other overrides ignore it.
 */
class ConfigurableHandler constructor(
    var mode: Int,
) : l_2,
    r_2,
    e3.c_2,
    m4.b_2,
    f5.c_2,
    g_2,
    h2_2,
    f_2 {

    /**
     * deviceId is shared by the whole process. The double-checked lock makes it read or created
     * once, even when several threads construct at the same time.
     */
    constructor(context: Context) : this(0) {
        if (deviceId == null) {
            synchronized(ConfigurableHandler::class.java) {
                if (deviceId == null) {
                    // The first run stores a random UUID, and later runs reuse the stored one, so
                    // the id survives restarts.
                    val preferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE)
                    val uuid = preferences.getString("device_uuid", null)
                    if (uuid != null) {
                        deviceId = UUID.fromString(uuid)
                    } else {
                        val proposedUuid = UUID.randomUUID()
                        deviceId = proposedUuid
                        // apply() writes in the background, and deviceId is already set in memory
                        // before the write finishes.
                        preferences.edit().putString("device_uuid", proposedUuid.toString()).apply()
                    }
                }
            }
        }
    }

    constructor(mode: Int, ignored: Int) : this(mode)

    /**
     * The no-argument form always uses mode 21.
     */
    constructor() : this(21, 0)

    // Reads the fields expected for the given type, failing if they are missing
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject, type: Int) : this(type) {
        if (type == 23) {
            jsonObject.getInt("maximumQuantity")
            jsonObject.getInt("remainingQuantity")
        } else if (type == 24) {
            jsonObject.getLong("startTimeMillis")
            jsonObject.getLong("endTimeMillis")
        } else {
            jsonObject.getInt("commitmentPaymentsCount")
            // optInt gives 0 when the key is absent, so only commitmentPaymentsCount is required
            // in this branch.
            jsonObject.optInt("subsequentCommitmentPaymentsCount")
        }
    }

    /**
     * Mode 0 reports to LikesManager and every other mode reports to LocationPermissionHelper.
     */
    override fun m(call: d_2, e: Throwable) {
        when (mode) {
            0 -> {
                // For a cancelled call the flags still show an error, but listeners are not told.
                if (!call.isCanceled) {
                    LikesManager.isLoading = false
                    LikesManager.hasError = true
                    for (entry in LikesManager.likesListeners) {
                        (entry.value as FragmentDispatchTask).runPrimary()
                    }
                } else {
                    LikesManager.isLoading = false
                    LikesManager.hasError = true
                }
            }

            else -> {
                // A cancelled call in this mode changes no state at all.
                if (!call.isCanceled) {
                    LocationPermissionHelper.isLoading = false
                    LocationPermissionHelper.hasError = true
                    for (cast in LocationPermissionHelper.holders) {
                        (cast.value as CardStackHolder).run {
                            owner.run {
                                lifecycleScope.launch {
                                    onLoadFailed()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 0 handles a who-likes-me page and other modes handle a swipes page. Any unusable
     * response falls through to the failure path.
     */
    override fun a(call: d_2, response: r0_2) {
        when (mode) {
            0 -> {
                if (!call.isCanceled) {
                    if (response.a() && response.b != null) {
                        val whoLikesMeResponse = response.b as GetWhoLikesMeResponse
                        if (whoLikesMeResponse.errorCode == 0) {
                            val users = whoLikesMeResponse.users
                            // A page with fewer than 50 users ends paging. For example, 49 users
                            // sets allLoaded and still appends them and advances the page.
                            if (users == null || users.size < 50) {
                                LikesManager.allLoaded = true
                            }
                            // The page number advances only when users arrived, so an empty page
                            // is not counted.
                            if (users != null && !users.isEmpty()) {
                                LikesManager.page = LikesManager.page + 1
                                LikesManager.addSwipeUsers(users)
                            }
                            LikesManager.isLoading = false
                            LikesManager.hasError = false
                            for (entry in LikesManager.likesListeners) {
                                (entry.value as FragmentDispatchTask).runSecondary()
                            }
                            // This return skips the failure handling below.
                            return
                        }
                    }
                    // Reached when response.a() is false, the body is null, or errorCode is
                    // non-zero.
                    LikesManager.isLoading = false
                    LikesManager.hasError = true
                    for (entry in LikesManager.likesListeners) {
                        (entry.value as FragmentDispatchTask).runPrimary()
                    }
                } else {
                    LikesManager.isLoading = false
                    LikesManager.hasError = true
                }
            }

            else -> {
                if (!call.isCanceled) {
                    if (response.a() && response.b != null) {
                        val getSwipesResponse = response.b as GetSwipesResponse
                        if (getSwipesResponse.errorCode == 0) {
                            // Null users leave the swipe list as it was, but the call is still
                            // reported as a success.
                            getSwipesResponse.users?.let {
                                LocationPermissionHelper.updateSwipeUsers(
                                    it
                                )
                            }
                            LocationPermissionHelper.isLoading = false
                            LocationPermissionHelper.hasError = false
                            for (entry in LocationPermissionHelper.holders) {
                                (entry.value as CardStackHolder).run {
                                    owner.run {
                                        lifecycleScope.launch {
                                            updateUi()
                                        }
                                    }
                                }
                            }
                            return
                        }
                    }
                    LocationPermissionHelper.isLoading = false
                    LocationPermissionHelper.hasError = true
                    for (entry in LocationPermissionHelper.holders) {
                        (entry.value as CardStackHolder).run {
                            owner.run {
                                lifecycleScope.launch {
                                    onLoadFailed()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 28 ignores the throwable. Every other mode rethrows it wrapped in a RuntimeException.
     */
    override fun r(th: Throwable) {
        when (mode) {
            28 -> return
            else -> throw RuntimeException("Request threw uncaught throwable", th)
        }
    }

    /**
     * d, f and getType always throw, so callers must not reach them through this class.
     */
    override fun d(height: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun h(height: Float): Boolean {
        return false
    }

    override fun c(trackGroups: d0_2) = Unit

    override fun g(state: Int) = Unit

    override fun n(): d0_2? = null

    override fun o() = Unit

    override fun e(): Rect {
        return Rect()
    }

    override fun f(): w4.a_2 {
        throw IllegalStateException("not implemented")
    }

    override fun l(page: Int): n9.f2_2 {
        return n9.e2_2(n9.e1_2())
    }

    override fun getType(): e0_2 {
        throw IllegalStateException("This method should not be called")
    }

    /**
     * Always reports empty.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun k(fromIndex: Int, toIndex: Int, newItems: List<Any>): xb.b_2 {
        return ee.n0_2.q(Collections.emptyList<Any>())
    }

    override fun q(): Float = 0f
    override fun p(): Float = 1f
    override fun b(timeline: e1_2) = Unit
    override fun i() = Unit
    override fun j(timeline: Int, manifest: Any?) = Unit
    fun applyKeyListener(listener: KeyListener): KeyListener? = listener
    fun wrapInputConnection(inputConnection:InputConnection?, editorInfo: EditorInfo): InputConnection? = inputConnection
    fun handleSpannable(spannable: Spannable): Boolean = false
    fun reset() = Unit

    fun setEnabledFlag(flag: Boolean) = Unit

    /**
     * Mode 3 encodes a bitmap to JPEG bytes and mode 4 decodes a crop region from JPEG bytes.
     * Other modes wrap a captured image with its rotation and crop.
     */
    override fun apply(input: Any?): Any {
        when (mode) {
            3 -> {
                val bitmapInput = input as a0.a_2
                val imageProxy = bitmapInput.a
                val byteArrayOutputStream = ByteArrayOutputStream()
                val bitmap = imageProxy.a as Bitmap
                // bitmapInput.b is passed as the JPEG quality, which Bitmap.compress expects in
                // the range 0 to 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, bitmapInput.b, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()
                val metadata = imageProxy.b
                // A missing metadata throws NullPointerException here, before any packet is built.
                Objects.requireNonNull(metadata)
                return j0.c_2.b(
                    byteArray,
                    metadata,
                    imageProxy.d,
                    imageProxy.e,
                    imageProxy.f,
                    imageProxy.g,
                    imageProxy.h
                )
            }

            4 -> {
                val packet = input as j0.c_2
                val rect = packet.e
                val byteArray = packet.a as ByteArray
                val bitmapRegionDecoder: BitmapRegionDecoder
                val decodeRegion: Bitmap
                try {
                    bitmapRegionDecoder = BitmapRegionDecoder.newInstance(
                        byteArray,
                        0,
                        byteArray.size,
                        false
                    )
                    // An IOException from decoding becomes an ImageCaptureException, so callers
                    // see a single failure type.
                    decodeRegion = bitmapRegionDecoder.decodeRegion(rect, BitmapFactory.Options())
                } catch (e: IOException) {
                    throw ImageCaptureException("Failed to decode JPEG.", e)
                }

                val metadata = packet.b
                Objects.requireNonNull(metadata)
                // The decoded bitmap is already the region, so the crop covers all of it, starting
                // at 0,0.
                val cropRect = Rect(
                    0,
                    0,
                    decodeRegion.getWidth(),
                    decodeRegion.getHeight()
                )
                val rotationDegrees = packet.f
                val identityRotationDegrees =
                    c0.r_2.a
                val cropMatrix = Matrix(packet.g)
                // The matrix is shifted by the region's top-left so that it maps into the cropped
                // bitmap. For example, a region starting at (100, 50) moves that point to (0, 0).
                cropMatrix.postTranslate(-rect.left.toFloat(), -rect.top.toFloat())
                val captureInfo = packet.h
                return j0.c_2(
                    decodeRegion,
                    metadata,
                    42,
                    Size(
                        decodeRegion.getWidth(),
                        decodeRegion.getHeight()
                    ),
                    cropRect,
                    rotationDegrees,
                    cropMatrix,
                    captureInfo
                )
            }

            else -> {
                val captureInput = input as a0.g_2
                val imageProxy = captureInput.b
                var exifData: c0.g_2? = null
                // EXIF is read only when l0() returns 256.
                if (imageProxy.l0() == 256) {
                    try {
                        c0.g_2.b
                        val buffer = imageProxy.f()[0].a()
                        // The buffer is rewound before copying so that all bytes are read, and
                        // rewound again afterwards so later readers start at position 0.
                        buffer.rewind()
                        val bytes = ByteArray(buffer.capacity())
                        buffer.get(bytes)
                        exifData = c0.g_2(q2.g_2(ByteArrayInputStream(bytes)))
                        imageProxy.f()[0].a().rewind()
                    } catch (e: IOException) {
                        throw ImageCaptureException(
                            "Failed to extract EXIF data.",
                            e
                        )
                    }
                }
                val plane = g0.b_2.a(g0.c_2::class.java) as g0.c_2?
                if (plane != null) {
                    a0_2.i
                }
                // The EXIF path is taken only when plane is null and l0() returns 256.
                val useExifRotation = plane == null && imageProxy.l0() == 256
                val request = captureInput.a
                if (useExifRotation) {
                    l9.a_2.s(
                        exifData,
                        "JPEG image must have exif."
                    )
                    val size = Size(
                        imageProxy.getWidth(),
                        imageProxy.getHeight()
                    )
                    val exif = (exifData as c0.g_2)
                    val output =
                        request.c - exif.b()
                    val identityRotationDegrees =
                        c0.r_2.a
                    // This keeps the rotation within 0 to 359. For example, -90 gives (-90 + 360)
                    // % 360 = 270, and 450 gives 90.
                    val rotationDegrees =
                        ((output % 360) + 360) % 360
                    // Width and height are swapped when c0.r_2.c(rotationDegrees) is true.
                    val rotatedSize = if (c0.r_2.c(
                            rotationDegrees
                        )
                    ) Size(size.getHeight(), size.getWidth()) else size
                    val matrix = c0.r_2.a(
                        output,
                        RectF(
                            0f,
                            0f,
                            size.getWidth()
                                .toFloat(),
                            size.getHeight()
                                .toFloat()
                        ),
                        RectF(
                            0f,
                            0f,
                            rotatedSize.getWidth()
                                .toFloat(),
                            rotatedSize.getHeight()
                                .toFloat()
                        ),
                        false
                    )
                    val rectF = RectF(request.b)
                    matrix.mapRect(rectF)
                    // Mapping through a rotation can leave left greater than right. sort()
                    // restores the order before the rect is rounded to whole pixels.
                    rectF.sort()
                    val rect = Rect()
                    rectF.round(rect)
                    val exifRotation = exif.b()
                    val transformMatrix = Matrix(request.e)
                    // The rotation matrix is applied after request.e's own transform.
                    transformMatrix.postConcat(matrix)
                    return j0.c_2.a(
                        imageProxy,
                        exif,
                        rotatedSize,
                        rect,
                        exifRotation,
                        transformMatrix,
                        (imageProxy.M() as f0.b_2).a
                    )
                }
                // Without the EXIF path, the crop, rotation and transform from request are passed
                // on unchanged.
                return j0.c_2.a(
                    imageProxy,
                    exifData,
                    Size(
                        imageProxy.getWidth(),
                        imageProxy.getHeight()
                    ),
                    request.b,
                    request.c,
                    request.e,
                    (imageProxy.M() as f0.b_2).a
                )
            }
        }
    }

    companion object {
        @JvmField
        var deviceId: UUID? = null

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, stopX: Float, stopY: Float): Path {
            return Path().apply {
                moveTo(startX, startY)
                lineTo(stopX, stopY)
            }
        }
    }
}
