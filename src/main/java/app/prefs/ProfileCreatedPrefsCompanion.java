package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylalor.social.app.valrolix.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The companion of ProfileCreatedPrefs. Its keys share the file named by
 * R.string.preference_file_key with AppPreferences, and all of them start with
 * PREF_PROFILE_CREATED_INFO_.
 */
public final class ProfileCreatedPrefsCompanion
{
    private static final String KEY_PREFIX = "PREF_PROFILE_CREATED_INFO_";

    /**
     * The marker only tells this constructor apart; its value is never read.
     */
    public ProfileCreatedPrefsCompanion(final DefaultConstructorMarker marker) {
        super();
    }

    /**
     * Removes every answer, rather-not-say flag and the skip count that ProfileCreatedPrefs
     * keeps, and leaves the file's other keys alone.
     */
    public final synchronized void cleanData(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.preference_file_key), 0);
        final SharedPreferences.Editor edit = preferences.edit();
        for (final String key : preferences.getAll().keySet()) {
            if (key.startsWith(KEY_PREFIX)) {
                edit.remove(key);
            }
        }
        edit.apply();
    }
}
