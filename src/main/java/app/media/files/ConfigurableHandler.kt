/*
 * Receives Retrofit results for two paged user loads and writes them into shared static state.
 * Mode 0 feeds LikesManager and notifies its listeners as FragmentDispatchTask. Every other mode
 * feeds LocationPermissionHelper and calls each CardStackHolder's owner on that owner's lifecycle
 * scope. A result that is not cancelled resets the loading flag, sets the error flag to match the
 * outcome and notifies every registered listener, while a cancelled call notifies no listener. The
 * Context constructor also sets up a process-wide device id, kept in shared preferences.
 */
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
import com.sylalor.social.app.valrolix.api.responses.GetSwipesResponse
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeResponse
import app.ui2.CardStackHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import verification.FragmentDispatchTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mode selects the behaviour of onFailure and onResponse.
 */
class ConfigurableHandler constructor(
    var mode: Int,
) : Callback<Any?> {

    /**
     * Uses mode 0 and fills deviceId the first time any instance is built from a Context. The
     * second null check inside the lock stops two threads from each producing an id; later
     * instances keep the stored value.
     */
    constructor(context: Context) : this(0) {
        if (deviceId == null) {
            synchronized(ConfigurableHandler::class.java) {
                if (deviceId == null) {
                    // The id is kept under "device_uuid", so it survives restarts. A random UUID
                    // is created only when that key is absent; apply() writes it asynchronously
                    // while deviceId is set at once.
                    val preferences = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE)
                    val uuid = preferences.getString("device_uuid", null)
                    if (uuid != null) {
                        deviceId = UUID.fromString(uuid)
                    } else {
                        val proposedUuid = UUID.randomUUID()
                        deviceId = proposedUuid
                        preferences.edit().putString("device_uuid", proposedUuid.toString()).apply()
                    }
                }
            }
        }
    }

    constructor(mode: Int, ignored: Int) : this(mode)

    /**
     * Mode 21 is not 0, so a no-argument instance takes the swipes path in both callbacks.
     */
    constructor() : this(21, 0)

    // Reads the fields expected for the given type, failing if they are missing
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject, type: Int) : this(type) {
        // type becomes mode, so types 23 and 24 also take the swipes path. optInt never throws and
        // yields 0 for a missing key.
        if (type == 23) {
            jsonObject.getInt("maximumQuantity")
            jsonObject.getInt("remainingQuantity")
        } else if (type == 24) {
            jsonObject.getLong("startTimeMillis")
            jsonObject.getLong("endTimeMillis")
        } else {
            jsonObject.getInt("commitmentPaymentsCount")
            jsonObject.optInt("subsequentCommitmentPaymentsCount")
        }
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        // Only mode 0 is special; any other value, such as 21, 23 or 24, goes to the else branch.
        when (mode) {
            0 -> {
                // A cancelled call still resets the flags, but runPrimary is not run on any
                // listener.
                if (!call.isCanceled) {
                    LikesManager.isLoading = false
                    LikesManager.hasError = true
                    // Each value in likesListeners must be a FragmentDispatchTask or the cast
                    // throws. runPrimary is the failure notification and runSecondary the success
                    // one.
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
                    LocationPermissionHelper.isLoading = false
                    LocationPermissionHelper.hasError = true
                    // onLoadFailed is launched on each holder owner's lifecycleScope, so it does
                    // not run once that owner is destroyed.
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

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {
            0 -> {
                if (!call.isCanceled) {
                    if (response.isSuccessful && response.body() != null) {
                        // The body is cast to GetWhoLikesMeResponse without a check, so mode 0
                        // must only handle calls returning that type.
                        val whoLikesMeResponse = response.body() as GetWhoLikesMeResponse
                        if (whoLikesMeResponse.errorCode == 0) {
                            val users = whoLikesMeResponse.users
                            // A page of fewer than 50 users, or none, is taken as the last one.
                            // For example, 30 users sets allLoaded, advances page and adds them,
                            // while exactly 50 advances page and leaves allLoaded as it was.
                            if (users == null || users.size < 50) {
                                LikesManager.allLoaded = true
                            }
                            // A null or empty list leaves page and the stored users unchanged.
                            if (users != null && !users.isEmpty()) {
                                LikesManager.page = LikesManager.page + 1
                                LikesManager.addSwipeUsers(users)
                            }
                            LikesManager.isLoading = false
                            LikesManager.hasError = false
                            for (entry in LikesManager.likesListeners) {
                                (entry.value as FragmentDispatchTask).runSecondary()
                            }
                            // The early return keeps the success path from also running the
                            // failure notifications below.
                            return
                        }
                    }
                    // Reached when the response is not successful, the body is null, or errorCode is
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
                    if (response.isSuccessful && response.body() != null) {
                        // The same unchecked cast, here to GetSwipesResponse, applies to every
                        // mode other than 0.
                        val getSwipesResponse = response.body() as GetSwipesResponse
                        if (getSwipesResponse.errorCode == 0) {
                            // A null users list still counts as success: the stored users stay as
                            // they are and every holder is told to update.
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
                                        // updateUi is launched per holder, so this callback does
                                        // not wait for any of them.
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

    companion object {
        /**
         * Shared by all instances and set only by the Context constructor.
         */
        @JvmField
        var deviceId: UUID? = null

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, stopX: Float, stopY: Float): Path {
            // The Path holds one straight segment from the start point to the stop point.
            return Path().apply {
                moveTo(startX, startY)
                lineTo(stopX, stopY)
            }
        }
    }
}
