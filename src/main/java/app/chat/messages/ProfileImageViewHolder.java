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
import com.bumptech.glide.RequestBuilder;
import com.sylalor.social.app.valrolix.R;

/**
 * Holds one slot of a photo grid. A filled slot shows the photo, and an empty slot shows the
 * alternate view and reports its position when clicked.
 */
public final class ProfileImageViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;
    public final ThreeImageBinding2 binding;

    public ProfileImageViewHolder(ThreeImageBinding2 binding) {
        super(binding.root);
        this.binding = binding;
    }

    /**
     * A non-null photo shows imageThree, hides imageTwo and reports the photo on click. A null
     * photo does the reverse and reports the position instead.
     */
    public final void bind(CookieManager amazonPublicCookiesSingleton, Photo photo, PhotoListener2 listener, int position, boolean bindBlur) {
        ThreeImageBinding2 threeImageBinding2 = this.binding;
        if (photo != null) {
            threeImageBinding2.imageTwo.setVisibility(View.GONE);
            threeImageBinding2.imageThree.setVisibility(View.VISIBLE);
            threeImageBinding2.imageOne.setOnClickListener(new ClickActionListener(2, listener, photo));
            // Without valid cookies no request is made, and the static placeholder is shown at
            // once.
            if (amazonPublicCookiesSingleton.isValid()) {
                String n = Intrinsics.stringPlus(photo.url, amazonPublicCookiesSingleton.getCookieQuery());
                // The size value is 5 dp in pixels, truncated by the int cast. For example, it is
                // 15 at density 3.0 and 7 at density 1.5.
                a5.i_2 imageTransformation = bindBlur
                        ? new a5.i_2(new pe.a_2(25, 6), new j5.i_2(),
                        new j5.b0_2((int) (5 * threeImageBinding2.imageOne.getContext().getResources().getDisplayMetrics().density)))
                        : new a5.i_2(new j5.i_2(),
                        new j5.b0_2((int) (5 * threeImageBinding2.imageOne.getContext().getResources().getDisplayMetrics().density)));
                ((RequestBuilder) ((RequestBuilder) Glide.e(threeImageBinding2.imageOne.getContext()).l(n)
                        .u(r5.g_2.t(imageTransformation)).G(l5.c_2.b()).b(c5.o_2.a))
                        .g(R.drawable.icn_placeholder_user_4_5)).y(threeImageBinding2.imageOne);
                return;
            }
            AppCompatImageView appCompatImageView = threeImageBinding2.imageOne;
            Resources resources = appCompatImageView.getContext().getResources();
            ThreadLocal threadLocal = i1.o_2.a;
            appCompatImageView.setImageDrawable(i1.h_2.a(resources, R.drawable.icn_placeholder_user_4_5, null));
            return;
        }
        threeImageBinding2.imageTwo.setVisibility(View.VISIBLE);
        threeImageBinding2.imageThree.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView2 = threeImageBinding2.imageOne;
        // Cleared so a recycled empty slot does not keep an earlier photo.
        appCompatImageView2.setImageDrawable(null);
        appCompatImageView2.setOnClickListener(new PositionClickListener(position, 2, listener));
    }
}
