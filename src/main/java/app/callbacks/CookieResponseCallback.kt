/*
 * Handles the answers to several Retrofit calls in one class, with the branch chosen by kind. For
 * kind 0, the CookieManager's cookie request, a complete answer is stored with setCookies and each
 * registered UserDataListener gets a coroutine on its target's lifecycleScope. An answer with code
 * 700 or 721 ends the session, and any other answer or failure schedules a new refresh after two
 * minutes. Kind 1 records the outcome of a cloud token update in an ErrorState, and kinds 2 and 3
 * complete a CompletableFuture. The caller must pass first and second of the types its kind
 * expects, or the casts throw ClassCastException.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.ui2.AddMorePhotosResumeCoroutine
import app.ui2.ChatCookiesCoroutine
import app.ui2.ChatFragment
import app.ui2.EditUserDetailOnResume
import app.ui2.LikesCookiesCoroutine
import app.ui2.LikesFragment
import app.ui2.ProfileCookiesCoroutine
import app.ui2.ProfileFragment
import app.ui2.RefreshMessagesCoroutine
import app.ui2.SwipeCookiesCoroutine
import app.ui2.SwipeFragment
import app.ui2.VerifyFragmentOnResume
import com.sylalor.social.app.valrolix.activities.VerificationFailedActivity
import com.sylalor.social.app.valrolix.api.responses.FirebaseMessagingTokenUpdateResponse
import com.sylalor.social.app.valrolix.api.responses.GeneratePublicPhotosCookiesResponse
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import verification.UserDataListener
import verification.VerificationFailedCoroutine
import java.util.concurrent.CompletableFuture

/**
 * One Retrofit callback for several requests; kind fixes how first and second are cast. Kind 0:
 * first is the access token and second the CookieManager. Kind 1: first is the cloud token and
 * second an ErrorState. Kinds 2 and 3: second is a CompletableFuture.
 */
