/*
 * Retries the upload of a chat message's photo when the retry view is clicked. While holding a
 * lock on the uploader, it marks the photo as sending in the state entry for this user and chat
 * ID. It then asks the uploader for a signed chat URL, passing a request body built from the
 * message's temporary file and, separately, one built from its original URI. Any failure to build
 * a body or to make the request marks the photo as failed in the same entry.
 */
package app.chat.messages;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.callbacks.PhotoUploader;
import app.chat.BitTree;
import app.chat.ChatConnection;
import app.chat2.ChatMessage;
import app.prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.RequestBody;

public final class RetryPhotoUploadListener implements View.OnClickListener {
    public final PhotoUploader photoUploader;
    public final AppPreferences prefs;
    public final long chatId;
    public final ChatMessage message;

    public RetryPhotoUploadListener( PhotoUploader photoUploader,  AppPreferences prefs, long chatId,  ChatMessage message) {
        this.photoUploader = photoUploader;
        this.prefs = prefs;
        this.chatId = chatId;
        this.message = message;
    }

    @Override
    public final void onClick( View v) {
        // Without a context nothing is retried, since building a body from the URI needs one.
        if (v.getContext() != null) {
            String userProfileCredential = this.prefs.getUserProfileCredential();
            Context context = v.getContext();
            // Holding the uploader's monitor makes this whole retry mutually exclusive with any
            // other block synchronized on the same uploader.
            synchronized (photoUploader) {
                ChatConnection photoState = BitTree.getInstance(photoUploader.getApiClient().getUserId()).getOrCreateEntry(chatId);
                String photoName = message.getPhoto_name();
                // Without a photo name the state is not touched, and neither branch below starts
                // an upload, since each request needs the name.
                if (photoName != null) {
                    photoState.markSending(photoName);
                }
                // Retry from the temporary file, if there is one
                if (message.getPhoto_temporary_path() != null) {
                    String temporaryPath = message.getPhoto_temporary_path();
                    // An empty temporary path skips this branch; the outer check has already ruled
                    // out null.
                    if (!(temporaryPath != null && temporaryPath.compareTo("") == 0)) {
                        try {
                            String path = message.getPhoto_temporary_path();
                            Intrinsics.checkNotNull(path);
                            RequestBody body = PhotoUploader.Companion.generateRequestBodyFromFileName(path);
                            String name = message.getPhoto_name();
                            if (name != null) {
                                photoUploader.requestSignedChatUrl(userProfileCredential, name, chatId, body, photoUploader.getApiClient().getUserId());
                            }
                        } catch (Exception e) {
                            String name = message.getPhoto_name();
                            if (name != null) {
                                photoState.markError(name);
                            }
                        }
                    }
                }
                // Retry from the original uri, if there is one
                if (message.getPhoto_uri() != null) {
                    try {
                        Uri photoUri = message.getPhoto_uri();
                        Intrinsics.checkNotNull(photoUri);
                        RequestBody body = PhotoUploader.Companion.generateRequestBodyFromUri(context, photoUri);
                        // A null body is handled like an exception and marks the photo as failed.
                        if (body == null) {
                            String name = message.getPhoto_name();
                            if (name != null) {
                                photoState.markError(name);
                            }
                        } else {
                            String name = message.getPhoto_name();
                            if (name != null) {
                                photoUploader.requestSignedChatUrl(userProfileCredential, name, chatId, body, photoUploader.getApiClient().getUserId());
                            }
                        }
                    } catch (Exception e) {
                        String name = message.getPhoto_name();
                        if (name != null) {
                            photoState.markError(name);
                        }
                    }
                }
            }
        }
    }
}
