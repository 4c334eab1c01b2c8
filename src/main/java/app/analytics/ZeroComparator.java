/*
 * Comparator that treats every pair as equal, so a stable sort leaves the input order unchanged.
 */
package app.analytics;

import java.util.Comparator;

public final class ZeroComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object lhs, Object rhs) {
        return 0;
    }
}
