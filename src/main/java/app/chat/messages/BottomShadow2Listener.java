package app.chat.messages;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import requests.ImageRequestListener;
import sources.LoadSource;
import targets.ImageTarget;

import com.bumptech.glide.load.engine.GlideException;

public final class BottomShadow2Listener implements ImageRequestListener {
    public final BasicViewHolder holder;

    public BottomShadow2Listener(BasicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed(GlideException glideException)
    {
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, ImageTarget target, LoadSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)resource;
        BasicViewHolder basicViewHolder = this.holder;
        boolean handled;
        if (dataSource != null && dataSource == LoadSource.REMOTE) {
            TransitionHelper helper = LikesAdapter.Companion;
            View shadow = basicViewHolder.binding.dividerTwo;
            Intrinsics.checkNotNullExpressionValue(shadow, "bottomShadow2");
            ConstraintLayout root = basicViewHolder.binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            helper.getClass();
            TransitionHelper.showWithFade(shadow, root);
            handled = false;
        } else {
            basicViewHolder.binding.dividerTwo.setVisibility(0);
            handled = false;
        }

        return handled;
    }
}
