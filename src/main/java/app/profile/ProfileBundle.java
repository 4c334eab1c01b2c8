/*
 * Groups user data, a photo list, a settings holder and a token in final fields. The photo list is
 * stored as passed, not copied.
 */
package app.profile;

import java.util.Collections;
import java.util.List;

import core.AgentCore;

public final class ProfileBundle
{
    public static final int ZERO = 0;
    public final UserData user;
    public final List photos;
    public final SettingsHolder settings;
    public final String token;

    static {
        // Runs once when the class initializes, and the cast throws ClassCastException if entries
        // is not a List.
        List collection = (List) new AgentCore(13).entries;
        Collections.unmodifiableList(collection);
    }

    public ProfileBundle(final UserData user, final List photos, final SettingsHolder settings, final String token) {
        this.user = user;
        this.photos = photos;
        this.settings = settings;
        this.token = token;
    }
}
