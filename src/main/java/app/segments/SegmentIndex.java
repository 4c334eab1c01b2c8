package app.segments;

import app.timeline.SegmentSource;
import app.timeline.SegmentSourceFactory;

/**
 * Maps an elapsed position onto the source's segments, repeating them for the source's loop count,
 * and caches the summed duration.
 */
public final class SegmentIndex {
    public final SegmentSource source;
    public long cachedTotal;

    static {
        new SegmentIndexCompanion(null);
    }

    public SegmentIndex(SegmentSourceFactory sourceFactory) {
        source = sourceFactory;
        // -1 marks the total as not yet computed; total() fills it on first use.
        cachedTotal = -1L;
    }

    // Index of the segment containing the given position, or -1 once all loops have passed.
    public final int indexAt(long elapsed) {
        long total = total();
        int currentSegment = 0;

        // A zero total would make the modulo below divide by zero, so this returns the first
        // segment with a positive duration instead, or -1 when there is none.
        if (total == 0L) {
            long consumer = 0L;
            int segments = source.count();
            while (0L >= consumer && currentSegment < segments) {
                consumer += source.durationAt(currentSegment);
                ++currentSegment;
            }
            return consumer > 0L ? currentSegment - 1 : -1;
        }

        // Loop count 0 repeats forever. Otherwise, with total 100 and loop count 2, elapsed 250
        // gives 250 / 100 = 2 passes done, so -1.
        boolean discrete = source.loopCount() == 0;
        if (!discrete && (elapsed / total) >= source.loopCount()) return -1;

        // Durations 30 and 70 with elapsed 130 give offset 30; 30 is not past segment 0's end, so
        // the result is index 1.
        long offset = elapsed % total;
        long consumer = 0L;
        do {
            consumer += source.durationAt(currentSegment);
            ++currentSegment;
        } while (offset >= consumer);

        return currentSegment - 1;
    }

    // Sum of all segment durations; -1 in the cache means not computed yet.
    public final long total() {
        long result = cachedTotal;
        if (result != -1L) return result;

        // Computed once; later changes in the source are not seen unless cachedTotal is set back
        // to -1.
        cachedTotal = 0L;
        int segments = source.count();
        for (int i = 0; i < segments; ++i) {
            cachedTotal += source.durationAt(i);
        }
        return cachedTotal;
    }

    // Position at which the segment containing the given position ends, or -1 when there is none.
    public final long nextBoundary(long elapsed) {
        long total = total();
        if (total == 0L) return -1L;

        boolean discrete = source.loopCount() == 0;
        if (!discrete && (elapsed / total) >= source.loopCount()) return -1L;

        long offset = elapsed % total;
        long cumulative = 0L;
        int segments = source.count();
        for (int i = 0; i < segments; ++i) {
            cumulative += source.durationAt(i);
            if (cumulative > offset) break;
        }
        // Durations 30 and 70 with elapsed 130: offset 30, segment end 100, so the boundary is 100
        // - 30 + 130 = 200.
        return cumulative - offset + elapsed;
    }


}
