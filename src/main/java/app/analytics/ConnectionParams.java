package app.analytics;

/**
 * Immutable pair of an enabled flag and a Config.
 */
public final class ConnectionParams {
    public final boolean enabled;
    public final Config config;

    public ConnectionParams(boolean enabled, Config config) {
        this.enabled = enabled;
        this.config = config;
    }
}
