/*
 * A Glide request listener that watches image loads without handling them. Both callbacks return
 * false, which leaves Glide to apply its default handling to the target on failure and on success.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
   @Override
   public final boolean onLoadFailed(
      GlideException e, Object model, Target<Drawable> target, boolean isFirstResource
   ) { return false; }

   @Override // RequestListener
   public boolean onResourceReady(Drawable data, Object linkmodel, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      Drawable drawable = data;
      // Returning true here would stop Glide from setting the drawable on the target itself.
      return false;
   }
}
