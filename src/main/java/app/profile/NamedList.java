/*
 * Pairs a name with an item list, storing the list as given without copying it.
 */
package app.profile;

import java.util.Collections;
import java.util.List;

import app.analytics.ItemListHolder;

public final class NamedList
{
    public static final int ZERO = 0;
    public final String name;
    public final List items;

    static {
        // Runs once at class load, and an extra value that is not a List throws ClassCastException
        // here.
        final List collection = (List) new ItemListHolder(21).extra;
        Collections.unmodifiableList(collection);
    }

    public NamedList(final String name, final List items) {
        this.name = name;
        this.items = items;
    }
}
