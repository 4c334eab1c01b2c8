/*
 * Pairs a parameter map with an enabled flag. The no-argument form starts with an empty HashMap
 * and the flag set to false.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public final class KeyedFlags {
    public boolean enabled;
    public final Map params;

    public KeyedFlags() {
        this.params = new HashMap();
    }

    @Override
    public final String toString() {
        return "" + this.params + this.enabled;
    }

    public KeyedFlags(Map value, boolean enabled) {
        this.params = value;
        this.enabled = enabled;
    }
}
