/*
 * Handles the reply to a chat photo upload. On a successful response it finds the message that
 * UploadPhotoCoroutine stored in the sender's ChatConnection for the receiver under "temporary_"
 * plus the file name, swaps it for a new instance keyed by a Firebase push key, deletes the local
 * temporary file, notifies the connection's listeners, and writes the photo message to the pair's
 * conversation path plus a task record under /messages_task/. An unsuccessful status or a network
 * failure marks the file as errored on the connection instead. Both outcomes remove the file name
 * from the owner's uploadCalls.
 */
package app.callbacks;

import com.google.firebase.Firebase;
import com.google.firebase.database.DatabaseKt;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;

import app.chat.BitTree;
import app.chat.ChatConnection;
import app.chat.HashingKt;

import app.media.files.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import app.chat2.ChatMessage;

import push.message.PhotoMessage;

import kotlin.jvm.internal.Intrinsics;

import tasks.MessageTask;

import app.ui2.ChatUpdateListener;

import java.util.Collection;
import okhttp3.ResponseBody;

public final class SendMessageCallback implements Callback<ResponseBody> {
    public final String fileName;
    public final PhotoUploader owner;
    public final long receiverId;
    public final long senderId;

    public SendMessageCallback(long senderId, long receiverId, String fileName, PhotoUploader photoUploader) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.fileName = fileName;
        this.owner = photoUploader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            ChatConnection connection = BitTree.getInstance(this.senderId).getOrCreateEntry(this.receiverId);
            String name = this.fileName;
            // Locks the same connection object UploadPhotoCoroutine locks while adding the
            // message, so the key map and the list change together.
            synchronized (connection) {
                Intrinsics.checkNotNullParameter(name, "fileName");
                String temporaryKey = "temporary_".concat(name);
                ChatMessage chatMessage = (ChatMessage) connection.messagesByKey.get(temporaryKey);
                // With no message under the temporary key nothing is written to the database; only
                // the uploadCalls entry is removed below.
                if (chatMessage != null) {
                    // Status and, further down, the push key are set on the old object before it
                    // is passed to the ChatMessage constructor that builds its replacement.
                    chatMessage.setPhoto_status("sent");
                    PhotoMessage photoMessage = new PhotoMessage();
                    // ServerValue.TIMESTAMP makes the database write its own server time into this
                    // field.
                    photoMessage.setSent_date(ServerValue.TIMESTAMP);
                    photoMessage.setType(chatMessage.getType());
                    photoMessage.setSender_id(connection.userId);
                    photoMessage.setSeen(false);
                    photoMessage.setSeen_date(-1L);
                    photoMessage.setSent(false);
                    photoMessage.setPhoto_name(name);
                    photoMessage.setText(chatMessage.getText());
                    DatabaseReference databaseReference;
                    // The conversation path always puts the smaller user id first.
                    if (connection.userId < connection.matchedUserId) {
                        databaseReference = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server")
                                .child("/messages/" + connection.userId + "-" + connection.matchedUserId + "/");
                        Intrinsics.checkNotNull(databaseReference);
                    } else {
                        databaseReference = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server")
                                .child("/messages/" + connection.matchedUserId + "-" + connection.userId + "/");
                        Intrinsics.checkNotNull(databaseReference);
                    }
                    // push() creates a unique, time-ordered child key locally without a round
                    // trip, so the key can be applied to the local message before anything is
                    // sent.
                    DatabaseReference messageRef = databaseReference.push();
                    Intrinsics.checkNotNullExpressionValue(messageRef, "push(...)");
                    String key = messageRef.getKey();
                    chatMessage.setKey(key);
                    // The index is taken before the maps change; indexOf gives -1 when the message
                    // is not in the list, and the bounds check then skips the list update.
                    int index = connection.messages.indexOf(chatMessage);
                    ChatMessage updatedMessage = new ChatMessage(chatMessage);
                    // Once the temporary key is gone, a repeated reply for the same file finds no
                    // message and writes nothing.
                    connection.messagesByKey.remove(temporaryKey);
                    connection.messagesByKey.put(key, updatedMessage);
                    if (index >= 0 && index < connection.messages.size()) {
                        connection.messages.set(index, updatedMessage);
                    }
                    if (chatMessage.getPhoto_temporary_path() != null) {
                        String temporaryPath = chatMessage.getPhoto_temporary_path();
                        FileUtils.INSTANCE.deleteFile(temporaryPath);
                    }
                    // Listeners are notified before the database write is issued, so the UI gets
                    // status sent and the new key at once.
                    for (ChatUpdateListener listener : (Collection<ChatUpdateListener>) connection.listeners.values()) {
                        listener.onMessagesChanged();
                    }
                    messageRef.setValue(photoMessage);
                    String hash;
                    try {
                        // The hash input always puts userId first, unlike the path. With
                        // userId 7 and matchedUserId 3 the path is "3-7" but the input is
                        // "7-3".
                        String pairId = connection.userId + "-" + connection.matchedUserId;
                        hash = HashingKt.sha256Hex(pairId);
                    } catch (Exception e) {
                        e.toString();
                        Logger.log();
                        hash = null;
                    }
                    MessageTask taskMessage = new MessageTask(null, null, null, null, 0L, 0L, null, null, 0, 0, null);
                    taskMessage.setHash(hash);
                    taskMessage.setKey(key);
                    taskMessage.setReceiver_id(connection.matchedUserId);
                    taskMessage.setSender_id(connection.userId);
                    taskMessage.setText(chatMessage.getText());
                    taskMessage.setType(chatMessage.getType());
                    taskMessage.setPhoto_name(name);
                    // The task record gets its own push key under /messages_task/; the message key
                    // travels inside it as a field.
                    DatabaseReference taskRef = DatabaseKt.database(Firebase.INSTANCE, "https://chat-db.example/").getReference("server")
                            .child("/messages_task/").push();
                    Intrinsics.checkNotNullExpressionValue(taskRef, "push(...)");
                    taskRef.setValue(taskMessage);
                }
            }
        } else {
            // A non-2xx reply marks the file as errored on the same connection.
            BitTree.getInstance(this.senderId).getOrCreateEntry(this.receiverId).markError(this.fileName);
        }
        this.owner.uploadCalls.remove(this.fileName);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        this.owner.uploadCalls.remove(this.fileName);
        BitTree.getInstance(this.senderId).getOrCreateEntry(this.receiverId).markError(this.fileName);
    }
}
