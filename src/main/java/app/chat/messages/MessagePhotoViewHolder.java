/*
 * Binds one photo chat message to a recycled RecyclerView row. bindMessagePhoto first sets the
 * upload controls from the message's photo status and clears both image views. It then either
 * builds a remote load request for the photo or attaches a navigation listener instead. Last, it
 * pushes the local path, URI, formatted date and flags into the binding and makes the binding
 * apply them at once.
 */
package app.chat.messages;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoMessageBinding;
import app.callbacks.PhotoUploader;
import app.chat2.ChatMessage;
import app.prefs.AppPreferences;
import text.DateFormatter;
import api.ApiService;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public final class MessagePhotoViewHolder extends RecyclerView.ViewHolder {

    public final PhotoMessageBinding binding;
    /**
     * Passed as the kind of each UrlClickListener this holder creates.
     */
    public static final int FIRST_INDEX = 0;

    public MessagePhotoViewHolder(final @NonNull PhotoMessageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindMessagePhoto(@NonNull PhotoUploader messagesPhotoUploadSingleton,
                                       @NonNull AppPreferences sharedPreferencesData,
                                       @NonNull ChatMessage message,
                                       long otherUserId,
                                       GiphyClickCallback callback) {
        // Status "error" shows only the retry button, which is wired to re-upload this message for
        // otherUserId; "sending" shows only the progress bar; a null or any other status hides
        // both. A compareTo result of 0 is plain string equality here.
        if (message.getPhoto_status() != null && message.getPhoto_status().compareTo("error") == 0) {
            binding.uploadProgress.setVisibility(View.GONE);
            binding.retryButton.setVisibility(View.VISIBLE);
            binding.retryButton.setOnClickListener(new RetryPhotoUploadListener(messagesPhotoUploadSingleton,
                    sharedPreferencesData,
                    otherUserId,
                    message));
        } else if (message.getPhoto_status() != null && message.getPhoto_status().compareTo("sending") == 0) {
            binding.uploadProgress.setVisibility(View.VISIBLE);
            binding.retryButton.setVisibility(View.GONE);
        } else {
            binding.uploadProgress.setVisibility(View.GONE);
            binding.retryButton.setVisibility(View.GONE);
        }

        // Rows are recycled, so both images are cleared before binding to keep the previous
        // message's picture from showing.
        binding.photoView.setImageDrawable(null);
        binding.sendingPhotoView.setImageDrawable(null);

        // The remote load runs only when the sender is not -1, a photo name exists and the upload
        // status is null. The request carries the stored credential as an access-token header, and
        // a tap passes the same URL to the callback, which may be null.
        if (message.getSender_id() != -1 && message.getPhoto_name() != null && message.getPhoto_status() == null) {
            final String URL = ApiService.BASE_URL + "api/generate_private_photo_signed_url?file_name="
                    + message.getPhoto_name()
                    + "&other_user_id=" + otherUserId
                    + "&sender_user_id=" + message.getSender_id();
            LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();
            headerBuilder.addHeader("access-token", sharedPreferencesData.getUserProfileCredential());
            GlideUrl messageModel = new GlideUrl(URL, headerBuilder.build());
            binding.photoView.setClipToOutline(true);
            binding.photoIcon.setClipToOutline(true);
            binding.setViewModel(messageModel);

            binding.photoView.setOnClickListener(new UrlClickListener(callback,
                    URL,
                    FIRST_INDEX));
        } else {
            binding.photoView.setClipToOutline(true);
            binding.photoIcon.setClipToOutline(true);
            // Any other message gets a navigation listener instead of a photo URL.
            binding.photoView.setOnClickListener(new NavigationClickListener(3));
        }

        binding.sendingPhotoView.setClipToOutline(true);
        binding.photoIcon.setClipToOutline(true);

        binding.setMediaPath(message.getPhoto_temporary_path());
        binding.setImageUri(message.getPhoto_uri());
        binding.setCaptionText(DateFormatter.format(binding.timeView.getContext(), message.getSent_date()));
        binding.setIsSent(message.getSeen());
        binding.setUploading(message.getSent());

        // Applies the bound variables now rather than on the next frame, so the recycled row shows
        // this message's values before it is drawn.
        binding.executePendingBindings();
    }
}
