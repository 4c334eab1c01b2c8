package app.ui2

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.chat.messages.MessagesAdapter
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessagesResumeCoroutine4(private val fragment: MessagesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            // The adapter is built only once. Later resumes just refresh its items, keeping the
            // listener and recycler binding.
            if (fragment.adapter == null) {
                fragment.adapter = MessagesAdapter(
                    items = fragment.store.items,
                    currentUserId = fragment.authUseCase().currentUserId(),
                    isTranslationEnabled = fragment.viewModel4.isTranslationEnabled,
                    userRepository = fragment.repository.users,
                    translationsLiveData = fragment.viewModel4.translations,
                    messagePositionLiveData = fragment.viewModel4.messagePosition,
                    mediaListLiveData = fragment.viewModel4.mediaList,
                    authUseCase = fragment.authUseCase(),
                    localUseCase = fragment.localUseCase(),
                    photoUpload = fragment.photoUpload
                ).apply {
                    itemListener = fragment.adapterListener
                }
                // The adapter is attached to the recycler only when it is first created.
                fragment.binding.messagesRecycler.adapter = fragment.adapter
            }
            else {
                fragment.adapter?.updateItems(fragment.store.items)
            }

            // Receipts are sent on every resume, after the list has been brought up to date.
            fragment.sendReadReceipt()
            fragment.sendSeenReceipt()
            // lifecycleScope cancels this job when the fragment is destroyed.
            fragment.lifecycleScope.launch(block = MessagesResumeCoroutine3(fragment))
        }
    }
}
