// Stand-in for an R8-merged holder the first commit lacks, under the name NamedList uses: the list
// its case 21 holds, which NamedList wraps read-only as its empty default.
package app.analytics;

import java.util.ArrayList;

public final class ItemListHolder {
    public final Object extra = new ArrayList<>();

    public ItemListHolder(int kind) {
    }
}
