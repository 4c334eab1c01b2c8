/*
 * Handles the reply to the request for a signed chat upload URL. A successful reply that carries
 * both a file name and a signed URL passes the stored request body to owner.runUploadPhotoCall for
 * the actual upload; anything else, including a network failure, marks the file as errored on the
 * sender's connection for the receiver. Either way the file name is removed from the owner's
 * signedUrlCalls.
 */
package app.callbacks;

import com.sylalor.social.app.valrolix.api.responses.GenerateSignedChatUrlResponse;

import app.chat.BitTree;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class UploadPhotoCallback implements Callback<GenerateSignedChatUrlResponse> {
    public final RequestBody body;
    public final String fileName;
    public final PhotoUploader owner;
    public final long receiverId;
    public final long senderId;

    public UploadPhotoCallback(PhotoUploader photoUploader, String fileName, long receiverId, RequestBody jpegRequestBody, long senderId) {
        this.owner = photoUploader;
        this.fileName = fileName;
        this.receiverId = receiverId;
        this.body = jpegRequestBody;
        this.senderId = senderId;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        GenerateSignedChatUrlResponse generateSignedChatUrlResponse = (GenerateSignedChatUrlResponse) response.body();
        // The server's file name is only checked for null; the upload continues under the locally
        // chosen fileName.
        if (!response.isSuccessful() || generateSignedChatUrlResponse == null || generateSignedChatUrlResponse.getFileName() == null || generateSignedChatUrlResponse.getSignedUrl() == null) {
            BitTree.getInstance(this.senderId).getOrCreateEntry(this.receiverId).markError(this.fileName);
        } else {
            String signedUrl = generateSignedChatUrlResponse.getSignedUrl();
            this.owner.runUploadPhotoCall(this.fileName, signedUrl, this.receiverId, this.body, this.senderId);
        }
        // Removed only after the hand-off call has returned.
        this.owner.signedUrlCalls.remove(this.fileName);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        BitTree.getInstance(this.senderId).getOrCreateEntry(this.receiverId).markError(this.fileName);
        this.owner.signedUrlCalls.remove(this.fileName);
    }
}
