/*
 * Records one named, categorised timing with an empty attribute map. The start time is read from
 * System.nanoTime when the object is built, and duration and count start at zero.
 */
package app.analytics;

import java.util.HashMap;

public final class TimedEntry {
    public final HashMap attributes;
    public final String name;
    public final String category;
    public final long startNanos = System.nanoTime();
    public boolean finished = false;
    public long duration = 0;
    public long count = 0;

    public TimedEntry(String key, String value) {
        this.name = key;
        this.category = value;
        this.attributes = new HashMap();
    }
}
