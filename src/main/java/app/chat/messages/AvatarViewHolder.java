package app.chat.messages;

import android.content.res.Resources;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylalor.social.app.valrolix.R;

import app.binding.ThreeImageBinding;
import bitmap.NoOpTransform;
import bitmap.RoundedCornersTransform;
import cache.CacheKeys;
import app.callbacks.CookieManager;
import effects.CornerRadiusTransform;
import app.country.Photo;
import imaging.ImageTransformation;
import listeners.PositionClickListener;
import request.ImageRequestOptions;
import res.DrawableLoader;
import res.ThemeState;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows either a photo slot or an empty slot, depending on whether a photo is present.
 */
public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public static final int NONE;

    public final ThreeImageBinding binding;

    static {
        NONE = 0;
    }

    public AvatarViewHolder(final ThreeImageBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    /**
     * When photo is null, the second image is shown, the third is hidden and the first is cleared.
     * A click then reports fileId through a PositionClickListener.
     */
    public final void bind(final CookieManager amazonPublicCookiesSingleton, final Photo photo, final PhotoListener listener, final int fileId, final boolean isLeft) {
        ThreeImageBinding binding = this.binding;
        if (photo != null) {
            // 8 is GONE and 0 is VISIBLE.
            binding.secondImage.setVisibility(8);
            binding.thirdImage.setVisibility(0);
            ClickActionListener clickListener = new ClickActionListener(0, listener, photo);

            AppCompatImageView firstImage = binding.firstImage;
            firstImage.setOnClickListener(clickListener);

            // The URL is loaded only while the cookies are valid; otherwise the placeholder is
            // shown directly.
            if (amazonPublicCookiesSingleton.isValid()) {
                String url = Intrinsics.stringPlus(photo.url, amazonPublicCookiesSingleton.getCookieQuery());
                // Corners are rounded by 5 dp in pixels. For example, a density of 3 gives 15 px,
                // and the cast truncates any fraction.
                ImageTransformation transformation = isLeft
                        ? new ImageTransformation(new CornerRadiusTransform(25, 6), new NoOpTransform(),
                        new RoundedCornersTransform((int) (5 * firstImage.getContext().getResources().getDisplayMetrics().density)))
                        : new ImageTransformation(new NoOpTransform(),
                        new RoundedCornersTransform((int) (5 * firstImage.getContext().getResources().getDisplayMetrics().density)));
                Glide.with(firstImage.getContext())
                        .load(url)
                        .apply(ImageRequestOptions.withTransformation(transformation))
                        .diskCacheStrategy(CacheKeys.DISK_STRATEGY)
                        .placeholder(R.drawable.icn_placeholder_user_4_5)
                        .into(firstImage);
            } else {
                Resources resources = firstImage.getContext().getResources();
                final ThreadLocal threadLocal = ThemeState.threadLocal;
                firstImage.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.icn_placeholder_user_4_5, null));
            }
        } else {
            binding.secondImage.setVisibility(0);

            binding.thirdImage.setVisibility(8);

            AppCompatImageView firstImage = binding.firstImage;
            firstImage.setImageDrawable(null);
            firstImage.setOnClickListener(new PositionClickListener(fileId, 1, listener));
        }
    }
}
