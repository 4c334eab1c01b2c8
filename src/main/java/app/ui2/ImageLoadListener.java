package app.ui2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements r5.f_2 {
   @Override
   public final void a(
      GlideException e
   ) {}

   @Override // r5.f_2
   public boolean onResourceReady(Object data, Object linkmodel, s5.f_2 target, a5.a_2 dataSource, boolean isFirstResource) {
      Drawable drawable = (Drawable)data;
      // Returning false leaves Glide to set the drawable on its target as usual.
      return false;
   }
}
