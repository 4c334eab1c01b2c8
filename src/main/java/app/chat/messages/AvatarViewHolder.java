/*
 * Binds one cell of a three-image layout to an optional photo. With a photo, it shows the third
 * image, hides the second and loads the photo into the first through Glide. Without one, it shows
 * the second image and empties the first. The caller passes a cookie holder: its validity decides
 * whether any network load happens, and its query string is appended to the photo URL. The caller
 * also passes a listener that receives clicks on the first image in both cases.
 */
package app.chat.messages;

import android.view.View;
import android.content.res.Resources;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sylalor.social.app.valrolix.R;

import app.binding.ThreeImageBinding;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.callbacks.CookieManager;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.country.Photo;
import com.bumptech.glide.load.MultiTransformation;
import listeners.PositionClickListener;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.content.res.ResourcesCompat;
import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set to zero by the static initializer; nothing in this class reads it.
     */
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
     * Both branches reset visibility, the click listener and the image content, so every rebind of
     * a recycled holder overwrites whatever the previous bind left.
     */
    public final void bind(final CookieManager amazonPublicCookiesSingleton, final Photo photo, final PhotoListener listener, final int fileId, final boolean isLeft) {
        ThreeImageBinding binding = this.binding;
        if (photo != null) {
            binding.secondImage.setVisibility(View.GONE);
            binding.thirdImage.setVisibility(View.VISIBLE);
            // The click listener is attached before any load is attempted, so the first image is
            // clickable even when only the placeholder is shown.
            ClickActionListener clickListener = new ClickActionListener(0, listener, photo);

            AppCompatImageView firstImage = binding.firstImage;
            firstImage.setOnClickListener(clickListener);

            // Without valid cookies no request is made; the placeholder drawable is set directly
            // instead.
            if (amazonPublicCookiesSingleton.isValid()) {
                String url = Intrinsics.stringPlus(photo.url, amazonPublicCookiesSingleton.getCookieQuery());
                // Both chains center-crop and then round the corners by 5 dp converted to pixels
                // and truncated, so a density of 2.625 gives 13.125 and a 13 px radius. Left-side
                // photos are first blurred with radius 25 and sampling 6.
                MultiTransformation<Bitmap> transformation = isLeft
                        ? new MultiTransformation<>(new BlurTransformation(25, 6), new CenterCrop(),
                        new RoundedCorners((int) (5 * firstImage.getContext().getResources().getDisplayMetrics().density)))
                        : new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners((int) (5 * firstImage.getContext().getResources().getDisplayMetrics().density)));
                // Caches both the source and the transformed result on disk and shows the
                // placeholder until the load completes.
                Glide.with(firstImage.getContext())
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(transformation))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icn_placeholder_user_4_5)
                        .into(firstImage);
            } else {
                Resources resources = firstImage.getContext().getResources();
                firstImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icn_placeholder_user_4_5, null));
            }
        } else {
            binding.secondImage.setVisibility(View.VISIBLE);

            binding.thirdImage.setVisibility(View.GONE);

            AppCompatImageView firstImage = binding.firstImage;
            // Cancels any load started by an earlier bind before blanking the view, so a late
            // response cannot repaint a cell that now has no photo.
            Glide.with(firstImage.getContext()).clear(firstImage);
            firstImage.setImageDrawable(null);
            // Without a photo, the click reports the file id with the fixed code 1 instead of a
            // photo.
            firstImage.setOnClickListener(new PositionClickListener(fileId, 1, listener));
        }
    }
}
