/*
 * Keeps the state of one chat between two user ids: the cached messages in display order, the same
 * messages by database key, the matched user's unseen messages, and the listeners told about
 * changes. The constructor calls subscribe(). That call clears the caches and, when the session
 * for userId is signed in, points reference at the conversation node and starts the initial read.
 * ChatChildListener and the mark and send methods then edit the shared collections and notify
 * every listener after a change. Every public method here is synchronized on the instance.
 */
package app.chat;

import com.google.firebase.Firebase;
import com.google.firebase.database.DatabaseKt;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import kotlin.jvm.internal.Intrinsics;

import app.chat2.ChatMessage;
import com.google.firebase.database.ServerValue;
import push.message.GiphyMessage;

import app.ui2.ChatUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChatConnection {
    /**
     * Null until subscribe() finds a signed-in session, and null again after reset().
     */
    public DatabaseReference reference;
    public long userId;
    public long matchedUserId;
    /**
     * messages and messagesByKey hold the same entries. Replacements find the list slot through
     * indexOf of the mapped object, so the two must be updated together.
     */
    public final ArrayList<ChatMessage> messages;
    public final HashMap<String, ChatMessage> messagesByKey;
    public final ArrayList<ChatMessage> unseenMessages;
    public final HashMap<String, ChatUpdateListener> listeners;
    public final ChatChildListener childListener;
    public boolean initialLoadDone;
    /**
     * Guards subscribe() against running twice. It is cleared when the session is not signed in,
     * on cancel and on reset, so a later subscribe() can start over.
     */
    public boolean listening;
    public boolean error;
    public final ChatThread conversationKey;

    public ChatConnection(long userId, long matchedUserId) {
        this.userId = userId;
        this.matchedUserId = matchedUserId;

        this.messages = new ArrayList<>();
        this.messagesByKey = new HashMap<>();
        this.unseenMessages = new ArrayList<>();
        this.listeners = new HashMap<>();
        this.childListener = new ChatChildListener(this);
        this.initialLoadDone = false;
        this.listening = false;
        this.conversationKey = new ChatThread(userId, matchedUserId);

        subscribe();
    }

    /**
     * Drops everything, listeners included, and zeroes both ids. Because listening becomes false,
     * the next subscribe() gets past its guard.
     */
    public final synchronized void reset() {
        this.reference = null;
        this.initialLoadDone = false;
        this.listening = false;
        this.matchedUserId = 0L;
        this.userId = 0L;
        this.messages.clear();
        this.messagesByKey.clear();
        this.unseenMessages.clear();
        this.listeners.clear();
    }

    public final synchronized void subscribe() {
        if (this.listening) return;

        this.listening = true;
        this.initialLoadDone = false;
        this.messages.clear();
        this.messagesByKey.clear();
        this.unseenMessages.clear();

        // Without a signed-in session nothing is queried: both flags go back to false, and
        // listeners get onLoadCancelled against the now empty caches.
        if (!FirebaseSession.Companion.getOrCreateSession(this.userId).signedIn) {
            this.initialLoadDone = false;
            this.listening = false;

            for (ChatUpdateListener listener : this.listeners.values()) {
                listener.onLoadCancelled();
            }
            return;
        }
        // The lower id always comes first, so both users reach the same node: ids 42 and 7 give
        // messages/7-42/ whichever of them is userId.
        if (this.userId < this.matchedUserId) {
            this.reference = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/")
                    .getReference("server")
                    .child("messages/" + this.userId + '-' + this.matchedUserId + '/');
        } else {
            this.reference = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/")
                    .getReference("server")
                    .child("messages/" + this.matchedUserId + '-' + this.userId + '/');
        }

        Intrinsics.checkNotNull(this.reference);
        Query limitToLast = this.reference.limitToLast(1);
        Intrinsics.checkNotNullExpressionValue(limitToLast, "limitToLast(...)");
        Query reference = this.reference;
        Intrinsics.checkNotNull(reference);
        Query recentMessages = reference.limitToLast(600);
        Intrinsics.checkNotNullExpressionValue(recentMessages, "limitToLast(...)");
        // The one-off read of the latest message is handed the query for the latest 600.
        limitToLast.addListenerForSingleValueEvent(new ChatValueListener(this, recentMessages));
    }

    public final synchronized void markSending(final String fileName) {
        // Looks up the local placeholder stored under temporary_ plus the file name, for example
        // temporary_a.jpg. It swaps in a copy whose photo_status is sending. When no placeholder
        // exists, nothing happens and no one is notified.
        String key = "temporary_".concat(fileName);
        ChatMessage previousValue = this.messagesByKey.get(key);
        if (previousValue != null) {
            ChatMessage updated = new ChatMessage(previousValue);
            updated.setPhoto_status("sending");
            ArrayList<ChatMessage> arrayList = this.messages;
            int indexOf = arrayList.indexOf(previousValue);
            if (indexOf >= 0 && indexOf < arrayList.size()) {
                arrayList.set(indexOf, updated);
                this.messagesByKey.put(key, updated);
            }
            for (ChatUpdateListener listener : this.listeners.values()) {
                listener.onMessagesChanged();
            }
        }
    }

    public final synchronized void markError(final String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");

        // Same as markSending, but sets photo_status to error.
        String key = "temporary_".concat(fileName);
        ChatMessage previousValue = this.messagesByKey.get(key);
        if (previousValue != null) {
            ChatMessage updated = new ChatMessage(previousValue);
            updated.setPhoto_status("error");
            ArrayList<ChatMessage> arrayList = this.messages;
            int indexOf = arrayList.indexOf(previousValue);
            if (indexOf >= 0 && indexOf < arrayList.size()) {
                arrayList.set(indexOf, updated);
                this.messagesByKey.put(key, updated);
            }
            for (ChatUpdateListener listener : this.listeners.values()) {
                listener.onMessagesChanged();
            }
        }
    }

    /**
     * Sends a GIF from this device's user (userId: BitTree builds the connection with the
     * local user's id first) and shows it at once: the local copy is cached under its push key,
     * the listeners are told, and the message task that notifies the other user is queued.
     */
    public final synchronized void sendGiphy(String url, String id, int width, int height) {
        // ServerValue.TIMESTAMP is a placeholder that the database fills with its own time when
        // the value is written; the sender id is this.userId.
        GiphyMessage message = new GiphyMessage(ServerValue.TIMESTAMP, "giphy", "", this.userId,
                false, -1L, false, url, id, width, height);
        ChatMessage item = this.conversationKey.sendGiphy(message);
        String key = item.getKey();
        // A null key means nothing is cached or queued, though listeners are still notified.
        if (key != null) {
            // The database listener may have cached the new child already.
            if (!this.messagesByKey.containsKey(key)) {
                this.messagesByKey.put(key, item);
                this.messages.add(item);
            }
            this.conversationKey.enqueueGiphyTask(key, message);
        }
        for (ChatUpdateListener listener : this.listeners.values()) {
            listener.onMessagesChanged();
        }
    }
}
