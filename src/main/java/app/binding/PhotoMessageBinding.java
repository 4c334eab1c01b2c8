/*
 * Abstract data-binding base for a photo message bubble: it keeps eight views, including a
 * progress bar and a retry button, plus values for an image URI, sent and uploading state, a
 * GlideUrl, a media path and a caption. Each value has an abstract setter, so how a new value
 * reaches the views is left to the concrete subclass.
 */
package app.binding;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylalor.social.app.valrolix.customviews.MessagesPhotoImageView;
import com.sylalor.social.app.valrolix.customviews.MessagesSendingPhotoImageView;

import com.bumptech.glide.load.model.GlideUrl;

public abstract class PhotoMessageBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final AppCompatImageView photoIcon;

    public final MessagesPhotoImageView photoView;

    public final ProgressBar uploadProgress;

    public final Button retryButton;

    public final MessagesSendingPhotoImageView sendingPhotoView;

    public final ConstraintLayout bubbleLayout;

    public final AppCompatImageView statusIcon;

    public final AppCompatTextView timeView;

    /**
     * These fields are public and writable directly; writing one skips its setter and whatever the
     * subclass does there.
     */
    public Uri imageUri;

    public boolean isSent;

    public boolean isUploading;

    public GlideUrl viewModel;

    public String mediaPath;
    /**
     * Setter and field names don't all match: setUploading pairs with isUploading, and
     * setViewModel takes the GlideUrl kept in viewModel.
     */
    public abstract void setIsSent(boolean isSent);

    public abstract void setUploading(boolean isUploading);

    public String captionText;

    public abstract void setViewModel(GlideUrl viewModel);

    public abstract void setMediaPath(String mediaPath);

    public abstract void setImageUri(Uri imageUri);

    public abstract void setCaptionText(String captionText);

    public PhotoMessageBinding(View root,
                                         AppCompatImageView photoIcon, MessagesPhotoImageView photoView,
                                         ProgressBar uploadProgress, Button retryButton,
                                         MessagesSendingPhotoImageView sendingPhotoView,
                                         ConstraintLayout bubbleLayout,
                                         AppCompatImageView statusIcon, AppCompatTextView timeView) {
        // Passes no binding component and 0 observed fields to ViewDataBinding; the views below
        // are stored as given, without null checks.
        super(null, root, 0);

        this.photoIcon = photoIcon;
        this.photoView = photoView;
        this.uploadProgress = uploadProgress;
        this.retryButton = retryButton;
        this.sendingPhotoView = sendingPhotoView;
        this.bubbleLayout = bubbleLayout;
        this.statusIcon = statusIcon;
        this.timeView = timeView;
    }



}
