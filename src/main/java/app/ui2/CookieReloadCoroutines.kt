package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The blocks CookieResponseCallback launches in a screen's lifecycleScope once new signed photo
// cookies arrive: each waits until its screen is resumed and reloads the photos it shows, whose
// URLs carry the cookies. `completion` is the continuation the callers pass (null); the block
// gets its own when launched.

fun RefreshMessagesCoroutine(fragment: MessagesFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.refreshMessages() }

fun EditUserDetailOnResume(fragment: EditUserDetailFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.onResumeContent() }

fun VerifyFragmentOnResume(fragment: VerifyFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.onResumeContent() }

fun LikesCookiesCoroutine(fragment: LikesFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.withResumed { fragment.getLikesViewModel().notifyDataSetChanged() } }

fun ChatCookiesCoroutine(fragment: ChatFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.withResumed { fragment.adapter.value.notifyDataSetChanged() } }

fun ProfileCookiesCoroutine(fragment: ProfileFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.withResumed { fragment.loadProfileImage() } }

fun SwipeCookiesCoroutine(fragment: SwipeFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.withResumed { fragment.bindCardPhotos() } }

fun AddMorePhotosResumeCoroutine(fragment: AddMorePhotosFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.withResumed { fragment.binding?.recyclerViewPhotos?.adapter?.notifyDataSetChanged() } }
