/*
 * Routes clicks on the chat screen, with mode picking the action. 0 refreshes the notification
 * banner, and 1 hides the notification-denied banner. 2 shows the error state and then either
 * requests a Firebase token or asks ChatManager to load chats. 3 opens profile completion, and any
 * other value sets the main view model's current tab to 1.
 */
package app.ui2;

import android.view.View;

import com.sylalor.social.app.valrolix.viewmodels.MainViewModel;

import app.binding.FragmentMainChatBinding;
import app.chat.ChatManager;
import app.chat.FirebaseSession;
import app.chat.FirebaseSessionCompanion;
import app.session.SessionForKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatFragment owner;

    public MainClickListener(ChatFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ChatFragment chatFragment = owner;
                int i = ChatFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                chatFragment.updateNotificationBanner();
                return;
            }
            case 1: {
                ChatFragment chatFragment2 = owner;
                int i2 = ChatFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(chatFragment2, "this$0");
                FragmentMainChatBinding chatBinding = chatFragment2.binding;
                Intrinsics.checkNotNull(chatBinding);
                // GONE, so the banner stops taking up layout space.
                chatBinding.notificationDeniedRoot.setVisibility(View.GONE);
                return;
            }
            case 2: {
                ChatFragment chatFragment3 = owner;
                int i3 = ChatFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(chatFragment3, "this$0");
                chatFragment3.showErrorState();
                FirebaseSessionCompanion companion = FirebaseSession.Companion;
                // If this fragment's Firebase session is not signed in, a token is requested with
                // the stored user id and profile credential. Otherwise the ChatManager singleton
                // is asked to ensure that user's chats are loaded.
                if (!SessionForKt.sessionFor(chatFragment3, companion).signedIn) {
                    FirebaseSession session = SessionForKt.sessionFor(chatFragment3, companion);
                    // The credential is read before the token request, from the same preferences
                    // that supply the user id.
                    String credential = chatFragment3.getAppPreferences().getUserProfileCredential();
                    session.requestFirebaseToken(chatFragment3.getAppPreferences().getUserId(), credential);
                } else {
                    ChatManager.getInstance().ensureLoaded(chatFragment3.getAppPreferences().getUserId());
                }
                return;
            }
            case 3: {
                ChatFragment chatFragment4 = owner;
                int i4 = ChatFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(chatFragment4, "this$0");
                chatFragment4.openProfileCompletion();
                return;
            }
            default: {
                ChatFragment chatFragment5 = owner;
                int i5 = ChatFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(chatFragment5, "this$0");
                // LiveData.setValue must run on the main thread, which holds here because click
                // callbacks are delivered there.
                chatFragment5.getViewModel().getCurrentTab().setValue(1);
                return;
            }
        }
    }
}
