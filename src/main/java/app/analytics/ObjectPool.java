/*
 * QueueBase subclass whose constructor takes a number; 1 adds nothing beyond base construction.
 */
package app.analytics;

import java.util.HashMap;

public final class ObjectPool extends QueueBase {
    public ObjectPool(int i) {
        switch (i) {
            case 1:
                break;
            default:
                new HashMap();
                break;
        }
    }
}
