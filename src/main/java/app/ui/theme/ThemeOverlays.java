/*
 * Wraps a context in a theme overlay read from the view's attributes. When no overlay is set, or
 * the context already carries that overlay, the context is returned unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import k.BaseBlurPhotosFragment;

import app.drawable.Attrs;

/** Utility class for wrapping contexts with theme overlays. */
public abstract class ThemeOverlays {

    public static final int[] themeAttrs = {android.R.attr.theme, Attrs.theme};
    public static final int[] overlayAttrs = {Attrs.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        int themeResource = a.getResourceId(0, 0);
        a.recycle();
        // Checking the wrapper's themeResId avoids stacking the same overlay twice.
        boolean wrapped = context instanceof BaseBlurPhotosFragment
                && ((BaseBlurPhotosFragment) context).themeResId == themeResource;
        if (themeResource == 0 || wrapped) return context;
        BaseBlurPhotosFragment wrapper = new BaseBlurPhotosFragment(context, themeResource);
        // Next, android:theme is applied on top of the overlay with force set, so it wins over the
        // overlay's values. If android:theme is unset, the Attrs.theme value is used instead.
        a = context.obtainStyledAttributes(set, themeAttrs);
        int theme = a.getResourceId(0, 0);
        int lightTheme = a.getResourceId(1, 0);
        a.recycle();
        if (theme == 0) theme = lightTheme;
        if (theme != 0) {
            wrapper.getTheme().applyStyle(theme, true);
        }
        return wrapper;
    }
}
