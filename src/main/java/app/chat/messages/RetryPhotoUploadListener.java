package app.chat.messages;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.callbacks.PhotoUploader;
import app.chat.ChatPhotoState;
import app.chat.ChatRepository;
import app.chat2.ChatMessage;
import app.prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import http.JpegRequestBody;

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
        // A view without a context makes the click do nothing.
        if (v.getContext() != null) {
            String userProfileCredential = this.prefs.getUserProfileCredential();
            Context context = v.getContext();
            // Locking on the uploader runs this retry one at a time with other code that locks the
            // same object.
            synchronized (photoUploader) {
                ChatPhotoState photoState = ChatRepository.getInstance(photoUploader.contextHolder.getContext()).forChat(chatId);
                String photoName = message.getPhoto_name();
                if (photoName != null) {
                    // Marked pending before any attempt. Each failure below switches it to failed.
                    photoState.markPending(photoName);
                }
                // Retry from the temporary file, if there is one
                if (message.getPhoto_temporary_path() != null) {
                    String temporaryPath = message.getPhoto_temporary_path();
                    // An empty temporary path is skipped. compareTo returning 0 means it equals
                    // "".
                    if (!(temporaryPath != null && temporaryPath.compareTo("") == 0)) {
                        try {
                            String path = message.getPhoto_temporary_path();
                            Intrinsics.checkNotNull(path);
                            JpegRequestBody body = PhotoUploader.bodyFromPath(path);
                            String name = message.getPhoto_name();
                            // Without a photo name, nothing is uploaded and the state is not
                            // changed.
                            if (name != null) {
                                photoUploader.upload(userProfileCredential, name, chatId, body, photoUploader.contextHolder.getContext());
                            }
                        } catch (Exception e) {
                            String name = message.getPhoto_name();
                            if (name != null) {
                                photoState.markFailed(name);
                            }
                        }
                    }
                }
                // Retry from the original uri, if there is one
                if (message.getPhoto_uri() != null) {
                    try {
                        Uri photoUri = message.getPhoto_uri();
                        Intrinsics.checkNotNull(photoUri);
                        JpegRequestBody body = PhotoUploader.bodyFromUri(context, photoUri);
                        // A uri that yields no body is marked failed instead of throwing.
                        if (body == null) {
                            String name = message.getPhoto_name();
                            if (name != null) {
                                photoState.markFailed(name);
                            }
                        } else {
                            String name = message.getPhoto_name();
                            if (name != null) {
                                photoUploader.upload(userProfileCredential, name, chatId, body, photoUploader.contextHolder.getContext());
                            }
                        }
                    } catch (Exception e) {
                        String name = message.getPhoto_name();
                        if (name != null) {
                            photoState.markFailed(name);
                        }
                    }
                }
            }
        }
    }
}
