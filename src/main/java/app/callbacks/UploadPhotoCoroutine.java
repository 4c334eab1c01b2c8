/*
 * Coroutine body that starts sending a chat photo. Under the ChatConnection's lock it adds a
 * message with status sending under key "temporary_" plus the file name to both the key map and
 * the list and notifies listeners, then builds a request body and asks the uploader for a signed
 * URL. A temporary path that is neither null nor empty and a content Uri are each handled in turn,
 * so when both are set two requests go out for the same file name, and when neither is set only
 * the message is added. It never suspends.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;

import app.chat.BitTree;
import app.chat.ChatConnection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.chat2.ChatMessage;

import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui2.ChatUpdateListener;

import kotlin.ResultKt;
import kotlin.Unit;

import java.util.Calendar;
import java.util.Collection;

public final class UploadPhotoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoUploader uploader;
    public final long receiverId;
    public final Uri photoUri;
    public final String temporaryPath;
    public final String fileName;
    public final String text;
    public final String chatKey;
    public final Context context;

    public UploadPhotoCoroutine(PhotoUploader photoUploader, long receiverId, Uri photoUri, String temporaryPath, String fileName, String text, String chatKey, Context context, Continuation continuation) {
        super(2, continuation);
        this.uploader = photoUploader;
        this.receiverId = receiverId;
        this.photoUri = photoUri;
        this.temporaryPath = temporaryPath;
        this.fileName = fileName;
        this.text = text;
        this.chatKey = chatKey;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadPhotoCoroutine(this.uploader, this.receiverId, this.photoUri, this.temporaryPath, this.fileName, this.text, this.chatKey, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend's return value is discarded; since it never returns COROUTINE_SUSPENDED,
        // the caller gets Unit.
        UploadPhotoCoroutine coroutine = (UploadPhotoCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result; otherwise the argument is
        // unused.
        ResultKt.throwOnFailure(obj);
        ChatConnection connection = BitTree.getInstance(this.uploader.getApiClient().getUserId()).getOrCreateEntry(this.receiverId);
        Uri uri = this.photoUri;
        String path = this.temporaryPath;
        String name = this.fileName;
        String messageText = this.text;
        // The same connection lock SendMessageCallback takes, so a reply never finds the message
        // in the map but not yet in the list.
        synchronized (connection) {
            Intrinsics.checkNotNullParameter(name, "fileName");
            Calendar calendar = Calendar.getInstance();
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setType("photo");
            chatMessage.setSent_date(calendar.getTimeInMillis());
            // A null caption is stored as an empty text.
            if (messageText == null) {
                chatMessage.setText("");
            } else {
                chatMessage.setText(messageText);
            }
            chatMessage.setKey("temporary_".concat(name));
            chatMessage.setSender_id(connection.userId);
            chatMessage.setSent(false);
            chatMessage.setPhoto_name(name);
            chatMessage.setPhoto_temporary_path(path);
            chatMessage.setPhoto_status("sending");
            chatMessage.setPhoto_uri(uri);
            // The map key matches the message key set above; SendMessageCallback looks the message
            // up by this exact key.
            connection.messagesByKey.put("temporary_".concat(name), chatMessage);
            connection.messages.add(chatMessage);
            for (ChatUpdateListener listener : (Collection<ChatUpdateListener>) connection.listeners.values()) {
                listener.onMessagesChanged();
            }
        }
        String localPath = this.temporaryPath;
        if (localPath != null && localPath.compareTo("") != 0) {
            try {
                // A failure building the body or starting the request marks the file as errored;
                // the Uri branch below still runs.
                RequestBody fileBody = PhotoUploader.Companion.generateRequestBodyFromFileName(this.temporaryPath);
                PhotoUploader photoUploader = this.uploader;
                photoUploader.requestSignedChatUrl(this.chatKey, this.fileName, this.receiverId, fileBody, photoUploader.getApiClient().getUserId());
            } catch (Exception unused) {
                connection.markError(this.fileName);
            }
        }
        Uri contentUri = this.photoUri;
        if (contentUri != null) {
            PhotoUploader photoUploader = this.uploader;
            Context context = this.context;
            String uploadName = this.fileName;
            String key = this.chatKey;
            long receiver = this.receiverId;
            try {
                RequestBody uriBody = PhotoUploader.Companion.generateRequestBodyFromUri(context, contentUri);
                // A null body marks the error without an exception being thrown.
                if (uriBody == null) {
                    connection.markError(uploadName);
                } else {
                    photoUploader.requestSignedChatUrl(key, uploadName, receiver, uriBody, photoUploader.getApiClient().getUserId());
                }
            } catch (Exception unused) {
                connection.markError(uploadName);
            }
        }
        return Unit.INSTANCE;
    }
}
