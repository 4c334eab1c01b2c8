package app.chat.messages;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import requests.ImageRequestListener;
import sources.LoadSource;
import targets.ImageTarget;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Shows dividerOne once the image is ready. A failed load leaves it untouched.
 */
public final class BottomShadow1Listener implements ImageRequestListener {
    public final BasicViewHolder holder;

    public BottomShadow1Listener(BasicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed(GlideException glideException) {
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ImageTarget target, LoadSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)resource;
        BasicViewHolder basicViewHolder = this.holder;
        boolean handled;
        // REMOTE loads fade the divider in. Any other source, or a null one, makes it visible at
        // once (0 is View.VISIBLE).
        if (dataSource != null && dataSource == LoadSource.REMOTE) {
            TransitionHelper helper = LikesAdapter.Companion;
            View shadow = basicViewHolder.binding.dividerOne;
            Intrinsics.checkNotNullExpressionValue(shadow, "bottomShadow1");
            ConstraintLayout root = basicViewHolder.binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            helper.getClass();
            TransitionHelper.showWithFade(shadow, root);
            handled = false;
        } else {
            basicViewHolder.binding.dividerOne.setVisibility(0);
            handled = false;
        }

        // Both branches return false.
        return handled;
    }
}
