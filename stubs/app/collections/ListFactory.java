// Stand-in for Kotlin's arrayListOf under the name RenditionTypes calls.
package app.collections;

import java.util.ArrayList;
import java.util.Arrays;

public final class ListFactory {
    public static <T> ArrayList<T> create(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
