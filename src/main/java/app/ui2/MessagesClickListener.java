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

/**
 * caseId 0 goes back, 1 hides the banner, 2 opens the picker, 3 reconnects, 4 sends text, and 5
 * picks a photo. Any other value toggles options.
 */
public final class MessagesClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int caseId;
    public final MessagesFragment fragment;

    public MessagesClickListener(MessagesFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                {
                    int stable = MessagesFragment.$stable;
                    PermissionFragment base = this.fragment;
                    base.goBack();
                    return;
                }
            case 1:
                {
                    int stable = MessagesFragment.$stable;
                    MessagesFragment fragment = this.fragment;
                    // 8 is View.GONE.
                    fragment.binding.bannerLayout.setVisibility(8);
                    return;
                }
            case 2:
                {
                    int stable = MessagesFragment.$stable;
                    MessagesFragment fragment = this.fragment;
                    Intent intent = fragment.createPickerIntent();
                    // A null intent means no picker is launched.
                    if (intent != null) {
                        fragment.pickerLauncher.launch(intent);
                    }
                    return;
                }
            case 3:
                {
                    int stable = MessagesFragment.$stable;
                    MessagesFragment fragment = this.fragment;
                    fragment.prepareReconnect();
                    FirebaseSessionCompanion companion = FirebaseSession.Companion;
                    // Connects only when the session is not connected. Otherwise it refreshes the
                    // chat already open.
                    if (!SessionForKt.sessionFor(fragment, companion).isSignedIn()) {
                        FirebaseSession session = SessionForKt.sessionFor(fragment, companion);
                        String token = fragment.getAppPreferences().getUserProfileCredential();
                        session.requestFirebaseToken(fragment.getAppPreferences().getUserId(), token);
                    } else {
                        fragment.getChat().refresh();
                    }
                    return;
                }
            case 4:
                {
                    MessagesFragment fragment = this.fragment;
                    int stable = MessagesFragment.$stable;
                    // Null or blank input sends nothing and leaves the field unchanged.
                    if (fragment.binding.messageInput.getText() != null) {
                        if (!StringsKt.isBlank(String.valueOf(fragment.binding.messageInput.getText()))) {
                            String text = String.valueOf(fragment.binding.messageInput.getText());
                            fragment.logEvent("message_text_send");
                            ChatThread chat = fragment.getChat();
                            // Holding the chat lock makes the list update, map update, listener
                            // calls and write one step for other code that locks the chat.
                            synchronized (chat) {
                                // ServerValue.TIMESTAMP is replaced with the server's time when
                                // written.
                                ChatMessage message = new ChatMessage(ServerValue.TIMESTAMP, "text", text,
                                        chat.userId, false, -1L, false);
                                TextMessage item = chat.connection.push(message);
                                // A pushed item without a key is not stored locally, and no write
                                // follows, but listeners are still notified.
                                if (item.getKey() != null) {
                                    chat.messagesByKey.put(item.getKey(), item);
                                    chat.messages.add(item);
                                }
                                for (ChatUpdateListener listener : (Collection<ChatUpdateListener>) chat.listeners.values()) {
                                    listener.onChanged();
                                }
                                if (item.getKey() != null) {
                                    ChatConnection connection = chat.connection;
                                    String key = item.getKey();
                                    connection.setMessage(key, message);
                                }
                            }
                            fragment.binding.messageInput.setText("");
                            fragment.binding.messagesList.scrollToPosition(0);
                            fragment.getTypingState().setTyping(false);
                            // A size of 1 after sending means this was the first message of a new
                            // conversation. Gender is compared ignoring case, so "F" matches "f".
                            if (fragment.getChat().messages.size() == 1
                                    && !fragment.getViewModel().isExistingConversation) {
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
                    int stable = MessagesFragment.$stable;
                    MessagesFragment fragment = this.fragment;
                    fragment.logEvent("message_photo_clicked");
                    fragment.pickPhoto();
                    return;
                }
            default:
                {
                    int stable = MessagesFragment.$stable;
                    MessagesFragment fragment = this.fragment;
                    // Toggles the options panel
                    if (fragment.getViewModel().optionsVisible().getValue() != null) {
                        // A null value skips this branch and falls through to hide, so null counts
                        // as visible. False shows the panel (0 is View.VISIBLE).
                        Object value = fragment.getViewModel().optionsVisible().getValue();
                        if (!((Boolean) value)) {
                            fragment.getViewModel().optionsVisible().setValue(Boolean.TRUE);
                            fragment.binding.optionsLayout.setVisibility(0);
                            return;
                        }
                    }
                    fragment.getViewModel().optionsVisible().setValue(Boolean.FALSE);
                    fragment.binding.optionsLayout.setVisibility(8);
                    return;
                }
        }
    }
}
