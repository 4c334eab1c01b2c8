/*
 * Routes clicks on the messages screen to one of seven actions on MessagesFragment, chosen by the
 * caseId fixed at construction. The actions are: requesting notification permission, hiding the
 * denied-notification banner, opening user details, starting the chat session, sending the typed
 * text, picking a photo, and toggling the options panel. Each case reads the fragment's binding,
 * view model and stores at click time and keeps no state of its own.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.chat.ChatConnection;
import app.chat.ChatThread;
import app.chat.FirebaseSession;
import app.chat.FirebaseSessionCompanion;
import app.chat2.ChatMessage;
import com.google.firebase.database.ServerValue;
import com.sylalor.social.app.valrolix.fragments.MessagesFragment;
import push.message.TextMessage;
import app.session.SessionForKt;
import kotlin.text.StringsKt;

import java.util.Collection;

public final class MessagesClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int caseId;
    /**
     * Fragment whose views and collaborators every case acts on.
     */
    public final MessagesFragment fragment;

    /**
     * i becomes caseId. Values 0 to 5 pick their case, and any other value runs the panel toggle.
     */
    public MessagesClickListener(MessagesFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                {
                    // MessagesFragment is used through its PermissionFragment type to start the
                    // notification permission request.
                    PermissionFragment base = this.fragment;
                    base.requestNotificationPermission();
                    return;
                }
            case 1:
                {
                    MessagesFragment fragment = this.fragment;
                    fragment.getBinding().notificationDeniedRoot.setVisibility(View.GONE);
                    return;
                }
            case 2:
                {
                    MessagesFragment fragment = this.fragment;
                    Intent intent = fragment.createUserDetailIntent();
                    // No launch happens when the fragment cannot build the detail intent.
                    if (intent != null) {
                        fragment.getUserDetailLauncher().launch(intent);
                    }
                    return;
                }
            case 3:
                {
                    MessagesFragment fragment = this.fragment;
                    // The loading view is shown first. A signed-out session requests a Firebase
                    // token with the stored user id and credential, while a signed-in one only
                    // subscribes to the chat store.
                    fragment.showLoadingView();
                    FirebaseSessionCompanion companion = FirebaseSession.Companion;
                    if (!SessionForKt.sessionFor(fragment, companion).isSignedIn()) {
                        FirebaseSession session = SessionForKt.sessionFor(fragment, companion);
                        String token = fragment.getAppPreferences().getUserProfileCredential();
                        session.requestFirebaseToken(fragment.getAppPreferences().getUserId(), token);
                    } else {
                        fragment.storeV4().subscribe();
                    }
                    return;
                }
            case 4:
                {
                    MessagesFragment fragment = this.fragment;
                    // Null input, or input that is only whitespace, sends nothing and leaves the
                    // field as it is.
                    if (fragment.getBinding().editTextText.getText() != null) {
                        if (!StringsKt.isBlank(String.valueOf(fragment.getBinding().editTextText.getText()))) {
                            String text = String.valueOf(fragment.getBinding().editTextText.getText());
                            fragment.logEvent("message_text_send");
                            ChatConnection chat = fragment.storeV4();
                            // Locking the chat store keeps the send, the map and list updates and
                            // the listener notifications together against other code holding the
                            // same lock.
                            synchronized (chat) {
                                // ServerValue.TIMESTAMP is a Firebase placeholder that the server
                                // replaces with its own time.
                                TextMessage message = new TextMessage(ServerValue.TIMESTAMP, "text", text,
                                        chat.userId, false, -1L, false);
                                ChatMessage item = chat.conversationKey.sendText(message);
                                // Only a message that received a key is stored and queued.
                                // Listeners are told of a change either way.
                                if (item.getKey() != null) {
                                    chat.messagesByKey.put(item.getKey(), item);
                                    chat.messages.add(item);
                                }
                                for (ChatUpdateListener listener : (Collection<ChatUpdateListener>) chat.listeners.values()) {
                                    listener.onMessagesChanged();
                                }
                                if (item.getKey() != null) {
                                    ChatThread connection = chat.conversationKey;
                                    String key = item.getKey();
                                    connection.enqueueTextTask(key, message);
                                }
                            }
                            // After sending, the input is cleared, the list scrolled to position 0
                            // and the typing flag turned off.
                            fragment.getBinding().editTextText.setText("");
                            fragment.getBinding().messagesRecyclerView.scrollToPosition(0);
                            fragment.repositoryV4().setTyping(false);
                            // First-message events fire when the store now holds exactly one
                            // message and the other user is not an admin. For example, an empty
                            // thread plus this send gives size 1. The stored gender, matched
                            // case-insensitively against f or m, picks the event, and any other
                            // gender logs none.
                            if (fragment.storeV4().messages.size() == 1
                                    && !fragment.viewModelV4().getOtherUserIsAdmin()) {
                                if (StringsKt.equals(fragment.getAppPreferences().getGender(), "f", true)) {
                                    fragment.logEvent("messages_sent_first_female");
                                }
                                if (StringsKt.equals(fragment.getAppPreferences().getGender(), "m", true)) {
                                    fragment.logEvent("messages_sent_first_male");
                                }
                            }
                        }
                    }
                    return;
                }
            case 5:
                {
                    MessagesFragment fragment = this.fragment;
                    fragment.logEvent("message_photo_clicked");
                    fragment.pickPhoto();
                    return;
                }
            default:
                {
                    MessagesFragment fragment = this.fragment;
                    // Toggles the options panel
                    if (fragment.viewModelV4().getMessagesLiveData().getValue() != null) {
                        // A null value skips this branch and falls through to hide, so null counts
                        // as visible. False shows the panel.
                        Object value = fragment.viewModelV4().getMessagesLiveData().getValue();
                        if (!((Boolean) value)) {
                            fragment.viewModelV4().getMessagesLiveData().setValue(Boolean.TRUE);
                            fragment.getBinding().rootGiphy.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // Reached when the value is null or true, so the panel is hidden and the flag
                    // stored as false.
                    fragment.viewModelV4().getMessagesLiveData().setValue(Boolean.FALSE);
                    fragment.getBinding().rootGiphy.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
