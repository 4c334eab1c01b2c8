package app.adapters;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sylalor.social.app.valrolix.R;

/**
 * Image setters of the chat message data bindings (app.binding.*): they load the avatar, the chat
 * photo and the GIF of a message with Glide.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Loads the sender's avatar (the placeholder while it loads or without a URL); a premium
     * sender's avatar gets a gold ring.
     */
    public static void bindAvatar(ImageView view, String url, Boolean premium) {
        if (Boolean.TRUE.equals(premium)) {
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(ContextCompat.getColor(view.getContext(), R.color.gold));
            int width = Math.round(2 * view.getResources().getDisplayMetrics().density);
            view.setPadding(width, width, width, width);
            view.setBackground(ring);
        } else {
            view.setPadding(0, 0, 0, 0);
            view.setBackground(null);
        }
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageResource(R.drawable.icn_placeholder_user);
            return;
        }
        Glide.with(view).load(url).placeholder(R.drawable.icn_placeholder_user).circleCrop().into(view);
    }

    /**
     * Loads a chat photo (its URL with the signed-cookie headers). The overlay stays shown until
     * the photo is on screen; without a photo the view is cleared.
     */
    public static void bindMessagePhoto(ImageView view, GlideUrl photo, View overlay) {
        if (photo == null) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        showUntilLoaded(overlay);
        Glide.with(view).load(photo).listener(hideWhenDone(overlay)).into(view);
    }

    /** Loads a GIF message; the overlay stays shown until the GIF is on screen. */
    public static void loadGif(ImageView view, String url, View overlay) {
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
            return;
        }
        showUntilLoaded(overlay);
        Glide.with(view).load(url).listener(hideWhenDone(overlay)).into(view);
    }

    private static void showUntilLoaded(View overlay) {
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
    }

    private static RequestListener<Drawable> hideWhenDone(View overlay) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                return false;
            }
        };
    }
}
