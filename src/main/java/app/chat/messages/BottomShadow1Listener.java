/*
 * Glide request listener for an image in a BasicViewHolder row. When the image arrives it reveals
 * the row's first divider, either fading it in through TransitionHelper.showWithFade or showing it
 * at once. Both callbacks return false, so Glide itself still applies the result or the failure to
 * its target.
 */
package app.chat.messages;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

public final class BottomShadow1Listener implements RequestListener<Drawable> {
    public final BasicViewHolder holder;

    public BottomShadow1Listener(BasicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's normal handling. The divider keeps
        // whatever visibility it had.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)resource;
        BasicViewHolder basicViewHolder = this.holder;
        boolean handled;
        // REMOTE loads fade the divider in. Any other source, or a null one, makes it visible at
        // once.
        if (dataSource != null && dataSource == DataSource.REMOTE) {
            TransitionHelper helper = LikesAdapter.Companion;
            View shadow = basicViewHolder.binding.dividerOne;
            Intrinsics.checkNotNullExpressionValue(shadow, "bottomShadow1");
            ConstraintLayout root = basicViewHolder.binding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            helper.getClass();
            // The fade is applied to dividerOne within the row's root layout.
            TransitionHelper.showWithFade(shadow, root);
            handled = false;
        } else {
            basicViewHolder.binding.dividerOne.setVisibility(View.VISIBLE);
            handled = false;
        }

        // This is false in both branches, so the listener never consumes the resource and Glide
        // still sets the drawable on its target.
        return handled;
    }
}
