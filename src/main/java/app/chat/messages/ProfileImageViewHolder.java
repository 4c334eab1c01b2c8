/*
 * Binds one slot in a grid of profile photos. A present photo loads into imageOne and passes
 * itself to the listener on click. An empty slot clears the image and reports its position on
 * click. imageTwo and imageThree swap visibility between those two states. Loading a photo needs a
 * valid cookie manager, whose query is appended to the photo URL.
 */
package app.chat.messages;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThreeImageBinding2;
import listeners.PositionClickListener;
import app.callbacks.CookieManager;
import app.country.Photo;

import com.bumptech.glide.Glide;
import android.graphics.Bitmap;
import androidx.core.content.res.ResourcesCompat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.sylalor.social.app.valrolix.R;

public final class ProfileImageViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final ThreeImageBinding2 binding;

    public ProfileImageViewHolder(ThreeImageBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(CookieManager amazonPublicCookiesSingleton, Photo photo, PhotoListener2 listener, int position, boolean bindBlur) {
        ThreeImageBinding2 threeImageBinding2 = this.binding;
        if (photo != null) {
            threeImageBinding2.imageTwo.setVisibility(View.GONE);
            threeImageBinding2.imageThree.setVisibility(View.VISIBLE);
            // The click hands the photo itself to the listener.
            threeImageBinding2.imageOne.setOnClickListener(new ClickActionListener(2, listener, photo));
            // Without valid cookies the placeholder is set directly and no network load is made.
            if (amazonPublicCookiesSingleton.isValid()) {
                String n = Intrinsics.stringPlus(photo.url, amazonPublicCookiesSingleton.getCookieQuery());
                // The optional blur comes first, then the center crop, then corners rounded by 5
                // dp converted to pixels. At density 3.0 the radius is 15 px.
                MultiTransformation<Bitmap> imageTransformation = bindBlur
                        ? new MultiTransformation<>(new BlurTransformation(25, 6), new CenterCrop(),
                        new RoundedCorners((int) (5 * threeImageBinding2.imageOne.getContext().getResources().getDisplayMetrics().density)))
                        : new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners((int) (5 * threeImageBinding2.imageOne.getContext().getResources().getDisplayMetrics().density)));
                Glide.with(threeImageBinding2.imageOne.getContext()).load(n)
                        .apply(RequestOptions.bitmapTransform(imageTransformation)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.icn_placeholder_user_4_5).into(threeImageBinding2.imageOne);
                // Returns so the empty-slot handling below is skipped.
                return;
            }
            AppCompatImageView appCompatImageView = threeImageBinding2.imageOne;
            Resources resources = appCompatImageView.getContext().getResources();
            appCompatImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icn_placeholder_user_4_5, null));
            return;
        }
        threeImageBinding2.imageTwo.setVisibility(View.VISIBLE);
        threeImageBinding2.imageThree.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView2 = threeImageBinding2.imageOne;
        // Cancels any load still pending for this view, so a late photo from the slot's previous
        // use does not appear in the empty one.
        Glide.with(appCompatImageView2.getContext()).clear(appCompatImageView2);
        appCompatImageView2.setImageDrawable(null);
        // An empty slot reports its adapter position instead of a photo.
        appCompatImageView2.setOnClickListener(new PositionClickListener(position, 2, listener));
    }
}
