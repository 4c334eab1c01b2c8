/*
 * Mirrors the children of a Firebase chat node into the ChatConnection it was built with. Each
 * added or changed child is decoded into a ChatMessage and kept both in the ordered messages list
 * and in messagesByKey under its snapshot key. Removals drop it from both, and a cancel clears
 * every cache. Apart from moves, which are ignored, each callback that gets a usable snapshot ends
 * by notifying every registered ChatUpdateListener so they can reread the shared collections.
 */
package app.chat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.sylalor.social.app.valrolix.firebase.FirebaseChatConnectionChildListenerOnChildAddedGetValue1;
import com.sylalor.social.app.valrolix.firebase.FirebaseChatConnectionChildListenerOnChildChangedGetValue1;

import kotlin.jvm.internal.Intrinsics;

import app.chat2.ChatMessage;

import app.ui2.ChatUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Children listener for chat node.
 */
public final class ChatChildListener implements ChildEventListener {
    /**
     * ChatConnection passes itself in, so every change made here edits that connection's
     * collections.
     */
    public final ChatConnection connection;

    public ChatChildListener(ChatConnection chatConnection) {
        connection = chatConnection;
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onCancelled(final DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "databaseError");

        // Clearing listening lets a later subscribe() start again, since subscribe() returns at
        // once while the flag is set.
        ChatConnection connection = this.connection;
        connection.initialLoadDone = false;
        connection.listening = false;
        connection.messages.clear();
        connection.messagesByKey.clear();
        connection.unseenMessages.clear();
        for (ChatUpdateListener listener : connection.listeners.values()) {
            listener.onLoadCancelled();
        }
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildAdded(final DataSnapshot snapshot, final String s) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");

        final ChatMessage message = snapshot.getValue(new FirebaseChatConnectionChildListenerOnChildAddedGetValue1());
        // A child that does not decode is skipped, and nobody is notified.
        if (message == null) return;

        message.setKey(snapshot.getKey());

        ChatMessage previousValue = this.connection.messagesByKey.get(snapshot.getKey());
        HashMap<String, ChatMessage> hashMap = this.connection.messagesByKey;
        ArrayList<ChatMessage> arrayList = this.connection.messages;
        if (previousValue == null) {
            hashMap.put(snapshot.getKey(), message);

            // s is the key of the child before this one in query order, or null when this child
            // comes first, in which case the message goes to the front.
            if (s == null) {
                arrayList.add(0, message);
            } else {
                // Otherwise the message goes right after that sibling: with [A, B] and s set to
                // A's key, 0 + 1 = 1 gives [A, C, B]. An uncached sibling gives -1 + 1 = 0, which
                // is also the front.
                ChatMessage previousSibling = hashMap.get(s);
                Intrinsics.checkNotNullParameter(arrayList, "<this>");
                int indexOf = arrayList.indexOf(previousSibling) + 1;
                if (indexOf == hashMap.size()) {
                    arrayList.add(message);
                } else {
                    arrayList.add(indexOf, message);
                }
            }
        } else {
            // A repeated key replaces the cached object in place and keeps its
            // photo_temporary_path and photo_uri. If that object is no longer in the list, nothing
            // changes.
            int existingIndex = arrayList.indexOf(previousValue);
            if (existingIndex >= 0 && existingIndex < arrayList.size()) {
                message.setPhoto_temporary_path(previousValue.getPhoto_temporary_path());
                message.setPhoto_uri(previousValue.getPhoto_uri());
                arrayList.set(existingIndex, message);
                hashMap.put(snapshot.getKey(), message);
            }
        }

        // Only the matched user's messages that are not yet seen are collected. The list is
        // not deduplicated, so a repeated add appends the message again.
        if (message.getSender_id() == this.connection.matchedUserId && !message.getSeen()) {
            this.connection.unseenMessages.add(message);
        }
        for (ChatUpdateListener listener : this.connection.listeners.values()) {
            listener.onMessagesChanged();
        }
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildChanged(final DataSnapshot snapshot, final String s) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");

        final ChatMessage message = snapshot.getValue(new FirebaseChatConnectionChildListenerOnChildChangedGetValue1());
        if (message == null) return;

        message.setKey(snapshot.getKey());

        String key = snapshot.getKey();
        final ChatMessage previousValue = this.connection.messagesByKey.get(key);
        // Only keys that are already cached are replaced, with the same photo fields carried over.
        // Unlike an add, this path never touches unseenMessages, and listeners are notified even
        // when nothing changed.
        if (previousValue != null) {
            ArrayList<ChatMessage> arrayList = this.connection.messages;
            int indexOf = arrayList.indexOf(previousValue);
            if (indexOf >= 0 && indexOf < arrayList.size()) {
                message.setPhoto_temporary_path(previousValue.getPhoto_temporary_path());
                message.setPhoto_uri(previousValue.getPhoto_uri());
                arrayList.set(indexOf, message);
                this.connection.messagesByKey.put(key, message);
            }
        }
        for (ChatUpdateListener listener : this.connection.listeners.values()) {
            listener.onMessagesChanged();
        }
    }

    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildRemoved(final DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");

        // An unknown key changes nothing, but listeners are still notified.
        final String key = snapshot.getKey();
        ChatMessage previousValue = this.connection.messagesByKey.get(key);
        if (previousValue != null) {
            this.connection.messages.remove(previousValue);
            this.connection.messagesByKey.remove(key);
        }
        for (ChatUpdateListener listener : this.connection.listeners.values()) {
            listener.onMessagesChanged();
        }
    }

    /**
     * Moves are ignored: the message keeps the position it got when it was added, and no listener
     * is told.
     */
    @Override // com.google.firebase.database.ChildEventListener
    public final void onChildMoved(final DataSnapshot snapshot, final String s) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
    }
}