internal class CookieResponseCallback<T>(kind: Int, first: Any?, second: Any?) :
    Callback<T> {
    /**
     * Picks the branch in onResponse and onFailure; a kind other than 0 to 3 matches no branch, so
     * both methods then do nothing.
     */
    val kind: Int

    /**
     * Untyped so one class serves every kind; kind 0 reads first as the access token to retry
     * with, and kind 1 reads it as the token to store.
     */
    val first: Any?
    val second: Any?

    constructor(first: String, kind: Int, second: Any?) : this(kind, first, second)

    init {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 0 reaches its listener dispatch only when the call succeeded, the body is present and
     * keyPairId, policy and signature are all non-null; any other case falls through to the
     * error-code check below.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (this.kind) {
            0 -> {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val obj = body as GeneratePublicPhotosCookiesResponse
                    val keypairId = obj.keyPairId
                    if (keypairId != null) {
                        val policy = obj.policy
                        if (policy != null) {
                            val signature = obj.signature
                            if (signature != null) {
                                (this.second as CookieManager).setCookies(keypairId, policy, signature)
                                (this.second as CookieManager).refreshing = false
                                // setCookies and the reset of refreshing run before this loop, so
                                // getCookieQuery already returns the new query when the listeners'
                                // coroutines start, and a refresh started from them is not
                                // skipped.
                                val entries = (this.second as CookieManager).listeners.entries
                                for (entry in entries) {
                                    // Each listener's kind decides which screen type its target is
                                    // cast to, and a target that does not match its kind throws
                                    // ClassCastException. Kinds 0 to 7 each name one screen type,
                                    // and any other kind is taken as VerifyFragment.
                                    val userDataListener = (entry as Map.Entry<*, *>).value as UserDataListener
                                    when (userDataListener.kind) {
                                        5 -> {
                                            val messagesFragment =
                                                userDataListener.target as MessagesFragment
                                            messagesFragment.lifecycleScope.launch(
                                                block = RefreshMessagesCoroutine(messagesFragment, null)
                                            )
                                        }

                                        4 -> {
                                            val likesFragment =
                                                userDataListener.target as LikesFragment
                                            likesFragment.lifecycleScope.launch(
                                                block = LikesCookiesCoroutine(likesFragment, null)
                                            )
                                        }

                                        2 -> {
                                            val chatFragment = userDataListener.target as ChatFragment
                                            chatFragment.lifecycleScope.launch(
                                                block = ChatCookiesCoroutine(chatFragment, null)
                                            )
                                        }

                                        6 -> {
                                            val profileFragment =
                                                userDataListener.target as ProfileFragment
                                            profileFragment.lifecycleScope.launch(
                                                block = ProfileCookiesCoroutine(profileFragment, null)
                                            )
                                        }

                                        // Kind 0 is the only branch whose block is a lambda that
                                        // builds VerificationFailedCoroutine and calls run,
                                        // instead of passing a coroutine object as the block.
                                        0 -> {
                                            val verificationFailedActivity =
                                                userDataListener.target as VerificationFailedActivity
                                            verificationFailedActivity.lifecycleScope.launch(
                                                block = { VerificationFailedCoroutine(verificationFailedActivity).run() }
                                            )
                                        }

                                        1 -> {
                                            val addMorePhotosFragment =
                                                userDataListener.target as AddMorePhotosFragment
                                            addMorePhotosFragment.lifecycleScope.launch(
                                                block = AddMorePhotosResumeCoroutine(addMorePhotosFragment, null)
                                            )
                                        }

                                        7 -> {
                                            val swipeFragment =
                                                userDataListener.target as SwipeFragment
                                            swipeFragment.lifecycleScope.launch(
                                                block = SwipeCookiesCoroutine(swipeFragment, null)
                                            )
                                        }

                                        3 -> {
                                            val editUserDetailFragment =
                                                userDataListener.target as EditUserDetailFragment
                                            editUserDetailFragment.lifecycleScope.launch(
                                                block = EditUserDetailOnResume(editUserDetailFragment, null)
                                            )
                                        }

                                        else -> {
                                            val verifyFragment =
                                                userDataListener.target as VerifyFragment
                                            verifyFragment.lifecycleScope.launch(
                                                block = VerifyFragmentOnResume(verifyFragment, null)
                                            )
                                        }
                                    }
                                }
                                // Returning here skips the retry below, so a successful fetch
                                // schedules no new refresh.
                                return
                            }
                        }
                    }
                }
                // Reached when the answer failed, had no body, or lacked one of the three cookie
                // parts. For example, a successful body with keyPairId null and errorCode 721 ends
                // the session here, while the same body with errorCode 0 goes on to the retry.
                if (response.isSuccessful && body != null) {
                    val code = (body as GeneratePublicPhotosCookiesResponse).errorCode
                    // Codes 721 and 700 clear the stored profile credential and end the session,
                    // and schedule no retry.
                    if (code == 721 || code == 700) {
                        (this.second as CookieManager).api.setUserProfileCredential(null)
                        (this.second as CookieManager).handleAccountError(null)
                        // Unlike the retry path, this return leaves refreshing and refreshJob as
                        // they were.
                        return
                    }
                }
                val manager = this.second as CookieManager
                val accessToken = this.first as String
                // refreshing must be false before the delayed refresh runs, because refresh
                // returns at once while it is true. Cancelling the old job keeps a single
                // scheduled retry in refreshJob.
                manager.refreshing = false
                manager.refreshJob?.cancel()
                manager.refreshJob =
                    manager.scope.launch { manager.clearCookiesDelayedAlt(accessToken) }
            }

            // Kind 2 hands the caller only the body and turns a non-2xx status into an exceptional
            // completion carrying HttpException; a 2xx answer with no body completes with null.
            2 -> {
                if (response.isSuccessful) {
                    (this.second as CompletableFuture<Any?>).complete(response.body())
                } else {
                    (this.second as CompletableFuture<Any?>).completeExceptionally(HttpException(response))
                }
            }

            // Kind 3 completes with the whole Response whatever its status, so the caller must
            // check the code itself.
            3 -> {
                (this.second as CompletableFuture<Response<T>>).complete(response)
            }

            // Kind 1 stores first as the cloud token only when the body reports updated; a missing
            // body or updated false sets error instead. hasError is false after every answer.
            1 -> {
                val errorState = this.second as ErrorState
                val body = response.body()
                if (body != null && (body as FirebaseMessagingTokenUpdateResponse).updated) {
                    errorState.store.setUserCloudToken(this.first as String?)
                    errorState.hasError = false
                    errorState.error = false
                } else {
                    errorState.hasError = false
                    errorState.error = true
                }
            }
        }
    }


    /**
     * For kinds 2 and 3, a failure completes the future exceptionally with the thrown error. For
     * kind 1, it sets error just as a rejected answer does.
     */
    override fun onFailure(call: Call<T>, t: Throwable) {
        when (this.kind) {
            2 -> {
                (this.second as CompletableFuture<*>).completeExceptionally(t)
            }

            1 -> {
                val errorState = this.second as ErrorState
                errorState.error = true
                errorState.hasError = false
            }

            3 -> {
                (this.second as CompletableFuture<*>).completeExceptionally(t)
            }

            // Retries the same way as a failed response: the old job is cancelled, and the same
            // token is tried again after two minutes. A call that was cancelled
            // (CookieManager.clear) schedules nothing.
            0 -> {
                if (call.isCanceled) return
                val manager = this.second as CookieManager
                val accessToken = this.first as String
                manager.refreshing = false
                manager.refreshJob?.cancel()
                manager.refreshJob =
                    manager.scope.launch { manager.clearCookiesDelayed(accessToken) }
            }
        }
    }
}
