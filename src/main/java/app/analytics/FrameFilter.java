/*
 * Contract for event filters. filter inspects an AppEvent and returns a MultiTypeHolder2 decision,
 * and clear resets a filter's state. The constants are the shared outcomes, each built with 19 and
 * one DropPolicy.
 */
package app.analytics;

public interface FrameFilter {
    MultiTypeHolder2 NO_DROP = new MultiTypeHolder2(19, DropPolicy.DO_NOT_DROP, null);
    MultiTypeHolder2 DROP_UNIQUE_NAME_EXCEEDED = new MultiTypeHolder2(19, DropPolicy.DROP_EVENTS_UNIQUE_NAME_EXCEEDED, null);
    MultiTypeHolder2 DROP_NAME_INVALID = new MultiTypeHolder2(19, DropPolicy.DROP_EVENTS_NAME_INVALID, null);
    MultiTypeHolder2 DROP_COUNT_EXCEEDED = new MultiTypeHolder2(19, DropPolicy.DROP_EVENTS_COUNT_EXCEEDED, null);
    MultiTypeHolder2 DROP_STANDARD_COUNT_EXCEEDED = new MultiTypeHolder2(19, DropPolicy.DROP_STANDARD_EVENTS_COUNT_EXCEEDED, null);
    MultiTypeHolder2 DROP_TIMED_START_NOT_FOUND = new MultiTypeHolder2(19, DropPolicy.DROP_TIMED_EVENTS_START_NOT_FOUND, null);
    MultiTypeHolder2 DROP_ERROR_COUNT_EXCEEDED = new MultiTypeHolder2(19, DropPolicy.DROP_ERROR_COUNT_EXCEEDED, null);
    /**
     * Interface fields are static and final, so initialize runs once when the interface is
     * initialized, and this field then holds true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        new MultiTypeHolder2(19, DropPolicy.DROP_ORIGINS_COUNT_EXCEEDED, null);
        return true;
    }


    void clear();
    MultiTypeHolder2 filter(AppEvent type);
}
