/*
 * Helpers for reading the app's version code as a string and for turning a Locale into a
 * hyphen-joined tag.
 */
package app.mlkit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Locale;

public abstract class CommonUtils {
    public static final GmsLogger logger = new GmsLogger("CommonUtils", "");

    /**
     * Returns versionCode as text, or logs the lookup failure and returns an empty string.
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            logger.e("CommonUtils", "Exception thrown when trying to get app version ".concat(e.toString()));
            return version;
        }
    }

    public static String getLocaleTag(Locale locale) {
        if (PlatformVersion.isAtLeastLollipop()) {
            return locale.toLanguageTag();
        }
        // Before Lollipop the tag is built by hand and empty parts are skipped, e.g. en and US
        // give "en-US", while en with no country and variant x gives "en-x".
        StringBuilder sb = new StringBuilder(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getCountry())) {
            sb.append("-").append(locale.getCountry());
        }
        if (!TextUtils.isEmpty(locale.getVariant())) {
            sb.append("-").append(locale.getVariant());
        }
        return sb.toString();
    }
}
