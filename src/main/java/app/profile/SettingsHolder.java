/*
 * Wraps one SettingsData in a final field; the static initializer builds a MultiTypeHolder(8, 0)
 * once, at class load.
 */
package app.profile;

import app.media.MultiTypeHolder;

public final class SettingsHolder
{
    public static final int ZERO = 0;
    public final SettingsData source;

    static {
        new MultiTypeHolder(8, 0);
    }

    public SettingsHolder(final SettingsData source) {
        this.source = source;
    }
}
